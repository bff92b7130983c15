package com.mivorio.dev174024.app195426;

import java.util.Date;

final class FeedUtils {
    static String getCurrentTimestamp() { return ""; }
    static Date parseTimestamp(String text) { return null; }
    static Date parseDate(String text) { return null; }
    static String normalizeDate(String text) { return text; }
    static String newUuid() { return ""; }
}
