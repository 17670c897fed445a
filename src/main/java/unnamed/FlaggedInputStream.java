/*
 * Input stream base whose subclasses take a boolean flag.
 */
package unnamed;

import java.io.InputStream;

public abstract class FlaggedInputStream extends InputStream
{
    public abstract void setFlag(boolean flag);
}
