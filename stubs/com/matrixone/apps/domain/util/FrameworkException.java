// Stand-in for the host server: the error that vetoes an event.
package com.matrixone.apps.domain.util;

public class FrameworkException extends Exception
{
	public FrameworkException(String message)
	{
		super(message);
	}
}
