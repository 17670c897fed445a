/*
 * Base Swing panel that builds model identifiers through its subclass and reports them to a result
 * callback, and starts or stops registered listeners. onStatus rebuilds the items from createItems
 * on each call and hands them, with this panel, to the stored callback. onStart and onStop switch
 * the listeners before the subclass hooks run. Two separate flags exist: refresh and close set the
 * one read by isActive, while setActive sets the one read by isLocked and swaps the cursor.
 */
package unnamed;

import java.awt.Cursor;

import javax.swing.JPanel;

public abstract class AbstractModelPanel extends JPanel implements ScreenModelHandler, ViewCallbacks {

	private final ListenerSupport listeners = new ListenerSupport(this);
	private int mode = 0;
	private ResultCallback model;
	private ModelIdentifier[] items = new ModelIdentifier[0];

    private boolean active = false;
	private boolean locked = false;

    public final void onStatus(ResultCallback model) {
		 Preconditions.checkNotNull(model);
		 this.model = model;
		 items = createItems();
		 this.model.onResult(this, items);
	}

	protected abstract ModelIdentifier[] createItems();

	protected final void addListener(BindingRegistry registry) {
    	listeners.add(registry);
    }

    public final void onStart() {
    	 listeners.activate();
         onActivate();
    }

    public final void onStop() {
         listeners.deactivate();
         onDeactivate();
    }

    public void refresh() {
         active = true;
   }

    public void close() {
        active = false;
     }

    protected final boolean isActive() {
         return active;
    }

    public void onReset() {
   }

    public final void setActive(boolean active) {
         locked = active;
         updateCursor(active);
   }

    public String toString() {
         return getClass().getName();
    }

    public final boolean isLocked() {
         return locked;
   }

    /**
     * Passing false shows the wait cursor and true the default cursor, so setActive(false) marks
     * the panel busy.
     */
    protected void updateCursor(boolean locked) {
          if (!locked) {
               setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          }
          else {
               setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
    }

    protected void onActivate() {
   }

    protected void onDeactivate() {
   }
}
