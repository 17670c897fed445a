/*
 * Callback whose getItems2 calls fireAll on the ListenerRegistry it was built with.
 */
package unnamed;

final class RefreshTask3 implements Callback2 {

    private ListenerRegistry task;

    RefreshTask3(SessionPanel panel, ListenerRegistry task) {
        this.task = task;
    }

    public final void getItems2() {
        task.fireAll();
    }

}
