package unnamed;

/**
 * Receiver for a level, either as it is or scaled by width.
 */
public interface ValueSink2 {
  void setLevel(int i);
  void setLevelScaled(int width, float value);
}
