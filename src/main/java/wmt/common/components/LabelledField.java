package wmt.common.components;

import javax.swing.JLabel;

import unnamed.ImageLoader;

/**
 * Auxiliary class to enable easy creation of field labels.
 */
final class LabelledField {
    /**
     * The label for the field which displays an icon.
     */
    private final JLabel label;

    /**
     * The text which the mouse hovering over the label will display.
     */
    private final XmlToolTip text;

    /**
     * Creates an object whose label shows an icon taken from
     * <code>resBundle</code> and whose text corresponds to
     * <code>captionKey</code>.
     * @param resBundle The resources/images are taken from here.
     * @param captionKey The key corresponding to this parameter's text.
     */
    public LabelledField(final ImageLoader resBundle,
                         final String captionKey) {
        // The tooltip is attached to the label under captionKey, so hovering over the icon shows
        // that text.
        this.label = new JLabel(resBundle.loadIcon(this, false));
        this.text = new XmlToolTip(label, captionKey);
    }

    /**
     * Creates a field with an empty label and text.
     */
    public LabelledField() {
        // Both the label and the tooltip start empty here.
        this.label = new JLabel();
        this.text = new XmlToolTip();
    }

    /**
     * Retrieves this field's label.
     * @return This field's label.
     */
    public final JLabel getLabel() {
        return this.label;
    }

    /**
     * Retrieves this field's text.
     * @return This field's text.
     */
    public final XmlToolTip getText() {
        return this.text;
    }
}
