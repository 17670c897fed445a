/*
 * Callers choose between passing a raw int level or a width and value pair.
 */
package unnamed;

/**
 * Receiver for a level, either as it is or scaled by width.
 */
public interface LevelSink {
  void setLevel(int i);
  void setLevelScaled(int width, float value);
}
