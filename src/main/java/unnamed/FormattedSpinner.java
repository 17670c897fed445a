/*
 * Spinner bound to a BigDecimalSpinnerModel whose editor formats values with a DecimalFormat. The
 * model holds the minimum, maximum and resolution, which the setters pass straight through.
 * updateToolTip turns these, plus an optional extra note, into the tooltip; it runs on setModel
 * and setTooltipExtra, and a SpinnerToolTipUpdater is registered as change listener. The model and
 * editor accessors assert the expected classes, so other model types are not supported.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SpinnerModel;
import javax.swing.plaf.ColorUIResource;
import javax.swing.text.NumberFormatter;

public class FormattedSpinner extends ValidatedSpinner {

	private DecimalFormat format = new DecimalFormat();
	private final SpinnerToolTipUpdater listener = new SpinnerToolTipUpdater(this);
	private String tooltipExtra = "";

	public FormattedSpinner(int decimals) {
		super(new BigDecimalSpinnerModel(decimals));
		addChangeListener(listener);
	}

	public FormattedSpinner() {
		this(3);
	}

	public final void setTooltipExtra(String s) {
		tooltipExtra = s;
		updateToolTip();
	}

	public void setModel(SpinnerModel model) {
		assert model instanceof BigDecimalSpinnerModel;
		super.setModel(model);
		updateToolTip();
	}

	public final void setMinimum(Comparable comparable) {
		// The model's comparable value serves as the minimum, and updateToolTip labels it that
		// way.
		getRangeModel().setComparableValue(comparable);
	}

	public final void setMaximum(Comparable comparable) {
		getRangeModel().setMaximum(comparable);
	}

	public final void setResolution(BigDecimal decimal) {
		getRangeModel().setDecimalValue(decimal);
	}

	public final void setResolutionScaled(BigDecimal decimal, int scale) {
		getRangeModel().setDecimalValueWithScale(decimal, scale);
	}

	public final void setFormat(DecimalFormat format) {
		// A null format throws, and an equal one returns without touching the editor, which avoids
		// a needless repaint and relayout.
		if (format == null) {
			throw new NullPointerException();
		} else if (!format.equals(this.format)) {
			this.format = format;
			getEditorField().setFormat(format);
			repaint();
			revalidate();
		}
	}

	public void setForeground(Color color) {
		super.setForeground(color);
		// Colours from the look and feel arrive as ColorUIResource and are kept off the editor, so
		// only colours set by code reach it.
		if (!(color instanceof ColorUIResource)) {
			getEditor().setForeground(color);
		}
	}

	protected JComponent createEditor(SpinnerModel model) {
		assert model instanceof BigDecimalSpinnerModel;
		return new NumberSpinnerEditor(this, this, format);
	}

	private NumberSpinnerEditor getEditorField() {
		JComponent editor = getEditor();
		assert editor instanceof NumberSpinnerEditor;
		return (NumberSpinnerEditor) editor;
	}

	final BigDecimalSpinnerModel getRangeModel() {
		SpinnerModel model = getModel();
		assert model instanceof BigDecimalSpinnerModel;
		return (BigDecimalSpinnerModel) model;
	}

	final void updateToolTip() {
		BigDecimalSpinnerModel model = getRangeModel();
		StringBuffer buffer = new StringBuffer();
		try {
			NumberFormatter formatter = getEditorField().getFormatter2();
			// Sections are joined by two spaces; the minimum and maximum are rescaled by
			// scaleValue first, while the resolution is formatted as stored.
			if (model.getComparableValue() != null) {
				buffer.append("Minimum: ");
				buffer.append(formatter.valueToString(scaleValue(model, model.getComparableValue())));
			}
			if (model.getMaximum() != null) {
				if (buffer.length() > 0) {
					buffer.append("  ");
				}
				buffer.append("Maximum: ");
				buffer.append(formatter.valueToString(scaleValue(model, model.getMaximum())));
			}
			if (model.getDecimalValue() != null) {
				if (buffer.length() > 0) {
					buffer.append("  ");
				}
				buffer.append("Resolution: ");
				buffer.append(formatter.valueToString(model.getDecimalValue()));
			}
			if (tooltipExtra != "") {
				if (buffer.length() > 0) {
					buffer.append("  ");
				}
				// The extra note follows a line break, and StringUtils.toHtml receives it along
				// with the rest of the text.
				buffer.append((new StringBuffer()).append("\n").append(tooltipExtra).toString());
			}
		} catch (ParseException e) {
			// On a ParseException the partial text is dropped, so the tooltip is cleared rather
			// than shown half built.
			assert false;
			buffer = new StringBuffer();
		}
		if (buffer.length() > 0) {
			setToolTipText(StringUtils.toHtml(buffer.toString()));
		} else {
			// With nothing to show, the tooltip is removed instead of being set to empty text.
			setToolTipText(null);
		}
	}

	private static Comparable scaleValue(BigDecimalSpinnerModel model, Comparable comparable) {
		if (comparable instanceof BigDecimal) {
			// setScale's second argument is a rounding mode, taken here from getDisplayScale;
			// values that are not BigDecimal pass through unchanged.
			comparable = ((BigDecimal) comparable).setScale(model.getScale(), model.getDisplayScale());
		}
		return comparable;
	}

	public final void alignRight(int alignment) {
		// The text field is set to alignment 4, which is SwingConstants.RIGHT.
		NumberSpinnerEditor editor;
		(editor = getEditorField()).getTextField().setHorizontalAlignment(4);
	}

	public final Dimension getColumnsSize(int columns) {
		FontMetrics fontMetrics;
		// Width is the 'm' width times columns, plus the first JButton child's preferred width;
		// e.g. 'm' at 8 px, 5 columns and a 16 px button give 56. Height is the current preferred
		// height.
		int width = (fontMetrics = getFontMetrics(getFont())).charWidth('m') * columns;
		Dimension preferredSize = getPreferredSize();
		Component[] components = getComponents();
		for (int index = 0; index < components.length; index++) {
			if (components[index] instanceof JButton) {
				width += components[index].getPreferredSize().width;
				break;
			}
		}
		return new Dimension(width, preferredSize.height);
	}

}
