/*
 * Lays out field widgets in a column, with one row slot per field tag, so a repeated tag reuses
 * its slot. layoutAll raises a depth counter on each call and passes it to every slot it fills,
 * while add records the row of each component placed directly so that new slots skip those rows.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ConstraintPanel
    extends ToggleablePanel
{
    private Map			widgets;
    private List		usedIndices;
    private int			depth;
    private int			nextIndex;

    final MnemonicAllocator mnemonicAllocator;

    public ConstraintPanel()
    {
        this(new MnemonicAllocator());
    }

    private ConstraintPanel(MnemonicAllocator mc)
    {
        super(new ColumnLayout());
        this.widgets = new HashMap();
        this.usedIndices = new ArrayList();
        this.mnemonicAllocator = mc;
    }

    public final void layoutAll(List fields)
    {
        depth++;

        Iterator i = fields.iterator();
        while(i.hasNext()) {
            FieldLayout l = (FieldLayout) i.next();
            InterfaceLabel s = null;

            assert depth != 0;
            if((s = ((InterfaceLabel) (widgets.get(l.getTag())))) == null) {
                s = createSlot(l);
            }

            s.addComponent(l, depth);
        }
    }

    private InterfaceLabel createSlot(FieldLayout f)
    {
        // Skips rows already taken by add; with rows 0 and 2 added directly, the first two new
        // slots get rows 1 and 3.
        while(usedIndices.contains(new Integer(nextIndex))) {
            nextIndex++;
        }

        InterfaceLabel slot = new InterfaceLabel(this, f, nextIndex++);
        widgets.put(f.getTag(), slot);
        return slot;
    }

    public final void add(Component c, Object constraint)
    {
        LayoutParams p = (LayoutParams) constraint;

        usedIndices.add(new Integer(p.gridy));
        super.add(c, constraint);
    }
}
