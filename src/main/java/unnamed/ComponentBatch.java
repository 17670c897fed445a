/*
 * Moves the values of a Dispatcher's bindings through a terminal transaction. onCommit and
 * onSubmit each send one value per binding: onCommit reads it through the read context, onSubmit
 * through the write context. onNotice writes the returned responses back into the same bindings by
 * index. This pairing relies on toArray giving the bindings in the same order on each call, and on
 * the response array having the same length.
 */
package unnamed;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.ResultException;

public final class ComponentBatch extends TerminalTransaction
{
    private final Dispatcher model;
    private boolean initialized;

    public ComponentBatch(String name, wmt.common.framework.ExecutionHook link, wmt.common.framework.HasRenderer component, Dispatcher model)
    {
        super(name, link, component);
        this.initialized = false;
        // The dispatcher is checked before it is stored, since every callback below reads it.
        Checks.require(model);
        this.model = model;
    }
    
    public final void onCommit(ConfigStatus sender)
    {
        ValueBinding[] bindings = this.model.toArray();
        for (int loop = 0; loop < bindings.length; ++loop)
        {
            ValueBinding binding = bindings[loop];
            sender.send(binding.getValue(this.getReadContext()));
        }
    }
    
    public final void onNotice(Object[] responses)
    {
        ValueBinding[] bindings = this.model.toArray();
        assert bindings.length == responses.length;
        // The dispatcher is suspended while updates are applied. The finally block resumes it even
        // when a cast or setValue fails with something other than ResultException. finish() is
        // reached only if the loop completes.
        this.model.suspend();
        try
        {
            for (int loop = 0; loop < bindings.length; ++loop)
            {
                ValueBinding binding = bindings[loop];
                try
                {
                    binding.setValue((BaseObject)responses[loop]);
                }
                catch (ResultException exception)
                {
                    // A failed binding does not stop the loop. Non-silent bindings add the result
                    // message as a warning; silent ones only print the stack trace to standard
                    // output.
                    if (!binding.isSilent())
                    {
                        this.addWarnings(new String[] {exception.getResult().getMessage()});
                    }
                    else exception.printStackTrace(System.out);
                }
            }
        }
        finally
        {
            this.model.resume();
        }
        this.finish();
    }
    
    public final void onSubmit(ConfigStatus sender)
    {
        ValueBinding[] bindings = this.model.toArray();
        for (int loop = 0; loop < bindings.length; ++loop)
        {
            ValueBinding binding = bindings[loop];
            sender.send(binding.getValue(this.getWriteContext()));
        }
    }
    
    /**
     * Refreshes every binding when both flags are set.
     */
    protected final void onStateChanged(boolean wasSelected, boolean isSelected)
    {
        if (isSelected)
        {
            if (wasSelected)
            {
                ValueBinding[] bindings = this.model.toArray();
                for (int loop = 0; loop < bindings.length; ++loop) bindings[loop].refresh();
            }
        }
    }
}
