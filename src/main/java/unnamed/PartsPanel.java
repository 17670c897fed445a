/*
 * Panel bound to the local parts view model. createItems names that model, onEvent finds it in the
 * binding registry and starts listening, and handleEvent copies its HTML text into a read-only
 * JTextPane inside a scroll pane. The ValidityGroup holds both components, so the panel's active
 * and enabled state reach them together.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Shows the parts view model's text as HTML in a read-only pane that fills the panel through a
 * scroll pane.
 */
public final class PartsPanel extends AbstractModelPanel {
   private wmt.common.components.PartInfoComponent model11;
   /**
    * Groups the text pane and scroll pane, so one setActive or setEnabled call covers both.
    */
   private final ValidityGroup htmlBinder = new ValidityGroup();
   private JTextPane textPane = new JTextPane();
   private final JScrollPane scrollPane = new JScrollPane();
   /**
    * Names the model that createItems declares and onEvent looks up, so both always agree.
    */
   private static ModelIdentifier descriptorKey = new ModelIdentifier(ModelId.partsViewModel, ServerType.LOCAL_ONLY);

   public PartsPanel() {
      this.htmlBinder.add(this.textPane);
      this.htmlBinder.add(this.scrollPane);
      this.scrollPane.getViewport().setView(this.textPane);
      // The HTML kit is installed before any setText, so the model's text is parsed as HTML
      // instead of being shown as markup.
      this.textPane.setEditorKit(new HTMLEditorKit());
      this.textPane.setEditable(false);
      this.setLayout(new GridBagLayoutManager());
      this.add(this.scrollPane, new LayoutParams(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
   }

   protected final ModelIdentifier[] createItems() {
      return new ModelIdentifier[]{descriptorKey};
   }

   public final void onEvent(BindingRegistry map) {
      // onEvent must run before handleEvent, because model11 stays null until then. setItems
      // checks the found model for null.
      this.setItems((wmt.common.components.PartInfoComponent)map.findByModel(descriptorKey));
      this.addListener(map);
   }

   protected final void updateCursor(boolean active) {
      super.updateCursor(active);
      // The group follows the panel's active state along with the base class.
      this.htmlBinder.setActive(active);
   }

   private void setItems(wmt.common.components.PartInfoComponent details) {
      Preconditions.requireNonNull(details);
      this.model11 = details;
   }

   public final void handleEvent(wmt.common.framework.ListenerRegistry event, wmt.common.framework.Attributes2 source) {
      // The enabled state follows the model on every event.
      this.htmlBinder.setEnabled(this.model11.isActive6());
      // The text is replaced only for events from this model while it is active; otherwise the old
      // text stays.
      if(event == this.model11 && this.model11.isActive6()) {
         this.textPane.setText(this.model11.getItems2());
      }

   }
}
