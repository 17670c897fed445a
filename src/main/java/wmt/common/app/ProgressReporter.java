/*
 * Maps a task's 0 to 100 progress into the range from minValue to maxValue and passes each new
 * value to the reader, together with the task's current message.
 */
package wmt.common.app;

final class ProgressReporter implements ProgressListener
{
	private RadioVersionReaderInternal reader;
	private int minValue;
	private int maxValue;
	private int lastPercent;
	private VersionUpdater task;

	ProgressReporter(RadioVersionReaderInternal reader_, int minValue_, int maxValue_,
		VersionUpdater jarUpdater)
	{
		reader = reader_;
		minValue = minValue_;
		maxValue = maxValue_;
		task = jarUpdater;
		lastPercent = Integer.MIN_VALUE;
	}

	public final void onProgress(int percent)
	{
		// With min 20, max 60 and percent 50, this gives 20 + 40*50/100 = 40; a repeat of the last
		// value is not reported.
		int percentComplete = minValue + ((maxValue - minValue) * percent) / 100;
		if (percentComplete != lastPercent)
		{
			lastPercent = percentComplete;

			RadioVersionReaderInternal.access$800( reader,
				1,
				percentComplete,
				task.getProgressMessage());
		}
	}

	public final void onMessage(String message)
	{
	}

}
