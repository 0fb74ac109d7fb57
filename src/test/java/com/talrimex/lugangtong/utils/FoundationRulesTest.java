/*
 * Calls four utility classes directly under Robolectric, with no screen or backend involved. Each
 * test pins one rule with fixed inputs and expected outputs.
 */
package com.talrimex.lugangtong.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules the screens rest on that no one screen shows whole: the ID-card check digit, amounts to
 * two or four places, dates to and from the backend's milliseconds, and the kept lists (roles,
 * search history).
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {

    @Test
    public void idCardsNeedTheirCheckDigit() {
        // A lower-case x is accepted as the check digit.
        assertTrue(PatternUtils.isIdCard("11010519491231002x"));
        // The same number with a different last digit is refused, so the check digit is verified,
        // not just the length and form.
        assertFalse(PatternUtils.isIdCard("110105194912310021"));
    }

    @Test
    public void amountsFormatToTwoOrFourPlacesAndBadTextToEmpty() {
        // The flag picks the places: true gives two, so 1234.5 becomes 1234.50. False gives four,
        // and null counts as zero.
        assertEquals("1234.50", TextFormatUtils.formatNumber(null, "1234.5", true));
        assertEquals("0.0000", TextFormatUtils.formatNumber(null, null, false));
        assertEquals("", TextFormatUtils.formatNumber(null, "abc", true));
    }

    @Test
    public void datesConvertBothWaysAndPlaceholdersGiveEmpty() {
        // The millis come back as text, and the round trip returns the same day. The minute form
        // shows 00:00, since only a date was given.
        String millis = DateSelectUtil.parseDateTimeToMillis("2024-01-05");
        assertEquals("2024-01-05", DateSelectUtil.formatDateFromMillis(millis));
        assertEquals("2024-01-05 00:00", DateSelectUtil.formatDateMinuteFromMillis(millis));
        assertEquals("", DateSelectUtil.parseDateTimeToMillis("开始时间"));
    }

    @Test
    public void recordsKeepTenNewestFirstWithoutRepeats() {
        // Clearing first keeps the result independent of records left under this key.
        SearchRecordUtils.clearRecords("roles");
        // Twelve saves exceed the ten kept, so r0 and r1 drop off the end.
        for (int i = 0; i < 12; i++) {
            SearchRecordUtils.saveRecord("roles", "r" + i);
        }
        // Saving r5 again moves it to the front without a second copy. That frees no slot for r1,
        // so the list still ends at r2.
        SearchRecordUtils.saveRecord("roles", "r5");
        assertEquals(Arrays.asList("r5", "r11", "r10", "r9", "r8", "r7", "r6", "r4", "r3", "r2"),
                SearchRecordUtils.getRecords("roles"));
    }
}
