package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values mapped from the inputs of one named parameter.
 */
public final class ParameterNode
{
    /**
     * A shared mapper that needs no per-parameter state.
     */
    public static final Factory EMPTY = new RendererFactory();

    /**
     * The parameter name.
     */
    private final String name;

    /**
     * The user-friendly version of the name.
     */
    private String label;

    /**
     * The model that receives each mapped value.
     */
    private final AxisLayout model;

    /**
     * The inputs recorded so far.
     */
    private final List children = new ArrayList();

    /**
     * Maps each input to the value added to the model.
     */
    private final Factory mapper;

    /**
     * If true, the model contains one or more values.
     */
    private boolean modified;

    /**
     * The label starts equal to the name until setLabel is called.
     */
    public ParameterNode(final String name, final double increment, final Factory mapper)
    {
        this.name = name;
        this.label = name;
        this.model = new AxisLayout(increment);
        this.mapper = mapper;
    }

    /**
     * Maps the input into the model and records it.
     */
    public void apply(final TableColumnSpec input)
    {
        // Maps before recording, so if the mapping throws, the input is not recorded.
        applyAndRecord(input);
        track(input);
    }

    /**
     * Maps the input and adds the result to the model.
     */
    public void applyAndRecord(final TableColumnSpec input)
    {
        setState(mapper.create(input));
    }

    /**
     * Adds a renderer that is made without a column, such as a ruler or a highlighter.
     */
    public void apply(final ChartRenderer output)
    {
        setState(output);
    }

    /**
     * Marks the node modified even when the output is null.
     */
    public void setState(final ChartRenderer output)
    {
        modified = true;
        model.addItem(output);
    }

    public void track(final TableColumnSpec input)
    {
        children.add(input);
    }

    public AxisLayout getModel()
    {
        return model;
    }

    public String getName()
    {
        return name;
    }

    public void setLabel(final String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return (label);
    }

    /**
     * Returns the live list, so callers see, and can change, later additions.
     */
    public List getChildren()
    {
        return children;
    }

    public boolean isModified()
    {
        return modified;
    }
}
