// Stand-in for the host server: the objects that a query found.
package matrix.db;

import java.util.Iterator;

public class QueryIterator implements AutoCloseable
{
	private final Iterator<?> found;

	QueryIterator(Iterator<?> found)
	{
		this.found = found;
	}

	public boolean hasNext()
	{
		return found.hasNext();
	}

	public void close()
	{
	}
}
