/*
 * Read side of a pair of addresses; UnitProtectionIpAddressSensor returns its primary address from
 * getItems2.
 */
package wmt.radiodist.sensormodels;

import unnamed.Ipv4Address;

/**
 * The addresses the terminal reports for the two units of a protected pair; either may be null
 * while unknown.
 */
public interface SensorModel {
  Ipv4Address getItems2();

  Ipv4Address getSecondaryValue();
}
