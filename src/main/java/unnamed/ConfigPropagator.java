/*
 * Callback that pushes one alarm severity from the source setting into three option panels, so
 * each run gives all three the same severity.
 */
package unnamed;

final class ConfigPropagator implements Callback2
{
    private ArrayValue source;
    private OptionPanel firstTarget;
    private OptionPanel secondTarget;
    private OptionPanel thirdTarget;
    
    ConfigPropagator(RingPanel ringPanel, ArrayValue source, OptionPanel firstTarget, OptionPanel secondTarget, OptionPanel thirdTarget)
    {
        this.source = source;
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.thirdTarget = thirdTarget;
    }
    
    public final void getItems2()
    {
		// While the source is inactive its value is not read, and INDETERMINATE is passed on
		// instead.
		wmt.common.framework.AlarmSeverity alarmSeverity = source.isActive4() ?
					 (wmt.common.framework.AlarmSeverity)this.source.getValues() : wmt.common.framework.AlarmSeverity.INDETERMINATE;
        firstTarget.setOptions(alarmSeverity);
        secondTarget.setOptions(alarmSeverity);
        thirdTarget.setOptions(alarmSeverity);
    }
}
