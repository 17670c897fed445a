/*
 * Saves the dialog's current filter under the name selected in filterModel. buildCurrentFilter
 * assembles the filter, filterStore.replaceNode writes it under the dialog's context, and
 * addFilterName records the name.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterSaveButtonListener
implements ActionListener
{
  private FilterDialog owner;

  FilterSaveButtonListener(final FilterDialog owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(final ActionEvent ae)
  {
    // The chosen filter name is stored first, then applied, then the buttons are refreshed so they
    // reflect the new selection.
    String filterName = (String) owner.filterModel.getSelectedItem();
    owner.filterStore.replaceNode(owner.context, filterName,
        FilterDialog.buildCurrentFilter(owner));
    FilterDialog.addFilterName(owner, filterName);
    owner.updateButtonStates();
  }
}
