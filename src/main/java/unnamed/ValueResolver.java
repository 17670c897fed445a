/*
 * Answers a lookup key with the context id for CONTEXT_TYPE, with the fallback's DiagnosticType
 * category for SUGGESTION_TYPE, and with the fallback itself otherwise.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.EventDescriptor;

final class ValueResolver {

	private ContextId value;
	private EventDescriptor fallback;

	public ValueResolver(ContextId value, EventDescriptor fallback) {
		this.value = value;
		this.fallback = fallback;
	}

	public final Object resolve(Object o) {
		// Keys are compared by identity, so an equal but distinct object falls through to the
		// fallback.
		if (o == ActiveAlarmsModel.CONTEXT_TYPE) {
			return value;
		} else if (o == ActiveAlarmsModel.SUGGESTION_TYPE) {
			DiagnosticType diagnosticType;
			return (diagnosticType = DiagnosticType.find(fallback)).getCategory();
		} else {
			return fallback;
		}
	}

}
