/*
 * Hook implementation whose body is empty.
 */
package unnamed;

public final class EmptyHook implements Hook {
	
}
