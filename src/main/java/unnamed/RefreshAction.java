package unnamed;

/**
 * Each poll of the route sessions writes the results into the controller's model.
 */
final class RefreshAction implements Callback2
{
    private final ModulationPowerController owner;

    RefreshAction(ModulationPowerController owner)
    {
        this.owner = owner;
    }

    public final void getItems2()
    {
        owner.applyResults();
    }
}
