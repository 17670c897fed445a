package wmt.common.app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A set of zero or more incremental upgrade chunks.
 */
public final class ChunkSet {
	/**
	 * Kept sorted, so iteration, equality, toString and path search all follow the natural order
	 * of DiffVersion; adding a chunk equal to one already present leaves the set unchanged.
	 */
	private SortedSet chunks;

	public ChunkSet() {
		chunks = new TreeSet();
	}

	/**
	 * Creates a <code>ChunkSet</code> from an array of filenames. Entries that
	 * do not need an update are ignored.
	 *
	 * @param filenames filenames representing individual chunks
	 */
	public ChunkSet(final String[] filenames) {
		chunks = new TreeSet();
		// A null array throws NullPointerException; an empty array yields an empty set.
		for (int i = 0; i < filenames.length; i++) {
			DiffVersion c = new DiffVersion(filenames[i]);
			if (c.needsUpdate()) {
				chunks.add(c);
			}
		}
	}

	/**
	 * Creates a <code>ChunkSet</code> from an XML DOM element whose child
	 * elements describe the chunks. Entries that do not need an update are
	 * ignored.
	 *
	 * @param element an XML DOM element
	 */
	public ChunkSet(final Element element) {
		chunks = new TreeSet();
		// A null element yields an empty set rather than failing.
		if (element != null) {
			String targetIP = element.getAttribute("ip");

			List v = new ArrayList();
			NodeList nl = element.getChildNodes();
			// Only element children are kept, so text and comment nodes between chunk entries are
			// skipped.
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = (Node) nl.item(i);
				if (n instanceof Element) {
					v.add(n);
				}
			}

			loadElements(v);
		}
	}

	/**
	 * Combines the update chunks of both <code>ChunkSet</code> objects.
	 *
	 * @param s1 a <code>ChunkSet</code>
	 * @param s2 another <code>ChunkSet</code>
	 */
	public ChunkSet(final ChunkSet s1, final ChunkSet s2) {
		// Cloning s1 first leaves both arguments unmodified; the result shares no set with either.
		final ChunkSet temp = (ChunkSet) s1.clone();
		temp.chunks.addAll(s2.chunks);
		chunks = temp.chunks;
	}

	private void loadElements(final List v) {
		for (int i = 0; i < v.size(); i++) {
			Element E = (Element) v.get(i);
			DiffVersion c = new DiffVersion(
			    E.getAttribute("from"),
			    E.getAttribute("to"),
			    E.getAttribute("size"),
			    E.getAttribute("crc")
			);
			addChunk(c);
		}
	}

	/**
	 * Every insertion goes through this filter, so a chunk that does not need an update never
	 * enters any set.
	 */
	private void addChunk(final Object o) {
		if (o != null
		    && o instanceof DiffVersion) {
			DiffVersion c = (DiffVersion) o;
			if (c.needsUpdate()) {
				chunks.add(c);
			}
		}
	}

	public final String toString() {
		final StringBuffer buffer = new StringBuffer();
		for (Iterator iter = iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (buffer.length() > 0) {
				buffer.append(",");
			}
			buffer.append(element);
		}
		return buffer.toString();
	}

	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof ChunkSet)) {
			return false;
		}

		ChunkSet s2 = (ChunkSet) o;
		if (s2.chunks.size() != chunks.size()) {
			return false;
		}
		Iterator it1 = iterator();
		Iterator it2 = s2.iterator();
		while (it1.hasNext()) {
			// Both sets are sorted and the same size, so comparing pairwise in order is enough to
			// decide equality.
			if (!it1.next().equals(it2.next())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns a list of all possible chunk paths between two {@link Version}s.
	 * The returned list may be empty, but is never null.
	 *
	 * @param from the starting {@link Version}
	 * @param to the ending {@link Version}
	 *
	 * @return a list of <code>ChunkSet</code> paths
	 */
	public final List findPaths(final Version from, final Version to) {
		List list = new ArrayList();
		search(new ChunkSet(), from, to, list);
		return list;
	}

	private void search(
	    ChunkSet combination,
	    final Version from,
	    final Version to,
	    final List list) {

		// Stops any branch that has moved past the target, which bounds the recursion as long as
		// each chunk leads to a newer version.
		if (from.isNewerThan(to)) {
			return;
		}

		// A path that reaches the target is recorded, but the search continues from it, so paths
		// that go on and come back to an equal version are also found.
		if (from.equals(to)) {
			list.add(combination);
		}

		ChunkSet fan = new ChunkSet();
		Version fromVersion = from;
		for (Iterator it = chunks.iterator(); it.hasNext();) {
			DiffVersion c = (DiffVersion) it.next();
			// Collects every chunk that starts at the current version; each one is tried as a
			// separate branch.
			if (c.isFrom(fromVersion)) {
				fan.addChunk(c);
			}
		}

		ChunkSet search_fan = fan;
		Version search_to = to;
		for (Iterator it = search_fan.iterator(); it.hasNext();) {
			DiffVersion c = (DiffVersion) it.next();
			// Each branch works on its own copy, so sibling branches never see each other's
			// chunks.
			ChunkSet tempCombination = (ChunkSet) combination.clone();
			tempCombination.addChunk(c);
			Version c_tgt = c.getTargetVersion();
			search(tempCombination, c_tgt, search_to, list);
		}
	}

	public final Iterator iterator() {
		return chunks.iterator();
	}

	public final Object clone() {
		ChunkSet s = new ChunkSet();
		for (Iterator it = chunks.iterator(); it.hasNext();) {
			s.addChunk(it.next());
		}
		return s;
	}

	/**
	 * Adds up {@link DiffVersion#getRevision()} over the chunks in this set
	 * that aren't in ChunkSet s.
	 *
	 * @param s a <code>ChunkSet</code> object
	 *
	 * @return the sum over the chunks not in s
	 */
	public final int sizeExcluding(final ChunkSet s) {
		// Example: chunks with revisions 3, 5 and 7, where the 5 is also in s, give 10.
		int size = 0;
		ChunkSet set = difference(s);
		for (Iterator d = set.chunks.iterator(); d.hasNext();) {
			DiffVersion c = (DiffVersion) d.next();
			size += c.getRevision();
		}

		return size;
	}

	public final ChunkSet difference(final ChunkSet s) {
		ChunkSet difference = new ChunkSet();
		Iterator it = chunks.iterator();
		while (it.hasNext()) {
			DiffVersion c = (DiffVersion) it.next();
			// Membership uses the sorted set's ordering, not equals.
			if (!s.chunks.contains(c)) {
				difference.addChunk(c);
			}
		}
		return difference;
	}

	public final int totalSize() {
		int size = 0;
		Iterator it = chunks.iterator();
		while (it.hasNext()) {
			DiffVersion d = (DiffVersion) it.next();
			size += d.getRevision();
		}
		return size;
	}

	public final String[] toStrings() {
		String[] result = new String[chunks.size()];
		int ii = 0;
		Iterator it = chunks.iterator();
		while (it.hasNext()) {
			DiffVersion chunk = (DiffVersion) it.next();
			result[ii++] = chunk.getFileName();
		}
		return result;
	}

	/**
	 * Returns the {@link Version} reached by walking the chunks of this set in
	 * order, moving to a chunk's target version whenever that version is a
	 * patch of the current one. If no chunk applies, the starting version is
	 * returned.
	 *
	 * @param start the starting {@link Version}
	 *
	 * @return the resulting {@link Version}
	 */
	public final Version resolve(final Version start) {
		Version starting_version = start;
		for (Iterator p = iterator(); p.hasNext();) {
			DiffVersion c = (DiffVersion) p.next();
			Version target_version = c.getTargetVersion();
			// Chunks are visited once in sorted order, so a chunk that only applies after a later
			// one has moved the version is skipped.
			if (target_version.isPatchOf(starting_version)) {
				starting_version = target_version;
			}
		}
		return starting_version;
	}
}
