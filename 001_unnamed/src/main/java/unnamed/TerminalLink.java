package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * The radio link of a terminal as the link screens show it: the modem settings, the adaptive
 * modulation settings and the peer (polarity) settings of the one link. It is ready when all three
 * are, and tells its listeners of a change in any of them.
 */
public final class TerminalLink extends LifecycleComponent {

    private final ModuleCapacityControl modemModel;
    private final TimeRangeClassifier adaptiveModel;
    private final ChoiceComboModel peerModel;

    public TerminalLink(ModuleCapacityControl modemModel, TimeRangeClassifier adaptiveModel,
                        ChoiceComboModel peerModel, Descriptor descriptor) {
        super(descriptor);
        Preconditions.checkNotNull(modemModel, adaptiveModel, peerModel);
        this.modemModel = modemModel;
        this.adaptiveModel = adaptiveModel;
        this.peerModel = peerModel;
        addDependant(this.modemModel);
        addDependant(this.adaptiveModel);
        addDependant(this.peerModel);
        addChild(this.modemModel);
        addChild(this.adaptiveModel);
        addChild(this.peerModel);
    }

    /**
     * A change in the modem, adaptive modulation or peer settings is a change of the link.
     */
    protected final void onEvent(Attributes2 event) {
        Object source = event.getSource();
        if (source == modemModel || source == adaptiveModel || source == peerModel) {
            notifyUpdate();
        }
    }
}
