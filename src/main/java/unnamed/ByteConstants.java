/*
 * Listener interface that also exposes a shared one-element array holding the byte zero.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

@SuppressWarnings("SpellCheckingInspection")
public interface ByteConstants extends CompoundListener
{
    byte[] ZERO_BYTES = new byte[]{0};
}
