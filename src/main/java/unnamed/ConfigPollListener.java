/*
 * Turns poll results for the owner's pending request into a code passed to the owner's applyCode.
 * Every path that does not map a switch value sends code 0.
 */
package unnamed;

/**
 * Reacts to configuration poll events.
 */
final class ConfigPollListener implements ConfigListener {
	private ConfigurationStateMachine owner;

	ConfigPollListener(ConfigurationStateMachine owner) {
		this.owner = owner;
	}

	/**
	 * Handles events.
	 * @param event The status.
	 */
	public final void handleEvent(final IndexedEvent event) {

		Object[] values;
		int index;
		IntegerValue value;
		ConfigStatus result;

		// An event from any other source, or one with a nonzero index, only sends 0.
		if (this.owner.getPending() != null && this.owner.getPending().equals(event.getSource())) {
			if (event.getIndex() != 0) {
				this.owner.applyCode(0);
				return;
			}

			result = this.owner.getPending().poll();
			if (result.isError()) {
				// For error code 66, the status is not printed, but 0 is still sent.
				if (result.hasCode(66)) {
					this.owner.applyCode(0);
					return;
				}

				result.printStatus();
				this.owner.applyCode(0);
			} else {
				// The first result value is read as an integer switch value. For example, 1 or 2
				// gives 7, 3 gives 8, 4 gives 9, and anything else gives 0.
				index = (value = (IntegerValue) (values = result.getValues())[0]).getValue();
				new StringBuffer().append("Config poll switch value - ").append(index).toString();

				switch (index) {
				case 1:
				case 2:
					this.owner.applyCode(7);
					return;
				case 3:
					this.owner.applyCode(8);
					return;
				case 4:
					this.owner.applyCode(9);
					return;
				default:
					this.owner.applyCode(0);
					return;
				}
			}
		} else {
			this.owner.applyCode(0);
		}

		return;
	}
}
