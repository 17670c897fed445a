/*
 * Holds a user name and the permissions read for that user from a colon-separated file named
 * "usersecurity" in the working directory. loadPermissions reads every line and keeps those whose
 * first field matches the user name, ignoring case. For each kept line with a valid second field
 * it adds a permission, using the optional third field as the domain. setUserName must be called
 * before loadPermissions for any line to match.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class stores the permissions read from the user security file for a given user name
 *
 */
public final class UserSecurity {
    private String  userName;
    private String  domain;
    private String  pending;
    /**
     * Set by loadPermissions before the file is opened, so it is true even when the file is
     * missing or unreadable.
     */
    private boolean loaded      = false;
    private boolean enabled     = true;
    private Vector  permissions = new Vector();

    public void setUserName(String newName) {
        userName = newName;
    }

    public String getUserName() {
        return userName;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadPermissions() {
        if (!enabled) return;
        loaded = true;
        BufferedReader reader = null;
        try {
        	reader = new BufferedReader(new FileReader(new File("usersecurity")));
        } catch (FileNotFoundException ioe) {
        	// A missing file leaves permissions empty, yet loaded is already true.
        	return;
        }
        try {
            String objLine = reader.readLine();
            String loginName = null;
            String objName = null;
            String objDomain = null;
            while (objLine != null) {
                // A line such as "admin:read:local" yields login "admin", permission "read" and
                // domain "local"; "admin:read" leaves the domain null.
                StringTokenizer tokenizer = new StringTokenizer(objLine, ":");
                // An empty line has no token, so nextToken throws and the catch ends the scan,
                // skipping all later lines.
                loginName = tokenizer.nextToken();
                // A null userName never matches, because equalsIgnoreCase returns false for null.
                if (loginName.equalsIgnoreCase(userName)) {
                    objName = tokenizer.nextToken();
                    objDomain = null;
                    if (tokenizer.hasMoreTokens()) {
                        objDomain = tokenizer.nextToken();
                    }
                    // Invalid names are skipped; calling loadPermissions again appends to the same
                    // vector, so matching lines are added once more.
                    if (PermissionValidator.isValid(objName)) {
                        permissions.add(new FtpPermission(objName, objDomain, 1));
                    }
                }
                objLine = reader.readLine();
            }
            reader.close();
        } catch (Exception exception) {
            // Any read or parse failure only prints this message; permissions gathered before the
            // failure are kept.
            System.out.println(
                "Exception while reading user security file, permissions may not be set correctly.");
        }
        return;
    }

    public boolean reset() {
        // Clears the pending field and always reports success.
        pending = null;
        return true;
    }

    public Vector getPermissions() {
        return permissions;
    }

    public String toString() {
        return userName;
    }
}
