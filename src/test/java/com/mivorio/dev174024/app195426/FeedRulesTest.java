/*
 * Checks the date rules of FeedUtils. normalizeDate rewrites RFC 822 and ISO 8601 feed dates as
 * UTC text that sorts in time order. That covers offsets, zone names, fractions and stray spaces.
 * Text it cannot read comes back unchanged, and both parsers give null for it.
 */
package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class FeedRulesTest {

    @Test
    public void feedDatesAreStoredAsUtcTextThatSortsAsTime() {
        // 18:15 at -0400 is 22:15 UTC; EST counts as -0500, giving 23:15 on the next line.
        assertEquals("2026-12-16T22:15:00Z", FeedUtils.normalizeDate("Wed, 16 Dec 2026 18:15:00 -0400"));
        assertEquals("2026-12-16T23:15:00Z", FeedUtils.normalizeDate("Wed, 16 Dec 2026 18:15:00 EST"));
        assertEquals("2026-12-16T18:15:00Z", FeedUtils.normalizeDate("16 Dec 2026 18:15 GMT"));
        assertEquals("2026-12-16T06:00:00Z", FeedUtils.normalizeDate("2026-12-16T08:00:00.250+02:00"));
        assertEquals("2026-12-16T08:00:00Z", FeedUtils.normalizeDate(" 2026-12-16T08:00:00Z"));
        assertEquals("soon", FeedUtils.normalizeDate("soon"));
        assertNull(FeedUtils.parseDate("soon"));

        // 23:00 UTC, written later on the clock than the 23:30 UTC that follows it
        String earlier = FeedUtils.normalizeDate("Thu, 17 Dec 2026 01:00:00 +0200");
        String later = FeedUtils.normalizeDate("Wed, 16 Dec 2026 23:30:00 +0000");
        assertTrue(earlier.compareTo(later) < 0);
        assertEquals(FeedUtils.parseDate("Wed, 16 Dec 2026 23:30:00 +0000"), FeedUtils.parseDate(later));

        long now = System.currentTimeMillis();
        Date stamp = FeedUtils.parseTimestamp(FeedUtils.getCurrentTimestamp());
        assertTrue(Math.abs(stamp.getTime() - now) < 2000);
        assertNull(FeedUtils.parseTimestamp("yesterday"));
    }
}
