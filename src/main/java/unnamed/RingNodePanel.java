/*
 * Swing diagram of a ring node showing a local and a remote side, each with a current mode and a
 * target taken from its control timer. The constructor builds eight rows of icons, each icon tied
 * to a condition or action object that is handed this panel. It lays these rows out around a
 * central grid holding the node label and side text, and adds a direction key below. updateStates
 * stores new modes, refreshes every row and then the two side tooltip groups. isLoaded and
 * isActive turn one side's target and mode into a yes-or-no answer.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import wmt.common.framework.ControlTimerState;

public final class RingNodePanel extends ToggleablePanel {

	/**
	 * Each icon is loaded once per panel and shared by every row that shows it, so one Icon object
	 * can sit in several labels.
	 */
	private final Icon shortPathIcon = Icons.loadIcon(this, "ring_short_path.gif");
	private final Icon crossIcon = Icons.loadIcon(this, "ring_cross.gif");
	private final Icon busIcon = Icons.loadIcon(this, "ring_bus.gif");

	private final Icon westLoopIcon = Icons.loadIcon(this, "ring_west_facing_loopback.png");
	private final Icon eastLoopIcon = Icons.loadIcon(this, "ring_east_facing_loopback.png");
	private final Icon defaultIcon = Icons.ringLockIcon.loadIcon(this, false);
	private final Icon longPathIcon = Icons.loadIcon(this, "ring_long_path.gif");

    /**
     * Local side: the mode last passed to updateStates and the target from its timer; isLoaded
     * compares the two.
     */
    InterfaceMode leftState;
    InterfaceMode leftTarget;

    InterfaceMode rightState;
    InterfaceMode rightTarget;
    ToggleablePanel gridPanel;
	private JLabel nodeLabel;
	private Icon westIcon;
	private Icon eastIcon;

	/**
	 * Every ColumnPanel built by the constructor, eight in all, which updateStates refreshes in
	 * insertion order.
	 */
	private List rowList;
	private final JTextArea eastText;
	private final JTextArea westText;

	private static Border padding = BorderFactory.createEmptyBorder(4, 8, 4, 8);
	private static final Font smallFont = new Font("Dialog", Font.PLAIN, 10);
	private static final Font titleFont = new Font("Dialog", Font.PLAIN, 12);
    private StatusTooltipUpdater westGroup;
    private StatusTooltipUpdater eastGroup;


	 public RingNodePanel(ProtectionSettingsModel model) {
		 // Starting all four at ONLINE means isLoaded and isActive both answer true until the
		 // first updateStates, since an ONLINE mode matches any target.
		 leftState = InterfaceMode.ONLINE;
		 leftTarget = InterfaceMode.ONLINE;
		 rightState = InterfaceMode.ONLINE;
		 rightTarget = InterfaceMode.ONLINE;
		 gridPanel = new ToggleButtonHost(this);
		 nodeLabel = new JLabel(busIcon);
		 // The west icon comes from the combo-box model and the east icon from the default value;
		 // each appears in one row and in its own side panel.
		 westIcon = model.getComboBoxModel().getIcon();
		 eastIcon = model.getDefaultValue().getIcon();
		 eastText = new JTextArea(model.getText() + "\nEast");
		 westText = new JTextArea(model.describe() + "\nWest");

		 setLayout(new ColumnLayout());

		 ToggleablePanel infoPanel = new ToggleablePanel();
		 eastText.setFont(smallFont);
		 westText.setFont(smallFont);
		 eastText.setEditable(false);
		 eastText.setOpaque(false);
		 westText.setEditable(false);
		 westText.setOpaque(false);

		 gridPanel.setLayout(new ColumnLayout());
		 gridPanel.setEnabled(true);
		 // Each condition or action object is given this panel. cond1 and cond2 are Wrappers.wrap
		 // versions of activeChecker and adapter, and several rows share these same instances.
		 RingNodeLoadedCondition adapter = new RingNodeLoadedCondition(this);
		 ActiveStateChecker activeChecker = new ActiveStateChecker(this);
		 Condition cond1 = Wrappers.wrap(activeChecker);
		 ReverseAction reverse = new ReverseAction(this);
		 Condition cond2 = Wrappers.wrap(adapter);
		 StateCheck2 stateCheck = new StateCheck2(this);

		 //--------------------------------------------------------
		 // Create RowList for group operations
		 rowList = new ArrayList();
		 // Rows 1 and 4 pair the cross icon with a side icon, rows 2 and 3 show the lock icon,
		 // rows 5 and 6 pair short path with a loopback, and rows 7 and 8 show long path. Rows 1,
		 // 6 and 7 depend on activeChecker or its wrapper, and rows 4, 5 and 8 on adapter or its
		 // wrapper.
		 ColumnPanel row1 = new ColumnPanel(10);
		 row1.addItem(new IconLabelHolder(crossIcon, cond1));
		 row1.addItem(new IconLabelHolder(eastIcon, Condition.DEFAULT));
		 rowList.add(row1);

		 ColumnPanel row2 = new ColumnPanel(10);
		 row2.addItem(new IconLabelHolder(defaultIcon, reverse));
		 rowList.add(row2);

		 ColumnPanel row3 = new ColumnPanel(10);
		 row3.addItem(new IconLabelHolder(defaultIcon, stateCheck));
		 rowList.add(row3);

		 ColumnPanel row4 = new ColumnPanel(10);
		 row4.addItem(new IconLabelHolder(crossIcon, cond2));
		 row4.addItem(new IconLabelHolder(westIcon, Condition.DEFAULT));
		 rowList.add(row4);

		 ColumnPanel row5 = new ColumnPanel();
		 row5.addItem(new IconLabelHolder(shortPathIcon, adapter));
		 row5.addItem(new IconLabelHolder(westLoopIcon, cond2));
		 // The East group takes stateCheck and adapter over rows 5, 4 and 3, and the West group
		 // takes reverse and activeChecker over rows 6, 1 and 2. Rows 7 and 8 belong to no group
		 // and are refreshed only through rowList.
		 eastGroup = new StatusTooltipUpdater("East", stateCheck, adapter);
		 eastGroup.addComponent(row5);
		 eastGroup.addComponent(row4);
		 eastGroup.addComponent(row3);
		 rowList.add(row5);

		 ColumnPanel row6 = new ColumnPanel(13);
		 row6.addItem(new IconLabelHolder(shortPathIcon, activeChecker));
		 row6.addItem(new IconLabelHolder(eastLoopIcon, cond1));
		 westGroup = new StatusTooltipUpdater("West", reverse, activeChecker);
		 westGroup.addComponent(row6);
		 westGroup.addComponent(row1);
		 westGroup.addComponent(row2);
		 rowList.add(row6);

		 ColumnPanel row7 = new ColumnPanel();
		 row7.addItem(new IconLabelHolder(longPathIcon, activeChecker));
		 rowList.add(row7);

		 ColumnPanel row8 = new ColumnPanel();
		 row8.addItem(new IconLabelHolder(longPathIcon, adapter));
		 rowList.add(row8);

		 //--------------------------------------------------------
		 // Build GridPanel
		 gridPanel.setBorder(BorderFactory.createCompoundBorder(
	    		 				 BorderFactory.createLineBorder(Color.black, 2),
	    		 				 padding));

         // The centre label is black; the side panels get gray copies from the same helper.
         JLabel label = createNodeLabel(Color.BLACK);
		 // By first argument, the grid groups the NODE label, westText, row1 and row2 at 1, row6
		 // and a spacer at 2, nodeLabel at 3, row5 at 4, and eastText, row4 and row3 at 5. The
		 // second argument orders items within each group, and the NODE label's -1 is lower than
		 // any other.
		 gridPanel.add(label,
	    			 new LayoutParams(1,
	    					 		  -1,
	    					 		   5,  1,
	    					 		   0.0, 0.0, 18, 0,
	    							   new Insets(0,0,12,0), 0, 0));

		 gridPanel.add(westText,
		    			 new LayoutParams(1,
		    					 		  0,
		    					 		  2,  1,
		    					 		  0.0, 0.0, 16, 0,
		    							  new Insets(0,0,0,0), 0, 0));

		 gridPanel.add(row1,
	    			 	new LayoutParams(1,
	    			 				  1,
	    			 				  1,  1,
	    			 				  0.0, 0.0, 17, 0,
	    							  new Insets(0,0,0,0), 0, 0));

		 gridPanel.add(row2,
    			 	new LayoutParams(1,
    			 				  2,
    			 				  1,  1,
    			 				  0.0, 0.0, 18, 0,
    							  new Insets(0,0,0,0), 0, 0));

		 gridPanel.add(row6,
	    			 	new LayoutParams(2,
	    			 				  1,
	    			 				  1,  1,
	    			 				  0.0, 0.0, 17, 0,
	    							  new Insets(0,0,0,0), 0, 0));

		 gridPanel.add(new SpacerPanel(),
	    			 new LayoutParams(2,
	    					 		   0,
	    					 		   1,  1,
	    					 		   0.0, 0.0, 17, 0,
	    							   new Insets(0,0,0,0), 0, 48));

		 gridPanel.add(nodeLabel,
	    			 new LayoutParams(3,
	    					 		  0,
	    					 		  1,  3,
	    					 		  0.0, 0.0, 17, 0,
	    							  new Insets(0,0,0,0), 0, 0));


		 gridPanel.add(row5,
	    			 	new LayoutParams(4,
	    			 				  1,
	    			 				  1,  1,
	    			 				  0.0, 0.0, 17, 0,
	    							  new Insets(0,0,0,0), 0, 0));

		 gridPanel.add(eastText,
		    			 new LayoutParams(5,
		    					 		  0,
		    					 		  2,  1,
		    					 		  0.0, 0.0, 14, 0,
		    							  new Insets(0,0,0,0), 0, 0));

		 gridPanel.add(row4,
    			 	new LayoutParams(5,
    			 				  1,
    			 				  1,  1,
    			 				  0.0, 0.0, 17, 0,
    							  new Insets(0,0,0,0), 0, 0));

		 gridPanel.add(row3,
    			 	new LayoutParams(5,
    			 				  2,
    			 				  1,  1,
    			 				  0.0, 0.0, 18, 0,
    							  new Insets(0,0,0,0), 0, 0));


		 // The east panel is built as the non-left side, so it is titled East and its border is
		 // open on its left edge.
		 JPanel eastPanel = createSidePanel(eastIcon, false);
		 JPanel westPanel = createSidePanel(westIcon, true);

		 infoPanel.setLayout(new ColumnLayout());

		 // In infoPanel the first argument is 1 for the spacer and east panel, then runs from 2 to
		 // 5 for row7, the grid, row8 and the west panel, so the two long-path rows sit on either
		 // side of the grid.
		 infoPanel.add(new SpacerPanel(),
					   new LayoutParams(1,
					   0,
					   1, 1,
					   0.0, 0.0, 17, 1,
					   new Insets(12,0,0,0), 0, 0));

		 infoPanel.add(eastPanel,
					   new LayoutParams(1,
					   1,
					   1, 1,
					   0.0, 0.0, 13, 3,
					   new Insets(0,12,0,0), 0, 0));

		 infoPanel.add(row7,
					   new LayoutParams(2,
					   				  1,
					   				  1,  1,
					   				  0.0, 0.0, 17, 3,
					   				  new Insets(0,0,0,0), 0, 0));

		 infoPanel.add(gridPanel,
		    			 new LayoutParams(3,
		    					 	1,
		    					 	1, 1,
		    					 	0.0, 0.0, 17, 3,
		    					 	new Insets(0,0,0,0), 0, 0));

		 infoPanel.add(row8,
					   new LayoutParams(4,
					   				  1,
					   				  1,  1,
					   				  0.0, 0.0, 17, 3,
					   				  new Insets(0,0,0,0), 0, 0));

		 infoPanel.add(westPanel,
		    				 new LayoutParams(5,
		    					 		  1,
		    					 		  1, 1,
		    					 		  0.0, 0.0, 17, 3,
		    					 		  new Insets(0,0,0,0), 0, 0));

		 // Gray line outside, with empty space inside it of 0 at the top, 18 on the left, 12 at
		 // the bottom and 30 on the right.
		 infoPanel.setBorder(BorderFactory.createCompoundBorder(
									 BorderFactory.createLineBorder(Color.GRAY),
									 BorderFactory.createEmptyBorder(0, 18, 12, 30)));

		 // The outer panel takes infoPanel, the direction key and a spacer; only that spacer gets
		 // the 1.0, 1.0 arguments.
		 add(infoPanel,
	    		 new LayoutParams(1, 1,
	    				 		  1, 1,
								  0.0, 0.0, 18, 0,
								  new Insets(0,60,0,60), 0, 0));

		ImageIcon icon = Icons.ringDirectionKeyIcon.loadIcon(this, false);
		JLabel key = new JLabel(icon);

		 add(key,
	    		 new LayoutParams(2, 1,
	    				 		  1, 1,
								  0.0, 0.0, 18, 0,
								  new Insets(32,0,0,0), 0, 0));

		 add(new SpacerPanel(),
	    		 new LayoutParams(3, 1,
	    				 		  1, 1,
								  1.0, 1.0, 13, 1,
								  new Insets(0,0,0,0), 0, 0));
	}

	/**
	 * Both timer arguments must be non-null, and a non-zero timer's state must be an
	 * InterfaceMode, or the cast throws ClassCastException.
	 */
	public final void updateStates(InterfaceMode localMode, ControlTimerState localTimer,
				InterfaceMode remoteMode, ControlTimerState remoteTimer)
	{
		 leftState = localMode;
		 rightState = remoteMode;

	     // A zero timer makes the target OFF_AUTO, so a localMode of OFF_AUTO then makes isLoaded
	     // false. A non-zero timer holding ONLINE makes that same mode give true.
	     leftTarget = localTimer.isZero() ? InterfaceMode.OFF_AUTO
	    		 						  : (InterfaceMode) localTimer.getState();
	     rightTarget = remoteTimer.isZero() ? InterfaceMode.OFF_AUTO
	    		 							: (InterfaceMode) remoteTimer.getState();

		 // The four fields are written before the rows refresh, so any row condition that reads
		 // this panel during updateAll sees the new values; the tooltips are updated after the
		 // rows.
		 for (int i = 0; i < rowList.size(); i++) {
			 ColumnPanel row = (ColumnPanel) rowList.get(i);
			 row.updateAll();
		 }
		 eastGroup.updateTooltip();
		 westGroup.updateTooltip();
	}

	/**
	 * Builds one side's box: a gray NODE label, the disabled side title and icon, and spacers, all
	 * at first argument 0.
	 */
	private JPanel createSidePanel(Icon icon, boolean isLeftSide) {
		final String title = isLeftSide ? "West" : "East";
		JLabel titleLabel = new JLabel(title);
		titleLabel.setFont(smallFont);
		titleLabel.setEnabled(false);

		JLabel iconLabel = new JLabel(icon);
		iconLabel.setEnabled(false);

		ToggleablePanel infoPanel = new ToggleablePanel();
		infoPanel.setLayout(new ColumnLayout());
		infoPanel.exclude(titleLabel);
		infoPanel.exclude(iconLabel);

		infoPanel.add(createNodeLabel(Color.GRAY),
					  new LayoutParams(0,
					  				  1,
					  				  1, 1,
					  				  0.0, 0.0, 18, 0,
					  				  new Insets(0,0,12,0), 0, 0));


		infoPanel.add(new SpacerPanel(),
				  new LayoutParams(0,
		  				  1,
		  				  1, 1,
		  				  0.0, 0.0, 18, 0,
		  				  new Insets(0,0,0,0), 0, 48));

		infoPanel.add(titleLabel,
					  new LayoutParams(0,
					  					1,
					  				    1, 1,
					  				    0.0, 0.0, 15, 0,
					  				    new Insets(0,0,0,0), 0, 0));

		infoPanel.add(iconLabel,
					  new LayoutParams(0,
							  			2,
							  		    1, 1,
							  		    0.0, 0.0, 10, 1,
							  		    new Insets(0,0,0,0), 0, 0));

		infoPanel.add(new SpacerPanel(),
				  new LayoutParams(0,
			  			2,
			  		    1, 1,
			  		    0.0, 0.0, 18, 0,
			  		    new Insets(0,0,0,0), 0, 32));

		infoPanel.add(new SpacerPanel(),
				  new LayoutParams(0,
		  			10,
		  		    1, 1,
		  		    0.0, 1.0, 18, 0,
		  		    new Insets(0,0,0,0), 0, 0));

		// Matte widths run top, left, bottom, right: West gets 2, 2, 2, 0 and East gets 2, 0, 2,
		// 2, which leaves the right edge open for West and the left edge open for East.
		infoPanel.setBorder(BorderFactory.createCompoundBorder(
							 BorderFactory.createMatteBorder(2, isLeftSide ? 2 : 0, 2, isLeftSide ? 0 : 2, Color.gray),
							 padding));
		return infoPanel;
	}

	/**
	 * Returns a new label on each call because a Swing component can have only one parent, and the
	 * centre and both side panels each add one.
	 */
	private static JLabel createNodeLabel(Color color) {
		JLabel label = new JLabel("NODE");
		label.setFont(titleFont);
		label.setEnabled(false);
		label.setForeground(color);
		return label;
	}

	// Online always matches; off-auto matches only when the expected mode is online.
	private static boolean isStateMatch(InterfaceMode expected, InterfaceMode actual) {
		// Further cases: a target of OFF_AUTO with a mode of OFF_AUTO gives false, and any mode
		// other than ONLINE or OFF_AUTO gives false whatever the target.
		if (actual == InterfaceMode.OFF_AUTO) {
	    	if (expected == InterfaceMode.ONLINE) {
	    		return true;
	    	}
	    } else if (actual == InterfaceMode.ONLINE) {
	    	return true;
	    }
		return false;
	}

	// the east side (local) is online: its mode, or off-auto while locked online
	static boolean isLoaded(RingNodePanel panel) {
		// Static and package-level, so objects handed this panel can query it; it reads the local
		// fields set by updateStates.
		return isStateMatch(panel.leftTarget, panel.leftState);
	}

	// the west side (remote) is online: its mode, or off-auto while locked online
	static boolean isActive(RingNodePanel panel) {
		return isStateMatch(panel.rightTarget, panel.rightState);
	}
}
