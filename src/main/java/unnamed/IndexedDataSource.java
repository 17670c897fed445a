package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;

/**
 * Indexes capability records by id on start so typed lookups need no search.
 */
public final class IndexedDataSource extends ResultsPresenter implements StatusSource2 {

    private final Map itemsById = new HashMap();
    final StateChangeListener updateListener = new SignalAdapter(this);

    public IndexedDataSource(final Descriptor descriptor,
                             final ComponentCache backing,
                             final HasRenderer view) {
        super(descriptor, backing, view);
        setSource(new ViewFactory(this));
    }

    /**
     * Only valid once the records are read (a run's results may come after onStart, so the index
     * is brought up to them first). An unknown id gives a null record, so the call fails with
     * NullPointerException.
     */
    public final int[] getIntValues(final NamedValue def) {
        assert isActive6();
        index();
        final CapabilityRecord c = (CapabilityRecord) itemsById.get(new Integer(def.getValue()));
        return IntArrayCodec.decode(
                c.getCapabilityValue()
        );
    }

    public final byte[] getByteValues(final NamedValue def) {
        assert isActive6();
        index();
        final CapabilityRecord c = (CapabilityRecord) itemsById.get(new Integer(def.getValue()));
        return StringUtils.parseHex(
                c.getCapabilityValue()
        );
    }

    /**
     * The index is filled before super.onStart so that anything it triggers can already use the
     * lookups.
     */
    protected final void onStart() {
        index();
        super.onStart();
    }

    private void index() {
        final Collection initedValues = getValues();
        for (final Iterator i = initedValues.iterator(); i.hasNext(); ) {
            final CapabilityRecord c = (CapabilityRecord) i.next();
            itemsById.put(new Integer(c.getCapabilityId()), c);
        }
    }

}
