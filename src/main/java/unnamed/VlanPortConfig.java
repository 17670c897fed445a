/*
 * Describes one VLAN port as an immutable value of context, key and port index, and turns it into
 * a TableRadioObjectKey operation through createOp. The two factories differ only in the index:
 * create uses 0, which marks a single entry, and createIndexed takes a non-zero index. Equality
 * depends only on context and key.
 */
package unnamed;

import wmt.common.framework.ContextId;

public final class VlanPortConfig implements VlanPort {
   private final ContextId context;
   private final ProfileKey vlanPort;
   private final int portIndex;
   private final boolean tagged;
   private final boolean untagged;

   public static VlanPortConfig create(ContextId context, ProfileKey vlanPort) {
      return new VlanPortConfig(context, vlanPort, 0, false, false);
   }

   /**
    * The non-zero index is checked only when assertions are enabled; an index of 0 would make
    * isSingle true.
    */
   public static VlanPortConfig createIndexed(ContextId context, ProfileKey vlanPort, int portIndex) {
      assert portIndex != 0;
      return new VlanPortConfig(context, vlanPort, portIndex, false, false);
   }

   public final TableRadioObjectKey createOp() {
      // Wraps the key in a one-element array and passes it with the index and both flags.
      return TableRadioObjectKey.forKeyFlags(this.context, new ProfileKey[] { this.vlanPort}, this.portIndex, this.tagged, this.untagged);
   }

   private VlanPortConfig(ContextId context, ProfileKey vlanPort, int portIndex, boolean tagged, boolean untagged) {
      this.context = context;
      this.vlanPort = vlanPort;
      this.portIndex = portIndex;
      this.tagged = false;
      this.untagged = false;
   }

   public final ProfileKey getDefinition() {
      return this.vlanPort;
   }

   public final DottedNumber getInstance() {
      // Always returns a new DottedNumber(0), whatever the index.
      return new DottedNumber(0);
   }

   public final int getOffset() {
      return this.portIndex;
   }

   public final boolean isReadOnly() {
      return this.tagged;
   }

   public final boolean isSingle() {
      return this.portIndex == 0;
   }

   public final SlotContext getSource() {
      // The source always passes true to fromDescriptor, while getTarget and getPort pass the
      // untagged flag instead.
      return SlotContext.fromDescriptor(this.context, true);
   }

   public final SlotContext getTarget() {
      return SlotContext.fromDescriptor(this.context, this.untagged);
   }

   public final boolean isReversed() {
      return this.untagged;
   }

   public final SlotContext getPort() {
      return this.getTarget();
   }

   public final ProfileKey getKey() {
      return this.vlanPort;
   }

   public final ProfileKey getVlanId() {
      return this.vlanPort;
   }

   public final boolean equals(Object other) {
      // portIndex is ignored, so an indexed and an unindexed config for the same context and key
      // are equal; hashCode uses the same two fields.
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         VlanPortConfig that = (VlanPortConfig) other;
         if (!this.context.equals(that.context)) {
            return false;
         } else if (!this.vlanPort.equals(that.vlanPort)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   public final int hashCode() {
      return this.context.hashCode() * 31 + this.vlanPort.hashCode();
   }
}
