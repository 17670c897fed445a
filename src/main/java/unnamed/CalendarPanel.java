/*
 * Shows a date and time picker over one shared Calendar: month and year combo boxes and a day
 * table choose the date, a time spinner sets the time of day, and a TimeZonePanel sets the zone.
 * updateCalendar is the central refresh. It detaches every listener, rebuilds the table model, the
 * lists, the selection and the time editor from the Calendar, then reattaches the listeners, so
 * its own updates do not reach the handlers. Static helpers that take the panel write a year,
 * month, zone or spinner change back into the Calendar, clamping the day first. A java.util.Timer
 * is tied to the enclosing window through a WindowAdapter that is moved whenever the ancestor
 * window changes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public final class CalendarPanel extends JPanel {
	/**
	 * The Calendar being edited. The static helpers change it in place, and getCalendar hands out
	 * this same object.
	 */
	Calendar calendar;
	final JComboBox monthBox;
	final JComboBox yearBox;
	final JTable dayTable;
	private CalendarDaySelectionListener selectionHandler;
	private ActionListener monthListener;
	private ActionListener yearListener;
	private ItemListener zoneListener;
	private ChangeListener timeChangeListener;
	CalendarTableModel tableModel;
	final JSpinner timeSpinner;
	private final JSpinner.DateEditor timeEditor;
	/**
	 * Cancelled by applySpinnerTime and whenever the panel leaves a window. A cancelled
	 * java.util.Timer cannot schedule further tasks.
	 */
	Timer timer;
	private WindowAdapter windowListener;
	private Window window;
	PollTimerTask rangeHelper;
	final TimeZonePanel timePanel;

	public CalendarPanel(Frame owner) {
		super(new BorderLayout());
		this.monthBox = new JComboBox();
		this.yearBox = new JComboBox();
		this.dayTable = new JTable();
		// Registered on both the row and the column selection models, because a move to another
		// cell can change either one alone.
		this.selectionHandler = new CalendarDaySelectionListener(this);
		this.timeSpinner = new JSpinner(new SpinnerDateModel());
		// Kept as a field so updateCalendar can reinstall its formatter and then restore the caret
		// in its text field.
		this.timeEditor = new JSpinner.DateEditor(this.timeSpinner);
		this.timePanel = new TimeZonePanel(owner);
		CalendarPanel self = this;
		self.yearListener = new YearChangeListener(self);
		self.monthListener = new MonthActionListener(self);
		self.zoneListener = new CalendarZoneListener(self);
		self.timeChangeListener = new CalendarTimeChangeListener(self);
		self.rangeHelper = new PollTimerTask(self);
		self.yearBox.setName("year");
		self.monthBox.setName("month");
		// these two panels are filled here, but the boxes and the table are re-added to calPanel below
		JPanel tablePanel = new JPanel(new BorderLayout(6, 6));
		JPanel yearSel = new JPanel(new GridLayout(1, 2, 6, 6));
		self.dayTable.setShowGrid(false);
		self.dayTable.setName("day");
		self.dayTable.setDefaultRenderer(
				Integer.class,
				new CenteredCellRenderer(self, self.dayTable
						.getDefaultRenderer(Integer.class)));
		self.dayTable.setColumnSelectionAllowed(true);
		self.dayTable.setRowSelectionAllowed(true);
		self.dayTable.getTableHeader().setReorderingAllowed(false);
		self.dayTable.getTableHeader().setResizingAllowed(false);
		self.dayTable.getTableHeader().setVisible(true);
		// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so only one day cell can be selected at a
		// time.
		self.dayTable.setSelectionMode(0);
		yearSel.add(self.monthBox, "Center");
		yearSel.add(self.yearBox, "East");
		tablePanel.add(self.dayTable, "Center");
		tablePanel.add(yearSel, "North");
		self.timeSpinner.setName("time");
		self.monthBox.setFont(UiTheme.getUserTextFont());
		self.yearBox.setFont(UiTheme.getUserTextFont());
		self.dayTable.setPreferredSize(new Dimension(300, 100));
		self.dayTable.getTableHeader().setPreferredSize(new Dimension(300, 20));
		JPanel calPanel = new JPanel(new ColumnLayout());
		calPanel.add(self.monthBox,
				new GridBagHelper(0, 0).span(1, 1)
						.insets(new Insets(0, 0, 0, 6)).fill().build());
		calPanel.add(self.yearBox,
				new GridBagHelper(1, 0).span(1, 1)
						.insets(new Insets(0, 48, 0, 0)).fill().build());
		// The table is not inside a JScrollPane, which would show the header automatically, so the
		// header is placed as its own cell above the table.
		calPanel.add(self.dayTable.getTableHeader(),
				new GridBagHelper(0, 1).span(2, 1)
						.insets(new Insets(12, 0, 0, 0)).fill().build());
		calPanel.add(self.dayTable,
				new GridBagHelper(0, 2).span(2, 1)
						.insets(new Insets(0, 0, 0, 0)).fill().build());
		calPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(Messages
						.getText("COMMON_DATE")),
				BorderFactory.createEmptyBorder(6, 6, 6, 6)));
		self.timeSpinner.setPreferredSize(new Dimension(100, 22));
		self.timeSpinner.setFont(UiTheme.getUserTextFont());
		JPanel timePanelContainer = new JPanel(new ColumnLayout());
		timePanelContainer.add(self.timePanel, new GridBagHelper(2, 0).build());
		timePanelContainer.add(self.timeSpinner,
				new GridBagHelper(1, 0).anchorWest().build());
		timePanelContainer.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(Messages.getText("COMMON_TIME")),
				BorderFactory.createEmptyBorder(6, 12, 12, 24)));
		self.setLayout(new ColumnLayout());
		self.add(calPanel, new GridBagHelper(0, 0).fill().build());
		self.add(timePanelContainer,
				new GridBagHelper(0, 1).span(1, 1)
						.insets(new Insets(24, 0, 0, 0)).fill().build());
		// The growing spacer placed past the other cells takes up leftover space, so the two
		// bordered groups keep their preferred sizes.
		self.add(new SpacerPanel(), new GridBagHelper(9, 9).grow().build());
		// At this point calendar is still null, so this first call takes the full branch: it fills
		// the year list, builds the months and selects the day.
		self.updateCalendar(Calendar.getInstance());
		self.timer = new Timer();
		// updateWindowListener compares against this recorded value, so the call below acts only
		// if the ancestor has changed since this line.
		self.window = SwingUtilities.getWindowAncestor(self);
		self.windowListener = new TimerWindowListener(self);
		self.updateWindowListener();
		self.addAncestorListener(new AncestorHandler(self));
	}

	/**
	 * Copies one field, for example HOUR_OF_DAY 14 from src into dest. The other fields of dest
	 * keep their values.
	 */
	static void copyField(Calendar dest, Calendar src, int field) {
		dest.set(field, src.get(field));
	}

	/**
	 * Works on a clone, so later edits made by the panel do not change the caller's Calendar, and
	 * the caller's later edits do not change the panel.
	 */
	public final void setCalendar(Calendar value) {
		Calendar c = (Calendar) value.clone();
		this.updateCalendar(c);
	}

	/**
	 * A null argument sets the field to null and skips everything else.
	 */
	final void updateCalendar(Calendar newCal) {
		Calendar oldCal = this.calendar;
		this.calendar = newCal;
		if (newCal != null) {
			CalendarPanel self = this;
			// The listeners are removed first so that the setSelectedItem, setModel and setValue
			// calls below do not feed back into the handlers while the view is half rebuilt.
			this.dayTable
					.getSelectionModel()
					.removeListSelectionListener(this.selectionHandler);
			self.dayTable
					.getColumnModel()
					.getSelectionModel()
					.removeListSelectionListener(this.selectionHandler);
			self.monthBox.removeActionListener(this.monthListener);
			self.yearBox.removeActionListener(this.yearListener);
			self.timeSpinner.removeChangeListener(this.timeChangeListener);
			self.timePanel.removeZoneListener(this.zoneListener);
			// A new model is built on every call, but only refreshDays installs it in the table.
			// The helpers also use this field afterwards.
			this.tableModel = new CalendarTableModel(this.calendar, this.getLocale());
			// The date views are rebuilt only on the first call or when the date changes. For
			// example, 10 Mar 14:00 to 10 Mar 15:30 skips the rebuild, while 10 Mar to 11 Mar runs
			// it.
			if (oldCal == null || newCal.get(Calendar.DAY_OF_YEAR) != oldCal.get(Calendar.DAY_OF_YEAR)
					|| oldCal.get(Calendar.YEAR) != newCal.get(Calendar.YEAR)) {
				self = this;
				int selectedYear = this.calendar.get(Calendar.YEAR);
				// The list is filled only once, with the years 1970 through 2100 (131 entries).
				// Later calls only move the selection.
				if (self.yearBox.getItemCount() == 0) {
					for (int j = 1970; j <= 2100; ++j) {
						self.yearBox.addItem(Integer.valueOf(j));
					}
				}
				self.yearBox.setSelectedItem(Integer.valueOf(selectedYear));
				this.updateMonths(newCal);
				this.refreshDays();
			}

			self = this;
			// The caret and the selection are saved before the formatter and the editor are
			// reinstalled, because reinstalling resets the text; they are restored after
			// setEditor.
			JFormattedTextField textField = self.timeEditor.getTextField();
			int caret = textField.getCaretPosition();
			int selStart = textField.getSelectionStart();
			int selEnd = textField.getSelectionEnd();
			Locale loc = self.getLocale();
			TimeZone tz = self.calendar.getTimeZone();
			// Styles 3, 2, 1 and 0 are SHORT, MEDIUM, LONG and FULL in the panel locale. Two fixed
			// 24-hour patterns follow, and a separate HH:mm:ss format and the Calendar's zone are
			// passed alongside.
			FallbackDateFormat fallbackFormat = new FallbackDateFormat(
					new DateFormat[] {
							DateFormat.getTimeInstance(3, loc),
							DateFormat.getTimeInstance(2, loc),
							DateFormat.getTimeInstance(1, loc),
							DateFormat.getTimeInstance(0, loc),
							new SimpleDateFormat("HH:mm:ss"),
							new SimpleDateFormat("HH:mm")
					},
					new SimpleDateFormat("HH:mm:ss"),
					tz
			);
			self.timeEditor.getTextField().setFormatterFactory(
					new DefaultFormatterFactory(new DateFormatter(fallbackFormat)));
			// The spinner holds an instant, so the editor format is given the Calendar's zone
			// below. That makes the spinner show the Calendar's wall-clock time rather than the
			// time in the default zone.
			self.timeSpinner.setValue(self.calendar.getTime());
			self.timeSpinner.setLocale(self.getLocale());
			self.timeEditor.setLocale(self.getLocale());
			self.timeSpinner.setEditor(self.timeEditor);
			self.timeEditor.getFormat().setTimeZone(self.calendar.getTimeZone());

			// setCaretPosition throws IllegalArgumentException when the saved position lies past
			// the end of the new text. Any failure here is swallowed, and the caret stays wherever
			// the reinstall left it.
			try {
				textField.setCaretPosition(caret);
				if (selStart != selEnd) {
					textField.setSelectionStart(selStart);
					textField.setSelectionEnd(selEnd);
				}
			} catch (Throwable t) {
				;
			}

			// Runs while zoneListener is detached, so showing the new Calendar's zone does not
			// notify that listener.
			self.timePanel.setCalendar(newCal);
			self = this;
			this.dayTable
					.getSelectionModel()
					.addListSelectionListener(this.selectionHandler);
			self.dayTable
					.getColumnModel()
					.getSelectionModel()
					.addListSelectionListener(this.selectionHandler);
			self.monthBox.addActionListener(self.monthListener);
			self.yearBox.addActionListener(self.yearListener);
			self.timeSpinner.addChangeListener(self.timeChangeListener);
			self.timeEditor.getTextField().addKeyListener(new CancelOnKeyAdapter(self));
			self.timePanel.addZoneListener(self.zoneListener);
		}
	}

	/**
	 * The clone's day is set to 1 before each month is set, so a 31 January date does not roll
	 * past February when formatting the February name. The list covers the actual MONTH range, so
	 * combo index 0 is the minimum month.
	 */
	private void updateMonths(Calendar month) {
		int min = this.calendar.getActualMinimum(Calendar.MONTH);
		int max = this.calendar.getActualMaximum(Calendar.MONTH);
		Calendar temp = (Calendar) this.calendar.clone();
		temp.set(Calendar.DAY_OF_MONTH, 1);
		Vector monthList = new Vector();
		SimpleDateFormat m = new SimpleDateFormat("MMMM", this.getLocale());

		for (int val = min; val <= max; ++val) {
			temp.set(Calendar.MONTH, val);
			monthList.add(m.format(temp.getTime()));
		}

		DefaultComboBoxModel model = new DefaultComboBoxModel(monthList);
		// Selects the entry whose formatted name equals the name of the month argument.
		model.setSelectedItem(m.format(month.getTime()));
		this.monthBox.setModel(model);
	}

	/**
	 * Installs the current model, then selects the first cell whose value equals the Calendar's
	 * day of month. If no cell matches, the selection is left as it was.
	 */
	final void refreshDays() {
		this.dayTable.setModel(this.tableModel);
		int day = this.calendar.get(Calendar.DAY_OF_MONTH);

		for (int r = 0; r < this.dayTable.getRowCount(); ++r) {
			for (int c = 0; c < this.dayTable.getColumnCount(); ++c) {
				Object cell = this.dayTable.getValueAt(r, c);
				if (cell != null && (new Integer(day)).equals(cell)) {
					// The row and column changes are marked as adjusting, and clearing the flag
					// afterwards sends the listeners a final event for the combined change.
					this.dayTable.getSelectionModel().setValueIsAdjusting(true);
					this.dayTable.getColumnModel().getSelectionModel()
							.setValueIsAdjusting(true);
					this.dayTable.changeSelection(r, c, false,
							false);
					this.dayTable.getSelectionModel().setValueIsAdjusting(false);
					this.dayTable.getColumnModel().getSelectionModel()
							.setValueIsAdjusting(false);
					return;
				}
			}
		}

	}

	/**
	 * Runs only when the ancestor window has changed. It cancels the timer and detaches the
	 * listener from the old window, then attaches to the new one.
	 */
	final void updateWindowListener() {
		Window newOwner = SwingUtilities.getWindowAncestor(this);
		if (newOwner != this.window) {
			if (this.window != null) {
				this.timer.cancel();
				this.window.removeWindowListener(this.windowListener);
			}

			if (newOwner != null) {
				if (newOwner.isVisible()) {
					// windowOpened is called directly, with a null event, because a window that is
					// already visible will not send its opened event again.
					this.windowListener.windowOpened(null);
				}

				newOwner.addWindowListener(this.windowListener);
			}

			this.window = newOwner;
		}

	}

	public final Calendar getCalendar() {
		return this.calendar;
	}

	// year box changed: clamp month and day to the selected year, then redraw the days
	static void applySelectedYear(CalendarPanel panel) {
		// Clamping happens before the year is set. For example, 29 Feb 2024 with 2023 chosen: the
		// probe is 1 Feb 2023, its maximum day 28 is less than 29, so the day becomes 28 and the
		// result is 28 Feb 2023 rather than a rollover into March.
		Integer selectedYear = (Integer) panel.yearBox.getSelectedItem();
		Calendar probe = (Calendar) panel.calendar.clone();
		// The probe starts on day 1, so setting the year cannot roll its month over.
		probe.set(Calendar.DAY_OF_MONTH, 1);
		probe.set(Calendar.YEAR, selectedYear.intValue());
		if (probe.getActualMaximum(Calendar.MONTH) < panel.calendar.get(Calendar.MONTH)) {
			panel.calendar.set(Calendar.MONTH, probe.getActualMaximum(Calendar.MONTH));
		}
		if (probe.getActualMaximum(Calendar.DAY_OF_MONTH) < panel.calendar.get(Calendar.DAY_OF_MONTH)) {
			panel.calendar.set(Calendar.DAY_OF_MONTH, probe.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		panel.calendar.set(Calendar.YEAR, selectedYear.intValue());
		panel.tableModel.refreshRowCount();
		panel.rangeHelper.cancelFirstRun(false);
		panel.refreshDays();
	}

	// month box changed: clamp the day to the selected month, then redraw the days
	static void applySelectedMonth(CalendarPanel panel) {
		Calendar probe = (Calendar) panel.calendar.clone();
		// The combo index is used directly as the MONTH value. For example, 31 Mar with April
		// (index 3) chosen: the probe 1 Apr has a maximum of 30, so the result is 30 Apr.
		int selectedMonth = panel.monthBox.getSelectedIndex();
		probe.set(Calendar.DAY_OF_MONTH, 1);
		probe.set(Calendar.MONTH, selectedMonth);
		if (probe.getActualMaximum(Calendar.DAY_OF_MONTH) < panel.calendar.get(Calendar.DAY_OF_MONTH)) {
			panel.calendar.set(Calendar.DAY_OF_MONTH, probe.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		panel.calendar.set(Calendar.MONTH, selectedMonth);
		panel.tableModel.refreshRowCount();
		panel.refreshDays();
		panel.rangeHelper.cancelFirstRun(false);
	}

	static void applySelectedZone(CalendarPanel panel) {
		// This goes through setCalendar, so the field is replaced by a converted clone and the
		// whole view refreshes. Any object returned earlier by getCalendar is no longer the one
		// being edited.
		panel.setCalendar(TimeZonePanel.convertToZone(panel.timePanel.getSelectedZone(), panel.calendar));
	}

	// takes the time of day from the spinner
	static void applySpinnerTime(CalendarPanel panel) {
		// The clone keeps the panel's zone, so the spinner's Date is read as hour, minute, second
		// and millisecond in that zone. Only those four fields are copied; the date stays as the
		// day table set it.
		Calendar time = (Calendar) panel.calendar.clone();
		time.setTime((Date) panel.timeSpinner.getValue());
		copyField(panel.calendar, time, Calendar.HOUR_OF_DAY);
		copyField(panel.calendar, time, Calendar.MINUTE);
		copyField(panel.calendar, time, Calendar.SECOND);
		copyField(panel.calendar, time, Calendar.MILLISECOND);
		panel.timer.cancel();
	}

	/**
	 * Returns the Integer in the selected cell, or 0 when that cell holds null.
	 */
	static int getSelectedDay(CalendarPanel panel) {
		int selectedRow = panel.dayTable.getSelectedRow();
		int selectedColumn = panel.dayTable.getSelectedColumn();
		Object cell = panel.dayTable.getValueAt(selectedRow, selectedColumn);
		if (cell != null) {
			return (Integer) cell;
		}
		return 0;
	}

	/**
	 * Delegates to copyField, with the panel argument not used.
	 */
	static void copyCalendarField(CalendarPanel panel, Calendar dest, Calendar src, int field) {
		copyField(dest, src, field);
	}
}
