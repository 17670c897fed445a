/*
 * Text area whose document is a LimitedLengthDocument and whose edits reach listeners through a
 * debounced notifier. Key presses start the notifier, execute forces a recalculation, and setText
 * clears the dirty flag. Tab moves the focus instead of typing a tab.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public final class LimitedTextArea extends JTextArea
	implements Callback
{
	/**
	 * A negative value, -1 by default, switches off truncation in setMaxLength.
	 */
	protected int maxLength = -1;
	DebouncedNotifier listeners = new DebouncedNotifier();
	private int caretPosition;

	public LimitedTextArea()
	{
		super();
		addFocusListener(new FocusRefresher(this));
		addKeyListener(new TextAreaKeyForwarder(this));
		setTabSize(0);
	}

	public final void setMaxLength(int maxLength1)
	{
		this.maxLength = maxLength1;
		int length;
		// Lowering the limit cuts the existing text: a limit of 5 turns abcdefg into abcde.
		if (maxLength >= 0 && (length = getText().length()) > maxLength)
		{
			//Truncate the text
			setText(getText().substring(0, this.maxLength));
		}
	}

	// Restores the caret position after replacing the text.
	public final void setText(String text1)
	{
		caretPosition = getCaret().getDot();
		super.setText(text1);
		getCaret().setDot(caretPosition);
		// clean the dirty flag.
		listeners.setDirty(false);
	}
	
	public final synchronized void addListener(ValueListener4 listener)
	{
		listeners.addListener(listener, this);
	}
	
	/**
	 * Removes a listener.
	 */
	public final synchronized void removeListener(
		ValueListener4 listener)
	{
		listeners.removeListener(listener);
		
	}
	
	public final void fireChanged()
	{
		listeners.start();		
	}
	
	/**
	 * Commits the pending edit: the listeners hear of it.
	 */
	public final void execute()
	{
		listeners.recalculate();
	}
	
	public final void paste()
	{
		// Paste does nothing when the area is not editable.
		if (isEditable())
		{
			super.paste();
		}
	}

	protected final Document createDefaultModel()
	{
		// JTextArea obtains its document through this method, so the area is backed by a
		// LimitedLengthDocument tied to it.
		return new LimitedLengthDocument(this);
	}

	void resetDirty()
	{
		listeners.setDirty(false);
	}

	void notifyListeners()
	{
		listeners.start();
	}

	// Tab (without Ctrl) moves the focus instead of inserting a tab character.
	void handleKey(KeyEvent e)
	{
		if (e.getKeyCode() == 9 && !e.isControlDown())
		{
			if (e.isShiftDown())
			{
				FocusManager.getCurrentManager().focusPreviousComponent(this);
			}
			else
			{
				FocusManager.getCurrentManager().focusNextComponent(this);
			}
			e.consume();
			return;
		}
		// Any other key starts the notifier.
		listeners.start();
	}

	/**
	 * Static forwarders to the package-level handlers.
	 */
	static void resetDirtyOf(LimitedTextArea area)
	{
		area.resetDirty();
	}

	static void notifyListenersOf(LimitedTextArea area)
	{
		area.notifyListeners();
	}

	static void handleKeyOf(LimitedTextArea area, KeyEvent e)
	{
		area.handleKey(e);
	}
}
