/*
 * Search panel for a list of tributary circuits. It filters by a typed name, in either starts-with
 * or all-words-contained mode, and by an optional component chosen from a combo box. The listeners
 * built here forward user changes to the ActionListener given at construction, through
 * fireCommand. The owner calls matches for each item to test it and updateResultText to report the
 * counts. setEnabled turns all of the child widgets on or off together through one ValidityGroup.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

final class SearchFilterPanel extends JPanel {
    private JLabel searchLabel = new JLabel();
    private LimitedTextField searchField = new LimitedTextField();
    private JRadioButton startsWithButton = new JRadioButton();
    private JRadioButton containsButton = new JRadioButton();
    private JComboBox componentCombo = new JComboBox();
    private final JLabel resultLabel = new JLabel();
    private final JLabel componentLabel = new JLabel();
    ActionListener actionListener;
    /**
     * Holds every child widget so that setEnabled can switch them all at once; a widget left out
     * of this group would ignore panel enabling.
     */
    private ValidityGroup enabler = new ValidityGroup();
    private static boolean assertionsDisabled
            = !SearchFilterPanel.class.desiredAssertionStatus();

    public SearchFilterPanel(ActionListener listener) {
        enabler.add(searchLabel);
        enabler.add(searchField);
        enabler.add(containsButton);
        enabler.add(startsWithButton);
        enabler.add(componentCombo);
        enabler.add(componentLabel);
        enabler.add(resultLabel);
        this.actionListener = listener;
        searchLabel.setText("Search by Name:");
        searchLabel.setDisplayedMnemonic('N');
        searchLabel.setLabelFor(searchField);
        // Text beyond 32 characters cannot be entered, so search strings stay short.
        searchField.setMaxLength(32);
        // Text edits, key presses and option changes go to separate helper listeners that each
        // receive this panel.
        searchField.addTextListener(new SearchFieldTextListener(this));
        searchField.markFlagged(true);
        searchField.addKeyListener(new KeyNavigator(this));
        startsWithButton.setText("starts with");
        startsWithButton.setMnemonic('s');
        containsButton.setText("contains");
        containsButton.setMnemonic('o');
        // Starts-with is the initial mode; the ButtonGroup below keeps exactly one of the two
        // modes selected.
        startsWithButton.setSelected(true);
        componentLabel.setText("For Component:");
        componentLabel.setLabelFor(componentCombo);
        componentLabel.setDisplayedMnemonic('m');
        SearchFieldListener searchListener = new SearchFieldListener(this);
        startsWithButton.addActionListener(searchListener);
        containsButton.addActionListener(searchListener);
        componentCombo.addActionListener(searchListener);
        componentCombo.setFont(UiTheme.getUserTextFont());
        resultLabel.setFont(UiTheme.getUserTextFont());
        ButtonGroup group = new ButtonGroup();
        group.add(containsButton);
        group.add(startsWithButton);
        containsButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        startsWithButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        this.setLayout(new ColumnLayout());
        this.add(searchLabel,
                new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 12), 0, 0));
        this.add(searchField,
                new LayoutParams(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 12), 0, 0));
        this.add(startsWithButton,
                new LayoutParams(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
        this.add(containsButton,
                new LayoutParams(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
        this.add(componentLabel,
                new LayoutParams(0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(6, 0, 0, 12), 0, 0));
        this.add(componentCombo,
                new LayoutParams(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(6, 0, 0, 0), 0, 0));
        this.add(resultLabel,
                new LayoutParams(0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(12, 0, 0, 0), 0, 0));
    }

    /** Sets the list of component names to display in the selection list. */
    public final void setComponentNames(String[] list) {
        // Sorts the caller's array in place before copying it into the combo model.
        Arrays.sort(list, new StringSuffixComparator(this));
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Index 0 is the no-filter entry; matches skips the component check only when this entry
        // is selected, so it must stay first.
        model.addElement("Any component");
        for (int i = 0; i < list.length; i++) {
            model.addElement(list[i]);
        }
        componentCombo.setModel(model);
    }

    /** Returns true if the given name and circuit context is matched by
     * this panels filter options.
     */
    public final boolean matches(String name, String[] circuitNames) {
        // With assertions enabled a null name throws AssertionError; otherwise it fails at
        // toLowerCase.
        if (assertionsDisabled || name != null) {
            String name2 = name.toLowerCase().trim();
            // The name and the search text are both lowercased and trimmed, so matching ignores
            // case and surrounding spaces.
            final String searchString = searchField.getText().toLowerCase().trim();
            final boolean searchStringEmpty = name.length() < 1;
            // CHECK CIRCUIT NAME MATCHES
            if (componentCombo.getSelectedIndex() != 0) {
                // Needs a non-null circuitNames whenever a specific component is selected; the
                // selected item must equal one of its entries.
                List collection = Arrays.asList(circuitNames);
                if (!collection.contains(componentCombo.getSelectedItem())) {
                    return false;
                }
            }
            // CHECK NAME MATCHES
            if (startsWithButton.isSelected()) {
                // Example: the search text "Trib" becomes "trib", which matches the name
                // "Tributary 1" but not "East tributary".
                if (!searchStringEmpty && !name2.startsWith(searchString)) {
                    return false;
                }
            } else {
                // Each space-separated word must appear somewhere in the name, in any order; for
                // example "east 2" matches "link 2 east".
                if (!searchStringEmpty && !containsAllTokens(searchString, name2)) {
                    return false;
                }
            }
        } else {
            throw new AssertionError();
        }
        return true;
    }

    /**
     * An empty or all-space tokenSource yields no tokens and returns true; each token is a plain
     * substring test.
     */
    private static boolean containsAllTokens(String tokenSource, String elements) {
        StringTokenizer searchTokens = new StringTokenizer(tokenSource, " ");
        while (searchTokens.hasMoreTokens()) {
            String token = searchTokens.nextToken();
            if (elements.indexOf(token) == -1) {
                return false;
            }
        }
        return true;
    }

    public final void updateResultText(int matchCount, int itemCount) {
        // Example: 3 matches out of 10 items shows the filtered text with the first icon variant;
        // 10 out of 10 shows the all-items text.
        boolean isFiltered = (matchCount < itemCount);
        if (isFiltered) {
            resultLabel.setIcon(Icons.filter16Icon.loadIcon(this, false));
            resultLabel.setText("Filtered list showing " + matchCount + " of " + itemCount + " tributary circuits.");
        } else {
            resultLabel.setIcon(Icons.filter16Icon.loadIcon(this, true));
            resultLabel.setText("List showing all " + itemCount + " tributary circuits.");
        }
    }

    /** Also enables or disables the components of the wrapped validity group. */
    public final void setEnabled(boolean active) {
        // Enables the panel itself first and then every widget in the validity group.
        super.setEnabled(active);
        enabler.setActive(active);
    }

    /** Notifies the listener given at construction with the given command. */
    static void fireCommand(SearchFilterPanel panel, String command) {
        // The event uses the panel as its source, so the listener can tell which panel sent the
        // command.
        panel.actionListener.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, command));
    }

}
