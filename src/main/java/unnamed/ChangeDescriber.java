package unnamed;

/**
 * Describes a change of a value from an old to a new one.
 */
public final class ChangeDescriber {
    /**
     * All three arguments go through Preconditions.check before the text is built; the output has
     * the form: Changed 'f' from 'a' to 'b'.
     */
    public static String describeChange(String field, String oldValue, String newValue) {
        Preconditions.check(field, oldValue, newValue);
        StringBuffer buffer;
        (buffer = new StringBuffer()).append("Changed '");
        buffer.append(field);
        buffer.append("' from '");
        buffer.append(oldValue);
        buffer.append("' to '");
        buffer.append(newValue);
        buffer.append("'");
        return buffer.toString();
    }
}
