package com.mivorio.dev174024.app195426;

import java.text.ParsePosition;
import java.util.Date;
import java.util.UUID;

/**
 * Dates of feeds and channels. Everything is stored as UTC text in one fixed-width form, so text
 * order is time order.
 */
final class FeedUtils {
    private static final String STORED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /** Atom (RFC 3339) once its fraction is dropped and its zone is written as +hhmm. */
    private static final String ATOM_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    /** RSS (RFC 822), with or without the day name and the seconds. */
    private static final String[] RSS_FORMATS = { "EEE, dd MMM yyyy HH:mm:ss z", "dd MMM yyyy HH:mm:ss z",
            "EEE, dd MMM yyyy HH:mm z", "dd MMM yyyy HH:mm z" };

    /** The whole text in the given format, or null. */
    private static Date parse(String text, String format) {
        ParsePosition position = new ParsePosition(0);
        Date date = DateFormatCache.get(format, false).parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }

    static String getCurrentTimestamp() {
        return DateFormatCache.get(STORED_FORMAT, false).format(new Date());
    }

    static Date parseTimestamp(String text) {
        return parse(text, STORED_FORMAT);
    }

    /**
     * Reads an RSS or Atom date, or a stored one; null when none of them fits.
     */
    static Date parseDate(String text) {
        text = text.trim();
        if (text.indexOf('T') == 10) {
            text = text.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000")
                    .replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
            return parse(text, ATOM_FORMAT);
        }
        for (String format : RSS_FORMATS) {
            Date date = parse(text, format);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * The stored form of a feed date; text that is no known date stays as it is.
     */
    static String normalizeDate(String text) {
        Date date = parseDate(text);
        return date == null ? text : DateFormatCache.get(STORED_FORMAT, false).format(date);
    }

    static String newUuid() {
        return UUID.randomUUID().toString();
    }
}
