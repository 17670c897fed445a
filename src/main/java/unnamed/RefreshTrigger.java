/*
 * Casts each visited object to Callback2 and calls its getItems2.
 */
package unnamed;

/**
 * 把传入的对象当作回调并触发它
 */
public final class RefreshTrigger implements ListenerVisitor {

	public final void accept(Object context) {
		((Callback2) context).getItems2();
	}
}
