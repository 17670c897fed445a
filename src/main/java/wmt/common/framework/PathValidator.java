package wmt.common.framework;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AtpcController;
import unnamed.NumericParameters;
import unnamed.PeerPolarity;
import unnamed.Preconditions;
import unnamed.ServerType;
import unnamed.SettingsModel;

/**
 * PathValidator keeps certain settings of the sibling cards in a pair from becoming mis-matched.
 */

public final class PathValidator extends LifecycleComponent implements PartDescriptionSource {
	// Status messages to be presented to the user.
	private final List messages = new ArrayList();
	
	// The settings for this object.
	final TerminalModule settings;
	

	// Models for matching settings.
	private ModelHolder localEnd;
	
	private ModelHolder peerEnd;
	
	private PolarityBinder localPolarity;
	
	private PolarityBinder peerPolarity;
	
	private ModelBundle localAtpc;
	
	private ModelBundle peerAtpc;
	
	// Guards against re-entrant evaluation.
	private boolean running = false;
	
	
	/**
	 * @param settings Internal settings pane limits.
	 */
	public PathValidator(Descriptor descriptor, TerminalModule settings) {
		super(descriptor);
		
		Preconditions.check(settings);

		this.settings = settings;
	}
	
	
	/**
	 * Creates the bindings that this object requires.
	 */
	public final void clearRegistrations() {
		// Wait for binder to be ready.
		if (!settings.releaseDependants()) return;
		
		// Attach local and peer primary channels.
		boolean e = localEnd == null && reset();
		
		if (e) localEnd = new ModelHolder(this, ServerType.PRIMARY);
		
		e = peerEnd == null && onOk();
		
		if (e) peerEnd = new ModelHolder(this, ServerType.SECONDARY);
		
		// Attach local and peer secondary channels.
		e = localPolarity == null && releaseDependants();
		
		if (e) localPolarity = new PolarityBinder(this, ServerType.PRIMARY);
		
		e = peerPolarity == null && notifyManager();
		
		if (e) peerPolarity = new PolarityBinder(this, ServerType.SECONDARY);
		
		e = localAtpc == null && hasAllDependantsAvailable();
		
		if (e) localAtpc = new ModelBundle(this, ServerType.PRIMARY);
		
		e = peerAtpc == null && hasPeerAtpc();
		
		if (e) peerAtpc = new ModelBundle(this, ServerType.SECONDARY);
	}
	
	
	protected final void onInit() {
		String[] f = evaluate();
		
		if (f != null) addWarnings(f);
	}
	
	
	protected final void onEvent(ChangeSet diffs) {
		String[] f = evaluate();
		
		if (f != null) notifyUpdate();
	}
	
	
	/**
	 * The primary side qualifies only when it is enabled and its card reports ring or link.
	 */
	private boolean reset() {
		return settings.isPrimaryEnabled() && isSupported(settings.getGroup());
	}
	
	private boolean onOk() {
		return settings.isSecondaryEnabled() && isSupported(settings.getPrimaryView());
	}
	
	private static boolean isSupported(Element2 p) {
		CardType c = p.getConfig();
		
		return c.isRingOrLink();
	}
	
	private boolean hasAllDependantsAvailable() {
		return settings.isPrimaryEnabled() && isGroupMember(settings.getGroup());
	}
	
	private boolean hasPeerAtpc() {
		return settings.isSecondaryEnabled() && isGroupMember(settings.getPrimaryView());
	}
	
	private boolean releaseDependants() {
		return settings.isPrimaryEnabled() && isTypeD(settings.getGroup());
	}
	
	private boolean notifyManager() {
		return settings.isSecondaryEnabled() && isTypeD(settings.getPrimaryView());
	}
	
	/**
	 * Only the DAC_155OM card type qualifies for the ATPC bundle.
	 */
	private static boolean isGroupMember(Element2 p) {
		if (p.getConfig() == CardType.DAC_155OM) return true;
		
		return false;
	}
	
	private static boolean isTypeD(Element2 p) {
		if (p.getConfig() == CardType.DAC) return true;
		
		return false;
	}
	
	
	/**
	 * Internal method evaluates each setting and matches conflicts.
	 */
	private synchronized String[] evaluate() {
		// Stop here if already running or the settings are not ready.
		if (running || !settings.releaseDependants()) return null;

		// The running flag stops re-entry while changes made to the peer trigger further events;
		// it is set inside a synchronized method.
		running = true;

		try {
		// Messages describe only the current pass.
		messages.clear();
		
		// If card pair is not protected, check the card connections in the 1+0 configuration.
		if (!(reset() && onOk())) {
			// Match the pair of tributary settings.
			if (releaseDependants() && notifyManager()) {
				assert localPolarity != null && peerPolarity != null;
				
				applyPair(localPolarity.getTarget(), peerPolarity.getTarget());
			} else if (hasAllDependantsAvailable() && hasPeerAtpc()) {
				assert localAtpc != null && peerAtpc != null;
				
				ProtectionType path = getComboBoxModel();
				
				// Matching for the ATPC bundle happens only on tributary always-on or Y-cable
				// paths.
				boolean b = path == ProtectionType.TRIBUTARY_ALWAYS_ON || path == ProtectionType.TRIBUTARY_Y_CABLE;

				if (b) {
					applyPair(localAtpc.getFirst(), peerAtpc.getFirst());
					
					applyPair(localAtpc.getSecond(), peerAtpc.getSecond());
					
					applyPair(localAtpc.getThird(), peerAtpc.getThird());
				}
			}
		} else {
			assert localEnd != null && peerEnd != null;
			
			// Otherwise, check the card pair in the protected configuration.
			ProtectionType path = getComboBoxModel();
		
			assert path != null;
			
			// If nodes are supported the match each pair of settings.
			if (isProtectedOrRing(path) && localEnd.getShelfModel().onOk() && peerEnd.getShelfModel().onOk()) {
				// Apply the radio spacing.
				matchSpacing();
			
				// Apply the frequencies.
				matchFrequency();
			}
			
			// Event settings are matched on every path type, whatever the shelf, alarm or slot
			// support.
			applyPair(localEnd.getEventModel(), peerEnd.getEventModel());

			// Apply the tx power and mute if the nodes are supported.
			if (isProtectedOrRing(path) && localEnd.getAlarmModel().isActive() && peerEnd.getAlarmModel().isActive())
			{
				matchPower();
			
				// Apply the tx mute state.
				matchMute();
			}
			
			// Apply the ATPC settings if the path and both slots support them.
			AtpcController localAtpc = localEnd.getSlotModel();
			
			AtpcController peerAtpc = peerEnd.getSlotModel();
			
			// Both slots must report support and readiness before any ATPC setting is copied.
			if (isProtectedOrRing(path) && localAtpc.getItems2() && peerAtpc.getItems2() && localAtpc.reset() && peerAtpc.reset()) {
				matchAtpcEnabled();
			
				// The power limits and fade margin are copied only when ATPC is enabled on the
				// local side, after the enabled state itself has been matched.
				if (localAtpc.onOk()) {
					matchAtpcMaxPower();

					matchAtpcMinPower();

					matchAtpcFadeMargin();
				}
			}
			
			// Polarity is copied only on hot-standby or space paths where both ports are
			// connected.
			if (path.isHotStandbyOrSpace() && localEnd.getPortModel().isConnected() && peerEnd.getPortModel().isConnected())
			{
				matchPolarity();
			}
		}
		
		String[] output = null;
		
		// A null result means nothing was changed, and callers take it as a sign that no update is
		// needed.
		if (!messages.isEmpty()) output = MessageFormatter.format(settings.getRenderer(), messages);	
		
		return output;
		} finally {
			// The flag is cleared in a finally block, so an exception raised during matching
			// does not leave the validator disabled.
			running = false;
		}
	}
	
	
	private void applyPair(
		NameResolver local,
		NameResolver peer)
	{
		// Apply the particular pair.
		try {
			// The resolver reports each setting it changed; every name becomes a success message.
			String[] messages = local.listNames(peer, getComboBoxModel());
			
			if (messages != null && messages.length > 0) {
				for (int i = 0; i < messages.length; i++) recordMatch(messages[i]);
			}
		} catch (MatchException e) {
			// Report any errors.
			recordMismatch(e.getSettingName());
		}
	}
	
	
	/**
	 * Sets the peer port polarity to match the local port polarity.
	 */
	private void matchPolarity() {
		// Extract the polarity from the local port.
		PeerPolarity localPolarity = localEnd.getPortModel().getItems2();

		// If the peer port's polarity is different from the local port.
		if (!localPolarity.equals(peerEnd.getPortModel().getItems2())) {
			try {
				// Then apply the local polarity to the peer port.
				peerEnd.getPortModel().setSelected(localPolarity);
				
				// Report success.
				recordMatch("Peer Polarity");
			} catch (Exception e) {
				// Report failure.
				recordMismatch("Peer Polarity");
			}
		}
	}
	
	
	/**
	 * The isProtectedOrRing method returns true for hot standby and space diversity paths.
	 */
	private static boolean isProtectedOrRing(ProtectionType id) {
		// Ring path types are not included here, so those settings are not copied on ring paths.
		if (id.equals(ProtectionType.HOT_STANDBY) || id.equals(ProtectionType.SPACE_DIVERSITY)) return true;
		
		// Otherwise, return false.
		return false;
	}
	
	
	/**
	 * The matchSpacing method synchronizes the tx/rx spacing from the local view to the
	 *  peer view.
	 */
	private void matchSpacing() {
		// Extract the local tx/rx spacing and store it.
		BigDecimal localSpacing = localEnd.getShelfModel().getTxRxSpacing();
		
		// If the peer view's spacing is different from the local.
		NumericParameters peerRadios = peerEnd.getShelfModel();
	
		// The comparison uses BigDecimal.equals, which also compares scale, so 1.0 and 1.00 count
		// as different and trigger a copy.
		if (!localSpacing.equals(peerRadios.getTxRxSpacing())) {
			try {
				// Apply the local spacing to the peer model and report success.
				peerRadios.setTxRxSpacing(localSpacing);
		
				recordMatch("Tx/Rx spacing");
			} catch (Exception e) {
				// Report failure.
				recordMismatch("Tx/Rx spacing");
			}
		}
	}
	
	
	/**
	 * The matchFrequency method synchronizes the tx frequency from the local view to the peer
	 * view.
	 */
	private void matchFrequency() {
		// Extract the local frequency.
		BigDecimal localFrequency = localEnd.getShelfModel().getTxFrequency();
			
			// If the peer view's frequency is different from the local.
			NumericParameters peerRadio = peerEnd.getShelfModel();

			if (!localFrequency.equals(peerRadio.getTxFrequency()))
			{
				try {
					// Apply the local frequency to the peer model.
					peerRadio.setTxFrequency(localFrequency);
					
					// Report success.
					recordMatch("Tx frequency");
				} catch (Exception e) {
					// Report failure.
					recordMismatch("Tx frequency");
				}
		}
	}
	
	
	/**
	 * The matchPower method synchronizes the tx power from the local view to the peer view.
	 */
	private void matchPower() {
		// Extract the local power.
		BigDecimal localPower = localEnd.getAlarmModel().getThreshold();
		
		// If the peer view's power is different from the local.
		SettingsModel peerAlarm = peerEnd.getAlarmModel();

		if (!peerAlarm.getThreshold().equals(localPower))
		{
			try {
				// Apply the local power to the peer model.
				peerAlarm.setThreshold(localPower);
				
				// Report success.
				recordMatch("Tx power");
			} catch (Exception e) {
				// Report failure.
				recordMismatch("Tx power");
			}
		}
	}
	
	private void matchMute() {
		// Extract the local mute state.
		boolean localPower = localEnd.getAlarmModel().isEnabled();
		
		// If the peer view's mute state is different from the local.
		SettingsModel peerAlarm = peerEnd.getAlarmModel();

		if (peerAlarm.isEnabled() != localPower)
		{
			try {
				// Apply the local mute state to the peer model.
				peerAlarm.setEnabled(localPower);
				
				// Report success.
				recordMatch("Factory Tx Mute");
			} catch (Exception e) {
				// Report failure.
				recordMismatch("Factory Tx Mute");
			}
		}
	}
	
	
	/**
	 * The matchAtpcEnabled method synchronizes the ATPC enabled state from the local view to the peer
	 * view.
	 */
	private void matchAtpcEnabled() {
		// Extract the local enabled state.
		boolean localState = localEnd.getSlotModel().onOk();
			
			// If the peer view's state is different from the local.
			AtpcController peerAtpc = peerEnd.getSlotModel();

			if (peerAtpc.onOk() != localState)
			{
				try {
					// Apply the local state to the peer model.
					peerAtpc.setPowerOn(localState);
				
					// Report success.
					recordMatch("ATPC enabled state");
				} catch (Exception e) {
					// Report failure.
					recordMismatch("ATPC enabled state");
				}
		}
	}
	
	
	/**
	 * The matchAtpcMaxPower method synchronizes the maximum power from the local view to the peer view.
	 */
	private void matchAtpcMaxPower() {
		// Extract the local maximum power.
		BigDecimal localPower = localEnd.getSlotModel().describe();
		
		// If the peer view's maximum power is different from the local.
		AtpcController peerAtpc = peerEnd.getSlotModel();

		if (!peerAtpc.describe().equals(localPower))
		{
			try {
				// Apply the local maximum power to the peer model.
				peerAtpc.setMaxPower(localPower);
			
				// Report success.
				recordMatch("ATPC maximum power");
			} catch (Exception e) {
				// Report failure.
				recordMismatch("ATPC maximum power");
			}
		}
	}

	
	/**
	 * The matchAtpcMinPower method synchronizes the minimum power from the local view to the peer view.
	 */
	private void matchAtpcMinPower() {
		// Extract the local minimum power.
		BigDecimal localPower = localEnd.getSlotModel().getMinPower();
		
		// If the peer view's minimum power is different from the local.
		AtpcController peerAtpc = peerEnd.getSlotModel();

		if (!peerAtpc.getMinPower().equals(localPower))
		{
			try {
				// Apply the local minimum power to the peer model.
				peerAtpc.setMinPower(localPower);
			
				// Report success.
				recordMatch("ATPC minimum power");
			} catch (Exception e) {
				// Report failure.
				recordMismatch("ATPC minimum power");
			}
		}
	}
	
	
	/**
	 * The matchAtpcFadeMargin method synchronizes the fade margin from the local view to the peer view.
	 */
	private void matchAtpcFadeMargin() {
		// Extract the local fade margin and store it.
		BigDecimal localFadeMargin = localEnd.getSlotModel().getText();
	
		AtpcController peerAtpc = peerEnd.getSlotModel();

		if (!peerAtpc.getText().equals(localFadeMargin))
		{
			try {
				// Apply the local fade margin to the peer model.
				peerAtpc.setFadeMargin(localFadeMargin);
			
				// Report success.
				recordMatch("ATPC target fade margin");
			} catch (Exception e) {
				// Report failure.
				recordMismatch("ATPC target fade margin");
			}
		}
	}
	
	
	/**
	 * The recordMatch method reports that the named setting on both sides was set to match.
	 */
	private void recordMatch(String settingName) {
		Preconditions.check(settingName);
		
		// Extract the path type.
		ProtectionType pathType = getComboBoxModel();
		
		// Build match feedback.
		StringBuffer success = new StringBuffer();
		
		// For example: "Set <primary label> path and <secondary label> path Tx power to match for
		// protected configuration".
		success.append("Set ");
		success.append(pathName(pathType));
		success.append(" and ");
		success.append(pathNameAlt(pathType));
		success.append(" ");
		success.append(settingName);
		success.append(" to match for ");
		success.append(configLabel(pathType));
		
		// Store the message.
		messages.add(success.toString());
	}
	
	
	/**
	 * The recordMismatch method reports that the named setting could not be matched.
	 */
	private void recordMismatch(String settingName) {
		Preconditions.check(settingName);
		
		// Build match failure feedback w/ setting name.
		ProtectionType available = getComboBoxModel();
		
		StringBuffer fail = new StringBuffer();
				
		// The setting name appears twice, for example: "Failed to match B path Tx power to A path
		// Tx power for ring configuration".
		fail.append("Failed to match ");
		fail.append(pathNameAlt(available));
		fail.append(" ");
		fail.append(settingName);
		fail.append(" to ");
		fail.append(pathName(available));
		fail.append(" ");
		fail.append(settingName);
		fail.append(" for ");
		fail.append(configLabel(available));
		
		// Store the message.
		messages.add(fail.toString());
	}
	
	
	/**
	 * Builds a name for the primary side. 
	 */
	private static String pathName(ProtectionType pathType) {
		if (pathType == null) {
			assert false;
			
			// With assertions off, a null path type degrades to the generic word "path" rather
			// than throwing an exception.
			return "path";
		}
		
		return new StringBuffer().append(pathType.getPrimarySideLabel()).append(" path").toString();
	}
	
	
	/**
	 * Builds a name for the secondary side. 
	 */
	private static String pathNameAlt(ProtectionType pathType) {
		if (pathType == null) {
			assert false;
			
			return "path";
		}
		
		return new StringBuffer().append(pathType.getSecondarySideLabel()).append(" path").toString();
	}
	
	
	/**
	 * The configLabel method converts the path type to one of two labels.
	 */
	private static String configLabel(ProtectionType pathType) {
		String description;
		
		// If the path is a ring.
		if (pathType.isRingType()) {
			// Then return ring.
			description = "ring configuration";
		} else {
			// Otherwise, return protected.
			description = "protected configuration";
		}

		return description;
	}
	
	
	private ProtectionType getComboBoxModel() {
		// All messages and matching decisions read the path currently selected in the settings at
		// the time of the call.
		return settings.getSelectedPath();
	}
}
