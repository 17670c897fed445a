/*
 * Contract for a listener that receives the whole EventDefinitionRegistry through putItems and
 * acts on it.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A model bound to an alarm definitions model: on every change it is handed the definitions, to
 * show them or to bring their names and severities in line with its own settings.
 */
public interface ItemListView extends CompoundListener {

    void putItems(EventDefinitionRegistry items);
}
