package unnamed;

import java.awt.event.MouseListener;

import javax.swing.JComponent;

/** A view that supplies a component and can be enabled or disabled. */
public interface ComponentHost extends ToggleListener {
    /** Returns the JComponent that can be added to a container. */
    public JComponent getView();
    
    /**
     * Indent and spacing are given in tab units.
     */
    public void setIndent(int tabUnits);
    
    public void setSpacing(int tabUnits);
    
    public void setHeader(JComponent header);
    
    public void setOptions(wmt.common.framework.AlarmSeverity options);

    public void setSortable(boolean isSortable);

    public void addMouseHandler(MouseListener handler);

    public void setTitle(String title);

    public void setValueFor(SelectionGroup cards, Object castVotes);

    /**
     * Returns the label bound to the model.
     */
    public NamedIconLabel getModelBinding();

    public ComponentHost asView();
}
