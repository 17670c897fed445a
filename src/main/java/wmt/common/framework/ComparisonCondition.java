/*
 * A closed set of shared constants: the private constructor allows no other instances, and without
 * an equals override conditions are equal only when they are the same object. The aliases point to
 * existing instances, and find maps a stored level and operator pair back to a constant.
 */
package wmt.common.framework;

/**
 * The severity condition of an alarm action: a severity level and the operator that compares an
 * event's severity against it, as the terminal stores them in the event action table (threshold
 * and threshold logic). Conditions are shared constants, so they are compared by reference.
 */
public final class ComparisonCondition {
    /**
     * The six operators, 1 to 6, all use the WARNING level and differ only in operator code.
     */
    public static final ComparisonCondition EQUAL = new ComparisonCondition("Equal to", AlarmSeverity.WARNING.getLevel(), 1);
    public static final ComparisonCondition NOT_EQUAL = new ComparisonCondition("Not equal to", AlarmSeverity.WARNING.getLevel(), 2);
    public static final ComparisonCondition LESS = new ComparisonCondition("Less than", AlarmSeverity.WARNING.getLevel(), 3);
    public static final ComparisonCondition LESS_OR_EQUAL = new ComparisonCondition("Less than or equal to", AlarmSeverity.WARNING.getLevel(), 4);
    public static final ComparisonCondition GREATER = new ComparisonCondition("Greater than", AlarmSeverity.WARNING.getLevel(), 5);
    public static final ComparisonCondition GREATER_OR_EQUAL = new ComparisonCondition("Greater than or equal to", AlarmSeverity.WARNING.getLevel(), 6);
    /**
     * Every severity up to INDETERMINATE, the lowest, matches.
     */
    public static final ComparisonCondition ALWAYS = new ComparisonCondition("Always", AlarmSeverity.INDETERMINATE.getLevel(), 4);
    /**
     * The older format, which stored no operator; it is read but replaced before use.
     */
    public static final ComparisonCondition LEGACY = new ComparisonCondition("Legacy", AlarmSeverity.INDETERMINATE.getLevel(), 0);
    /**
     * These aliases are the same objects as ALWAYS or EQUAL, so a reference comparison treats them
     * as those conditions.
     */
    public static final ComparisonCondition LEGACY_REPLACEMENT = ALWAYS;
    public static final ComparisonCondition DEFAULT = EQUAL;
    public static final ComparisonCondition ACTIVE_OPERATOR = ALWAYS;

    /**
     * The aliases are left out because they are already here as the objects they name; find checks
     * the entries in this order.
     */
    private static final ComparisonCondition[] ALL = {EQUAL, NOT_EQUAL, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL, ALWAYS, LEGACY};

    private final String name;
    private final int level;
    private final int operator;

    private ComparisonCondition(String name, int level, int operator) {
        this.name = name;
        this.level = level;
        this.operator = operator;
    }

    /**
     * The condition stored with this level and operator, or null when none has them.
     */
    public static ComparisonCondition find(int level, int operator) {
        // E.g. WARNING's level with operator 5 gives GREATER, and INDETERMINATE's level with
        // operator 4 gives ALWAYS; a pair that no entry holds, such as operator 7, gives null.
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].level == level && ALL[i].operator == operator) {
                return ALL[i];
            }
        }
        return null;
    }

    public final int getLevelValue() {
        return level;
    }

    public final int getOperatorValue() {
        return operator;
    }

    /**
     * The condition as the alarm action editor shows it, e.g. "Greater than".
     */
    public final String getDescription() {
        return name;
    }

    public final String toString() {
        return name;
    }
}
