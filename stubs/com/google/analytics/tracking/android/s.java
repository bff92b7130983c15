package com.google.analytics.tracking.android;

import android.content.Context;

public class s implements Thread.UncaughtExceptionHandler {
    public s(bn tracker, v manager, Thread.UncaughtExceptionHandler next, Context context) {}
    public void uncaughtException(Thread t, Throwable e) {}
}
