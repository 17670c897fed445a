package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import unnamed.Preconditions;

/**
 * Named phase whose members report their status back to the owning
 * sequencer.
 */
final class PhaseGroup implements StatusListener {
	private CommitSequencer owner;
	private final List members;
  private final ListenerQueue counter;
  private final String name;

  public PhaseGroup(CommitSequencer controller, String s) {
		members = new ArrayList();
		owner = controller;
    counter = new ListenerQueue();
		name = s;
  }

  /**
   * Add an item to the group if not already a member.
   */
  public final void addMember(PhaseListener m) {
		// Duplicates are ignored, so each member is counted once.
		Preconditions.checkNotNull(m);
		if (members.contains(m)) {
			return;
		}
		members.add(m);
    counter.add(m);
  }

  /**
   * Return true if empty, indicating no members.
   */
  public final boolean isEmpty() {
		return members.isEmpty();
  }

  /**
   * Add a listener to the counter.
   */
  public final void addCallback(TrackerEventListener logicalcomponentsmodelcommitlistener) {
    counter.addListener(logicalcomponentsmodelcommitlistener);
  }

  /**
   * Register with all members and start their recovery.
   */
  public final void startAll() {
		for (Iterator i = members.iterator(); i.hasNext();) {
			PhaseListener w = (PhaseListener) i.next();
			w.addMember(this);
			w.startRecovery();
		}
  }

  /**
   * Detach all.
   */
  public final void detachAll() {
		PhaseListener w;
		ListIterator i = members.listIterator();
		while (i.hasNext()) {
			w = (PhaseListener) i.next();
			w.removeMember(this);
		}
  }

  /**
   * Return the counter's count.
   */
  public final int getCount() {
    return counter.getCount();
  }

  /**
   * Release the counter.
   */
  public final void release() {
		counter.commit();
  }

  /**
   * Ask all to refresh.
   */
  public final void refreshAll() {
		PhaseListener w;
		ListIterator i = members.listIterator();
		while (i.hasNext()) {
			w = (PhaseListener) i.next();
			w.refresh();
		}
  }

  /**
   * Clear the counter, then detach and cancel all members.
   */
  public final void resetAll() {
    counter.clear();
		detachAll();
		PhaseListener w;
		ListIterator i = members.listIterator();
		while (i.hasNext()) {
			w = (PhaseListener) i.next();
			w.cancel();
		}
  }

  /**
   * Stop all members.
   */
  public final void stopAll() {
		PhaseListener w;
		// Every member is stopped before the counter is discarded.
		for (Iterator i = members.iterator(); i.hasNext(); (w = (PhaseListener) i.next()).onStop());
    counter.discard();
  }

  /**
   * Translate a status message.
   */
  public final void onStatus(StatusEvent connectionevent) {
    // Code 0 marks a member done, and only the last one finishes the group. Code 1 steps the owner
    // back, 2 reports a failure with names, 3 a restart.
    switch (connectionevent.getCode()) {
      default:
        break;

      case 0:
        counter.retract(connectionevent.getSource());
        if (counter.isSynced()) {
          detachAll();
					CommitSequencer.phaseCompleted(owner, this);
        }
        break;

      case 1:
        counter.fireClear();
				CommitSequencer.modelsCancelled(owner);
        break;

			case 2:
        counter.fireStrings(connectionevent.getNames());
				CommitSequencer.phaseFailed(owner);
        break;

			case 3:
        counter.retract(connectionevent.getSource());
				CommitSequencer.phaseAborted(owner);
        break;
		}
  }

  public final String toString() {
    return (new StringBuffer()).append("Phase[\"").append(name).append("\"]").toString();
  }
}
