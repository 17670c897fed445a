/*
 * Callback contract: it takes any object and answers with a boolean result.
 */
package unnamed;

public interface Consumer {
    boolean accept(Object obj);
}
