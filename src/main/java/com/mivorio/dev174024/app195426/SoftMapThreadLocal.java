package com.mivorio.dev174024.app195426;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * ThreadLocal whose initial value is a SoftReference to an empty HashMap.
 */
final class SoftMapThreadLocal extends ThreadLocal {
    
    @Override 
    protected final Object initialValue() {
        // Every thread gets its own empty map, so cached formats are never shared between threads.
        return new SoftReference(new HashMap());
    }
}
