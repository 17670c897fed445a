/*
 * Saves a helpdesk data export to the log directory and then asks a module to reset, tracking
 * progress in a three-state machine that the UI reads through getIcon, getComboBoxModel and
 * describe. run, or beginReset, which first records the target module, starts the export and
 * enters SAVING. When the export component fires its event, onEvent writes the data to a
 * timestamped .dat file, enters RESETTING and starts the reset module on the target. When the
 * reset module reports it has finished, the state returns to INACTIVE with a status text and an
 * optional warning icon.
 */
package wmt.common.components;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.ComponentSetView;
import unnamed.Exportable;
import unnamed.Icons;
import unnamed.ImageLoader;
import unnamed.LogDirectory;
import unnamed.SensorRequest;

import wmt.common.app.BrandingConfig;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.PhysicalComponent;

public final class HelpdeskSaver extends LifecycleComponent implements Runnable {

    /**
     * SAVING lasts while the export runs, RESETTING after the file is written and the reset sent,
     * and INACTIVE otherwise.
     */
    private static final int INACTIVE = 0;
    private static final int SAVING = 1;
    private static final int RESETTING = 2;

    private final ComponentSetView device;
    private final Exportable dataModel;
    private final SensorRequest resetModule;

    private File savedFile;
    private Icon icon = null;
    private String status = "Ready to start";

    private int state;
    private boolean pending5 = false;
    private boolean saveFailed = false;

    private PhysicalComponent target;

    /**
     * The casts require the data model and reset module to implement ActivityReporter and
     * ConnectionHandler, and the view to implement ConnectionHandler; otherwise construction fails
     * with ClassCastException.
     */
    public HelpdeskSaver(ComponentSetView componentsPanel, Exportable dataSave, SensorRequest resetModematteInfoDialog, Descriptor env) {
        super(env);
        device = componentsPanel;
        dataModel = dataSave;
        resetModule = resetModematteInfoDialog;
        addChild((ActivityReporter) dataModel);
        addChild((ActivityReporter) resetModule);

        addDependant((ConnectionHandler) dataModel);
        addDependant((ConnectionHandler) resetModule);
        addDependant((ConnectionHandler) device);
    }

    public List getItems2() {
        List list = new ArrayList<>();
        PhysicalComponent[] items = device.getText();
        for (int i = 0; i < items.length; i++) {
            list.add(items[i]);
        }
        return list;
    }

    /**
     * The save runs at once on the calling thread. The reset itself only follows when the export's
     * event later reaches onEvent.
     */
    public void beginReset(PhysicalComponent item) {
        pending5 = false;
        target = item;
        run();
    }

    public boolean reset() {
        return resetModule.clearRegistrations();
    }

    public boolean onOk() {
        return state == SAVING;
    }

    /**
     * Going back to INACTIVE makes onEvent ignore the export's later events, so no file is written
     * and no reset is sent.
     */
    public void cancelSave() {
        if (state == SAVING) {
            state = INACTIVE;
            dataModel.startExport();
        }
    }

    public void run() {
        state = SAVING;
        setStatus(null, "Saving Helpdesk Data File");
        dataModel.startExport();
        notifyUpdate();
    }

    public boolean hasAllDependantsAvailable() {
        // True only while SAVING or RESETTING, that is, while a job is in progress.
        return !(state != SAVING && state != RESETTING);
    }

    public Icon getIcon() {
        return icon;
    }

    public String getComboBoxModel() {
        return status;
    }

    private void setStatus(Icon icon, String status) {
        this.icon = icon;
        this.status = status;
    }

    /**
     * Empty while saving. Gives the failure text if the export reports onOk() or the file write
     * threw. Otherwise gives the saved path, even while the reset is still pending.
     */
    public String describe() {
        if (state == SAVING) {
            return "";
        }
        if (dataModel.onOk() || saveFailed) {
            return "Unable to save Helpdesk Data File.";
        }
        return "Helpdesk Data File saved as:\n" + savedFile + "\n\n" +
                "This should be sent to a " + BrandingConfig.getCompanyName() + " Helpdesk (See Help > Customer Support for contact information).";
    }

    protected void onEvent(Attributes2 evt) {
        if (evt.getSource() == dataModel) {
            // Only an export event that arrives while saving, with describe() false, moves the job
            // on; any other export event is ignored.
            if (state == SAVING && !dataModel.describe()) {
                File logDirectory = LogDirectory.getLogDirectory();
                // Dots separate the time fields so that the file name contains no colons.
                DateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH.mm.ss");
                String filename = "Helpdesk Data File " + dateFormat.format(new Date(System.currentTimeMillis())) + ".dat";
                savedFile = new File(logDirectory, filename).getAbsoluteFile();
                try {
                    FileOutputStream out = new FileOutputStream(savedFile.getAbsolutePath());
                    dataModel.writeTo(out);
                    out.close();
                } catch (IOException ioex) {
                    // A failed write only sets saveFailed; the reset is still sent, and describe()
                    // later reports the failure.
                    ioex.printStackTrace();
                    saveFailed = true;
                }
                state = RESETTING;
                setStatus(null, "Reset sent, waiting for response");
                resetModule.start(target);
                notifyUpdate();
            }
        } else if (evt.getSource() == resetModule && state == RESETTING) {
            // Nothing changes while reset() stays true. Once it is false, onOk() selects a warning
            // outcome and hasAllDependantsAvailable() separates an unsupported reset from a failed
            // one.
            if (!resetModule.reset()) {
                state = INACTIVE;
                if (resetModule.onOk()) {
                    ImageLoader imageLoader = Icons.warning24Icon;
                    ImageIcon icon = imageLoader.loadIcon(this, false);
                    if (resetModule.hasAllDependantsAvailable()) {
                        setStatus(icon, "The module does not support software reset.");
                    } else {
                        setStatus(icon, "Reset failed.");
                    }
                } else {
                    setStatus(null, "Reset successful. The module may take a few minutes to restart.");
                }
                notifyUpdate();
            }
        }
    }
}
