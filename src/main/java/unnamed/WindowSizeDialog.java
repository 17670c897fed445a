/*
 * Shows a frame of three size choices with Apply and Close buttons, and resizes the owner window
 * to the chosen size. showDialog builds a new instance on each call and wires listener objects
 * that hold that instance. It then lays out the label, the choices and the button bar in a column,
 * packs the frame and shows it. applySelectedSize reads the radio buttons and sets the owner's
 * size, and close hides and disposes the frame.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class WindowSizeDialog
   {
   /**
    * The window that applySelectedSize resizes; the frame itself is created without a parent.
    */
   final Window owner;
   /** The frame holding the dialog. */
   private JFrame frame;
   JRadioButton smallSize = new JRadioButton("800x600");
   JRadioButton defaultSize = new JRadioButton("880x660 (default)");
   JRadioButton largeSize = new JRadioButton("1024x768");

   private WindowSizeDialog(final Window owner)
      {
      this.owner = owner;
      } // WindowSizeDialog()

   public final void close()
      {
      // After the first call frame is null, so later calls return at once.
      if (frame == null)
         {
         return;
         }
      frame.hide();
      frame.dispose();
      frame = null;
      } // close()

   public static void showDialog(final Window owner)
      {
      WindowSizeDialog dialog = new WindowSizeDialog(owner);
      dialog.frame = new JFrame("Window Size");
      ButtonBar bar = new ButtonBar(dialog.frame);
      bar.addGlue();
      bar.addButton("Apply",
                    new WindowSizeApplyListener(dialog), true);
      bar.addButton("Close",
                    new WindowSizeCloseListener(dialog), false);
      // The group makes the choices exclusive, so at most one of the checks in applySelectedSize matches.
      ButtonGroup group = new ButtonGroup();
      group.add(dialog.smallSize);
      group.add(dialog.defaultSize);
      group.add(dialog.largeSize);
      // Preselecting the default gives Apply a choice to act on from the start.
      dialog.defaultSize.setSelected(true);
      WindowSizeChoiceListener listener = new WindowSizeChoiceListener(dialog);
      dialog.smallSize.addActionListener(listener);
      dialog.defaultSize.addActionListener(listener);
      dialog.largeSize.addActionListener(listener);

      JPanel myPanel = new JPanel(new ColumnLayout());
      myPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
      myPanel.add(new JLabel("Select window size:"),
                  new GridBagHelper(0, 0).build());
      myPanel.add(dialog.smallSize,
                  new GridBagHelper(0, 2).build());
      myPanel.add(dialog.defaultSize,
                  new GridBagHelper(0, 3).build());
      myPanel.add(dialog.largeSize,
                  new GridBagHelper(0, 4).build());
      myPanel.add(bar.getPanel(),
                  new GridBagHelper(0, 9).withInsets(new Insets(18, 0, 0, 0)).build());
      dialog.frame.getContentPane().setLayout(new BorderLayout());
      dialog.frame.getContentPane().add(myPanel);
      dialog.frame.pack();
      dialog.frame.show();
      } // showDialog()

   /**
    * Resize the owner window to the selected size.
    */
   static void applySelectedSize(final WindowSizeDialog dialog)
      {
      // Checks run in order and each match returns, so at most one size is applied; with nothing
      // selected the owner keeps its size.
      if (dialog.smallSize.isSelected())
         {
         dialog.owner.setSize(new Dimension(800, 600));
         return;
         }
      if (dialog.defaultSize.isSelected())
         {
         dialog.owner.setSize(new Dimension(880, 660));
         return;
         }
      if (dialog.largeSize.isSelected())
         {
         dialog.owner.setSize(new Dimension(1024, 768));
         }
      } // applySelectedSize()
   } // public final class WindowSizeDialog
