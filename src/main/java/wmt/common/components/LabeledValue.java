package wmt.common.components;

final class LabeledValue {
    private final int value;
    private final String label;
    
    public LabeledValue(int value) {
        this(value, null);
    }
    
    public LabeledValue(int value, String label) {
        this.value = value;
        this.label = label;
    }
    
    public int getValue() {
        return value;
    }
    
    /**
     * Shows e.g. "5 (slow)" with a label, or just "5" without one.
     */
    public String toString() {
        return value + (label != null ? " (" + label + ")" : "");
    }
}
