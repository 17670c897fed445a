/*
 * One combo box entry: a port number and its label. The kind of entry is told from these two
 * values alone: number FREE_PORT, number RANGE_PORT, or an empty label. An optional description
 * marks the port as taken.
 */
package wmt.common.framework;

/**
 * One entry of a port combo box: a port number with its label. The number 0 stands for the
 * placeholder of no single port (the whole module), RANGE_PORT for an entry that spans a range
 * of ports, and an entry without a label separates groups of ports.
 */
public class PortOption {

  public static final int FREE_PORT = 0;
  /**
   * isRange compares against this number, so any entry built with it counts as a range whatever
   * its label.
   */
  public static final int RANGE_PORT = 8888;

  private final int portNumber;
  private final String label;
  private String description = null;

  public PortOption(final int portNumber, final String label) {
    this.portNumber = portNumber;
    // A null label becomes empty, which makes the entry a separator: new PortOption(3, null) is a
    // separator and shows as empty text.
    this.label = label == null ? "" : label;
  }

  public static PortOption placeholder() {
    // The "None" label is non-empty, so the placeholder is free but never a separator.
    return new PortOption(FREE_PORT, "None");
  }

  public final int getPortNumber() {
    return portNumber;
  }

  public final String getLabel() {
    return label;
  }

  /** A port that is already in use carries the description of its connection. */
  public final void setDescription(final String description) {
    // Setting null makes isUsed false again.
    this.description = description;
  }

  public final String getDescription() {
    return description;
  }

  public final boolean isUsed() {
    return description != null;
  }

  public final boolean isFree() {
    return portNumber == FREE_PORT;
  }

  public final boolean isRange() {
    return portNumber == RANGE_PORT;
  }

  public final boolean isSeparator() {
    // Only the label decides this, so new PortOption(5, "") is a separator although it carries a
    // port number.
    return label.length() == 0;
  }

  /** A separator is no port: nothing is connected or disconnected at it. */
  public final boolean isBlocked() {
    return isSeparator();
  }

  /**
   * The combo box shows this text, so separators render as empty rows.
   */
  public String toString() {
    return label;
  }
}
