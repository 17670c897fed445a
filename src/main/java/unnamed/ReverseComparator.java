/*
 * Comparator that reverses another by swapping the two arguments it passes on; without a delegate
 * it reverses NaturalOrderComparator's instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class ReverseComparator implements Serializable, Comparator
{
	private Comparator delegate;

	public ReverseComparator()
	{
		this(null);
	}

	public ReverseComparator(final Comparator delegate)
	{
		if(delegate != null)
		{
			this.delegate = delegate;
		}
		else
		{
			this.delegate = NaturalOrderComparator.getInstance();
		}
	}

	public final int compare(final Object obj, final Object obj1)
	{
		return delegate.compare(obj1, obj);
	}

	public final int hashCode()
	{
		// A fixed string hash is mixed in so the result differs from the delegate's own hash.
		return "ReverseComparator".hashCode() ^ delegate.hashCode();
	}

	public final boolean equals(final Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(null == obj)
		{
			return false;
		}
		// Equal only to the exact same class with an equal delegate, so two reversals of equal
		// comparators match.
		if(obj.getClass().equals(getClass()))
		{
			final ReverseComparator castObj = (ReverseComparator)obj;
			return (delegate.equals(castObj.delegate));
		}
		else
		{
			return false;
		}
	}

}
