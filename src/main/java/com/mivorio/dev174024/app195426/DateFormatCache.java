/*
 * Hands out SimpleDateFormat instances that later calls on the same thread reuse, each built with
 * either the default locale or the US locale and always set to UTC.
 */
package com.mivorio.dev174024.app195426;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
* A per-thread cache for SimpleDateFormat objects keyed by a format pattern string.
*/
final class DateFormatCache {
    
    private static final ThreadLocal cache = new SoftMapThreadLocal();
   
    public static SimpleDateFormat get(String formatPattern, boolean localized) {
        // The map sits behind a SoftReference, so the collector may clear it under memory
        // pressure; a cleared map is replaced by a new empty one stored for this thread.
        SoftReference<Map<String,SimpleDateFormat>> ref = (SoftReference)cache.get();
        Map<String,SimpleDateFormat> formats = ref.get();
        if(formats == null) {
            formats = new HashMap<String, SimpleDateFormat>();
            cache.set(new SoftReference(formats));
        }
        SimpleDateFormat format = formats.get(formatPattern);
        // The key is the pattern alone, so the first call's localized flag fixes the locale for
        // that pattern on this thread.
        if (format == null) {
            if(localized) {
                format = new SimpleDateFormat(formatPattern, Locale.getDefault());
            }
            else {
                format = new SimpleDateFormat(formatPattern, Locale.US);
            }
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            formats.put(formatPattern, format);
        }
        return format;
    }
    
}
