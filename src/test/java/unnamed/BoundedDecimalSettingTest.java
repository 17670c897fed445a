/*
 * Checks how BoundedDecimalSetting turns the terminal's integer readings for fade margin into
 * decimals and back. Readings arrive as IntegerValue objects for the same registry object and row
 * and are read as tenths; decimals set directly are snapped to the step grid and sent back as
 * integers. A reading or decimal outside the range is refused and the earlier value kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

import wmt.common.framework.ValidationError;

/**
 * The decimal settings of a screen as the terminal's integers reach them and leave them again
 * (job A8): tenths read and written, a step grid, and an out-of-range reading refused.
 */
public class BoundedDecimalSettingTest {

    private static BoundedDecimalSetting fadeMargin() {
        return new BoundedDecimalSetting("ATPC Target Fade Margin", MibObjectRegistry.rfConfigATpcTargetFadeMargin,
                new DottedNumber(0), 1, new BigDecimal("0.0"), new BigDecimal("0.5"), new BigDecimal("0.0"),
                new BigDecimal("50.0"));
    }

    private static IntegerValue reading(int raw) {
        IntegerValue value = new IntegerValue(SlotContext.TERMINAL_ENABLED, MibObjectRegistry.rfConfigATpcTargetFadeMargin,
                new DottedNumber(0));
        value.setValue(raw);
        return value;
    }

    @Test
    public void readingsAreTenthsAndSentBackAsTenths() throws Exception {
        BoundedDecimalSetting setting = fadeMargin();
        // Raw 125 is read as tenths, 12.5.
        setting.setValue(reading(125));
        assertEquals(new BigDecimal("12.5"), setting.getCurrentDecimal());

        // 20.2 is snapped to 20.0 on the step grid and goes back to the terminal as raw 200.
        setting.setValue(new BigDecimal("20.2"));
        assertEquals(new BigDecimal("20.0"), setting.getCurrentDecimal());
        assertEquals(200, ((IntegerValue) setting.getValue(SlotContext.TERMINAL_ENABLED)).getValue());
    }

    @Test
    public void anOutOfRangeReadingIsRefusedAndClamped() {
        BoundedDecimalSetting setting = fadeMargin();
        try {
            // Raw 600 reads as 60.0, beyond the allowed range, so ValidationError is thrown.
            setting.setValue(reading(600));
            fail("a reading above the maximum is accepted");
        } catch (ValidationError expected) {
            // The last reading (the default 0.0) is in range, so it stands again.
            assertEquals(new BigDecimal("0.0"), setting.getCurrentDecimal());
        }
        try {
            // A decimal set directly fails with IllegalArgumentException instead, and the value is
            // again unchanged.
            setting.setValue(new BigDecimal("-1.0"));
            fail("a value below the minimum is accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals(new BigDecimal("0.0"), setting.getCurrentDecimal());
        }
    }
}
