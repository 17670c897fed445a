package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.Attributes2;

/**
 * A view that a {@link PanelFactory} builds: it shows a component and takes each update of the
 * models it was built from.
 */
public interface ViewController {

    /**
     * Takes an update of the models; null until the first update arrives.
     */
    public void bind(Attributes2 attributes);

    public JComponent getComponent();
}
