/*
 * Binary tree node. It is either a leaf holding an int or, after split, an inner node with two
 * fresh leaf children. The dirty flag is set by setValue and by split. getValue demands a dirty
 * leaf and isFull demands a leaf, but these checks run only when assertions are enabled for this
 * class.
 */
package unnamed;

public final class SlotNode {
    private int value;
    private SlotNode children[];
    boolean dirty;
    private static boolean assertionsDisabled;

    public final boolean isLeaf(){
        return children == null;
    }

    public final int getValue(){
        if (!assertionsDisabled && !dirty)
            throw new AssertionError();
        if (!assertionsDisabled && !isLeaf())
        {
            throw new AssertionError();
        } else{
            return value;
        }
    }

    /**
     * On a leaf, children is null and this throws NullPointerException; after split, idx must be 0
     * or 1.
     */
    public final SlotNode getChild(int idx){
        return children[idx];
    }

    public final boolean isFull()
    {
        if (!assertionsDisabled && !isLeaf())
            throw new AssertionError();
        // Exactly 256 counts as full; 255 and 257 do not.
        if (value == 256){
            return true;
        }else{
            return false;
        }
    }

    public final void split()
    {
        children = new SlotNode[2];
        for (int i = 0; i < children.length; i++)
        {
            children[i] = new SlotNode();
        }

        dirty = true;
    }

    public final void setValue(int i)
    {
        value = i;
        dirty = true;
    }

    public final String toString()
    {
        String int1 = "0";
        // Example: value 255 prints "ff 0" and value 256 prints "T 0". It needs a leaf and, with
        // assertions on, a dirty node when not full.
        return (new StringBuffer()).append(isFull() ? "T" : Integer.toHexString(getValue())).append(" ").append(int1).toString();
    }

    public SlotNode(){
        dirty = false;
    }

    static {
        Class accessor;
        if((accessor = SlotNode.cachedClass) == null)
            accessor = SlotNode.cachedClass = (new SlotNode[0]).getClass().getComponentType();
        // Assertion checks follow SlotNode's desired assertion status.
        assertionsDisabled = !accessor.desiredAssertionStatus();
    }

    private static Class cachedClass;

}
