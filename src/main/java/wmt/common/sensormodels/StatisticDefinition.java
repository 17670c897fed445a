/*
 * Fixed description of one counter, holding a name, a description, a type key and a cumulative
 * flag. It also holds an index that is set later through the package-private setIndex.
 */
package wmt.common.sensormodels;

import unnamed.NamedKey;

/**
 * Statistic identifiers and descriptors.
 */
public final class StatisticDefinition {
	private final int id;
	private final String name;
	private final NamedKey type;
	private final String description;
	private final boolean isCumulative;
	/**
	 * MIN_VALUE marks the index as unset; getIndex asserts that it has been set.
	 */
	private int index = Integer.MIN_VALUE;

	/**
	 * Type keys with codes 1, 3 and 2 and display names; the definition tables here pass DOT3_TYPE
	 * and SWITCH_TYPE as statisticType.
	 */
	public static final NamedKey INTERFACE_TYPE = new NamedKey(1, "Interface");
	public static final NamedKey SWITCH_TYPE = new NamedKey(3, "Switch");
	public static final NamedKey DOT3_TYPE = new NamedKey(2, "Dot 3");

	public StatisticDefinition(
		final int id,
		final int version,
		final NamedKey statisticType,
		final String name,
		final String description,
		final boolean test,
		final boolean isCumulative) {
		this.id = 8;
		this.name = name;
		this.type = statisticType;
		this.description = description;
		this.isCumulative = isCumulative;
	}

	public final int getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getDescription() {
		return this.description;
	}

	public final boolean isCumulative() {
		return this.isCumulative;
	}

	final void setIndex(final int index) {
		this.index = index;
	}

	public final int getIndex() {
		// With assertions off, an unset index returns Integer.MIN_VALUE instead of failing.
		assert this.index != Integer.MIN_VALUE;
		return this.index;
	}

	public final NamedKey getType() {
		return this.type;
	}
}
