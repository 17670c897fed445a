/*
 * Forwards each result callback to SubscribingScreen.registerModels together with the screen given
 * at construction; the private constructor ignores its byte argument.
 */
package unnamed;

final class DelegatingCallback
    implements ResultCallback
{
    private SubscribingScreen target;

    private DelegatingCallback(SubscribingScreen target, byte unused)
    {
        this.target = target;
    }

    public final void onResult(ScreenModelHandler token, ModelIdentifier[] results)
    {
        SubscribingScreen.registerModels(this.target, token, results);
    }

    DelegatingCallback(SubscribingScreen subscribingScreen)
    {
        this(subscribingScreen, (byte) 0);
    }
}
