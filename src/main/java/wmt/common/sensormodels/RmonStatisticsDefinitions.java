/*
 * Builds the ordered list of RMON-style switch counter definitions that one device reports: ten
 * receive counters, then filtered, FCS-errored transmit, six transmit size buckets and collisions.
 * For switch devices, the filtered counter and the six size buckets are left out and replaced by
 * gaps of the same total width. This keeps outFcsErrored and collisions in their positions.
 * getCounters returns the registry contents, and getOffset returns a fixed 304.
 */
package wmt.common.sensormodels;

public final class RmonStatisticsDefinitions implements CounterProvider {
	/**
	 * Each instance has its own registry, but the definitions themselves are static and shared by
	 * every instance.
	 */
	private final CounterRegistry statistics = new CounterRegistry(152);

	/**
	 * Private and non-final like most definitions here; only inUndersizedFrames, inFragments,
	 * inJabber and collisions are public constants for other classes.
	 */
	private static StatisticDefinition inBadOctets =
		new StatisticDefinition(
			1,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In Bad Octets",
			"Total data octets received in frames with a\n \tinvalid FCS.", false, true);

	/**
	 * Cumulative count of short frames with a valid FCS; public so other classes can name it.
	 */
	public static final StatisticDefinition inUndersizedFrames =
		new StatisticDefinition(
			2,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In Undersized Frames",
			"Total frames received with a length of less\n \tthan 64 octets buts with a valid FCS.", false, true);

	public static final StatisticDefinition inFragments =
		new StatisticDefinition(
			3,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In Fragments",
			"Total frames received with a length of less\n \tthan 64 octets and an invalid FCS.", false, true);

	/**
	 * The size buckets pass false last, so they are not cumulative, unlike the error counters.
	 */
	private static StatisticDefinition in64Octets =
		new StatisticDefinition(
			4,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In 64 Octets",
			"Total frames received with a length of exactly\n \t64 octets, including those with errors.", false, false);

	private static StatisticDefinition in127Octets =
		new StatisticDefinition(
			5,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In 127 Octets",
			"Total frames received with a length of between\n \t65 and 127 octets inclusive, including those with\n \terrors.", false, false);

	private static StatisticDefinition in255Octets =
		new StatisticDefinition(
			6,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In 255 Octets",
			"Total frames received with a length of between\n \t128 and 255 octets inclusive, including those with\n \terrors.", false, false);

	private static StatisticDefinition in511Octets =
		new StatisticDefinition(
			7,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In 511 Octets",
			"Total frames received with a length of between\n \t256 and 511 octets inclusive, including those with\n \terrors.", false, false);

	private static StatisticDefinition in1023Octets =
		new StatisticDefinition(
			8,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In 1023 Octets",
			"Total frames received with a length of between\n \t512 and 1023 octets inclusive, including those with\n \terrors.", false, false);

	private static StatisticDefinition inMaxOctets =
		new StatisticDefinition(
			9,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In Maxsize Octets",
			"Total frames received with a length of between\n \t1024 and MaxSize octets inclusive, including those\n \twith errors.", false, false);

	/**
	 * Public and cumulative, like the other receive error counters.
	 */
	public static final StatisticDefinition inJabber =
		new StatisticDefinition(
			10,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In Jabber",
			"Total frames received with a length of more\n \tthan MaxSize octets but with an invalid FCS.", false, true);

	/**
	 * Added only for non-switch devices; a switch gets an 8-wide gap here instead.
	 */
	private static StatisticDefinition inFiltered =
		new StatisticDefinition(
			11,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"In Filtered",
			"If 802.1Q is disabled on this port: Total valid\n \tframes received that are not forwarded to the\n \tdestination port. Valid frames discarded due to a\n \tlack of buffer space are not included.\n \t\n \tIf 802.1Q is enabled on this port: Total valid\n \tframes received (tagged or untagged) that were\n \tdiscarded due to a unknown VID(i.e., the frame's\n \tVID was not in the VTU.", false, true);

	/**
	 * Added in both layouts; besides collisions, it is the only transmit definition a switch
	 * keeps.
	 */
	private static StatisticDefinition outFcsErrored =
		new StatisticDefinition(
			12,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"Out FCS Errored",
			"Total frames transimitted with an invalid FCS\n \t(Frame Check Sequence).", false, true);

	private static StatisticDefinition out64Octets =
		new StatisticDefinition(
			13,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"Out 64 Octets",
			"The total number of frames transmitted with a\n \tlength of exactly 64 octets, including those\n \twith errors.", false, false);

	private static StatisticDefinition out127Octets =
		new StatisticDefinition(
			14,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"Out 127 Octets",
			"The total number of frames transmitted with a\n \tlength of between 65 and 127 octets inclusive,\n \tincluding those with errors.", false, false);

	private static StatisticDefinition out255Octets =
		new StatisticDefinition(
			15,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"Out 255 Octets",
			"The total number of frames transmitted with a\n \tlength of between 128 and 255 octets inclusive,\n \tincluding those with errors.", false, false);

	private static StatisticDefinition out511Octets =
		new StatisticDefinition(
			16,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"Out 511 Octets",
			"The total number of frames transmitted with a\n \tlength of between 256 and 511 octets inclusive,\n \tincluding those with errors.", false, false);

	private static StatisticDefinition out1023Octets =
		new StatisticDefinition(
			17,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"Out 1023 Octets",
			"The total number of frames transmitted with a\n \tlength of between 512 and 1023 octets inclusive,\n \tincluding those with errors.", false, false);

	private static StatisticDefinition outMaxOctets =
		new StatisticDefinition(
			18,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"Out Max Octets",
			"Total frames transmitted with a length of between\n \t1024 and 1522 octets inclusive, including those\n \twith errors.", false, false);

	/**
	 * Public and cumulative; it is the last definition added in both layouts.
	 */
	public static final StatisticDefinition collisions =
		new StatisticDefinition(
			19,
			8,
			StatisticDefinition.SWITCH_TYPE,
			"Collisions",
			"Total number of collisions during the frame transmission.", false, true);

	/**
	 * Definitions are added in a fixed sequence, and isSwitch chooses between a definition and a
	 * gap at two places.
	 */
	public RmonStatisticsDefinitions(final boolean isSwitch) {
		this.statistics.add(inBadOctets);
		this.statistics.add(inUndersizedFrames);
		this.statistics.add(inFragments);
		this.statistics.add(in64Octets);
		this.statistics.add(in127Octets);
		this.statistics.add(in255Octets);
		this.statistics.add(in511Octets);
		this.statistics.add(in1023Octets);
		this.statistics.add(inMaxOctets);
		this.statistics.add(inJabber);
		// Switch example: after inJabber, advancing by 8 holds the place of inFiltered, so
		// outFcsErrored follows as it would with inFiltered present.
		if (isSwitch) {
			this.statistics.advanceOffset(8);
		} else {
			this.statistics.add(inFiltered);
		}

		// Added on both paths, between the receive group and the transmit size buckets.
		this.statistics.add(outFcsErrored);

		if (isSwitch) {
			// 48 is six widths of 8, one for each size bucket skipped, so collisions lands in the
			// same place as in the non-switch layout.
			this.statistics.advanceOffset(48);
		} else {
			this.statistics.add(out64Octets);
			this.statistics.add(out127Octets);
			this.statistics.add(out255Octets);
			this.statistics.add(out511Octets);
			this.statistics.add(out1023Octets);
			this.statistics.add(outMaxOctets);
		}
		// A switch thus gets 12 definitions and a non-switch device gets 19.
		this.statistics.add(collisions);
	}

	public final StatisticDefinition[] getCounters() {
		return this.statistics.toArray();
	}

	public final int getOffset() {
		// Always 304, which is 38 times 8, whatever isSwitch was.
		return 38 * 8;
	}
}
