/*
 * Formats a severity threshold as the severity title followed by "or higher". The long form quotes
 * the title, as in "Major" or higher, and the short form leaves it bare.
 */
package wmt.common.framework;

final class OrHigherSeverityFormat extends NamedIndex
{
    OrHigherSeverityFormat(String text, int ordinal)
    {
        super(text, 2);
    }

    public final String formatLong(AlarmSeverity severity)
    {
        StringBuffer result = new StringBuffer();
        result.append('"');
        result.append(severity.getTitle());
        result.append('"');
        result.append(" or higher");
        return result.toString();
    }

    public final String formatShort(AlarmSeverity severity)
    {
        StringBuffer result = new StringBuffer();
        result.append(severity.getTitle());
        result.append(" or higher");
        return result.toString();
    }
}
