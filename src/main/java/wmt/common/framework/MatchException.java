/*
 * An unchecked exception whose message is the name of the setting that failed, also readable
 * through getSettingName.
 */
package wmt.common.framework;

/**
 * A setting that could not be copied from one end of a link to the other; carries the setting's
 * name for the mismatch report.
 */
public class MatchException extends RuntimeException {

    private final String settingName;

    public MatchException(final String settingName) {
        super(settingName);
        this.settingName = settingName;
    }

    public final String getSettingName() {
        return settingName;
    }
}
