/*
 * Checks the CGE flags migration against an in-memory Context whose two activation expressions are
 * reset to their _CGE values before each test. migrateTo runs the migration with no arguments and
 * asserts both expression values, plus FINISHED as the status attribute of the row named
 * CGE_FlagsMigration. One test expects flags computed from objects that exist; the other expects
 * "No" values when objects are missing or the expression is unset, and expects those values to
 * stay.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import matrix.db.Context;

public class ConfigCGEFlagsMigrationTest
{
	private final Context context = new Context();

	private void migrateTo(String staticMapping, String compositionMatrix) throws Exception
	{
		new ConfigCGEFlagsMigration_mxJPO().migrateCGEFlags(context, new String[0]);
		assertEquals(staticMapping, context.expressions.get("StaticMappingActivation"));
		assertEquals(compositionMatrix, context.expressions.get("CompositionMatrixActivation"));
		assertEquals("FINISHED", context.find("name", "CGE_FlagsMigration").get("attribute[VPLMsys/MigrationStatus]"));
	}

	@Before
	public void setOldFlags()
	{
		context.expressions.put("StaticMappingActivation", "AtLeastOneStaticMapping_CGE");
		context.expressions.put("CompositionMatrixActivation", "AtLeastOneCompositionMatrix_CGE");
	}

	@Test
	public void computesFlagsWhereMatchingObjectsExist() throws Exception
	{
		context.add("type", "VPMCfgInstanceConfiguration");
		String build = context.add("type", "Hardware Build").get("id");
		context.add("type", "Parent Composition Binary", "from.id", build);
		migrateTo("AtLeastOneStaticMapping", "AtLeastOneCompositionMatrix");
	}

	@Test
	public void disablesUnmatchedOrUnsetFlagsAndKeepsThemOnASecondRun() throws Exception
	{
		context.expressions.remove("StaticMappingActivation");
		String build = context.add("type", "Hardware Build").get("id");
		// The build is only at the to end here; computesFlagsWhereMatchingObjectsExist puts it at
		// the from end, where AtLeastOneCompositionMatrix is expected.
		context.add("type", "Parent Composition Binary", "to.id", build);
		migrateTo("NoStaticMapping", "NoCompositionMatrix");
		// Matching objects now exist, yet the second run is still expected to keep both "No"
		// values.
		context.add("type", "VPMCfgInstanceConfiguration");
		context.add("type", "Parent Composition Binary", "from.id", build);
		migrateTo("NoStaticMapping", "NoCompositionMatrix");
	}
}
