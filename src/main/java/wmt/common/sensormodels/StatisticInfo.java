/*
 * Wraps one StatisticDefinition and exposes it in block terms: offset, length, name, description,
 * column group and the cumulative flag. flatten is the only way to build instances, and it turns
 * the providers' counter arrays into one array.
 */
package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.NamedKey;

/**
 * One counter of a statistics block and where its value lies in the block: at its definition's
 * offset, as many bytes long as the definition's id.
 */
public final class StatisticInfo {

    private final StatisticDefinition definition;

    private StatisticInfo(StatisticDefinition definition) {
        this.definition = definition;
    }

    /**
     * The counters of all providers, in provider order and within a provider in its own order.
     */
    public static StatisticInfo[] flatten(CounterProvider[] providers) {
        // Providers come first and each provider's counters follow in order: providers with 3 and
        // 2 counters give 5 infos, with indexes 0 to 2 from the first. An empty array gives an
        // empty result, and a null element throws NullPointerException.
        List infos = new ArrayList();
        for (int i = 0; i < providers.length; i++) {
            StatisticDefinition[] counters = providers[i].getCounters();
            for (int k = 0; k < counters.length; k++) {
                infos.add(new StatisticInfo(counters[k]));
            }
        }
        return (StatisticInfo[]) infos.toArray(new StatisticInfo[infos.size()]);
    }

    public final StatisticDefinition getDefinition() {
        return this.definition;
    }

    public final int getOffset() {
        // The offset is the definition's getIndex and the length is its getId; nothing here checks
        // that they fall inside the block.
        return this.definition.getIndex();
    }

    public final int getLength() {
        return this.definition.getId();
    }

    public final String getName() {
        return this.definition.getName();
    }

    public final String getDescription() {
        return this.definition.getDescription();
    }

    /**
     * Error counters are marked so that a nonzero count stands out.
     */
    public final boolean isEditable() {
        // The flag comes from the definition's isCumulative.
        return this.definition.isCumulative();
    }

    /**
     * The group the counter's column belongs to.
     */
    public final NamedKey getExtent() {
        return this.definition.getType();
    }
}
