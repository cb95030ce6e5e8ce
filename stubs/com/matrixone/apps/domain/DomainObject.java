// Stand-in for the host server: a business object of the in-memory database.
package com.matrixone.apps.domain;

import java.util.Map;

import matrix.db.Context;

public class DomainObject
{
	private final Map<String, String> row;

	private DomainObject(Map<String, String> row)
	{
		this.row = row;
	}

	public static DomainObject newInstance(Context context, String id)
	{
		return new DomainObject(context.rows.get(id));
	}

	public String getInfo(Context context, String select)
	{
		return row.get(select);
	}

	public String getTypeName()
	{
		return row.get("type");
	}
}
