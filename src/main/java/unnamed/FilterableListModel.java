/*
 * Serves as both list model and selection model for a searchable list. applyFilter turns the
 * filter words into a regular expression, keeps the matching items in the filtered list, reselects
 * the previous selection where it survives and notifies each list listener. Selection changes go
 * through selectIndex, which ignores out-of-range positions, and ensureValidSelection, which pulls
 * the lead index back into range.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

final class FilterableListModel extends DefaultListSelectionModel implements 
	ListModel
{
	private final PrioritizedMultiMap listeners = new PrioritizedMultiMap();
	final List filtered = new ArrayList();
	private final Collection items;
	
	public FilterableListModel(Collection items)
	{
		this.items = items;
	}
	
	public int getSize()
	{
		return filtered.size();
	}

	public Object getElementAt(int index)
	{
		return filtered.get(index);
	}

	public void addListDataListener(ListDataListener l)
	{
		// Every listener goes in under the same key, 0.
		listeners.add(0, l);
	}

	public void removeListDataListener(ListDataListener l)
	{
		listeners.remove2(l);
	}

	public void applyFilter(String filter)
	{
		final String filter2 = filter == null ? "" : filter.toLowerCase();
		// Stays 0 unless the previous selection survives the filter, so otherwise the first match
		// is selected.
		int position = 0;
		final Object lastSelected = getSelectedItem();
		// Each space-separated word is appended followed by .*, so "Net Port" becomes
		// .*net.*port.*, which matches text containing net with port somewhere after it. The words
		// are not quoted, so regex characters in them take effect.
		StringBuffer pattern = new StringBuffer(".*");
		for (StringTokenizer tokenizer = 
			new StringTokenizer(filter2, " ", false); tokenizer.hasMoreTokens();
			pattern.append(tokenizer.nextToken()).append(".*"));		
		final Pattern compiled;
		try
		{
			compiled = Pattern.compile(pattern.toString());
		}
		catch (PatternSyntaxException x)
		{
			// An invalid expression leaves the filtered list and the selection untouched.
			return;
		}
		filtered.clear();
		for (Iterator it = items.iterator(); it.hasNext(); )
		{
			Object next = it.next();	
			String text;
			if ((text = next.toString()) != null)
			{
				if (compiled.matcher(text.toLowerCase()).matches())
				{
					filtered.add(next);
					if (next.equals(lastSelected))
					{
						position = filtered.size() - 1;				
					}
				}
			}						
		}
		selectIndex(position);
		ensureValidSelection();
		listeners.forEach(new ListContentsNotifier(this));
	}
	
	private void selectIndex(final int position)
	{
		if (position >= 0 && position < getSize())
		{
			setSelectionInterval(position, position);
		}
		else
		{
			return;
		}
	}

	/**
	 * A lead index of -1, or one past the end, makes the get throw, so null is returned.
	 */
	public Object getSelectedItem()
	{
		Object currentlySelected = null;
		int position = getLeadSelectionIndex();
		try
		{
		    currentlySelected = filtered.get(position);
		}
		catch (IndexOutOfBoundsException x)
		{
		}
		return currentlySelected;
	}

	public void setSelectedItem(Object value)
	{
		int index = 0;
		for (Iterator it = filtered.iterator(); it.hasNext(); ++index)
		{
			if (value.equals(it.next())) 
			{
				selectIndex(index);
				break;
			}
		}
		ensureValidSelection();
	}
	
	/**
	 * Clamps the lead index: 7 on a 5-item list becomes 4, and -1 on a non-empty list becomes 0.
	 */
	private void ensureValidSelection()
	{
		int position = getLeadSelectionIndex();
		if (getSize() <= 0)
		{
			selectIndex(-1);
		}
		else if (position > getSize() - 1)
		{
			selectIndex(getSize() - 1);
		}
		else if (position < 0)
		{
			selectIndex(0);
		}		
	}	 

	public void moveSelection(final int delta)
	{
		// A move past either end is ignored by selectIndex, which leaves the selection in place.
		int position = getLeadSelectionIndex() + delta;
		selectIndex(position);
	}	
}
