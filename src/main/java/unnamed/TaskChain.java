/*
 * Runs a fixed array of child exports one at a time and bundles their output into a single zip.
 * startExport queues every child and starts the first. Each onEvent checks whether the running
 * child still reports describe() as true, and when it does not, the next queued child starts.
 * describe() on the chain stays true until the queue is empty, and a chain can itself be a child
 * of another chain.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class TaskChain extends LifecycleComponent
    implements Exportable
{

    private final Exportable []childExports;
    private final List pending = new LinkedList();
    private final String chainName;
    private Exportable current;

    public TaskChain(Descriptor descriptor, Exportable []children, String name)
    {
        super(descriptor);
        chainName = name;
        childExports = children;
        for(int i = 0; i < children.length; i++)
        {
            // Each child is registered with this component both as a dependant and as a child.
            addDependant(childExports[i]);
            addChild(childExports[i]);
        }

    }

    public final void startExport()
    {
        pending.addAll(Arrays.asList(childExports));
        releaseDependants();
    }

    private void releaseDependants()
    {
        if(pending.size() > 0)
        {
            // Children run in array order: with A, B and C, A starts now while B and C wait until
            // A reports describe() as false.
            current = (Exportable)pending.remove(0);
            current.startExport();
        } else
        {
            current = null;
        }
    }

    protected final void onEvent(Attributes2 eventId)
    {
        if(current != null && !current.describe())
            releaseDependants();
        // Listeners are told of every event, whether or not the chain moved on.
        notifyUpdate();
    }

    public final void clearRegistrations()
    {
        pending.clear();
        current = null;
        int i = 0;
        do
        {
            if(i >= childExports.length)
                break;
            childExports[i].clearRegistrations();
            i++;
        } while(true);
        notifyUpdate();
    }

    public final boolean describe()
    {
        return current != null;
    }

    public final boolean onOk()
    {
        // True as soon as any child's onOk is true; a chain with no children returns false.
        for(int i = 0; i < childExports.length; i++)
            if(childExports[i].onOk())
                return true;

        return false;
    }

    public final String getItems2()
    {
        StringBuffer buffer = new StringBuffer("Failed for the following reasons: ");
        for(int i = 0; i < childExports.length; i++)
        {
            Exportable exportable;
            // Only children whose onOk is true add their text, appended after the fixed prefix
            // with no separators.
            if((exportable = childExports[i]).onOk())
                buffer.append(exportable.getItems2());
        }

        return buffer.toString();
    }

    public final void writeTo(OutputStream out)
        throws IOException
    {
        ByteArrayOutputStream outStream;
        // The whole archive is built in memory and written to out in one call once every entry is
        // closed; out itself is not closed.
        ZipOutputStream outZip =
            new ZipOutputStream((outStream = new ByteArrayOutputStream()));
        for(int i = 0; i < childExports.length; i++)
        {
            // Entry names come from each child's reset(), so a nested chain's entry is named after
            // its chainName.
            outZip.putNextEntry(new ZipEntry(childExports[i].reset()));
            childExports[i].writeTo(outZip);
            outZip.closeEntry();
        }

        outZip.close();
        out.write(outStream.toByteArray());
    }

    public final String reset()
    {
        // A parent chain's writeTo uses this as this chain's zip entry name.
        return chainName;
    }


}
