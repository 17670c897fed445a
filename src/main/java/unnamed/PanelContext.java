/*
 * Builds the Swing view of a terminal's slots. The constructor chooses, by terminal type, which
 * physical locations go to which grid cells. register and addFooterComponent then fill the shared
 * LocationComponentRegistry with each location's card type, options and component. buildComponent
 * lays the cells out in a bordered grid between two bracket columns and puts the option-slot
 * widgets in an overlay panel above it, each linked to another component at an angle.
 * placeComponents walks the registry once, during buildComponent, so locations registered
 * afterwards never reach the overlay.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import wmt.common.framework.CardType;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SlotType;

/**
 * Lays out unit slots on a grid for one terminal type. Each cell handler ties a physical location
 * to its grid cell, and the handler list also gives the link angles used in placeComponents.
 */
public final class PanelContext {
    /**
     * Created before any handler, because each PanelPlacement and the fan helper receive it in the
     * constructor.
     */
    private         LocationComponentRegistry        model;
    /**
     * Decides in placeComponents whether an option slot links to its counterpart's cell or to the
     * footer component.
     */
    private final   TerminalType              mode;
    /**
     * 4 for LARGE and 2 for every other type. createContent runs its bracket and row-spacer loops
     * up to it, and both bracket columns span it.
     */
    private final   int                       columns;
    /**
     * Holds ConfigurablePanel items in the order added. createContent attaches them in that order,
     * and placeComponents takes the first one that accepts a counterpart.
     */
    private         List                      cellHandlers;
    private static final PhysicalLocation     nullLocation;
    /**
     * Null until buildComponent runs; each further buildComponent call replaces it with a new
     * panel.
     */
    private         JPanel                    panel;

    static final   Border            GRAY_BORDER = BorderFactory.createLineBorder(Color.GRAY);
    /** The border of a slot's panel, and of a slot panel laid out without one. */
    static final   Border            panelBorder = GRAY_BORDER;
    static final   Border            EMPTY_BORDER = BorderFactory.createEmptyBorder();
    /**
     * Set once in the static initializer. While true, the missing-handler check in placeComponents
     * never throws.
     */
    private static boolean assertionsDisabled;

    /**
     * Grid column 0 is taken by the left bracket column from createContent, so slot columns start
     * at grid column 1. Only row 0 gets a top inset and only column 0 a left inset, so
     * neighbouring cells keep a single 1-pixel gap. Example: (0,0) gives grid column 1 with insets
     * 1,1,1,1; (2,1) gives grid column 3 with insets 0,0,1,1.
     */
    private static LayoutParams createCellConstraints(int column, int row, int colSpan, int rowSpan)
    {
        // With a span, (0,3) over two columns, as for the NCC, starts at grid column 1 and covers
        // grid columns 1 and 2, with insets 0,1,1,1.
        return new LayoutParams(column + 1, row, colSpan, rowSpan, 0.0D, 0.0D, 17, 1, new Insets(row == 0 ? 1 : 0, column != 0 ? 0 : 1, 1, 1), 0, 0);
    }
    public PanelContext(TerminalType tt)
    {
        // The registry must exist before the placements below, since each one is built with it.
        model = new LocationComponentRegistry();
        cellHandlers = new ArrayList();
        mode = tt;
        // Three rows of three slots, then the NCC spanning two columns beside slot 10 in row 3,
        // with the fans in column 3. "columns" is used as the row count by createContent.
        if (tt == TerminalType.LARGE)
        {
            columns = 4;
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_1, createCellConstraints(0, 0, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_2, createCellConstraints(1, 0, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_3, createCellConstraints(2, 0, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_4, createCellConstraints(0, 1, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_5, createCellConstraints(1, 1, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_6, createCellConstraints(2, 1, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_7, createCellConstraints(0, 2, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_8, createCellConstraints(1, 2, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_9, createCellConstraints(2, 2, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_NCC, createCellConstraints(0, 3, 2, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_B_SLOT_10, createCellConstraints(2, 3, 1, 1), model));
            // The 2U fan spans all four rows of column 3. The two single fans split the same
            // column into upper and lower halves of two rows each.
            PanelLayoutHelper ph;
            (ph = new PanelLayoutHelper(model)).setPrimary(PhysicalLocation.UNIT_B_FAN_2, CardType.FAN_2U, createCellConstraints(3, 0, 1, 4));
            ph.addSecondary(PhysicalLocation.UNIT_B_FAN_1, CardType.FAN, createCellConstraints(3, 0, 1, 2));
            ph.addSecondary(PhysicalLocation.UNIT_B_FAN_2, CardType.FAN, createCellConstraints(3, 2, 1, 2));
            // The helper is a single handler, so createContent attaches it once and
            // placeComponents asks it once whether it accepts a location.
            cellHandlers.add(ph);
        } else
        if (tt == TerminalType.SMALL)
        {
            // Two rows: slots 1–3 above, and below them the NCC across two columns, then slot 4.
            columns = 2;
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_A_SLOT_1, createCellConstraints(0, 0, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_A_SLOT_2, createCellConstraints(1, 0, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_A_SLOT_3, createCellConstraints(2, 0, 1, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_A_NCC, createCellConstraints(0, 1, 2, 1), model));
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_A_SLOT_4, createCellConstraints(2, 1, 1, 1), model));
            // The single fan fills grid column 4 over both rows.
            cellHandlers.add(new PanelPlacement(PhysicalLocation.UNIT_A_FAN, createCellConstraints(3, 0, 1, 2), model));
        } else
        {
            // Any other terminal type gets one placement with a null location covering a 4x2 area.
            cellHandlers.add(new PanelPlacement(nullLocation, createCellConstraints(0, 0, 4, 2), model));
            columns = 2;
        }
    }
    /**
     * Null locations are reserved for the footer component registered by addFooterComponent.
     */
    public final void register(PhysicalLocation pl, CardType ct, ArrayValue fi, JComponent component)
    {
        Preconditions.checkNotNull(pl, ct);
        model.register(pl, ct, fi, component);
    }
    /**
     * Registered under the null location. In special modes every option slot is linked to this
     * component.
     */
    public final void addFooterComponent(JComponent panelwidget)
    {
        // placeComponents skips the null key when it walks the registry, so the footer is only
        // ever a link target, fetched with getComponent(null).
        model.register(null, CardType.TERMINAL, new ConstantValue(StatusKind.NONE), panelwidget);
    }
    public final JComponent buildComponent()
    {
        // panel1 is the overlay that carries the option-slot widgets; it goes North, above the
        // slot grid.
        LayoutPanel panel1 = new LayoutPanel();
        // The panel field must be set before placeComponents, which passes it to ComponentBinder.
        panel = new LayoutPainterPanel(this, new BorderLayout(0, 3), panel1);
        // Every handler's cells are attached to the grid before placeComponents adds the overlay
        // widgets that refer to components in it.
        JComponent panelwidget = createContent();
        placeComponents(panel1);
        // Keeps the overlay of links in step with the content size.
        panelwidget.addComponentListener(new RevalidateOnResize(this, panel1));
        // BorderLayout(0, 3) leaves a 3-pixel vertical gap between the overlay in North and the
        // grid in Center.
        panel.add(panelwidget, "Center");
        panel.add(panel1, "North");
        return panel;
    }
    public final void repaintPanel()
    {
        // Does nothing before buildComponent has run.
        if(panel != null)
            panel.repaint();
    }
    /**
     * Only OPTION_SLOT_ODU locations are placed on the overlay, each linked to its counterpart
     * component at an angle.
     */
    private void placeComponents(LayoutPanel panel1)
    {
        for(Iterator iterator = model.keys(); iterator.hasNext();)
        {
            // Reset for each location, so an angle never carries over from the previous slot.
            int linkAngle = 0;
            PhysicalLocation pl = (PhysicalLocation)iterator.next();
            JComponent panelwidget = model.getComponent(pl);
            ArrayValue filterinput = model.getOptions(pl);
            // The pl != null test keeps the footer's null key out before pl.getKind() is called.
            if(pl != null && pl.getKind() == SlotType.OPTION_SLOT_ODU)
            {
                // Options may be null; then no ComponentBinder is made, and no
                // InternalStatusVisibilityUpdater is bound for the widget.
                if(filterinput != null)
                    (new ComponentBinder()).create(filterinput, panel, new InternalStatusVisibilityUpdater(this, filterinput, panelwidget));
                PhysicalLocation adjacent = pl.toCounterpart();
                JComponent adjacentComponent;
                if(!mode.isSpecial())
                {
                    // An option slot whose counterpart is not registered is left off the overlay.
                    if(!model.contains(adjacent))
                        continue;
                    CardType ct = model.getType(adjacent);
                    adjacentComponent = model.getComponent(adjacent);
                    // Stays false when no handler accepts the counterpart. Then, with assertions
                    // enabled, an AssertionError is thrown; otherwise the widget is still added
                    // with angle 0.
                    boolean found = false;
                    for(Iterator iterator1 = cellHandlers.iterator(); iterator1.hasNext();)
                    {
                        ConfigurablePanel handler;
                        if((handler = (ConfigurablePanel)iterator1.next()).accepts(adjacent))
                        {
                            // Only the row of the first matching handler's constraints sets the
                            // angle: row 0 gives 90*1/4 = 22, and row 1 gives 45.
                            LayoutParams layout = handler.getLayoutConstraints();
                            // Integer arithmetic: left = 2 gives 90*3/4 = 67, and left = 3 gives
                            // 90.
                            linkAngle = 90 * (layout.gridy + 1) / 4;
                            found = true;
                            break;
                        }
                    }

                    // every counterpart location is expected to have a cell handler
                    if(!found && !assertionsDisabled)
                        throw new AssertionError();
                } else
                {
                    // Special modes link to the footer component at a fixed 270.
                    adjacentComponent = model.getComponent(null);
                    linkAngle = 270;
                }
                // The overlay gets the widget, the component it links to, the angle and
                // pl.isVariant(). In special modes every widget links to the same footer
                // component.
                panel1.add(panelwidget, new BoundComponentConstraint(adjacentComponent, linkAngle, pl.isVariant()));
            }
        }

    }
    /**
     * Builds bordered left and right bracket columns, spacer rows and columns, then lets each
     * handler attach its cells.
     */
    private JComponent createContent()
    {
        // top holds the whole grid: bracket columns at grid columns 0 and 5, slot cells from the
        // handlers in columns 1–4, and spacers in row 10 and column 10.
        JPanel top = new JPanel(new ColumnLayout());
        JPanel leftPanel = new JPanel(new ColumnLayout());
        JPanel rightContainer = new JPanel(new ColumnLayout());
        int rowIndex = 0;
        // Each bracket cell spans two rows, so the index steps by 2. With columns = 4, cells start
        // at rows 0 and 2.
        while(rowIndex < columns) 
        {
            leftPanel.add(createCell(), new LayoutParams(0, rowIndex, 1, 2, 1.0D, 1.0D, 18, 1, new Insets(4, 1, 4, 1), 0, 0));
            rightContainer.add(createCell(), new LayoutParams(0, rowIndex, 1, 2, 1.0D, 1.0D, 18, 1, new Insets(4, 1, 4, 1), 0, 0));
            rowIndex += 2;
        }
        // One-pixel gray matte edges face the slot grid: the right edge of the left column and the
        // left edge of the right column.
        leftPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.GRAY));
        rightContainer.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.GRAY));
        // Both bracket columns span every row, so with columns = 4 each column holds two bracket
        // cells.
        top.add(leftPanel, (new GridBagHelper(0, 0)).span(1, columns).insets(new Insets(0, 0, 0, 0)).fillBoth().build());
        top.add(rightContainer, (new GridBagHelper(5, 0)).span(1, columns).insets(new Insets(0, 0, 0, 0)).fillBoth().build());
        // Spacers in row 10 and column 10 keep grid columns 1–4 and each row from collapsing when
        // they hold no slot.
        for(rowIndex = 1; rowIndex < 4; rowIndex++)
            top.add(new SpacerPanel(), new LayoutParams(rowIndex, 10, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 90, 0));

        // Grid column 4, which holds the fans, gets 36 where columns 1–3 get 90. rowIndex is
        // reused as a column index in the loop above.
        top.add(new SpacerPanel(), new LayoutParams(4, 10, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 36, 0));
        // One spacer per row, from 0 to columns - 1, each given 18 in the place where the column
        // spacers have 90 and 36.
        for(rowIndex = 0; rowIndex < columns; rowIndex++)
            top.add(new SpacerPanel(), new LayoutParams(10, rowIndex, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 18));

        // Handlers attach after the frame, so their cells sit in the grid already sized by the
        // spacers.
        for(Iterator iterator = cellHandlers.iterator(); iterator.hasNext();)
        {
            ConfigurablePanel configureablePanel;
            (configureablePanel = (ConfigurablePanel)iterator.next()).attachPanel(top);
        }

        // The outer line border wraps the brackets and slots together.
        top.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        return top;
    }
    /**
     * Stacks a bracket label, a spacer and another bracket label in rows 0–2. The panel and spacer
     * are not opaque, so they paint no background of their own.
     */
    private static JComponent createCell()
    {
        JPanel panel;
        (panel = new JPanel(new ColumnLayout())).setOpaque(false);
        panel.add(new RoundedBracketLabel(), new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        SpacerPanel panel1;
        (panel1 = new SpacerPanel()).setOpaque(false);
        panel.add(panel1, new LayoutParams(0, 1, 1, 1, 0.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new RoundedBracketLabel(), new LayoutParams(0, 2, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        return panel;

    }

    private static Class cachedClass;

    /**
     * cachedClass is filled on first use with PanelContext's class, taken as the component type of
     * an empty PanelContext array. Its desiredAssertionStatus gives assertionsDisabled.
     */
    static 
    {
        Class accessor;
        if((accessor = cachedClass) == null)
            accessor = cachedClass = (new PanelContext[0]).getClass().getComponentType();
        assertionsDisabled = !accessor.desiredAssertionStatus();
        // Always null; it is used only for the fallback placement.
        nullLocation = null;
    }
}
