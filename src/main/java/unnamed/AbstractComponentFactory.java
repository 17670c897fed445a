/*
 * Builds the model objects that a terminal's views and sensors need, choosing one by the ModelId
 * passed to execute. Most models are put together from other models, fetched with send for a named
 * server type (PRIMARY, SECONDARY, PROTECTION or TERMINAL) or with sendDefault without naming one.
 * Several ids depend on one another: the protection diagnostics view pulls in the status sensor
 * and the diagnostics model, and both of those pull in protectionInfoModel. Many branches cast the
 * terminal to TerminalModule or LinkComponent, so they need a terminal of that kind. Any id that
 * is not handled gives null.
 */
package unnamed;

import wmt.common.components.ComponentSelector;
import wmt.common.components.LimitPanelModel;
import wmt.common.components.ModelPairTable;
import wmt.common.components.ModemModel;
import wmt.common.components.ModemSettingsPanel;
import wmt.common.components.PanelFactory;
import wmt.common.components.RadioPanel;
import wmt.common.components.SensorPanel;
import wmt.common.components.TributaryConfigTable;
import wmt.common.components.TributaryTable;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LinkComponent;
import wmt.common.framework.PathValidator;
import wmt.common.framework.TerminalModule;
import wmt.common.sensormodels.AlarmSeverityModel;
import wmt.common.sensormodels.ModemProfileModel;
import wmt.common.sensormodels.ParameterizedModel;
import wmt.common.sensormodels.SeverityValueInterface;
import wmt.radiodist.sensormodels.RadioSensorDataModel;
import wmt.radiodist.sensormodels.ReadyStateModel;
import wmt.radiodist.sensormodels.StateModel;

public abstract class AbstractComponentFactory extends AbstractOperation
{

    public AbstractComponentFactory(ModelSource modelsource, TerminalBinding terminalbinding, ExecutionHook context, HasRenderer hasrenderer, Element2 element2, ComponentRegistry componentregistry)
    {
        super(modelsource, terminalbinding, context, hasrenderer, element2, componentregistry);
    }

    protected ActivityReporter execute(ModelId muid, Descriptor descriptor)
    {
        // Reads the same severity sensor from the primary and the secondary server and joins the
        // two readings in one AlarmSeverityModel.
        if(muid == ModelId.alarmSeveritySensor)
        {
            Descriptor desc = descriptor;
            SeverityValueInterface primarySeverity = (SeverityValueInterface)send(ModelId.alarmSeveritySensor, ServerType.PRIMARY);
            SeverityValueInterface secondarySeverity = (SeverityValueInterface)send(ModelId.alarmSeveritySensor, ServerType.SECONDARY);
            return new AlarmSeverityModel(desc, primarySeverity, secondarySeverity);
        }
        if(muid == ModelId.combinedDiagnosticViewModel)
        {
            Descriptor desc = descriptor;
            // Collects diagnostic views for both sides and the protection view, then the session
            // panel and unit-protection controller from the terminal server; only the session
            // panel's layout is handed on to the DelegatingPanel.
            LabeledComponent primaryView = (LabeledComponent)send(ModelId.diagnosticViewModel, ServerType.PRIMARY);
            LabeledComponent secondaryView = (LabeledComponent)send(ModelId.diagnosticViewModel, ServerType.SECONDARY);
            LabeledComponent protectionView = (LabeledComponent)send(ModelId.protectionDiagnosticsViewModel, ServerType.PROTECTION);
            SessionPanel sessionpanel = (SessionPanel)send(ModelId.terminal, ServerType.TERMINAL);
            IduPartnerController iduPartnerController = (IduPartnerController)send(ModelId.unitProtectionModel, ServerType.TERMINAL);
            return new DelegatingPanel(desc, primaryView, secondaryView, protectionView, sessionpanel.getPanelLayout(), iduPartnerController, getTerminal());
        }
        // A request for the plain diagnostic view here is answered with the combined view built in
        // the branch above.
        if(muid == ModelId.diagnosticViewModel)
            return sendDefault(ModelId.combinedDiagnosticViewModel);
        if(muid == ModelId.linkSynchroniserModel)
        {
            Descriptor desc = descriptor;
            // The instanceof check runs only when assertions are enabled for this class. With
            // assertions off, a terminal that is not a LinkComponent fails instead at the cast
            // below with a ClassCastException.
            if(!assertionsDisabled && !(getTerminal() instanceof LinkComponent))
                throw new AssertionError();
            else
                return new PathValidator(desc, (LinkComponent)getTerminal());
        }
        // The logical component info is the terminal object itself, not a newly built model.
        if(muid == ModelId.logicalComponentInfoModel)
            return getTerminal();
        if(muid == ModelId.modemViewModel)
        {
            Descriptor desc = descriptor;
            // Fetches modem, constraints and profile for the primary and then the secondary side.
            // The selected path is read from the terminal module when the model is built.
            ModuleCapacityControl primaryModem = (ModuleCapacityControl)send(ModelId.modemModel, ServerType.PRIMARY);
            ModemSettingsPanel primarySettings = (ModemSettingsPanel)send(ModelId.modelConstraintsModel, ServerType.PRIMARY);
            ModemProfileModel primaryProfile = (ModemProfileModel)send(ModelId.modemProfileSensor, ServerType.PRIMARY);
            ModuleCapacityControl secondaryModem = (ModuleCapacityControl)send(ModelId.modemModel, ServerType.SECONDARY);
            ModemSettingsPanel secondarySettings = (ModemSettingsPanel)send(ModelId.modelConstraintsModel, ServerType.SECONDARY);
            ModemProfileModel secondaryProfile = (ModemProfileModel)send(ModelId.modemProfileSensor, ServerType.SECONDARY);
            return new ModemModel(desc, primaryModem, primarySettings, primaryProfile, secondaryModem, secondarySettings, secondaryProfile, getTerminalModule().getSelectedPath());
        }
        if(muid == ModelId.problemStatusModel)
        {
            Descriptor desc = descriptor;
            // Asks both servers for the same problem-status id and pairs their results in a
            // DualLink named after the descriptor.
            PartArrayProvider primaryParts = (PartArrayProvider)send(ModelId.problemStatusModel, ServerType.PRIMARY);
            PartArrayProvider secondaryParts = (PartArrayProvider)send(ModelId.problemStatusModel, ServerType.SECONDARY);
            return new DualLink(desc.getName(), primaryParts, secondaryParts, desc);
        }
        if(muid == ModelId.protectionDiagnosticsModel)
        {
            Descriptor desc = descriptor;
            ProtectionView protectionview = (ProtectionView)sendDefault(ModelId.protectionInfoModel);
            // The ready-state model is tied to this operation's address and device and polls at
            // rate 5000.
            ReadyStateModel readystatemodel = new ReadyStateModel(desc, getAddress(), getDevice(), protectionview);
            readystatemodel.setServiceName(desc.getName());
            readystatemodel.setRate(5000);
            // The controller is created before its state panel because the SystemItemPanel holds a
            // reference back to the controller, so the state can only be attached afterwards
            // through setState.
            RadioChannelController radiochannelcontroller = new RadioChannelController(desc, protectionview, readystatemodel);
            radiochannelcontroller.setState(new SystemItemPanel(desc.getName(), getAddress(), getDevice(), radiochannelcontroller));
            return radiochannelcontroller;
        }
        if(muid == ModelId.protectionDiagnosticsStatusSensor)
        {
            Descriptor desc = descriptor;
            ProtectionView protectionview = (ProtectionView)sendDefault(ModelId.protectionInfoModel);
            // The status sensor watches the same protection view as the diagnostics model and
            // polls at rate 4000.
            StateModel statemodel = new StateModel(desc, protectionview, getConfiguration(), getDevice());
            statemodel.setRate(4000);
            return statemodel;
        }
        if(muid == ModelId.protectionDiagnosticsViewModel)
        {
            Descriptor desc = descriptor;
            // Reuses the status sensor and diagnostics model through sendDefault and takes the
            // summary, circuit-type and detected-components models from the terminal server. A new
            // PanelFactory is created on each call.
            ParameterizedModel parameterizedmodel = (ParameterizedModel)sendDefault(ModelId.protectionDiagnosticsStatusSensor);
            RadioChannelController radiochannelcontroller = (RadioChannelController)sendDefault(ModelId.protectionDiagnosticsModel);
            StatusIndicatorModel statusindicatormodel = (StatusIndicatorModel)send(ModelId.problemSummaryModel, ServerType.TERMINAL);
            ModeComponent modecomponent = (ModeComponent)send(ModelId.circuitTypeModel, ServerType.TERMINAL);
            RadioSensorDataModel radiosensordatamodel = (RadioSensorDataModel)send(ModelId.detectedPhysicalComponentsSensor, ServerType.TERMINAL);
            return new SensorPanel(desc, parameterizedmodel, radiochannelcontroller, getTerminalModule(), statusindicatormodel, radiosensordatamodel, new PanelFactory(), modecomponent);
        }
        if(muid == ModelId.protectionInfoModel)
        {
            Descriptor desc = descriptor;
            ProtectionPairManager protectionpairmanager = (ProtectionPairManager)send(ModelId.protectionModel, ServerType.TERMINAL);
            // The cast throws ClassCastException if the terminal is not a TerminalModule.
            TerminalModule terminalModule = (TerminalModule)getTerminal();
            return new ProtectionView(protectionpairmanager, terminalModule, desc);
        }
        if(muid == ModelId.protectionPluginViewModel)
        {
            Descriptor desc = descriptor;
            // Combines the protection status sensor, the protection view, the terminal's logical
            // components and session panel, and the modem view model into one RadioPanel.
            ParameterizedModel parameterizedmodel = (ParameterizedModel)sendDefault(ModelId.protectionDiagnosticsStatusSensor);
            ProtectionView protectionview = (ProtectionView)sendDefault(ModelId.protectionInfoModel);
            SelectionPanel selectionpanel = (SelectionPanel)send(ModelId.logicalComponentsModel, ServerType.TERMINAL);
            SessionPanel sessionpanel = (SessionPanel)send(ModelId.terminal, ServerType.TERMINAL);
            ModemModel modemmodel = (ModemModel)sendDefault(ModelId.modemViewModel);
            return new RadioPanel(desc, protectionview, parameterizedmodel, selectionpanel, sessionpanel, getTerminalModule(), modemmodel);
        }
        if(muid == ModelId.dacSmxPluginViewModel)
        {
            Descriptor desc = descriptor;
            ComponentSelector primarySelector = (ComponentSelector)send(ModelId.tributaryViewModel, ServerType.PRIMARY);
            TributaryConfigTable primaryConfig = (TributaryConfigTable)send(ModelId.busTributaryViewModel, ServerType.PRIMARY);
            ComponentSelector secondarySelector = (ComponentSelector)send(ModelId.tributaryViewModel, ServerType.SECONDARY);
            TributaryConfigTable secondaryConfig = (TributaryConfigTable)send(ModelId.busTributaryViewModel, ServerType.SECONDARY);
            // The constructor takes both selectors first and then both config tables, which is not
            // the order in which they were fetched.
            return new ModelPairTable(primarySelector, secondarySelector, primaryConfig, secondaryConfig, desc);
        }
        if(muid == ModelId.protectionViewModel)
        {
            Descriptor desc = descriptor;
            // Uses the same protection source as protectionInfoModel but builds a LimitPanelModel
            // that takes the terminal module's renderer.
            ProtectionPairManager protectionpairmanager = (ProtectionPairManager)send(ModelId.protectionModel, ServerType.TERMINAL);
            TerminalModule terminalModule = (TerminalModule)getTerminal();
            return new LimitPanelModel(protectionpairmanager, terminalModule.getRenderer(), desc);
        }
        if(muid == ModelId.tributaryProtectionViewModel)
        {
            Descriptor desc = descriptor;
            // Circuit type comes from the terminal server; tributary groups and their status come
            // from each side in turn.
            ModeComponent modecomponent = (ModeComponent)send(ModelId.circuitTypeModel, ServerType.TERMINAL);
            TributaryGroup primaryGroup = (TributaryGroup)send(ModelId.tributaryModel, ServerType.PRIMARY);
            PartArrayProvider primaryStatus = (PartArrayProvider)send(ModelId.tributaryStatusModel, ServerType.PRIMARY);
            TributaryGroup secondaryGroup = (TributaryGroup)send(ModelId.tributaryModel, ServerType.SECONDARY);
            PartArrayProvider secondaryStatus = (PartArrayProvider)send(ModelId.tributaryStatusModel, ServerType.SECONDARY);
            return new TributaryTable(desc, modecomponent, getTerminalModule(), primaryGroup, primaryStatus, secondaryGroup, secondaryStatus);
        }
        else
        {
            // Any id not matched above gives null, so callers must handle a missing model.
            return null;
        }
    }

    /**
     * Shared cast used by several branches; throws ClassCastException when the terminal is not a
     * TerminalModule.
     */
    protected final TerminalModule getTerminalModule()
    {
        return (TerminalModule)getTerminal();
    }

    /**
     * True when assertions are disabled for this class; set once at class load and checked in the
     * link synchroniser branch.
     */
    private static boolean assertionsDisabled;
    private static Class cachedClass;

    /**
     * Resolves this class as the component type of an empty array, caches it, and reads its
     * desired assertion status once.
     */
    static 
    {
        Class type = cachedClass;
        if(type == null)
        {
            AbstractComponentFactory empty[] = new AbstractComponentFactory[0];
            Class arrayClass = empty.getClass();
            cachedClass = type = arrayClass.getComponentType();
        }
        assertionsDisabled = !type.desiredAssertionStatus();
    }
}
