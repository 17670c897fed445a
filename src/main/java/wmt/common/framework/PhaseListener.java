/*
 * Member contract that a phase group drives: it registers status listeners, reports pending edits
 * and enablement, and is told to refresh, cancel, start recovery and stop.
 */
package wmt.common.framework;

public abstract interface PhaseListener {
  public abstract void addMember(StatusListener group);
  public abstract void removeMember(StatusListener group);
  public abstract boolean hasPendingEdits();
  public abstract boolean isEnabled();
  public abstract void refresh();
	public abstract void cancel();
  public abstract void startRecovery();
  public abstract void onStop();
}
