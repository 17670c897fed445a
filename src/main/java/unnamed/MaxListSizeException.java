/*
 * An unchecked exception whose message reports the given size, for example "Maximum list size:
 * 50".
 */
package unnamed;

public final class MaxListSizeException extends RuntimeException {

    public MaxListSizeException(int maxListSize) {
        super((new StringBuffer()).append("Maximum list size: ").append(maxListSize).toString());
    }
}
