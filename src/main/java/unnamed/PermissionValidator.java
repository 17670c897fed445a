/*
 * Accepts a permission name only when it is non-null and not all whitespace, so null, an empty
 * name or a name made only of blanks is rejected.
 */
package unnamed;

/**
 * Checks the permission names read from the user security file.
 */
final class PermissionValidator {

    /**
     * A permission names something: it must hold more than blanks.
     */
    static boolean isValid(String permissionName) {
        return permissionName != null && permissionName.trim().length() > 0;
    }
}
