/*
 * An AxisLayout starting at 0.0 that holds a single NullView built from units.
 */
package unnamed;

public final class FixedDelayModel extends AxisLayout
{

    public FixedDelayModel(final int units)
    {
        super(0.0);

        addItem(new NullView(units));
    }

}
