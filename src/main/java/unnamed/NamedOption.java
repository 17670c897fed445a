package unnamed;

import wmt.common.framework.Describable;

/**
 * Pairs a label, which toString returns and so string conversion shows, with a code that getText
 * returns.
 */
public final class NamedOption implements Describable {
   private final String label;
   private final String code;

   public NamedOption(String label, String code) {
      this.label = label;
      this.code = code;
   }

   public final String toString() {
      return this.label;
   }

   public final String getText() {
      return this.code;
   }
}
