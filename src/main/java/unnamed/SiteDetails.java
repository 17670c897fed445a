/*
 * Contract for the site text: contact and grid are read and written whole, descriptions can only
 * be written by index, and hasNote lets a caller check a note before reading it.
 */
package unnamed;

/**
 * The terminal's site details as the site transaction reads and writes them: contact, site grid,
 * five descriptions and five notes. A setter refuses a text it cannot hold with
 * ArgumentFormatException.
 */
public interface SiteDetails
{
  public String getContact();

  public void setContact( String contact );

  public String getSiteGrid();

  public void setSiteGrid( String grid );

  public void setDescription( int index, String description );

  public boolean hasNote( int index );

  public String getNote( int index );

  public void setNote( int index, String note );

  /** Set while the descriptions and notes are being stored, cleared when they all are. */
  public void setUpdating( boolean updating );
}
