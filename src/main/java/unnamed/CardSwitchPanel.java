/*
 * Builds a card-layout container with three cards, named SHOW, LOAD and HIDE, and starts on the
 * HIDE card. SHOW is an empty show panel for the caller's content, LOAD is a status pane with the
 * loading text, and HIDE is a status pane with the empty text and an information icon. A
 * ComponentBinder ties the given value to the container through a CardVisibilityAction built from
 * this instance. Callers fill getShowPanel and embed getContainer.
 */
package unnamed;

import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Panel which switches between showing a content panel, a loading message
 * or a hidden message.
 */
public final class CardSwitchPanel {
    final ArrayValue connection;
    private final ToggleablePanel showPanel = new ToggleablePanel();
    final ToggleablePanel cardContainer = new ToggleablePanel();
    final CardLayout cards = new CardLayout();

    public CardSwitchPanel(ArrayValue table, String loadingText, String emptyText) {
        connection = table;

        // The action is handed this instance, whose package-visible connection, cards and
        // cardContainer fields are reachable from the same package.
        new ComponentBinder().create(table, cardContainer, new CardVisibilityAction(this));

        JComponent loadingCard = createStatusPane(new JLabel(loadingText));
        JComponent emptyCard = createStatusPane(new JLabel(emptyText, Icons.information24Icon.getIcon(), JLabel.LEFT));

        cardContainer.setLayout(cards);
        // These three names are the only keys cards.show can switch to; CardLayout.show with a
        // name not added here leaves the current card showing.
        cardContainer.add(showPanel, "SHOW");
        cardContainer.add(loadingCard, "LOAD");
        cardContainer.add(emptyCard, "HIDE");

        // The HIDE card stays visible until something switches cards.
        cards.show(cardContainer, "HIDE");
    }

    /**
     * Create a status panel with the given content.
     */
    private static JComponent createStatusPane(JLabel title) {
        // The label sits in cell 0,0, and the spacer after it fills spare horizontal space, so the
        // label keeps its natural size.
        ToggleablePanel p;
        (p = new ToggleablePanel(new ColumnLayout())).add(title, 
                new GridBagHelper(0, 0).build());
        p.add(new SpacerPanel(), new GridBagHelper(1, 1).fillHorizontal().build());
        return p;
    }

    public final JComponent getContainer() {
        return cardContainer; 
    }
    
    public final ToggleablePanel getShowPanel() {
    	return showPanel;
    }


}
