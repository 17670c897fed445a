/*
 * Exposes one protection module's settings to a view, reading its title, summary, keys and card
 * types straight from the module, its group and its primary view. Whether the protection type can
 * be switched is cached in a flag that onInit recomputes from the pair manager. reset returns that
 * flag and isReadOnly returns its negation.
 */
package unnamed;

import wmt.common.framework.CardType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.TerminalModule;

/**
 * Tracks whether the protection of a module can be switched.
 */
public final class ProtectionView extends LifecycleComponent implements ProtectionSettingsModel {

	private final ProtectionPairManager protections;
	private final TerminalModule protection;
	/**
	 * Cached by onInit and false until onInit runs, so the view starts read-only.
	 */
	private boolean enabled = false;
	
	public ProtectionView(final ProtectionPairManager sink, 
		final TerminalModule protection, final Descriptor descriptor){
		super(descriptor);

		//Validate parameters....
		ArgumentChecks.requireAllNonNull(sink, protection);

		this.protections = sink;
		this.protection = protection;
		this.addDependant(protections);
	}

	public ProtectionType getItems2(){
		// The module's component name is the key under which the pair manager holds the protection
		// type.
		return protections.getProtectionType(wmt.common.framework.ContextId.of(protection.getComponentName()));
	}

	public boolean reset(){
		return enabled;
	}

	public boolean isEnabled(){
		return protection.isEnabled();
	}

	/**
	 * The key settings can be changed only while the protection type is switchable.
	 */
	public boolean isReadOnly(){
		return !enabled;
	}

	public boolean isVisible(){
		return protection.isReady();
	}

	public String getText(){
		return protection.getTitle2();
	}

	public String describe(){
		return protection.getSummary2();
	}

	public CardType getComboBoxModel(){
		return protection.getGroup().getCardType();
	}

	public CardType getDefaultValue(){
		return protection.getPrimaryView().getCardType();
	}

	public String onOk(){
		return protection.getGroup().getKey();
	}

	public String hasAllDependantsAvailable(){
		return protection.getPrimaryView().getKey();
	}

	/**
	 * Recomputes whether the protection type of the module is switchable.
	 */
	protected void onInit(){
		boolean enabled = false;
		// enabled stays false when the pair manager is not active, and also when reading the type
		// throws.
		if (this.protections.isActive6()){
			try{
				final ProtectionType type = getItems2();
				assert type != null;
	
				enabled = (type != null) && type.isSwitchable();
			}
			catch (Exception e){
				assert false;
			}
		}
		this.enabled = enabled;
	}
}
