/*
 * Visitor that tells each boolean callback whether the session registry has no sessions.
 */
package unnamed;

final class ProviderListener implements ListenerVisitor {
    private SessionRegistry provider;
    ProviderListener(SessionRegistry registry) {
        provider = registry;
    }

    public final void accept(Object x) {
        ((BooleanCallback) x).onStateChanged(provider.hasNoSessions());
    }
}
