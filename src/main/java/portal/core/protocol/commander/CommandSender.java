package portal.core.protocol.commander;

import unnamed.AddressParser;
import unnamed.OctetStringField;
import unnamed.BaseObject;
import unnamed.ProfileKey;
import unnamed.RangeSpec;
import unnamed.DottedNumber;
import unnamed.ObjectDefinitions;
import unnamed.TerminalConnection;
import unnamed.ConfigStatus;
import unnamed.SlotContext;
import unnamed.Ipv4Address;
import unnamed.OperationType;
import unnamed.AlarmChangeListener;

import wmt.common.app.HostResolver;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ConnectionException;
import wmt.common.framework.ContextId;

/**
 * Sends requests to remote hosts and reports the results to a result handler.
 * 
 * <p>
 * This class is shared between the GUI and XML protocol commanders. It is
 * designed to do the heavy lifting processing of the commander. Feedback on
 * the sent requests is logged, but the response event processing is done via
 * the supplied result handler.
 * </p>
 * 
 */
public final class CommandSender {

    /**
     * Creates a new sender.
     * 
     * @param sink
     *            the result handler
     */
    public CommandSender(ResultHandler sink) {
        super();
        this.sink = sink;
    }

    /**
     * Sends a get request.
     * 
     * @param target
     *            the host target
     * @param context
     *            the slot context
     * @param object
     *            the object basename
     * @param instance
     *            the object instance
     */
    public final void sendGet(String target, String context, String object, String instance, OperationType type) {

        // dispatch the request
        sendTransaction(target, parseContext(context), findObject(object), AddressParser.parse(instance), RangeSpec.single(type), null);
    }

    /**
     * Sends a get next request.
     * 
     * @param target
     *            the host target
     * @param context
     *            the slot context
     * @param object
     *            the object basename
     * @param instance
     *            the object instance
     */
    public final void sendGetNext(String target, String context, String object, String instance, OperationType type) {

        // dispatch the request
        sendTransaction(target, parseContext(context), findObject(object), AddressParser.parse(instance), RangeSpec.descending(type), null);
    }

    /**
     * Sends a set request.
     * 
     * @param target
     *            the host target
     * @param context
     *            the slot context
     * @param object
     *            the object basename
     * @param instance
     *            the object instance
     * @param value
     *            the object's new value
     */
    public final void sendSet(String target, String context, String object, String instance, byte[] value) {

        // dispatch the request
        sendTransaction(target, parseContext(context), findObject(object), AddressParser.parse(instance), RangeSpec.single(OperationType.SET), value);
    }

    /**
     * Parses a context.
     * 
     * @param context
     *            the context to parse
     * @return the parsed context
     */
    private static SlotContext parseContext(String context) {
        // A trailing "_i" marks the context inactive and "_a" active; with neither it is active.
        // For example "slot1_i" gives "slot1" inactive.
        boolean isActive = true;
        if (context.endsWith("_i")) {
            isActive = false;
            context = context.substring(0, context.length() - 2);
        }
        else if (context.endsWith("_a")) {
            isActive = true;
            context = context.substring(0, context.length() - 2);
        }
        return SlotContext.fromDescriptor(ContextId.of(context), isActive);
    }

    /**
     * Searchs for the object using the given term.
     * 
     * @param object
     *            the object to find
     * @return the object's profile key
     */
    private static ProfileKey findObject(String object) {
        // A camel-case name becomes upper case with underscores, for example "sysUpTime" becomes
        // "SYS_UP_TIME". A name that already has an underscore is only upper-cased.
        if (object.indexOf("_") < 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < object.length(); i++) {
                char ch = object.charAt(i);
                if (Character.isUpperCase(ch)) {
                    buffer.append("_");
                }
                buffer.append(ch);
            }
            object = buffer.toString();
        }
        ProfileKey profileKey = ObjectDefinitions.getInstance().getObject(object.toUpperCase());
        if (profileKey == null) {
            // An unknown name throws; the XML loop reports it, while in the GUI it ends the task
            // thread.
            throw new IllegalArgumentException("Unknown object: " + object);
        }
        return profileKey;
    }

    /**
     * Transmits the transaction.
     * 
     * @param target
     *            the target
     * @param context
     *            the context parsed
     * @param profileKey
     *            the profile key
     * @param instance
     *            the object instance
     * @param range
     *            the operation range
     * @param value
     *            the set value (optional)
     */
    private void sendTransaction(String target, SlotContext context, ProfileKey profileKey, DottedNumber instance, RangeSpec range, byte[] value) {

        // get connection
        TerminalConnection connection = connect(new Ipv4Address(this.session.resolve(target)));
        // A failed connection has already been logged, so the request is dropped.
        if (connection == null) {
            return;
        }

        // create status
        ConfigStatus status = new ConfigStatus();

        // create object
        BaseObject object = ObjectDefinitions.createObjectFor(profileKey, instance, context);
        if (value != null) {
            // Octet-string objects take the raw bytes; all others take them as a default-charset
            // string.
            if (object instanceof OctetStringField) {
                ((OctetStringField) object).setData(value);
            }
            else {
                object.setText(new String(value));
            }
        }
        status.addItem(object);

        // write log
        logMessage("Sending " + range + " " + context + " (" + context.bits() + ")" + " : " + profileKey.getName() + ", " + instance);

        // write transaction
        connection.send(new TransactionForwarder(this), null, status, range);
    }

    /**
     * Logs a message.
     * 
     * @param message
     *            the message
     */
    void logMessage(Object message) {
        this.sink.onMessage(message.toString() + System.getProperty("line.separator"));
    }

    /**
     * Establishes a connection to the supplied address.
     */
    private TerminalConnection connect(Ipv4Address ipAddress) {

        // register the target address
        wmt.common.framework.ObjectDefinitions.getInstance().setDefinition(ipAddress);

        // get connection manager
        ConnectionManager manager = ConnectionManager.getInstance();

        // setup connection
        manager.setConnection(ipAddress);

        // connect to host
        try {

            // check for existing
            TerminalConnection connection = manager.getConnection();
            // An existing connection is reused, even if it was opened to a different target.
            if (connection == null) {
                connection = manager.connect((AlarmChangeListener) null);
                this.logMessage("Connected to " + ipAddress);
            }

            // return connect
            return connection;
        }
        catch (ConnectionException error) {

            // failed to establish connection
            this.logMessage("Failed to connect to " + ipAddress + " due to " + error);
        }

        // return no connection
        return null;
    }

    /**
     * The result sink processor.
     */
    ResultHandler sink;

    /* state */
    private final HostResolver session = new HostResolver();
}
