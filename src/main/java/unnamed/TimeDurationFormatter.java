/*
 * Turns a count of seconds into text built from year, day, hour, min and sec parts. setRemaining
 * must be called first; it passes the same total to five RateCounters, each built with a name, its
 * length in seconds and a limit. format visits them from largest to smallest and joins the chosen
 * parts with commas.
 */
package unnamed;

final class TimeDurationFormatter
{
	private final RateCounter years;
	private final RateCounter days;
	private final RateCounter hours;
	private final RateCounter minutes;
	private final RateCounter seconds;
	private static Class ownClass;
	
	static
	{
		Class aClass;
		
		if (ownClass != null)
		{
			aClass = ownClass;
		}
		else
		{
			aClass = new DateFormatter2[0].getClass().getComponentType();
			ownClass = aClass;
		}
		
		aClass.desiredAssertionStatus();
	}
	
	TimeDurationFormatter()
	{
		super();
		// Years have no limit (-1). Each other limit is how many of that unit fit in the next
		// larger one: 365 days, 24 hours, 60 minutes, 60 seconds.
		years = new RateCounter("year", 31536000L, -1L);
		days = new RateCounter("day", 86400L, 365L);
		hours = new RateCounter("hour", 3600L, 24L);
		minutes = new RateCounter("min", 60L, 60L);
		seconds = new RateCounter("sec", 1L, 60L);
	}
	
	public final void setRemaining(long aLong)
	{
		seconds.update(aLong);
		minutes.update(aLong);
		hours.update(aLong);
		days.update(aLong);
		years.update(aLong);
	}
	
	public final String format(boolean aFlag)
	{
		RateCounter[] counters = new RateCounter[]
		{
			years, days, hours, minutes, seconds
		};
		StringBuffer buffer = new StringBuffer();
		int count = 0;
		
		for (int count1 = 0; count1 < counters.length; ++count1)
		{
			RateCounter counter = counters[count1];
			RateCounter counter1 = counter;
			boolean flag = false;
			
			// With aFlag, every unit is listed except years, which appear only when active.
			// Without it, only active units are listed and at most the first two, so active days,
			// hours and minutes give just the days and hours parts.
			if (aFlag)
			{
				flag = true;
				
				if (counter1 == years)
				{
					if (!counter1.isActive())
					{
						flag = false;
					}
				}
			}
			else
			{
				if (counter1.isActive())
				{
					if (count < 2)
					{
						flag = true;
					}
				}
			}
			
			if (flag)
			{
				++count;
				
				if (buffer.length() > 0)
				{
					buffer.append(", ");
				}
				
				buffer.append(counter.describe());
			}
		}
		
		return buffer.toString();
	}
}
