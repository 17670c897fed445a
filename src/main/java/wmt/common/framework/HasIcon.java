package wmt.common.framework;

import javax.swing.Icon;

/**
 * An object which can be described with an icon and a summarized text value.
 */
public interface HasIcon {
  /**
   * The summarized text shown beside the icon.
   */
  String getText();

  Icon getIcon();
}
