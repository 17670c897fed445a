/*
 * Single-method callback that receives a NamedStringsEvent through onEvent.
 */
package unnamed;

public interface EventListener2 {
    void onEvent( NamedStringsEvent event );
}
