/*
 * Chooses its delegate in prepare. When the settings' reset returns true it builds a
 * BandCapabilityCommand, passing the settings' onOk result; otherwise it builds an
 * OduFrequencyTributary.
 */
package unnamed;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;

/**
 * Delegates to a command chosen by whether the settings report the capability.
 */
public final class RequestTask extends DelegatingComponent {

	private final BandLimits settings;

	private final String name;

	private final ExecutionHook target;

	private final HasRenderer context;

	public RequestTask(String name, ExecutionHook target, HasRenderer context, BandLimits settings) {
		Preconditions.require(settings, name, target, context);
		this.name = name;
		this.target = target;
		this.context = context;
		this.settings = settings;
	}

	/**
	 * Each call replaces the delegate, so the choice follows the settings at the most recent
	 * prepare.
	 */
	protected void prepare() {
		if (this.settings.reset()) {
			// onOk is evaluated here, so the command receives its value as of this call.
			setDelegate(new BandCapabilityCommand(this.name, this.target, this.context, this.settings, this.settings.onOk()));
		} else {
			setDelegate(new OduFrequencyTributary(this.name, this.target, this.context, this.settings));
		}
	}
	
}
