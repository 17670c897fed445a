/*
 * File chooser filter that shows directories, so the user can browse into them, and files whose
 * names end in .swpack in any letter case.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class SoftwarePackFilter extends FileFilter {

  public boolean accept(final File file) {
    if (file.getName().toLowerCase().endsWith(".swpack") ||
        file.isDirectory()) {
      return true;
    }
    return false;
  }

  public String getDescription() {
    return "Software Pack (*.swpack)";
  }

}
