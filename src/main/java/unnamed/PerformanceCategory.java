/*
 * Lists the performance levels offered for a terminal and hands out one plugin per level, built by
 * a DacPerformanceGrabber. The levels are fixed in the constructor from the terminal's location
 * type. createPlugins turns each level into a plugin, reusing entries from a static cache keyed by
 * root type, card type and level.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PerformanceCategory
    implements Node2
{
    private final ConfigNode root;
    private final ComponentCache factory;
    private final TerminalBinding terminal;
    private wmt.common.framework.CardType cardType;
    /**
     * The cache is static and shared by all instances. A plugin built for one terminal is returned
     * to any later instance with the same root type, card type and level, whatever its factory or
     * terminal.
     */
    private static final Map objectsByKey = new HashMap();
    private List items;

    public PerformanceCategory(ConfigNode root, ComponentCache factory, wmt.common.framework.CardType cardType, TerminalBinding terminal)
    {
        items = new ArrayList();
        this.cardType = cardType;
        this.root = root;
        this.factory = factory;
        this.terminal = terminal;
        buildCategories();
    }

    private void buildCategories()
    {
        // STANDARD_FAMILY gets levels 1, 2 and 6; any other type gets 1 to 4, then 6 and 7.
        if(terminal.getLocationType() == ModelStates.STANDARD_FAMILY)
        {
            items.add(IntegerFactory.valueOf(1));
            items.add(IntegerFactory.valueOf(2));
            items.add(IntegerFactory.valueOf(6));
        } else
        {
            for(int i = 0; i < 4; i++)
            {
                items.add(IntegerFactory.valueOf(i + 1));
            }

            items.add(IntegerFactory.valueOf(6));
            items.add(IntegerFactory.valueOf(7));
        }
    }

    public String getTitle()
    {
        return (new StringBuffer()).append(Messages.getText("COMMON_DAC")).append(" ").append(Messages.getText("COMMON_PERFORMANCE")).toString();
    }

    public Integer[] getTitles()
    {
        return (Integer[])items.toArray(new Integer[0]);
    }

    public ProductPlugin[] createPlugins(DataContext activator)
    {
        List tests = new ArrayList();
        for(Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            int level = ((Integer)iterator.next()).intValue();
            // Arrays.asList lists compare element by element, so equal root types, card types and
            // levels find the same entry.
            List key = Arrays.asList(new Object[] {
                root.getType(), cardType, IntegerFactory.valueOf(level)
            });
            ProductPlugin test = (ProductPlugin)objectsByKey.get(key);
            if(test == null)
            {
                // terminal.isActive() is read only when the plugin is first built, and cached
                // plugins keep that state.
                DacPerformanceGrabber grabber = new DacPerformanceGrabber(getTitle(), root, cardType, terminal.isActive(), factory, level, 1000);
                test = grabber.getModel();
                objectsByKey.put(key, test);
            }
            tests.add(test);
        }

        return (ProductPlugin[])tests.toArray(new ProductPlugin[0]);
    }

    public String getName()
    {
        return Messages.getText("COMMON_PERFORMANCE");
    }

    public boolean hasToolbar()
    {
        return true;
    }

    public int getConfig()
    {
        return 0;
    }
}
