/*
 * Pairs a Date with a TimeZone, and every constructor ends in the one that rejects null for
 * either. withDate returns a new instance with the same zone. toCalendar builds a
 * GregorianCalendar in the zone, set to the stored instant. equals, hashCode and clone all cover
 * both fields.
 */
package wmt.common.framework;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class ZonedDate implements Cloneable {

  private Date date;
  private TimeZone zone;

  /**
   * Shares the source's Date and TimeZone objects rather than copying them, unlike clone.
   */
  public ZonedDate(final ZonedDate q) {
    this(q.date, q.zone);
  }

  public ZonedDate(final Calendar r) {
    this(r.getTime(), r.getTimeZone());
  }

  public ZonedDate(final ZonedDate q, final TimeZone newZone) {
    this(q.date, newZone);
  }

  public ZonedDate(final Date newDate, final TimeZone newZone) {
    // Every constructor ends here, so no instance holds a null date or zone.
    if ((newDate == null) || (newZone == null)) throw new NullPointerException();
    date = newDate;
    zone = newZone;
  }

  public final Date getDate() {
    return date;
  }

  public final ZonedDate withDate(final Date newDate) {
    return new ZonedDate(newDate, zone);
  }

  public final TimeZone getZone() {
    return zone;
  }

  public final Calendar toCalendar() {
    // The calendar uses the stored zone, so its fields give the instant's local time in that zone.
    final GregorianCalendar q = new GregorianCalendar(zone);
    q.setTime(date);
    return q;
  }

  /**
   * Equal when both the dates and the time zones are equal.
   */
  public final boolean equals(final Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ZonedDate)) return false;
    final ZonedDate q = (ZonedDate) obj;
    // Compares the dates at full millisecond precision.
    if ((date.equals(q.date) == false)) return false;
    if ((zone.equals(q.zone) == false)) return false;
    return true;
  }

  public final int hashCode() {
    // Uses the full millisecond hash, consistent with equals.
    return date.hashCode() * 29 + zone.hashCode();
  }

  public final Object clone() {
    try {
      final ZonedDate q = (ZonedDate) super.clone();
      // Copies the Date and TimeZone so the clone and the original share no mutable object.
      q.date = (Date) date.clone();
      q.zone = (TimeZone) zone.clone();
      return q;
    } catch (CloneNotSupportedException e) {
      // Not reached, since the class implements Cloneable.
      return null;
    }
  }

  public final String toString() {
    final StringBuffer b = new StringBuffer();
    // Joins Date.toString and TimeZone.toString with one space.
    b.append(date).append(" ").append(zone);
    return b.toString();
  }
}
