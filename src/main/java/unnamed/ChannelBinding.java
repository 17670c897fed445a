/*
 * Binds one config node to a capability value and to an extended-mode table. It hands out one
 * pipeline per slot index, which is built on first request and then cached so that later requests
 * for that slot reuse it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ChannelBinding {
   final ArrayValue root;
   final DataTable channel;
   private final Map slotCache;

   public ChannelBinding(ComponentCache cache, ConfigNode node) {
      this.slotCache = new HashMap();
      this.root = SourceFactory.createSingleFromNode(
         cache, node, MibObjectRegistry.capInuEsConfigAmeCapability
      );
      this.channel = cache.getOrCreateTableFor(
         TableRadioObjectKey.of(node, MibObjectRegistry.inuEsConfigTCExtendedMode)
      );
   }

   public final ArrayValue getRoot() {
      return this.root;
   }

   /**
    * Two calls with the same index return the pipeline of the same holder, which was built from
    * this binding and that index.
    */
   public final ArrayValue getSlot(int as) {
      ChannelPipelineHolder mediaDependency;
      if (
         (mediaDependency = (ChannelPipelineHolder) this.slotCache
               .get(IntegerFactory.valueOf(as))) == null
      ) {
         mediaDependency = new ChannelPipelineHolder(this, as);
         this.slotCache.put(IntegerFactory.valueOf(as), mediaDependency);
      }

      return mediaDependency.pipeline;
   }
}
