/*
 * Keeps two zoomable fields, which share one indexed owner, in step with an optional change sink
 * and an optional status sink. Listeners put on the fields' markers and on the sinks send events
 * back into applyValue and propagateValue. applyValue clamps an interval to the owner's held span
 * and pushes it to the left field, the status sink and the right field's start marker.
 * propagateValue pushes it to both end markers and always notifies the change sink. Construction
 * and reset both finish by sending an empty interval through both paths.
 */
package unnamed;

public final class FieldPairBinder 
{
	private final ZoomablePanel leftField, rightField;
	private final ReportTabPanel changeSink;
	private final TimeRangeStepPanel statusSink;
	private final IndexedSource range;

	public FieldPairBinder(ZoomablePanel leftField, ZoomablePanel rightField, ReportTabPanel changeSink, 
			TimeRangeStepPanel statusSink)
	{
		// Assertions run only when enabled. Without them a null field fails later, with
		// NullPointerException at its first use.
		assert leftField != null && rightField != null;

		this.leftField = leftField;
		this.rightField = rightField;
		this.changeSink = changeSink;
		this.statusSink = statusSink;

		// Both fields must share one owner: range is taken from the right field alone, and
		// clampValue also reads the right field's owner.
		assert rightField.getOwner() == leftField.getOwner();

		this.range = rightField.getOwner();
		this.leftField.addKeyListener(new ArrowKeyMover(this.leftField));
		this.rightField.addKeyListener(new ArrowKeyMover(this.rightField));
		this.rightField.getStartMarker().addListener(new CommandForwarder(this));
		this.rightField.getEndMarker().addListener(new DelegatingHandler(this));
		this.leftField.addActiveListener(new FieldPairActiveListener(this));
		this.leftField.getEndMarker().addListener(new DelegatingSink(this));

		if (this.statusSink != null)
		{
			this.statusSink.addListener(new FieldPairApplyHandler(this));
		}

		if (this.changeSink != null)
		{
			this.changeSink.applyFilter(new FieldPairPropagateHandler(this));
		}

		// Starting from an empty selection gives both sinks their fallback interval at once, just
		// as reset does.
		applyValue(IntInterval.EMPTY);
		propagateValue(IntInterval.EMPTY);
	}

	final void propagateValue(IntInterval sa)
	{
		sa = clampValue(sa);
		rightField.getEndMarker().setRange(sa);
		leftField.getEndMarker().setRange(sa);
		notifyChangeSink(sa);
	}

	/**
	 * The change sink is notified from here only while the left end marker holds no selection.
	 * While it does, that selection wins in notifyChangeSink.
	 */
	final void applyValue(IntInterval sa)
	{
		sa = clampValue(sa);
		leftField.applyRange(sa);

		if (statusSink != null)
		{
			// An empty interval shows the whole held span instead. For example, firstHeldIndex 3
			// and size 10 give the interval from 3 to 10. When the two are equal the source holds
			// nothing and EMPTY is shown.
			if (sa.isNonEmpty())
			{
				statusSink.setSelection(sa);
			}
			else
				if (range.firstHeldIndex() == range.size())
				{
					statusSink.setSelection(IntInterval.EMPTY);
				}
				else
				{
					statusSink.setSelection(new IntInterval(range.firstHeldIndex(), range.size()));
				}
		}

		rightField.getStartMarker().setRange(sa);

		if (!leftField.getEndMarker().getRange().isNonEmpty())
		{
			notifyChangeSink(sa);
		}
	}

	/**
	 * Clips the interval to the bounds firstHeldIndex and size of the shared owner, read fresh on
	 * every call.
	 */
	private IntInterval clampValue(IntInterval sa)
	{
		return sa.clip(rightField.getOwner().firstHeldIndex(), rightField.getOwner().size());
	}

	private void notifyChangeSink(IntInterval sa)
	{
		if (changeSink == null)
		{
			return;
		}

		// Order of preference is the given interval, then the left field's selection, then the
		// interval from capacity to size, or EMPTY when the two are equal (a source with no items).
		if (sa.isNonEmpty())
		{
			changeSink.update(sa);
		}
		else if (leftField.getEndMarker().getRange().isNonEmpty())
		{
			changeSink.update(leftField.getEndMarker().getRange());
		}
		else
		{
			changeSink.update(range.firstHeldIndex() == range.size() ? IntInterval.EMPTY
					: new IntInterval(range.firstHeldIndex(), range.size()));
		}
	}

	public final ZoomablePanel getLeftField()
	{
		return leftField;
	}

	public final ZoomablePanel getRightField()
	{
		return rightField;
	}

	public final ReportTabPanel getChangeSink()
	{
		return changeSink;
	}

	public final TimeRangeStepPanel getStatusSink()
	{
		return statusSink;
	}

	/**
	 * propagateValue runs last: it clears both end markers and then notifies, so the change sink
	 * ends on the fallback interval.
	 */
	public final void reset()
	{
		applyValue(IntInterval.EMPTY);
		propagateValue(IntInterval.EMPTY);
	}

}
