/*
 * Numbered group of displayable channels with a settable name. The id is fixed at construction,
 * and the channel array is stored and returned as given.
 */
package wmt.common.components;

import wmt.common.framework.Displayable;

public final class ChannelGroup
{
    private String name;

    private int id;

    private Displayable channels[];

    public ChannelGroup(int num)
    {
        id = num;
    }

    public final int getId()
    {
        return id;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String name1)
    {
        name = name1;
    }

    public final Displayable[] getChannels()
    {
        return channels;
    }

    public final void setChannels(Displayable assignedChannels[])
    {
        channels = assignedChannels;
    }

    /**
     * Renders as the id, a dash and the name: id 3 named North gives "3 - North", and an unset
     * name shows as "null".
     */
    public final String toString()
    {
        return (new StringBuffer()).append(id).append(" - ").append(name).toString();
    }
}
