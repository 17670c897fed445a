/*
 * Lays out a VLAN tagging page with a title label, a scrolling area and a statistics section, and
 * fills it from a VlanTablePanel model. onEvent must run before handleEvent, because it looks the
 * model up in the binding registry and registers for its changes; until then vlanTablePanel is
 * null. Each change enables or disables the component group. When the model has rows and columns
 * the port table is shown; otherwise a "not supported" message takes its place. The incoming and
 * outgoing icons and texts, the mode description and the visibility of the statistics section are
 * refreshed on every change.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import wmt.common.components.VlanTablePanel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class VlanTaggingPanel extends AbstractModelPanel {

   // ---------------------------------------------------------------
   //  Class Variables

   private VlanTablePanel vlanTablePanel = null;

   private final ValidityGroup componentGroup = new ValidityGroup();
   private final ColumnEditorRegistry tableBinder = new ColumnEditorRegistry();

   // GUI controls
   private AutoSizeTable portTable = new AutoSizeTable();
   private JScrollPane tableScroll = new JScrollPane();
   private JLabel portsLabel = new JLabel("Ethernet VLAN Tagging Ports/Channels:");
   private JLabel notSupportedLabel =
      new JLabel("This module does not support VLAN tagging.");
   private JLabel incomingLabel = new JLabel();
   private JLabel outgoingLabel = new JLabel();
   private MessagePanel outgoingChart = new MessagePanel();
   private MessagePanel incomingChart = new MessagePanel();
   private JLabel modeDescLabel = new JLabel();
   /**
    * Final and assigned in the constructor, because createStatsPanel can only run after the label
    * and chart fields above it have been initialised.
    */
   private final ToggleablePanel statsPanel;

   //----------------------------------------------------------------
   /**
    * Initializes an instance of <code>VlanTaggingPanel</code>.
    */
   public VlanTaggingPanel() {

      // ---------------------
      // Initialize components

      portsLabel.setLabelFor(portTable);
      // Together with setLabelFor, this mnemonic moves focus to the port table rather than to the
      // label.
      portsLabel.setDisplayedMnemonic(KeyEvent.VK_V); // "Ethernet VLAN Tagging Ports/Channels:"
      notSupportedLabel.setIcon(Icons.information24Icon.loadIcon(this, false));
      notSupportedLabel.setFont(UiTheme.getUserTextFont());
      notSupportedLabel.setVerticalAlignment(SwingConstants.TOP);
      notSupportedLabel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
      // Without this, the viewport starts at 500 by 100 pixels before any rows arrive.
      portTable.setPreferredScrollableViewportSize(new Dimension(500, 100));

      JPanel portPanel = new JPanel();

      portPanel.setLayout(new ColumnLayout());
      // Read in the order of GridBagConstraints' own constructor, the three children stack in one
      // column: the label at its natural size, the scrolling area taking all spare space, and the
      // statistics section stretching only horizontally.
      portPanel.add(
         portsLabel,
         new LayoutParams(
            0,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(6, 6, 6, 6),
            0,
            0));
      portPanel.add(
         tableScroll,
         new LayoutParams(
            0,
            1,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(6, 6, 6, 6),
            0,
            0));
      // createStatsPanel reads modeDescLabel, the icon labels and the charts, which are
      // initialised before the constructor body runs, so none of them is null here.
      statsPanel = createStatsPanel();
      portPanel.add(
         statsPanel,
         new LayoutParams(
            0,
            2,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(12, 0, 0, 0),
            0,
            0));

      // These three components are enabled, disabled and activated together through componentGroup
      // in handleEvent and updateCursor.
      componentGroup.add(tableScroll);
      componentGroup.add(portsLabel);
      componentGroup.add(statsPanel);       
      
      this.setLayout(new ColumnLayout());
      this.add(
         portPanel,
         new LayoutParams(
            0,
            0,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 6, 0),
            0,
            0));
   }

   //----------------------------------------------------------------
   /**
    * Provides the models required by this panel.
    */
   protected final ModelIdentifier[] createItems() {

      // The same static array is returned on every call.
      return (requiredPermissions);
   }

   private static final ModelIdentifier vlanPermission =
      new ModelIdentifier(ModelId.ethernetVlanTaggingViewModel, ServerType.PRIMARY);

   /**
    * Lists the one model this panel needs; onEvent looks up the model stored under vlanPermission.
    */
   private static final ModelIdentifier requiredPermissions[] =
      new ModelIdentifier[] { vlanPermission };

   //----------------------------------------------------------------
   /**
    * Picks up the VLAN tagging model from the registry.
    */
   public final void onEvent(BindingRegistry pBindingRegistry) {

      vlanTablePanel =
         ((VlanTablePanel)pBindingRegistry.findByModel(vlanPermission));
      // Fails at once if the registry has no model under vlanPermission, instead of failing later
      // in handleEvent.
      Preconditions.checkNotNull(vlanTablePanel);
      addListener(pBindingRegistry);
   }

   //----------------------------------------------------------------
   /**
    * Resets the component group and the panel.
    */
   public final void onReset() {

      componentGroup.revalidate();
      super.onReset();
   }

   //----------------------------------------------------------------
   /**
    * Updates the panel and the component group.
    */
   protected final void updateCursor(boolean pStallRequired) {

      super.updateCursor(pStallRequired);
      componentGroup.setActive(pStallRequired);
   }

   //----------------------------------------------------------------
   /**
    * Refreshes the panel from the VLAN tagging model.
    */
   public final void handleEvent(ListenerRegistry pSource, Attributes2 pChanges) {

      // Runs before the source check, so the enabled state also follows the model for an
      // unexpected source.
      boolean _bEnabled = vlanTablePanel.isActive6();
      componentGroup.setEnabled(_bEnabled);

      if (pSource == vlanTablePanel) {
         // Hook up the table model when it has changed.
         if (portTable.getModel() != vlanTablePanel.getComboBoxModel()) {

            portTable.setModel(vlanTablePanel.getComboBoxModel());
            portTable.setSelectionModel(vlanTablePanel.getItems2());
            // Emptying the viewport makes the containsComponent test below fail, so the table is
            // added again and its editors and column sizes are set up for the new model.
            tableScroll.getViewport().removeAll();
         }

         // swap table data
         if ((portTable.getModel().getColumnCount() > 0)
            && (portTable.getModel().getRowCount() > 0)) {

            // The table is set up only when it is not already in the viewport, so repeated change
            // events with the same model do not reinstall editors or resize columns.
            if (!containsComponent(tableScroll.getViewport(), portTable)) {
               componentGroup.setComponentEnabled(portsLabel, true);

               // Leftover column headers are removed before the viewport is refilled.
               if (tableScroll.getColumnHeader() != null) {
                  tableScroll.getColumnHeader().removeAll();
               }

               tableScroll.getViewport().removeAll();
               tableScroll.getViewport().add(portTable);
               tableBinder.installEditors(vlanTablePanel, portTable);
               portTable.fitRowHeight(4, false);
               // Columns 0, 2, 3, 4 and 5 are sized here; column 1 keeps whatever width the table
               // gives it.
               portTable.autoSizeColumn(0, 20, 10, true);
               portTable.autoSizeColumn(2, 155, 10, true);
               portTable.autoSizeColumn(3, 20, 10, true);
               portTable.autoSizeColumn(4, 20, 10, true);
               portTable.autoSizeColumn(5, 20, 10, true);
               portTable.getCellRenderer(4, 2);
            }

         } else if (!containsComponent(tableScroll.getViewport(), portsLabel)) {

            if (tableScroll.getColumnHeader() != null) {
               tableScroll.getColumnHeader().removeAll();
            }

            tableScroll.getViewport().removeAll();
            // The title label is disabled while the module has no VLAN rows to list, and the
            // explanatory message fills the scrolling area.
            componentGroup.setComponentEnabled(portsLabel, false);
            tableScroll.getViewport().add(notSupportedLabel);
         }

         // swap graph data

         incomingLabel.setIcon(vlanTablePanel.getPortIcon());
         incomingChart.setMessageText(vlanTablePanel.getPortName());

         outgoingLabel.setIcon(vlanTablePanel.reset());
         outgoingChart.setMessageText(vlanTablePanel.getChannelName());

         modeDescLabel.setText("VLAN Mode '" + vlanTablePanel.onOk() + "' Description:");

         // When onOk() returns null the mode label above would read 'null', but the whole
         // statistics section is hidden in that case.
         statsPanel.setVisible(vlanTablePanel.onOk() != null);

      } else {
         // Only the one model from onEvent is expected to send changes here.
         assert false : "Unknown model";
      }
   }

   /**
    * Only direct children are compared, by identity, so a component nested deeper in pParent does
    * not count.
    */
   private static boolean containsComponent(JComponent pParent, JComponent pComponent) {

      Component[] _components = pParent.getComponents();
      for (int i = 0, len = _components.length; i < len; i++) {
         Component c = _components[i];

         if (c == pComponent) {
            return true;
         }
      }

      return false;
   }

   private ToggleablePanel createStatsPanel() {

      // The mode description spans both columns of row 0, and the incoming and outgoing panels sit
      // side by side in row 1 with equal horizontal weight, so they share the width evenly.
      ToggleablePanel dc = new ToggleablePanel(new ColumnLayout());

      dc.add(
         modeDescLabel,
         new LayoutParams(
            0,
            0,
            2,
            1,
            0.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(6, 6, 6, 0),
            0,
            0));

      dc.add(
         createTitledPanel(incomingLabel, incomingChart, "Incoming Frames:"),
         new LayoutParams(
            0,
            1,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 6, 12, 0),
            0,
            0));
      dc.add(
         createTitledPanel(outgoingLabel, outgoingChart, "Outgoing Frames:"),
         new LayoutParams(
            1,
            1,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 24, 12, 6),
            0,
            0));

      return dc;
   }

   private static ToggleablePanel createTitledPanel(
   JLabel pLabel,
   MessagePanel pGraphPanel,
   String pTitle) {

      // A small preferred size keeps the graph from widening the layout; its column then takes the
      // spare width.
      pGraphPanel.setPreferredSize(new Dimension(50, 10));

      ToggleablePanel dc = new ToggleablePanel(new ColumnLayout());
      // The titled border frames the pair, and the inner empty border keeps its contents 6 pixels
      // from the frame.
      dc.setBorder(
         BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(pTitle),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)));

      dc.add(
         pLabel,
         new LayoutParams(
            0,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0),
            0,
            0));
      // The graph goes in the second column, offset 12 pixels down and right from the icon label.
      dc.add(
         pGraphPanel,
         new LayoutParams(
            1,
            0,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(12, 12, 0, 0),
            0,
            0));

      return dc;
   }
}
