/*
 * Reads the alarm-used value for an instance and passes each answer to an AlarmUsageListener.
 * onCommit sets up a fresh read and sends it. onNotice takes each reply, decodes the boolean,
 * keeps the reply's instance for the next request, and reports it to the listener. onRetry sends
 * the request again from the last instance kept.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class AlarmUsedCommand extends TerminalTransaction
{
	private DottedNumber currentValue;
	private boolean needsFirstEvent;
	private final AlarmUsageListener alarmListener;

	public AlarmUsedCommand(String text, wmt.common.framework.ExecutionHook unit, wmt.common.framework.HasRenderer provider, AlarmUsageListener listener)
	{
		super(text, unit, provider);
		currentValue = null;
		Preconditions.checkNotNull(listener);
		alarmListener = listener;
	}

	protected final void onCommit(ConfigStatus status)
	{
		setMode(2);
		needsFirstEvent = true;
		// The request starts from an instance built from one zero byte. Each notice then replaces
		// currentValue with the instance it just received.
		currentValue = new DottedNumber(new byte[] {0});
		sendRequest(status);
	}

	protected final void onRetry(ConfigStatus status)
	{
		sendRequest(status);
	}

	protected final void onNotice(Object dataobject[])
	{
		IntegerValue p = (IntegerValue) dataobject[0];
		BaseObject base = (BaseObject) dataobject[0];
		DottedNumber dataoid = base.getInstance();
		SerializableRecord basetype = dataoid.getPart(0);

		// Only an InstanceOid first part is accepted. Any other kind stops the transaction with
		// IllegalStateException.
		if (basetype instanceof InstanceOid)
		{
			InstanceOid instanceoid = (InstanceOid) basetype;
			boolean flag = false;
			try
			{
				flag = BinaryCodec.decodeTruth(p.getValue());
			}
			catch (IllegalArgumentException _ex)
			{
				// A value that decodeTruth rejects is reported through addMessage, giving the raw
				// value and the substitute "true". The alarm is then treated as used.
				addMessage("Is Alarm Used " + instanceoid.toString(), String.valueOf(p.getValue()), "true");
				flag = true;
			}
			// Storing the received instance makes the next sendRequest, such as one from onRetry,
			// ask from this instance rather than from the start.
			currentValue = dataoid;
			boolean flag1 = flag;
			int ai[] = instanceoid.getComponents();
			boolean flag2 = flag1;
			int ai1[] = ai;
			// The first notice after onCommit resets the listener before reporting, so earlier
			// results are cleared. Later notices only add to the listener.
			if (needsFirstEvent)
			{
				alarmListener.reset();
				alarmListener.setAlarmUsed(flag2, new EventOID(ai1));
				needsFirstEvent = false;
			}
			else
			{
				alarmListener.setAlarmUsed(flag2, new EventOID(ai1));
			}
		}
		else
		{
			throw new IllegalStateException("Instance is not an InstanceOid");
		}
	}

	private void sendRequest(ConfigStatus status)
	{
		status.add(new IntegerValue(getReadContext(), MibObjectRegistry.eventUsed
				, currentValue));
	}
}
