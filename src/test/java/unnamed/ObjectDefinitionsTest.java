/*
 * Checks ObjectDefinitions, the shared instance read from the bundled definitions.
 * MibObjectRegistry entries resolve by name to definitions, and createObjectFor builds a value
 * object whose class follows the type the definition gives. The lookup calls return null for names
 * or units they do not know.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The object definitions the program reads without a terminal's own file: the bundled
 * objects-00.00.00.xml, which every object the registry names by name is looked up in.
 */
public class ObjectDefinitionsTest {

    @Test
    public void registryObjectsComeFromTheBundledDefinitionsWithTheirTypes() {
        ObjectDefinitions definitions = ObjectDefinitions.getInstance();
        // The version comes from the bundled file, since no terminal has supplied its own.
        assertEquals("00.00.00", definitions.getVersion());
        assertEquals("SYS_DETAILS_INFO_RADIO_NAME", MibObjectRegistry.sysDetailsInfoRadioName.getName());
        // The object class follows the definition's type: a display string for the radio name and
        // an integer for the portal security flag.
        assertTrue(ObjectDefinitions.createObjectFor(MibObjectRegistry.sysDetailsInfoRadioName, new DottedNumber(),
                SlotContext.TERMINAL_ENABLED) instanceof DisplayStringObject);
        assertTrue(ObjectDefinitions.createObjectFor(MibObjectRegistry.engPortalSecEnabled, new DottedNumber(),
                SlotContext.TERMINAL_ENABLED) instanceof IntegerValue);
    }

    @Test
    public void unknownNamesAndGroupsAreNotFound() {
        ObjectDefinitions definitions = ObjectDefinitions.getInstance();
        assertNull(definitions.getObject("NO_SUCH_OBJECT"));
        assertFalse(definitions.getGroup("INU", "AUX").isEmpty());
        // An unknown unit gives null, not an empty group, so callers must check for null.
        assertNull(definitions.getGroup("NO_SUCH_UNIT", "AUX"));
    }
}
