package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

    @Test
    public void terminalVersionIsComparedPartByPart() {
        assertTrue(new Version("04.01.02").isNewerThan(new Version("04.00.09")));
        assertFalse(new Version("04.00.00").isNewerThan(new Version("04.00.00")));
        assertEquals("5.1", new Version("radio5.1.jar").toString());
        assertTrue(new Version("1.2.3.7").isPatchOf(new Version("1.2.3.4")));
    }
}
