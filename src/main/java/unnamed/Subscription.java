/*
 * Pairs an event source with a listener tied to a SubscriptionManager, so the same listener
 * instance is added to and removed from the source.
 */
package unnamed;

final class Subscription
{
    final wmt.common.framework.EventSource source;
    private final wmt.common.framework.FrameworkListener listener;
    private static boolean assertionsDisabled;
    SubscriptionManager manager;

    public Subscription(SubscriptionManager subscriptionManager, wmt.common.framework.EventSource source)
    {
        manager = subscriptionManager;
        // With assertions on, a null source fails here. With them off it is stored, and subscribe
        // or unsubscribe then fails on it.
        if(!assertionsDisabled && source == null)
        {
            throw new AssertionError();
        } else
        {
            this.source = source;
            listener = new SubscriptionListener(this, subscriptionManager);
            return;
        }
    }

    public final void subscribe()
    {
        source.addListener(listener);
    }

    public final void unsubscribe()
    {
        source.removeListener(listener);
    }

    static void access$700(Subscription subscription, wmt.common.framework.ExceptionHandler exceptionhandler)
    {
        // Forwards the manager, the source and the handler to SubscriptionManager's static method
        // of the same name.
        SubscriptionManager.access$700(subscription.manager, subscription.source, exceptionhandler);
    }

    static
    {
        // Assertions follow the setting of the managing class.
        assertionsDisabled = !SubscriptionManager.class.desiredAssertionStatus();
    }
}
