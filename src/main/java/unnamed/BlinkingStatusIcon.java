/*
 * Shows the node connection state as an icon in a JLabel returned by getComponent. While the
 * connection is OK, update picks one of four icons from two activity flags; while it is down, a
 * repeating 500 ms Swing timer makes the label alternate between the error icon and the idle icon.
 * The constructor loads the five icons, starts on the idle icon and creates the timer without
 * starting it, so blinking begins only on the first update that reports the connection as down.
 */
package unnamed;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Timer;

import wmt.common.app.BrandingConfig;

public final class BlinkingStatusIcon
{

    public BlinkingStatusIcon()
    {
        ImageLoader imagetransformer = Icons.networkTransmitIcon;
        BlinkingStatusIcon blinkingstatusicon = this;
        ImageLoader imagetransformer1 = imagetransformer;
        upIcon = imagetransformer.loadIcon(blinkingstatusicon, false);
        imagetransformer = Icons.networkReceiveIcon;
        blinkingstatusicon = this;
        imagetransformer1 = imagetransformer;
        upTwoIcon = imagetransformer.loadIcon(blinkingstatusicon, false);
        imagetransformer = Icons.networkTransmitReceiveIcon;
        blinkingstatusicon = this;
        imagetransformer1 = imagetransformer;
        bothIcon = imagetransformer.loadIcon(blinkingstatusicon, false);
        imagetransformer = Icons.networkIdleIcon;
        blinkingstatusicon = this;
        imagetransformer1 = imagetransformer;
        downIcon = imagetransformer.loadIcon(blinkingstatusicon, false);
        imagetransformer = Icons.networkErrorIcon;
        blinkingstatusicon = this;
        imagetransformer1 = imagetransformer;
        // blankIcon is loaded from the error icon and downIcon from the idle icon; toggleBlink
        // flips between exactly these two.
        blankIcon = imagetransformer.loadIcon(blinkingstatusicon, false);
        iconLabel = new JLabel();
        iconLabel.setIcon(downIcon);
        // The listener calls toggleBlink on each tick.
        blinkTimer = new Timer(500, new BlinkTimerListener(this));
        blinkTimer.setRepeats(true);
    }

    public final JComponent getComponent()
    {
        return iconLabel;
    }

    /**
     * With flag true, flag1 and flag2 pick the icon: both set gives bothIcon, only flag2 gives
     * upTwoIcon, only flag1 gives upIcon, and neither gives downIcon. With flag false the icon is
     * left to the blink timer.
     */
    public final void update(boolean flag, boolean flag1, boolean flag2)
    {
        if(flag)
        {
            // Stopping first means no later tick replaces the icon chosen below.
            blinkTimer.stop();
            if(flag2)
            {
                if(flag1)
                    iconLabel.setIcon(bothIcon);
                else
                    iconLabel.setIcon(upTwoIcon);
            } else
            if(flag1)
                iconLabel.setIcon(upIcon);
            else
                iconLabel.setIcon(downIcon);
            iconLabel.setToolTipText((new StringBuffer()).append("The connection between ").append(BrandingConfig.getApplicationName()).append(" and the node is OK.").toString());
        } else
        {
            // The running check keeps repeated down reports from restarting the timer, and the
            // direct toggleBlink makes the first blink show at once instead of after 500 ms.
            if(!blinkTimer.isRunning())
            {
                blinkTimer.start();
                toggleBlink();
            }
            iconLabel.setToolTipText((new StringBuffer()).append("The connection between ").append(BrandingConfig.getApplicationName()).append(" and the node is down.").toString());
        }
    }

    final void toggleBlink()
    {
        if(iconLabel.getIcon() != blankIcon)
            iconLabel.setIcon(blankIcon);
        else
            iconLabel.setIcon(downIcon);
    }

    private final ImageIcon upIcon;
    private final ImageIcon upTwoIcon;
    private final ImageIcon bothIcon;
    private final ImageIcon downIcon;
    private final ImageIcon blankIcon;
    private final JLabel iconLabel;
    private final Timer blinkTimer;
}
