// Stand-in for the host server: hands in its dictionary check services.
package com.dassault_systemes.vplm.config.factory;

import com.dassault_systemes.vplm.config.interfaces.IConfigDictionaryCheckServices;

import matrix.db.Context;

public class ConfigCommonServicesFactory
{
	/**
	 * An object is used in a VPM expression while an "Effectivity Usage" connection has it at its
	 * "to" end. Deleting it, or a connection to it, is authorized while it is not used.
	 */
	public static IConfigDictionaryCheckServices getConfigDictionaryCheckServices(Context context)
	{
		return new IConfigDictionaryCheckServices()
		{
			public boolean isDeleteEntityAuthorized(Context context, String objectId)
			{
				return !isEntityUsedInVPMExpression(context, objectId);
			}

			public boolean isDeleteRelationAuthorized(Context context, String relationshipId)
			{
				return isDeleteEntityAuthorized(context, context.rows.get(relationshipId).get("to.id"));
			}

			public boolean isEntityUsedInVPMExpression(Context context, String objectId)
			{
				return context.find("type", "Effectivity Usage", "to.id", objectId) != null;
			}
		};
	}
}
