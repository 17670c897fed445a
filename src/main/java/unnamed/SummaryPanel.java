/*
 * Lays out six labels left to right, all hidden at first. Each setter writes one label through
 * show, which shows it only when its text is non-empty. The instance setters format the capacity
 * figures, and the static helpers set the name, site and status texts.
 */
package unnamed;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.CapacityType;

/**
 * A row of short summary texts. The alarm indicator shows in it the terminal's name, its site and
 * the connection; the licence screen shows the licensed capacity, the capacity in use and the
 * capacity type. A text shows only once it is set.
 */
public final class SummaryPanel extends JPanel
{
    private final JLabel nameLabel = new JLabel();
    private final JLabel siteLabel = new JLabel();
    private final JLabel statusLabel = new JLabel();
    private final JLabel limitLabel = new JLabel();
    private final JLabel usageLabel = new JLabel();
    private final JLabel targetLabel = new JLabel();

    public SummaryPanel()
    {
        // FlowLayout places only visible components, so hidden labels take no space; the gaps are
        // 6 pixels across and none down.
        super(new FlowLayout(FlowLayout.LEFT, 6, 0));
        setOpaque(false);
        JLabel[] labels = { nameLabel, siteLabel, statusLabel, limitLabel, usageLabel, targetLabel };
        for (int i = 0; i < labels.length; i++)
        {
            labels[i].setVisible(false);
            add(labels[i]);
        }
    }

    private static void show(JLabel label, String text)
    {
        label.setText(text);
        // Null or empty text hides the label; for example, updateStatus(panel, "") hides the
        // status label.
        label.setVisible(text != null && text.length() > 0);
    }

    public final void setLicenseLimit(ModemCapacity limit)
    {
        show(limitLabel, new StringBuffer().append("Licensed: ").append(limit.getCapacityMbps()).append(" Mbps").toString());
    }

    public final void setUsage(int required, int total)
    {
        // The text is never empty, so the label always shows: setUsage(40, 100) gives Required: 40
        // of 100 Mbps.
        show(usageLabel, new StringBuffer().append("Required: ").append(required).append(" of ").append(total).append(" Mbps").toString());
    }

    public final void setCurrentTarget(CapacityType target)
    {
        // A null target throws on toString.
        show(targetLabel, target.toString());
    }

    static JComponent getSummaryComponent(SummaryPanel panel)
    {
        return panel;
    }

    static void updateCounts(SummaryPanel panel, String name)
    {
        show(panel.nameLabel, name);
    }

    static void updateTotals(SummaryPanel panel, String site)
    {
        show(panel.siteLabel, site);
    }

    static void updateStatus(SummaryPanel panel, String status)
    {
        show(panel.statusLabel, status);
    }
}
