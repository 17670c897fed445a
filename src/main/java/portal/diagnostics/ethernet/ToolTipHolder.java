package portal.diagnostics.ethernet;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

import unnamed.ArrayValue;
import unnamed.ColumnLayout;
import unnamed.ComponentBinder;
import unnamed.ComponentUtils;
import unnamed.GridBagHelper;
import unnamed.LabelledComponent;
import unnamed.Messages;
import unnamed.SensorBundle;
import unnamed.SpacerPanel;
import unnamed.StreamBundle;
import unnamed.ToggleablePanel;
import unnamed.UiTheme;

/**
 * Class representing the tool tip.
 *
 */
public final class ToolTipHolder
{
   /** Main tool tip component. */
   final ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());

   /** Source of various Bridge state values. */
   final SensorBundle stateSource;

   /** Stream to source of Bridge messages. */
   final StreamBundle bridgeSource;

   /**
    * Constructor.
    *
    * @param sensorBundle SensorBundle instance to base the UI on.
    * @param streamBundle StreamBundle instance to base the UI on.
    */
   public ToolTipHolder(SensorBundle sensorBundle, StreamBundle streamBundle)
   {
      stateSource = sensorBundle;
      bridgeSource = streamBundle;

      TooltipUpdater cu = new TooltipUpdater(this);

      ComponentBinder b = new ComponentBinder();
      // The index comments give each value's position in the array the updater receives, so
      // reordering entries shifts those positions.
      b.bind(new ArrayValue[]
         {
            bridgeSource.getMergedStream(), // 0
            bridgeSource.getDailyStream(),  // 1

            stateSource.getState(),         // 2
            stateSource.getCost(),          // 3
            stateSource.getRoot(),          // 4
            stateSource.getEnabled()        // 5

         }, panel, cu);

      // Replaces the layout given at construction with a fresh ColumnLayout before any child is
      // added.
      panel.setLayout(new ColumnLayout());

      // Bridge status
      String name = Messages.getText("RWPR");
      // The 6 pixel right inset separates the label in column 0 from the value in column 1.
      panel.add(new JLabel(name + ":"),
                new GridBagHelper(0, 0).insets(new Insets(0, 0, 0, 6)).build());
      // Shows the same merged stream value that is bound at index 0.
      panel.add(new LabelledComponent(bridgeSource.getMergedStream()).getComponent(), new GridBagHelper(1, 0).build());

      // Spacer
      panel.add(new SpacerPanel(),
                new GridBagHelper(1, 1).pad(60, 0).build());

      // Filler as last
      panel.add(new SpacerPanel(),
                new GridBagHelper(9, 9).fillBoth().build());

      // change font to standard font 11
      ComponentUtils.setFontRecursive(panel, UiTheme.getDialogPlain11());
   }

   /**
    * Gets the component.
    *
    * @return The component.
    */
   public final JComponent getComponent()
   {
      return panel;
   }

   /**
    * Builds the tool tip text from the current Bridge values.
    *
    * @return The tool tip text, or an empty string while values are not yet available.
    */
   String getToolTipText()
   {
      ArrayValue enabled = stateSource.getEnabled();
      // Every value used below must be valid, including the details flag, which is not among the
      // bound values. Until then an empty string is returned.
      if (enabled.isActive4() && bridgeSource.getDetailsFlag().isActive4() && bridgeSource.getMergedStream().isActive4()
          && bridgeSource.getDailyStream().isActive4() && stateSource.getCost().isActive4() && stateSource.getRoot().isActive4())
      {
         if (enabled.isActive4() && ((Boolean) enabled.getValues()).booleanValue())
         {
            // Cost and root appear only when the details flag is true.
            boolean showDetails = bridgeSource.getDetailsFlag().isActive4()
                                  && ((Boolean) bridgeSource.getDetailsFlag().getValues()).booleanValue();

            StringBuffer buf = new StringBuffer();
            buf.append("<html>"); // NOI18N
            buf.append(Messages.getText("COMMON_CURRENT_STATE") + " ").append(bridgeSource.getMergedStream().getValues());
            buf.append("<br>" + Messages.getText("RSTP_TRANSITIONS") + " ").append(bridgeSource.getDailyStream().getValues());
            if (showDetails)
            {
               buf.append("<br><br>" + Messages.getText("RSTP_COST") + " ").append(stateSource.getCost().getValues());
               buf.append("<br>" + Messages.getText("RSTP_ROOT") + " ").append(stateSource.getRoot().getValues());
            }
            buf.append("</html>"); // NOI18N
            return buf.toString();
         }
         // A disabled bridge gives plain text rather than HTML.
         return Messages.getText("RWPR") + " " + Messages.getText("RWPR_IS_DISABLE");
      }
      return "";
   }
}
