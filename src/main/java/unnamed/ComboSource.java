/*
 * Extends the combo model base with a PeerPolarity selection, editable text and a Swing
 * ComboBoxModel.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface ComboSource extends ComboModelBase {
    PeerPolarity getItems2();

    void setSelected(PeerPolarity item);

    String getText();

    void setText(String value);

    ComboBoxModel getComboBoxModel();
}
