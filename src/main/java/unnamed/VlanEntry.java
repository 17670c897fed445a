/*
 * Wraps one VLAN membership string setting in a dispatcher, which it returns as its panel. The
 * entry's label is "C" plus the dotted number, and a slot context is derived from the number's
 * first part.
 */
package unnamed;

import wmt.common.framework.ContextId;

public final class VlanEntry implements PanelProvider {
    private final Dispatcher membership;
    
    private final ContextId vlanId;
    private final String label;
    private final StringSetting vlanNode;
    
    public VlanEntry(StateChangeListener rz, DottedNumber vm) {
        membership = new Dispatcher(rz);
        
        // String.valueOf uses the dotted number's toString, so the label is "C" followed by that
        // text.
        label = "C" + String.valueOf(vm);
        vlanNode = new StringSetting("Vlan Membership", MibObjectRegistry.inuEsConfigTCVlanMembership, vm);
        vlanNode.setSilent(false);
        membership.register(vlanNode);
        
        vlanId = extractVlanId(vm);
    }
    
    public final String getLabel() {
        return label;
    }
    
    public final StringSetting getVlanNode() {
        return vlanNode;
    }
    
    // *****************************************************************
    //                           PANEL PROVIDER
    // *****************************************************************
    
    public final Dispatcher createPanel() {
        return membership;
    }
    
    public final boolean isValid() {
        return vlanId == null || label.length() == 0;
    }
    
    // ***********************************************************************
    //                              INTERNALS
    // ***********************************************************************
    
    private static ContextId extractVlanId(DottedNumber validator) {
        // This is the first component
        int id = validator.getPartValue(0);
        return (id < 1 || id > 10) ? null : ContextId.slot(id);
    }
}
