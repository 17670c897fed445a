/*
 * Lists license files from a directory in a two-column table (filename and creation date) and
 * hands the selected file to a DeviceScreenModel. The constructor takes its start directory from
 * the saved preference, or else from install-path fallbacks. setCurrentDirectory switches to a
 * chosen file's parent folder, saves that folder, reloads the list and selects the file. onEvent
 * rebuilds the name filter from the device model and then reloads. licenseFiles is kept parallel
 * to the table rows, so a selected row index points straight into it.
 */
package wmt.common.components;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileSystemView;

import unnamed.DeviceScreenModel;
import unnamed.Preconditions;
import unnamed.LicenseFile;

import wmt.common.app.AppPreferences;
import wmt.common.app.BrandingConfig;
import wmt.common.app.PreferenceKey;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

public final class FileListPanel extends AbstractPortTable implements ComponentContract {
    
    private final DeviceScreenModel fileSystem;
    private File currentDirectory;
    private LicenseFile[] licenseFiles = new LicenseFile[0];
    private LicenceFileFilter fileFilter = null;

    public FileListPanel(Descriptor description, DeviceScreenModel fileSystem) {
        super(description);
        
        Preconditions.checkNotNull(fileSystem);
        
        this.fileSystem = fileSystem;
        
        addDependant((ConnectionHandler)this.fileSystem);
        addChild((ActivityReporter)this.fileSystem);

        File defaultPath = null;
        String path;
        
        // A saved directory is used only if it still exists; otherwise the install paths are
        // tried.
        if (((path = AppPreferences.getSetting(PreferenceKey.licenseDirectoryPath)) != null)) {
            defaultPath = new File(path);

            if (!defaultPath.exists()) {
                defaultPath = null;
            }
        }

        if ((defaultPath == null)) {
            defaultPath = new File("C:\\Program Files\\" + BrandingConfig.getApplicationShortName() + "\\licenses\\");

            // If the licenses subfolder is missing, the application's install folder is used, and
            // that folder is not checked for existence.
            if (!defaultPath.exists()) {
                defaultPath = new File("C:\\Program Files\\" + BrandingConfig.getApplicationShortName() + "\\");
            }
        }
        
        currentDirectory = defaultPath;
        
        addRow("Filename", false, null);
        addRow("Creation Date", false, null);

        // Only one license file can be selected at a time.
        getItems2().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    public FileFilter getFileFilter() {
        return fileFilter;
    }
    
    public File getCurrentDirectory() {
        return currentDirectory;
    }

    public void setCurrentDirectory(File file) {
        Preconditions.checkNotNull(file);

        // The argument must be an existing file, not a directory; its parent folder becomes the
        // current directory.
        if (!file.exists() || !file.isFile()) {
            throw new IllegalArgumentException("File " + file + " does not exist or is not a file!");
        }

        final File newPath = file.getParentFile();

        assert newPath.isDirectory();

        currentDirectory = newPath;
        
        AppPreferences.setValues(PreferenceKey.licenseDirectoryPath, currentDirectory.getAbsolutePath());
        
        // The list is reloaded before selecting, because selectByName searches the newly built
        // rows.
        refreshList();

        selectByName(file.getName());

        notifyUpdate();
    }

    /**
     * True only when getFirstRange gives an index in 0 to rowCount-1, so a negative index or an
     * empty table gives false.
     */
    public boolean reset() {
        return (getFirstRange() >= 0) && (getFirstRange() < getComboBoxModel().getRowCount());
    }
    
    /**
     * Pushes the license at the selected row to the file system model; it throws if no valid row
     * is selected.
     */
    public void clearRegistrations() {
        if (!reset()) {
            throw new IllegalStateException();
        }

        final LicenseFile file = licenseFiles[getFirstRange()];
        
        fileSystem.setPrimaryItem(file);
    }
    
    /**
     * A license is present when the file system model's reset() returns non-null; getSelectedName
     * reads the file name from that same result.
     */
    public boolean hasLicense() {
        return fileSystem.reset() != null;
    }
    
    public String getSelectedName() {
        if (!hasLicense()) {
            throw new IllegalStateException();
        }

        return fileSystem.reset().getFileName();
    }
    
    public String describe() {
        if (!reset()) {
            throw new IllegalStateException();
        }

        final LicenseFile file;
        
        return (file = licenseFiles[getFirstRange()]).getName();
    }

    protected void onEvent(Attributes2 item) {
        // A new filter is built from the name the file system model reports, and the list is then
        // reloaded with it.
        fileFilter = new LicenceFileFilter(fileSystem.getItems2().getName());
        
        refreshList();

        notifyUpdate();
    }

    protected Object getCell(int row, int column) {
        return getCellValue(row, column);
    }

    protected void onOk() {
        assert false;
    }
    
    private void refreshList() {
        releaseDependants();
        
        final List fileNames = new ArrayList();
        File[] files;

        if ((files = listFiles(fileFilter)) != null) {
            for (int i = 0; i < files.length; i++) {
                fileNames.add(new LicenseFile(files[i]));
            }
        }

        // The array is rebuilt in the same order as the rows added below, so array index i matches
        // row i.
        licenseFiles = new LicenseFile[fileNames.size()];

        fileNames.toArray(licenseFiles);

        for(final LicenseFile file : licenseFiles) {
            addRows(new Object[] {
                    file.getFileName(),
                    file.getDate()
            });
        }
        
        // After a reload the first row is selected if there are any rows; for example, three files
        // leave row 0 selected.
        if (getComboBoxModel().getRowCount() > 0) {
            selectRow(0);
        }
    }

    private File[] listFiles(LicenceFileFilter licenceFileFilter) {
        final List fileList = new ArrayList();

        // A null or missing directory yields an empty array rather than null.
        if (((currentDirectory != null) && currentDirectory.exists())) {
            File[] files;
            
            // Passing false to getFiles means hidden files are listed as well.
            files = FileSystemView.getFileSystemView().getFiles(currentDirectory, false);

            for(int i = 0; i < files.length; i++) {
                // A null filter keeps every file; otherwise only the files the filter accepts are
                // kept.
                if (((licenceFileFilter != null) && licenceFileFilter.accept(files[i])) || (licenceFileFilter == null)) {
                    fileList.add(files[i]);
                }
            }

            return ((File[])(File[])fileList.toArray(new File[fileList.size()]));
        } else {
            return new File[0];
        }
    }

    /**
     * Selects the first row whose column-0 filename equals name; if none matches, the selection
     * made by refreshList stays as it is.
     */
    private void selectByName(String name) {
        for (int i = 0; i < getComboBoxModel().getRowCount(); i++) {
            if (getCellValue(i, 0).equals(name)) {
                selectRow(i);

                break;
            }
        }
    }
}
