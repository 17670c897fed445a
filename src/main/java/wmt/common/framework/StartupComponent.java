package wmt.common.framework;

import javax.swing.JComponent;

/**
 * A plain component that Service creates once when it is loaded, so the Swing component classes
 * are loaded before the first screen is built.
 */
final class StartupComponent extends JComponent {
}
