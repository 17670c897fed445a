/*
 * Builds a tree of labeled nodes, each with a context id and an ordered child list that grows
 * through addChild. Equality and hash code cover type, label and the whole child list, compared
 * recursively, so two trees are equal only if they match node for node in the same order. toString
 * renders label:type, followed by the children's strings in braces when there are any.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ContextId;

public final class ConfigNode {

	private final ContextId type;

	private final String label;

	private final List children = new ArrayList();

	public ConfigNode(ContextId id, String label) {
		this.type = id;
		this.label = label;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		ConfigNode node = (ConfigNode) obj;

		if (this.children != null ? !this.children.equals(node.children) : node.children != null) {
			return false;
		}
		if (this.type != null ? !this.type.equals(node.type) : node.type != null) {
			return false;
		}
		if (this.label != null ? !this.label.equals(node.label) : node.label != null) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		int result = this.type != null ? this.type.hashCode() : 0;
		result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
		// The hash depends on the children, so adding a child to a node already used as a hash key
		// changes its hash.
		result = 31 * result + (this.children != null ? this.children.hashCode() : 0);
		return result;
	}

	public ConfigNode[] getChildren() {
		// Returns a new array, so changing it leaves the node's child list as it was.
		return (ConfigNode[]) this.children.toArray(new ConfigNode[this.children.size()]);
	}

	public ContextId getType() {
		return this.type;
	}

	public void addChild(ConfigNode node) {
		this.children.add(node);
	}

	public String getLabel() {
		return this.label;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(this.label);
		buff.append(":");
		buff.append(this.type);
		ConfigNode[] children = this.getChildren();
		if (children.length > 0) {
			buff.append("{");
			for (int i = 0; i < children.length; i++) {
				// Recursion renders the whole subtree, e.g. a:X{b:Y{c:Z}}.
				buff.append(children[i].toString());
			}
			buff.append("}");
		}
		return buff.toString();
	}
	
}
