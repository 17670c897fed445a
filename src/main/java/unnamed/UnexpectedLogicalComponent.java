/*
 * Component2 for a logical component at one physical location that answers nearly every query with
 * a fixed value: no key or parent, inactive, GHOSTED status, UNKNOWN ranges, NONE card type and
 * empty arrays. It holds a name, a property store used for renaming and an optional physical
 * component returned for a matching address. The public constructor adds one child with the same
 * fields and no children of its own, so the tree is two levels deep. Equality, hashing and
 * ordering are delegated to ItemUtil.
 */
package unnamed;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CardType;
import wmt.common.framework.Component2;
import wmt.common.framework.Configurable;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.ContextId;
import wmt.common.framework.ItemUtil;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.ComponentStatus;

public final class UnexpectedLogicalComponent implements Comparable, InterfaceDescriptor, Component2
{
	/**
	 * Used only by setName to store a new name.
	 */
	private final PropertyStore owner;
	private final PhysicalLocation key;
	/**
	 * May be null, in which case getComponentAt returns null for every location.
	 */
	private final PhysicalComponent link;
	private final String name;
	private final Component2[] children;

	public UnexpectedLogicalComponent(PropertyStore owner, PhysicalLocation key, PhysicalComponent link, String name)
	{
		this(owner, key, link, name, true);
    }

	private UnexpectedLogicalComponent(PropertyStore owner, PhysicalLocation key, PhysicalComponent link, String name, boolean addChildren)
	{
		this.owner = owner;
		this.key = key;
		this.link = link;
		this.name = name;

		// the public constructor gives this component one child copy of itself
		if(addChildren)
		{
			// Passing false stops the recursion: the child's own children array is empty.
			this.children = new Component2[]{new UnexpectedLogicalComponent(owner, key, link, name, false)};
		}
		else
		{
			children = new Component2[0];
		}

	}

	@Override
	public final Component2[] getChildren()
	{
		return children;
	}

	@Override
	public final String getKey()
	{
		return null;
	}

	public final boolean isActive()
	{
		return false;
	}

	public final String describeAt(final ConnectionType slot)
	{
		return "";
	}

	public final String getLabel()
	{
		return name;
	}

	public final Component2 getParent()
	{
		return null;
	}

	public final ArrayValue getSummary()
	{
		return ConstantValue.FALSE;
	}

	public final ArrayValue getTitle()
	{
		return new ConstantValue("");
	}

	public final CardType getStateAt(final PhysicalLocation loc)
	{
		// The assert compares references and runs only with assertions enabled; NONE is returned
		// either way.
		assert key == loc;
		return CardType.NONE;
	}

	public final PhysicalLocation[] getLocations()
	{
		return new PhysicalLocation[]{key};
	}

	public final PhysicalLocation getModeType()
	{
		return key;
	}

	public final PhysicalComponent getComponentAt(final PhysicalLocation loc)
	{
		// Matches by equals on the link's address, so an equal but distinct location object still
		// finds the link.
		if(link != null && loc.equals(link.getAddress()))
		{
			return link;
		}
		return null;
	}

    public final ProtectionType getParent2()
    {
        return ProtectionType.NON_PROTECTED;
    }

    public final ComponentStatus getStatus()
    {
        return ComponentStatus.GHOSTED;
    }

    public final CardType getConfig()
	{
		return CardType.NONE;
	}

	public final boolean describe()
	{
		return true;
	}

    public final void setName(final String name)
    {
		// The new name is stored in the owner under the location's context id; the name field
		// stays as built, so getLabel and toString keep showing it.
		owner.setProperty(ContextId.of(getModeType()), name);
    }

	public final void onUpdate(final Configurable cfg)
	{
		/* nothing */
	}

	@Override
	public final boolean equals(final Object obj)
	{
		// ItemUtil decides equality, so it must agree with hashItem and compareItems below.
		return ItemUtil.itemsEqual(this, obj);
	}

	@Override
	public final int hashCode()
	{
		return ItemUtil.hashItem(this);
	}

	public final int compareTo(final Object obj)
	{
		return ItemUtil.compareItems(this, obj);
	}

	public final CapacityType getFirstRange()
	{
		return CapacityType.UNKNOWN;
	}

	public final CapacityType getSecondRange()
	{
		return CapacityType.UNKNOWN;
	}

	public final CapacityType getThirdRange()
	{
		return CapacityType.UNKNOWN;
	}

	public final ProtectionType[] getItems()
	{
		return new ProtectionType[0];
	}

	public final Connection2 getRange(final ConnectionType slot)
	{
		return null;
	}

	public final Connection2[] getRanges()
	{
		return new Connection2[0];
	}

	@Override
	public final String toString()
	{
		return "UnexpectedLogicalComponent " + name + " " + key;
	}
}
