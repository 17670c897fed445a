/*
 * Holds one selectable port: a required name, an optional description and instance name, and an
 * address that is filled in only after resolve is called with a HostResolver. Equality and
 * hashCode depend on the name alone, so entries with the same name collapse in sets and maps.
 * copyFrom lets a fresh entry's details be merged into an existing one.
 */
package wmt.common.app;

import java.net.InetAddress;

import unnamed.Preconditions;

public final class PortEntry {
  private final String name;
  private String description;
  private String instanceName;
  private InetAddress address;

  public PortEntry(String name, String description, String instanceName) {
    Preconditions.checkNotNull(name);
    this.name = name;
    this.description = description;
    this.instanceName = instanceName;
  }

  public final void resolve(HostResolver resolver) {
    this.address = resolver.resolve(this.name);
  }

  public final String getName() {
    return this.name;
  }

  public final String getDescription() {
    return this.description == null?"":this.description;
  }

  public final InetAddress getAddress() {
    return this.address;
  }

  /**
   * Uses the raw description, so a missing one prints as "null" here while getDescription returns
   * an empty string.
   */
  public final String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.name);
    buffer.append(" ");
    buffer.append(this.description);
    return buffer.toString();
  }

  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(other != null && this.getClass() == other.getClass()) {
      PortEntry that = (PortEntry)other;
      if(this.name != null) {
        if(!this.name.equals(that.name)) {
          return false;
        }
      } else if(that.name != null) {
        return false;
      }

      return true;
    } else {
      return false;
    }
  }

  public final int hashCode() {
    return this.name != null?this.name.hashCode():0;
  }

  /**
   * A null description or instance name in the other entry becomes an empty string, so
   * hasDescription is true afterwards.
   */
  public final void copyFrom(PortEntry other) {
    this.description = other.getDescription();
    this.instanceName = other.instanceName == null?"":other.instanceName;
  }

  public final boolean hasDescription() {
    return this.description != null;
  }

  public final String getDisplayName() {
    return StartupModel.isDefaultHost(this.name)?"(" + "Maintenance Port" + ")":this.name.toString();
  }
}
