/*
 * Supplies pairing callbacks for the owner list panel: matches asks the panel whether the two
 * modules cover the protection type, and merge stores the pair.
 */
package wmt.common.components;

import wmt.common.framework.ModuleContext;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.TerminalContext;

final class SwapListener implements PairwiseComparator {

   private ComponentListPanel owner;

   SwapListener(ComponentListPanel owner) {
      this.owner = owner;
   }

   public final void merge(TerminalContext first, TerminalContext second, ProtectionType protectionType) {
      this.owner.componentStore.addPair(first.getRenderer(), second.getRenderer(), protectionType);
      // Runs after the pair is stored, so the owner works from the updated store.
      this.owner.releaseDependants();
   }

   public final boolean matches(ModuleContext first, ModuleContext second, ProtectionType protectionType) {
      return ComponentListPanel.coversType(first, second, protectionType);
   }
}
