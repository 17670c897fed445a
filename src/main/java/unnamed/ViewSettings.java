/*
 * Mutable settings holder. Each setter stores its argument and returns true only when the stored
 * value differs from the old one, and the object setters call Checks.notNull first. Several
 * accessor names differ from the fields they use: getFilter and setFilter handle format,
 * getRateEntry handles filter, getLimit and setLimit handle highlight, and setRate and getBitRate
 * handle limit. setRateEntry also lowers limit to the filter's priority.
 */
package unnamed;

public final class ViewSettings {
	private ExecutionMode mode;
	private String title;
	private boolean enabled;
	private SerialInterfaceType format;
	private boolean visible;
	private DataInterval filter;
	private PortSetting style;
	private EdgeType border;
	private EdgeType highlight;
	private int limit;

	public ViewSettings() {
		this.mode = ExecutionMode.SYNC;
		this.title = "";
		this.enabled = false;
		this.format = SerialInterfaceType.RS422;
		this.visible = true;
		// The filter starts as null, so the first setRateEntry call always reports a change.
		this.filter = null;
		this.style = PortSetting.DEFAULT;
		this.border = EdgeType.falling;
		this.highlight = EdgeType.falling;
		this.limit = 0;
	}

	public final ExecutionMode getType() {
		return this.mode;
	}

	public final boolean setType(ExecutionMode newMode) {
		Checks.notNull(newMode);
		// Values are compared with equals, so an equal but distinct object counts as unchanged
		// even though the new object is still stored.
		boolean modeChanged = this.mode == null || !this.mode.equals(newMode);
		this.mode = newMode;
		return modeChanged;
	}

	public final String getTitle() {
		return this.title;
	}

	public final boolean setTitle(String newTitle) {
		Checks.notNull(newTitle);
		boolean titleChanged = this.title == null || !this.title.equals(newTitle);
		this.title = newTitle;
		return titleChanged;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final boolean setEnabled(boolean isEnabled) {
		boolean stateChanged = this.enabled != isEnabled;
		this.enabled = isEnabled;
		return stateChanged;
	}

	public final SerialInterfaceType getFilter() {
		return this.format;
	}

	public final boolean setFilter(SerialInterfaceType newFormat) {
		Checks.notNull(newFormat);
		boolean formatChanged = this.format == null || !this.format.equals(newFormat);
		this.format = newFormat;
		return formatChanged;
	}

	public final boolean setVisible(boolean isVisible) {
		boolean visibilityChanged = this.visible != isVisible;
		this.visible = isVisible;
		return visibilityChanged;
	}

	public final DataInterval getRateEntry() {
		return this.filter;
	}

	/**
	 * Besides storing the filter, this caps limit at the filter's priority and never raises it.
	 * For example, limit 10 with priority 4 sets limit to 4 and returns true even when the filter
	 * itself is equal; limit 0 with priority 5 leaves limit at 0.
	 */
	public final boolean setRateEntry(DataInterval newFilter) {
		Checks.notNull(newFilter);
		boolean filterChanged = this.filter == null || !this.filter.equals(newFilter);
		this.filter = newFilter;
		boolean limitChanged = this.setRate(Math.min(this.limit, this.filter.getPriority()));
		return filterChanged || limitChanged;
	}

	public final PortSetting getSetting() {
		return this.style;
	}

	public final boolean setSetting(PortSetting newStyle) {
		Checks.notNull(newStyle);
		boolean styleChanged = this.style == null || !this.style.equals(newStyle);
		this.style = newStyle;
		return styleChanged;
	}

	public final EdgeType getProfile() {
		return this.border;
	}

	public final boolean setProfile(EdgeType newBorder) {
		Checks.notNull(newBorder);
		boolean borderChanged = this.border == null || !this.border.equals(newBorder);
		this.border = newBorder;
		return borderChanged;
	}

	public final EdgeType getLimit() {
		return this.highlight;
	}

	public final boolean setLimit(EdgeType newHighlight) {
		Checks.notNull(newHighlight);
		boolean highlightChanged = this.highlight == null || !this.highlight.equals(newHighlight);
		this.highlight = newHighlight;
		return highlightChanged;
	}

	/**
	 * Any int is accepted, negative values included, with no range check.
	 */
	public final boolean setRate(int newLimit) {
		boolean limitChanged = this.limit != newLimit;
		this.limit = newLimit;
		return limitChanged;
	}

	public final int getBitRate() {
		return this.limit;
	}
}
