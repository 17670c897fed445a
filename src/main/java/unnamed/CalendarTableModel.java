/*
 * Presents one month of the held Calendar as a read-only grid with a row per week and a column per
 * weekday. Each cell gives the day of month, or null for cells outside the month. The Calendar is
 * kept by reference, and the code clones it before setting any field, so the shared instance is
 * never altered here. getRowCount caches the week count on first use, so after the calendar moves
 * to another month refreshRowCount must be called to update that cache and notify listeners.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public final class CalendarTableModel implements TableModel {
	private List listeners = new ArrayList();
	private Locale locale;
	private Calendar calendar;
	private int rowCount = 0;

	public CalendarTableModel(Calendar calendar, Locale locale) {
		this.calendar = calendar;
		this.locale = locale;
	}

	public int getRowCount() {
		if (rowCount == 0) {
			rowCount = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
		}

		return rowCount;
	}

	public int getColumnCount() {
		return calendar.getActualMaximum(Calendar.DAY_OF_WEEK);
	}

	private int getMaxWeeks() {
		return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
	}

	public String getColumnName(int columnIndex) {
		// Setting the weekday to the first day of the week and adding columnIndex makes column 0
		// the locale's first weekday; the "E" pattern gives its short name.
		Calendar cal = (Calendar) calendar.clone();
		cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
		cal.add(Calendar.DAY_OF_WEEK, columnIndex);

		SimpleDateFormat format = new SimpleDateFormat("E", locale);

		return format.format(cal.getTime());
	}

	private static Class integerType;

	/**
	 * The component type of an Integer array is Integer, cached in a static field shared by all
	 * instances.
	 */
	public Class getColumnClass(int columnIndex) {
		Class r = integerType;

		if (r == null) {
			Integer[] typeCast = new Integer[0];
			r = typeCast.getClass().getComponentType();
			integerType = r;
		}

		return r;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Calendar actualCal = (Calendar) calendar.clone();
		actualCal.set(Calendar.DAY_OF_MONTH, 1);

		// With seven columns, Sunday as the first day and the first of the month on a Wednesday
		// (4), row 0 column 3 gives 0+3-3+0+1-7 = -6. The last cell of row 0 gives -3, so the loop
		// below adds 7 once to both and the cell shows 1.
		int value = computeDayOffset(rowIndex, columnIndex,
				actualCal.get(Calendar.DAY_OF_WEEK));

		// previous month days
		int firstOfWeek = computeDayOffset(0, getColumnCount() - 1,
				actualCal.get(Calendar.DAY_OF_WEEK));

		while (firstOfWeek <= 0) {
			// actually month is at its first days of week
			firstOfWeek += getColumnCount();
			value += getColumnCount();
		}

		if (value <= 0) {
			// not current month
			return null;
		}

		// next month days
		if (value > actualCal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return null;
		}

		return new Integer(value);
	}

	private int computeDayOffset(int rowIndex, int columnIndex,
			int weekOfMonth) {
		int result = (((rowIndex * getColumnCount()) + columnIndex)
				- (weekOfMonth - 1)) + (calendar.getFirstDayOfWeek() - 1)
				+ 1 - 7;

		return result;
	}

	public void setValueAt(Object aValue,
		int rowIndex, int columnIndex) {
	}

	public void addTableModelListener(TableModelListener l) {
		listeners.add(l);
	}

	public void removeTableModelListener(TableModelListener l) {
		listeners.remove(l);
	}

	// notifies the listeners that the rows or the cells have changed
	public void refreshRowCount() {
		TableModelEvent[] evts = null;

		if (getMaxWeeks() < rowCount) {
			// reduce row count
			evts = new TableModelEvent[2];
			evts[0] = new TableModelEvent(this, 0, getMaxWeeks(),
					TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE);
			evts[1] = new TableModelEvent(this, getMaxWeeks(), rowCount - 1,
					TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE);
		} else if (getMaxWeeks() > rowCount) {
			// enlarge row count
			evts = new TableModelEvent[2];
			evts[0] = new TableModelEvent(this, 0, rowCount,
					TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE);
			evts[1] = new TableModelEvent(this, rowCount, getMaxWeeks() - 1,
					TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT);
		} else {
			// raw update
			evts = new TableModelEvent[1];
			// Only one event is needed here.
			evts[0] = new TableModelEvent(this, 0, rowCount,
					TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE);
		}

		rowCount = getMaxWeeks();

		// Listeners are notified from a copy, so one that adds or removes listeners during
		// tableChanged does not disturb the loop. rowCount is already updated, so listeners read
		// the new count.
		ArrayList clones = new ArrayList(listeners);
		for (int i = 0; i < clones.size(); i++) {
			TableModelListener l = (TableModelListener) clones.get(i);

			for (int j = 0; j < evts.length; j++) {
				l.tableChanged(evts[j]);
			}
		}
	}
}
