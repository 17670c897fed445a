package unnamed;

/**
 * Indexed access in which size, capacity and length are separate values.
 */
public interface IndexedSource extends ElementListener {

  Object getItem(int i);
  int size();
  int capacity();
  int length();

}
