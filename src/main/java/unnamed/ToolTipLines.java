package unnamed;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JComponent;

/**
 * Help class to manage multiple tooltip lines.
 * <br>
 */
public final class ToolTipLines
{
  /**
   * The component associated with this tooltip.
   */
  private final JComponent component;

  /**
   * Contains Comparable key and String line pairs indexed by
   * the natural comparison of the keys.  Typically, the key
   * would be a localized index name/label, and the line would
   * be a full sentence.
   */
  private final SortedMap lines = new TreeMap();

  /**
   * Creates tooltip lines that will set the component's tooltip text.
   */
  public ToolTipLines(JComponent component)
  {
    this.component = component;
  }

  /**
   * Modifies the tooltip line identified by <code>key</code>, using the
   * natural order of the keys to sort the lines.
   * @param key sortable object used as the key, like a label for the
   * line, typically a String
   * @param line the line shown on its own row, or <code>null</code>
   * to remove the line
   */
  public final void setLine(final Comparable key, final String line)
  {
    // A null line removes the key, so an entry can be dropped without touching the other lines;
    // removing an absent key changes nothing.
    if (line == null)
      lines.remove(key);
    else
      lines.put(key, line);
    // The whole text is rebuilt from the sorted map on every call, so the lines always appear in
    // key order.
    StringBuffer buf = new StringBuffer();
    for (Iterator it = lines.values().iterator(); it.hasNext(); )
    {
      // The separator goes only between lines, so two lines give "a<br>b" with no leading or
      // trailing break.
      if (buf.length() != 0)
        buf.append("<br>");
      buf.append(String.valueOf(it.next()));
    }
    // With no lines left the tooltip is cleared with null rather than set to an empty html block.
    if (buf.length() == 0)
      component.setToolTipText(null);
    else
    {
      // The html wrapper is needed so Swing renders the <br> separators as line breaks.
      buf.insert(0, "<html>");
      buf.append("</html>");
      component.setToolTipText(buf.toString());
    }
  }
}
