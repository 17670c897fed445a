package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * List selection dialog for choosing 1 item from a list.
 */
public final class ListSelectDialog extends HelpDialog implements ActionListener {
	/**
	 * Selection result.
	 */
	private Object selection = null;

	/**
	 * Panel for holding list of items.
	 */
	private JPanel listPanel = new JPanel();

	/**
	 * Layout manager for listPanel private variable.
	 */
	private ColumnLayout listLayout = new ColumnLayout();

	/**
	 * Button to select highlighted item from list.
	 */
	private JButton selectButton = new JButton();

	/**
	 * Scroller that contains list.
	 */
	private JScrollPane listScroll = new JScrollPane();

	/**
	 * List of items to select from.
	 */
	private JList list = new JList();

	/**
	 * Cancel selecting from list.
	 */
	private JButton cancelButton = new JButton();

	/**
	 * Panel for holding select/cancel buttons.
	 */
	private JPanel buttonPanel = new JPanel();

	/**
	 * Layout manager for buttonPanel private variable.
	 */
	private FlowLayout buttonLayout = new FlowLayout();

	/**
	 * Creates a new dialog.
	 */
	public ListSelectDialog(final Frame owner, final String title) {
		// The dialog is modal, so showing it blocks the caller until it closes; getSelection is
		// read afterwards.
		super(owner, title, true);

		setSize(300, 380);
		setLocationRelativeTo(owner);

		listPanel.setLayout(listLayout);

		selectButton.setMnemonic('S');
		selectButton.setText("Select");
		selectButton.addActionListener(this);
		selectButton.setName("SelectButton");

		listPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		cancelButton.setMnemonic('N');
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(this);
		cancelButton.setName("CancelButton");

		buttonPanel.setLayout(buttonLayout);
		buttonLayout.setAlignment(FlowLayout.RIGHT);

		list.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setName("list");
		list.addMouseListener(new DoubleClickAdapter(this));

		// Enter triggers Select, so pressing it with no item highlighted leaves the dialog open.
		getRootPane().setDefaultButton(selectButton);

		this.getContentPane().add(listPanel, BorderLayout.CENTER);
		// The list spans two rows above the button panel; the 17 pixel bottom inset separates it
		// from the buttons.
		listPanel.add(listScroll, new GridConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		        GridBagConstraints.BOTH, new Insets(0, 0, 17, 0), 0, 0));
		listPanel.add(buttonPanel, new GridConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
		        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(selectButton, null);
		buttonPanel.add(cancelButton, null);
		listScroll.getViewport().add(list, null);
	}

	/**
	 * Sets list of items to select from. The items are always sorted; the
	 * flag is not used.
	 */
	public final void setItems(final Object[] items, boolean sort) {

		// Items are copied so sorting never reorders the caller's array; a null array throws here.
		ArrayList temp = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			temp.add(i, items[i]);
		}

		List sortedItems = Collections.synchronizedList(temp);

		// Items must be mutually comparable, otherwise sorting throws ClassCastException.
		Collections.sort(sortedItems);

		list.setListData(sortedItems.toArray());
	}

	/**
	 * Returns selected item.
	 */
	public final Object getSelection() {
		return selection;
	}

	/**
	 * Sets selected item.
	 */
	public final void setSelection(final Object value) {
		// A value not in the list clears the selection instead of adding it.
		list.setSelectedValue(value, true);
	}

	/**
	 * Overrides Window.show() to do some initialization before showing.
	 */
	public final void show() {
		// Scrolls a preselected item into view before the dialog blocks in super.show().
		if (list.getSelectedIndex() != -1) {
			list.ensureIndexIsVisible(list.getSelectedIndex());
			repaint();
		}
		super.show();
	}

	/**
	 * Handles events.
	 */
	public final void actionPerformed(final ActionEvent e) {
		if (e.getSource() == selectButton) {
			accept();
			return;
		}

		if (e.getSource() == cancelButton) {
			// Cancel clears any earlier result so getSelection returns null.
			selection = null;
			onCancel();
		}
	}

	/**
	 * Accepts the selection.
	 */
	final void accept() {

		// With nothing selected the result is null and the dialog stays open.
		selection = list.getSelectedValue();

		if (selection != null) {
			setVisible(false);
		}
	}
}
