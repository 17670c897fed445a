/*
 * Supplies a fixed white color and no widget code, getWidget returning null.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.ColorCode;

public final class DefaultStyle implements ColorProvider {

    public final Color getColor() {
        return Color.white;
    }

    public final ColorCode getWidget() {
        return null;
    }

}
