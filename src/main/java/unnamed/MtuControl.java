/*
 * Read and write access to one boolean on/off setting.
 */
package unnamed;

/**
 * Whether the large packet size (MTU) option of the terminal is on.
 */
public interface MtuControl {
    public boolean isEnabled2();

    public void setEnabled(boolean enabled);
}
