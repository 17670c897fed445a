/*
 * Shows and edits a terminal's name, site, contact details, site grid text and up to five note
 * entries, backed by three models. createItems names the model keys, onEvent resolves them from
 * the registry into siteInfo, contacts and terminalModel, and handleEvent then copies model values
 * into the widgets whenever one of those models fires. The widget group is enabled only while all
 * three models report isActive6. Edits on the editable fields reach changeListener, and
 * textChanged writes each field's text to its model setter. onEvent must run before the first
 * handleEvent or textChanged, because both dereference the three model fields.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * Provides a panel for editing terminal information.
 */
public final class InformationConfigPanel extends AbstractModelPanel
{
    /** The viewed settings. */
    SiteContext siteInfo = null;
    /**
     * Source of the contact text, the site grid text and the note entries; read in refreshContacts
     * and written in textChanged.
     */
    PropertyStore contacts = null;
    /**
     * Source of the read-only terminal type text; null until onEvent assigns it.
     */
    private DeviceSelectionModel terminalModel = null;

    /**
     * Every label, field and the contact scroll pane are added to this group in buildLayout, so
     * enabling, activating or revalidating it acts on the whole form at once.
     */
    private final ValidityGroup layoutHelper = new ValidityGroup();

    private final ColumnLayout layout = new ColumnLayout();

    private final AnimatedLabel terminalNameLabel = new AnimatedLabel();
    private final AnimatedLabel siteNameLabel = new AnimatedLabel();
    private final AnimatedLabel contactLabel = new AnimatedLabel();
    private final AnimatedLabel siteGridLabel = new AnimatedLabel();
    /**
     * Five label and field slots for note entries; slot i shows contacts entry i, so these arrays
     * bound how many entries can appear. They start hidden, and only refreshContacts shows them.
     */
    private final AnimatedLabel[] notesLabels = new AnimatedLabel[5];

    final LimitedTextField terminalNameField =  new LimitedTextField();
    private final JPanel spacerPanel = new JPanel();
    final LimitedTextField siteNameField = new LimitedTextField();
    final LimitedTextField siteGridField =  new LimitedTextField();
    final LimitedTextField[] notesFields = new LimitedTextField[5];
    final LimitedTextArea contactField = new LimitedTextArea();
    private final DelegatingScrollPane contactScroll = new DelegatingScrollPane();
    /**
     * Registered on every editable text field in buildLayout; terminalTypeField never gets it.
     */
    private final ValueListener4 changeListener;
    private final LimitedTextField terminalTypeField = new LimitedTextField();

    /**
     * These three keys are announced by createItems and also used by onEvent to fetch the models,
     * so a key changed in one place must match the other.
     */
    private final ModelIdentifier infoKey = new ModelIdentifier(ModelId.identityModel, ServerType.TERMINAL);
    private final ModelIdentifier contactsKey = new ModelIdentifier(ModelId.customerInfoModel, ServerType.TERMINAL);
    private final ModelIdentifier terminalKey = new ModelIdentifier(ModelId.terminalType, ServerType.TERMINAL);
    private final JLabel terminalTypeLabel = new JLabel();

    /**
     * Constructs a new panel.
     */
    public InformationConfigPanel()
    {
        // The note widgets must exist before buildLayout, which adds them to the group and the
        // grid and registers listeners on them.
        for (int i = 0; i < 5; i++)
        {
            notesLabels[i] = new AnimatedLabel();
            notesLabels[i].setVisible(false);
            notesFields[i] = new LimitedTextField();
            notesFields[i].setVisible(false);
        }

        // Assigned before buildLayout so that the listener registered on the fields there is not
        // null.
        changeListener = new InformationTextChangeForwarder(this);
        buildLayout();
    }

    protected final ModelIdentifier[] createItems()
    {
        return new ModelIdentifier[] { infoKey, contactsKey, terminalKey};
    }

    public final void onEvent(BindingRegistry initialiser)
    {
        // Each lookup is cast to a concrete model type; a registry that returns another type for a
        // key fails here with ClassCastException.
        SiteContext siteValue = (SiteContext) initialiser.findByModel(infoKey);
        PropertyStore contactsValue = (PropertyStore) initialiser.findByModel(contactsKey);
        DeviceSelectionModel terminalValue = (DeviceSelectionModel) initialiser.findByModel(terminalKey);

        SiteContext site = siteValue;
        PropertyStore contacts2 = contactsValue;
        DeviceSelectionModel terminal = terminalValue;

        Preconditions.checkNotNull(site, contacts2, terminal);

        InformationConfigPanel panel = this;
        panel.siteInfo = site;
        panel.contacts = contacts2;
        panel.terminalModel = terminal;

        addListener(initialiser);
    }

    public final void handleEvent(ListenerRegistry source, Attributes2 attributes)
    {
        InformationConfigPanel panel = this;
        // Recomputed on every event from any of the three models, so the group is enabled only
        // while all three are active at once, even when the event came from a different model.
        panel.layoutHelper.setEnabled(panel.siteInfo.isActive6() && panel.contacts.isActive6() && panel.terminalModel.isActive6());

        // Sources are matched by identity against the stored models; an event from a model that is
        // not active leaves the widgets' previous text unchanged.
        if (source == siteInfo) {
            InformationConfigPanel panel2 = this;
            if (siteInfo.isActive6()) {
                // Both text fields are limited to 32 characters and the tooltip states the same
                // limit; change the number in all places together.
                panel2.terminalNameField.setMaxLength(32);
                panel2.terminalNameField.setText(panel2.siteInfo.getItems2());
                panel2.terminalNameField.setToolTipText("Maximum " + 32 + " characters.");
                panel2.siteNameField.setMaxLength(32);
                panel2.siteNameField.setText(panel2.siteInfo.reset());
                panel2.siteNameField.setToolTipText("Maximum " + 32 + " characters.");
            }
        } else if (source == contacts) {
            refreshContacts();
        } else if (source == terminalModel) {
            InformationConfigPanel panel3 = this;
            if (terminalModel.isActive6()) {
                // The terminal type is shown as the model value's toString and is never written
                // back.
                panel3.terminalTypeField.setText(panel3.terminalModel.getItems2().toString());
            }
        }
    }

    private void refreshContacts() {
        // Nothing is refreshed while the contacts model is inactive, so the widgets keep whatever
        // text they had.
        if (contacts.isActive6()) {
            contactField.setMaxLength(64);
            contactField.setText(contacts.getName());
            contactField.setToolTipText("Maximum " + 64 + " characters.");
            siteGridField.setMaxLength(40);
            siteGridField.setText(contacts.getDescription());
            siteGridField.setToolTipText("Maximum " + 40 + " characters.");

            // number counts only the entries that are set, so visible notes are numbered in
            // display order rather than by index. With entries 0 and 2 set and 1 unset, slot 0
            // reads "(1)" with mnemonic '1', slot 1 is hidden, and slot 2 reads "(2)" with
            // mnemonic '2'.
            int number = 1;

            // index addresses the five-element arrays directly, so getCount is expected not to
            // exceed five.
            for (int index = 0; index < contacts.getCount(); index++) {
                if (contacts.isSet(index)) {
                    notesLabels[index].setText(contacts.getItem(index) + " (" + number + "):");
                    // The mnemonic is the first digit of number, which stays a single digit
                    // because there are at most five slots.
                    notesLabels[index].setDisplayedMnemonic(String.valueOf(number).charAt(0));
                    notesLabels[index].setVisible(true);
                    notesFields[index].setMaxLength(64);
                    notesFields[index].setText(contacts.getItemText(index));
                    notesFields[index].setVisible(true);
                    number++;
                } else {
                    notesLabels[index].setVisible(false);
                    notesFields[index].setVisible(false);
                }
            }
        }
    }

    protected final void updateCursor(boolean observing)
    {
        super.updateCursor(observing);
        // Passes the observing flag on to the widget group after the superclass has handled it.
        layoutHelper.setActive(observing);
    }

    public final void onReset() {
        layoutHelper.revalidate();
    }

    /**
     * Registers the widgets with the layoutHelper group, names and labels them
     * and lays them out.
     */
    private void buildLayout()
    {
        layoutHelper.add(terminalNameLabel);
        layoutHelper.add(terminalNameField);
        layoutHelper.add(siteNameLabel);
        layoutHelper.add(siteNameField);
        layoutHelper.add(contactLabel);
        layoutHelper.add(contactField);
        // The scroll pane is registered as well as the text area because the area sits inside it,
        // and only the scroll pane is placed in the grid.
        layoutHelper.add(contactScroll);
        layoutHelper.add(siteGridLabel);
        layoutHelper.add(siteGridField);
        layoutHelper.add(terminalTypeLabel);
        layoutHelper.add(terminalTypeField);

        for (int i = 0; i < 5; i++)
        {
            layoutHelper.add(notesLabels[i]);
            layoutHelper.add(notesFields[i]);
        }

        // The group starts disabled; handleEvent re-evaluates this once the models fire.
        layoutHelper.setEnabled(false);
        terminalNameField.addTextListener(changeListener);
        siteNameField.addTextListener(changeListener);
        contactField.addListener(changeListener);
        siteGridField.addTextListener(changeListener);
        setName("InformationConfigViewPanel");
        terminalNameField.setName("TerminalNameText");
        siteNameField.setName("SiteNameText");
        contactField.setName("ContactText");
        siteGridField.setName("SiteGridText");
        terminalTypeField.setName("TerminalTypeText");
        terminalNameLabel.setName("TerminalNameLabel");
        siteNameLabel.setName("SiteNameLabel");
        contactLabel.setName("ContactLabel");
        siteGridLabel.setName("SiteGridLabel");
        terminalNameLabel.setText("Terminal Name:");
        terminalNameLabel.setDisplayedMnemonic('N');
        // Index 9 in "Terminal Name:" is the capital N of "Name", so the mnemonic marker sits on
        // that letter.
        terminalNameLabel.setDisplayedMnemonicIndex(9);
        terminalNameLabel.setLabelFor(terminalNameField);
        siteNameLabel.setDisplayedMnemonic('S');
        siteNameLabel.setLabelFor(siteNameField);
        siteNameLabel.setText("Site Name:");
        contactLabel.setDisplayedMnemonic('O');
        contactLabel.setLabelFor(contactField);
        contactLabel.setText("Contact Details:");
        siteGridLabel.setDisplayedMnemonic('G');
        siteGridLabel.setLabelFor(siteGridField);
        siteGridLabel.setText("Site Grid Information:");
        // The terminal type label gets no mnemonic and no labelFor, and its field is made
        // read-only below.
        terminalTypeLabel.setText("Terminal Type:");

        for (int i = 0; i < 5; i++)
        {
            // Note widgets are named from 1 (NotesLabel1 to NotesLabel5) while the arrays start at
            // 0; the labels get their text only in refreshContacts.
            notesLabels[i].setName("NotesLabel" + (i + 1));
            notesLabels[i].setLabelFor(notesFields[i]);
            notesFields[i].setName("NotesText" + (i + 1));
            notesFields[i].addTextListener(changeListener);
        }

        contactScroll.setPreferredSize(new Dimension(57, 63));
        // The text area is shown through the scroll pane's viewport, so the grid places
        // contactScroll, not contactField.
        contactScroll.getViewport().add(contactField, null);
        terminalTypeField.setEditable(false);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(layout);
        // Going by these calls, the first two arguments give column and row: labels go in column 0
        // and fields in column 1. Rows are 0 name, 1 site, 2 type, 3 contact, 5 site grid, 6 to 10
        // notes and 11 the spacer; row 4 holds nothing.
        add(terminalNameLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(siteNameLabel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, 18, 0,  new Insets(0, 0, 6, 12), 0, 0));
        add(terminalTypeLabel, new LayoutParams(0, 2, 1, 1, 0.0, 0.0, 18, 0,  new Insets(0, 0, 6, 12), 0, 0));
        add(contactLabel, new LayoutParams(0, 3, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 12), 0, 0));
        add(siteGridLabel, new LayoutParams(0, 5, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 12), 0, 0));
        add(notesLabels[0], new LayoutParams(0, 6, 1, 1, 0.0, 0.0, 18, 0,  new Insets(0, 0, 6, 12), 0, 0));
        add(notesLabels[1], new LayoutParams(0, 7, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(notesLabels[2], new LayoutParams(0, 8, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(notesLabels[3], new LayoutParams(0, 9, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(notesLabels[4], new LayoutParams(0, 10, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        add(terminalNameField, new LayoutParams(1, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 5, 0), 0, 0));
        // The spacer in row 11 and the contact pane in row 3 are the only entries with a nonzero
        // sixth argument, 0.8 and 0.2, while every field has 1.0 as the fifth.
        add(spacerPanel, new LayoutParams(1, 11, 1, 1, 0.0, 0.8, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(siteNameField, new LayoutParams(1, 1, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 5, 0), 0, 0));
        add(siteGridField, new LayoutParams(1, 5, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        add(notesFields[0], new LayoutParams(1, 6, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 5, 0), 0, 0));
        add(notesFields[1], new LayoutParams(1, 7, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 5, 0), 0, 0));
        add(notesFields[2], new LayoutParams(1, 8, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 5, 0), 0, 0));
        add(notesFields[3], new LayoutParams(1, 9, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 5, 0), 0, 0));
        add(notesFields[4], new LayoutParams(1, 10, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        add(terminalTypeField, new LayoutParams(1, 2, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        add(contactScroll, new LayoutParams(1, 3, 1, 1, 1.0, 0.2, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
    }

    /**
     * Writes the text of the edited field back to its model.
     */
    void textChanged(ConfigChangeEvent event)
    {
        // The source is compared by identity with each editable field; the read-only
        // terminalTypeField and any other source match no branch and are ignored.
        Object source = event.getSource();
        if (source == terminalNameField) {
            // Name and site edits go to siteInfo; contact, grid and note edits go to contacts.
            // Both models must have been set by onEvent first.
            siteInfo.setName2(terminalNameField.getText());
        } else if (source == siteNameField) {
            siteInfo.setSite(siteNameField.getText());
        } else if (source == contactField) {
            contacts.setName(contactField.getText());
        } else if (source == siteGridField) {
            contacts.setDescription(siteGridField.getText());
        } else if (source == notesFields[0]) {
            // Each note field writes back to the contacts entry with its own array index, the same
            // index refreshContacts used to fill it.
            contacts.setItem(0, notesFields[0].getText());
        } else if (source == notesFields[1]) {
            contacts.setItem(1, notesFields[1].getText());
        } else if (source == notesFields[2]) {
            contacts.setItem(2, notesFields[2].getText());
        } else if (source == notesFields[3]) {
            contacts.setItem(3, notesFields[3].getText());
        } else if (source == notesFields[4]) {
            contacts.setItem(4, notesFields[4].getText());
        }
    }
}
