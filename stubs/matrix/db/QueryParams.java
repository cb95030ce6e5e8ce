// Stand-in for the host server: a query for business objects in the in-memory database.
package matrix.db;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.matrixone.apps.domain.util.FrameworkException;

public class QueryParams
{
	private String typePattern;
	private short findLimit = Short.MAX_VALUE;
	private String whereExpression = "";

	public static QueryParams getParams()
	{
		return new QueryParams();
	}

	public QueryParams setTypePattern(String typePattern)
	{
		this.typePattern = typePattern;
		return this;
	}

	public QueryParams setFindLimit(short findLimit)
	{
		this.findLimit = findLimit;
		return this;
	}

	public QueryParams setWhereExpression(String whereExpression)
	{
		this.whereExpression = whereExpression;
		return this;
	}

	/**
	 * Finds the objects of the type that meet the where expression: none, or "from[TYPE]==TRUE" /
	 * "to[TYPE]==TRUE", a connection of that type has the object at that end.
	 */
	public QueryIterator exec(Context context) throws FrameworkException
	{
		Matcher where = Pattern.compile("(from|to)\\[(.+)\\]==TRUE").matcher(whereExpression);
		if (!whereExpression.isEmpty() && !where.matches())
		{
			throw new FrameworkException("Unsupported where expression: " + whereExpression);
		}
		return new QueryIterator(context.rows.values().stream()
				.filter(row -> typePattern.equals(row.get("type")))
				.filter(row -> whereExpression.isEmpty() || context.find("type", where.group(2), where.group(1) + ".id", row.get("id")) != null)
				.limit(findLimit).iterator());
	}
}
