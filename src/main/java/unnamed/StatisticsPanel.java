package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import wmt.common.framework.CardType;

public final
class StatisticsPanel implements Panel
{
   /** Framed communication statistics panel. */
   private final PerformanceSectionsPanel statistics;

   /** Panel containing the graphed values. */
   private final GraphPanel graphs;

   /** Panel containing all the performance information. */
   final JPanel contentPanel = new ToggleablePanel();

   /** Panel containing the performance information and any message
       associated with unsupported capabilities. */
   private final JPanel rootPanel = new ToggleablePanel(new BorderLayout());

   /** Label indicating that there are no statistics because the node
       does not support them. */
   final JLabel notSupportedLabel = new JLabel(
      Messages.getText("PERF_NOT_SUPPORTED"),
      Icons.information24Icon.getIcon(),
      SwingConstants.LEFT);

  ProductPlugin[] counters;
   
   public
   StatisticsPanel (final ComponentCache cache, final ConfigNode connection,
                    final CardType family, final TerminalBinding binding
   )
   {
      // Sixty samples at 1000 ms each make a 60-second graph window (60 × 1000 = 60000 ms).
      final int graphCount = 60;
      final int graphInterval = 1000;
      final PerformanceCategory category = new PerformanceCategory(connection, cache, family, binding);
      final Node2[] categories = { category };


      statistics = new PerformanceSectionsPanel(cache, connection, categories, false, family);

      counters = category.createPlugins(null);

      final Integer[] titles = category.getTitles();

      // Each counter must have a matching title, because the arrays are used index by index below.
      assert (counters.length == titles.length);

      final ConnectionBinding[] connections = new ConnectionBinding[titles.length];

      for (int i = 0; i < titles.length; ++i) {
         connections[i] =
            new ConnectionBinding(cache, connection, PortType.fromIndex(titles[i]));
      }

      graphs = new GraphPanel(counters, family, connections, graphCount * graphInterval);

      new ComponentBinder().bind(counters, rootPanel, new StatisticsSupportVisibilityCallback(this));


      // Use a tabbed pane to display the different views:

      {
         final JTabbedPane tabs = new JTabbedPane();

         {
            // The small preferred size keeps the statistics table from pushing the size of the
            // tabbed pane out.
            statistics.getPanel().setPreferredSize(new Dimension(10, 10));

            tabs.add(Messages.getText("COMMON_STATISTICS"), statistics.getPanel());
         }

         {
            final JComponent panel = graphs.getPanel();

            tabs.add(Messages.format("COMMON_N_SEC_GRAPHS", Integer.toString(graphCount)), panel);
         }

         contentPanel.setLayout(new BorderLayout(6, 6));
         contentPanel.add(tabs, BorderLayout.CENTER);
      }

      {
         final RestartAwarePanel channelPanel =
            statistics.getChannelPanel(0);

         contentPanel.add(channelPanel.getToolbarComponent(), BorderLayout.EAST);
         rootPanel.add(contentPanel, BorderLayout.CENTER);

         // Hidden at first; the visibility toggle shows it when the node does not support
         // statistics.
         notSupportedLabel.setVisible(false);
         rootPanel.add(notSupportedLabel, BorderLayout.NORTH);

         // The graphs take their controls from the first channel panel's toolbar.
         graphs.bindPanel(channelPanel);
      }
   }

   public final
   JPanel getPanel ()
   {
      return rootPanel;
   }

   /** Check whether any of the given plugins is active.
    *
    * @param plugins Plugins to check.
    *
    * @return {@code true} if at least one plugin is active. */

   final
   boolean anyActive (final ProductPlugin[] plugins)
   {
      for (int i = 0; i < plugins.length; ++i) {
         if (plugins[i].isActive()) {
            return true;
         }
      }

      return false;
   }
}
