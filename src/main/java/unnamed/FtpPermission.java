/*
 * Holds a permission name and an optional target. Two permissions are equal when their names match
 * and their targets are either both null or have equal string forms.
 */
package unnamed;

public final class FtpPermission
{
    private String name = "Generic FTP Permission";
    private String target = null;

    public FtpPermission(String name, String target, int flags)
    {
        this.name = name;
        this.target = target;
    }

    public final boolean equals(Object rhs)
    {


        if(!(rhs instanceof FtpPermission)) {
            return false;
        }

        FtpPermission r = (FtpPermission) rhs;

        // targets must be both null or both set
        if(target == null && r.target != null) {
            return false;
        }

        if(target != null && r.target == null) {
            return false;
        }

        // Names are compared through toString, so two permissions named "read" with targets "/pub"
        // and "/pub" are equal.
        if(!(r.toString().equals(toString()))) {
            return false;
        }

        if(r.target == null && target == null) {
            return true;
        }

        if(!(r.target.toString().equals(target.toString()))) {
            return false;
        }

        return true;
    }

    public final String toString()
    {
        return name;
    }
}
