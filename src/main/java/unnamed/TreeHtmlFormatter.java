package unnamed;

/**
 * This utility generates an HTML <em>String</em>
 * representation of a unnamed.PropertyNotifier tree.
 */
public final class TreeHtmlFormatter
{
    /**
     * Returns an HTML representation of the node tree
     * including status values.
     * 
     * @param root
     * @return String HTML string
     */
    public static String toHtml( final StatusSource root )
    {
        // The node and its subtree are written as one html string for an HTML-capable Swing label.
        final StringBuffer buf = new StringBuffer();
        buf.append( "<html>" );
        appendNode( root, buf, 0 );
        buf.append( "</html>" );
        
        return buf.toString();
    }

    /**
     * Recursive append on children
     * 
     * @param node
     * @param buf
     * @param level
     */
    private static void appendNode( final Object node, final StringBuffer buf,
            final int level )
    {
        /** append indenting characters */
        for (int i = 0; i < level; i++)
            buf.append( "&nbsp;&nbsp;&nbsp;&nbsp;" );

        // A null child is still drawn at its indent, so gaps in a child array stay visible.
        if (node == null)
        {
            buf.append( "(null)\n" );
            return;
        }
        final String name = StringUtils.getSimpleClassName( node );
        buf.append( name );

        /** the properties of the node */
        if (node instanceof PropertyNotifier)
        {
            final PropertyNotifier prop = (PropertyNotifier)node;
            buf.append( ":" );
            if (prop.getLabel() != null)
            {
                buf.append( prop.getLabel() );
            }
        }

        /** the status of the node */
        if (node instanceof StatusSource)
        {
            final StatusSource source = (StatusSource)node;
            if (source.isActive4())
            {
                if (source instanceof ArrayValue)
                {
                    buf.append( " = <span style='color: #008080;'>" );
                    // A value that fails to read shows "???" so one broken node does not stop the
                    // whole dump.
                    try
                    {
                        buf.append( ((ArrayValue)source).getValues() );
                    }
                    catch (Throwable ex)
                    {
                        buf.append( "???" );
                    }
                    buf.append( "</span>" );
                }
                else
                    buf.append( "<span style='color: #008000;'> good</span>" );
                
            }
            else
                buf.append( "<span style='color: #800000;'> not good</span>" );
        }

        // A line break goes after each node; children follow at one more indent of four
        // non-breaking spaces.
        buf.append( "<br>" );

        if (node instanceof PropertyNotifier)
        {
            final PropertyNotifier notifier = (PropertyNotifier)node;
            final Object[] children = notifier.getChildren();
            // A PropertyNotifier with no children array ends the recursion like a leaf.
            if (children == null)
                return;

            for (int i = 0; i < children.length; i++)
                appendNode( children[i], buf, level + 1 );
        }
    }
}
