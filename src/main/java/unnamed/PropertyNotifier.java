package unnamed;

/**
 * A node that names itself and hands on its children, as {@link TreeHtmlFormatter} shows them.
 */
public interface PropertyNotifier {

	/**
	 * Gets the node's label, or null.
	 */
	public String getLabel();

	/**
	 * Gets the node's children, or null for a leaf.
	 */
	public Object[] getChildren();
}
