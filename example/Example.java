/*
 * Seeds an in-memory Context with both activation flags at their _CGE values, a
 * VPMCfgInstanceConfiguration object, and the Features Color and Size, of which only Color is the
 * to end of an Effectivity Usage. It runs the CGE flags migration, then prints the expressions and
 * the migration status. Last, it fires the three triggers for Size and the connection ending at
 * Size, then for Color and the connection ending at Color.
 */
import java.util.concurrent.Callable;

import matrix.db.Context;

// Plays the host server: fills its database, runs the migration and fires each trigger twice.
public class Example
{
	public static void main(String[] args) throws Exception
	{
		Context context = new Context();
		context.expressions.put("StaticMappingActivation", "AtLeastOneStaticMapping_CGE");
		context.expressions.put("CompositionMatrixActivation", "AtLeastOneCompositionMatrix_CGE");
		context.add("type", "VPMCfgInstanceConfiguration");
		String used = context.add("type", "Feature", "name", "Color").get("id");
		String unused = context.add("type", "Feature", "name", "Size").get("id");
		context.add("type", "Effectivity Usage", "to.id", used);
		// The first connection ends at Size and the second at Color, so round i pairs each object
		// with the connection that ends at it.
		String[] connections = { context.add("from.id", used, "to.id", unused).get("id"), context.add("from.id", unused, "to.id", used).get("id") };

		new ConfigCGEFlagsMigration_mxJPO().migrateCGEFlags(context, args);
		System.out.println(context.expressions);
		System.out.println(context.find("name", "CGE_FlagsMigration").get("attribute[VPLMsys/MigrationStatus]"));

		ConfigServicesBase_mxJPO triggers = new ConfigServicesBase_mxJPO(context, args);
		for (int i = 0; i < 2; i++)
		{
			String[] object = { i == 0 ? unused : used, "", "", "Single", "" };
			String[] connection = { connections[i] };
			fire(() -> triggers.isDeleteEntityAuthorized(context, object));
			fire(() -> triggers.isAttributeConfigurationSelectionTypeModifyAuthorized(context, object));
			fire(() -> triggers.isDeleteRelationAuthorized(context, connection));
		}
	}

	/**
	 * A thrown veto is printed as its message instead of ending main, so the triggers after it
	 * still fire.
	 */
	private static void fire(Callable<Integer> trigger)
	{
		try
		{
			System.out.println(trigger.call());
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
}
