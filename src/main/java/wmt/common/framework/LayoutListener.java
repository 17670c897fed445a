/*
 * A Marker2 driven by a view factory: register hands it the elements, the two change methods pass
 * on severity and flag, and measure sizes the elements.
 */
package wmt.common.framework;

/**
 * A result that lays out the elements a view factory hands it: it is given the elements to show,
 * the severity and flag of the view, and measures the elements it shows.
 */
public interface LayoutListener extends Marker2
{
    void register(Displayable[] elements);

    void onViewChanged(AlarmSeverity state);

    void onFlagChanged(boolean flagged);

    void measure(Displayable[] elements);
}
