/*
 * Holds a ConfigStatus, a SlotContext and an instance number, all fixed at creation. Each instance
 * method builds an object for one ProfileKey and adds it to the status, so objects queue up in
 * call order. The static sendValue and findObject work without an instance, for callers that hold
 * their own status and context.
 */
package unnamed;

/**
 * Adds objects of one context and instance to a transaction, to be read or written, and finds
 * the objects of a reply by their definition.
 */
public final class ObjectRequestSender {
    private final ConfigStatus status;
    private final SlotContext context;
    private final int instance;

    private ObjectRequestSender(ConfigStatus status, SlotContext context, int instance) {
        this.status = status;
        this.context = context;
        this.instance = instance;
    }

    public static ObjectRequestSender create(ConfigStatus status, SlotContext context, int instance) {
        return new ObjectRequestSender(status, context, instance);
    }

    /** Adds an integer object with its value to the transaction. */
    public static void sendValue(ConfigStatus status, SlotContext context, ProfileKey key, int instance, int value) {
        // The object is built directly as an IntegerValue, whereas addRequest and bind let
        // ObjectDefinitions pick the object class for the key.
        IntegerValue object = new IntegerValue(context, key, instance);
        object.setValue(value);
        status.add(object);
    }

    /** Asks for the object of the definition. */
    public final void addRequest(ProfileKey key) {
        // Each object created gets the instance wrapped in a fresh DottedNumber.
        status.add(ObjectDefinitions.createObjectFor(key, new DottedNumber(instance), context));
    }

    public final void addValue(ProfileKey key, int value) {
        sendValue(status, context, key, instance, value);
    }

    /** Writes two integer objects together. */
    public final void send(ProfileKey firstKey, int firstValue, ProfileKey secondKey, int secondValue) {
        // Adds two separate objects in argument order; nothing links them except being added to
        // the same status one after the other.
        addValue(firstKey, firstValue);
        addValue(secondKey, secondValue);
    }

    /** Writes the text into the object of the definition. */
    public final void bind(ProfileKey key, String text) {
        BaseObject object = ObjectDefinitions.createObjectFor(key, new DottedNumber(instance), context);
        object.setText(text);
        status.add(object);
    }

    /** Asks for the object of the definition, as bind would write it. */
    public final void bindAll(ProfileKey key) {
        addRequest(key);
    }

    /** The object of the values whose definition is the key, or null when there is none. */
    public static BaseObject findObject(Object[] values, ProfileKey key) {
        // Every element is cast to BaseObject, so a non-BaseObject element met before a match
        // throws ClassCastException; the first match in array order wins.
        for (int i = 0; i < values.length; i++) {
            if (((BaseObject) values[i]).getDefinition().equals(key)) {
                return (BaseObject) values[i];
            }
        }
        return null;
    }
}
