/*
 * Builds and holds seven channels for one configuration node and derives combined values from
 * them. create makes four primaries P1 to P4, two secondaries C1 and C2, and one extra channel
 * AP1, whose source combines the input through AllEqualFunction with a constant lagMaster type.
 * The private constructor combines the primary value of every channel through SumFunction into
 * outputs, runs that through StateCheckFunction into summary, and builds output from a
 * RateAllocator over a record taken from the component cache. All accessors find channels by
 * position: primaries first, then secondaries, then extras.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ChannelGroup
{
	/**
	 * Counts of primary and secondary channels; every array slot after them holds an extra
	 * channel.
	 */
	private final int primaryCount;
	private final int secondaryCount;
	private final DataSourcePair config;
	private final DualValue[] channels;
	final CompositeSource4 outputs;
	private final CompositeSource4 summary;
	private final ArrayValue input;
	private ArrayValue output;
	/**
	 * Used with the node's type to build the cache key for the output record.
	 */
	public static final EmptyHolder EMPTY;
	private static boolean assertionsDisabled;
	private static Class ownClass;
	
	/**
	 * assertionsDisabled is true when the class is loaded without assertions enabled, so the range
	 * checks in getPrimary and getSecondary run only under -ea.
	 */
	static
	{
		Class aClass;
		
		if (ownClass != null)
		{
			aClass = ownClass;
		}
		else
		{
			aClass = new ChannelGroup[0].getClass().getComponentType();
			ownClass = aClass;
		}
		
		boolean flag1 = false;
		
		if (!aClass.desiredAssertionStatus())
		{
			flag1 = true;
		}
		
		assertionsDisabled = flag1;
		EMPTY = new EmptyHolder();
	}
	
	public static ChannelGroup create(ConfigNode aConfigNode, ComponentCache aComponentCache)
	{
		DataSourcePair dataSourcePair = new DataSourcePair(aComponentCache, aConfigNode);
		ArrayValue arrayValue = ValueFactory.createInput(aComponentCache, aConfigNode);
		List list = new ArrayList();
		
		for (int count = 0; count < 4; ++count)
		{
			// Port type codes 0 to 3 go to the primaries and 4 to 5 to the secondaries.
			list.add(DualValue.create(new StringBuffer().append("P").append(count + 1).toString(), 2, 2, PortType.fromCode(count), aConfigNode, aComponentCache));
		}
		
		for (int count1 = 0; count1 < 2; ++count1)
		{
			list.add(DualValue.create(new StringBuffer().append("C").append(count1 + 1).toString(), 4, 0, PortType.fromCode(count1 + 4), aConfigNode, aComponentCache));
		}
		
		// AP1 reuses this composite in two of its source slots and takes constants or a
		// zero-valued observable in the rest.
		CompositeSource4 compositeSource = new CompositeSource4(arrayValue, new AllEqualFunction(),
                new ConstantValue(EthPortType.lagMaster));
		list.add(new DualValue("AP1", 4, 0, PortType.PORT4, compositeSource, ConstantValue.FALSE, new ObservableValue(new BigNumber(0.0D)),
                compositeSource, ConstantValue.ONE, ConstantValue.ONE, ConstantValue.FALSE, new ConstantValue(EthernetPortType.RADIO_TRANSPORT),
                ConstantValue.ONE, ConstantValue.ONE));
		// The record is looked up by the node's type plus EMPTY and a null part, not by the node
		// itself.
		ArrayValue arrayValue1 = aComponentCache.getOrCreateRecord(new PairKey(aConfigNode.getType(), EMPTY, null));
		// The order of this array fixes every positional accessor: slots 0 to 3 are P1 to P4,
		// slots 4 and 5 are C1 and C2, and slot 6 is AP1.
		return new ChannelGroup(arrayValue, arrayValue1, (DualValue[])list.toArray(new DualValue[list.size()]), 4, 2, dataSourcePair);
	}
	
	private ChannelGroup(ArrayValue anArrayValue1, ArrayValue anArrayValue2, DualValue[] aDualValueArray, int anInt, int anInt1, DataSourcePair aDataSourcePair)
	{
		super();
		channels = aDualValueArray;
		primaryCount = 4;
		secondaryCount = 2;
		config = aDataSourcePair;
		ArrayValue[] arrayValues = new ArrayValue[channels.length];
		
		for (int count = 0; count < arrayValues.length; ++count)
		{
			arrayValues[count] = channels[count].getPrimary();
		}
		
		// The extra channel is part of this combined value too, since the loop covers the whole
		// array.
		outputs = new CompositeSource4(arrayValues, new SumFunction());
		summary = new CompositeSource4(outputs, new StateCheckFunction(this));
		input = anArrayValue1;
		output = new RateAllocator(this, anArrayValue2).getController();
	}
	
	public final DualValue getChannel(int anInt)
	{
		return channels[anInt];
	}
	
	public final int getChannelCount()
	{
		return channels.length;
	}
	
	/**
	 * Returns the internal array itself, so writing into it changes what every other accessor
	 * sees.
	 */
	public final DualValue[] getChannels()
	{
		return channels;
	}
	
	/**
	 * Returns channels[anInt] for 0 <= anInt < 4. With assertions on, an index outside that range
	 * throws AssertionError. With them off, getPrimary(4) returns C1.
	 */
	public final DualValue getPrimary(int anInt)
	{
		if ((!assertionsDisabled) && (anInt < 0))
		{
			throw new AssertionError();
		}
		
		if ((!assertionsDisabled) && (anInt >= primaryCount))
		{
			throw new AssertionError();
		}
		else
		{
			int index = anInt;
			ChannelGroup group = this;
			return channels[index];
		}
	}
	
	public final int getPrimaryCount()
	{
		return primaryCount;
	}
	
	/**
	 * getSecondary(1) returns channels[5], which is C2. With assertions off, getSecondary(2)
	 * returns AP1.
	 */
	public final DualValue getSecondary(int anInt)
	{
		if ((!assertionsDisabled) && (anInt < 0))
		{
			throw new AssertionError();
		}
		
		if ((!assertionsDisabled) && (anInt >= secondaryCount))
		{
			throw new AssertionError();
		}
		else
		{
			// Secondary channels follow the primary ones in the array.
			int index = primaryCount + anInt;
			ChannelGroup group = this;
			return channels[index];
		}
	}
	
	public final int getSecondaryCount()
	{
		return secondaryCount;
	}
	
	public final ArrayValue getInput()
	{
		return input;
	}
	
	/**
	 * Registers one InitializeOnce per channel on both its primary and its secondary value, then
	 * calls getItems2 on it at once.
	 */
	public final void attachListeners()
	{
		for (int count = 0; count < channels.length; ++count)
		{
			DualValue dualValue;
			InitializeOnce aInitializeOnce = new InitializeOnce(dualValue = channels[count]);
			dualValue.getPrimary().onAdded(aInitializeOnce);
			dualValue.getSecondary().onAdded(aInitializeOnce);
			aInitializeOnce.getItems2();
		}
	}
	
	public final ArrayValue getSummary()
	{
		return summary;
	}
	
	/**
	 * Builds a new array, so the caller may change it without affecting the group.
	 */
	public final DualValue[] getSecondaryChannels()
	{
		DualValue[] dualValues = new DualValue[secondaryCount];
		
		for (int count = 0; count < dualValues.length; ++count)
		{
			dualValues[count] = getSecondary(count);
		}
		
		return dualValues;
	}
	
	public final DualValue[] getPrimaryChannels()
	{
		ChannelGroup group = this;
		DualValue[] dualValues = new DualValue[primaryCount];
		
		for (int count = 0; count < dualValues.length; ++count)
		{
			dualValues[count] = getPrimary(count);
		}
		
		return dualValues;
	}
	
	/**
	 * The input value comes first, then every part of each channel in channel order, so the length
	 * is 1 plus the total number of parts.
	 */
	public final StatusSource[] collectInputs()
	{
		ArrayList arrayList = new ArrayList();
		arrayList.add(input);
		
		for (int count = 0; count < channels.length; ++count)
		{
			arrayList.addAll(Arrays.asList(channels[count].getParts()));
		}
		
		return (StatusSource[])arrayList.toArray(new StatusSource[arrayList.size()]);
	}
	
	/**
	 * Keeps the primaries whose input is on, in index order; if none are on, the result is an
	 * empty array.
	 */
	public final DualValue[] getActivePrimary()
	{
		ArrayList arrayList = new ArrayList();
		int count = 0;
		
		while (true)
		{
			ChannelGroup group = this;
			int index = primaryCount;
			
			if (count < index)
			{
				DualValue dualValue;
				
				if ((dualValue = getPrimary(count)).isInputOn())
				{
					arrayList.add(dualValue);
				}
				
				++count;
			}
			else
			{
				break;
			}
		}
		
		return (DualValue[])arrayList.toArray(new DualValue[arrayList.size()]);
	}
	
	public final DualValue[] getActiveSecondary()
	{
		ArrayList arrayList = new ArrayList();
		int count = 0;
		
		while (true)
		{
			ChannelGroup group = this;
			int index = secondaryCount;
			
			if (count < index)
			{
				DualValue dualValue;
				
				if ((dualValue = getSecondary(count)).isInputOn())
				{
					arrayList.add(dualValue);
				}
				
				++count;
			}
			else
			{
				break;
			}
		}
		
		return (DualValue[])arrayList.toArray(new DualValue[arrayList.size()]);
	}
	
	/**
	 * The scan starts at index 6, after the primaries and secondaries, so with seven channels it
	 * can return at most AP1.
	 */
	public final DualValue[] getActiveExtras()
	{
		ArrayList arrayList = new ArrayList();
		int count = primaryCount + secondaryCount;
		
		while (count < channels.length)
		{
			DualValue dualValue;
			
			if ((dualValue = channels[count]).isInputOn())
			{
				arrayList.add(dualValue);
			}
			
			++count;
		}
		
		return (DualValue[])arrayList.toArray(new DualValue[arrayList.size()]);
	}
	
	/**
	 * Filters all channels by isInputOn, extras included.
	 */
	public final DualValue[] getActiveChannels()
	{
		ArrayList arrayList = new ArrayList();
		int count = 0;
		
		while (true)
		{
			ChannelGroup group = this;
			int index = channels.length;
			
			if (count < index)
			{
				int index1 = count;
				ChannelGroup group1 = this;
				DualValue dualValue;
				
				if ((dualValue = channels[index1]).isInputOn())
				{
					arrayList.add(dualValue);
				}
				
				++count;
			}
			else
			{
				break;
			}
		}
		
		return (DualValue[])arrayList.toArray(new DualValue[arrayList.size()]);
	}
	
	/**
	 * Gives the same per-channel primary values that feed outputs, typed as listeners.
	 */
	public final ElementListener[] getCurves()
	{
		ElementListener[] elementListeners = new ElementListener[channels.length];
		
		for (int count = 0; count < channels.length; ++count)
		{
			elementListeners[count] = channels[count].getPrimary();
		}
		
		return elementListeners;
	}
	
	public final ArrayValue getConfigInput()
	{
		return config.getFirst();
	}
	
	public final ArrayValue getConfigOutput()
	{
		return config.getSecond();
	}
	
	public final ArrayValue getOutputValue()
	{
		return output;
	}
}
