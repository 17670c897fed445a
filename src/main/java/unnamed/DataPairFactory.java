/*
 * Fetches the terminal's unit-type and slot-count values from the cache, creating them if needed,
 * and combines them into one composite value computed by ModelLookupFunction.
 */
package unnamed;

public final class DataPairFactory {
  public static ArrayValue createPair(final ComponentCache cache) {

    ArrayValue types = cache.getOrCreateValue(BoundInstance.ofDefault(wmt.common.framework.ContextId.TERMINAL, MibObjectRegistry.mfgDetailsInfoUnitType));
    ArrayValue slots = cache.getOrCreateValue(BoundInstance.ofDefault(wmt.common.framework.ContextId.TERMINAL, MibObjectRegistry.slotConfigNumberOfSlots));
    return new CompositeSource4(new ArrayValue[] {types, slots}, new ModelLookupFunction());
  }
}
