/*
 * Shows a borderless, undecorated text field laid over a component so the owner's key can be
 * edited in place, and writes the trimmed text back with setName. show builds the popup and hooks
 * a mouse listener and a container listener onto the root frame and every descendant. hide removes
 * those hooks again. The attachedComponents list records each hooked component so hide can check
 * that every hook was undone. show must come before commitEdit or hide, because both read the
 * editor and popup that only show creates.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ContainerListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JWindow;

/**
 * Controller for in-line text editor.
 */
public final class InlineTextEditor {
   final wmt.common.framework.Component2 owner;
   /**
    * Filled by attachListeners and emptied by detachListeners; hide asserts it is empty
    * afterwards.
    */
   private final List attachedComponents = new ArrayList();
   private final MouseListener mouseHandler = new MousePressAdapter(this);
   private final ContainerListener containerHandler = new ChildComponentListener(this);
   private Frame parentFrame;
   private JWindow popup;
   LimitedTextField editor;

   /**
    * Creates an in-line editor for given component.
    * @param owner component to edit.
    */
   public InlineTextEditor(final wmt.common.framework.Component2 owner) {
      this.owner = owner;
   }

   /**
    * Displays an in-line editor over the given node.
    * @param forComponent component for which the editor occurs.
    */
   public final void show(final JComponent forComponent) {
      parentFrame = ComponentUtils.getRootFrame(forComponent);
      editor = new LimitedTextField();
      editor.setText(owner.getKey());
      editor.setFont(forComponent.getFont());
      // The height comes from the edited component so the field matches the row it covers.
      editor.setPreferredSize(new Dimension(editor.getWidth(), forComponent.getHeight()));
      editor.setBorder(null);
      editor.selectAll();
      // These checks assert that both registry entries have a level of at least 32, the length
      // limit set on the next line.
      assert (32 <= MibObjectRegistry.slotConfigName.getLevel());
      assert (32 <= MibObjectRegistry.protConfigName.getLevel());
      editor.setMaxLength(32);
      editor.setToolTipText(new StringBuffer().append("Maximum ").append(editor.getMaxLength()).append(" characters.")
            .toString());
      popup = new JWindow(parentFrame);
      popup.getContentPane().add(editor);
      popup.pack();
      // Placing the popup at the component's screen position with the component's size makes the
      // field cover it exactly.
      popup.setLocation(forComponent.getLocationOnScreen());
      popup.setSize(forComponent.getSize());
      editor.addActionListener(new EditorActionListener(this));
      editor.addKeyListener(new EscapeKeyAdapter(this));
      popup.show();
      // Listeners are hooked only after the popup is shown, starting from the root frame and going
      // down through every child.
      attachListeners(parentFrame);
      editor.grabFocus();
   }

   /**
    * Recursive: each component is recorded and gets the mouse handler, and each container also
    * gets the container handler before its current children are visited.
    */
   private void attachListeners(final Component comp) {
      attachedComponents.add(comp);
      comp.addMouseListener(mouseHandler);
      if (comp instanceof Container) {
         final Container cont = (Container) comp;
         cont.addContainerListener(containerHandler);
         final Component[] comps = cont.getComponents();
         for (int i = 0; i < comps.length; i++)
            attachListeners(comps[i]);
      }
   }

   /**
    * Mirrors attachListeners, removing the same two handlers from the same tree and dropping each
    * component from the record.
    */
   final void detachListeners(final Component comp) {
      attachedComponents.remove(comp);
      comp.removeMouseListener(mouseHandler);
      if (comp instanceof Container) {
         final Container cont = (Container) comp;
         cont.removeContainerListener(containerHandler);
         final Component[] comps = cont.getComponents();
         for (int i = 0; i < comps.length; i++)
            detachListeners(comps[i]);
      }
   }

   final void hide() {
      // Guarded on popup, so a second call does nothing.
      if (popup != null) {
         popup.hide();
         detachListeners(parentFrame);
         assert (attachedComponents.isEmpty());
         // Focus goes back to the frame before the references are cleared, because parentFrame is
         // nulled right after.
         parentFrame.requestFocus();
         popup = null;
         editor = null;
         parentFrame = null;
      }
   }

   /**
    * Passes the trimmed text of the editor to the owner and closes the editor.
    */
   static void commitEdit(final InlineTextEditor inlineEditor) {
      // The text must be read before hide, since hide sets editor to null.
      inlineEditor.owner.setName(inlineEditor.editor.getText().trim());
      inlineEditor.hide();
   }

   /**
    * Gives package classes a way to hook a component added after show into the same listener set.
    */
   static void attachListenersTo(final InlineTextEditor inlineEditor, final Component comp) {
      inlineEditor.attachListeners(comp);
   }
}
