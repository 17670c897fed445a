/*
 * Builds a new map on every call, wrapping a fresh HashMap through OrderedMap.create and filling
 * it with CsvExportPanel.addTimestamps from the stored module info.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class MapSupplier implements MapProvider {

    private ModuleInfo sourceMap;

    MapSupplier( PerformanceSectionsPanel target, ModuleInfo moduleInfo ) {
        sourceMap = moduleInfo;
    }

    public final Map getMap() {
        Map map = OrderedMap.create( new HashMap() );
        CsvExportPanel.addTimestamps( map, sourceMap );
        return map;
    }
}
