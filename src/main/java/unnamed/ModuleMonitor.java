package unnamed;

import java.awt.EventQueue;

import javax.swing.JOptionPane;

import wmt.common.app.BrandingConfig;
import wmt.common.framework.SoftwareStatus;
import wmt.common.framework.StateListener;

final class ModuleMonitor
{
    RadioSession                    owner;
    private StateListener           listener;

    int                             userChoice;
    SoftwareStatus                  lastModule;
    boolean                         notifying;

    public ModuleMonitor(RadioSession session)
    {
        owner = session;
        // -1 means the user has not been asked yet; otherwise it holds the dialog's answer.
        userChoice = -1;

        listener = new ListenerForwarder(this);
    }

    public final void register()
    {
        owner.owner.sensorModel.addListener(listener);
    }

    public final void unregister()
    {
        owner.owner.sensorModel.removeListener(listener);
    }

    // prompts on the event queue when the module status changes to an unsupported one
    static void checkModule(ModuleMonitor monitor)
    {
        SoftwareStatus status = monitor.owner.owner.sensorModel.getState(monitor.owner.config);
        // Acts only on a change of status, so a status that repeats does not prompt again.
        if(status != monitor.lastModule) {
            monitor.lastModule = status;
            if(!monitor.notifying && status.isIncompatibleWarning()) {
                // The flag is cleared as soon as the prompt is queued, so it blocks only reentrant
                // calls during the queueing, not a second prompt.
                monitor.notifying = true;
                EventQueue.invokeLater(new StateUpdateTask(monitor, status));
                monitor.notifying = false;
            }
        }
    }

    // asks only once; later calls reuse the first answer
    static boolean confirmProceed(ModuleMonitor monitor, SoftwareStatus status)
    {
        if(monitor.userChoice == -1) {
            String message = StringUtils.wrapText("At least one of the modules in the terminal is not supported by this version of software.\n\nUsing this version of software is not recommended and you should not attempt it unless instructed to do so by "
                                                  + BrandingConfig.getCompanyName() + ".", 60);
            // Option 0 is Proceed and Cancel is the default button; closing the dialog returns -1,
            // so the user is asked again next time.
            monitor.userChoice = JOptionPane.showOptionDialog(MainFrame.getInstance(), message, status.getTitle(), 0, 2, null,
                                                              new String[] {"Proceed", "Cancel"}, "Cancel");
        }

        return monitor.userChoice == 0;
    }

    static void applyChoice(ModuleMonitor monitor, boolean accepted)
    {
        // Forces the load (the warning came while loading) or the activation past the incompatible
        // module; the reply is handled as any load start.
        monitor.owner.sendLoadCommand(accepted ? ProfileLoadAction.FORCE_LOAD : ProfileLoadAction.FORCE_ACTIVATE, monitor.owner.loadResponder);
    }

    static void resetState(ModuleMonitor monitor)
    {
        // The user declined: the session is stopped, which aborts the load on the radio.
        monitor.owner.stop();
    }
}
