import com.dassault_systemes.vplm.config.appservices.interfaces.ConfigTrace;
import com.dassault_systemes.vplm.config.util.ConfigUtil;
import com.dassault_systemes.vplm.config.util.mql.ConfigMQL;

import matrix.db.Context;
import matrix.db.QueryIterator;
import matrix.db.QueryParams;

public class ConfigCGEFlagsMigration_mxJPO
{
    /**
     * Sets flagName only when it still holds oldAppValue. A value that differs and is not empty is
     * left as it is, so running the migration again does not overwrite a flag that is already
     * migrated.
     */
    private void checkAndSetFlag(Context context, String iBusType, String where, String flagName, String positiveFlag, String negativeFlag, String oldAppValue) throws Exception
    {
	try(ConfigTrace trace = ConfigTrace.getInstance("process"))
        {
	    String flagValue = ConfigUtil.getMQLExpression(context, flagName, "");
	    if (!oldAppValue.equals(flagValue))
	    {	
		trace.trace("Expression " + flagName + " is set to " + flagValue);
		// An empty or unset expression gets the disabled value, so after this call the flag is
		// never left empty.
		if (flagValue.isEmpty())
		{
		    trace.trace("Set to disabled value");
		    ConfigUtil.setMQLExpression(context, flagName, negativeFlag);
		}	
		else
		{
		    trace.trace("Nothing to do");
		}
		return;
	    }
	    // A find limit of 1 is enough because the check only asks whether at least one matching
	    // object exists.
	    QueryParams query = QueryParams.getParams().setTypePattern(iBusType).setFindLimit((short)1);
	    if (!ConfigUtil.isNullOrEmpty(where))
	    {
		query.setWhereExpression(where);
	    }
	    boolean found;
	    try(QueryIterator iter = query.exec(context))
	    {
		found = iter.hasNext();
	    }
	    trace.trace("Type of object " + iBusType + (found?"":" NOT") + " found");
	    // If a matching object exists, the flag gets the computed value, otherwise the disabled
	    // value.
	    ConfigUtil.setMQLExpression(context, flagName, found ? positiveFlag : negativeFlag);
        }
    }
    
    /**
     * Migrate the CGE flags, from binary values, to enabled, computed, disabled values.
     * Once all these flags are set, set the MigrationStatus of the DB to FINISHED.
     */
    public void migrateCGEFlags(Context context, String[] args) throws Exception
    {		
	try(ConfigTrace trace = ConfigTrace.getInstance("process"))
	{
	    // The flag value before migration is this name with "_CGE" added, as in
	    // "AtLeastOneStaticMapping_CGE".
	    String oldValue = "AtLeastOneStaticMapping";
	    // Set the flag to computed or disabled
	    checkAndSetFlag(context, "VPMCfgInstanceConfiguration", "", "StaticMappingActivation", "AtLeastOneStaticMapping", "NoStaticMapping", oldValue + "_CGE");
	    // Check whether any composition matrix is defined in the DB
	    oldValue = "AtLeastOneCompositionMatrix";
	    // Set the flag to computed or disabled
	    checkAndSetFlag(context, "Hardware Build", "from[Parent Composition Binary]==TRUE", "CompositionMatrixActivation", "AtLeastOneCompositionMatrix", "NoCompositionMatrix", oldValue + "_CGE");
	    // Set the migration status to FINISHED
	    ConfigMQL mql = ConfigMQL.getMQL(context);
	    // The migration status object is created only if the exists select does not end with
	    // "|TRUE". After that it is always modified, so the status ends up FINISHED whether or not
	    // the object was already there.
	    String busExist = mql.tempQueryBus("VPLMDataMigration", "CGE_FlagsMigration", "---").selectExists().dumpPipe().exec();
	    if (!busExist.endsWith("|TRUE"))
	    {
		mql.addBus("VPLMDataMigration", "CGE_FlagsMigration", "---", "VPLMDataMigration_Policy").cmd("vault", "vplm").exec();	    
	    }
	    mql.modifyBus("VPLMDataMigration", "CGE_FlagsMigration", "---").attribute("VPLMsys/MigrationStatus", "FINISHED").exec();	    
	}
    }
}
