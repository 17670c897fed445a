/*
 * Describes one installed part by number, revision, serial number, time in service and card type,
 * and renders it as an HTML table. The header shows the type name, with 1 or 2 appended when the
 * status context has a suffix. A part number of four dashes yields a short not-available table;
 * otherwise four label and value rows are built. Ordering follows the card type alone.
 */
package wmt.common.framework;

import javax.swing.ImageIcon;

import unnamed.ArrayValue;
import unnamed.ConstantValue;
import unnamed.HtmlBuilder;
import unnamed.Preconditions;

public final class PartDescription implements Comparable
{
    private final String partNumber;
    private final String partRevision;
    private final String serialNumber;
    /**
     * Seconds in service; the constructor rejects negatives.
     */
    private final long timeInService;
    private final CardType type;
    private final ArrayValue owner;
    private final ArrayValue icon;
    private final ContextId status;

    public PartDescription(ArrayValue owner, ArrayValue icon, String partNumber, String partRevision, String serialNumber, long timeInService, CardType type, ContextId status)
    {
        // Owner, icon and status are stored before the checks and are not checked; the other
        // values are required.
        this.owner = owner;
        this.icon = icon;
        this.status = status;

        Preconditions.requireNonNull(partNumber, partRevision, serialNumber, type);
        // A negative time throws IllegalArgumentException, so the breakdown below never sees a
        // negative count.
        if (timeInService < 0)
        {
            throw new IllegalArgumentException();
        }

        this.partNumber = partNumber;
        this.partRevision = partRevision;
        this.serialNumber = serialNumber;
        this.timeInService = timeInService;
        this.type = type;
    }

    public ArrayValue getOwner()
    {
        return owner;
    }

    public ArrayValue getIcon()
    {
        if (icon == null)
        {
            // A missing icon is wrapped as a constant null value, so callers always get a non-null
            // holder.
            return new ConstantValue(null);
        }
        else
        {
            return icon;
        }
    }

    public final void renderHtml(HtmlBuilder html)
    {
        String s = "";
        String s1 = "";

        if (!status.hasSuffix())
        {
            s = type.getName();
        }
        else {
            // A primary channel suffix shows as 1 and any other suffix as 2, so a type name
            // followed by a secondary suffix ends in " 2".
            s = type.getName() + " "
                + (status.getSuffix() == Channel.PRIMARY?
                "1" :
                "2");
        }

        String s5 = null;

        // A part number of four dashes gets only the header and a fixed not-available message.
        if (partNumber.equals("----")) {
            String s3 = "Plug-in not available.";
            // The image source is the icon's description text, so the card type's icon must be an
            // ImageIcon or the cast throws.
            s1 = "<table align=\"left\" " + "cellpadding=\"0\" " + "cellspacing=\"0\">" + "<tr align=\"left\">" + "<td colspan=\"1\" nowrap=\"nowrap\">" + "<img valign=\"bottom\" src=\"" + ((ImageIcon) type.getIcon()).getDescription() + "\">" + "</td>" + "<td>" + "&nbsp" + "</td>" + "<td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\">" + "<font face=\"sans-serif\" size=\"5\">" + "<b>" + s + "</b>" + "</font>" + "</td>" + "<td>" + "&nbsp" + "</td>" + "</tr>" + "<tr align =\"left\">" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp" + "</font>" + "</td>" + "<td>" + "&nbsp" + "</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp " + s3 + "</font>" + "</td>" + "</tr>" + "</table>";
            html.addCells(new String[] {
                s1
            });
        }
        else
        {
            String s4 = "Part Number:";
            String s9 = "Part Revision:";
            String s10 = "Serial Number:";
            String s11 = "";

            long l = timeInService;
            // A year is taken as 365 days; for example, 31719600 seconds gives 1 year, (31719600 -
            // 31536000)/86400 = 2 days and a remaining 10800/3600 = 3 hours.
            long l1 = l / 365L / 24L / 3600L;
            long l2 = (l - l1 * 365L * 24L * 3600L) / 24L / 3600L;
            long l3 = (l - l1 * 365L * 24L * 3600L - l2 * 24L * 3600L) / 3600L;
            String s7 = "";
            String s8 = "";

            if (l1 > 1L)
            {
                s7 = l1 + " years";
            }
            else
            {
                if (l1 == 1L)
                {
                    s7 = l1 + " year";
                }
            }

            if (l2 > 1L)
            {
                s8 = l2 + " days";
            }
            else if (l2 == 1L)
            {
                s8 = l2 + " day";
            }
            else if (l1 != 0L)
            {
                s8 = "0 days";
            }

            String s12 = "";
            if (l3 > 1L)
            {
                s12 = l3 + " hours";
            }
            else if (l3 == 1L)
            {
                s12 = l3 + " hour";
            }
            else if (l3 == 0L)
            {
                s12 = l3 + " hours";
            }

            // Each present part is followed by a comma, giving "1 year, 2 days, 3 hours".
            if (!s7.equals(""))
            {
                s11 = s11 + s7 + ", ";
            }
            if (!s8.equals(""))
            {
                s11 = s11 + s8 + ", ";
            }
            s11 = s11 + s12;

            String s13 = "Time in service:";

            // Builds the header row and four label and value rows for part number, revision,
            // serial number and time in service, with a 30-pixel gap column between label and
            // value.
            s5 = "<table align=\"left\" " + "cellpadding=\"0\" " + "cellspacing=\"0\">" + "<tr align=\"left\">" + "<td colspan=\"1\" nowrap=\"nowrap\">" + "<img valign=\"bottom\" src=\"" + ((ImageIcon) type.getIcon()).getDescription() + "\">" + "</td>" + "<td>" + "&nbsp" + "</td>" + "<td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\">" + "<font face=\"sans-serif\" size=\"5\">" + "<b>" + s + "</b>" + "</font>" + "</td>" + "<td>" + "&nbsp" + "</td>" + "</tr>" + "<tr align =\"left\">" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp" + "</font>" + "</td>" + "<td>" + "&nbsp" + "</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp " + s4 + "</font>" + "</td>" + "<td width=\"30px\">&nbsp</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + partNumber + "</font>" + "</td>" + "</tr>" + "<tr align =\"left\">" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp" + "</font>" + "</td>" + "<td>" + "&nbsp" + "</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp " + s9 + "</font>" + "</td>" + "<td width=\"30px\">&nbsp</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + partRevision + "</font>" + "</td>" + "</tr>" + "<tr align =\"left\">" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp" + "</font>" + "</td>" + "<td>" + "&nbsp" + "</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp " + s10 + "</font>" + "</td>" + "<td width=\"30px\">&nbsp</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + serialNumber + "</font>" + "</td>" + "</tr>" + "<tr align =\"left\">" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp" + "</font>" + "</td>" + "<td>" + "&nbsp" + "</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + "&nbsp " + s13 + "</font>" + "</td>" + "<td width=\"30px\">&nbsp</td>" + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\">" + "<font face=\"sans-serif\" size=\"3\">" + s11 + "</font>" + "</td>" + "</tr>" + "</table>";

            html.addCells(new String[] {
                s5
            });
        }
    }

    public int compareTo(Object o)
    {
        if (o instanceof PartDescription)
        {
            PartDescription partdescription = (PartDescription) o;
            // Ordering uses the card type only, so parts of the same type compare equal whatever
            // their serial numbers; any non-part object ranks before this one.
            return type.compareTo(partdescription.type);
        }
        return 1;
    }

    public String toString()
    {
        // getIcon is used, so a missing icon shows as the constant wrapper.
        return "PartDescription[" + type + ", " + getIcon() + ", " + partRevision + ", " + partNumber + ", " + serialNumber + "]";
    }
}
