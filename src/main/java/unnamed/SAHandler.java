/*
 * Callback receiving one IntInterval per handle call.
 */
package unnamed;

public interface SAHandler
{
    void handle(IntInterval mi);
}
