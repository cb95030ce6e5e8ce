// Stand-in for the host server: a connection of the in-memory database.
package com.matrixone.apps.domain;

import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;
import matrix.util.StringList;

public class DomainRelationship
{
	private final Map<String, String> row;

	private DomainRelationship(Map<String, String> row)
	{
		this.row = row;
	}

	public static DomainRelationship newInstance(Context context, String id)
	{
		return new DomainRelationship(context.rows.get(id));
	}

	/**
	 * Maps each select to the list of its values; "to.id[connection]" reads the connection's "to.id".
	 */
	public Map<String, StringList> getRelationshipData(Context context, StringList selects)
	{
		Map<String, StringList> data = new HashMap<>();
		for (String select : selects)
		{
			data.put(select, new StringList());
			data.get(select).add(row.get(select.replace("[connection]", "")));
		}
		return data;
	}
}
