/*
 * Two coded constants, DATA with code 1 and NMS with code 2; the private constructor allows no
 * others.
 */
package unnamed;

public final class ViewMode extends CodedEnum {
    private ViewMode(String name, int code) {
        super(name, code);
    }

    public static final ViewMode DATA = new ViewMode("Data", 1);
    public static final ViewMode NMS = new ViewMode("NMS", 2);
}
