/*
 * Holds one named string setting in an ObservedValue and converts it to and from
 * DisplayStringObject instances. Plain string access, listener registration, the silent flag and
 * committing pending values all forward to the binding. Both public constructors start from an
 * empty string, and the one with the boolean also makes the setting silent.
 */
package unnamed;

import wmt.common.framework.ErrorDetail;
import wmt.common.framework.ValidationError;

public final class StringSetting implements ValueBinding {

    private final ObservedValue binding;
    private final String name;
    private final ProfileKey valueType;
    private final DottedNumber validator;
    /**
     * Holds the String class for the binding's type once it has first been looked up.
     */
    private static Class componentClass;

    public StringSetting(String name, ProfileKey profileKey, DottedNumber holder) {
        
        this(name, profileKey, holder, "");
    }

    public StringSetting(String name, ProfileKey profileKey, DottedNumber holder,
            boolean flag) {
        
        this(name, profileKey, holder, "");
        setSilent(true);
    }

    private StringSetting(String name, ProfileKey profileKey, DottedNumber holder,
            String s) {
        this.name = name;
        valueType = profileKey;
        validator = holder;

        // The binding is typed to String, so getCurrentString can cast the stored value.
        binding = new ObservedValue(this,
                (unnamed.StringSetting.componentClass != null ? unnamed.StringSetting.componentClass : (unnamed.StringSetting.componentClass = (new String[0]).getClass().getComponentType()))

                        , s);
    }

    public final void setValue(BaseObject tk) throws ValidationError {
        try {
            binding.setOverride(((DisplayStringObject) tk)
                    .getDisplayString());
        } catch (NullPointerException nullpointerexception) {
            // Only NullPointerException becomes a ValidationError; an argument that is not a
            // DisplayStringObject throws ClassCastException instead. The binding is reverted
            // first, so the error detail reports the value after the revert.
            binding.revert();
            ErrorDetail propertyerror = ErrorDetail.create(name,
                    "Unknown", getCurrentString());
            throw new ValidationError("Decode error", propertyerror);
        }
    }

    public final BaseObject getValue(SlotContext duplicateValues) {
        // A new object is built on each call and filled with the current string, or with an empty
        // one as setDisplayStringOrEmpty allows.
        DisplayStringObject jf = new DisplayStringObject(duplicateValues,
                valueType, validator);
        jf.setDisplayStringOrEmpty(getCurrentString());
        return jf;
    }

    public final String getDescription() {
        return name;
    }

    public final void addItem(StateChangeListener rz) {
        binding.addListener(rz);
    }

    public final void removeItem(StateChangeListener rz) {
        binding.removeListener(rz);
    }

    public final String getCurrentString() {
        return (String) binding.getValue();
    }

    public final void setValue(String s) {
        binding.setValue(s);
    }

    /**
     * Sets the binding's silent flag; isSilent returns that same flag.
     */
    public final void setSilent(boolean flag) {
        binding.setSilent(flag);
    }

    public final boolean isSilent() {
        return binding.isSilent();
    }

    public final void refresh() {
        binding.commitPending();
    }

    public final Object getValue() {
        return getCurrentString();
    }

    public final void setValue(Object obj) {
        // A non-String argument throws ClassCastException.
        setValue((String) obj);
    }

    public final String getName4() {
        return getCurrentString();
    }

    public final String toString() {
        // Gives the name, the validator in brackets and the raw value, e.g. name "port", a
        // validator printing "1.2" and value "eth0" give "port[1.2]=eth0".
        return (new StringBuffer()).append(name).append("[").append(validator)
                .append("]=").append(binding.getValue()).toString();
    }
}
