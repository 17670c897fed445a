package unnamed;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A label that can show a static image or an animation of images.
 */
public final class AnimatedIconLabel
{
    final List frames = new ArrayList();
    private final JLabel label = new JLabel();
    private final Timer frameTimer;
    private ImageIcon staticIcon;
    int frameIndex;


    /**
     * Instantiates a new AnimatedIconLabel. The frames change every 80 milliseconds.
     * @param duration not used
     */
    public AnimatedIconLabel(int duration)
    {
        super();
        label.setName("animationLabel");
        frameTimer = new Timer(80, new CycleListener(this));
        frameTimer.setRepeats(true);
    }


    /**
     * Sets the image to display while the animation is not running.
     * @param i the new static image to display.
     */
    public final void setStaticImage(final Image i)
    {
        staticIcon = new ImageIcon(i);
        refreshIcon();
    }


    /**
     * Appends an animation frame to the current ordered list of frames.
     * @param i the image to append.
     */
    public final void addFrame(final Image i)
    {
        frames.add(new ImageIcon(i));
        refreshIcon();
    }


    /**
     * Starts the animation.
     */
    public final void start()
    {
        if (frameTimer.isRunning())
        {
            return;
        }

        // Starting with no frames would index an empty list, so this throws instead.
        if (frames.isEmpty())
        {
            throw new IllegalStateException("No animation images added");
        }

        frameTimer.start();
        refreshIcon();
    }


    /**
     * Stops the animation.
     */
    public final void stop()
    {
        frameTimer.stop();
        // Stopping rewinds to the first frame, so the next start begins from the start.
        frameIndex = 0;
        refreshIcon();
    }


    /**
     * A running timer shows the current frame; otherwise the static image is shown, which is null
     * until one is set.
     */
    final void refreshIcon()
    {
        if (!frameTimer.isRunning())
        {
            label.setIcon(staticIcon);
        }
        else
        {
            label.setIcon((Icon)frames.get(frameIndex));
        }
    }


    /**
     * Returns the animation component that should be added to the container.
     * @return the component.
     */
    public final JComponent getComponent()
    {
        return label;
    }
}
