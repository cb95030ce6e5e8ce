/*
 * Checks the three configuration triggers against an in-memory Context that holds the Features
 * Color and Size, with an Effectivity Usage connection to Color added before each test. fire calls
 * a trigger by name through reflection on a new ConfigServicesBase_mxJPO built from the same args.
 * It returns the result as text, "0" when allowed, or the message the trigger threw as a veto.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationTargetException;

import org.junit.Before;
import org.junit.Test;

import matrix.db.Context;

public class ConfigServicesBaseTest
{
	private final Context context = new Context();
	/**
	 * Fields initialise in order, so context exists here; Context.add numbers rows by size plus
	 * one, making Color id 1, Size id 2 and the Effectivity Usage id 3.
	 */
	private final String used = context.add("type", "Feature", "name", "Color").get("id");
	private final String unused = context.add("type", "Feature", "name", "Size").get("id");

	@Before
	public void useColorInAnEffectivity()
	{
		context.add("type", "Effectivity Usage", "to.id", used);
	}

	/** Fires the trigger by name, as the server does: 0 or the veto's message. */
	private String fire(String trigger, String... args) throws Exception
	{
		try
		{
			// getMethod needs a public trigger taking (Context, String[]); the Integer result
			// turns into "0" through toString.
			return ConfigServicesBase_mxJPO.class.getMethod(trigger, Context.class, String[].class).invoke(new ConfigServicesBase_mxJPO(context, args), context, args).toString();
		}
		catch (InvocationTargetException e)
		{
			// Reflection wraps a veto in InvocationTargetException, so the trigger's own exception
			// is its cause.
			return e.getCause().getMessage();
		}
	}

	@Test
	public void deleteObjectIsVetoedWhileUsed() throws Exception
	{
		assertEquals("0", fire("isDeleteEntityAuthorized", unused));
		assertEquals("Cannot remove Feature Color: an effectivity uses it.", fire("isDeleteEntityAuthorized", used));
	}

	@Test
	public void deleteConnectionIsVetoedWhileItsToObjectIsUsed() throws Exception
	{
		// A connection from Color to Size is expected to pass, so only its to end decides.
		assertEquals("0", fire("isDeleteRelationAuthorized", context.add("from.id", used, "to.id", unused).get("id")));
		assertEquals("Cannot remove Feature Color: an effectivity uses it.", fire("isDeleteRelationAuthorized", context.add("from.id", unused, "to.id", used).get("id")));
	}

	@Test
	public void selectionTypeChangeIsVetoedOnlyForANewValueOfAUsedObject() throws Exception
	{
		// Argument 0 is the object id; the veto is expected only here with "Single" changing to
		// "Multiple" on Color, not with an empty fourth argument, an unchanged value or the unused
		// Size.
		String modify = "isAttributeConfigurationSelectionTypeModifyAuthorized";
		assertEquals("Cannot modify Feature Color: an effectivity uses it.", fire(modify, used, "", "", "Single", "Multiple"));
		assertEquals("0", fire(modify, used, "", "", "", "Multiple"));
		assertEquals("0", fire(modify, used, "", "", "Single", "Single"));
		assertEquals("0", fire(modify, unused, "", "", "Single", "Multiple"));
	}
}
