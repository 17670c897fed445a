/*
 * Builds the ConfigNode shown for a status element. A null element gives a terminal node; a
 * TerminalModule whose releaseDependants returns true gives a protection node with two children;
 * anything else gives a plain node from the element's renderer and label.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.Element2;
import wmt.common.framework.TerminalModule;

public final class StatusNodeFactory {

    public static ConfigNode createStatusNode(Element2 hasRenderer) {

        if (hasRenderer == null)
            return new ConfigNode(ContextId.TERMINAL, Messages.getText("COMMON_TERMINAL"));

        if (hasRenderer instanceof TerminalModule) {
            TerminalModule module = (TerminalModule)hasRenderer;

            if (module.releaseDependants()) {

                ConfigNode node = new ConfigNode(ContextId.of(hasRenderer.getRenderer()), Messages.getText("COMMON_PROTECTION"));

                // The two children come from the module's group and its primary view, titled by
                // getTitle2 and getSummary2.
                node.addChild(new ConfigNode(ContextId.of(module.getGroup().getRenderer()), module.getTitle2()));

                node.addChild(new ConfigNode(ContextId.of(module.getPrimaryView().getRenderer()), module.getSummary2()));

                return node;
            }

        }

        return new ConfigNode(ContextId.of(hasRenderer.getRenderer()), hasRenderer.getLabel());

    }
}
