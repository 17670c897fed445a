/*
 * Builds HTML in two ways that work together. Instance methods append tags to one shared buffer,
 * and static methods return fragments such as cells, images and breaks that callers pass to addRow
 * or addCells. Callers must pair each begin call with its end call, since nothing checks nesting.
 * getHtml reads the buffer without emptying it, so clear must be called before reusing one builder
 * for a new page.
 */
package unnamed;

import javax.swing.ImageIcon;

public final class HtmlBuilder
{
  public HtmlBuilder() {}
  
  public final String getHtml()
  {
    return buffer.toString();
  }
  

  public final void clear()
  {
    // Empties the buffer in place, so the same builder can start a new document.
    buffer.delete(0, buffer.length());
  }
  
  public final void beginHtml() {
    buffer.append("<html><body>");
  }
  
  public final void endHtml() {
    buffer.append("</body></html>");
  }
  
  public final void beginDefaultTable() {
    // Left-aligned table with no padding or spacing between cells.
    beginTable("align =\"left\" cellpadding=\"0\" cellspacing=\"0\"");
  }
  
  public final void beginTable(String parameters) {
    buffer.append("<table ").append(parameters).append(">");
  }
  
  public final void endTable() {
    buffer.append("</table>");
  }
  
  /**
   * Each string must already be a complete cell, for example one made by cell or buildCell; the
   * row wraps them in a left-aligned tr.
   */
  public final void addRow(String[] cells) {
    buffer.append("<tr align=\"left\">");
    for (int i = 0; i < cells.length; i++) {
      assert (cells[i] != null);
      buffer.append(cells[i]);
    }
    buffer.append("</tr>");
  }
  
  /**
   * Like addRow but without the tr wrapper, for use between beginRow and endRow.
   */
  public final void addCells(String[] cells) {
    for (int i = 0; i < cells.length; i++) {
      assert (cells[i] != null);
      buffer.append(cells[i]);
    }
  }
  
  public static String spacerCell(int size)
  {
    StringBuffer buffer = new StringBuffer("<td align=\"left\" width=\"");
    buffer.append(20);
    buffer.append("\"></td>");
    return buffer.toString();
  }
  
  public static String emptyCell()
  {
    return "<td></td>";
  }
  
  /**
   * Plain cell: not bold, font size 3, colspan 1, no width.
   */
  public static String cell(String text) {
    return cellText(text, false, 3);
  }
  
  public static String cellSized(String text, int fontSize) {
    return cellText(text, false, 3);
  }
  


  /**
   * Example: buildCell("Up", true, 3, "40", 2) returns <td colspan="2" width="40" nowrap="nowrap"
   * valign="middle"><font face="sans-serif" size="3"><b>Up</b></font></td>.
   */
  public static String buildCell(String text, boolean bold, int fontSize, String width, int colspan)
  {
    // A null text gives an empty string, so a row built from it simply has no cell at that
    // position.
    if (text == null)
      return "";
    StringBuffer buffer = new StringBuffer();
    buffer.append("<td");
    buffer.append(" colspan=\"");
    buffer.append(colspan);
    buffer.append("\"");
    
    // The width attribute is left out when width is null, as it is for every cell made through
    // cellText.
    if (width != null) {
      buffer.append(" width=\"");
      buffer.append(width);
      buffer.append("\"");
    }
    // Cell text never wraps and is vertically centred.
    buffer.append(" nowrap=\"nowrap\"");
    buffer.append(" valign=\"middle\"><font face=\"sans-serif\" size=\"");
    buffer.append(fontSize);
    buffer.append("\">");
    if (bold) {
      buffer.append("<b>").append(text).append("</b>");
    } else
      buffer.append(text);
    buffer.append("</font></td>");
    
    return buffer.toString();
  }
  
  private static String cellText(String text, boolean bold, int size)
  {
    return buildCell(text, false, size, null, 1);
  }
  
  public static String beginParagraph() {
    return "<p>";
  }
  
  public static String endParagraph() {
    return "</p>";
  }
  

  public static String fontText(String text, boolean bold, boolean replaceSpaces, int size)
  {
    // A null text gives an empty string, so it can be concatenated without a check.
    if (text == null)
      return "";
    StringBuffer buffer = new StringBuffer("<font face=\"sans-serif\" size=\"");
    
    buffer.append(size);
    buffer.append("\">");
    buffer.append(text);
    buffer.append("</font>");
    
    return buffer.toString();
  }
  
  public static String image(ImageIcon icon) {
    // The icon's description string is used as the image source path.
    return imageTag(icon.getDescription());
  }
  
  public static String imageTag(String imagePath) {
    StringBuffer buffer = new StringBuffer("<img src=\"");
    buffer.append(imagePath);
    buffer.append("\" align=\"bottom\">");
    return buffer.toString();
  }
  
  public static String lineBreak() {
    return "<br>";
  }
  
  public final void beginRow() {
    buffer.append("<tr>");
  }
  
  public final void endRow() {
    buffer.append("</tr>");
  }
  
  public final void beginCell() {
    buffer.append("<td>");
  }
  
  public final void endCell() {
    buffer.append("</td>");
  }
  
  private StringBuffer buffer = new StringBuffer();
}
