/*
 * Declares lookups from a DualValue to a connector panel, with a fallback, or to a boolean choice
 * editor, plus a readiness check.
 */
package unnamed;

public interface ContextResolver
{
	public abstract ConnectorPanel resolve(DualValue p);

	public abstract ConnectorPanel resolveFallback(DualValue p);

	public abstract BooleanChoiceEditor lookupState(DualValue p);

	public abstract boolean isReady();
}
