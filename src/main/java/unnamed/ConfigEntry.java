package unnamed;

/**
 * One mapping entry made of priority, label, enabled flag and mode.
 */
public final class ConfigEntry implements Cloneable {

	private	static final MappingMode defaultMode = MappingMode.TRANSPARENT_VT;

	private int	priority;
	private String label;
	private boolean enabled;
	private MappingMode mode;

	public ConfigEntry() {
		this(1, "", false, defaultMode);
	}
	 
    /**
     * The priority and enabled arguments are ignored here: every instance starts with priority 1
     * and disabled.
     */
    private ConfigEntry(int priority, String label, boolean enabled, MappingMode mode) {
    	 Preconditions.checkNotNull(label, mode);
    	 this.priority = 1;
    	 this.label = label;
    	 this.enabled = false;
    	 this.mode = mode;
    }

    /**
     * Get the priority value for this object.
     *
     * @return the int priority value
     */
    public final int getPriority() {
         return priority;
   }

    /**
     * Set the priority value 
     *
     * @param priority value to set
     */
    public final void setPriority(int priority) {
         this.priority = priority;
   }

    /**
     * Get the label value for this object.
     *
     * @return the String label value
     */
    public final String getLabel() {
         return label;
   }

    /**
     * Set the label value 
     *
     * @param label value to set
     */
    public final void setLabel(String label) {
    	 // The label must be non-null and at most 128 characters; longer input throws
    	 // ArgumentFormatException.
    	 Preconditions.checkNotNull(label);
    	 if (label.length() > 128)
    		 throw new ArgumentFormatException("Value Must not be > 128");
         this.label = label;
   }

    /**
     * Is this object enabled?
     *
     * @return boolean true iff the object is enabled
     */
    public final boolean isEnabled() {
         return enabled;
   }

    /**
     * Enables/disables this object.
     *
     * @param enabled true iff the object is enabled
     */
    public final void setEnabled(boolean enabled) {
         this.enabled = enabled;
   }

    /**
     * The mapping mode for this object.
     *
     * @return MappingMode
     */
    public final MappingMode getMode() {
         return mode;
   }

    /**
     * Sets the mapping mode for this object.
     *
     * @param mode MappingMode to set
     */
    public final void setMode(MappingMode mode) {
         this.mode = mode;
   }

    /**
     * super.clone already copies every field. Copying the label again through setLabel also
     * re-runs its null and length checks.
     */
    public final Object clone() throws CloneNotSupportedException {
         ConfigEntry copy = (ConfigEntry) super.clone();
         copy.setPriority(priority);
         copy.setLabel(label);
         copy.setEnabled(enabled);
         copy.setMode(mode);
         return copy;
   }
}
