package wmt.common.framework;

import javax.swing.Icon;

/**
 * Exposes an object which can be displayed to an end-user.
 */
public interface Displayable extends Comparable, HasIcon, Describable {
  /**
   * A brief identifier for this object.
   *
   * @return A brief identifier for this object.
   */
  String getTitle();

  /**
   * Redeclared here alongside the inherited icon accessor.
   */
  public Icon getIcon();

  /**
   * Redeclared here alongside the inherited description.
   */
  public String getDescription();
}
