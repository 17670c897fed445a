package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.ViewContext;

/**
 * Builds the components for a view from its context and references.
 */
public interface ComponentFactory4 {
   JComponent[] createComponents(ViewContext context, ReferenceMap references);
}
