/*
 * Base for fixed display states that each have a name, a description and an icon, loaded either
 * through an ImageLoader or from an icon path. States compare by identity and are ordered by
 * creation, using a counter shared by every subclass. Subclasses list related states in
 * getComponents, which the sizing and the component count read.
 */
package wmt.common.framework;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.Icons;
import unnamed.ImageLoader;

public abstract class StatusBase implements Displayable
{
    private final String name;
    private String description;
    private ImageIcon icon;
    private static int instanceCount = 0;
    /**
     * Taken from the shared counter at construction, so states are numbered in the order they are
     * created across all subclasses.
     */
    private final int ordinal = instanceCount++;

    protected StatusBase(String name, ImageLoader imageLoader, String description)
    {
        assert name != null;
        assert imageLoader != null;
        // Name and description are set before loading, so the loader that is given this object can
        // already read them.
        this.name = name;
        this.description = description;
        this.icon = imageLoader.loadIcon(this, false);
        assert this.icon != null;
    }

    protected StatusBase(String name, String iconPath, String description)
    {
        assert name != null;
        assert iconPath != null;
        this.name = name;
        this.description = description;
        this.icon = Icons.loadIcon(this, iconPath);
        assert this.icon != null;
    }

    public final String getTitle()
    {
        return name;
    }

    public final String getText()
    {
        return description;
    }

    public final Icon getIcon()
    {
        return icon;
    }

    protected final ImageIcon getImageIcon()
    {
        return icon;
    }

    /**
     * Unlike getText, this returns the icon's own description.
     */
    public final String getDescription()
    {
        return icon.getDescription();
    }

    /**
     * Takes the largest height and the largest width over the listed icons separately, so the two
     * may come from different icons; an empty list gives 0 by 0.
     */
    public final Dimension getPreferredSize()
    {
        double height = 0.0D;
        double width = 0.0D;
        Displayable[] components = getComponents();
        Displayable component;
        for (int i = 0; i < components.length; i++) {
            component = components[i];
            height = Math.max(height, component.getIcon().getIconHeight());
            width = Math.max(width, component.getIcon().getIconWidth());
        }
        return new Dimension((int)width, (int)height);
    }

    public final int getComponentCount() {
        return getComponents().length;
    }

    public String toString() {
        return this.name;
    }

    public boolean equals(Object o) {
        return this == o;
    }

    /**
     * An argument that is not a StatusBase throws ClassCastException; states created earlier sort
     * first.
     */
    public int compareTo(Object o) {
        StatusBase other = (StatusBase) o;
        return this.ordinal - other.ordinal;
    }

    protected abstract Displayable[] getComponents();

    /**
     * Only the icon and the description change, while the name and the ordinal stay fixed.
     */
    protected final void updateIcon(ImageLoader imageLoader, String description) {
        this.icon = imageLoader.loadIcon(this, false);
        this.description = description;
    }
}
