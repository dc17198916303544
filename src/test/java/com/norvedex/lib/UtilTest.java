/*
 * Checks the library's static helpers for time, distance, text, arrays and reflection against
 * fixed inputs with hand-worked results.
 */
package com.norvedex.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvedex.lib.reflection.ReflectionUtil;
import com.norvedex.lib.util.ArrayUtils;
import com.norvedex.lib.util.DateTime;
import com.norvedex.lib.util.Distance;
import com.norvedex.lib.util.StringUtils;

import org.junit.Test;

public class UtilTest {
    @Test
    public void dateTimeStopwatchLongFormAndAspNetDate() {
        // 3725000 ms is 1 h, 2 min and 5 s, shown as zero-padded hours, minutes and seconds.
        assertEquals("01:02:05", DateTime.timeIntervalToStopwatch(3725000));
        // 3605000 ms has zero minutes, so that part is left out.
        assertEquals("1 hour and 5 seconds", DateTime.intervalToLongForm(3605000, "now"));
        assertEquals("2 hours, 1 minute and 1 second", DateTime.intervalToLongForm(7261000, "now"));
        assertEquals("now", DateTime.intervalToLongForm(0, "now"));
        // The "+2000" suffix leaves the parsed milliseconds unchanged.
        assertEquals(1320369167000L, DateTime.parseAspNetJsonDate("/Date(1320369167000+2000)/").getTime());
        assertEquals(1320369167000L, DateTime.parseAspNetJsonDate("/Date(1320369167000)/").getTime());
    }

    @Test
    public void kilometersToMiles() {
        assertEquals(6.21371192, Distance.kilometersToMiles(10), 1e-9);
    }

    @Test
    public void sanitizeIntKeepsDigitsOnly() {
        // The minus sign and the comma are both dropped.
        assertEquals("1234", StringUtils.sanitizeInt("-1,234"));
    }

    @Test
    public void mergeFloatsSortsAndDeduplicates() {
        // 1f is in both inputs but comes out once, and the result is sorted ascending.
        assertArrayEquals(new float[] {1f, 2f, 3f},
                ArrayUtils.mergeFloats(new Float[] {3f, 1f}, new Float[] {1f, 2f}), 0f);
    }

    @Test
    public void respondsToFindsPublicNoArgMethods() {
        assertTrue(ReflectionUtil.respondsTo(String.class, "length"));
        // charAt takes an int, so it fails the no-argument lookup.
        assertFalse(ReflectionUtil.respondsTo(String.class, "charAt"));
    }
}
