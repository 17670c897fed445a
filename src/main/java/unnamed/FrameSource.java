/*
 * Frame cursor: step forward, jump to a page and frame number, read the current frame.
 */
package unnamed;

public abstract interface FrameSource {
   public void advance();

   public void seek(int pageNumber, int frameNumber);

   public Frame current();
}
