package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.a.a.a.a;
import com.a.a.a.b;
import com.a.a.a.c;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;

public class FeedRulesTest {

    @Test
    public void parserCallsHandlersOfAPathInOrder() throws Exception {
        final StringBuilder log = new StringBuilder();
        ArrayList<a> handlers = new ArrayList<a>();
        handlers.add(new a(c.ATTRIBUTE, "/r/[urn:x]e", "k", "[urn:y]m", "absent") {
            @Override public void a(int index, String value, Object item) { log.append(index + "=" + value + ";"); }
        });
        handlers.add(new a(c.TAG, "/r/[urn:x]e") {
            @Override public void a(boolean start, Object item) { log.append(item + " " + start + ";"); }
        });
        handlers.add(new a(c.CHARACTER, "/r/[urn:x]e") {
            @Override public void a(String text, Object item) { log.append("text " + text + ";"); }
        });
        handlers.add(new a(c.CHARACTER, "/r/e") {
            @Override public void a(String text, Object item) { log.append("plain " + text + ";"); }
        });
        String xml = "<r><e xmlns='urn:x' xmlns:y='urn:y' k='1' y:m='2'>hi</e><e k='3' m='4'>no</e></r>";
        new b(handlers).a(new ByteArrayInputStream(xml.getBytes("UTF-8")), "item");
        assertEquals("item true;0=1;1=2;2=null;text hi;item false;plain no;", log.toString());
    }

    @Test
    public void feedDatesAreStoredAsUtcTextThatSortsAsTime() {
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
