package unnamed;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Creates a simple button component.
 */
public final class ButtonComponent implements SettingsSource2
   {
   /** The button. */
   private JButton button = new JButton();
   /** The value this button is bound to. */
   ArrayValue model;

   /**
    * Create the value component.
    */
   public ButtonComponent(final String text, final String description)
      {
      button.setText(text);
      button.setToolTipText(description);
      // The fixed name lets the button be found by component name.
      button.setName("button");
      // Clicks go to a listener holding this component.
      button.addActionListener(new IntegerActionListener(this));
      }

   /**
    * Add this component to the gui.
    */
   public final void addTo(final MnemonicAllocator allocator)
      {
      allocator.assignButtonMnemonic(button, -1);
      } // addTo()

   /**
    * Bind this component to the appropriate field.
    */
   public final void bindModel(final ArrayValue model)
      {
      // The model stays null until this is called.
      this.model = model;
      // A debug window is shown on every bind, not only the first.
      ComponentDebugWindow.show(this, model);
      } // bindModel()

   /**
    * Provide the visible component.
    */
   public final JComponent getComponent()
      {
      return button;
      } // getComponent()

   /**
    * Set whether the field is editable.
    */
   public final void setEnabled(final boolean enabled)
      {
      button.setEnabled(enabled);
      } // setEnabled()
   } // public final class ButtonComponent
