/*
 * Dialog holding only a progress bar, sized once by pack; callers drive the package-visible
 * loadingBar field directly.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * Shows how far the loading of the components has gone.
 */
final class LoadProgressDialog extends JDialog {
    final JProgressBar loadingBar = new JProgressBar();

    LoadProgressDialog() {
        getContentPane().add(this.loadingBar, BorderLayout.CENTER);
        pack();
    }
}
