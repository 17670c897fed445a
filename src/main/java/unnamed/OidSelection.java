/*
 * Holds the currently selected MuxMode, which is null until setSelection is first called; each new
 * selection is checked for null and announced through notifyWith(true).
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

public final class OidSelection extends BaseController implements FrameworkHandle {
    private MuxMode selection = null;

    public OidSelection(Descriptor desc) {
        super(desc);
    } 

    public final MuxMode getItems2() {
        return selection;
    }

    public final void setSelection(MuxMode key) {

        Preconditions.checkNotNull(key);   
        this.selection = key;
        notifyWith(true);
    } 
}
