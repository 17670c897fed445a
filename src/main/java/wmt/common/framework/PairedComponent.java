/*
 * A lifecycle component that registers the source and target models as connection handlers; both
 * must implement ConnectionHandler or the casts throw.
 */
package wmt.common.framework;

import unnamed.InterfaceAddressModel;
import unnamed.RouteTable;

public final class PairedComponent extends LifecycleComponent {

    public PairedComponent(InterfaceAddressModel source, RouteTable target, Descriptor descriptor) {
        super(descriptor);
        this.addHandler((ConnectionHandler) source);
        this.addHandler((ConnectionHandler) target);
    }
}
