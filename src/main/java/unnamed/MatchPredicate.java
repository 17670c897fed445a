package unnamed;

import wmt.common.framework.EventDescriptor;

/**
 * Accepts alarm rows whose alarm type matches DiagnosticType; the screen argument is ignored.
 */
final class MatchPredicate implements FilterCondition {

  MatchPredicate(SystemFunctionsScreen screen) {
  }

  @Override
  public final boolean accepts(PropertyHolder s) {
    EventDescriptor descriptor = (EventDescriptor) s.getProperty(ActiveAlarmsModel.ALARM_TYPE);
    return DiagnosticType.matches(descriptor);
  }

}
