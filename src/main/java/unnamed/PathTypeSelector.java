/*
 * Builds two values over the terminal's protection configuration table: a lookup that
 * ModeEvaluator computes from the terminal module provider, and a selected value. The table's
 * path, primary, secondary and protection-type columns are exposed under text keys through
 * converters and narrowed to rows whose path is PROT0. The first such row's three fields feed an
 * AND condition and a toggle handler, and ConditionalSource joins that with the lookup and FALSE.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

public final class PathTypeSelector
{
    private final Source pathKey = new EmptyText(
		"PATH");
    private final Source primaryKey = new EmptyText(
		"PRIMARY");
    private final Source secondaryKey = new EmptyText(
		"SECONDARY");
    private final Source typeKey = new EmptyText(
		"TYPE");
    private final ArrayValue selected;
    private final ArrayValue lookup;
    
    public PathTypeSelector(ComponentCache cache)
    {
    	// One shared table holds all four protection columns for the terminal context.
    	SharedPropertyStore mq = cache
    		.getOrCreateTableFor(TableRadioObjectKey.forKey(ContextId.TERMINAL,
    			new ProfileKey[] { MibObjectRegistry.protConfigPathContext,
				MibObjectRegistry.protConfigPrimaryContext,
				MibObjectRegistry.protConfigSecondaryContext,
				MibObjectRegistry.protConfigProtectionType }));
        InterceptingProxy proxy = new InterceptingProxy(mq);
		// The context columns convert through context-id names, and the type column converts
		// integers using the protection type set.
		proxy.putHandler(this.pathKey, new FieldBinding(
			MibObjectRegistry.protConfigPathContext, new ContextIdNameConverter()));
		proxy.putHandler(this.primaryKey, new FieldBinding(
			MibObjectRegistry.protConfigPrimaryContext, new ContextIdNameConverter()));
		proxy.putHandler(this.secondaryKey,
			new FieldBinding(
		    MibObjectRegistry.protConfigSecondaryContext, new ContextIdNameConverter()));
		proxy.putHandler(this.typeKey, new FieldBinding(
			MibObjectRegistry.protConfigProtectionType, 
			new IntegerValueConverter(
		    ProtectionType.PROTECTION_TYPE)));		
        FilteredPublishedTable filtered = new FilteredPublishedTable(proxy, 
			this.pathKey, ContextId.PROT0);
        this.lookup = new CompositeSource4(
				new TerminalModuleProvider(cache), new ModeEvaluator(this));
        ArrayValue fallback = this.lookup;
        // Slot 0 pins the first row left after filtering.
        IndexedSlot indexed = new IndexedSlot(filtered, 0);
        BoundProperty primary = new BoundProperty(indexed, this.primaryKey);
        BoundProperty secondary = new BoundProperty(indexed, 
			this.secondaryKey);
        BoundProperty type = new BoundProperty(indexed, this.typeKey);
        this.selected = new ConditionalSource(fallback,
                new CompositeSource4(
				new ArrayValue[] { primary, secondary, type },
                new AndCondition(this, primary, secondary, type),                
				new ToggleStateHandler(this, primary, secondary, type)), 
				ConstantValue.FALSE); 
    }

    public final ArrayValue getSelected()
    {
    	return this.selected;
    }

    public final ArrayValue getLookup()
    {
    	return this.lookup;
    }
}
