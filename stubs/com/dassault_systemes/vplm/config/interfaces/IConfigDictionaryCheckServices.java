// Stand-in for the host server: the checks that the configuration triggers ask for.
package com.dassault_systemes.vplm.config.interfaces;

import matrix.db.Context;

public interface IConfigDictionaryCheckServices
{
	boolean isDeleteEntityAuthorized(Context context, String objectId) throws Exception;

	boolean isDeleteRelationAuthorized(Context context, String relationshipId) throws Exception;

	boolean isEntityUsedInVPMExpression(Context context, String objectId) throws Exception;
}
