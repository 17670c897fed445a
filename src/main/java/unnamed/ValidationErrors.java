/*
 * Holds a list of validation entries, each pairing an SNMP status with the profile keys it
 * concerns. merge returns a new instance that concatenates two lists and leaves both operands
 * unchanged. EMPTY is a shared instance with no entries. Equality and hash codes follow the entry
 * list, so two instances with equal entries in the same order are equal. describeErrors turns the
 * entries into one text line each.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValidationErrors
{
    /**
     * Assigned in the static block after the assertion flag. Its list starts empty, so hasErrors
     * is false for it.
     */
    public static final ValidationErrors EMPTY;
    private List entries;

    /**
     * Starts with exactly one entry, built from the status and the keys array.
     */
    public ValidationErrors(SnmpStatus snmpstatus, ProfileKey keys[])
    {
        entries = new ArrayList();
        entries.add(new ChannelSpec(snmpstatus, keys));
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            ValidationErrors widefieldoptionspanel = (ValidationErrors)obj;
            if(entries != null ? !entries.equals(widefieldoptionspanel.entries) : widefieldoptionspanel.entries != null)
                return false;
            return true;
        }
    }

    public int hashCode()
    {
        return entries == null ? 0 : entries.hashCode();
    }

    /**
     * Returns a new instance holding this list's entries followed by the argument's entries. A
     * null argument throws AssertionError when assertions are enabled, and otherwise throws
     * NullPointerException when its entries are read.
     */
    public ValidationErrors merge(ValidationErrors widefieldoptionspanel)
    {
        if(widefieldoptionspanel == null && !$assertionsDisabled)
            throw new AssertionError();
        else
            return new ValidationErrors(entries, widefieldoptionspanel.entries);
    }

    private ValidationErrors()
    {
        entries = new ArrayList();
    }

    private ValidationErrors(List list, List list1)
    {
        entries = new ArrayList();
        entries.addAll(list);
        entries.addAll(list1);
    }

    /**
     * True as soon as at least one entry exists.
     */
    public boolean hasErrors()
    {
        if(entries.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * True when there are no errors.
     */
    public boolean isValid()
    {
        return !hasErrors();
    }

    /**
     * Example: entry A has keys k1 and k2 with description d1, and entry B has key k3 with
     * description d2. The result is "k1, k2 ERROR: d1", a newline, then "k3 ERROR: d2". The
     * description is appended by the loop's update clause after each entry's keys.
     */
    public String describeErrors()
    {
        StringBuffer stringbuffer = new StringBuffer();
        ChannelSpec spec;
        // one line per entry: the keys, then the error description
        for(Iterator iterator = entries.iterator(); iterator.hasNext(); stringbuffer.append(spec.config.getDescription()))
        {
            spec = (ChannelSpec)iterator.next();
            if(stringbuffer.length() > 0)
                stringbuffer.append("\n");
            for(int i = 0; i < spec.stages.length; i++)
            {
                ProfileKey profilekey = spec.stages[i];
                if(i > 0)
                    stringbuffer.append(", ");
                stringbuffer.append(profilekey.getName());
            }

            stringbuffer.append(" ERROR: ");
        }

        return stringbuffer.toString();
    }

    /**
     * The assertion flag is set before EMPTY is created.
     */
    static 
    {
        Class class1 = ValidationErrors.cachedClass;
        if(class1 == null)
        {
            class1 = new ValidationErrors[0].getClass().getComponentType();
            cachedClass = class1;
        }
        $assertionsDisabled = !class1.desiredAssertionStatus();
        EMPTY = new ValidationErrors();
    }

    private static Class cachedClass;

    private static boolean $assertionsDisabled;

}
