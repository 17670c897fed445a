package unnamed;

/**
 * Auxiliary class for controlling distribution of rates.
 *
 */
public final class RateAllocator {
	/**
	 * Creates a new controller for auxiliary channel rates.
	 * @param value Channel group of the managed configuration.
	 * @param model Composite entry to manage for system.
	 */
	public RateAllocator(final ChannelGroup value, final ArrayValue model) {
		this.root = model;
		this.config = value;
		// Sources are all primaries followed by all secondaries, in channel order.
		final ArrayValue[] primaries = new ArrayValue[value.getChannelCount()];
		final ArrayValue[] secondaries = new ArrayValue[value.getChannelCount()];
		for (int i = 0; i < value.getChannelCount(); i++) {
			final DualValue entry = value.getChannel(i);
			primaries[i] = entry.getPrimary();
			secondaries[i] = entry.getSecondary();
		}
		this.source =
		        new CompositeSource4((ArrayValue[]) ArrayUtils.concat(primaries, new Object[][] {secondaries}),
		                new SharesMatchEvaluator(this));
		this.controller = new FilteredSource(this, root, source);
	}

	/**
	 * Computes shares per enabled member of configuration.
	 * @return Integer array of shares in order given by active members.
	 */
	final int[] computeShares() {
		// Extract entries.
		final DualValue[] entries = getEnabledEntries();
		final int[] shares = new int[entries.length];
		// Compute total settings.

		int total = 0;
		// With no enabled entries every share stays zero, avoiding a division by zero.
		if ((total = countEnabled(entries)) == 0) {
			return shares;
		}

		// Distribute total evenly
		final int divisor = 16 / total;
		final int frac = 16 % total;

		// Direction of the remainder depends on whether it equals the enabled active secondaries.
		if (frac == countEnabled(config.getActiveSecondary())) {
			// Counts the enabled entries seen; the first frac of them get
			// one more share, starting from the last entry.
			int sequence = 0;
			for (int i = entries.length - 1; i >= 0; i--) {
				if (!entries[i].isEnabled()) {
					continue;
				}

				// E.g. 16 over 3 from the end: last enabled gets 6, the others 5.
				shares[i] = (sequence++ < frac) ? divisor + 1 : divisor;
			}
		} else {
			// Counts the enabled entries seen; the first frac of them get
			// one more share, starting from the first entry.
			int sequence = 0;
			for (int i = 0; i < entries.length; i++) {
				if (!entries[i].isEnabled()) {
					continue;
				}

				shares[i] = (sequence++ < frac) ? divisor + 1 : divisor;
			}
		}
		return shares;
	}

	/**
	 * Returns the primary channels followed by the secondary channels.
	 * @return Array containing the channel entries.
	 */
	final DualValue[] getEnabledEntries() {
		return (DualValue[]) ArrayUtils.concat(config.getPrimaryChannels(),
		        new DualValue[][] {config.getSecondaryChannels()});
	}

	/**
	 * Returns a handle to the controlled composite object.
	 * @return Composite entry for system controlling.
	 */
	public ArrayValue getController() {
		return controller;
	}

	/**
	 * Returns the number of entries whose secondary value is true.
	 * @param items Entries to check.
	 * @return Number of true values.
	 */
	private static int countEnabled(final DualValue[] items) {
		int total = 0;
		for (int i = 0; i < items.length; i++) {
			// Enabled means the secondary value holds Boolean true; a non-Boolean throws.
			if (((Boolean) items[i].getSecondary().getValues()).booleanValue()) {
				total++;
			}
		}
		return total;
	}

	/**
	 * Checks whether the primary values of all entries hold the computed shares.
	 */
	static boolean sharesMatch(final RateAllocator allocator) {
		final int[] shares = allocator.computeShares();
		final DualValue[] entries = allocator.getEnabledEntries();
		for (int i = 0; i < entries.length; i++) {
			if (((BigNumber) entries[i].getPrimary().getValues()).intValue() != shares[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Updates the controller from the source and root values. When both are
	 * false, the computed shares are written to the primary values.
	 */
	static void updateAllocation(final RateAllocator allocator) {
		// Changes are batched; end runs even when an update throws.
		UpdateBatcher.beginBatch();
		try {
			if (allocator.source.isActive4()) {
				if (allocator.root.getValues() == null) {
					// The first determined update stores the inverse of the source value.
					final Boolean value = BooleanValues.box(!((Boolean) allocator.source.getValues()).booleanValue());
					allocator.controller.setValues(value);
					allocator.root.setValues(value);
				} else if (!((Boolean) allocator.root.getValues()).booleanValue()
				        && !((Boolean) allocator.source.getValues()).booleanValue()) {
					// Shares are written only when root and source are both false.
					final int[] shares = allocator.computeShares();
					final DualValue[] entries = allocator.getEnabledEntries();
					for (int i = 0; i < entries.length; i++) {
						entries[i].getPrimary().setValues(new BigNumber(shares[i]));
					}
				}
				allocator.controller.setValues(allocator.root.getValues());
			} else {
				// An undetermined source clears the controller.
				allocator.controller.refresh();
			}
		} finally {
			UpdateBatcher.endBatch();
		}
	}

	/**
	 * Composite source over the primary and secondary values of the channels.
	 */
	ArrayValue source;

	/**
	 * Controlled composite object containing rates.
	 */
	ArrayValue root;

	/**
	 * Controller that filters on root object.
	 */
	final FilteredSource controller;

	/**
	 * Configuration data for this source.
	 */
	private final ChannelGroup config;
}
