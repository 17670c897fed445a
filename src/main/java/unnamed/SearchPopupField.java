/*
 * Provides a read-only text field with a drop button that opens a popup list for picking an item
 * from a SelectableListModel by typing a filter. Keys typed while the popup is hidden open it with
 * a fresh filter; while it is shown, handleKeyPress edits the filter, moves the selection,
 * confirms or closes. applyFilter keeps the search field, the model's filter and the match count
 * in step. confirmSelection reselects in the model, hides the popup and notifies the entries of
 * suggestions. setMatchSource must be called before any key or button handling, since those paths
 * use matchSource.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;

public final class SearchPopupField extends JComponent {
    /**
     * Entries here are visited with SelectedActionNotifier each time a selection is confirmed.
     */
    private final PrioritizedMultiMap suggestions = new PrioritizedMultiMap();
    final JTextField inputField = new JTextField();
    private final JButton dropButton = new JButton(">");
    /**
     * True between showPopup and hidePopup; decides how handleKeyPress and togglePopup treat the
     * next input.
     */
    boolean popupShown = false;
    final JTextField searchField = new JTextField();
    private Popup popup;
    final JPanel popupPanel;
    SelectableListModel matchSource;
    private final JLabel statusLabel = new JLabel();
    final JList resultList = new JList();
    /**
     * Set once from desiredAssertionStatus; when true the assertion checks in setMatchSource and
     * appendChar are skipped.
     */
    private static boolean assertionsDisabled;
    private static Class assertionClass;

    static {
        Class componentType = SearchPopupField.assertionClass;
        if (componentType == null) {
            componentType = SearchPopupField.assertionClass = new SearchPopupField[0].getClass().getComponentType();
        }
        SearchPopupField.assertionsDisabled = !componentType.desiredAssertionStatus();
    }

    public SearchPopupField() {
        super();
        this.addFocusListener(new FocusRequestListener(this));
        this.inputField.addFocusListener(new FocusOutWatcher(this));
        this.inputField.setColumns(18);
        // The text fields are not editable, so typed keys reach the key listeners without changing
        // the text directly.
        this.inputField.setEditable(false);
        this.inputField.addKeyListener(new FieldKeyListener(this));
        this.inputField.addMouseListener(new OwnerMouseAdapter(this));
        this.inputField.addFocusListener(new FocusHighlighter(this));
        this.dropButton.setMargin(new Insets(0, 2, 0, 2));
        this.dropButton.setFocusable(false);
        this.dropButton.addActionListener(new PopupToggleListener(this));
        this.setLayout(new BorderLayout());
        this.add(this.inputField, "Center");
        this.add(this.dropButton, "East");
        this.searchField.setEditable(false);
        this.searchField.addFocusListener(new FocusOutWatcher(this));
        this.searchField.addKeyListener(new KeyForwarder(this));
        final JPanel searchPanel = new JPanel(new GridBagLayoutManager());
        searchPanel.add(new JLabel("Search:"), new GridBagHelper(0, 0).anchorWest().build());
        searchPanel.add(this.searchField, new GridBagHelper(1, 0).insets(new Insets(0, 2, 1, 0)).fillHorizontal().weightX().build());
        (this.popupPanel = new JPanel(new BorderLayout())).setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 2, 1, 1)));
        this.popupPanel.add(searchPanel, "North");
        this.resultList.addFocusListener(new FocusOutWatcher(this));
        this.resultList.addMouseListener(new ListMouseListener(this));
        this.resultList.addKeyListener(new KeyDispatchAdapter(this));
        final JScrollPane scrollPane = new JScrollPane(this.resultList);
        // 31 is HORIZONTAL_SCROLLBAR_NEVER, so long entries are clipped rather than scrolled
        // sideways.
        scrollPane.setHorizontalScrollBarPolicy(31);
        this.popupPanel.add(scrollPane, "Center");
        this.popupPanel.add(this.statusLabel, "South");
    }

    public final void setMatchSource(final SelectableListModel matchSource) {
        // With assertions disabled a null source is ignored and the previous one kept; with them
        // enabled it throws AssertionError.
        if (matchSource == null) {
            if (SearchPopupField.assertionsDisabled) {
                return;
            }
            throw new AssertionError();
        } else {
            this.matchSource = matchSource;
            this.resultList.setModel(this.matchSource.getListModel());
            this.resultList.setSelectionModel(this.matchSource.getSelectionModel());
            this.matchSource.addListener(new ListenerAdapter(this));
            this.showSelection(this.matchSource.getSelected());
        }
    }

    private void showSelection(final Object o) {
        // A null selection leaves the field's text as it was; the caret goes to 0 so a long name
        // shows from its start.
        if (o != null) {
            this.inputField.setText(o.toString());
            this.inputField.setCaretPosition(0);
        }
    }

    final void scrollToSelection() {
        this.resultList.ensureIndexIsVisible(this.resultList.getSelectedIndex());
    }

    final void confirmSelection() {
        this.matchSource.reselect();
        this.hidePopup();
        this.suggestions.forEach(new SelectedActionNotifier(this));
    }

    final void showPopup() {
        // getLocationOnScreen needs the component to be showing. The popup is as wide as this
        // component, 180 pixels high and placed 1 pixel below it, and focus then moves to the
        // search field.
        final Point locationOnScreen = this.getLocationOnScreen();
        this.popupPanel.setPreferredSize(new Dimension(this.getWidth(), 180));
        this.popup = PopupFactory.getSharedInstance().getPopup(this, this.popupPanel, locationOnScreen.x, locationOnScreen.y + this.getHeight() + 1);
        this.popupShown = true;
        this.popup.show();
        final int selectedIndex = this.resultList.getSelectedIndex();
        if (selectedIndex >= 0) {
            this.resultList.scrollRectToVisible(this.resultList.getCellBounds(selectedIndex, selectedIndex));
        }
        this.searchField.requestFocusInWindow();
    }

    final void hidePopup() {
        // Does nothing when no popup is open; otherwise focus returns to the input field.
        if (this.popup == null) {
            return;
        }
        this.popup.hide();
        this.popup = null;
        this.popupShown = false;
        this.inputField.requestFocus();
    }

    private void appendChar(final char c) {
        // With assertions enabled a non-search character throws AssertionError; otherwise it is
        // appended, e.g. "ab" plus 'c' filters on "abc".
        if (SearchPopupField.assertionsDisabled || isSearchChar(c)) {
            applyFilter(this.searchField.getText() + String.valueOf(c));
            return;
        }
        throw new AssertionError(c);
    }

    static boolean isSearchChar(final char c) {
        return Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || c == '_';
    }

    private void applyFilter(final String text) {
        this.searchField.setText(text);
        this.matchSource.setFilter(this.searchField.getText());
        // The count is read after setFilter, e.g. three remaining items give "3 matches found.".
        this.statusLabel.setText(new StringBuffer().append(this.matchSource.getListModel().getSize()).append(" matches found.").toString());
    }

    // Key codes: 8 backspace, 10 enter, 27 escape, 37-40 arrow keys; 9 tab, 16 shift, 17 ctrl, 18 alt, 32 space
    static void handleKeyPress(final SearchPopupField field, final KeyEvent event, final Object source) {
        if (event.isAltDown() || event.isControlDown()) {
            return;
        }
        if (field.popupShown) {
            // Every key is consumed while the popup is shown, including ones no branch handles;
            // backspace on an empty filter does nothing.
            event.consume();
            if (event.getKeyCode() == 8 && field.searchField.getText().length() > 0) {
                field.applyFilter(field.searchField.getText().substring(0, field.searchField.getText().length() - 1));
            } else if (event.getKeyCode() == 27) {
                field.hidePopup();
            } else if (event.getKeyCode() == 40 || event.getKeyCode() == 39) {
                field.matchSource.selectNext();
                field.scrollToSelection();
            } else if (event.getKeyCode() == 38 || event.getKeyCode() == 37) {
                field.matchSource.selectPrevious();
                field.scrollToSelection();
            } else if (event.getKeyCode() == 10) {
                field.confirmSelection();
            } else if (isSearchChar(event.getKeyChar())) {
                field.appendChar(event.getKeyChar());
            }
        } else if (event.getKeyCode() != 9 && event.getKeyCode() != 32 && event.getKeyCode() != 18
                && event.getKeyCode() != 17 && event.getKeyCode() != 27 && event.getKeyCode() != 16) {
            // Any other key opens the popup with the filter cleared; a letter or digit also
            // becomes the first filter character, so typing "k" shows the popup filtered on "k".
            event.consume();
            field.applyFilter("");
            if (Character.isLetterOrDigit(event.getKeyChar())) {
                field.appendChar(event.getKeyChar());
            }
            field.showPopup();
        }
    }

    static void togglePopup(final SearchPopupField field) {
        // The drop button closes an open popup, or opens it with an empty filter.
        if (field.popupShown) {
            field.hidePopup();
            return;
        }
        field.applyFilter("");
        field.showPopup();
    }

    static void updateSelection(final SearchPopupField field, final Object o) {
        field.showSelection(o);
    }
}
