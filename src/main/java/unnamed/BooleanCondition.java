/*
 * Declares one method, isTrue, that implementers answer with a boolean.
 */
package unnamed;

public interface BooleanCondition
{
    boolean isTrue();
}
