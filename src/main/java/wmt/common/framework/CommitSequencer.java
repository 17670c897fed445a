/*
 * Runs a commit as ordered phases of listeners, moving to the next phase only when the current one
 * finishes. dispatch puts each listener that has pending edits into the write-and-commit group if
 * it is enabled, or into the write-only group if not. When the write-and-commit group has members,
 * commit also adds the two change holders, one to pre-commit and one to final-commit. The phases
 * run in the order pre-commit, write-and-commit, final-commit, write-only: advancePhase skips
 * empty groups and starts the current one, and the static phaseCompleted hook moves past it. A
 * shared progress tracker gets one task per phase, and its total is the summed member count.
 * Success, failure, cancellation and abort all end by releasing the workspace's dependants.
 */
package wmt.common.framework;

import java.util.Iterator;
import java.util.List;

import unnamed.Ipv4Address;
import unnamed.Preconditions;
import unnamed.SessionPanel;

/**
 * Iterates through a series of phases, where each phase grows a list of listeners, and only
 * advances to the next phase when all listeners have completed.
 */
public final class CommitSequencer {
  PhaseGroup writeAndCommit = new PhaseGroup(this, "ModelsWriteAndCommit");
  PhaseGroup writeOnly = new PhaseGroup(this, "ModelsWriteOnly");
  private PhaseGroup finalCommit = new PhaseGroup(this, "FinalCommit");
  private PhaseGroup preCommit = new PhaseGroup(this, "PreCommit");
  /**
   * The array order is the execution order, and currentPhase indexes into it.
   */
  PhaseGroup[] phases = {this.preCommit, this.writeAndCommit, this.finalCommit, this.writeOnly};
  private ProgressTracker listeners = new ProgressTracker();
  private Ipv4Address callbackTarget = null;
  private SessionPanel callback = null;
  Workspace host;
  private ValueHolder primaryChange;
  private ValueHolder secondaryChange;
  /**
   * Index of the running phase; it reaches phases.length once every phase has finished.
   */
  int currentPhase = 0;

  public CommitSequencer(Workspace model) {
    this.host = model;
  }

  /**
   * Listeners without pending edits are dropped and take no part in the commit.
   */
  public final void dispatch(PhaseListener observer) {
    if (observer.hasPendingEdits()) {
      if (observer.isEnabled()) {
        this.writeAndCommit.addMember(observer);
      } else {
        this.writeOnly.addMember(observer);
      }
    }
  }

  public final void dispatchAll(List observers) {
    Iterator iter = observers.iterator();
    while (iter.hasNext()) {
      dispatch((PhaseListener)iter.next());
    }
  }

  public final void setCallbacks(Ipv4Address target, SessionPanel callback) {
    Preconditions.checkNotNull(target, callback);
    this.callbackTarget = target;
    this.callback = callback;
  }

  /**
   * commit casts both holders to PhaseListener, so they must implement it whenever the
   * write-and-commit group is non-empty.
   */
  public final void setChanges(ValueHolder changes1, ValueHolder changes2) {
    Preconditions.checkNotNull(changes1, changes2);
    this.primaryChange = changes1;
    this.secondaryChange = changes2;
  }

  public final void addListener(TrackerEventListener callback) {
    Preconditions.checkNotNull(callback);
    this.listeners.addListener(callback);
  }

  public final void commit() {
    int total = 0;

    // Without enabled listeners that have edits, pre-commit and final-commit get no change
    // holders.
    if (!this.writeAndCommit.isEmpty()) {
      this.finalCommit.addMember((PhaseListener)this.primaryChange);
      this.preCommit.addMember((PhaseListener)this.secondaryChange);
    }

    // Each phase gets its own tracker task, and the total is the sum of member counts; e.g. counts
    // 1, 2, 1 and 3 give a total of 7.
    for (int i = 0; i < this.phases.length; i++) {
      this.phases[i].addCallback(this.listeners.newTask());
      total += this.phases[i].getCount();
    }

    this.listeners.setTotal(total);
    this.listeners.start();
    // Groups are released only after the tracker has started, so progress from their members has a
    // running tracker to report to.
    for (int i= 0; i < this.phases.length; i++) {
      this.phases[i].release();
    }

    // Starts the first non-empty phase; if every group is empty it finishes at once.
    advancePhase();
  }

  public final void abort() {
    for (int i = 0; i < this.phases.length; i++) {
      this.phases[i].resetAll();
    }

    this.host.releaseDependants();
  }

  final void reset() {
    for (int i = 0; i < this.phases.length; i++) {
      this.phases[i].detachAll();
    }
  }

  final void advancePhase() {
    // Empty phases are detached and skipped, so a phase with no members never waits for a
    // completion callback.
    while (this.currentPhase < this.phases.length && this.phases[this.currentPhase].isEmpty()) {
      this.phases[this.currentPhase].detachAll();
      this.currentPhase++;
    }

    if (this.currentPhase == this.phases.length) {
      // Completed all phases, we're done.
      for (int i = 0; i < this.phases.length; i++) {
        this.phases[i].stopAll();
      }
      reset();
      // The target is applied only when setCallbacks has supplied a callback.
      if (this.callback != null) {
        this.callback.setAddress(this.callbackTarget);
      }
      this.host.releaseDependants();
    } else {
      // Start the current phase
      this.phases[this.currentPhase].startAll();
    }
  }

  /**
   * The assert checks that the reporting group is the current phase before the index moves past
   * it.
   */
  static void phaseCompleted(CommitSequencer sequencer, PhaseGroup phase) {
    assert phase == sequencer.phases[sequencer.currentPhase];
    sequencer.currentPhase++;
    sequencer.advancePhase();
  }

  static void phaseFailed(CommitSequencer sequencer) {
    sequencer.reset();
    sequencer.host.releaseDependants();
  }

  /**
   * Only the two model groups are reset before every group is detached.
   */
  static void modelsCancelled(CommitSequencer sequencer) {
    sequencer.writeAndCommit.resetAll();
    sequencer.writeOnly.resetAll();
    sequencer.reset();
    sequencer.host.releaseDependants();
  }

  static void phaseAborted(CommitSequencer sequencer) {
    sequencer.reset();
    sequencer.host.releaseDependants();
  }
}
