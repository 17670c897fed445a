/*
 * Groups several product plugins into one item and merges their child column definitions into one
 * list, ordered by base width and then by width. Listener registration and the active state are
 * forwarded to an action chain that every member joins in the constructor. Enable, disable and
 * start are applied to each member in turn. The enabled flag starts true when any member is
 * selected, and after that only enableAll and disableAll change it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeItem implements ElementListener {
  private final ProductPlugin[]        members;
  private final List                   sortedItems = new ArrayList();
  private final String                 name;
  /**
   * The chain is built around a trigger that holds this item, and each member is added to it as a
   * child.
   */
  private final ActionChain notifier = new ActionChain(new DelegatingTrigger(this));
  private       boolean                enabledFlag;

  public CompositeItem(String name, ProductPlugin[] members, int flags) {
    super();

    this.name   = name;
    this.members = members;
    enabledFlag  = false;

    for (int i = 0; i < members.length; i++) {
      ProductPlugin item;

      item = members[i];

      // OR-ing the flags makes the group enabled if at least one member is selected; an empty
      // member array leaves it false.
      enabledFlag |= item.isSelected();

      notifier.addChild(item);
    }

    rebuildSorted();
  }

  final void rebuildSorted() {
    for (int i = 0; i < members.length; i++) {
      ProductPlugin  item;

      item = members[i];
      for (ColumnDef child : (List<ColumnDef>) item.getChildren()) {
        // A child shared by several members is inserted only once, and contains decides this
        // through ColumnDef equality.
        if (!sortedItems.contains(child)) {
          int         insertionIndex;
            ColumnDef insertionItem = child;
          insertionIndex = 0;
            // keep the children ordered by base width, then by width
            for (ColumnDef existingChild : (List<ColumnDef>) this.sortedItems) {
            // The scan stops at the first entry that sorts after the new child, so entries with
            // equal keys keep their insertion order. For existing base/width pairs (1,7), (2,3),
            // (2,5), a new (2,4) passes the first two entries and is inserted at index 2.
            if (existingChild.getBaseWidth() > insertionItem.getBaseWidth() ||
                existingChild.getBaseWidth() == insertionItem.getBaseWidth() &&
                existingChild.getWidth() > insertionItem.getWidth()) {
              break;
            }

            insertionIndex = insertionIndex + 1;
          }

          this.sortedItems.add(insertionIndex, insertionItem);
        }
      }
    }

    // Entries are only ever added here, so a repeated call keeps the earlier children and inserts
    // any new ones in sorted position.
    notifier.reset();
  }

  public final boolean isEnabled() {
    return enabledFlag;
  }

  public final ProductPlugin[] getMembers() {
    return members;
  }

  public final ColumnDef[] getSortedArray() {
    return (ColumnDef[]) sortedItems.toArray(new ColumnDef[sortedItems.size()]);
  }

  public final void onAdded(Callback2 listener) {
    notifier.onAdded(listener);
  }

  public final void onRemoved(Callback2 listener) {
    notifier.onRemoved(listener);
  }

  public final void onChanged(Callback2 listener) {
    notifier.onChanged(listener);
  }

  public final boolean isActive() {
    return notifier.isActive();
  }

  public final void enableAll() {
    for (int i = 0; i < members.length; i++) {
      members[i].refresh();
    }

    enabledFlag = true;
  }

  public final void disableAll() {
    for (int i = 0; i < members.length; i++) {
      members[i].reset();
    }

    enabledFlag = false;
  }

  public final void startAll() {
    for (int i = 0; i < members.length; i++) {
      members[i].start();
    }
  }

  public final boolean allReady() {
    for (int i = 0; i < members.length; i++) {
      if (!members[i].isVisible()) {
        return false;
      }
    }

    return true;
  }

  public final String getName() {
    return name;
  }

  public final boolean anyReady() {
    for (int i = 0; i < members.length; i++) {
      if (members[i].isRunning()) {
        return true;
      }
    }

    return false;
  }

  public final boolean allFinished() {
    for (int i = 0; i < members.length; i++) {
      if (!members[i].isEnabled()) {
        return false;
      }
    }

    return true;
  }
}
