package unnamed;

import wmt.common.framework.ContextId;

final class ConditionalAction
    implements Callback2 {

    ConditionalAction(CompositeGate compositegate, ContextTypeManager contexttypemanager, ContextId contextid) {
        this.context = compositegate;
        this.policy = contexttypemanager;
        this.value = contextid;
    }

    public final void getItems2() {
        // The group takes the gate values only when active and the context is either not taggable
        // or its type is enabled (once the slot table is read); otherwise the group is reset.
        if (this.context.group.isActive()) {
            if (!ContextTypeManager.isTaggable(this.value)||  this.policy.isActive4() && this.policy.getTypeAttributes(this.value).isReady()) {
                // A gate whose source has not loaded yet holds no values: the group holds none either.
                Object values = this.context.gate.getValues();
                if (values == null) {
                    this.context.group.clearValue();
                } else {
                    this.context.group.setValues(values);
                }
            } else {
                this.context.group.clearValue();
            }
        } else {
            this.context.group.clearValue();
        }
    }

    private ContextTypeManager policy;
    private ContextId value;
    private CompositeGate context;
}
