/*
 * Four fixed display states, each with a title, icon file name and tooltip. NONE has no tooltip,
 * and both raising states share the same tooltip text; getComponents lists them in declaration
 * order.
 */
package wmt.common.framework;

/**
 * Event display state.
 */
public final class EventState extends StatusBase {
	
	public static final EventState NONE = new EventState("None","state_null16.gif",null);
	public static final EventState CLEARING = new EventState("Clearing","state_lowered16.gif","Event was lowered");
	public static final EventState RAISING = new EventState("Raising","state_raised16.gif","Event is active");
	public static final EventState RAISING_AND_ACTIVE = new EventState("Raising and Active","state_active16.gif","Event is active");

	private EventState(String text, String iconName, String tip) {
		super(text, iconName, tip);
	}

	
	protected final Displayable[] getComponents() {
		return new Displayable[]{NONE,CLEARING,RAISING,RAISING_AND_ACTIVE};
	}
}
