/*
 * A single factory method that returns the Swing components to show, built from an Element2
 * context and a ReferenceMap.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.Element2;

/**
 * Builds the components for a view from its context and references.
 */
public interface MenuComponentProvider {
   JComponent[] createComponents(Element2 context, ReferenceMap references);
}
