/*
 * Compound listener that also exposes a boolean through getItems2.
 */
package unnamed;

/**
 * ParameterCheck.java
 * 
 */
public interface ParameterCheck extends wmt.common.framework.CompoundListener {

    public boolean getItems2();
}
