/*
 * Mutable set of routing settings for one target: source and destination addresses, an active
 * flag, a RIP version and an MTU size. The target is required at construction and has no setter.
 * The constructor accepts null for every other field, but each setter except setActive rejects
 * null, so once set through a setter these fields stay non-null.
 */
package unnamed;

public final class SettingsBundle
{
  public SettingsBundle(SortableItem id, Ipv4Address first, Ipv4Address second, boolean active, RipVersion mode, MtuSize options)
  {
    // Only the target is checked here; the other constructor arguments may be null.
    Preconditions.checkNotNull(id);
    this.id = id;
    this.first = first;
    this.second = second;
    this.active = active;
    this.mode = mode;
    this.options = options;
  }
  
  public final SortableItem getTarget() {
    return id;
  }
  
  public final Ipv4Address getSource() {
    return first;
  }
  
  public final Ipv4Address getDestination() {
    return second;
  }
  
  public final boolean isActive() {
    return active;
  }
  
  public final RipVersion getMode() {
    return mode;
  }
  
  public final MtuSize getOptions() {
    return options;
  }
  
  public final void setSource(Ipv4Address first) {
    Preconditions.checkNotNull(first);
    this.first = first;
  }
  
  public final void setDestination(Ipv4Address second) {
    Preconditions.checkNotNull(second);
    this.second = second;
  }
  
  public final void setActive(boolean active) {
    this.active = active;
  }
  
  public final void setMode(RipVersion mode) {
    Preconditions.checkNotNull(mode);
    this.mode = mode;
  }
  
  public final void setOptions(MtuSize options) {
    Preconditions.checkNotNull(options);
    this.options = options;
  }
  
  public final String toString() {
    // Comma-separated fields in constructor order, printing null for any field left unset.
    return id + ", " + first + ", " + second + ", " + active + ", " + mode + ", " + options;
  }
  
  private SortableItem id;
  private Ipv4Address first;
  private Ipv4Address second;
  private boolean active;
  private RipVersion mode;
  private MtuSize options;
}
