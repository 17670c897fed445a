/*
 * Orders Modulation objects by ascending id, computed as the difference of the two ids.
 */
package unnamed;

import java.util.Comparator;

final class ModulationComparator implements Comparator {
    public final int compare(Object left, Object right) {
        Modulation leftModulation = (Modulation) left;
        Modulation rightModulation = (Modulation) right;
        return leftModulation.getId() - rightModulation.getId();
    }
}
