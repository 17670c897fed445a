/*
 * Keeps a text and a DiagnosticTimer and calls notifyWith(true) when the text changes or when the
 * timer reports a result through RefreshOnChangeListener.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

/**
 * Controller holding a text and a timer model; it marks itself changed when either changes.
 */
public final class NamedValueHolder extends BaseController implements Marker3 {
    private String text = "";
    private DiagnosticTimer model = new DiagnosticTimer();

    public NamedValueHolder(Descriptor descriptor) {
        super(descriptor);
        disableTransitions(false);
        model.setListener(new RefreshOnChangeListener(this));
    }

    public final String getItems2() {
        return this.text;
    }

    public final DiagnosticTimer getText() {
        return this.model;
    }

    /**
     * Unlike setText, this swaps both values without notifying. The new model gets its own
     * listener, so its later results still notify this holder.
     */
    public final void setTextAndModel(String text, DiagnosticTimer model) {
        this.text = text;
        this.model = model;
        this.model.setListener(new RefreshOnChangeListener(this));
    }

    public final void setText(String text) {
        // Null-aware comparison: notification happens only when the text actually changes,
        // including changes to or from null.
        if (this.text == null ? text != null : !this.text.equals(text)) {
            this.text = text;
            notifyWith(true);
        }
    }

    static void markChanged(NamedValueHolder holder, boolean changed) {
        holder.notifyWith(true);
    }
}
