/*
 * Describes a status node for one config node and builds its plugins. The constructor turns the
 * interface indices into BigNumber entries of a list shared by every plugin model; createPlugins
 * makes one model for the node itself and one per child config node.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StatusNodeBuilder implements Node2 {

    private final ComponentCache context;
    private final ConfigNode portInfo;
    private final int depth;
    private final List children = new ArrayList();
    private int counter = 0;

    public StatusNodeBuilder(ComponentCache context, ConfigNode portInfo, int port, int[] ifaceIndices, int node) {
        this.context = context;
        this.portInfo = portInfo;
        this.depth = 2;
        for (int i=0;i<ifaceIndices.length;i++) {
            children.add(new BigNumber(ifaceIndices[i]));
        }

    }

    public final String getTitle() {
        return Messages.getText("COMMON_STATUS");
    }

    public final String getName() {
        return portInfo.getLabel();
    }

    public final boolean hasToolbar() {
        return false;
    }

    public final int getConfig() {
        return depth;
    }

    public final ProductPlugin[] createPlugins(DataContext hop) {
        List out = new ArrayList();
        int parent = counter;
        NamedKey parentKey = new NamedKey(parent, Messages.getText("COMMON_STATUS"));

        // Every model gets the same parentKey, the value 500 and the same children list.
        out.add(new ModelListController(parentKey, context, portInfo, 500, children).getModel());

        ConfigNode[] sub = portInfo.getChildren();
        for (int i=0;i<sub.length;i++) {
            out.add(new ModelListController(parentKey, context, sub[i], 500, children).getModel());
        }

        // The array holds one entry plus one per child: a node with three children yields four
        // plugins.
        return (ProductPlugin[]) (ProductPlugin[]) out.toArray(new ProductPlugin[out.size()]);
    }
}
