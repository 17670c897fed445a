/*
 * Holds a single, eagerly built set of object definitions. The constructor parses a definitions
 * XML stream into a DefinitionRegistry handed this instance. That stream is a downloaded file, or
 * a bundled resource if the download fails. If parsing leaves groups empty, the constructor parses
 * the bundled resource into the same registry, then numbers every definition in dependency order.
 * Instance lookups return definitions by id, named values, groups by unit and card label, and
 * events by OID. Static helpers map a definition's type code to a wrapper object and read that
 * object's value back.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import wmt.common.framework.CardType;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.FileDownloader;
import wmt.common.framework.ZonedDate;

public final class ObjectDefinitions {
    /**
     * Built during class initialization, so an exception thrown by the constructor surfaces as an
     * ExceptionInInitializerError on first use of the class.
     */
    private static final ObjectDefinitions instance = new ObjectDefinitions();
    /**
     * Keyed by definition id (String) for getObject; objectsByKey is keyed by Integer and read
     * only by assignOrder.
     */
    final Map objectsById = new HashMap();
    final Map objectsByKey = new HashMap();
    final Map avByName = new HashMap();
    final Map groups = new HashMap();
    final Map eventsByOid = new HashMap();
    String version;

    public static ObjectDefinitions getInstance() {
        return instance;
    }

    private ObjectDefinitions() {
        InputStream stream = null;
        try {
            stream = openDefinitionStream();
            EventSink sink = new DefinitionRegistry(this);
            InputStream input = stream;
            EventSink target = sink;
            ObjectDefinitions self = this;
            new XmlDefinitionParser(false).parseDefinitions(input, target);
            target.handleAlert(TerminalConnection.logOnOff);
            DefinitionRegistry registry = (DefinitionRegistry) target;
            ObjectDefinitions owner = self;
            // If the first parse produced no groups, the bundled resource is parsed with the other
            // parser flag into the same registry.
            if (self.groups.isEmpty()) {
                InputStream defaultStream = owner.openDefaultStream();
                XmlDefinitionParser parser;
                (parser = new XmlDefinitionParser(true)).parseDefinitions(defaultStream, registry);
            }
            // Runs after both possible parses so dependencies from either source are included in
            // the numbering.
            self.assignOrder();
        } catch (Throwable e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw e;
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
    }

    /**
     * Any exception while downloading or opening the file falls back to the bundled resource, and
     * a message names the source used either way.
     */
    private InputStream openDefinitionStream() {
        InputStream stream;
        try {
            File file = wmt.common.framework.ObjectDefinitions.getInstance().downloadDefinitionFile(new FileDownloader());
            System.out.println(new StringBuffer().append("Object Definitions: Using object definitions from '").append(file.getName()).append("'.").toString());
            stream = new FileInputStream(file);
        } catch (Exception e) {
            System.out.println("Object Definitions: Using default object definitions.");
            stream = openDefaultStream();
        }
        return stream;
    }

    /**
     * Keys are sorted with ReverseIntegerComparator and each definition is numbered depth-first,
     * sharing one visited set and one running counter. Every definition therefore receives a
     * distinct order value. For example, if A depends on B and B has not been numbered yet, B gets
     * 0 and A gets 1.
     */
    private void assignOrder() {
        int i = 0;
        HashSet set = new HashSet();
        Set sortedKeys;
        (sortedKeys = new TreeSet(new ReverseIntegerComparator(this))).addAll(objectsByKey.keySet());
        Iterator iterator = sortedKeys.iterator();
        while (iterator.hasNext()) {
            i = assignOrderRecursive((ProfileKey) objectsByKey.get((Integer) iterator.next()), set, i);
        }
    }

    private int assignOrderRecursive(ProfileKey definition, Set set, int i) {
        // The set holds both finished definitions and those still on the current path, so any
        // revisit is skipped and the message is printed.
        if (set.contains(definition)) {
            System.out.println(new StringBuffer().append("Waring circular dependancy ").append(definition).toString());
            return i;
        }
        set.add(definition);
        Collection collection;
        Iterator iterator = (collection = definition.getDependencies()).iterator();
        while (iterator.hasNext()) {
            ProfileKey child;
            // Dependency ids with no definition in objectsById are skipped.
            if ((child = (ProfileKey) objectsById.get((String) iterator.next())) != null) {
                i = assignOrderRecursive(child, set, i);
            }
        }
        // Numbered after its dependencies, so each dependency reached here for the first time gets
        // a lower value.
        definition.setOrder(i++);
        return i;
    }

    private InputStream openDefaultStream() {
        return getClass().getClassLoader().getResourceAsStream("objects-00.00.00.xml");
    }

    public final ProfileKey getObject(String s) {
        ProfileKey definition;
        // An unknown id prints a message to standard error and returns null.
        if ((definition = (ProfileKey) objectsById.get(s)) == null) {
            System.err.println(new StringBuffer().append(s).append(" is not objects.xml the radio may not have the correct version loaded on it").toString());
        }
        return definition;
    }

    public final NamedValue getAv(String s) {
        return (NamedValue) avByName.get(s);
    }

    /**
     * Picks group IDU for special units and INU otherwise. NCC on a special unit and NPC on other
     * units map to fixed keys. Other cards use their label with spaces turned into underscores,
     * and FAN_2U uses FAN's label. A missing unit group or label key yields a new empty list.
     */
    public final Collection getObjectsFor(TerminalType unit, CardType cardType) {
        Map map;
        if ((map = (Map) groups.get(unit.isSpecial() ? "IDU" : "INU")) != null) {
            if (unit.isSpecial() && cardType == CardType.NCC) {
                return (Collection) map.get("CONTROLLER");
            }
            if (!unit.isSpecial() && cardType == CardType.NPC) {
                return (Collection) map.get("NODE_CONTROLLER_CARD");
            }
            String s;
            if (cardType == CardType.FAN_2U) {
                s = CardType.FAN.getLabel();
            } else {
                s = cardType.getLabel().replace(' ', '_');
            }
            Collection collection;
            if ((collection = (Collection) map.get(s)) == null) {
                collection = new ArrayList();
            }
            return collection;
        }
        return new ArrayList();
    }

    /**
     * Null when either the outer group or the inner key is missing.
     */
    public final Collection getGroup(String s, String s2) {
        Map map;
        if ((map = (Map) groups.get(s)) != null) {
            return (Collection) map.get(s2);
        }
        return null;
    }

    public final String getVersion() {
        return version;
    }

    public final Collection getAllObjects() {
        return objectsById.values();
    }

    public static BaseObject createObject(VlanPort port) {
        return createObjectFor(port.getDefinition(), port.getInstance(), port.getSource());
    }

    /**
     * Type codes sharing a case share a wrapper class; any code not listed throws a
     * RuntimeException naming the code and the definition.
     */
    public static BaseObject createObjectFor(ProfileKey definition, DottedNumber instance, SlotContext context) {
        switch (definition.getType()) {
            case 2:
                return new IntegerValue(context, definition, instance);
            case 4:
            case 69:
                return new OctetStringField(context, definition, instance);
            case 20:
                return new DisplayStringObject(context, definition, instance);
            case 36:
                return new ByteArrayValueHandler(context, definition, instance);
            case 64:
                return new ResolvingUpdater(context, definition, instance);
            case 65:
            case 66:
            case 70:
                return new LongIntType(context, definition, instance);
            case 68:
                return new BooleanStateAdapter(context, definition, instance);
            default:
                throw new RuntimeException(new StringBuffer().append("Unknown object type ").append(definition.getType()).append(" for ").append(definition.getName()).toString());
        }
    }

    /**
     * The inverse direction of createObjectFor; codes accepted there but absent here, such as 69,
     * throw UnsupportedOperationException.
     */
    public static Object readValue(BaseObject object, ProfileKey definition) {
        switch (definition.getType()) {
            case 2:
                return new BigNumber(((IntegerValue) object).getValue());
            case 4:
                return new ByteKey(((OctetStringField) object).getData());
            case 20:
                return ((DisplayStringObject) object).getDisplayString();
            case 36:
                try {
                    return BinaryCodec.decodeTime(((OctetStringField) object).getData());
                } catch (Exception e) {
                    // An undecodable time becomes the epoch in the default time zone.
                    return new ZonedDate(new Date(0), TimeZone.getDefault());
                }
            case 64:
                byte[] bytes;
                // An empty byte array and the ANY address both give Constants.DEFAULT.
                if ((bytes = ((OctetStringField) object).getData()).length == 0) {
                    return Constants.DEFAULT;
                }
                Ipv4Address address;
                if ((address = Ipv4Address.fromBytes(bytes)).equals(Ipv4Address.ANY)) {
                    return Constants.DEFAULT;
                }
                return address;
            case 65:
            case 66:
            case 70:
                return new BigNumber(((LongIntType) object).getValue());
            case 68:
                try {
                    return BooleanValues.box(BinaryCodec.decodeTruth(((IntegerValue) object).getValue()));
                } catch (Exception e) {
                    // An undecodable truth value gives Boolean.FALSE.
                    return Boolean.FALSE;
                }
            default:
                throw new UnsupportedOperationException(new StringBuffer().append("Can't receive object def: ").append(definition.getType()).toString());
        }
    }

    public final EventDescriptor getEvent(EventOID eventOID) {
        return (EventDescriptor) eventsByOid.get(eventOID);
    }

    /**
     * True only for codes 64 and 36, both of which readValue decodes from octet data.
     */
    public static boolean isTimeType(byte b) {
        if (b != 64 && b != 36) {
            return false;
        }
        return true;
    }
}
