package unnamed;

/**
 * Whether the large packet size (MTU) option of the terminal is on.
 */
public interface MtuControl {
    public boolean isEnabled();

    public void setEnabled(boolean enabled);
}
