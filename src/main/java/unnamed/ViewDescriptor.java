/*
 * A framework interface exposing one component and one text string.
 */
package unnamed;

import java.awt.Component;

public interface ViewDescriptor extends wmt.common.framework.FrameworkInterface {
    public Component getItems2();

    public String getText();
}
