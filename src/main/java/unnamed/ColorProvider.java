/*
 * Supplies a Color together with the ColorCode widget that goes with it.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.ColorCode;

public interface ColorProvider
{

    public abstract Color getColor();

    public abstract ColorCode getWidget();
}
