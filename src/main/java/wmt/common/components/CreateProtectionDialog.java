/*
 * Modal-style dialog that offers paired protection for a subject. It groups the subject's
 * protection types into EntryGroups, lists them sorted, and for the selected group lists every
 * candidate in protections that partnerRule accepts. Construction sets the shared fields, builds
 * the layout and then calls populateTypes, which preselects the first group having partners. The
 * package-level static helpers at the end give other classes access to the private refresh
 * methods. updateOkButton keeps Ok enabled only while a type and a partner are both selected, and
 * refreshConsequences explains the switchover for that pair.
 */
package wmt.common.components;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import unnamed.ColumnLayout;
import unnamed.ComponentHost;
import unnamed.HelpDialog;
import unnamed.LayoutParams;
import unnamed.ListPanel;
import unnamed.MainFrame;
import unnamed.NodeMatcher;
import unnamed.RowRendererFactory;
import unnamed.SelectionGroup;
import unnamed.SpacerPanel;
import unnamed.UiTheme;
import unnamed.ViewOptions;
import unnamed.WindowUtils;

import wmt.common.framework.ModuleContext;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.TerminalModule;

/**
 * The CreateProtectionDialog lets the user choose a protection type and a
 * protection partner for a subject.
 */
final class CreateProtectionDialog extends HelpDialog
{

  /**
   * Constructs the dialog.
   * @param newSubject the item to which protection is to be added
   * @param newProtections the candidate protection partners
   * @param newPartnerRule decides which partner fits which protection type
   */
  public CreateProtectionDialog(
      ModuleContext newSubject,
      TerminalModule[] newProtections,
      PairwiseComparator newPartnerRule )
  {
    super( MainFrame.getInstance(), "Create Protection", true );

    // These must be assigned before refreshConsequences and populateTypes run further down,
    // because both read subject, protections and partnerRule.
    subject = newSubject;
    protections = newProtections;
    partnerRule = newPartnerRule;
    eventHub.addListener( new wmt.common.framework.Host() );

    okButton.setName( "okButton" );
    cancelButton.setName( "cancelButton" );
    partnerList.setName( "partnerList" );
    typesList.setName( "typesList" );

    // Give the ComponentCellRenderer for the typesList a pointer to
    // this dialog
    typesList.setCellRenderer( new ComponentCellRenderer( this ) );

    summaryLabel.setText( subject.getDescription() );
    summaryLabel.setIcon( subject.getConfig().getIcon() );

    // Each listener receives this dialog so it can call back into the package-visible methods and
    // static helpers below.
    typesList.addListSelectionListener( new TableSelectionListener( this ) );
    partnerList.addListener( new SelectionListener( this ) );
    cancelButton.addActionListener( new CloseDialogListener( this ) );
    okButton.addActionListener( new DialogOkListener( this ) );
    // Pressing Enter in the dialog activates Ok, but only while updateOkButton has left it
    // enabled.
    getRootPane().setDefaultButton( okButton );

    // Built here because the content pane layout below adds headerComponent as its second row.
    headerComponent = createHeader( subject );
    typesList.setBorder( BorderFactory.createEtchedBorder() );

    partnerScroll = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    partnerScroll.getViewport().add( partnerList );
    consequencesArea.setWrapStyleWord( true );
    consequencesArea.setLineWrap( true );
    consequencesArea.setEditable( false );
    // Color.getColor reads a system property of that name and gives null when the property is
    // absent.
    consequencesArea.setBackground( Color.getColor( "SecondaryOne" ) );
    consequencesPanel.setBorder( BorderFactory.createTitledBorder( "Consequences" ) );
    // typesList has no items yet at this point, so selectedType() is null and the area shows the
    // no-types text until refreshConsequences runs again.
    refreshConsequences();
    // With setLabelFor, the mnemonic moves keyboard focus to the types list; the partner label
    // does the same for partnerList.
    protectionTypeLabel.setDisplayedMnemonic( 't' );
    protectionTypeLabel.setLabelFor( typesList );
    typesPanel.setLayout( new ColumnLayout() );
    typesPanel.add( protectionTypeLabel,
                    new LayoutParams( 0,
                                      0,
                                      1,
                                      1,
                                      0,
                                      0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE,
                                      new Insets( 0, 0, 6, 12 ),
                                      0,
                                      0 ) );
    // Only the list is given VERTICAL fill, so it can grow in height while its label keeps its
    // natural size.
    typesPanel.add( typesList,
                    new LayoutParams( 0,
                                      1,
                                      1,
                                      1,
                                      0,
                                      1,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.VERTICAL,
                                      new Insets( 0, 0, 0, 12 ),
                                      0,
                                      0 ) );
    partnerLabel.setDisplayedMnemonic( 'p' );
    partnerLabel.setLabelFor( partnerList );
    partnerPanel.setLayout( new ColumnLayout() );
    partnerPanel.add( partnerLabel,
                      new LayoutParams( 0,
                                        0,
                                        1,
                                        1,
                                        0,
                                        0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        new Insets( 0, 0, 6, 0 ),
                                        0,
                                        0 ) );
    // The scroll pane, not partnerList itself, goes into the panel, and it is the only entry here
    // with BOTH fill, so the partner area takes spare space.
    partnerPanel.add( partnerScroll,
                      new LayoutParams( 0,
                                        1,
                                        1,
                                        1,
                                        1,
                                        1,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.BOTH,
                                        new Insets( 0, 0, 0, 0 ),
                                        0,
                                        0 ) );

    consequencesPanel.setLayout( new ColumnLayout() );
    consequencesPanel.add( consequencesArea,
                           new LayoutParams( 0,
                                             0,
                                             1,
                                             1,
                                             1,
                                             0,
                                             GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.BOTH,
                                             new Insets( 0, 12, 12, 12 ),
                                             0,
                                             0 ) );

    buttonPanel.setLayout( new ColumnLayout() );
    // An empty SpacerPanel takes the first cell ahead of the Ok and Cancel buttons.
    buttonPanel.add( new SpacerPanel(),
                     new LayoutParams( 0,
                                       0,
                                       1,
                                       1,
                                       1,
                                       1,
                                       GridBagConstraints.NORTHEAST,
                                       GridBagConstraints.NONE,
                                       new Insets( 0, 0, 0, 0 ),
                                       0,
                                       0 ) );

    buttonPanel.add( okButton,
                     new LayoutParams( 1,
                                       1,
                                       1,
                                       1,
                                       1,
                                       0,
                                       GridBagConstraints.NORTHEAST,
                                       GridBagConstraints.NONE,
                                       new Insets( 0, 0, 0, 6 ),
                                       0,
                                       0 ) );
    buttonPanel.add( cancelButton,
                     new LayoutParams( 2,
                                       1,
                                       1,
                                       1,
                                       0,
                                       0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets( 0, 0, 0, 0 ),
                                       0,
                                       0 ) );

    // The content pane stacks primaryLabel, the header, the types panel, consequences and buttons,
    // with partnerPanel placed in the second column.
    getContentPane().setLayout( new ColumnLayout() );
    getContentPane().add( primaryLabel,
                          new LayoutParams( 0,
                                            0,
                                            1,
                                            1,
                                            0,
                                            0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets( 12, 12, 6, 12 ),
                                            0,
                                            0 ) );
    getContentPane().add( headerComponent,
                          new LayoutParams( 0,
                                            1,
                                            1,
                                            1,
                                            0,
                                            0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets( 6, 12, 12, 12 ),
                                            0,
                                            0 ) );
    getContentPane().add( typesPanel,
                          new LayoutParams( 0,
                                            2,
                                            1,
                                            1,
                                            0,
                                            0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets( 0, 12, 0, 0 ),
                                            0,
                                            0 ) );
    getContentPane().add( partnerPanel,
                          new LayoutParams( 1,
                                            0,
                                            1,
                                            3,
                                            1,
                                            1,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.BOTH,
                                            new Insets( 12, 12, 0, 12 ),
                                            0,
                                            0 ) );
    getContentPane().add( consequencesPanel,
                          new LayoutParams( 0,
                                            4,
                                            2,
                                            1,
                                            0,
                                            0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets( 12, 12, 0, 12 ),
                                            0,
                                            0 ) );
    getContentPane().add( buttonPanel,
                          new LayoutParams( 0,
                                            5,
                                            2,
                                            1,
                                            0,
                                            0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.BOTH,
                                            new Insets( 12, 12, 12, 12 ),
                                            0,
                                            0 ) );
    // Runs after every component is in place, so the selection it sets and the Ok state it
    // computes act on the finished layout before pack measures it.
    populateTypes();
    pack();
    // Enforces a minimum of 800 by 460: a packed size of 640 by 500 becomes 800 by 500, while 900
    // by 300 becomes 900 by 460.
    setSize( Math.max( 800, getSize().width ), Math.max( 460, getSize().height ) );
    WindowUtils.centerOnOwner( this );
  }

  /**
   * Builds the component that presents the subject at the top of the dialog.
   */
  private JComponent createHeader( ModuleContext newSubject )
  {
    // The header reuses the same viewOptions object as partnerList and shows a single-item list
    // built from the subject.
    ListPanel header = new ListPanel( false, false, false, viewOptions );
    SelectionGroup row = new SelectionGroup();
    header.setItems( Collections.singletonList( newSubject.getItems2() ), row, NodeMatcher.HEADER );
    // Marks the subject's policy as the selected entry of the header list.
    header.setSelected( newSubject.getPolicy() );
    return header;
  }

  /**
   * Displays a text description of the consequence of performing switchover
   * with the selected protection type and the selected partner.
   */
  final void refreshConsequences()
  {
    // Starting empty means a selected type with no selected partner clears the area instead of
    // leaving an older description.
    String description = "";
    EntryGroup cadeSel = selectedType();
    if (cadeSel == null)
      description = "No protection types are possible.";
    else
    {
      assert subject != null;
      TerminalModule partner = selectedPartner();
      if (partner != null)
      {
        // The partner came from the selected group, so findConsequence is expected to find the
        // type in that group that pairs them.
        ProtectionType type = findConsequence( partner );
        description = type.describeSwitchover( subject.getDescription(),
                                               partner.getLabel() );
      }
    }
    consequencesArea.setText( description );
  }

  /**
   * Walks the selected group in its iteration order and returns the first ProtectionType for which
   * partnerRule accepts the subject and the partner's tertiary value. It needs a selected type;
   * callers rely on a match existing, and with assertions disabled a non-matching partner yields
   * null.
   */
  private ProtectionType findConsequence( TerminalModule newSelectedPartner )
  {
    EntryGroup cadeSel = selectedType();

    for (Iterator iter = cadeSel.iterator(); iter.hasNext();)
    {
      ProtectionType nextProtectionType = (ProtectionType)iter.next();
      if (partnerRule.matches( subject,
                               newSelectedPartner.getTertiary(),
                               nextProtectionType ))
        return nextProtectionType;
    }

    assert false;

    return null;
  }

  final EntryGroup selectedType()
  {
    try
    {
      // Gives null when nothing is selected; an index outside the current model makes
      // DefaultListModel throw, which is also reported as no selection.
      return (EntryGroup)typesList.getSelectedValue();
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return null;
    }
  }

  final TerminalModule selectedPartner()
  {
    // The cast gives null when partnerList has nothing selected.
    Object obj = partnerList.getSelected();
    return (TerminalModule)obj;
  }

  /**
   * Enables the ok button if a partner is selected and a protection type is
   * selected.
   */
  final void updateOkButton()
  {
    // Update the ok button based on protection partner selection
    Object partner = partnerList.getSelected();
    // getSelectedIndex is -1 with no selection, so both checks must pass to enable Ok.
    okButton.setEnabled( partner != null && typesList.getSelectedIndex() >= 0 );
  }

  /**
   * Collects the partners that match any protection type of the given group.
   */
  private List partnersFor( EntryGroup newSelectedType )
  {
    // Local list that shadows the partnerList field. For each type in the group it scans every
    // candidate in protections, so a candidate matching several types is added once per type; with
    // types A and B, P matching both and Q matching only B, the result is P, P, Q.
    List partnerList = new ArrayList();
    // for each protectionType in newSelectedType
    for (Iterator typeIdx = newSelectedType.iterator(); typeIdx.hasNext();)
    {
      ProtectionType nextProtectionType = (ProtectionType)typeIdx.next();
      for (int partnerIdx = 0; partnerIdx < protections.length; partnerIdx++)
      {
        TerminalModule nextPartner = protections[partnerIdx];

        // if nextPartner and nextProtectionType match partnerRule
        if (partnerRule.matches( subject,
                                 nextPartner.getTertiary(),
                                 nextProtectionType ))
          partnerList.add( nextPartner );
      }
    }

    return partnerList;
  }

  /**
   * Fills the types list and selects the first type that has partners.
   */
  private void populateTypes()
  {
    // Stays null until the first group that has at least one partner is seen.
    Object firstSelectable = null;
    DefaultListModel typesModel = new DefaultListModel();
    // Defaults to 0, so when no group has partners the first group is still selected.
    int selectedTypeIndex = 0;

    // create list of EntryGroups
    List types = buildTypes( subject.getProtectionTypes() );

    // sort
    Collections.sort( types );

    // for each entryGroup in types add it to the list, and remember the
    // first one that has protection partners
    for (int typeIdx = 0; typeIdx < types.size(); typeIdx++)
    {
      EntryGroup nextType = (EntryGroup)types.get( typeIdx );
      typesModel.addElement( nextType );
      // Only the first group with partners is recorded; for sorted groups where only indexes 1 and
      // 2 have partners, index 1 is selected.
      if (firstSelectable == null)
        if (partnersFor( nextType ).size() > 0)
        {
          firstSelectable = nextType;
          selectedTypeIndex = typeIdx;
        }
    }

    typesList.setModel( typesModel );
    // With an empty model JList ignores index 0, leaving no selection; otherwise the change
    // notifies the TableSelectionListener added in the constructor.
    typesList.setSelectedIndex( selectedTypeIndex );
    typesList.setSelectionMode( DefaultListSelectionModel.SINGLE_SELECTION );
    // Sets Ok's initial state from the selection just made.
    updateOkButton();
  }

  /**
   * Groups the given protection types so that each type ends up in exactly
   * one EntryGroup.
   */
  private List buildTypes( ProtectionType[] newTypes )
  {
    // Groups keep the order in which their first member appears in newTypes; sorting happens later
    // in populateTypes. An empty array gives an empty list.
    List groups = new ArrayList();

    for (int i = 0; i < newTypes.length; i++)
    {
      ProtectionType nextType = newTypes[i];
      boolean foundGroup = false;
      EntryGroup cadeEg;

      // Each type goes to the first existing group whose addIfSameGroup accepts it; for types A1,
      // B1, A2 where A1 and A2 share a group, the result is one group holding A1 and A2 and
      // another holding B1.
      for (int j = 0; j < groups.size(); j++)
        // Try to add nextType to an existing group
        if ((cadeEg = (EntryGroup)groups.get( j )).addIfSameGroup( nextType ))
        {
          foundGroup = true;
          break;
        }

      // If we haven't added it anywhere yet, create a new group.
      if (!foundGroup)
        groups.add( new EntryGroup( this, nextType ) );
    }

    return groups;
  }

  /**
   * Fills the partner list with the partners of the selected type, keeping
   * the initial partner selected when it is one of them.
   */
  private void refreshPartners()
  {
    // Needs a selected type. The partner list is rebuilt with a fresh SelectionGroup each time,
    // discarding any earlier selection.
    List partners = partnersFor( selectedType() );
    partnerList.setItems( partners, new SelectionGroup(), NodeMatcher.PARTNER );
    // With no partners the selection is cleared and the list's children are replaced by a single
    // message label; repaint and revalidate make that change visible.
    if (partners.size() == 0)
    {
      partnerList.setSelected( (wmt.common.framework.Component2)null );
      partnerList.removeAll();
      JLabel label = new JLabel( "No possible partners" );
      label.setFont( UiTheme.getUserTextFont() );
      partnerList.add( label );
      partnerList.repaint();
      partnerList.revalidate();
    }
    else if (partners.contains( initialPartner ))
      partnerList.setSelected( initialPartner );
    else
      partnerList.selectFirst();
    // Called after the selection is settled so Ok reflects the partner actually selected.
    updateOkButton();
  }

  /**
   * Names the two partners east/west or primary/secondary depending on the
   * selected type.
   */
  private void updatePartnerLabels()
  {
    // Needs a selected type. The early return keeps the east/west texts from being overwritten by
    // the primary/secondary pair below.
    if (selectedType().isEastWest())
    {
      primaryLabel.setText( "East Partner:" );
      partnerLabel.setText( "West Partner:" );
      return;
    }
    primaryLabel.setText( "Primary Partner:" );
    partnerLabel.setText( "Secondary Partner:" );
  }

  /**
   * Package-visible so code outside this class can read or change the top label.
   */
  JLabel primaryLabel = new JLabel();
  private JComponent headerComponent;
  private JList typesList = new JList();

  /**
   * Must stay above partnerList, whose initializer passes it; field initializers run in textual
   * order.
   */
  private ViewOptions viewOptions = new ViewOptions();

  /** the protection partners available for the selected type */
  ListPanel partnerList = new ListPanel( false, true, false, viewOptions );

  /** labels the list of protection types */
  private JLabel protectionTypeLabel = new JLabel( "Protection type:" );
  private JLabel summaryLabel = new JLabel();
  JLabel partnerLabel = new JLabel();
  private JScrollPane partnerScroll;
  private JTextArea consequencesArea = new JTextArea();
  private JButton okButton = new JButton( "Ok" );
  private JButton cancelButton = new JButton( "Cancel" );

  private JPanel buttonPanel = new JPanel();
  private JPanel typesPanel = new JPanel();
  private JPanel partnerPanel = new JPanel();
  private JPanel consequencesPanel = new JPanel();

  /**
   * Constructed with the dialog; the constructor registers one Host listener on it.
   */
  private final wmt.common.framework.CompositeViewFactory eventHub = new wmt.common.framework.CompositeViewFactory();
  /**
   * This is the item to which paired protection is to be added.
   */
  ModuleContext subject;
  /**
   * Candidate partners in the order partnersFor lists them.
   */
  private TerminalModule[] protections;
  /**
   * Decides, for the subject, a partner's tertiary value and one ProtectionType, whether they
   * pair.
   */
  PairwiseComparator partnerRule;
  /**
   * Partner preselected by refreshPartners when it is among the listed partners.
   */
  TerminalModule initialPartner;

  /**
   * The partners of a group, for the types list's renderer.
   */
  static List partnersForGroup( CreateProtectionDialog dialog, EntryGroup group )
  {
    // Static bridge to the private partnersFor, so the dialog itself must be supplied.
    return dialog.partnersFor( group );
  }

  /**
   * A new type was selected: its partners are listed before the consequences are shown.
   */
  static void refreshPartnerList( CreateProtectionDialog dialog )
  {
    // Static bridge to the private refreshPartners.
    dialog.refreshPartners();
  }

  static ProtectionType consequenceFor( CreateProtectionDialog dialog, TerminalModule partner )
  {
    // Static bridge to the private findConsequence; the same preconditions apply.
    return dialog.findConsequence( partner );
  }

  static void refreshPartnerLabels( CreateProtectionDialog dialog )
  {
    // Static bridge to the private updatePartnerLabels, which needs a selected type.
    dialog.updatePartnerLabels();
  }
}
