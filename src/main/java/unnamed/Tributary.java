/*
 * Holds an index, a name of at most 128 characters, a commissioned flag, an impedance, a line
 * length and a line coding, each behind a getter and a setter. The name, impedance and encoding
 * setters enforce their rules, so equals can compare those fields without null checks and clone
 * can copy through the setters.
 */
package unnamed;

import wmt.common.framework.ImpedanceType;
import wmt.common.framework.LineCodingType;

/**
 * Mutable settings holder. equals compares all six fields, and clone copies them into a fresh
 * instance.
 */
public final class Tributary implements Cloneable{

    /**
     * level backs getIndex and setIndex, timeout the line length and policy the encoding; the
     * field names differ from the accessors.
     */
    private int level = 0;
    /**
     * Starts empty, not null, so getName and equals never see null.
     */
    private String label = "";
    private boolean enabled = false;
    private ImpedanceType mode = ImpedanceType.NONE;
    private long timeout = 0;
    private LineCodingType policy = LineCodingType.NONE;

    /**
     * Any int is accepted, negatives included.
     */
    public final void setIndex(int level) {
        this.level = level;
    }
    
    public final int getIndex() {
        return this.level;
    }
    
    public final String getName() {
        return this.label;
    }

    public final void setName(String anotherValue) {
        // Labels longer than 128 characters are rejected, but exactly 128 passes. A null label
        // throws NullPointerException from length().
        if(anotherValue.length() > 128) { throw new ArgumentFormatException(); }
        this.label = anotherValue;
    }
    
    public final boolean isCommissioned() {
        return this.enabled;
    }
    
    public final void setCommissioned(final boolean anotherValue) {
        this.enabled = anotherValue;
    }
    
    public final ImpedanceType getImpedance() {
        return this.mode;
    }

    public final void setImpedance(final ImpedanceType anotherValue) {
        // mode and policy start as NONE and can never become null, which lets equals call equals
        // on them directly.
        if(anotherValue != null) { this.mode = anotherValue; }
        else { throw new NullPointerException(); }
    }
    
    public final long getLineLength() {
        return this.timeout;
    }
    
    /**
     * Any long is accepted; no range is checked.
     */
    public final void setLineLength(final long anotherValue) {
        this.timeout = anotherValue;
    }
    
    public final LineCodingType getEncoding() {
        return this.policy;
    }

    public final void setEncoding(LineCodingType anotherValue) {
        if(anotherValue != null) { this.policy = anotherValue; }
        else { throw new NullPointerException(); }
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test also rejects null before any field is read.
        if(!(obj instanceof Tributary)) { 
            return false; 
        }
        // The same-instance test comes after the type test, so it only saves the field
        // comparisons.
        if(this == obj) { 
            return true; 
        }
        Tributary x = (Tributary) obj;
        // All six fields must match; label uses String.equals, so names that differ only in case
        // are unequal.
        if( x.enabled == this.enabled && x.policy.equals(this.policy) && 
            x.level   == this.level   && x.mode.equals(this.mode)     && 
            x.timeout == this.timeout && x.label.equals(this.label) )
        {
            return true;
        }
        return false;
    }

    @Override
    public final Object clone() {
        // The copy is built with the constructor rather than super.clone, so it starts from the
        // defaults and each field is set below.
        Tributary clone = new Tributary();
        // Primitives copy by value; label, mode and policy end up as shared references.
        clone.level = this.level;
        // The setters re-apply their checks here. The source values already passed them, so these
        // calls never throw.
        clone.setName(this.label);
        clone.setCommissioned(this.enabled);
        clone.setImpedance(this.mode);
        clone.setLineLength(this.timeout);
        clone.setEncoding(this.policy);
        return clone;
    }
    
}
