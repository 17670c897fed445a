/*
 * Lifecycle component that attaches its children and marks itself available only once all
 * registered status sources are satisfied. When dependants become ready, it registers a callback
 * wrapped by UpdateBatcher with every source and evaluates them through clearRegistrations. Errors
 * before startup lead one of two ways. If the connection source reports all dependants available,
 * a ten-second timer starts. Otherwise a failure detail line is posted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Timer;

public class ServiceMonitor extends wmt.common.framework.LifecycleComponent {
  private Collection             items          = new ArrayList();
  private final wmt.common.framework.ConnectionSource retryPolicy;
  private final Timer   retryTimer = new Timer(10000, new DependantReleaseTimerListener(this));
  private final Callback2 itemListener = UpdateBatcher.getInstance().wrap(new RegistrationClearCallback(this));

  public ServiceMonitor(wmt.common.framework.Descriptor definition,
                              wmt.common.framework.ConnectionSource source
                          ) {
    super(definition);

    retryPolicy = source;
  }

  public final void addItem(StatusSource source) {
    items.add(source);
  }

  final void clearRegistrations() {
    // Readiness takes priority, and errors are checked only when the sources are not all
    // satisfied.
    if (SourceFactory.allSatisfied(items)) {
      retryTimer.stop();

      // Children are attached and availability is marked only while the service is not yet
      // started; later evaluations only notify.
      if (!isServiceStarted()) {
        attachChildren();
        markAvailable();
      }

      notifyUpdate();
    } else if (SourceFactory.combine(items).hasErrors()) {
      retryTimer.stop();

      if (!isServiceStarted()) {
        // retry later while the connection is still up instead of failing at once
        if ((retryPolicy != null) && retryPolicy.hasAllDependantsAvailable()) {
          retryTimer.start();

          return;
        }

        releaseDependants();
      }
    }
  }

  final void releaseDependants() {
    ValidationErrors errors;

    errors = SourceFactory.combine(items);

    setDetailLines(new String[]{
      new StringBuffer().append("Service Failed to load ").append(errors.describeErrors()).toString(), ""});
  }

  public final boolean isActive6() {
    // Reports inactive whenever allSatisfied is false, whatever the inherited state.
    if (SourceFactory.allSatisfied(items)) {
      return super.isActive6();
    } else {
      return false;
    }
  }

  protected final void onDependantsReady() {
    // Registration runs inside a batch so updates from the sources are grouped, and endBatch is in
    // finally so an exception still closes the batch.
    UpdateBatcher.beginBatch();

    try {
      for (StatusSource source : (Collection<StatusSource>) items) {
        source.onAdded(itemListener);
      }
    } finally {
      UpdateBatcher.endBatch();
    }

    // Evaluates once straight away, so sources that are already satisfied are handled without
    // waiting for an update.
    clearRegistrations();
  }

  protected final void onStopped() {
    for (StatusSource itemSource : (Collection<StatusSource>) items) {
      itemSource.onChanged(itemListener);
    }

    super.onStopped();
  }
}
