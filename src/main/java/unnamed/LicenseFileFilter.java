/*
 * Adapts a java.io.FileFilter to Swing file choosers, shown as License Files. Directories are
 * always accepted so the user can browse into them; other files are accepted only when the
 * delegate accepts them.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class LicenseFileFilter extends FileFilter
{
    private final java.io.FileFilter m_delegate;

    public LicenseFileFilter(final java.io.FileFilter delegate)
    {
        m_delegate = delegate;
    }

    public final boolean accept(final File f)
    {
        if(f.isDirectory() || m_delegate.accept(f))
        {
            return true;
        }

        return false;
    }

    public final String getDescription()
    {
        return "License Files";
    }
}
