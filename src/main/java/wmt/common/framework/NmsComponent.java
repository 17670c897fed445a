/*
 * A link component that exposes itself as a single extension item, named after its key and label
 * with an NMS suffix.
 */
package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.CompositeNamer;
import unnamed.Extension;
import unnamed.InterfaceType;
import unnamed.ModelSource;

public final class NmsComponent extends LinkComponent implements Extension {

    public NmsComponent(String name, ExecutionHook channelType, ChannelFactory factory, ModelSource modelSource) {
        super(name, channelType, factory, modelSource);
    }

    /**
     * With assertions enabled, a listener that is not a RacOduLink fails here before it reaches
     * the superclass; report does the same.
     */
    public final void setPrimary(CombinedListener listener) {
        assert listener instanceof RacOduLink : new StringBuffer().append(listener).append(" ").append(listener.getClass()).toString();

        super.setPrimary(listener);
    }

    public final void report(Named circuitId, CombinedListener listener) {
        assert listener instanceof RacOduLink : new StringBuffer().append(listener).append(" ").append(listener.getClass()).toString();

        super.report(circuitId, listener);
    }

    /**
     * Returns LINK when releaseDependants is true and LINK_PLAIN otherwise.
     */
    public final CardType getConfig() {
        if (this.releaseDependants()) return CardType.LINK;
        return CardType.LINK_PLAIN;
    }

    public final int getCount() {
        return 1;
    }

    /**
     * checkIndex runs first, and the item is then derived from the mode type location, not from
     * the index.
     */
    public final InterfaceType getItem(int index) {
        this.checkIndex(index);
        return (InterfaceType.fromLocation(this.getModeType()));
    }

    public final String getItemName(int index) {
        this.checkIndex(index);
        return new StringBuffer().append(CompositeNamer.formatWithBracket(this.getKey(), this.getLabel())).append(" NMS").toString();
    }
}
