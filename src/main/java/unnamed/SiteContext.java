/*
 * Holds a name and a site string, starting as "Name" and "Site"; getItems2 returns the name and
 * reset returns the site. Both setters throw ArgumentFormatException for strings longer than 32
 * characters and act only on a real change. A name change fires ContextNameChanged for
 * ContextId.IDU; a site change calls notifyWith(true).
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;

public final class SiteContext extends BaseController
        implements ManagedPanelContract, FrameworkAdapter {

    private String name4;
    private String site;

    public SiteContext(Descriptor type) {
        super(type);
        this.name4 = "Name";
        this.site = "Site";
    }

    public final String getItems2() {
        return this.name4;
    }

    public final void setName2(String name) {
        // A null argument fails here with a NullPointerException.
        if (name.length() > 32) {
            throw new ArgumentFormatException();
        }
        if (!name.equals(this.name4)) {
            this.name4 = name;
            new StringBuffer().append("name = ").append(this.name4).toString();
            fireChange(true, "ContextNameChanged", ContextId.IDU);
        }
    }

    public final String reset() {
        return this.site;
    }

    public final void setSite(String resetLocation) {
        if (resetLocation.length() > 32) {
            throw new ArgumentFormatException();
        }
        if (!resetLocation.equals(this.site)) {
            this.site = resetLocation;
            new StringBuffer().append("site = ").append(this.site).toString();
            notifyWith(true);
        }
    }
}
