/*
 * Holds a context, an array of profile keys and a depth, and turns each key into a VlanPort one
 * level deeper. Equality and hashing cover all three fields.
 */
package unnamed;

import java.util.Arrays;

/**
 * 节点的集合  
 */
final class NodeArray implements ItemProvider {
	private final int depth;
	private final ProfileKey[] items;
	private final wmt.common.framework.ContextId owner;

	/**
	 * 构造函数
	 * @param collection 集合
	 * @param nodes 节点键数组
	 * @param depth 深度
	 */
	public NodeArray(wmt.common.framework.ContextId collection, ProfileKey[] nodes, int depth) {
		this.owner = collection;
		this.items = nodes;
		this.depth = depth;
	}

	/* 
	 * @see unnamed.ItemProvider#getItems()
	 */
	public final VlanPort[] getItems() {
		final VlanPort[] result = new VlanPort[items.length];
		for (int i = 0; i < items.length; i++) {
			final ProfileKey nodeName = items[i];
			// Each child is built at depth + 1, so an array at depth 2 yields ports at depth 3;
			// every call returns a fresh array.
			result[i] = BoundInstance.ofOrderDefault(owner, nodeName, depth + 1);
		}
		return result;
	}

	/* 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public final boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || getClass() != other.getClass())
			return false;
		final NodeArray array = (NodeArray) other;
		if (this.depth != array.depth)
			return false;
		if (!this.owner.equals(array.owner))
			return false;
		if (!Arrays.equals(this.items, array.items))
			return false;
		return true;
	}

	/* 
	 * @see java.lang.Object#hashCode()
	 */
	public final int hashCode() {
		// The hash starts from depth, folds in each key in order with the multiplier 31, then adds
		// the owner. A null key or null owner throws NullPointerException here, and a null owner
		// throws in equals too.
		int result = depth;
		for (int i = 0; i < items.length; i++) {
			result = 31 * result + items[i].hashCode();
		}
		result = 31 * result + owner.hashCode();
		return result;
	}
}
