/*
 * Neither method takes arguments, so both answers come from the implementer's own state.
 */
package unnamed;

/**
 * A rule that says, for the current user, whether a table may be changed and whether it may be
 * reset.
 */
public interface TableListener
{
    public boolean getItems2();

    public boolean reset();
}
