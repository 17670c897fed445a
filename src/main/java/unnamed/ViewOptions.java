/*
 * Holds a mutable set of public view flags, plus a size and a mode, that callers read and write
 * directly. The no-argument constructor gives a visible, active, editable, movable view at
 * WIDE_SIZE with mode 2. The boolean constructor starts from that default, then hides the view and
 * uses the private 486-wide DEFAULT_SIZE. The copy constructor copies every field and shares the
 * same Dimension object.
 */
package unnamed;

import java.awt.Dimension;

public class ViewOptions {
    public static final Dimension WIDE_SIZE;
    private static Dimension DEFAULT_SIZE;
    public static final Dimension NARROW_SIZE;
    public Dimension size;
    public boolean hidden;
    public int mode;
    public boolean visible;
    public boolean resizable;
    public boolean movable;
    public boolean locked;
    public boolean selected;
    public boolean active;
    public boolean editable;
    public boolean focusable;

    static {
        WIDE_SIZE = new Dimension(350, 30);
        DEFAULT_SIZE = new Dimension(486, 30);
        NARROW_SIZE = new Dimension(200, 30);
    }

    public ViewOptions() {
        // size refers to the shared static Dimension, so changing its fields in place would alter
        // WIDE_SIZE for every instance.
        size = ViewOptions.WIDE_SIZE;
        hidden = false;
        mode = 2;
        visible = true;
        resizable = true;
        movable = true;
        locked = false;
        selected = false;
        active = true;
        editable = true;
        focusable = true;
    }

    public ViewOptions(ViewOptions other) {
        size = other.size;
        hidden = other.hidden;
        mode = other.mode;
        visible = other.visible;
        resizable = other.resizable;
        movable = other.movable;
        locked = other.locked;
        selected = other.selected;
        active = other.active;
        editable = other.editable;
        focusable = other.focusable;
    }

    public ViewOptions(boolean isCompact) {
        this();
        hidden = true;
        size = ViewOptions.DEFAULT_SIZE;
    }

    public String describe() {
        return "Unknown";
    }
}
