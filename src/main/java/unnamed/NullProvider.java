package unnamed;

/**
 * NullProvider.java
 *                                            
 */
public final class NullProvider implements Provider, Value {
}
