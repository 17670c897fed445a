/*
 * Reports active exactly when the wrapped condition is inactive, checking it again on every call.
 */
package unnamed;

/**
 * Negated form of another condition.
 */
final class NegatedCondition implements Condition {

    private Condition inner;

    NegatedCondition(Condition inner) {
        this.inner = inner;
    }
    
    public boolean isActive() {
        return !this.inner.isActive();
    }
    
}
