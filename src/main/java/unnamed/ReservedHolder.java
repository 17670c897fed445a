package unnamed;

/**
 * The session's context object, made once per terminal session and handed to every screen it
 * builds.
 */
public final class ReservedHolder {
}
