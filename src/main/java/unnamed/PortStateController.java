/*
 * Tracks the view mode of each device port by reading and writing connection state in the circuit
 * model. getPortState and setPortState take zero-based ports and add one for the model;
 * describePort and getPortType pass the number through unchanged. onEvent recomputes the allowed
 * modes when the device selection model reports and turns circuit model events into updates.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * PortStateController is responsible for managing view state data for Ports on a Device
 */
public final class PortStateController extends LifecycleComponent implements ManagedPanelContract {
    private final CircuitModel ncc;
    private final DeviceSelectionModel portModel;
    /**
     * Stays empty until the first event from portModel reaches onEvent.
     */
    private ViewMode[] allowedModes = new ViewMode[0];
    private static final ViewMode[] BOTH_MODES = {ViewMode.DATA, ViewMode.NMS};
    private static final ViewMode[] SINGLE_MODE = {ViewMode.DATA};
    private SelectionPanel contextRegistry;

    public PortStateController(CircuitModel ncc, DeviceSelectionModel portModel,
                               SelectionPanel contextRegistry, Descriptor descriptor) {
        super(descriptor);
        Preconditions.check(ncc, portModel);
        this.ncc = ncc;
        this.portModel = portModel;
        this.contextRegistry = contextRegistry;

        addDependant(this.ncc);
        addDependant(this.portModel);
        addDependant(this.contextRegistry);

        addReporter(this.ncc);
        addReporter(this.portModel);
    }
    
    public ViewMode getPortState(String contextID, int port) {
    	// port + 1 converts to the model's one-based numbering; a connection there means NMS,
    	// otherwise DATA.
    	if(ncc.hasConnectionAt(contextID, port+1)) {
    		return ViewMode.NMS;
    	}
    	else {
    		return ViewMode.DATA;
    	}
    }
    public void setPortState(String contextID, int port, ViewMode state) {
    	// Every state other than NMS, DATA included, clears the flag in the model.
    	boolean nccMode = state == ViewMode.NMS;
    	// Batching is switched on before the model write and the explicit notifyUpdate, and off
    	// after both.
    	setBatching(true);
    	ncc.setAuxiliary(contextID, port+1, nccMode);
    	notifyUpdate();
    	setBatching(false);
    }
    
    public ViewMode[] getItems2(){
        // The returned array is one of the static arrays shared by all instances, so callers must
        // not modify it.
        return allowedModes;
    }
    
    public int[] getPortIndices(String contextID) {
        return ncc.getConnectedPortNumbers(contextID);
    }
    
    public String describePort(String contextID, int port) {        
        // Uses the port number unchanged, unlike getPortState; an unconnected port throws before
        // the registry is consulted.
        if(!ncc.hasConnectionAt(contextID, port)) {
            throw new IllegalArgumentException("ContextID "+contextID+" Port "+port+" is not connected to NCC");
        }        
        return contextRegistry.setMessage(contextID).getComponentName() + " Port " + port;
    }
    
    public InterfaceType getPortType(String contextID, int port){
        int nccPortID = ncc.getConnectedPortIndex(contextID, port);
        // Maps model port indices 1 to 6 onto PORT1 to PORT6; any other index, such as 0 or 7,
        // throws.
        switch(nccPortID){
            case 1: return InterfaceType.PORT1;
            case 2: return InterfaceType.PORT2;
            case 3: return InterfaceType.PORT3;
            case 4: return InterfaceType.PORT4;
            case 5: return InterfaceType.PORT5;
            case 6: return InterfaceType.PORT6;
            default: throw new IllegalArgumentException("Unknown NCC Port");
        }
    }

    /**
     * Events from other sources are ignored; a portModel event changes the allowed modes without
     * calling notifyUpdate.
     */
    protected void onEvent(Attributes2 l) {
        if (l.getSource() == portModel) {
            // A module type that carries its own circuits offers only DATA; otherwise both DATA and NMS
            // are offered.
            if(portModel.getItems2().isConnected()) allowedModes = SINGLE_MODE;            
            else allowedModes = BOTH_MODES;
        } else if (l.getSource() == ncc) {
            notifyUpdate();
        }
    }
}
