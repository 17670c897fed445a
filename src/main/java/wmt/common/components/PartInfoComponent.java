/*
 * Renders a statistics sensor's part descriptions as one HTML page. Each part draws its own block,
 * separated by empty paragraphs. A table follows, with an information icon and a legend explaining
 * yellow and white module labels. When the sensor has no entries, the page holds only a short
 * notice. The constructor registers the component to listen to the sensor, cast to
 * ConnectionHandler.
 */
package wmt.common.components;

import unnamed.HtmlBuilder;
import unnamed.Icons;
import unnamed.Preconditions;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.PartDescription;
import wmt.common.sensormodels.AbstractStatisticsSensor;

public final class PartInfoComponent extends LifecycleComponent
    implements HtmlRenderer {

	public PartInfoComponent(final Descriptor descriptor, final AbstractStatisticsSensor model) {
		super(descriptor);

		// A null model is refused here, before it is stored or listened to.
		Preconditions.checkNotNull(model);
		this.sensorModel = model;
		listenTo((ConnectionHandler) this.sensorModel);
	}

	public final String getItems2() {
		// The entries are read on each call, so the page follows the sensor's current sorted list.
		PartDescription[] pdIds =
		    sensorModel.getSortedEntries();

		HtmlBuilder html = new HtmlBuilder();
		html.beginHtml();
		if (pdIds.length == 0)
		{
			html.addCells(new String[]{
				HtmlBuilder.beginParagraph(),
				HtmlBuilder.fontText(
				    "No part information for "
				    + "the selected plug-in.",
				    false,
				    false,
				    12),
				HtmlBuilder.endParagraph()
			});
		}
		else
		{
			for (int i = 0; i < pdIds.length; i++)
			{
				PartDescription descriptor = pdIds[i];
				// Each description writes its own markup into the shared builder; the empty
				// paragraph after it is the only separator between parts.
				descriptor.renderHtml(html);
				// Insert a blank between part descriptions, to separate them
				// slightly.
				html.addCells(new String[]{
					HtmlBuilder.beginParagraph()
				});
			}
			html.beginDefaultTable();
			// Each legend entry pairs a 24-pixel swatch cell, first yellow and then white, with
			// its text. Each text is split over two rows; the second row's first two cells are
			// left empty so both lines of text align.
			html.addRow(
			    new String[]{

				    "<td valign=\"top\">&nbsp;" + HtmlBuilder.image(Icons.information24Icon.loadIcon(this, false)) + "</td>",

				    "<td><table width=\"100%\"><tr>"
				    + HtmlBuilder.buildCell(
					    "&nbsp;"
					    + "Labelling Information ",
					    true,
					    4,
					    "30",
					    4
					    )
					+ "</tr>"
					+ "<tr></tr>"
					+ "<tr><td bgcolor=#ffff00 width=\"24\" height=\"24\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\"></td><td>&nbsp;-&nbsp;</td> "
					+ HtmlBuilder.cellSized("Yellow labels are used to identify the authoritative part number,", 3)
					+ "</tr>"
					+ "<tr><td></td><td></td> "
					+ HtmlBuilder.cellSized("revision number, and serial number on newer modules. ", 3)
					+ "</tr>"
					+ "<tr></tr>"
					+ "<tr><td bgcolor=#ffffff width=\"24\" height=\"24\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\"></td><td>&nbsp;-&nbsp;</td> "
					+ HtmlBuilder.cellSized("White labels are used to identify sub-assemblies, but were also used", 3)
					+ "<tr><td></td><td></td>"
					+ HtmlBuilder.cellSized("to identify the overall module on older revisions of products.", 3)
					+ "</tr></table></td>"
				});
			html.endTable();
		}
		html.endHtml();
		return html.getHtml();
	}

	private AbstractStatisticsSensor sensorModel;
}
