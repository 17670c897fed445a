/*
 * Static checks that throw AssertFailedException when a condition is false or a reference is null,
 * while fail() throws unconditionally, so the caller's current operation is abandoned.
 */
package unnamed;

/**
 * Each check throws AssertFailedException with the same message on failure.
 */
public final class Assert {

    public static final void assertTrue(final boolean flag) {
        if (!flag) {
            throw new AssertFailedException("Assert Failed");
        }
    }

    public static final void assertNotNull(final Object obj) {
        if (obj == null) {
            throw new AssertFailedException("Assert Failed");
        }
    }

    public static final void fail() {
        throw new AssertFailedException("Assert Failed");
    }
}
