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
import wmt.common.framework.Bundle;
import wmt.common.framework.Card;
import wmt.common.framework.CardLocation;
import wmt.common.framework.CardType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.DualDiversityModule;
import wmt.common.framework.ExecutionContext;
import wmt.common.framework.FieldProtectionModule;
import wmt.common.framework.InvalidPairingException;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.LinkCard;
import wmt.common.framework.LocatedCard;
import wmt.common.framework.LocationKey;
import wmt.common.framework.LocationRef;
import wmt.common.framework.MessageBuilder;
import wmt.common.framework.MethodProtectionModule;
import wmt.common.framework.PairedRingModule;
import wmt.common.framework.PairingException;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.ProtectableCard;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.RingProtectionModule;
import wmt.common.framework.SharedProtectionModule;
import wmt.common.framework.SingleProtectionModule;
import wmt.common.framework.StandaloneProtectionModule;
import wmt.common.framework.TerminalModule;

/**
 * Builds a protection plan from a set of cards and the protection pairings
 * known to the pair manager.
 * @see ProtectionPairManager
 */
public final class ProtectionPlanner extends LifecycleComponent implements PlanBuilder {

	private final ProtectionPairManager pairs;
	private final ExecutionContext context;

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
		final ExecutionContext context,
		final ChannelFactory options,
		final ModelSource registry){
		super(sink);

		ArgumentChecks.requireAllNonNull(new Object[]{protections, gates, pairingRules, 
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
	public ItemGroup2 plan(final Card[] ncu){
		ArgumentChecks.requireValid(ncu, false);
	
		//Clear the parent of every card
		for (int it=0;it<ncu.length;it++){
			// Parents are cleared first so that cards regrouped by an earlier plan can be attached
			// to new modules or the bundle.
			ncu[it].setParent((Card)null);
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
		final Card[] items = new Card[removed.size()];
		removed.toArray(items);
		// The report text is null when no pairing was removed.
		return new ItemGroup2(items, formatRemovedPairs(updated));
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

		for (final Iterator it=pairs.getItems2();it.hasNext();){
			final ProtectionPair pair = (ProtectionPair)it.next();

			try{
				//Pairings of this type are skipped
				if (pair.getMode() == ProtectionType.DUAL_ODU_PROTECTION){
					continue;
				}

				// Both cards are looked up by location key in the index; a location absent from
				// this set of cards gives null here.
				final ProtectableCard lead = (ProtectableCard)lookupProtection(pair.getFirstContext(), ncu);
				final ProtectableCard second = (ProtectableCard)lookupProtection(pair.getSecondContext(), ncu);
				// Starts as the second card and is replaced by its wrapped module for the dual
				// diversity and paired ring types, so the partner reported below matches the
				// lead's form.
				ProtectableCard slave = second;

				final ProtectionType type = pair.getMode();

				//Check that the pairing type is allowed for these cards
				final List allow = Arrays.asList(pairingRules.getAllowedTypes(lead, slave));
				if (!allow.contains(type)){
					final MessageBuilder out = new MessageBuilder();
					out.append(LocationKey.of(pair.getFirstContext()).getDisplayName());
					out.append(" and ");
					out.append(LocationKey.of(pair.getSecondContext()).getDisplayName());
					out.append(" - ");
					out.append(pair.getMode());
					out.append('\n');
					// Thrown inside the try so the catch below drops this pairing from the manager
					// and records its report instead of ending the whole plan.
					throw new InvalidPairingException("Protection not possbile", out);
				}

				TerminalModule protection;
				if (type == ProtectionType.RING_PROTECTION){
					final CardType groupType = CardType.RING_MODULE;
					final String groupKey = resolveName(groupType, lead.getContextId());
					final RingProtectionModule ring = new RingProtectionModule(groupKey, context, options, registry);
					ring.setPrimary(lead);
					protection = ring;
				}
				else if (type == ProtectionType.DUAL_DIVERSITY){
					//Wraps both cards before grouping them
					final ProtectableCard wrappedLead = (ProtectableCard)wrapProtection(lead);
					slave = (ProtectableCard)wrapProtection(slave);
					final CardType groupType = CardType.DUAL_DIVERSITY_MODULE;
					final String groupKey = resolveName(groupType, wrappedLead.getContextId());
					final DualDiversityModule diversity = new DualDiversityModule(groupKey, context, options, registry);
					diversity.setPrimary(wrappedLead);
					protection = diversity;
				}
				else if (type == ProtectionType.RING_PROTECTION_PAIRED){
					//Wraps both cards before grouping them
					final ProtectableCard wrappedLead = (ProtectableCard)wrapProtection(lead);
					slave = (ProtectableCard)wrapProtection(slave);
					final CardType groupType = CardType.PAIRED_RING_MODULE;
					final String groupKey = resolveName(groupType, wrappedLead.getContextId());
					final PairedRingModule pairedRing = new PairedRingModule(groupKey, context, options, registry);
					pairedRing.setPrimary(wrappedLead);
					protection = pairedRing;
				}
				else if ((type == ProtectionType.TRIBUTARY_ALWAYS_ON)
				|| (type == ProtectionType.TRIBUTARY_Y_CABLE)){
					final CardType type2 = lead.getCardType();
					if (type2 == CardType.FIELD_CARD){
						protection = createFieldProtection(lead);
					}
					else if (type2 == CardType.METHOD_CARD){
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
					protection = createSingleProtection((LinkCard)lead);
				}

				if (null != protection){
					//Link the partner card and set the property of the pairing
					protection.report(pair.getPrimaryContext(), slave);
					protection.setProperty2(keyProvider.getPropertyOf(pair.getPrimaryContext()));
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
		Bundle bundle = null;

		//Create the bundle root
		for (final Iterator it=remaining.iterator();it.hasNext();){
			final Card ncu = (Card)it.next();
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
				final Card ncu = (Card)it.next();
				if (ncu.getCardType().isFan()){
					// Fan cards are added to the bundle but left in the remaining set, so they are
					// also added to the plan again by addAllProtections.
					bundle.addChild(ncu);
				}
			}
			removed.add(bundle);
		}		
	}

	/** 
	 * Creates a map from the key of each card to the card.
	 */
	private Map indexByKey(final Card[] ncu){
		final Map map = new HashMap();
		for (int it=0;it<ncu.length;it++){
			final Card value = ncu[it];
			indexProtection(value, map);
		}
		return map;
	}

	/**
	 * Adds every remaining card, wrapped in a protection module where one applies.
	 */
	private void addAllProtections(final List removed, final Collection remaining){
	
		for (final Iterator it=remaining.iterator();it.hasNext();){
			final Card ncu = (Card)it.next();
			removed.add(wrapProtection(ncu));
		}
	}

	/** 
	 * Indexes any protectable object by its identifier for quick retrieval.
	 */
	private static void indexProtection(final Card protection, final Map map){
		// Keys are derived from the component name so lookups by a pairing's location find the
		// same entry; a later card with the same key replaces the earlier one.
		final LocationKey key = LocationKey.of(protection.getComponentName());
		map.put(key, protection);
	}

	/**
	 * Finds the card indexed at the specified location.
	 */
	private static Card lookupProtection(final LocationRef prefix, final Map ncu){
		return (Card)ncu.get(prefix);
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
			final MessageBuilder item = (MessageBuilder)it.next();
			out.append(item);
		}
		return out.toString();
	}

	/** 
	 * Wraps a card in the protection module for its card type, if there is one.
	 */
	private Card wrapProtection(final Card ncu){
		// Modules already built are returned unchanged, so wrapping twice is harmless.
		if (ncu instanceof TerminalModule){
			return ncu;
		}
		else if (ncu.getCardType().isRingOrLink()){
			return createSingleProtection((LinkCard)ncu);
		}
		else if (ncu.getCardType() == CardType.FIELD_CARD){
			return createFieldProtection((LocatedCard)ncu);
		}
		else if (ncu.getCardType() == CardType.METHOD_CARD){
			return createMethodProtection((LocatedCard)ncu);
		}
		else if (ncu.getCardType() == CardType.STANDALONE_CARD){
			final LocatedCard ncu2 = (LocatedCard)ncu;
			final CardType type = CardType.STANDALONE_MODULE;
			final String key = resolveName(type, ncu2.getContextId());
			final StandaloneProtectionModule protection = new StandaloneProtectionModule(key, context, options, registry);
			protection.setPrimary((ProtectableCard)ncu2);
			return protection;
		}
		else if ((ncu.getCardType() == CardType.PRIMARY_SHARED_CARD)
		|| (ncu.getCardType() == CardType.SECONDARY_SHARED_CARD)){
			final LocatedCard ncu2 = (LocatedCard)ncu;
			final CardType type = CardType.SHARED_MODULE;
			final String key = resolveName(type, ncu2.getContextId());
			final SharedProtectionModule protection = new SharedProtectionModule(key, context, options, registry);
			protection.setPrimary((ProtectableCard)ncu2);
			return protection;
		}
		else if (ncu.getCardType() == CardType.NCC){
			final Bundle protection = newBundle(ncu);
			return protection;
		}
		else{
			// Card types with no module, such as fans, go into the plan as they are.
			return ncu;
		}
	}

	/** 
	 * Creates the bundle for an NCC card.
	 */																  
	private static Bundle newBundle(final Card ncu){
		return new Bundle(ncu);
	}

	/** 
	 * Creates a single protection module for the specified card.
	 */
	private TerminalModule createSingleProtection(final LinkCard ncu){
		final CardType type = CardType.SINGLE_MODULE;
		// Unlike the other factories this goes straight to the lookup key through lookupName; the
		// result is the same as resolveName.
		final LocationKey key2 = ncu.getContextId().getLookupKey();
		final String key = lookupName(type, key2);
		final SingleProtectionModule protection = new SingleProtectionModule(key, context, options, registry);
		protection.setPrimary((ProtectableCard)ncu);
		return protection;
	}

	private TerminalModule createFieldProtection(final LocatedCard pair){
		final CardType type = CardType.FIELD_MODULE;
		final String key = resolveName(type, pair.getContextId());
		final FieldProtectionModule protection = new FieldProtectionModule(key, context, options, registry);
		protection.setPrimary((ProtectableCard)pair);
		return protection;
	}

	private TerminalModule createMethodProtection(final LocatedCard pair){
		final CardType type = CardType.METHOD_MODULE;
		final String key = resolveName(type, pair.getContextId());
		final MethodProtectionModule protection = new MethodProtectionModule(key, context, options, registry);
		protection.setPrimary((ProtectableCard)pair);
		return protection;
	}

	/**
	 * Looks up the name for a module of the given type at the given location.
	 */
	private String resolveName(final CardType type, final CardLocation location){
		final LocationKey key = location.getLookupKey();
		return lookupName(type, key);
	}

	private String lookupName(final CardType type, final LocationKey key){
		return nameResolver.format(type, key);
	}
}
