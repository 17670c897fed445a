package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 包含1周间隔的数据
 */
public final class WeekStep implements Interval {
	/** 星期内天的格式  */
	private static final DateFormat DAY_FORMAT = new SimpleDateFormat("EEE d");

	/** interval对象  */
	private Interval next;

	/**
	 * 构造函数
	 * @param next interval对象
	 */
	public WeekStep(Interval next) {
		this.next = next;
	}

	/**
	 * 这是否是一个星期的开始时间
	 * @param thisCal 当前时间
	 * @return 是则返回true，否则为false
	 */
	public final boolean contains(Calendar thisCal) {
		// Only Sunday at exactly 00:00 counts. Seconds are not checked, so 00:00:30 still counts.
		if (thisCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY &&
		thisCal.get(Calendar.HOUR_OF_DAY) == 0 && thisCal.get(Calendar.MINUTE) == 0){
			return true;
		}
		return false;
	}

	/* 
	 * @see unnamed.Interval#getLength()
	 */
	public final long getLength() {
		// One week in milliseconds: 7 × 24 × 3600 × 1000 = 604800000.
		return 604800000L;
	}

	/* 
	 * @see unnamed.Interval#getParent()
	 */
	public final Interval getParent() {
		return next;
	}

	/**
	 * @return Interval 获取前面的间隔，与getNext相同
	 */
	public final Interval getSecondary() {
		// Returns the same object as getParent.
		return next;
	}

	/* 
	 * 格式化标签
	 * @see unnamed.Interval#getLabel(java.util.Calendar)
	 */
	public final String getLabel(Calendar thisCal) {
		// DAY_FORMAT is a shared SimpleDateFormat, which is not thread-safe for concurrent use.
		return DateFormatter2.formatCalendar(DAY_FORMAT, thisCal);
	}

	/* 浅蓝紫色 @see unnamed.Interval#getColor() */
	public final Color getColor() {
		return new Color(0xC0C0FF);
	}
}
