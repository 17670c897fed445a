package unnamed;

import java.util.Calendar;

/**
 * 日期区间格式化成一定形式的字符串
 */
public final class TimeRangeFormatter {
	/** 用于时间转换的工具类  */
	private DateSource clock;

	/** 数据源 */
	private IndexedSource range;

	/** 计算结束时间的秒偏移 */
	private IndexedSourceFunction offset;
	
	/**
	 * 构造函数
	 * @param dateSource 用于时间转换的工具类
	 * @param dataSource 数据源
	 * @param eva 计算结束时间的秒偏移
	 */
	public TimeRangeFormatter(DateSource dateSource, IndexedSource dataSource,
		IndexedSourceFunction eva) {
		this.clock = dateSource;
		this.range = dataSource;
		this.offset = eva;
	}

	/**
	 * 格式化区间的开始时间
	 * @param itv 时间区间
	 * @return 显示的结果内容
	 */
	public final String formatStart(IntInterval itv) {
		// An empty interval shows the localized empty text. Any conversion failure shows the
		// localized unknown text.
		if (!itv.isNonEmpty()) {
			return Messages.getText("COMMON_EMPTY");
		}
		try {
			final Calendar start =
				clock.getCalendar(range, itv.getStart());
			return DateFormatter2.formatCalendar(DateFormatter2.dateTimeFormat, start);
		} catch (Exception e) {
			return Messages.getText("COMMON_UNKNOWN");
		}
	}

	/**
	 * 格式化区间的结束时间
	 * @param interval 时间区间
	 * @return 显示的结果内容
	 */
	public final String formatEnd(IntInterval interval) {
		if (!interval.isNonEmpty()) {
			return ""; //$NON-NLS-1$
		}
		try {
			// The end is exclusive, so the last included index, end - 1, is the one converted.
			final Calendar cal =
				clock.getCalendar(range, interval.getEnd() - 1);
			// The offset is in seconds and cast to int, so fractions are dropped.
			cal.add(Calendar.SECOND, (int)offset.evaluate(range, interval.getEnd() - 1));
			return DateFormatter2.formatCalendar(DateFormatter2.dateTimeFormat, cal);
		} catch (Exception e) {
			// The end-time failure text is literal, unlike the localized start-time text.
			return "??"; //$NON-NLS-1$
		}
	}
}
