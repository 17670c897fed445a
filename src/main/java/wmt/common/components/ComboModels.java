/*
 * Holds three combo box models, each starting empty; update replaces them with the first, second
 * and current models that a ModemModel gives for one port flag.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

final class ComboModels {
    ComboBoxModel leftModel = new DefaultComboBoxModel();
    ComboBoxModel rightModel = new DefaultComboBoxModel();
    ComboBoxModel centerModel = new DefaultComboBoxModel();
    
    public void update(ModemModel modemModel, PortFlag dataType) {
        leftModel = modemModel.firstModel(dataType);
        rightModel = modemModel.secondModel(dataType);
        centerModel = modemModel.currentModel(dataType);
    }
}
