/*
 * ActionButton that paints a translucent colour over itself while throbbing. The opacity is
 * stepped up and down by stepAnimation, and a 50 ms Swing Timer runs only while throbbing.
 * Throbbing follows the action's Throbbing value: configurePropertiesFromAction reads it whenever
 * an action is set, and the constructor adds a ThrobPropertyListener to the action. setThrobbing
 * resets the animation each time, and stepAnimation ends throbbing itself once a positive
 * maxCycles is reached.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.Timer;

/**
 * Button that can pulse a translucent colour overlay to draw attention, driven by its Action's
 * "Throbbing" value.
 */
public final class ActionState extends ActionButton
{
    private final Timer animationTimer;
    private boolean throbbing;
    /**
     * Current overlay opacity, kept between 0 and 0.5 by stepAnimation.
     */
    float alpha;
    /**
     * Signed step added to alpha on each tick; its sign flips at 0.5 and again at 0.
     */
    float alphaStep;
    public static final Color YELLOW_COLOR;
    public static final Color RED_COLOR;
    private Color color;
    int maxCycles;
    /**
     * Completed fade cycles since the last setThrobbing call.
     */
    int cycleCount;

    public ActionState() {
        super();
        this.throbbing = false;
        this.alpha = 0.0f;
        this.alphaStep = 0.125f;
        this.color = ActionState.YELLOW_COLOR;
        this.maxCycles = -1;
        this.cycleCount = 0;
        // One animation step every 50 ms.
        this.animationTimer = new Timer(50, new AnimationListener(this));
    }

    public ActionState(final Action action) {
        this();
        if (action == null) {
            throw new NullPointerException();
        }
        // setAction calls configurePropertiesFromAction, so an action already set to throb starts
        // the timer here; the timer exists by now because this() ran first.
        this.setAction(action);
        action.addPropertyChangeListener(new ThrobPropertyListener(this));
    }

    @Override
    public final void paintComponent(final Graphics graphics) {
        final Graphics2D graphics2D = (Graphics2D) graphics;
        // The button is painted first so the overlay lies on top of it.
        super.paintComponent(graphics);
        if (this.throbbing) {
            // Rule 3 is SRC_OVER blended at the current alpha; rule 2 is plain SRC, which puts the
            // full-opacity default back.
            graphics2D.setComposite(AlphaComposite.getInstance(3, this.alpha));
            graphics2D.setColor(this.color);
            final Dimension size = this.getSize();
            graphics2D.fillRect(0, 0, (int) size.getWidth(), (int) size.getHeight());
            graphics2D.setComposite(AlphaComposite.getInstance(2));
        }
    }

    /**
     * Always restarts from transparent, so a repeated start begins a fresh cycle count.
     */
    public final void setThrobbing(final boolean throbbing) {
        if (throbbing) {
            this.animationTimer.start();
        } else {
            this.animationTimer.stop();
        }
        this.alpha = 0.0f;
        this.cycleCount = 0;
        this.alphaStep = 0.125f;
        this.throbbing = throbbing;
        // Repaint so the overlay appears or vanishes at once, not on the next tick.
        this.repaint();
    }

    /**
     * The argument is ignored and the limit becomes 3. The default -1 means cycles are never
     * limited.
     */
    public final void setMaxCycles(final int maxCycles) {
        this.maxCycles = 3;
    }

    /**
     * Takes effect at the next repaint; nothing is repainted here.
     */
    public final void setColor(final Color color) {
        this.color = color;
    }

    @Override
    protected final void configurePropertiesFromAction(final Action action) {
        super.configurePropertiesFromAction(action);
        // A null action stops throbbing. An action with no Throbbing value leaves the current
        // state alone, and a non-Boolean value throws ClassCastException.
        if (action != null) {
            final Boolean b;
            if ((b = (Boolean) action.getValue("Throbbing")) != null) {
                this.setThrobbing(b);
            }
        } else {
            this.setThrobbing(false);
        }
    }

    // Fades the overlay up to half opacity and back, counting completed cycles
    static void stepAnimation(final ActionState button) {
        // With step 0.125, alpha goes 0.125 up to 0.5, then back down; going below 0 clamps it to
        // 0 and ends one cycle, about 0.8 s each.
        button.alpha += button.alphaStep;
        if (button.alphaStep > 0.0f) {
            if (button.alpha > 0.5f) {
                button.alpha = 0.5f;
                button.alphaStep = -button.alphaStep;
            }
        } else if (button.alphaStep < 0.0f && button.alpha < 0.0f) {
            button.alpha = 0.0f;
            button.alphaStep = -button.alphaStep;
            button.cycleCount++;
            // With the default -1 this check is false, so cycles run until setThrobbing(false).
            // One cycle is ten steps: four up to 0.5, one clamped there, four down to 0, one
            // clamped there.
            if (button.maxCycles > 0 && button.cycleCount >= button.maxCycles) {
                button.setThrobbing(false);
            }
        }
        button.repaint();
    }

    static {
        YELLOW_COLOR = Color.yellow;
        RED_COLOR = Color.red;
    }
}
