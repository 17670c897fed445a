/*
 * Text field that can hold back programmatic text changes while locked and reports edits through a
 * DebouncedNotifier. Focus and key handlers are attached in the constructor. lockUndo sets the
 * lock, while reset, execute and onReset clear it and start the notifier, and execute also
 * recalculates it.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class ResetKeyField extends JTextField implements Callback
{
	/**
	 * Negative means no limit; setMaxLength cuts longer text, so a limit of 5 turns "abcdefg" into
	 * "abcde".
	 */
	protected int maxLength = -1;

	private boolean locked = false;
	private KeyListener keyFilter;
	boolean flagged = false;
	private boolean enabled = false;
	boolean editable = false;
	private boolean selectOnFocus = false;
	DebouncedNotifier undo = new DebouncedNotifier();
	private int caretPos;

	public ResetKeyField()
	{
		super();
		this.addFocusListener(new ResetKeyFieldFocusHandler(this));
		this.keyFilter = new KeyReleaseHandler(this);
		this.addKeyListener(this.keyFilter);
	}

	public final void setMaxLength(final int value)
	{
		this.maxLength = value;
		final int length;

		if (this.maxLength >= 0 && (length = this.getText().length()) > this.maxLength)
		{
			// The cut goes through the overridden setText, so it is subject to the lock check.
			this.setText(this.getText().substring(0, this.maxLength));
		}
	}

	public final int getMaxLength()
	{
		return this.maxLength;
	}

	public void setText(final String t)
	{
		// The new text is dropped only when the field is locked, enabled and not editable all at
		// once.
		if (!this.locked || !this.enabled || this.editable)
		{
			this.caretPos = this.getCaret().getDot();
			this.setTextRaw(t);
			this.getCaret().setDot(this.caretPos);
		}
	}

	public final void setTextRaw(final String text)
	{
		super.setText(text);
		// Unlike setTextSilently, this clears the notifier's dirty flag after writing.
		this.undo.setDirty(false);
	}

	public final void setTextSilently(final String text, final boolean allowPolling)
	{
		super.setText(text);
	}

	public final void markFlagged(final boolean value)
	{
		this.flagged = true;
	}

	public final void setSelectOnFocus(final boolean value)
	{
		this.selectOnFocus = value;
	}

	protected void processFocusEvent(final FocusEvent e)
	{
		super.processFocusEvent(e);
		// The whole text is selected when the focus arrives, so typing replaces it.
		if (this.selectOnFocus && e.getID() == FocusEvent.FOCUS_GAINED)
		{
			this.selectAll();
		}
	}

	public final void setEnabledState(final boolean state)
	{
		this.enabled = state;
	}

	public final void addTextListener(final ActionSink e)
	{
		this.undo.addListener(e, this);
	}

	public final void removeTextListener(final ActionSink e)
	{
		this.undo.removeListener(e);
	}

	public void paste()
	{
		// Uses the component's isEditable, not the editable field.
		if (this.isEditable())
		{
			super.paste();
		}
	}

	public final void reset()
	{
		this.clearLock();
	}

	/**
	 * Commits the pending edit: the lock is cleared and the listeners are told.
	 */
	public final void execute()
	{
		this.clearLock();
		this.undo.recalculate();
	}

	@Override
  protected Document createDefaultModel()
	{
		// Called from the JTextField constructor, before this class's field initializers have run.
		return new LimitedDocument(this);
	}

	protected void onReset()
	{
		this.clearLock();
	}

	protected final void lockUndo()
	{
		this.undo.setDirty(false);
		this.locked = true;
	}

	protected final void unlockUndo(final boolean value)
	{
		this.undo.setDirty(true);
	}

	private void clearLock()
	{
		this.locked = false;
		this.undo.start();
	}
}
