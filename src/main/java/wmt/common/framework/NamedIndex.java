/*
 * Abstract base that pairs a fixed name with an integer id; subclasses supply short and long text
 * forms, each taking an AlarmSeverity argument.
 */
package wmt.common.framework;

abstract class NamedIndex {
    private final String name;
    private final int id;

    public NamedIndex(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final int getId() {
        return id;
    }

    public abstract String formatShort(AlarmSeverity defaultValue);

    public abstract String formatLong(AlarmSeverity defaultValue);
}
