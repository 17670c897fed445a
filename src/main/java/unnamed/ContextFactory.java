/*
 * Resolves a DualValue into either a new ConnectorPanel or a BooleanChoiceEditor bound to the
 * value's secondary and status parts and to the channel group's input array.
 */
package unnamed;

final class ContextFactory implements ContextResolver {
	private ChannelGroup dataSource;

	ContextFactory(ChannelGroup data) {
		dataSource = data;
	}

	public ConnectorPanel resolve(final DualValue rd) {
		return new ConnectorPanel(rd);
	}

	/**
	 * Never supplies a fallback panel; callers always get null.
	 */
	public ConnectorPanel resolveFallback(DualValue rd) {
		return null;
	}

	public BooleanChoiceEditor lookupState(final DualValue rd) {
		final BooleanChoiceEditor toggle = new BooleanChoiceEditor();
		toggle.bindValueModel(rd.getSecondary());

		ArrayValue inventory = dataSource.getInput();
		// Neither binder is stored; this method keeps no reference to them once the toggle is
		// returned.
		new ValueGuardedBinder(inventory, toggle.getComponent(), new ChoiceValueHandler(this, toggle, inventory));
		new ComponentBinder2(rd.getStatus(), toggle.getComponent());

		return toggle;
	}

	public boolean isReady() {
		return true;
	}
}
