/*
 * Combines the value-source, commit, table-selection and compound-listener roles with combo-box
 * models for mode and item, and reports the capacity type, pairing and a display name for each
 * MuxMode.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;

import unnamed.IndexedValueSource;
import unnamed.MuxMode;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CompoundListener;

public interface ComponentSelector extends IndexedValueSource, CommitAware, TableSelectionView, CompoundListener {

   ComboBoxModel getModeModel();

   ComboBoxModel getItemModel();

   CapacityType getCapacityType();

   boolean isPaired();

   String getModeName(MuxMode mode);
}
