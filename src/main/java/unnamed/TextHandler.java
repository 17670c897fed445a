/*
 * A status source that also accepts text through handle.
 */
package unnamed;

public interface TextHandler
   extends StatusSource
{
   void handle(String text);
}
