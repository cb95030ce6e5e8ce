// Stand-in for the host server: traces written to standard error.
package com.dassault_systemes.vplm.config.appservices.interfaces;

public class ConfigTrace implements AutoCloseable
{
	private final String name;

	private ConfigTrace(String name)
	{
		this.name = name;
	}

	public static ConfigTrace getInstance(String name)
	{
		Trace(name, "open");
		return new ConfigTrace(name);
	}

	public void trace(String message)
	{
		Trace(name, message);
	}

	public void close()
	{
		Trace(name, "close");
	}

	public static void TraceIn(String name, String method)
	{
		Trace(name, "in " + method);
	}

	public static void Trace(String name, String message)
	{
		System.err.println(name + ": " + message);
	}

	public static void TraceOut(String name)
	{
		Trace(name, "out");
	}
}
