package unnamed;

/**
 * An entry of the terminal's protection configuration, such as a protected pair.
 */
public interface ProtectionItem {
}
