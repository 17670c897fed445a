/*
 * One query, isValid, which the implementer answers from its current contents.
 */
package unnamed;

/**
 * Settings that can tell whether what they hold may be saved to the terminal.
 */
public interface Saveable
{
    boolean isValid();
}
