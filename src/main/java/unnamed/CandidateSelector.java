/*
 * Maps a ByteKey to the highest AlarmSeverity among the candidate events whose bit 0 is set in the
 * key's byte at the candidate's index. The search starts from CLEARED, so a key with no such bits
 * yields CLEARED.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class CandidateSelector implements Transformer2
{
	private List candidates;
	
	CandidateSelector(RingPanel aRingPanel, List aList)
	{
		super();
		candidates = aList;
	}
	
	public final Object apply(Object anObject)
	{
		byte[] bytes = ((ByteKey)anObject).getBytes();
		wmt.common.framework.AlarmSeverity highest = wmt.common.framework.AlarmSeverity.CLEARED;
		Iterator iterator = candidates.iterator();
		
		while (iterator.hasNext())
		{
			wmt.common.framework.EventDescriptor candidate = (wmt.common.framework.EventDescriptor)iterator.next();
			
			// A key with fewer bytes than a candidate's index needs throws
			// ArrayIndexOutOfBoundsException.
			if (((bytes[candidate.getIndex()] & 0x1) != 0) && (candidate.getHandler().isHigherThan(highest)))
			{
				highest = candidate.getHandler();
			}
		}
		
		return highest;
	}
}
