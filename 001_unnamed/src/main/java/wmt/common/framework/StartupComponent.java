package wmt.common.framework;

import javax.swing.JComponent;

/**
 * A plain Swing component; Service makes one, beside a JTree, when it is first loaded, so that the
 * Swing component classes are loaded and set up before the first screen is built.
 */
final class StartupComponent extends JComponent {
}
