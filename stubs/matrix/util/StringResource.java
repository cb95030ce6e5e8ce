// Stand-in for the host server: fills in the placeholders of a message.
package matrix.util;

public class StringResource
{
	/**
	 * Replaces each ${key} in the message with the value that follows the key.
	 */
	public static String format(String message, String... keysAndValues)
	{
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			message = message.replace("${" + keysAndValues[i] + "}", keysAndValues[i + 1]);
		}
		return message;
	}
}
