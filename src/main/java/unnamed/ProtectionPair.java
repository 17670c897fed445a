/*
 * Holds a protection setup: a primary context, a pair of first and second contexts, a protection
 * type, and minimum and maximum BigDecimal values. Named arguments are stored as ContextId. The
 * constructor and both pair setters keep the first and second contexts different, swapping them
 * when needed. Equality and hashing use the three contexts and the mode but not the two values.
 */
package unnamed;

import java.math.BigDecimal;

public final class ProtectionPair implements Cloneable, ProtectionItem
{
	private wmt.common.framework.ContextId primaryContext, firstContext, secondContext;
	private wmt.common.framework.ProtectionType mode;
	private BigDecimal minValue, maxValue;
	/**
	 * Default for both the minimum and the maximum in the four-argument constructor.
	 */
	private static BigDecimal ZERO = DecimalFactory.fromInt(0);

	public ProtectionPair(wmt.common.framework.Named primary, wmt.common.framework.Named first, wmt.common.framework.Named second, wmt.common.framework.ProtectionType mode)
	{
		this(primary, first, second, mode, ZERO, ZERO);
	}

	public ProtectionPair(wmt.common.framework.Named primary, wmt.common.framework.Named first,
						  wmt.common.framework.Named second, wmt.common.framework.ProtectionType mode, BigDecimal minValue, BigDecimal maxValue)
	{
		Preconditions.checkNotNull(new Object[]{primary, first, second, mode, minValue, maxValue});
		primaryContext = wmt.common.framework.ContextId.of(primary);
		firstContext = wmt.common.framework.ContextId.of(first);
		secondContext = wmt.common.framework.ContextId.of(second);

		// Only the first and second contexts must differ. The primary context may equal either of
		// them.
		if (firstContext.equals(secondContext))
		{
			throw new IllegalArgumentException("Primary and secondary contexts are the same");
		}

		this.mode = mode;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public final boolean isPrimaryContext(wmt.common.framework.Named context)
	{
		return primaryContext.equals(context);
	}

	public final boolean isInPair(wmt.common.framework.Named context)
	{
		return firstContext.equals(context) || secondContext.equals(context);
	}

	public final wmt.common.framework.ContextId getPrimaryContextId()
	{
		return primaryContext;
	}

	public final wmt.common.framework.ContextId getPrimaryContext()
	{
		return primaryContext;
	}

	public final wmt.common.framework.ContextId getFirstContext()
	{
		return firstContext;
	}

	public final wmt.common.framework.ContextId getSecondContext()
	{
		return secondContext;
	}

	public final wmt.common.framework.ProtectionType getMode()
	{
		return mode;
	}

	public final BigDecimal getMinValue()
	{
		return minValue;
	}

	public final BigDecimal getMaxValue()
	{
		return maxValue;
	}

	/**
	 * Assigns firstContext only. If the new id equals secondContext, the old first moves to
	 * second: first A and second B, called with B, give first B and second A.
	 */
	public final void setPrimaryContext(wmt.common.framework.Named context)
	{
		Preconditions.checkNotNull(context);
		wmt.common.framework.ContextId id;

		// swap the pair when the new context is already the other one
		if ((id = wmt.common.framework.ContextId.of(context)).equals(secondContext))
		{
			secondContext = firstContext;
		}

		firstContext = id;
	}

	/**
	 * Mirror of setPrimaryContext: first A and second B, called with A, give first B and second A.
	 */
	public final void setSecondaryContext(wmt.common.framework.Named param)
	{
		Preconditions.checkNotNull(param);
		wmt.common.framework.ContextId id;

		if ((id = wmt.common.framework.ContextId.of(param)).equals(firstContext))
		{
			firstContext = secondContext;
		}

		secondContext = id;
	}

	public final void setMode(wmt.common.framework.ProtectionType mode)
	{
		Preconditions.checkNotNull(mode);
		this.mode = mode;
	}

	public final void setMinValue(BigDecimal minValue)
	{
		Preconditions.checkNotNull(minValue);
	    this.minValue = minValue;
	}

	public final void setMaxValue(BigDecimal maxValue)
	{
		Preconditions.checkNotNull(maxValue);
		this.maxValue = maxValue;
	}

	/**
	 * Min and max are left out, so pairs that differ only in their values are equal.
	 */
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}

		ProtectionPair other = (ProtectionPair) obj;

		if (!primaryContext.equals(other.primaryContext))
		{
			return false;
		}

		if (!firstContext.equals(other.firstContext))
		{
			return false;
		}

		if (!mode.equals(other.mode))
		{
			return false;
		}

		if (!secondContext.equals(other.secondContext))
		{
			return false;
		}

		return true;
	}

	/**
	 * Combines the same four fields that equals compares, using factor 29, so equal pairs hash
	 * alike.
	 */
	public final int hashCode()
	{
		int result;
		result = primaryContext.hashCode();
		result = 29 * result + firstContext.hashCode();
		result = 29 * result + secondContext.hashCode();
		result = 29 * result + mode.hashCode();
		return result;
	}

	/**
	 * Cloneable is implemented, so super.clone does not throw here. The copy shares its field
	 * references with this pair.
	 */
	public final Object clone()
	{
		ProtectionPair copy = null;
		try
		{
			copy = (ProtectionPair) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}

		return copy;
	}

	/**
	 * Shows the hash and the contexts and mode, but not the min and max values.
	 */
	public final String toString()
	{
		return "ProtectionPair@" + hashCode() + "[" +
				primaryContext + " " + firstContext + " " + secondContext + " " + mode +
				"]";
	}

}
