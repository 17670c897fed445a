/*
 * Callback whose getItems2 passes the stored panel to AlarmIndicatorPanel.updateAlarmIcon and does
 * nothing else.
 */
package unnamed;

final class DelegatingAction implements Callback2 {
    DelegatingAction(AlarmIndicatorPanel owner_) {
        owner = owner_;
    }

    public final void getItems2()
    {
        AlarmIndicatorPanel.updateAlarmIcon(owner);
    }

    private AlarmIndicatorPanel owner;
}
