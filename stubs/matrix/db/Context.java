// Stand-in for the host server: the session, with the database held in memory.
package matrix.db;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Context
{
	/** Business objects and connections by id, each a map from select to value. */
	public final Map<String, Map<String, String>> rows = new LinkedHashMap<>();
	/** MQL expressions by name. */
	public final Map<String, String> expressions = new HashMap<>();

	/**
	 * Adds a row with the next id and returns it.
	 */
	public Map<String, String> add(String... selectsAndValues)
	{
		Map<String, String> row = pairs(selectsAndValues);
		row.put("id", String.valueOf(rows.size() + 1));
		rows.put(row.get("id"), row);
		return row;
	}

	/**
	 * Returns the first row that holds all the selects and values, or null.
	 */
	public Map<String, String> find(String... selectsAndValues)
	{
		Set<Map.Entry<String, String>> wanted = pairs(selectsAndValues).entrySet();
		return rows.values().stream().filter(row -> row.entrySet().containsAll(wanted)).findFirst().orElse(null);
	}

	private static Map<String, String> pairs(String... selectsAndValues)
	{
		Map<String, String> pairs = new HashMap<>();
		for (int i = 0; i < selectsAndValues.length; i += 2)
		{
			pairs.put(selectsAndValues[i], selectsAndValues[i + 1]);
		}
		return pairs;
	}

	public Locale getLocale()
	{
		return Locale.getDefault();
	}

	public Locale getSession()
	{
		return getLocale();
	}
}
