package unnamed;

/**
 * Indexed access in which size, first held index and length are separate values.
 */
public interface IndexedSource extends ElementListener {

  Object getItem(int i);
  int size();
  int firstHeldIndex();
  int length();

}
