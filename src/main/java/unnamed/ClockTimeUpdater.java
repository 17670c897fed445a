/*
 * Runnable that advances a clock display by real elapsed time. It adds the wall-clock milliseconds
 * since the owning task's lastTime to the spinner's Date. It then runs the hour, minute, second
 * and millisecond fields through CalendarPanel.copyCalendarField with the two calendar copies and
 * passes oldCal to owner.updateCalendar. lastTime is rewritten last, so each run measures from the
 * previous one.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

final class ClockTimeUpdater implements Runnable {
	private PollTimerTask task;

	ClockTimeUpdater(PollTimerTask aOwner) {
		this.task = aOwner;
	}

	public final void run() {
		Date time = (Date) task.owner.timeSpinner.getValue();
		long now = System.currentTimeMillis();

		final Calendar newCal = (Calendar) task.owner.calendar.clone();
		final Calendar oldCal = (Calendar) task.owner.calendar.clone();

		long crt = time.getTime();
		crt += now;
		crt -= task.lastTime;
		time.setTime(crt);
		newCal.setTime(time);

		CalendarPanel.copyCalendarField(task.owner, oldCal, newCal, Calendar.HOUR_OF_DAY);
		CalendarPanel.copyCalendarField(task.owner, oldCal, newCal, Calendar.MINUTE);
		CalendarPanel.copyCalendarField(task.owner, oldCal, newCal, Calendar.SECOND);
		CalendarPanel.copyCalendarField(task.owner, oldCal, newCal, Calendar.MILLISECOND);

		// Only on the first run, and only when the advanced time falls on a different day of
		// month, oldCal moves forward one day.
		if (task.firstRun && newCal.get(Calendar.DAY_OF_MONTH) != task.owner.calendar.get(Calendar.DAY_OF_MONTH)) {
			oldCal.add(Calendar.DAY_OF_MONTH, 1);
		}
		task.owner.updateCalendar(oldCal);
		task.lastTime = now;
	}
}
