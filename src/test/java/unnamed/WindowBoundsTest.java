package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import org.junit.Test;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

public class WindowBoundsTest {

    @Test
    public void savedWindowBoundsComeBackShiftedByTheOffset() {
        String before = AppPreferences.getSetting(PreferenceKey.multipleWindowLayout2, "");
        try {
            new WindowBounds(PreferenceKey.multipleWindowLayout2, 0).saveBounds(new Rectangle(10, 20, 300, 200));
            assertEquals("x10,y20,w300,h200", AppPreferences.getSetting(PreferenceKey.multipleWindowLayout2));
            assertEquals(new Rectangle(34, 44, 300, 200),
                    new WindowBounds(PreferenceKey.multipleWindowLayout2, 24).loadBounds());
        } finally {
            AppPreferences.putSetting(PreferenceKey.multipleWindowLayout2, before);
        }
    }
}
