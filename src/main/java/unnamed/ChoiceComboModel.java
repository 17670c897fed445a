/*
 * Holds an enabled flag, a text label and a selected PeerPolarity, and keeps a Swing combo box
 * model of the three polarity choices matched to that selection. Each setter changes state and
 * calls notifyWith(true) only when the new value differs. Selection flows both ways: setSelected
 * marks the combo model dirty so getComboBoxModel re-selects the matching entry on its next call,
 * and a choice made in the combo reaches onListDataChanged through the list data listener, which
 * calls setSelected.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;
import wmt.common.framework.AlarmSet;
import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

public final class ChoiceComboModel extends BaseController implements SourceAware, ComboSource {

    private boolean enabled5 = false;
    private PeerPolarity mode = PeerPolarity.HORIZONTAL;
    private String label = "";
    /**
     * Forwards the combo model's list events to onListDataChanged; it is detached while
     * getComboBoxModel changes the selection.
     */
    private final ListDataAdapter listener = new ListDataAdapter(this);
    final DefaultComboBoxModel comboModel = new DefaultComboBoxModel(
            new Object[]{
                    convert(PeerPolarity.NONE),
                    convert(PeerPolarity.HORIZONTAL),
                    convert(PeerPolarity.VERTICAL)
            }
    );
    /**
     * Starts true so the first getComboBoxModel call selects the entry for the initial HORIZONTAL
     * mode.
     */
    private boolean modelDirty = true;

    public ChoiceComboModel(final Descriptor descriptor) {
        super(descriptor);
    }

    public final boolean reset() {
        return enabled5;
    }

    public final void setEnabled(final boolean enabled) {
        if (this.enabled5 != enabled) {
            this.enabled5 = enabled;
            notifyWith(true);
        }
    }

    public final PeerPolarity getItems2() {
        return mode;
    }

    public final void setSelected(final PeerPolarity mode) {
        Preconditions.checkAllNotNull(mode);
        // Only a real change marks the model dirty and notifies, so the callback from
        // onListDataChanged carrying the current value stops here.
        if (!this.mode.equals(mode)) {
            this.mode = mode;
            this.modelDirty = true;
            notifyWith(true);
        }
    }

    public final ComboBoxModel getComboBoxModel() {
        if (modelDirty) {
            // Detached so that setSelectedItem below does not call back into setSelected.
            comboModel.removeListDataListener(listener);
            final PeerPolarity current = mode;
            assert null != current;
            for (int i = 0, n = comboModel.getSize(); i < n; i++) {
                final MenuEntry li = (MenuEntry) comboModel.getElementAt(i);
                // Matches on each entry's wrapped value rather than the entry itself, since the
                // entries are MenuEntry wrappers built by convert.
                if (li.getValue().equals(current)) {
                    comboModel.setSelectedItem(li);
                }
            }
            comboModel.addListDataListener(listener);
            modelDirty = false;
        }
        return comboModel;
    }

    public final String getText() {
        return label;
    }

    public final void setText(final String text) {
        Preconditions.checkAllNotNull(text);
        if (!this.label.equals(text)) {
            this.label = text;
            notifyWith(true);
        }
    }

    private static MenuEntry convert(final Object value) {
        assert value instanceof PeerPolarity;
        final PeerPolarity m = (PeerPolarity) value;
        return new MenuEntry(value, m.getName(), new AlarmSet());
    }

    static void onListDataChanged(final ChoiceComboModel model, final ListDataEvent evt) {
        if (evt.getSource() == model.comboModel) {
            model.setSelected((PeerPolarity) ((MenuEntry) model.comboModel.getSelectedItem()).getValue());
        }
    }

}
