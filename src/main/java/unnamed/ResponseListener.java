/*
 * Stores the status from the event's nextTransaction, then wakes all threads waiting on the shared
 * lock so they can read it with getResult.
 */
package unnamed;

final class ResponseListener implements ConfigListener {

  private final Object lock;
  private ConfigStatus result;

  public ResponseListener(Object lock) {
  	this.lock = lock;
  }

  public final void handleEvent(IndexedEvent event) {
  	this.result = event.nextTransaction();
  	synchronized (this.lock) {
  		this.lock.notifyAll();
  	}
  }

  public final ConfigStatus getResult() {
  	return this.result;
  }
}
