package unnamed;

/**
 * CompositeNamer
 *
 *
 * Reads and writes context names through the protection namer, the context namer for terminal contexts,
 * or the fallback namer, depending on the kind of context.
 */

public final class CompositeNamer extends wmt.common.framework.LifecycleComponent

implements TransferCallback, wmt.common.framework.PropertyStore

{

    private final wmt.common.framework.PropertyStore primaryNamer;
    private final wmt.common.framework.PropertyStore fallbackNamer;
    private final SiteContext contextNamer;

    public CompositeNamer(wmt.common.framework.Descriptor d, wmt.common.framework.PropertyStore primarynamer, wmt.common.framework.PropertyStore fallbacknamer, SiteContext refreshablenamer) {
        super(d);
        contextNamer = refreshablenamer;
        primaryNamer = primarynamer;
        fallbackNamer = fallbacknamer;
        // Each namer is cast to the connection handler and activity reporter interfaces, so each
        // one has to implement both.
        addDependant((wmt.common.framework.ConnectionHandler)contextNamer);
        addDependant((wmt.common.framework.ConnectionHandler)primaryNamer);
        addDependant((wmt.common.framework.ConnectionHandler)fallbackNamer);
        addChild((wmt.common.framework.ActivityReporter)contextNamer);
        addChild((wmt.common.framework.ActivityReporter)primaryNamer);
        addChild((wmt.common.framework.ActivityReporter)fallbackNamer);
    }

    
    /**
	 * Returns the name of the context from the namer responsible for it.
	 * @param key
	 * @return String
	 */
    public final String getProperty(wmt.common.framework.ContextId key) {
        // Protection contexts are checked first, so a protection context that is also a terminal
        // is named by the protection namer.
        if(key.isProtection())
            return primaryNamer.getProperty(key);
        if(key.isTerminalOrIdu())
            return contextNamer.getItems2();
        else
            return fallbackNamer.getProperty(key);
    }

    /**
	 * Stores the name of the context in the namer responsible for it.
	 */ 
	public final void setProperty(wmt.common.framework.ContextId key, String v) {
        if(key.isProtection())
            primaryNamer.setProperty(key, v);
        else
        if(key.isTerminalOrIdu())
            contextNamer.setName2(v);
        else
            fallbackNamer.setProperty(key, v);
    }

    /**
	 * Passes on events that carry a context name change.
	 */	
	protected final void onEvent(wmt.common.framework.Attributes2 attr) {
        // Only events carrying the "ContextNameChanged" attribute are passed on; all others are
        // dropped here.
        if(attr.get("ContextNameChanged") != null){ 
        	fireEvent(attr); 
   	    }
   	 }
    	
    /**
     * Does nothing; transfers are not handled by this namer.
     */
    public final void transfer(wmt.common.framework.ContextId key, wmt.common.framework.ContextId key1) {
    }
    
    /**
	 * Moves the name of the merged context to the protection context unless it is a ring, then clears it.
	 * @param fromContextId
	 * @param protContextId
	 * @param ntwkContextId
	 */
    public final void merge(wmt.common.framework.ContextId fromContextId, wmt.common.framework.ContextId protContextId, wmt.common.framework.ContextId ntwkContextId) {
        // A ring keeps its own name instead of passing it to the protection context, but it is
        // cleared in both cases.
        if(!fromContextId.isRing())
            setProperty(protContextId, getProperty(fromContextId));
        // Clearing comes after the copy; done first, the protection context would get the empty
        // name.
        setProperty(fromContextId, "");
    }
    
    /**
	 * Moves the name back from the protection context and clears both split contexts;
	 * a ring context only has its name cleared.
	 * @param p for protection
	 * @param n for ntwk
	 * @param fromContextId
	 */
    public final void unmerge(wmt.common.framework.ContextId p, wmt.common.framework.ContextId n, wmt.common.framework.ContextId fromContextId){
        if(fromContextId.isRing())
        {
            setProperty(fromContextId, "");
        } else{
            // Reads the protection name before clearing it, so the split context gets the old name
            // back.
            setProperty(fromContextId, getProperty(p));
            setProperty(p, "");
            setProperty(n, "");
        }
    }

    /**
	 * Formats a name as "name [s2]", using "Unnamed" for an empty name.
	 * @param s1
	 * @param s2
	 * @return
	 */
    public static String formatWithBracket(String s1, String s2)
    {
        // The first argument has to be non-null; an empty name gives "Unnamed [s2]".
        return (new StringBuffer(String.valueOf((s1.length() == 0) ? "Unnamed" : s1))).append(" [").append(s2).append("]").toString();
    }

    /**
	 * Formats a name as "name - suffix", using "Unnamed" for an empty name.
	 * @param oldContextName
	 * @param nullString
	 * @return
	 */
    public static String formatWithDash(String oldContextName, String nullString) {
        return (new StringBuffer(String.valueOf((oldContextName.length() == 0) ? "Unnamed" : oldContextName ))).append(" - ").append(nullString).toString();
    }

    /**
	 * Tells whether the renamed context of the event is the given one; true when the event names no context
	 * or no context is given.
	 * @param attr
	 * @param safeNamer
	 * @return
	 */
    public static boolean matchesContextName(wmt.common.framework.Attributes2 attr, wmt.common.framework.Named safeNamer) {
    	
        Object o;
        // Answers true whenever the attribute is missing, isn't a context id, or no namer is
        // given, so those events match anything.
        if(((o = attr.get("ContextNameChanged")) instanceof wmt.common.framework.ContextId ) && safeNamer != null) {
        	return ((wmt.common.framework.ContextId)o).equals(safeNamer);
        }
        return true;
    }
}
