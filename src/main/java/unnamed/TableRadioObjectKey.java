/*
 * Value key made of a context id and a sorted, duplicate-free set of profile keys, with a delay
 * and notify, sync, one-shot and delayed flags. equals and hashCode cover all seven fields, so
 * keys can be used in hash-based maps. The static factories fill in defaults: forKey and the
 * variants built on it use delay 0 and no flags, ofVarargs uses delay 4000, and forDelayedKey and
 * forNotifyKey each set one flag. The key also creates slot contexts and an item provider for its
 * context.
 */
package unnamed;

import java.util.Arrays;
import java.util.TreeSet;

import wmt.common.framework.ContextId;

public final class TableRadioObjectKey {

    /**
     * Single-key shortcut; like ofArray, it uses the node's type as context, delay 0 and no flags.
     */
    public static TableRadioObjectKey of(ConfigNode node, ProfileKey key) {
        return ofArray(node, new ProfileKey[] {key});
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && this.getClass() == o.getClass()) {
            TableRadioObjectKey rhs = (TableRadioObjectKey) o;
            // The derived delayed flag is compared too, because it also depends on the factory used.
            if (this.delay == rhs.delay
                && this.delayed == rhs.delayed
                && this.notify == rhs.notify
                && this.sync == rhs.sync
                && this.key.equals(rhs.key)
                && Arrays.equals(this.values, rhs.values)
                && this.oneShot == rhs.oneShot)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        int result = this.key.hashCode();
        // Uses the 31-multiplier hash over the same fields equals compares; values are hashed in
        // sorted order, so keys built from the same profile keys in any order hash alike.
        result = 31 * result + this.delay;
        result = 31 * result + (this.notify ? 1 : 0);
        result = 31 * result + (this.sync ? 1 : 0);
        result = 31 * result + (this.oneShot ? 1 : 0);
        result = 31 * result + (this.delayed ? 1 : 0);

        for (int i = 0; i < this.values.length; i++) {
            result = 31 * result + this.values[i].hashCode();
        }
        return result;
    }

    /**
     * Only context, profile keys, delay and notify are printed; sync, one-shot and delayed are
     * left out.
     */
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("TableRadioObjectKey(");
        buffer.append(this.key);

        for (int i = 0; i < this.values.length; i++) {
            buffer.append(",");
            buffer.append(this.values[i]);
        }

        buffer.append("delay=");
        buffer.append(this.delay);
        buffer.append(",notify=");
        buffer.append(this.notify);
        buffer.append(")");
        return buffer.toString();
    }

    public static TableRadioObjectKey ofArray(ConfigNode node, ProfileKey[] values) {
        return forKey(node.getType(), values);
    }

    public static TableRadioObjectKey forKey(ContextId contextId, ProfileKey... values) {
        return new TableRadioObjectKey(contextId, values, 0, false, false, false, false);
    }

    /**
     * Unlike ofArray, this variant uses a delay of 4000 instead of 0.
     */
    public static TableRadioObjectKey ofVarargs(ConfigNode node, ProfileKey... values) {
        return forKeyArray(node.getType(), values, 4000);
    }

    public static TableRadioObjectKey forKeyWithDelay(ContextId contextId, ProfileKey key, int delay) {
        return forKeyArray(contextId, new ProfileKey[] {key}, delay);
    }

    public static TableRadioObjectKey forProfileKeys(ContextId contextId, ProfileKey[] values) {
        return forKey(contextId, values);
    }

    public static TableRadioObjectKey forKeyArray(ContextId contextId, ProfileKey[] values, int delay) {
        return new TableRadioObjectKey(contextId, values, delay, false, false, false, false);
    }

    /**
     * The only factory that asks for delayed; the constructor still clears the flag unless delay
     * is positive, so delay 0 yields isDelayed() false.
     */
    public static TableRadioObjectKey forDelayedKey(ContextId contextId, int delay, ProfileKey... values) {
        return new TableRadioObjectKey(contextId, values, delay, false, false, false, true);
    }

    /**
     * Setting notify also forces delayed to false in the constructor.
     */
    public static TableRadioObjectKey forNotifyKey(ContextId contextId, ProfileKey[] values, int delay) {
        return new TableRadioObjectKey(contextId, values, delay, false, false, true, false);
    }

    /**
     * oneShot and delayed are always false from this factory.
     */
    public static TableRadioObjectKey forKeyFlags(ContextId contextId, ProfileKey[] values, int delay,
        boolean notify, boolean sync)
    {
        return new TableRadioObjectKey(contextId, values, delay, notify, sync, false, false);
    }

    private TableRadioObjectKey(ContextId contextId, ProfileKey[] values, int delay,
        boolean notify, boolean sync, boolean oneShot, boolean delayed)
    {
        this.oneShot = oneShot;
        this.key = contextId;
        // delayed holds only when the delay is positive, the caller asked for it and notify is
        // off; for example, delay 500 with notify true gives false.
        this.delayed = delay > 0 && delayed && !notify;
        // Copying through a TreeSet sorts the profile keys by their natural ordering and drops
        // duplicates, so the keys must be Comparable and non-null; [b, a, a] becomes [a, b].
        this.values = (ProfileKey[]) (ProfileKey[]) (new TreeSet(Arrays.asList(values)))
            .toArray(new ProfileKey[0]);
        this.delay = delay;
        this.notify = notify;
        this.sync = sync;
    }

    /**
     * Returns the internal array rather than a copy; callers must not modify it, since equals and
     * hashCode read it.
     */
    public final ProfileKey[] values() {
        return this.values;
    }

    public final boolean isDelayed() {
        return this.delayed;
    }

    public final ProfileKey[] getKeys() {
        return this.values();
    }

    /**
     * True when the key names no profile keys at all.
     */
    public final boolean isEmptyModel() {
        return this.values.length == 0;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final boolean isNotify() {
        return this.notify;
    }

    /**
     * True for delay 0 only; a negative delay counts as having a delay here.
     */
    public final boolean hasNoDelay() {
        return this.delay == 0;
    }

    public final boolean isSync() {
        return this.sync;
    }

    /**
     * Always passes true, whatever sync is; createSyncSignal passes the sync flag instead.
     */
    public final SlotContext createSignal() {
        return SlotContext.fromDescriptor(this.key, true);
    }

    /**
     * Builds an item provider over the context and the sorted profile keys for the given MIB
     * group.
     */
    public final ItemProvider createRecord(int mibGroup) {
        return new NodeArray(this.key, this.values, mibGroup);
    }

    public final SlotContext createSyncSignal() {
        return SlotContext.fromDescriptor(this.key, this.sync);
    }

    public final ContextId getKey() {
        return this.key;
    }

    public final boolean isOneShot() {
        return this.oneShot;
    }

    private ContextId key;
    private int delay;
    private ProfileKey[] values;
    private boolean sync;
    private boolean notify;
    private final boolean oneShot;
    private final boolean delayed;
}
