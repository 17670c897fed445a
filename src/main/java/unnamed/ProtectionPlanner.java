package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.AlarmPolicy;
import wmt.common.framework.CompositeElement;
import wmt.common.framework.Element2;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.CardType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.NmsEntity;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.FieldProtectionModule;
import wmt.common.framework.InvalidPairingException;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.CombinedListener;
import wmt.common.framework.ContextId;
import wmt.common.framework.NmsSlot;
import wmt.common.framework.RingModule;
import wmt.common.framework.PairingException;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.RingGroup;
import wmt.common.framework.FixedKindEntry;
import wmt.common.framework.NmsComponent;
import wmt.common.framework.PlaceholderCard;
import wmt.common.framework.TerminalModule;

/**
 * Builds a protection plan from a set of cards and the protection pairings
 * known to the pair manager.
 * @see ProtectionPairManager
 */
public final class ProtectionPlanner extends LifecycleComponent implements PlanBuilder {

	private final ProtectionPairManager pairs;
	private final ExecutionHook context;

	private final ChannelFactory options;
	private final ModelSource registry;
	private final AlarmPolicy pairingRules;
	private final NameFormatter nameResolver;

	private PropertyStore keyProvider;

	public ProtectionPlanner(final Descriptor sink,
		final ProtectionPairManager protections,
		final PropertyStore gates,
		final AlarmPolicy pairingRules,
		final NameFormatter namer,
		final ExecutionHook context,
		final ChannelFactory options,
		final ModelSource registry){
		super(sink);

		Preconditions.requireAllNonNull(new Object[]{protections, gates, pairingRules, 
			namer, context, options, registry});

		this.pairs = protections;
		this.keyProvider = gates;
		this.pairingRules = pairingRules;
		this.nameResolver = namer;
		this.context = context;
		this.options = options;
		this.registry = registry;

		this.addDependant(protections);

		this.addDependant(pairingRules);
	}

	/**
	 * Assigns protection to any number of cards as defined by the pairings
	 * known to the protection model.
	 * @return the full planned list of objects (both pairings and not)
	 */
	public ProtectionPlan plan(final Element2[] ncu){
		Preconditions.requireNonNull(ncu, false);
	
		//Clear the parent of every card
		for (int it=0;it<ncu.length;it++){
			// Parents are cleared first so that cards regrouped by an earlier plan can be attached
			// to new modules or the bundle.
			ncu[it].setParent((Element2)null);
		}
		//Reset the state of every card
		for (int it=0;it<ncu.length;it++){
			ncu[it].reset();
		}
			
		// Ordering by name makes the standalone cards, and so the tail of the plan, come out in a
		// repeatable order.
		final Set remaining = new TreeSet(new NameComparator(this));
		remaining.addAll(Arrays.asList(ncu));
	
		//Allows protection to be easily retrieved
		final Map protectionMap = indexByKey(ncu);
		//Collects the reports of pairings that were removed
		final List updated = new ArrayList();
	    
		//Create and add single or pair protections to list
		final List removed = applyPairs(updated, remaining, protectionMap);	

		//Create and add the NCC bundle with its fan cards
		addBundle(removed, remaining);
	    
		//Add all remaining cards, wrapped where possible
		addAllProtections(removed, remaining);
	
		//Create and return the plan
		final Element2[] items = new Element2[removed.size()];
		removed.toArray(items);
		// The report text is null when no pairing was removed.
		return new ProtectionPlan(items, formatRemovedPairs(updated));
	}

	/** 
	 * Operates over the known protection pairings 
	 * and creates a protection module for each pair found in this set of cards. 
	 * Invalid pairings are removed and their reports added to the given list.
	 * 
	 * @return the cards and protection modules created for the pairings
	 */
	private List applyPairs(final List removed,
		final Set remaining,
		final Map ncu){

		//Holds the cards and protection modules of the plan
		final List updated = new ArrayList();

		for (final Iterator it=pairs.iterator();it.hasNext();){
			final ProtectionPair pair = (ProtectionPair)it.next();

			try{
				//Pairings of this type are skipped
				if (pair.getMode() == ProtectionType.DUAL_ODU_PROTECTION){
					continue;
				}

				// Both cards are looked up by location key in the index; a location absent from
				// this set of cards gives null here.
				final CombinedListener lead = (CombinedListener)lookupProtection(pair.getFirstContext(), ncu);
				final CombinedListener second = (CombinedListener)lookupProtection(pair.getSecondContext(), ncu);
				// Starts as the second card and is replaced by its wrapped module for the dual
				// diversity and paired ring types, so the partner reported below matches the
				// lead's form.
				CombinedListener slave = second;

				final ProtectionType type = pair.getMode();

				//Check that the pairing type is allowed for these cards
				final List allow = Arrays.asList(pairingRules.getAllowedActions(lead, slave));
				if (!allow.contains(type)){
					final StringBuffer out = new StringBuffer();
					out.append(ContextId.of(pair.getFirstContext()).getDisplayName());
					out.append(" and ");
					out.append(ContextId.of(pair.getSecondContext()).getDisplayName());
					out.append(" - ");
					out.append(pair.getMode());
					out.append('\n');
					// Thrown inside the try so the catch below drops this pairing from the manager
					// and records its report instead of ending the whole plan.
					throw new InvalidPairingException("Protection not possbile", out);
				}

				TerminalModule protection;
				if (type == ProtectionType.RING_PROTECTION){
					final CardType groupType = CardType.RING;
					final String groupKey = resolveName(groupType, lead.getModeType());
					final RingGroup ring = new RingGroup(groupKey, context, options, registry);
					ring.setPrimary(lead);
					protection = ring;
				}
				else if (type == ProtectionType.DUAL_DIVERSITY){
					//Wraps both cards before grouping them
					final CombinedListener wrappedLead = (CombinedListener)wrapProtection(lead);
					slave = (CombinedListener)wrapProtection(slave);
					final CardType groupType = CardType.DUAL_LINK;
					final String groupKey = resolveName(groupType, wrappedLead.getModeType());
					final NmsEntity diversity = new NmsEntity(groupKey, context, options, registry);
					diversity.setPrimary(wrappedLead);
					protection = diversity;
				}
				else if (type == ProtectionType.RING_PROTECTION_PAIRED){
					//Wraps both cards before grouping them
					final CombinedListener wrappedLead = (CombinedListener)wrapProtection(lead);
					slave = (CombinedListener)wrapProtection(slave);
					final CardType groupType = CardType.RING_ALT;
					final String groupKey = resolveName(groupType, wrappedLead.getModeType());
					final RingModule pairedRing = new RingModule(groupKey, context, options, registry);
					pairedRing.setPrimary(wrappedLead);
					protection = pairedRing;
				}
				else if ((type == ProtectionType.TRIBUTARY_ALWAYS_ON)
				|| (type == ProtectionType.TRIBUTARY_Y_CABLE)){
					final CardType type2 = lead.getCardType();
					if (type2 == CardType.DAC){
						protection = createFieldProtection(lead);
					}
					else if (type2 == CardType.DAC_155OM){
						protection = createMethodProtection(lead);
					}
					else{
						assert false : "Invalid protection configuration";
						// With assertions off, a tributary pairing on any other card type yields
						// no module; the cards are still taken out of the remaining set and null
						// is added to the result.
						protection = null;
					}
				}
				else{
					// Any other pairing type assumes the lead is a link card; the cast fails for
					// other cards.
					protection = createSingleProtection((CombinedListener)lead);
				}

				if (null != protection){
					//Link the partner card and set the property of the pairing
					protection.report(pair.getPrimaryContext(), slave);
					protection.setName(keyProvider.getProperty(pair.getPrimaryContext()));
				}

				//Remove paired cards from standalone list
				remaining.remove(lead);
				remaining.remove(second);

				//Replace the paired cards in the result with the new module
				updated.remove(lookupProtection(pair.getFirstContext(), ncu));
				updated.remove(lookupProtection(pair.getSecondContext(), ncu));
				// The new module is indexed under its own component name, so later pairings that
				// name this location find the module rather than the bare card.
				ncu.remove(pair.getPrimaryContextId());

				updated.add(protection);
				indexProtection(protection, ncu);
			}
			catch (PairingException error){
				//Remove and report invalid pairs
				it.remove();
				removed.add(error.getResult());
			}
		}

		return updated;
	}

	/**
	 * Takes the NCC card out of the remaining cards, if there is one,
	 * and adds it as a bundle together with all fan cards.
	 */
	private void addBundle(final List removed, final Set remaining){
		//The NCC bundle, if there is an NCC card
		CompositeElement bundle = null;

		//Create the bundle root
		for (final Iterator it=remaining.iterator();it.hasNext();){
			final Element2 ncu = (Element2)it.next();
			if (ncu.getCardType() == CardType.NCC){
				// Only the first NCC card in name order becomes the bundle root; any further NCC
				// card stays and is bundled alone later.
				it.remove();
				bundle = newBundle(ncu);
				break;					
			}
		}

		//Attach all fan cards to the NCC
		if (bundle != null){
			for (final Iterator it=remaining.iterator();it.hasNext();){
				final Element2 ncu = (Element2)it.next();
				if (ncu.getCardType().isFan()){
					// Fan cards are added to the bundle and taken out of the remaining set, so
					// addAllProtections does not add them to the plan again.
					bundle.addChild(ncu);
					it.remove();
				}
			}
			removed.add(bundle);
		}		
	}

	/** 
	 * Creates a map from the key of each card to the card.
	 */
	private Map indexByKey(final Element2[] ncu){
		final Map map = new HashMap();
		for (int it=0;it<ncu.length;it++){
			final Element2 value = ncu[it];
			indexProtection(value, map);
		}
		return map;
	}

	/**
	 * Adds every remaining card, wrapped in a protection module where one applies.
	 */
	private void addAllProtections(final List removed, final Collection remaining){
	
		for (final Iterator it=remaining.iterator();it.hasNext();){
			final Element2 ncu = (Element2)it.next();
			removed.add(wrapProtection(ncu));
		}
	}

	/** 
	 * Indexes any protectable object by its identifier for quick retrieval.
	 */
	private static void indexProtection(final Element2 protection, final Map map){
		// Keys are derived from the component name so lookups by a pairing's location find the
		// same entry; a later card with the same key replaces the earlier one.
		final ContextId key = ContextId.of(protection.getComponentName());
		map.put(key, protection);
	}

	/**
	 * Finds the card indexed at the specified location.
	 */
	private static Element2 lookupProtection(final ContextId prefix, final Map ncu){
		return (Element2)ncu.get(prefix);
	}

	/** 
	 * Creates a message report of all protection pairs that were removed and the reasons.
	 */
	private static String formatRemovedPairs(final List removed){
		// Returns null, not an empty string, when nothing was removed.
		if (removed.isEmpty()){
			return null;
		}
	
		final StringBuffer out = new StringBuffer();
		out.append("Invalid protection pairings were removed:\n");
		for (final Iterator it=removed.iterator();it.hasNext();){
			final StringBuffer item = (StringBuffer)it.next();
			out.append(item);
		}
		return out.toString();
	}

	/** 
	 * Wraps a card in the protection module for its card type, if there is one.
	 */
	private Element2 wrapProtection(final Element2 ncu){
		// Modules already built are returned unchanged, so wrapping twice is harmless.
		if (ncu instanceof TerminalModule){
			return ncu;
		}
		else if (ncu.getCardType().isRingOrLink()){
			return createSingleProtection((CombinedListener)ncu);
		}
		else if (ncu.getCardType() == CardType.DAC){
			return createFieldProtection((CombinedListener)ncu);
		}
		else if (ncu.getCardType() == CardType.DAC_155OM){
			return createMethodProtection((CombinedListener)ncu);
		}
		else if (ncu.getCardType() == CardType.AUX){
			final CombinedListener ncu2 = (CombinedListener)ncu;
			final CardType type = CardType.AUX_PLAIN;
			final String key = resolveName(type, ncu2.getModeType());
			final PlaceholderCard protection = new PlaceholderCard(key, context, options, registry);
			protection.setPrimary(ncu2);
			return protection;
		}
		else if ((ncu.getCardType() == CardType.DAC_ES)
		|| (ncu.getCardType() == CardType.DAC_GE)){
			final CombinedListener ncu2 = (CombinedListener)ncu;
			final CardType type = CardType.ETHERNET_DATA_TRIB;
			final String key = resolveName(type, ncu2.getModeType());
			final FixedKindEntry protection = new FixedKindEntry(key, context, options, registry);
			protection.setPrimary(ncu2);
			return protection;
		}
		else if (ncu.getCardType() == CardType.NCC){
			return newBundle(ncu);
		}
		else{
			// Element2 types with no module, such as fans, go into the plan as they are.
			return ncu;
		}
	}

	/** 
	 * Creates the bundle for an NCC card.
	 */																  
	private static CompositeElement newBundle(final Element2 ncu){
		return new CompositeElement(ncu);
	}

	/** 
	 * Creates a single protection module for the specified card.
	 */
	private TerminalModule createSingleProtection(final CombinedListener ncu){
		final CardType type = CardType.LINK_PLAIN;
		// Unlike the other factories this goes straight to the lookup key through lookupName; the
		// result is the same as resolveName.
		final ContextId key2 = ncu.getModeType().getLookupKey();
		final String key = lookupName(type, key2);
		final NmsComponent protection = new NmsComponent(key, context, options, registry);
		protection.setPrimary(ncu);
		return protection;
	}

	private TerminalModule createFieldProtection(final CombinedListener pair){
		final CardType type = CardType.DATA_TRIB;
		final String key = resolveName(type, pair.getModeType());
		final FieldProtectionModule protection = new FieldProtectionModule(key, context, options, registry);
		protection.setPrimary(pair);
		return protection;
	}

	private TerminalModule createMethodProtection(final CombinedListener pair){
		final CardType type = CardType.DATA_TRIBUTARY;
		final String key = resolveName(type, pair.getModeType());
		final NmsSlot protection = new NmsSlot(key, context, options, registry);
		protection.setPrimary(pair);
		return protection;
	}

	/**
	 * Looks up the name for a module of the given type at the given location.
	 */
	private String resolveName(final CardType type, final PhysicalLocation location){
		final ContextId key = location.getLookupKey();
		return lookupName(type, key);
	}

	private String lookupName(final CardType type, final ContextId key){
		return nameResolver.format(type, key);
	}
}
