/*
 * Declares a calendar interval rule that tests membership, labels a date, gives a color and a
 * length, and links to parent and secondary rules. Each MultipleInterval constant takes the
 * constant declared just above it, ending at COMPOSITE, which is built on WEEK and the two month
 * rules.
 */
package unnamed;

import java.awt.Color;
import java.util.Calendar;

public interface Interval
{
    public static final Interval BASIC = new MonthTickRule(false, null, null);
    public static final Interval BASIC_MARKED = new MonthTickRule(true, BASIC, null);
    /**
     * Interface fields initialize in textual order, so each constant must stay below the ones it
     * takes; placed above them, it would receive null.
     */
    public static final Interval WEEK = new WeekStep(BASIC_MARKED);
    public static final Interval COMPOSITE = buildIntervals();
    public static final Interval MULTIPLE_12 = new MultipleInterval(12, COMPOSITE);
    public static final Interval MULTIPLE_6 = new MultipleInterval(6, MULTIPLE_12);
    public static final Interval MULTIPLE_3 = new MultipleInterval(3, MULTIPLE_6);
    public static final Interval MULTIPLE_1 = new MultipleInterval(1, MULTIPLE_3);
    public static final Interval QUARTER_HOUR = new QuarterHourSchedule();
    public static final boolean INITIALIZED = initialize();

    private static Interval buildIntervals() {
        new DayBoundaryRule(false, BASIC, BASIC);
        return new DayBoundaryRule(true, WEEK, BASIC_MARKED);
    }

    // An empty rule is made while the interface is initialized and not kept.
    private static boolean initialize() {
        new EmptyDayStyle();
        return true;
    }

    public abstract boolean contains(Calendar calendar);

    public abstract Color getColor();

    public abstract Interval getSecondary();

    public abstract Interval getParent();

    public abstract String getLabel(Calendar calendar);

    public abstract long getLength();
}
