package portal.core.protocol.commander;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import unnamed.ButtonBar;
import unnamed.ColumnLayout;
import unnamed.GridBagHelper;
import unnamed.Icons;
import unnamed.MnemonicAllocator;
import unnamed.NullSafeToStringComparator;
import unnamed.ObjectDefinitions;
import unnamed.ProfileKey;
import unnamed.MibObjectRegistry;
import unnamed.SearchPopupField;
import unnamed.SelectableListModel;
import unnamed.UiTheme;
import unnamed.WindowUtils;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;
import wmt.common.framework.ConnectionException;

/**
 * The main frame for the Protocol Commander tool.
 * 
 * <p>
 * The Protocol Commander is a GUI tool to make direct configuration requests to
 * devices. This tool allows for the following types of requests:
 * 
 * <ul>
 * <li>get</li>
 * <li>get next</li>
 * <li>set</li>
 * </ul>
 * 
 * </p>
 * 
 * @see CommandSender
 */
public final class CommanderFrame {
    
    /**
     * Creates a new protocol commander application.
     */
    public CommanderFrame() {
        super();
        // The GUI sender writes results into this frame's output pane.
        this.sender = new CommandSender(new LogResultHandler(this));
    }
    
    /**
     * Creates a new label and associates the mnemonic.
     */
    private static JLabel createLabel(String name, MnemonicAllocator allocator, int mnemonic, Component component) {
        JLabel label = new JLabel(name);
        allocator.assignLabelMnemonic(label, mnemonic);
        label.setLabelFor(component);
        return label;
    }
    
    /**
     * Appends text to the output window.
     * 
     * @param text
     *            the text to append
     * @param isNewLine
     *            indicates if a new line is required
     */
    final void appendText(final String text, final boolean isNewLine) {
        // Replies arrive on the sender's thread: the log of the shown window is written on the event
        // thread only, as a write beside the event thread's Clear locks the two threads on the
        // document and the tree. Until it shows, launch() builds it on its caller's thread, which
        // writes the console's lines itself (one handed over then met the build in the same locks).
        if (this.outputPane.isShowing() && !SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    appendText(text, isNewLine);
                }
            });
            return;
        }
        String line = text;
        // Callers pass false when the text already ends in a line separator, as logMessage output
        // does.
        if (isNewLine) {
            line += CommanderFrame.LINE_SEPARATOR;
        }
        try {
            Document document = this.outputPane.getDocument();
            document.insertString(document.getLength(), line, null);
            // Scrolling to a very large y keeps the view at the end of the log after each append.
            this.outputPane.scrollRectToVisible(new Rectangle(0, 999999, 1, 1));
        }
        catch (BadLocationException error) {
            // ignored
        }
    }

    /**
     * The object selected in the object model; with none, the user is told to select one first
     * and null is returned, as nothing can be sent.
     */
    final ProfileKey selectedObject() {
        ProfileKey selected = (ProfileKey) this.objectModel.getSelected();
        if (selected == null) {
            JOptionPane.showMessageDialog(null, "Please select an object first.");
        }
        return selected;
    }
    
    /**
     * Launches the protocol commander with the GUI.
     */
    public static void launch() {
        
            UiTheme.getInstance();
            
            // set up the frame
            CommanderFrame frame = new CommanderFrame();
            
            // setup the console copying
            System.setOut(new PrintStream(new ConsoleTeeStream(frame, System.out)));
            // Errors go through the same tee, so stack traces also appear in the window.
            System.setErr(System.out);
            
            // create models
            List objectList = new ArrayList(ObjectDefinitions.getInstance().getAllObjects());
            // Objects are sorted by their string form; the list is then made unmodifiable so the
            // model can't change its order.
            Collections.sort(objectList, new NullSafeToStringComparator());
            frame.objectModel = new SelectableListModel(Collections.unmodifiableCollection(objectList));
            frame.objectSelector.setMatchSource(frame.objectModel);
            frame.objectModel.setSelected(MibObjectRegistry.hrSystemDate);
            
            // start the frame
            JFrame gui = new JFrame("Protocol Commander");
            gui.setIconImage(Icons.networkIdleIcon.getIcon().getImage());
            WindowUtils.bindKey(gui.getRootPane(), KeyEvent.VK_ESCAPE, new ExitListener(frame));
            
            // create button bar
            ButtonBar buttonBar = new ButtonBar(gui);
            buttonBar.addButton("Reset", new ResetListener(frame), false);
            buttonBar.addButton("Clear", new ClearListener(frame), false);
            buttonBar.addGlue();
            buttonBar.addButton("Get", new GetListener(frame), true);
            buttonBar.addButton("Get Notify", new GetNotifyListener(frame), true);
            buttonBar.addButton("Get Next", new GetNextListener(frame), false);
            buttonBar.addButton("Notify Get Next", new NotifyGetNextListener(frame), false);
            buttonBar.addButton("Set", new SetListener(frame), false);
            buttonBar.addButton("Close", new CloseListener(frame), false);
            
            // create scroll pane
            JScrollPane scrollPane = new JScrollPane(frame.outputPane);
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setMinimumSize(new Dimension(500, 300));
            scrollPane.setPreferredSize(new Dimension(500, 300));
            
            // create panel for the gui
            MnemonicAllocator allocator = new MnemonicAllocator();
            JPanel panel = new JPanel(new ColumnLayout());
            panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
            
            // target row
            panel.add(createLabel("Target:", allocator, KeyEvent.VK_T, frame.targetField), new GridBagHelper(0, 0).insets(new Insets(0, 0, 0, 12)).build());
            panel.add(frame.targetField, new GridBagHelper(1, 0).build());
            
            // context row
            panel.add(createLabel("Context:", allocator, KeyEvent.VK_C, frame.contextField), new GridBagHelper(0, 1).insets(
                    new Insets(6, 0, 0, 12)).build());
            panel.add(frame.contextField, new GridBagHelper(1, 1).insets(new Insets(6, 0, 0, 0)).build());
            
            // object row
            panel.add(createLabel("Object:", allocator, KeyEvent.VK_O, frame.objectSelector), new GridBagHelper(0, 2).insets(new Insets(6, 0, 0, 12)).build());
            panel.add(frame.objectSelector, new GridBagHelper(1, 2).span(2, 1).insets(new Insets(6, 0, 0, 0)).fillHorizontal().build());
            
            // instance row
            panel.add(createLabel("Instance:", allocator, KeyEvent.VK_I, frame.instanceField), new GridBagHelper(0, 3).insets(new Insets(6, 0, 0, 12)).build());
            panel.add(frame.instanceField, new GridBagHelper(1, 3).insets(new Insets(6, 0, 0, 0)).build());
            
            // set row
            panel.add(createLabel("Set:", allocator, KeyEvent.VK_S, frame.valueField), new GridBagHelper(0, 4).insets(new Insets(6, 0, 0, 12)).build());
            panel.add(frame.valueField, new GridBagHelper(1, 4).insets(new Insets(6, 0, 0, 0)).build());
            
            // scroll pane
            panel.add(scrollPane, new GridBagHelper(0, 18).span(3, 1).insets(new Insets(12, 0, 0, 0)).fillBoth().build());
            
            // button bar
            panel.add(buttonBar.getPanel(), new GridBagHelper(0, 19).span(3, 1).insets(new Insets(18, 0, 0, 0)).fillHorizontal().build());
            
            // init fields before showing frame
            frame.instanceField.setText(AppPreferences.getSetting(PreferenceKey.commanderInstance, "0"));
            frame.contextField.setText(AppPreferences.getSetting(PreferenceKey.commanderSlot, "terminal"));
            frame.objectModel.setSelected(ObjectDefinitions.getInstance().getObject(AppPreferences.getSetting(PreferenceKey.commanderObject, MibObjectRegistry.hrSystemUptime.getName())));
            
            // init the target field with the first saved value
            Iterator i = AppPreferences.getSavedValues();
            // Only the first saved target is restored; with no saved values the field stays empty.
            if (i.hasNext()) {
                String value = i.next().toString();
                frame.targetField.setText(value);
            }
            
            // set up frame
            gui.getContentPane().setLayout(new BorderLayout());
            gui.getContentPane().add(panel);
            gui.pack();
            gui.setLocationRelativeTo(null);
            gui.setVisible(true);
            // Closing the window exits the JVM without the disconnect that Close and Escape
            // perform.
            gui.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    
    /* get/set fields */
    final CommandSender sender;
    final JTextField targetField = new JTextField(12);
    final JTextField contextField = new JTextField("slot1", 12);
    final JTextField instanceField = new JTextField("1", 12);
    final JTextField valueField = new JTextField("0", 12);
    private final SearchPopupField objectSelector = new SearchPopupField();
    final JTextPane outputPane = new JTextPane();
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    SelectableListModel objectModel;
}
