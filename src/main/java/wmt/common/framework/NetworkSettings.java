/*
 * Gives read access to the unit's own IPv4 address and registers Executables to run when the
 * settings change.
 */
package wmt.common.framework;

import unnamed.Ipv4Address;

/**
 * This unit's network settings: its own address, and the listeners run when they change.
 */
public interface NetworkSettings {
  void addListener(Executable listener);

  Ipv4Address getAddress();
}
