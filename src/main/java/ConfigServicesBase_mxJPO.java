/*
 * Trigger entry points that block deleting a configuration object or relationship, or changing its
 * selection-type attribute, while the dictionary check service reports it in use. Each method
 * reads the object or relationship id from args[0] and asks the check service obtained from the
 * context. When the service vetoes, the method looks up the object's name and type and formats
 * them into a localized message. It then throws that message as a FrameworkException; otherwise it
 * returns 0 so the operation proceeds.
 */
import java.util.Map;

import com.dassault_systemes.vplm.config.appservices.interfaces.ConfigTrace;
import com.dassault_systemes.vplm.config.factory.ConfigCommonServicesFactory;
import com.dassault_systemes.vplm.config.interfaces.IConfigDictionaryCheckServices;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.DomainRelationship;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkException;

import matrix.db.Context;
import matrix.util.StringList;
import matrix.util.StringResource;

public class ConfigServicesBase_mxJPO
{
	/**
	 * Ignores its arguments; each trigger method works only from the context and args passed to
	 * it.
	 */
	public ConfigServicesBase_mxJPO (Context context, String[] args) throws Exception {}
	    
	/**
	 * Trigger to check if the object could be deleted
	 * @return 0 when delete is possible
	 * @throws Exception when delete is not authorized
	 */
	public int isDeleteEntityAuthorized(Context context, String[] args) throws Exception 
	{
		// Opens a trace scope that both exit paths close with TraceOut, since there is no finally
		// block.
		ConfigTrace.TraceIn("CFG_NAVSERVICES_TRACES", "isDeleteEntityAuthorized");
	   
		String objectId  = args[0];

		IConfigDictionaryCheckServices configDictionaryCheckServices = ConfigCommonServicesFactory.getConfigDictionaryCheckServices(context);
		
		// A null service skips the check entirely, so deletion is allowed.
		if(configDictionaryCheckServices != null && !configDictionaryCheckServices.isDeleteEntityAuthorized(context, objectId))
		{
			DomainObject obj = DomainObject.newInstance(context, objectId);
			String objectName = obj.getInfo(context, "name");
			
        	String errorMsg = EnoviaResourceBundle.getProperty(context, "ExpressionStringResource", context.getLocale(), "Effectivity.Error.EffectivityUsageCannotRemoveObject");
        	
        	String objType = obj.getTypeName();
        	ConfigTrace.Trace("CFG_NAVSERVICES_TRACES", "objType : " + objType + "   objName : " + objectName);
        	errorMsg = StringResource.format(errorMsg, "object_name", objectName, "object_type", objType);       		

        	ConfigTrace.Trace("CFG_NAVSERVICES_TRACES", "errorMsg : " + errorMsg);

        	// Closes the trace before throwing so the scope opened above is not left open on the
        	// refusal path.
        	ConfigTrace.TraceOut("CFG_NAVSERVICES_TRACES");

    		throw new FrameworkException(errorMsg);
		}
		
		ConfigTrace.TraceOut("CFG_NAVSERVICES_TRACES");

	    return 0;
	}
	
	/**
	 * Trigger to check if the relationship could be deleted
	 * @return 0 when delete is possible
	 * @throws Exception when delete is not authorized
	 */
	public int isDeleteRelationAuthorized(Context context, String[] args) throws Exception
	{       
		String relationshipId  = args[0];
		
		IConfigDictionaryCheckServices configDictionaryCheckServices = ConfigCommonServicesFactory.getConfigDictionaryCheckServices(context);
		
		if(  null != configDictionaryCheckServices
				&& !configDictionaryCheckServices.isDeleteRelationAuthorized(context, relationshipId))
		{				
			DomainRelationship rel = DomainRelationship.newInstance(context, relationshipId);
			StringList selectStmts = new StringList();
			// Selects the id of the object at the "to" end of the relationship, which is the
			// object named in the error message.
			selectStmts.add("to.id[connection]");			
			
			Map objectData = rel.getRelationshipData(context, selectStmts);
			StringList toIds = (StringList)objectData.get("to.id[connection]");
			// Uses the first id in the returned list as the target object.
			DomainObject obj = DomainObject.newInstance(context, toIds.get(0));
			String objectName = obj.getInfo(context, "name");
			String errorMsg = EnoviaResourceBundle.getProperty(context, "ExpressionStringResource", context.getLocale(), "Effectivity.Error.EffectivityUsageCannotRemoveObject");
			errorMsg = StringResource.format(errorMsg, "object_name", objectName,"object_type",obj.getTypeName());
			
	        throw new FrameworkException(errorMsg);
		}
		
        return 0;
    }
	
	public int isAttributeConfigurationSelectionTypeModifyAuthorized(Context context, String[] args) throws Exception
	{       
		String objectId  = args[0];
		// args[3] carries the new attribute value and args[4] the previous one.
		String newValue = args[3];
		String oldValue = args[4];
		// Only a non-empty, changed value is checked; for example old "A" to new "A", or any
		// change to "", returns 0 without calling the service.
		if(!newValue.isEmpty() && !newValue.equals(oldValue))
		{
			IConfigDictionaryCheckServices configDictionaryCheckServices = ConfigCommonServicesFactory.getConfigDictionaryCheckServices(context);
			
			if(  null != configDictionaryCheckServices
					&& configDictionaryCheckServices.isEntityUsedInVPMExpression(context, objectId))
			{				
				DomainObject obj = DomainObject.newInstance(context, objectId);
				String objectName = obj.getInfo(context, "name");
				String objType = obj.getTypeName();
				// Unlike the delete triggers, this lookup passes the session language rather than
				// the context locale, and uses the modify message key.
				String errorMsg = EnoviaResourceBundle.getProperty(context, "ExpressionStringResource",  "Effectivity.Error.EffectivityUsageCannotModifyObject", context.getSession().getLanguage());
				errorMsg = StringResource.format(errorMsg, "object_name", objectName, "object_type", objType);
				
		        throw new FrameworkException(errorMsg);
			}
		}
		
        return 0;
    }   
}
