/*
 * A closed set of tributary status values, each with a name, a small icon file and a description.
 * The private constructor means only the constants here exist. getComponents returns seven of the
 * ten constants, in a fixed order, as a new array on each call.
 */
package wmt.common.framework;

import unnamed.Icons;

public final class TributaryStatus extends StatusBase
{
    /**
     * The two OK statuses take their icon file names from shared icons, while the others name
     * files directly.
     */
    public static final TributaryStatus TRIBUTARY_OUT_OK = new TributaryStatus("Tributary Out OK", Icons.lineFacingOkIcon.getFileName(), "No tributary output problems");
    public static final TributaryStatus TRIBUTARY_OUT_FAILURE = new TributaryStatus("Tributary Out Failure", "line_facing_fail.png", "Tributary output has failed");
    public static final TributaryStatus TRIBUTARY_OUT_AIS = new TributaryStatus("Tributary Out AIS", "line_facing_ais.png", "Tributary output is sending AIS");
    public static final TributaryStatus TRIBUTARY_IN_OK = new TributaryStatus("Tributary In OK", Icons.radioFacingOkIcon.getFileName(), "No tributary input problems");
    public static final TributaryStatus TRIBUTARY_IN_LOS = new TributaryStatus("Tributary In LOS", "radio_facing_los.png", "Tributary has no input signal");
    public static final TributaryStatus TRIBUTARY_IN_AIS = new TributaryStatus("Tributary In AIS", "radio_facing_ais.png", "Tributary input is receiving AIS");
    public static final TributaryStatus LINE_FACING_LOOPBACK = new TributaryStatus("Line Facing Loopback", "line_facing_loopback.gif", "Line-facing loopback is activated");
    public static final TributaryStatus RADIO_FACING_LOOPBACK = new TributaryStatus("Radio Facing Loopback", "radio_facing_loopback.gif", "Radio-facing loopback is activated");
    public static final TributaryStatus PRBS_TEST_ACTIVE = new TributaryStatus("PRBS Test Active", "prbs_active.gif", "PRBS test is active on this tributary");
    public static final TributaryStatus UNKNOWN = new TributaryStatus("Unknown", "unknown_status.gif", "Unknown status");

    private TributaryStatus(String name, String smallIconName, String description)
    {
        super(name, smallIconName, description);
    }

    protected Displayable[] getComponents()
    {
        // Leaves out output failure, the PRBS test and unknown; the order here is the order
        // callers receive.
        return (new Displayable[]
                {
                    TRIBUTARY_OUT_OK, TRIBUTARY_IN_OK, LINE_FACING_LOOPBACK, RADIO_FACING_LOOPBACK, TRIBUTARY_IN_LOS, TRIBUTARY_OUT_AIS, TRIBUTARY_IN_AIS
                });
    }
}
