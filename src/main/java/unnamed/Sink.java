/*
 * Callback contract: perform an action, accept an object, and react to an SnmpStatus change.
 */
package unnamed;

public interface Sink
{
    public abstract void perform();

    public abstract void accept(Object obj);

    public abstract void notifyChange(SnmpStatus snmpstatus);
}
