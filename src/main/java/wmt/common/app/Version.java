/*
 * Parses a dotted version string of up to four integer parts, including one embedded in a name
 * containing radio, and compares versions. Parts that are not given stay 0 in the four-slot array.
 * partCount records how many parts were parsed and bounds toString and isNewerThan, while equals
 * and isPatchOf read the slots directly.
 */
package wmt.common.app;

import java.util.StringTokenizer;

public final class Version  {
    private int[] parts = new int[4];
    private static final Version ZERO;
    private int partCount = 0;
    public static final Version DEFAULT;

    static {
        final StringBuffer zero = new StringBuffer("0");
        for (int i = 1; i < 4; i++) {
            zero.append(".");
            zero.append("0");
        }
        // This is built while ZERO is still null; its text is not blank, so the constructor never
        // reads ZERO.
        ZERO = new Version(zero.toString());
        // Parsing drops the leading zeros, so toString gives 4.0.0.
        DEFAULT = new Version("04.00.00");
    }

    public Version(final String s) {
        String substring = s;
        if (s == null || s.trim().length() == 0) {
            substring = Version.ZERO.toString();
        }

        // A radio jar name carries the version between "radio" and " (" or ".jar"
        final boolean isRadioName = substring.indexOf("radio") >= 0;
        String versionText;
        if (isRadioName) {
            final String name = substring;
            // Example: radio4.2.1.jar starts at index 5 and ends at .jar, giving 4.2.1; radio4.2.1
            // (beta) ends at the space before the parenthesis. If neither marker is present,
            // substring throws StringIndexOutOfBoundsException.
            int length = substring.indexOf("radio") + "radio".length();
            int n;
            if ((n = substring.indexOf(" (")) < 0) {
                n = name.indexOf(".jar");
            }
            versionText = name.substring(length, n);
        } else {
            versionText = substring;
        }
        this.parse(versionText);
    }

    private void parse(String substring) {
        final int index;
        // Everything up to and including the first hyphen is dropped, so build-5.2 parses as 5.2.
        if ((index = substring.indexOf('-')) >= 0) {
            substring = substring.substring(index + 1);
        }
        final StringTokenizer stringTokenizer = new StringTokenizer(substring, ".");
        // Empty tokens are skipped by StringTokenizer and tokens after the fourth are ignored; a
        // non-numeric token throws NumberFormatException.
        for (int i = 0; i < 4; ++i) {
            if (stringTokenizer.hasMoreTokens()) {
                this.parts[i] = Integer.parseInt(stringTokenizer.nextToken());
                ++this.partCount;
            }
        }
    }

    public final String toString() {
        final StringBuffer sb;
        (sb = new StringBuffer()).append(this.parts[0]);
        for (int i = 1; i < this.partCount; ++i) {
            sb.append(".");
            sb.append(this.parts[i]);
        }
        return sb.toString();
    }

    public final boolean equals(Object o) {
        while (true) {
            if (o == this) {
                return true;
            }
            if (o != null) {
                break;
            }
            return false;
        }
        if (!(o instanceof Version)) {
            return false;
        }
        // All four slots are compared, so 4.3 equals 4.3.0 even though their partCount values
        // differ.
        for (int i = 0; i < this.parts.length; ++i) {
            if (this.parts[i] != ((Version) o).parts[i]) {
                return false;
            }
        }
        return true;
    }

    public static Version getZero() {
        return Version.ZERO;
    }

    public final boolean isNewerThan(Object o) {
        if (o == this) {
            return false;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof Version)) {
            return false;
        }
        // Only this version's parsed parts are compared. 4.2.1 is newer than 4.1.9 at part 1, but
        // 4.2 is not newer than 4.2.5, because the loop stops after two equal parts.
        for (int i = 0; i < this.partCount; ++i) {
            if (this.parts[i] < ((Version) o).parts[i]) {
                return false;
            }
            if (this.parts[i] > ((Version) o).parts[i]) {
                return true;
            }
        }
        return false;
    }

    public final boolean isPatchOf(final Version version) {
        // The first three parts must match; only the build number may differ
        boolean sameRelease = true;
        for (int n = 0; n < this.parts.length && n < 3; ++n) {
            if (this.parts[n] != version.parts[n]) {
                sameRelease = false;
                break;
            }
        }
        if (!sameRelease) {
            return false;
        }
        return version.getBuild() < this.getBuild();
    }

    private int getBuild() {
        if (this.parts.length < 4) {
            return 0;
        }
        return this.parts[3];
    }
}
