/*
 * Builds one Chart for each counter plugin, stacks them in a single column and hands the plugins
 * to a ComponentBinder whose callback calls sample. Each sample call stamps every chart with the
 * same time and the same window start, so all charts share a time axis. A Chart keeps its samples
 * in arrival order, drops the old ones after each addition and paints every counter column as a
 * line scaled to the window and to the largest value held.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.framework.CardType;

/**
 * The graphs of a statistics panel: one chart for each counter plugin (one plugin a port or
 * channel), drawing each of its counters over the last window. A sample is taken whenever a
 * counter changes while the graphs are showing; samples older than the window are dropped.
 */
final class GraphPanel {
    /** The charts, one a counter plugin; the start and clear actions restart them all. */
    final Chart[] panels;
    private final JPanel panel = new JPanel();
    private final int windowMillis;

    /**
     * Counters and connections go by the same index, so connection i titles chart i and
     * connections must be at least as long as counters.
     */
    GraphPanel(ProductPlugin[] counters, CardType family, ConnectionBinding[] connections, int windowMillis) {
        this.windowMillis = windowMillis;
        this.panels = new Chart[counters.length];
        // Zero rows lets the grid grow by one row for each chart, in one column with 6-pixel gaps.
        panel.setLayout(new GridLayout(0, 1, 6, 6));
        for (int i = 0; i < counters.length; i++) {
            panels[i] = new Chart(counters[i]);
            panels[i].setBorder(BorderFactory.createTitledBorder(connections[i].getHandler().getLabel()));
            panel.add(panels[i]);
        }
        new ComponentBinder().bind(counters, panel, new Callback2() {
            public void getItems2() {
                sample();
            }
        });
    }

    public final JComponent getPanel() {
        return panel;
    }

    /** The channel panel's start and clear buttons restart the graphs. */
    public final void bindPanel(RestartAwarePanel channelPanel) {
        channelPanel.getStartButton().addActionListener(new RefreshAllAction(this));
        channelPanel.getClearButton().addActionListener(new RefreshAllListener(this));
    }

    final void sample() {
        // With now at 100000 and a 60000 ms window, every chart keeps samples from 40000 on.
        final long now = System.currentTimeMillis();
        for (int i = 0; i < panels.length; i++) {
            panels[i].sample(now, now - windowMillis);
        }
    }

    /** The chart of one plugin: a line for each of its counters that has a numeric value. */
    static final class Chart extends JPanel {
        private final ProductPlugin counter;
        /** Each sample: its time, then one value (or null) for each counter column. */
        private final List samples = new ArrayList();
        private long start;
        private long end;

        Chart(ProductPlugin counter) {
            this.counter = counter;
            setPreferredSize(new Dimension(300, 120));
            setBackground(Color.WHITE);
        }

        /** The graph starts afresh: the samples so far are dropped. */
        final void refresh() {
            samples.clear();
            repaint();
        }

        final void sample(long now, long oldest) {
            final List columns = counter.getChildren();
            // Slot 0 holds the time and slot c + 1 the value of column c; a column that is
            // inactive, missing or not a Number stays null.
            final Object[] sample = new Object[columns.size() + 1];
            sample[0] = Long.valueOf(now);
            for (int c = 0; c < columns.size(); c++) {
                final ArrayValue value = counter.getOptionValue((ColumnDef) columns.get(c));
                if (value != null && value.isActive4() && value.getValues() instanceof Number) {
                    sample[c + 1] = value.getValues();
                }
            }
            samples.add(sample);
            // The test is strictly less than, so a sample taken exactly at oldest is kept.
            for (Iterator it = samples.iterator(); it.hasNext();) {
                if (((Long) ((Object[]) it.next())[0]).longValue() < oldest) {
                    it.remove();
                }
            }
            start = oldest;
            end = now;
            repaint();
        }

        protected final void paintComponent(Graphics g) {
            super.paintComponent(g);
            // A line needs two points, and end <= start would make the x mapping divide by zero or
            // run backwards.
            if (samples.size() < 2 || end <= start) {
                return;
            }
            final Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setStroke(new BasicStroke(1.5f));
            final int width = getWidth() - 20;
            final int height = getHeight() - 30;
            // The column count comes from the oldest sample; later samples with more columns draw
            // only that many, and shorter ones skip the rest.
            final int columns = ((Object[]) samples.get(0)).length - 1;
            double max = 0.0;
            for (int s = 0; s < samples.size(); s++) {
                final Object[] sample = (Object[]) samples.get(s);
                for (int c = 1; c < sample.length; c++) {
                    if (sample[c] != null) {
                        max = Math.max(max, ((Number) sample[c]).doubleValue());
                    }
                }
            }
            // With all values zero or negative the scale falls back to 1, so the y mapping never
            // divides by zero.
            if (max <= 0.0) {
                max = 1.0;
            }
            for (int c = 1; c <= columns; c++) {
                // Hues are spread evenly: with 3 columns they are 1/4, 2/4 and 3/4 of the way
                // round the color wheel.
                g2.setColor(Color.getHSBColor((float) c / (columns + 1), 0.8f, 0.7f));
                int lastX = -1;
                int lastY = -1;
                for (int s = 0; s < samples.size(); s++) {
                    final Object[] sample = (Object[]) samples.get(s);
                    if (c >= sample.length || sample[c] == null) {
                        // Forgetting the last point breaks the line, so a missing value leaves a
                        // gap instead of being bridged.
                        lastX = -1;
                        continue;
                    }
                    // With width 280, start 40000, end 100000 and a sample at 70000: 10 + 30000 *
                    // 280 / 60000 = 150; the product is taken in long.
                    final int x = 10 + (int) ((((Long) sample[0]).longValue() - start) * width / (end - start));
                    // With height 90, max 50 and value 25: 20 + 90 - 45 = 65; the largest value
                    // lands at y 20 and zero at 110.
                    final int y = 20 + height - (int) (((Number) sample[c]).doubleValue() * height / max);
                    if (lastX >= 0) {
                        g2.drawLine(lastX, lastY, x, y);
                    }
                    lastX = x;
                    lastY = y;
                }
            }
        }
    }
}
