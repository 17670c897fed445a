/*
 * One no-argument callback method that implementers run when notified.
 */
package unnamed;

public interface Callback2 {
    public void getItems2();
}
