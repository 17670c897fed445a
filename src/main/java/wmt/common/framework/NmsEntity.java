/*
 * A single-item link component that joins itself to its group and to its primary view under the
 * super-protection server type. It answers information lookups by asking itself, then its group,
 * then its primary view.
 */
package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.CompositeNamer;
import unnamed.Extension;
import unnamed.InterfaceType;
import unnamed.ModelSource;
import unnamed.ServerType;

public final class NmsEntity extends LinkComponent implements Extension
{
    public NmsEntity(String label, ExecutionHook primaryView, ChannelFactory factory, ModelSource model)
    {
        super(label, primaryView, factory, model);
    }

    public void setPrimary(CombinedListener primaryView)
    {
        // The view must also be an extension; after the parent stores it, this entity attaches
        // itself to the group.
        assert (primaryView instanceof Extension) : primaryView + " " + primaryView.getClass();
        super.setPrimary(primaryView);
        getGroup().attach(ServerType.SUPER_PROTECTION, this);
    }

    public void report(Named key, CombinedListener secondaryView)
    {
        assert (secondaryView instanceof Extension);
        super.report(key, secondaryView);
        // Registration here goes on the primary view, not on the reported secondary view.
        getPrimaryView().attach(ServerType.SUPER_PROTECTION, this);
    }

    public CardType getConfig()
    {
        return CardType.DUAL_LINK;
    }

    public int getCount()
    {
        return 1;
    }

    public InterfaceType getItem(int index)
    {
        // Every index that passes checkIndex returns the same interface type built from the mode
        // type.
        checkIndex(index);
        return InterfaceType.fromLocation(getModeType());
    }

    public String getItemName(int index)
    {
        checkIndex(index);
        return CompositeNamer.formatWithBracket(getKey(), getLabel()) + " NMS";
    }

    public Element2 getInfoFor(String key, CardType owner)
    {
        Element2 keyInfo = super.getInfoFor(key, owner);
        if (keyInfo != null)
        {
            return keyInfo;
        }
        // The cast assumes the group implements Extension; the first non-null answer wins, and
        // null means no source knew the key.
        keyInfo = ((Extension) getGroup()).getInfoFor(key, owner);
        if (keyInfo != null)
        {
            return keyInfo;
        }
        keyInfo = ((Extension) getPrimaryView()).getInfoFor(key, owner);
        if (keyInfo != null)
        {
            return keyInfo;
        }
        else
        {
            return null;
        }
    }
}
