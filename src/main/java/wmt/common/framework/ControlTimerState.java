/*
 * Immutable timer setting that pairs a value in seconds with a state object and an optional source
 * control. Values below -1 are clamped to 0. A value of -1 means always on, and 0 shows the state
 * instead of a time. formatTimer renders other values either as zero-padded hours, minutes and
 * seconds or through DateFormatter2.
 */
package wmt.common.framework;

import java.text.DecimalFormat;

import unnamed.DateFormatter2;

public final class ControlTimerState {
    public static final Object ON = "On";
    public static final Object OFF = "Off";
    /**
     * Integer.MIN_VALUE goes through the constructor's clamp, so INVALID ends up with value 0 and
     * isZero returns true.
     */
    public static final ControlTimerState INVALID = new ControlTimerState(null, Integer.MIN_VALUE, "Invalid");

    private final int value;
    private final Object state;
    private final ControlId source;

    private static final DecimalFormat TIME_FORMATTER = new DecimalFormat("#00");

    public ControlTimerState(ControlId source, int timeMillis, Object state)
    {
        this.source = source;

        assert state != null;

        // Among negative values only -1 is kept; for example -5 becomes 0.
        if(timeMillis < (-1))
        {
            timeMillis = 0;
        }

        this.value = timeMillis;
        this.state = state;
    }

    /**
     * Derives the state from the value: 0 or anything below -1 gives OFF, while -1 and positive
     * values give ON.
     */
    public ControlTimerState(ControlId source, int timeMillis)
    {
        this(source, timeMillis, timeMillis == 0 || timeMillis < (-1) ? OFF : ON);
    }

    public final int getValue()
    {
        return value;
    }

    public final Object getState()
    {
        return state;
    }

    public final boolean isZero()
    {
        return value == 0;
    }

    public final boolean isAlwaysOn()
    {
        return value == -1;
    }


    public final String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append("ControlTimerState: ");
        result.append(state);
        result.append(" ");
        result.append(value);
        result.append(" ");
        result.append(source);
        return result.toString();
    }

    /**
     * Two timers are equal when value, source (compared null-safely) and state all match; hashCode
     * combines the same three fields, so the two stay consistent.
     */
    public final boolean equals(Object obj)
    {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        ControlTimerState state1;
        if(value != (state1 = (ControlTimerState) obj).value)
        {
            return false;
        }
        if(source == null ? state1.source != null : !source.equals(state1.source))
        {
            return false;
        }
        if(!state.equals(state1.state))
        {
            return false;
        }
        return true;
    }

    public final int hashCode()
    {
        int result = value * 29 + state.hashCode();
        result = result * 29 + (source == null ? 0 : source.hashCode());
        return result;
    }

    public final String getFormatted()
    {
        return formatValue(false);
    }

    public final String getHumanReadable()
    {
        return formatValue(true);
    }

    private String formatValue(boolean verbose)
    {
        return formatTimer(state, value, verbose);
    }

    /**
     * -1 gives "Always On" and 0 prints the state; readable mode formats the seconds as their units
     * through DateFormatter2.formatMillis, which takes seconds.
     */
    public static String formatTimer(Object state, int timerValueSeconds, boolean readable)
    {
        String timerStr;
        int hours;
        int minutes;
        int seconds;

        if(timerValueSeconds == -1)
        {
            timerStr = "Always On";
        }
        else if(timerValueSeconds == 0)
        {
            timerStr = state.toString();
        }
        else
        {
            if (readable)
            {
                timerStr = DateFormatter2.formatMillis(timerValueSeconds, false);
            }
            else
            {
                // Splits the seconds into fields. For 3725 this gives 1 hour with 125 left, then 2
                // minutes and 5 seconds, printed as "01:02:05". Hours above 99 print with more
                // digits, since the pattern only sets a minimum of two.
                seconds = timerValueSeconds;
                hours = seconds / 3600;
                seconds = seconds - hours * 3600;
                minutes =  seconds / 60;
                seconds = seconds - minutes * 60;
                timerStr = new StringBuffer().append(TIME_FORMATTER.format(hours)).append(":").append(TIME_FORMATTER.format(minutes)).append(":").append(TIME_FORMATTER.format(seconds)).toString();
            }
        }
        return timerStr;
    }

    /**
     * Two zero timers match whatever their state. Otherwise both must be non-zero with equal
     * states, and the values are not compared, so 30 ON matches 60 ON.
     */
    public final boolean sameStateAs(ControlTimerState timerState)
    {
        return isZero() == timerState.isZero() && (isZero() || state.equals(timerState.state));
    }

    public final ControlId getSource()
    {
        return source;
    }
}
