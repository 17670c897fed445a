/*
 * Serializable holder of index and count fields and four 50-slot buffers, two int and two double.
 */
package unnamed;

import java.io.Serializable;

final class SampleBuffer implements Serializable {
  int startIndex;
  int endIndex;
  int count;
  int limit;
  int[] intBufferA = new int[50];
  int[] intBufferB = new int[50];
  double[] doubleBufferA = new double[50];
  double[] doubleBufferB = new double[50];
}
