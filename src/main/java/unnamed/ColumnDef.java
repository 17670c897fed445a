package unnamed;

import java.text.Format;

/**
 * Represents the definition of a column in a table.
 */
public final class ColumnDef {

    /**
     * Width is in pixels, and 0 is the default when no width is given.
     */
    private final String name; // name of the node which this column is representing.

    private final Format format;

    private final String tooltip;

    private final boolean editable;

    private final Object defaultValue;

    private final int width; //Va la larghezza di default che ha la colonna in pixel
    /**
     * Not final and starts as null until setExtent is called; getLabel reads it when the base
     * extent has no name.
     */
    private NamedKey extent;
    private final NamedKey baseExtent;

    /**
     * Constructs a column definition with the given name and format.
     * The column width defaults to 0 (pixels).
     *
     * @param name        of the node this column is representing.
     * @param format      to use to render the value.
     */
    public ColumnDef(String name, Format format) {
        // The default base extent has code 0 and a null name, so the label and base width fall
        // back to the settable extent.
        this(name, format, null, false, null, 0, new NamedKey(0, null));
    }

    /**
     * Constructs a column definition with the given name, format
     * and column width (in pixels).
     *
     * @param name        of the node this column is representing.
     * @param format      to use to render the value.
     * @param defaultWidth of the column in pixels
     */
    public ColumnDef(String name, Format format, int defaultWidth) {
        this(name, format, null, false, null, defaultWidth, new NamedKey(0, null));
    }

    public ColumnDef(String name, Format format, String tooltip, boolean editable, Object aDefault, int width, NamedKey baseExtent) {
        this.baseExtent = baseExtent;

        // Only checked with assertions enabled; a null name would otherwise fail later in equals
        // and hashCode.
        assert name != null;

        this.name = name;
        this.format = format;

        this.tooltip = tooltip;
        this.editable = editable;
        this.defaultValue = aDefault;
        this.width = width;
    }

    public final int getWidth() {
        return width;
    }

    public final String getName() {
        return name;
    }

    public final NamedKey getExtent() {
        return extent;
    }

    public final void setExtent(NamedKey extent) {
        this.extent = extent;
    }

    public final String toString() {
        return name;
    }

    /**
     * Equality uses only the name and the base extent; format, width, tooltip and the mutable
     * extent are ignored, so it matches hashCode.
     */
    public final boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ColumnDef that = (ColumnDef) o;

        if (!baseExtent.equals(that.baseExtent)) return false;
        if (!name.equals(that.name)) return false;

        return true;
    }

    public final int hashCode() {
        int result;
        result = name.hashCode();
        // Sum of the two field hashes; equal name and base extent always give the same result.
        result = result + baseExtent.hashCode();
        return result;
    }

    public final Format getFormat() {
        return format;
    }

    public final String getTooltip() {
        return tooltip;
    }

    public final boolean isEditable() {
        return editable;
    }

    public final Object getDefaultValue() {
        return defaultValue;
    }

    public final String getLabel() {
        // A null base name means the label comes from extent, which throws if setExtent was never
        // called.
        if (baseExtent.name == null) {
            return extent.name;
        }

        return baseExtent.name;
    }

    public final int getBaseWidth() {
        // Falls back to the base code when extent is unset, e.g. 0 for columns built by the short
        // constructors.
        if (baseExtent.name == null && extent != null) {
            return extent.code;
        }
        else {
            return baseExtent.code;
        }
    }
}
