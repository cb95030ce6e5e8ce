// Stand-in for the host server: MQL expressions held by the in-memory database.
package com.dassault_systemes.vplm.config.util;

import matrix.db.Context;

public class ConfigUtil
{
	public static String getMQLExpression(Context context, String name, String defaultValue)
	{
		return context.expressions.getOrDefault(name, defaultValue);
	}

	public static void setMQLExpression(Context context, String name, String value)
	{
		context.expressions.put(name, value);
	}

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.isEmpty();
	}
}
