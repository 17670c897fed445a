/*
 * Hands out keyboard mnemonics for Swing labels, buttons, check boxes and radio buttons so that no
 * two share a key. Each assignment wraps the component in a ComponentBinding, stores it on the
 * component and in a weak map, and then applies it, with allocateMnemonic choosing the key against
 * the set of taken keys. The main frame's top-level menu mnemonics are reserved first, on
 * construction and on reset, and reset rebuilds the set by applying again the bindings of
 * components still showing.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;

public final class MnemonicAllocator {
   /**
    * Taken keys are stored upper-cased as Integers, so 'a' and 'A' count as one key.
    */
   private Set allocatedMnemonics;
   /**
    * Weak keys let disposed components drop out without being unregistered; each value is a weak
    * reference to the binding, which its component holds.
    */
   private WeakHashMap componentMnemonics;

   public MnemonicAllocator() {
      this.allocatedMnemonics = new HashSet();
      this.componentMnemonics = new WeakHashMap();
      this.registerMenuMnemonics();
   }

   /**
    * Copies the other allocator's taken keys on top of the menu keys but not its bindings, so a
    * later reset on the copy forgets the copied keys.
    */
   public MnemonicAllocator(MnemonicAllocator other) {
      this();
      this.allocatedMnemonics.addAll(other.allocatedMnemonics);
   }

   /**
    * Does nothing without a main frame or menu bar; null menus are skipped.
    */
   private void registerMenuMnemonics() {
      JFrame frame;
      if ((frame = MainFrame.getInstance()) != null) {
         JMenuBar menuBar;
         if ((menuBar = frame.getJMenuBar()) != null) {
            for(int i = 0; i < menuBar.getMenuCount(); ++i) {
               JMenuItem menu;
               if ((menu = menuBar.getMenu(i)) != null) {
                  this.reserve(menu.getMnemonic());
               }
            }
         }
      }

   }

   public final void reserve(int mnemonic) {
      this.allocatedMnemonics.add(new Integer(toUpper(mnemonic)));
   }

   // true when the key cannot be used: not a plain letter or digit, or already taken
   final boolean isAvailable(int mnemonic) {
      // The shift test rejects values outside the char range before the cast, so 0x10041 is
      // refused instead of being truncated to 'A'.
      return mnemonic >> 16 != 0 || !Character.isLetterOrDigit((char)mnemonic) || this.allocatedMnemonics.contains(new Integer(toUpper(mnemonic)));
   }

   static int toUpper(int mnemonic) {
      // Only ASCII a to z are shifted down by 32: 'q' (113) becomes 'Q' (81), and all other values
      // pass unchanged.
      return mnemonic >= 'a' && mnemonic <= 'z' ? mnemonic - 32 : mnemonic;
   }

   /**
    * The label's current key is released first, so reassigning a label can give it back its own
    * key.
    */
   public final void assignLabelMnemonic(JLabel label, int mnemonic) {
      int displayed = label.getDisplayedMnemonic();
      this.allocatedMnemonics.remove(new Integer(toUpper(displayed)));
      this.attachMnemonic(label, new ComponentBinding(this, label, label.getText(), mnemonic, new LabelMnemonicBinder(this, label), true));
   }

   public final void assignButtonMnemonic(JButton button, int mnemonic) {
      this.attachMnemonic(button, new ComponentBinding(this, button, button.getText(), mnemonic, new MnemonicSetter(this, button), true));
   }

   /**
    * Only check boxes let the caller turn reallocation off; then a taken key is kept rather than
    * moved to another character.
    */
   public final void assignCheckBoxMnemonic(JCheckBox box, int mnemonic, boolean allowReallocation) {
      this.attachMnemonic(box, new ComponentBinding(this, box, box.getText(), mnemonic, new CheckBoxMnemonicAdapter(this, box), allowReallocation));
   }

   public final void assignRadioButtonMnemonic(JRadioButton button, int mnemonic) {
      this.attachMnemonic(button, new ComponentBinding(this, button, button.getText(), mnemonic, new MnemonicRadioAdapter(this, button), true));
   }

   private void attachMnemonic(JComponent component, ComponentBinding binding) {
      // Binding is stored before being applied, so reset can re-apply it later; the component
      // keeps it alive, as a strong value would keep the component itself.
      component.putClientProperty(this, binding);
      this.componentMnemonics.put(component, new WeakReference(binding));
      binding.apply();
   }

   /**
    * Rebuilds the taken set from scratch: menu keys first, then live bindings in the weak map's
    * iteration order, so which of two colliding components keeps a key is not fixed. Hidden
    * components keep their binding but reserve nothing until a reset finds them showing.
    */
   public final void reset() {
      this.allocatedMnemonics.clear();
      this.registerMenuMnemonics();
      Iterator iterator = this.componentMnemonics.values().iterator();

      while(iterator.hasNext()) {
         ComponentBinding binding;
         if ((binding = (ComponentBinding)((WeakReference)iterator.next()).get()) != null && binding.getComponent().isShowing()) {
            binding.apply();
         }
      }

   }

   // Reserves the requested mnemonic, or the first free character of the text when it is taken
   static int allocateMnemonic(MnemonicAllocator allocator, String text, int mnemonic, boolean allowReallocation) {
      // A zero mnemonic means none was requested, and 0 is returned without reserving anything.
      if (mnemonic != 0) {
         int upper = toUpper(mnemonic);
         // isAvailable is true for unusable keys, so this branch handles a free key: it is
         // reserved and kept even when the text lacks it, with a warning printed only if
         // reallocation is allowed.
         if (!allocator.isAvailable(upper)) {
            if (text.toUpperCase().indexOf(upper) == -1 && allowReallocation) {
               System.err.println(new StringBuffer().append("Mnemonic Allocator - Mnemonic not displayed: '")
                     .append((char)upper).append("' in '").append(text).append("'").toString());
            }

            allocator.reserve(upper);
            return upper;
         }

         // With reallocation off, the taken key is returned as is, without being reserved again.
         if (!allowReallocation) {
            return upper;
         }

         // Scans the text from left to right for the first free letter or digit; for example, with
         // 'S' taken and the text "Save", the scan reaches 'a', reserves it and returns 'A'.
         for(int i = 0; i < text.length(); ++i) {
            char candidate = text.charAt(i);
            if (!allocator.isAvailable(candidate)) {
               allocator.reserve(candidate);
               if (upper != -1 && upper != 0) {
                  System.err.println(new StringBuffer().append("Mnemonic Allocator - '").append((char)upper)
                        .append("' for '").append(text).append("' was already in use. New mnemonic is '")
                        .append((char)toUpper(candidate)).append("'").toString());
               }

               return toUpper(candidate);
            }
         }

         // Reached when every character of the text is taken or unusable, so 0 is returned.
         System.err.println(new StringBuffer().append("Mnemonic Allocator - Can't allocate mnemonic: '")
               .append((char)upper).append("' for '").append(text).append("'").toString());
      }

      return 0;
   }
}
