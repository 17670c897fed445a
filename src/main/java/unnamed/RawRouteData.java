/*
 * Holds transmit, receive and extra IPv4 routes with a route mode, all fixed at construction.
 * Equality and hashing cover all four fields and allow null in any of them. Two instances with the
 * same fields, including matching nulls, are therefore equal and hash alike.
 */
package unnamed;

public final class RawRouteData {

  private Ipv4Address txRoute;
  private Ipv4Address rxRoute;
  private InterfaceType routeMode;
  private Ipv4Address extraRoute;

  public RawRouteData( Ipv4Address txRoute, Ipv4Address rxRoute,
        InterfaceType routeMode, Ipv4Address extraRoute ) {
    this.txRoute = txRoute;
    this.rxRoute = rxRoute;
    this.routeMode = routeMode;
    this.extraRoute = extraRoute;
  }

  public Ipv4Address getTxRoute() {
    return this.txRoute;
  }

  public Ipv4Address getRxRoute() {
    return this.rxRoute;
  }

  public InterfaceType getRouteMode() {
    return this.routeMode;
  }

  public Ipv4Address getExtraRoute() {
    return this.extraRoute;
  }

  /**
   * Each field is compared with equals when set and must be null on both sides otherwise; the
   * order of the checks does not change the result.
   */
  public boolean equals( Object o ) {
    if (this == o) return true;
    if ( !(o instanceof RawRouteData)) return false;

    final RawRouteData rawRouteData = ( RawRouteData ) o;

    if ( txRoute != null ?
          !txRoute.equals( rawRouteData.txRoute )
          : rawRouteData.txRoute != null) return false;
    if ( routeMode != null ?
          !routeMode.equals( rawRouteData.routeMode )
          : rawRouteData.routeMode != null) return false;
    if ( extraRoute != null ?
          !extraRoute.equals( rawRouteData.extraRoute )
          : rawRouteData.extraRoute != null) return false;
    if ( rxRoute != null ?
          !rxRoute.equals( rawRouteData.rxRoute )
          : rawRouteData.rxRoute != null ) return false;

    return true;
  }

  /**
   * Combines the fields in constructor order with multiplier 29, counting a null as 0. Field
   * hashes 1, 2, 3 and 4 give ((1*29+2)*29+3)*29+4 = 26162.
   */
  public int hashCode() {
    int result;
    result = ( txRoute != null ? txRoute.hashCode() : 0);
    result = 29 * result
            + (rxRoute != null ? rxRoute.hashCode() : 0);
    result = 29 * result
            + (routeMode != null ? routeMode.hashCode() : 0);
    result = 29 * result
            + (extraRoute != null ? extraRoute.hashCode() : 0);
    return result;
  }

  /**
   * Prints the fields in constructor order separated by semicolons; a null field appears as the
   * text null.
   */
  public String toString() {
    return "RawRouteData[ " + txRoute + "; " + rxRoute +
        "; " + routeMode + "; " + extraRoute + " ]";
  }
}
