// Stand-in for the host server: MQL business object commands run on the in-memory database.
package com.dassault_systemes.vplm.config.util.mql;

import java.util.HashMap;
import java.util.Map;

import com.matrixone.apps.domain.util.FrameworkException;

import matrix.db.Context;

public class ConfigMQL
{
	private final Context context;
	private String command;
	private String[] selects;
	private Map<String, String> clauses;

	private ConfigMQL(Context context)
	{
		this.context = context;
	}

	public static ConfigMQL getMQL(Context context)
	{
		return new ConfigMQL(context);
	}

	public ConfigMQL tempQueryBus(String type, String name, String revision)
	{
		return start("temp query", type, name, revision);
	}

	public ConfigMQL addBus(String type, String name, String revision, String policy)
	{
		return start("add", type, name, revision).cmd("policy", policy);
	}

	public ConfigMQL modifyBus(String type, String name, String revision)
	{
		return start("modify", type, name, revision);
	}

	private ConfigMQL start(String command, String type, String name, String revision)
	{
		this.command = command;
		selects = new String[] { "type", type, "name", name, "revision", revision };
		clauses = new HashMap<>();
		return this;
	}

	public ConfigMQL selectExists()
	{
		return this;
	}

	public ConfigMQL dumpPipe()
	{
		return this;
	}

	public ConfigMQL attribute(String name, String value)
	{
		return cmd("attribute[" + name + "]", value);
	}

	public ConfigMQL cmd(String keyword, String value)
	{
		clauses.put(keyword, value);
		return this;
	}

	/**
	 * Runs the command and returns what it prints. Add and modify set the clauses as selects.
	 */
	public String exec() throws FrameworkException
	{
		Map<String, String> row = context.find(selects);
		if (command.equals("temp query"))
		{
			return row == null ? "" : String.join("|", row.get("type"), row.get("name"), row.get("revision"), "TRUE");
		}
		if (command.equals("add") == (row != null))
		{
			throw new FrameworkException(String.join(" ", selects) + (row == null ? " does not exist" : " exists"));
		}
		if (row == null)
		{
			row = context.add(selects);
		}
		row.putAll(clauses);
		return "";
	}
}
