/*
 * Collects Exporter entries for a tree of Component2 items and lays their components out in one
 * panel. addItems must run before buildPanel. addItem fills the items list, walking each item's
 * children depth first, and adds extra ODU entries for RacOduLink items. buildPanel then gives
 * every entry's component the popup menu, tooltip and selection border, and registers it with a
 * PanelContext. For special terminal types it also adds an IDU footer coloured by the highest
 * severity among configured entries.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.CardType;
import wmt.common.framework.Channel;
import wmt.common.framework.Component2;
import wmt.common.framework.FrameworkMarker;
import wmt.common.framework.RacOduLink;
import wmt.common.framework.ResultListener;
import wmt.common.framework.ViewFactory;

/**
 * Generates a list of items for an item panel.
 */
public final class ItemPanelBuilder {
	private final ViewFactory model;

	private final TerminalType view;

	private final SelectionGroup menuHandler;

	/**
	 * Exporter entries in the order they were added; buildPanel lays them out in this order.
	 */
	private List items = new ArrayList();

	/**
	 * The constructor replaces this with a handler whose context menu also holds the launch menu
	 * provider.
	 */
	MouseActivationHandler tooltipModel = new MouseActivationHandler(new ContextMenu(ContextMenu.menuItemNames));

	static final Cursor HAND_CURSOR;
	private static boolean assertionsDisabled;

	/**
	 * Default constructor.
	 * @param model The factory used to create the item listeners.
	 * @param view The terminal type of the panel.
	 * @param menuHandler The group used to associate components with menu providers.
	 * @param launchMenu The menu provider added to the context menu.
	 */
	public ItemPanelBuilder(ViewFactory model, TerminalType view, SelectionGroup menuHandler, RemoteLaunchMenu launchMenu) {

		final RemoteLaunchMenu menu = launchMenu;

		this.model = model;
		this.view = view;
		this.menuHandler = menuHandler;

		final ContextMenu contextMenu;
		(contextMenu = new ContextMenu(ContextMenu.menuItemNames)).addProvider(menu);
		this.tooltipModel = new MouseActivationHandler(contextMenu);

		return;
	}

	/**
	 * Generates panels for the items with the given ids.
	 * @param ids The ids.
	 */
	public final void addItems(Component2[] ids) {
		
		// A mutable copy of the ids, consumed from the front so items are added in the given
		// order.
		final LinkedList pending = new LinkedList(Arrays.asList(ids));

		while (!pending.isEmpty()) {
			final Component2 item = (Component2) pending.removeFirst();

			this.addItem(item);
		}

		return;
	}

	/**
	 * Generates a panel for the item with the given id.
	 * @param item The id.
	 */
	private void addItem(Component2 item) {
		// One listener fills the main entry and any ODU entries for this item. The main entry is
		// kept only if the listener left it configured.
		final ResultListener listener = this.model.create(item);
		final Exporter entry = new Exporter(this, item);

		listener.onResult(entry);
		if (entry.isConfigured()) {
			this.items.add(entry);
		}

		// A RacOduLink gets an ODU entry for its first short label at the counterpart location,
		// kept without the configured check. A RAC card adds a second entry for the second label
		// on the secondary channel. Children of a RacOduLink are not visited.
		if (item instanceof RacOduLink) {
			final RacOduLink link = (RacOduLink) item;
			final Exporter oduEntry = new Exporter(this, item);
			listener.onResult(oduEntry);
			oduEntry.setDescriptor(CardType.ODU);
			oduEntry.setDataSource(link.getShortLabels()[0]);
			oduEntry.setFormat(link.getModeType().toCounterpart());
			this.items.add(oduEntry);
			if (link.getConfig().isRacCard()) {
				final Exporter secondEntry = new Exporter(this, item);
				listener.onResult(secondEntry);
				secondEntry.setDescriptor(CardType.ODU);
				secondEntry.setDataSource(link.getShortLabels()[1]);
				secondEntry.setFormat(link.getModeType().toCounterpart().withVariant(Channel.SECONDARY));
				this.items.add(secondEntry);
			}

		} else {
			// Children are added recursively, depth first, so each follows its parent in the items
			// list.
			for (Component2 child : (Collection<Component2>) entry.getItems()) {
				this.addItem(child);
			}

		}
	}

	/**
	 * Generates a panel holding the components of all items.
	 * @return The panel.
	 */
	public final JComponent buildPanel() {

		final PanelContext context = new PanelContext(this.view);
		Exporter entry;

		JComponent component;
		for (int i = 0; i < this.items.size(); ++i) {

			component = (entry = (Exporter) this.items.get(i)).getComponent();
			FrameworkMarker marker = entry.getMarker();

			ComponentUtils.addMouseListenerRecursive(component, new PopupMouseListener(this.menuHandler, marker));
			ComponentUtils.setToolTipRecursive(component, "Right click for menu");

			SelectionBorder border = new SelectionBorder(component, entry.isOverridden(), entry.getDescriptor(), context);
			// The same border is registered under the entry's marker and, in the loop below, under
			// each ancestor of the item.
			this.menuHandler.addValue(marker, border, true);

			component.invalidate();
			context.register(entry.getFormat(), entry.getDescriptor(), entry.getDataSource(), component);

			// Registers the border with every ancestor of the item as well.
			for (Component2 parent = entry.component.getParent(); parent != null; parent = parent.getParent()) {
				this.menuHandler.addValue(parent, border, true);
			}
		}

		// Picks the configured entry with the highest effective severity. A candidate replaces the
		// current best only when strictly greater, so the first of equal entries wins. The
		// assertion expects at least one configured entry.
		if (this.view.isSpecial()) {
			Exporter best = null;
			for (Exporter candidate : (List<Exporter>) this.items) {
				if (candidate.isConfigured() && (best == null || best.getEffectiveSeverity().compareTo(candidate.getEffectiveSeverity()) < 0)) {
					best = candidate;
				}
			}

			if (!assertionsDisabled && best == null) {
				throw new AssertionError();
			}

			JPanel panel;
			(panel = new JPanel(new ColumnLayout())).setOpaque(false);

			ImageIcon icon = CardType.IDU.getIcon2();

			JLabel label;
			(label = new JLabel(icon)).setOpaque(true);

			label.setBackground(best.getEffectiveSeverity().getColor());
			label.setPreferredSize(new Dimension(30, 30));
			panel.add(label, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(1, 1, 1, 1), 4, 4));
			(label = new JLabel("IDU")).setFont(UiTheme.getDialogPlain11Secondary());
			panel.add(label, new LayoutParams(1, 0, 1, 1, 1.0, 0.0, 18, 0, new Insets(0, 2, 0, 0), 0, 0));

			panel.setCursor(HAND_CURSOR);

			// Mouse actions on the footer are forwarded to the tooltip model with the best entry's
			// marker.
			panel.addMouseListener(new MouseActionForwarder(best.getMarker(), this.tooltipModel));
			context.addFooterComponent(panel);
		}
		return context.buildComponent();
	}

	static {
		assertionsDisabled = !ItemPanelBuilder.class.desiredAssertionStatus();
		// Predefined cursor type 12 is Cursor.HAND_CURSOR.
		HAND_CURSOR = Cursor.getPredefinedCursor(12);
	}
}
