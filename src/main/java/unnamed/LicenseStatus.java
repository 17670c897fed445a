/*
 * Defines three license states, each with a short name, an icon and a description. getComponents
 * lists them in the order licensed, not licensed, spare.
 */
package unnamed;

import wmt.common.framework.Displayable;
import wmt.common.framework.StatusBase;

public final class LicenseStatus extends StatusBase {

    private LicenseStatus(String name, ImageLoader loader, String description) {
        super(name, loader, description);
    }

    protected Displayable[] getComponents() {
        // A new array is built on every call, so callers may change it without affecting the
        // constants.
        return new Displayable[]{LICENSED, NOT_LICENSED, SPARE};
    }

    public static final LicenseStatus LICENSED = new LicenseStatus("Yes", Icons.tick32Icon, "Licensed");
    public static final LicenseStatus NOT_LICENSED = new LicenseStatus("No", Icons.cross32Icon, "Not licensed");
    public static final LicenseStatus SPARE = new LicenseStatus("-", Icons.dash32Icon, "Spare license");
}
