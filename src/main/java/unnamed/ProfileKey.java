/*
 * Holds a profile definition's id, name, type byte, level and enabled flag, plus settable index
 * and order slots that start at -1. Equality, hashing and compareTo look only at the id. Two keys
 * with the same id but different names are therefore equal, hash alike and compare as 0. toString
 * gives "name:id", and the label is the name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ProfileKey implements PropertyNotifier, Comparable, Source {
  public ProfileKey(final int profileId,
                    final String profileName,
                    final byte profileType,
                    final int tableSize,
                    final boolean allowDelete,
                    final ProtocolType protocol) {
    // With assertions enabled, a null name fails here before any field is set.
    if (!assertionsDisabled && profileName == null) throw new AssertionError();
    id = profileId;
    name = profileName;
    level = tableSize;
    type = profileType;
    enabled = allowDelete;
    // Both constructors end here, so readOnly is true for every instance.
    readOnly = true;
  }

  public ProfileKey(final int type, final String name, final int maxEntries) {
    // Delegates with the given name and fixed values: id 10000, type 2, level -1, enabled true and
    // SNMP.
    this(10000, name, (byte) 2, -1, true, ProtocolType.SNMP);
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final int getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public final int getLevel() {
    return level;
  }

  public final byte getType() {
    return type;
  }

  public final String toString() {
    return new StringBuffer().append(name).append(":").append(id).toString();
  }

  public final boolean equals(final Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    final ProfileKey profile = (ProfileKey) obj;
    if (id != profile.id) return false;
    return true;
  }

  public final Collection getDependencies() {
    return children;
  }

  public final int hashCode() {
    return id;
  }

  public final void setIndex(final int row) {
    index = row;
  }

  public final int getIndex() {
    return index;
  }

  /** The place of this definition when definitions are ordered by their dependencies. */
  public final void setOrder(final int order) {
    this.order = order;
  }

  public final int compareTo(final Object obj) {
    final ProfileKey profile = (ProfileKey) obj;
    // The sign of the id difference orders keys by id, e.g. ids 3 and 7 give -4, so 3 sorts first.
    return id - profile.id;
  }

  public final boolean isValid() {
    // Valid exactly when ObjectDefinitions.isTimeType accepts the stored type byte.
    return ObjectDefinitions.isTimeType(type);
  }

  public final boolean isReadOnly() {
    return readOnly;
  }

  public final Object[] getChildren() {
    return null;
  }

  public final String getLabel() {
    return name;
  }

  private final int id;
  private final String name;
  private final int level;
  private final byte type;
  private final boolean enabled;
  private final boolean readOnly;
  private int index = -1;
  private int order = -1;
  /**
   * getDependencies hands out this list itself, so callers see and share the same collection,
   * which starts empty.
   */
  private Collection children = new ArrayList();
  private static boolean assertionsDisabled = !ProfileKey.class.desiredAssertionStatus();

}
