/*
 * Evaluator that picks the configuration node to show. When the condition's value is Boolean true
 * it builds a new protection node with two children whose types are the default node's type with
 * the primary and secondary channel suffixes; otherwise it hands back the default node itself. The
 * array argument to evaluate is not read.
 */
package wmt.common.app;

import unnamed.ArrayValue;
import unnamed.ConfigNode;
import unnamed.Evaluator;
import unnamed.Messages;

import wmt.common.framework.Channel;
import wmt.common.framework.ContextId;

final class MarkedNodeHandler implements Evaluator {
    private ArrayValue condition;
    private ConfigNode defaultResult;
    /**
     * Taken from ViewFactory's class, not this one, so ViewFactory's assertion setting decides
     * whether the ODU check runs.
     */
    private static final boolean assertionsDisabled = !ViewFactory.class.desiredAssertionStatus();

    MarkedNodeHandler(final ViewFactory viewFactory, final ArrayValue condition, final ConfigNode defaultResult) {
        this.condition = condition;
        this.defaultResult = defaultResult;
    }

    @Override
    public final Object evaluate(final ArrayValue[] array) {
        // The condition value must be a Boolean, or the cast throws.
        if ((Boolean) this.condition.getValues()) {
            // The protected children are derived from this type, so it must be an ODU type for the
            // suffixes to apply.
            final ContextId type = this.defaultResult.getType();
            // With assertions enabled, protection is expected only on an ODU node.
            if (!MarkedNodeHandler.assertionsDisabled && !type.isOdu()) {
                throw new AssertionError();
            }
            // Protected configuration: one node holding both ODUs
            final ConfigNode configNode;
            (configNode = new ConfigNode(ContextId.PROT0, Messages.getText("COMMON_PROTECTION"))).addChild(new ConfigNode(type.withSuffix(Channel.PRIMARY), "ODU 1"));
            configNode.addChild(new ConfigNode(type.withSuffix(Channel.SECONDARY), "ODU 2"));
            return configNode;
        }
        // When unprotected, the same default node instance is returned every call.
        return this.defaultResult;
    }
}
