/*
 * Switches between the statistics panel's content and its not-supported label, according to
 * whether any of its counters is active.
 */
package unnamed;

final class StatisticsSupportVisibilityCallback implements Callback2
{
	/**
	 * Shows either the content panel or the not-supported label, depending on whether the current
	 * counters are supported.
	 */
	StatisticsSupportVisibilityCallback( final StatisticsPanel owner )
	{
		this.owner = owner;
	}
	
	public final void getItems2()
	{
		// anyActive is asked afresh on every call, so the view follows the counters' current
		// state.
		final boolean visible = owner.anyActive( owner.counters );
		
		// The two visibility flags are always opposite, so exactly one of the two is shown.
		owner.contentPanel.setVisible( visible );
		owner.notSupportedLabel.setVisible( ! visible );
	}

	private StatisticsPanel owner;
}
