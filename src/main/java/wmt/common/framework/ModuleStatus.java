/*
 * A closed set of three module states, each with a title, an icon and a description; the private
 * constructor keeps any others from being made. Color and sizing build on StatusBase, whose equals
 * compares identity.
 */
package wmt.common.framework;

import java.awt.Color;

import unnamed.Icons;
import unnamed.UiTheme;

public final class ModuleStatus extends StatusBase
{
    public static final ModuleStatus ALL_GOOD = new ModuleStatus("It's all good", Icons.ledOffIcon.getResourcePath(), null);
    public static final ModuleStatus INCOMPATIBLE = new ModuleStatus("Incompatible", "incompatible_circuit_type.gif", "This module is incompatible with the bus configuration.");
    public static final ModuleStatus UNAVAILABLE = new ModuleStatus("Unavailable", Icons.probMismatchIcon.getResourcePath(), "This module is not available for circuit configuration because plug-ins " +
            "are missing, not the expected type, or not ready.");

    private ModuleStatus(String title, String resource, String desc)
    {
        super(title, resource, desc);
    }

    /**
     * ALL_GOOD is left out, so StatusBase's preferred size comes from the larger of the
     * INCOMPATIBLE and UNAVAILABLE icons.
     */
    protected final Displayable[] getComponents()
    {
        return new Displayable[] {INCOMPATIBLE, UNAVAILABLE};
    }

    /**
     * ALL_GOOD gets a fixed color, and every other state uses the theme's Warning color.
     */
    public final Color getColor()
    {
        if (equals(ALL_GOOD)) return new Color(14737632);
        return UiTheme.getColor("Warning");
    }
}
