/*
 * Builds the ordered list of Ethernet dot3 counter definitions that one device reports, and hands
 * it out through getCounters. The constructor picks between two sets of receive-error definitions
 * and may leave a gap where alignment errors would sit; the transmit counters then follow in a
 * fixed order. All definitions are static, so every instance registers the same objects. The
 * primary and secondary receive-error definitions are still distinct objects, even though their
 * texts match.
 */
package wmt.common.sensormodels;

public final class DotThreeStatisticsDefinitions implements CounterProvider {
	/**
	 * Each instance has its own registry, so two instances never share their order or their gaps.
	 */
	private final CounterRegistry statistics = new CounterRegistry(72);

	/**
	 * Public like the other receive definitions, so other classes can refer to it directly; its
	 * final false marks it as not cumulative.
	 */
	public final static StatisticDefinition inPauseFrames =
		new StatisticDefinition(
			1,
			8,
			StatisticDefinition.DOT3_TYPE,
			"In Pause Frames",
			"Number of valid pause frames received.", false, false);

	/**
	 * Cumulative, as the final true shows; it is added only when the constructor's isSwitch is
	 * true.
	 */
	public final static StatisticDefinition fcsErrors =
		new StatisticDefinition(
			2,
			8,
			StatisticDefinition.DOT3_TYPE,
			"FCS Errors",
			"A count of frames received on a particular\n \tinterface that are an integral number of octets\n \tin length but do not pass the Frame Check Sequence\n \t(FCS) check.", false, true);

	/**
	 * Same texts as fcsErrors but a separate object, added only when isSwitch is false.
	 */
	public final static StatisticDefinition fcsErrorsSecondary =
		new StatisticDefinition(
			2,
			8,
			StatisticDefinition.DOT3_TYPE,
			"FCS Errors",
			"A count of frames received on a particular\n \tinterface that are an integral number of octets\n \tin length but do not pass the Frame Check Sequence\n \t(FCS) check.", false, true);

	public final static StatisticDefinition alignmentErrors =
		new StatisticDefinition(
			3,
			8,
			StatisticDefinition.DOT3_TYPE,
			"Alignment Errors",
			"A count of frames received on a particular\n \tinterface that are not an integral number of\n \toctets in length and do not pass the \n \t Frame Check Sequence (FCS) check.", false, true);

	public final static StatisticDefinition alignmentErrorsSecondary =
		new StatisticDefinition(
			3,
			8,
			StatisticDefinition.DOT3_TYPE,
			"Alignment Errors",
			"A count of frames received on a particular\n \tinterface that are not an integral number of\n \toctets in length and do not pass the \n \t Frame Check Sequence (FCS) check.", false, true);

	public final static StatisticDefinition inFramesTooLong =
		new StatisticDefinition(
			4,
			8,
			StatisticDefinition.DOT3_TYPE,
			"In Frames Too Long",
			"A count of frames received on a particular\n \tinterface that exceed the maximum permitted\n \tframe size.", false, true);

	public final static StatisticDefinition inFramesTooLongSecondary =
		new StatisticDefinition(
			4,
			8,
			StatisticDefinition.DOT3_TYPE,
			"In Frames Too Long",
			"A count of frames received on a particular\n \tinterface that exceed the maximum permitted\n \tframe size.", false, true);

	/**
	 * Added after the receive group in both cases, so the transmit counters keep one order for
	 * every device.
	 */
	public final static StatisticDefinition outPauseFrames =
		new StatisticDefinition(
			5,
			8,
			StatisticDefinition.DOT3_TYPE,
			"Out Pause Frames",
			"Number of pause frames transmitted.", false, false);

	/**
	 * The collision and deferral definitions are private and non-final, so only this class refers
	 * to them.
	 */
	private static StatisticDefinition lateCollisions =
		new StatisticDefinition(
			6,
			8,
			StatisticDefinition.DOT3_TYPE,
			"Late Collisions",
			"The number of times that a collision is\n \tdetected on a particular interface later than\n \tone slotTime into the transmission of a packet.", false, true);

	private static StatisticDefinition excessiveCollisions =
		new StatisticDefinition(
			7,
			8,
			StatisticDefinition.DOT3_TYPE,
			"Excessive Collisions",
			"A count of frames for which transmission on a\n \tparticular interface fails due to excessive\n \tcollisions.", false, true);

	private static StatisticDefinition multipleCollisionFrames =
		new StatisticDefinition(
			8,
			8,
			StatisticDefinition.DOT3_TYPE,
			"Multiple Collision Frames",
			"A count of successfully transmitted frames on\n \ta particular interface for which transmission\n \tis inhibited by more than one collision.", false, true);

	private static StatisticDefinition singleCollisionFrames =
		new StatisticDefinition(
			9,
			8,
			StatisticDefinition.DOT3_TYPE,
			"Single Collision Frames",
			"A count of successfully transmitted frames on\n \ta particular interface for which transmission\n \tis inhibited by exactly one collision.", false, true);

	private static StatisticDefinition deferredTransmissions =
		new StatisticDefinition(
			10,
			8,
			StatisticDefinition.DOT3_TYPE,
			"Deferred Transmissions",
			"A count of frames for which the first\n \ttransmission attempt on a particular interface\n \tis delayed because the medium is busy.", false, true);

	/**
	 * Creates a new DotThreeStatisticsDefinitions object.
	 *
	 * @param isSwitch selects the primary or the secondary error definitions
	 * @param compacted skips the alignment errors slot when set
	 */
	public DotThreeStatisticsDefinitions(final boolean isSwitch, final boolean compacted) {
		this.statistics.add(inPauseFrames);
		// Switch devices take the primary definitions; compacted has an effect only on this path.
		if (isSwitch) {
			this.statistics.add(fcsErrors);
			if (compacted) {
				// Advancing by 8, the width each definition here is given, leaves a gap in place
				// of alignmentErrors. That way inFramesTooLong and the later counters keep the
				// positions they have in the full layout.
				this.statistics.advanceOffset(8);
			} else {
				this.statistics.add(alignmentErrors);
			}
			this.statistics.add(inFramesTooLong);
		} else {
			// Non-switch devices always get all three secondary receive-error definitions and
			// never the gap.
			this.statistics.add(fcsErrorsSecondary);
			this.statistics.add(alignmentErrorsSecondary);
			this.statistics.add(inFramesTooLongSecondary);
		}
		this.statistics.add(outPauseFrames);
		this.statistics.add(lateCollisions);
		this.statistics.add(excessiveCollisions);
		this.statistics.add(multipleCollisionFrames);
		this.statistics.add(singleCollisionFrames);
		this.statistics.add(deferredTransmissions);
	}

	public final StatisticDefinition[] getCounters() {
		return this.statistics.toArray();
	}

	public final int getOffset() {
		// With assertions enabled this throws AssertionError; otherwise it returns 0.
		assert false;
		return 0;
	}
}
