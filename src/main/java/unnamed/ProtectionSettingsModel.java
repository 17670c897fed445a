package unnamed;

/**
 * Model for compound protection settings panels.
 */
public interface ProtectionSettingsModel extends wmt.common.framework.CompoundListener {
    /**
     * Gets the protection type of the model.
     *
     * @return protection type
     */
    wmt.common.framework.ProtectionType getItems2();

    /**
     * Determines whether the panel is at the initial read state.
     *
     * @return true if at the initial read state
     */
    public boolean reset();

    /**
     * Get the panel title text.
     *
     * @return title text
     */
    String getText();

    /**
     * Get the panel description.
     *
     * @return description text
     */
    String describe();

    /**
     * Gets the card type model.
     *
     * @return card type model
     */
    public wmt.common.framework.CardType getComboBoxModel();

    /**
     * Gets the default value for new members.
     *
     * @return default card type
     */
    public wmt.common.framework.CardType getDefaultValue();

    /**
     * Commits current changes to the models.
     *
     * @return failure
     */
    String onOk();

    /**
     * Gets description of a problem.
     *
     * @return problem that prevents the commit operation
     */
    public String hasAllDependantsAvailable();

    /**
     * Determines whether the panel is read-only.
     *
     * @return true if key settings are read-only
     */
    public boolean isReadOnly();

    /**
     * Determines whether the panel is visible.
     *
     * @return true if the panel is visible
     */
    public boolean isVisible();
} // interface ProtectionSettingsModel
