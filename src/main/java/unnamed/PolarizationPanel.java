/*
 * Lays out a titled panel with a primary and a secondary section, each holding a polarity combo
 * box and a partner text area in a scroll pane, followed by a spacer. The constructor puts each
 * section's four editors in its own ValidityGroup, starts both groups disabled, and registers the
 * shared model as a listener on both text areas. Callers fill a section with setPrimaryValues or
 * setSecondaryValues, then choose what is shown with showPanel or showPrimary. getText,
 * isPrimaryText and isSecondaryText let the model read the two text areas and tell them apart.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public final class PolarizationPanel extends JPanel 
{
    /**
     * Holds the primary section's label, combo and text area so they are enabled or activated
     * together; secondaryGroup does the same for the secondary section.
     */
    private final ValidityGroup primaryGroup;
    private final ValidityGroup secondaryGroup;

    private final JLabel primaryPolarityLabel;
    private final JComboBox primaryPolarityCombo;
    private final JLabel primaryPartnerLabel;
    private final LimitedTextArea primaryPartnerText;
    private final JScrollPane primaryTextScroll;
    private final JPanel primaryPanel;

    private final JLabel secondaryPolarityLabel;
    private final JComboBox secondaryPolarityCombo;
    private final JLabel secondaryPartnerLabel;
    private final LimitedTextArea secondaryPartnerText;
    private final JScrollPane secondaryTextScroll;
    private final JPanel secondaryPanel;

    private final JPanel spacerPanel;

    /**
     * Listener on both text areas; the two set-values methods detach it briefly while they replace
     * the text.
     */
    private final ActionSink model;
    /**
     * One preferred size shared by both scroll panes, so the two text areas start at the same
     * size.
     */
    private static final Dimension SCROLL_SIZE = new Dimension( 40, 40 );

    public PolarizationPanel( ActionSink model )
    {
        primaryGroup         = new ValidityGroup();
        secondaryGroup       = new ValidityGroup();

        primaryPolarityLabel = new JLabel();
        primaryPolarityCombo = new JComboBox();
        primaryPartnerLabel  = new JLabel();
        primaryPartnerText   = new LimitedTextArea();

        primaryTextScroll = new JScrollPane();
        primaryPanel      = new JPanel();

        secondaryPolarityLabel = new JLabel();
        secondaryPolarityCombo = new JComboBox();
        secondaryPartnerLabel  = new JLabel();
        secondaryPartnerText   = new LimitedTextArea();

        secondaryTextScroll = new JScrollPane();
        secondaryPanel      = new JPanel();

        spacerPanel = new SpacerPanel();

        // Fails before the model is stored or added as a listener, so a null model never reaches
        // the text areas.
        Preconditions.checkNotNull( model );
        this.model = model;

        primaryGroup.add( primaryPolarityLabel );
        primaryGroup.add( primaryPolarityCombo );
        primaryGroup.add( primaryPartnerLabel );
        primaryGroup.add( primaryPartnerText );
        // Both groups start disabled; setGroupEnabled can later enable each one on its own.
        primaryGroup.setEnabled( false );

        secondaryGroup.add( secondaryPolarityLabel );
        secondaryGroup.add( secondaryPolarityCombo );
        secondaryGroup.add( secondaryPartnerLabel );
        secondaryGroup.add( secondaryPartnerText );
        secondaryGroup.setEnabled( false );

        // Each label gets its own mnemonic (T, L, N, M) and names its target with setLabelFor, so
        // pressing that key moves focus to the matching combo box or text area.
        primaryPolarityLabel.setName( getName() + "PeerPrimaryPolarityLabel" );
        primaryPolarityLabel.setText( "Polarity: " );
        primaryPolarityLabel.setLabelFor( primaryPolarityCombo );
        primaryPolarityLabel.setDisplayedMnemonic( 'T' );

        secondaryPolarityLabel.setName( getName() + "PeerSecondaryPolarityLabel" );
        secondaryPolarityLabel.setText( "Polarity: " );
        secondaryPolarityLabel.setLabelFor( secondaryPolarityCombo );
        secondaryPolarityLabel.setDisplayedMnemonic( 'L' );

        primaryPartnerLabel.setName( getName() + "PeerPrimaryPartnerInfoLabel" );
        primaryPartnerLabel.setText( "Partner Information:" );
        primaryPartnerLabel.setLabelFor( primaryPartnerText );
        primaryPartnerLabel.setDisplayedMnemonic( 'N' );

        secondaryPartnerLabel.setName( getName() + "PeerSecondaryPartnerInfoLabel" );
        secondaryPartnerLabel.setText( "Partner Information:" );
        secondaryPartnerLabel.setLabelFor( secondaryPartnerText );
        secondaryPartnerLabel.setDisplayedMnemonic( 'M' );

        // Both text areas get the same maximum of 64, two rows and line wrapping; the model is
        // added here so user edits reach it from the start.
        primaryPartnerText.setMaxLength( 64 );
        primaryPartnerText.addListener( this.model );
        primaryPartnerText.setLineWrap( true );
        primaryPartnerText.setRows( 2 );

        secondaryPartnerText.setMaxLength( 64 );
        secondaryPartnerText.addListener( this.model );
        secondaryPartnerText.setLineWrap( true );
        secondaryPartnerText.setRows( 2 );

        // The text area becomes the scroll pane's view, and only the scroll pane is added to the
        // section panel below.
        primaryTextScroll.getViewport().add( primaryPartnerText );
        primaryTextScroll.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
        primaryTextScroll.setPreferredSize( SCROLL_SIZE );

        secondaryTextScroll.getViewport().add( secondaryPartnerText );
        secondaryTextScroll.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
        secondaryTextScroll.setPreferredSize( SCROLL_SIZE );

        primaryPanel.setLayout( new ColumnLayout() );
        // The secondary section repeats these four placements with identical arguments, so a
        // layout change to one section should be copied to the other.
        primaryPanel.add( primaryPolarityLabel, new LayoutParams( 0, 0, 1, 1, 0, 0, 17, 0, new Insets( 0, 0, 6, 12 ), 0, 0 ) );
        primaryPanel.add( primaryPolarityCombo, new LayoutParams( 1, 0, 1, 1, 0, 0, 17, 0, new Insets( 0, 0, 6, 0 ), 0, 0 ) );
        primaryPanel.add( primaryPartnerLabel, new LayoutParams( 0, 1, 2, 1, 0, 0, 17, 2, new Insets( 0, 0, 6, 0 ), 0, 0 ) );
        primaryPanel.add( primaryTextScroll, new LayoutParams( 0, 2, 2, 2, 1, 0, 17, 2, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        secondaryPanel.setLayout( new ColumnLayout() );
        secondaryPanel.add( secondaryPolarityLabel, new LayoutParams( 0, 0, 1, 1, 0, 0, 17, 0, new Insets( 0, 0, 6, 12 ), 0, 0 ) );
        secondaryPanel.add( secondaryPolarityCombo, new LayoutParams( 1, 0, 1, 1, 0, 0, 17, 0, new Insets( 0, 0, 6, 0 ), 0, 0 ) );
        secondaryPanel.add( secondaryPartnerLabel, new LayoutParams( 0, 1, 2, 1, 0, 0, 17, 2, new Insets( 0, 0, 6, 0 ), 0, 0 ) );        
        secondaryPanel.add( secondaryTextScroll, new LayoutParams( 0, 2, 2, 2, 1, 0, 17, 2, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        setLayout( new ColumnLayout() );
        setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( "Polarization Settings" ), 
                                                          BorderFactory.createEmptyBorder( 6, 12, 6, 12 ) ) );
        add( primaryPanel, new LayoutParams( 0, 0, 1, 1, 1, 0, 17, 2, new Insets( 0, 0, 6, 0 ), 0, 0 ) );
        add( secondaryPanel, new LayoutParams( 0, 1, 1, 1, 1, 0, 17, 2, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        add( spacerPanel, new LayoutParams( 0, 2, 1, 1, 0, 1, 17, 3, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }

    /**
     * Updates the contents of a single peer's polarization settings.
     *
     * @param name Name of the peer being updated.
     * @param polarity List of polarization settings that can be selected.
     * @param partnerInfo Partner information String to display.
     */
    public final void setPrimaryValues( String name,
                                        ComboBoxModel polarity,
                                        String partnerInfo )
    {
        // setModel is called only when a different model instance is passed, so passing the
        // current model again leaves the combo box untouched.
        if( primaryPolarityCombo.getModel() != polarity )
        {
            primaryPolarityCombo.setModel( polarity );
        }
        // The model is removed before setText and added back after, so it is not listening while
        // this programmatic text change happens; the order of these three calls matters.
        primaryPartnerText.removeListener( model );
        primaryPartnerText.setText( partnerInfo );
        primaryPartnerText.addListener( model );

        // Labels are rebuilt from the peer name: "Peer A" gives "Peer A Polarity: " and "Peer A
        // Partner Information:".
        primaryPolarityLabel.setText( polarityLabel( name ) );
        primaryPartnerLabel.setText( partnerInfoLabel( name ) );
    }

    /**
     * Updates the contents of a single peer's polarization settings.
     *
     * @param name Name of the peer being updated.
     * @param polarity List of polarization settings that can be selected.
     * @param partnerInfo Partner information String to display.
     */
    public final void setSecondaryValues( String name,
                                          ComboBoxModel polarity,
                                          String partnerInfo )
    {
        // As in the primary section, setModel runs only for a new model instance.
        if( secondaryPolarityCombo.getModel() != polarity )
        {
            secondaryPolarityCombo.setModel( polarity );
        }
        // Detach, set, reattach, so the model is not listening during this text change.
        secondaryPartnerText.removeListener( model );
        secondaryPartnerText.setText( partnerInfo );
        secondaryPartnerText.addListener( model );

        secondaryPolarityLabel.setText( polarityLabel( name ) );
        secondaryPartnerLabel.setText( partnerInfoLabel( name ) );
    }

    /**
     * Appends " Partner Information:" to the name; a null name yields "null Partner Information:"
     * through string concatenation.
     */
    private static String partnerInfoLabel( String name )
    {
        return name + " Partner Information:";
    }

    /**
     * Appends " Polarity: " with a trailing space, matching the constructor's default label text.
     */
    private static String polarityLabel( String name )
    {
        return name + " Polarity: ";
    }

    /**
     * Only the outer panel is hidden; the sections keep their own visibility until the next
     * showPanel or showPrimary sets it again.
     */
    public final void hidePanel()
    {
        setVisible( false );
    }

    /**
     * Shows the primary section or the secondary parts, not both: true shows the primary panel and
     * hides all four secondary components, while false hides the primary panel and shows all four.
     */
    public final void showPanel( boolean includePartner )
    {
        setPrimaryPanelVisible( includePartner );

        setSecondaryVisible( !includePartner, true );
        setVisible( true );
    }

    /**
     * Always shows the primary section and the secondary partner label and text; the secondary
     * polarity row is shown only when includePartner is false. For example showPrimary("Peer A",
     * true) hides the secondary polarity and relabels the primary polarity "Peer A Polarity: ",
     * while false leaves that label as it was.
     */
    public final void showPrimary( String name, boolean includePartner )
    {
        setPrimaryPanelVisible( true );

        setSecondaryVisible( true, !includePartner );

        if( includePartner )
            primaryPolarityLabel.setText( polarityLabel( name ) );

        setVisible( true );
    }

    private void setPrimaryPanelVisible( boolean state )
    {
        primaryPanel.setVisible( state );
    }

    /**
     * The partner label and scroll follow isVisible alone, while the polarity label and combo need
     * both flags; secondaryPanel itself is never hidden here, so with isVisible false it stays
     * visible with all four children hidden.
     */
    private void setSecondaryVisible( boolean isVisible, boolean showPolarity )
    {
        secondaryPolarityLabel.setVisible( isVisible && showPolarity );
        secondaryPolarityCombo.setVisible( isVisible && showPolarity );
        secondaryPartnerLabel.setVisible( isVisible );
        secondaryTextScroll.setVisible( isVisible );
    }

    public final void resetGroups()
    {
        primaryGroup.revalidate();
        secondaryGroup.revalidate();
    }

    /**
     * Calls setActive on both groups, which is a separate call from the setEnabled used by the
     * constructor and setGroupEnabled.
     */
    public final void setGroupsEnabled( boolean state )
    {
        primaryGroup.setActive( state );
        secondaryGroup.setActive( state );
    }

    /**
     * Allows syntax-sugar for calling setEnabled on a group.
     *
     * @param state Boolean state value.
     * @param group Group to which the state should be applied.
     */
    public final void setGroupEnabled( boolean state, int group )
    {
        // Index 0 selects the primary group; any other value, including a negative one, selects
        // the secondary group.
        if( group == 0 )
        {
            primaryGroup.setEnabled( state );
        }
        else
        {
            secondaryGroup.setEnabled( state );
        }
    }

    /**
     * Returns true if the component is the secondary polarization text string.
     *
     * @param o Object to be tested.
     *
     * @return True if the object is the secondary text string.
     */
    public final boolean isSecondaryText( Object o )
    {
        // Compares by reference, so only this panel's own secondary text area matches, while null
        // or any other object gives false.
        if( o == secondaryPartnerText ) 
            return true;
        else
            return false;
    }

    /**
     * Returns true if the component is the primary polarization text string.
     *
     * @param o Object to be tested.
     *
     * @return True if the object is the primary text string.
     */
    public final boolean isPrimaryText( Object o )
    {
        if( o == primaryPartnerText ) 
            return true;
        else
            return false;
    }

    /**
     *
     * @param index Which polarization text to return.
     * @return Polarization text.
     */
    public final String getText( int index )
    {
        // 0 reads the primary text area and any other index the secondary one, the same mapping as
        // setGroupEnabled.
        if( index == 0 )
        {
            return primaryPartnerText.getText();
        }
        else
        {
            return secondaryPartnerText.getText();
        }
    }

}
