package com.mivorio.dev174024.app195426;

import android.content.Context;

/**
 * App specific Analytics tracker for centralizing and managing Analytics calls.
 */
public final class AnalyticsTracker {

    /** The default event label. */
    private static final String TRACKING_EVENT_DEFAULT_LABEL = "com.mivorio.dev174024.app195426";

    /** The application's Google Analytics ID. */
    private static final String ANALYTICS_TRACKING_ID = "UA-00000000-0";

    /** Application's Analytics version string. */
    private static final String ANALYTICS_VERSION = "3.0.10";

    /** Value passed to the Analytics service manager on first run. */
    private static final int ANALYTICS_DISPATCH_PERIOD = 300;

    /** Should analytics be enabled? */
    private static boolean enabled = true;
    
    /** Analytics instance. */
    private com.google.analytics.tracking.android.ap analytics;

    /** Tracker for the application's tracking id. */
    private com.google.analytics.tracking.android.bn tracker;

    /** 
     * Reference to the AppContext used when changing the Analytics setting.
     */
    private Context appContext;

    /** Singleton constructor, called by AnalyticsHolder only. */
    AnalyticsTracker() {
    }

    /**
     * Returns the singleton tracker object.
     * 
     * @return Singleton tracker object.
     */
    public static AnalyticsTracker getInstance()
    {
        // The holder's field is created when AnalyticsHolder is first used, so the instance is
        // built on the first call here.
        return AnalyticsHolder.instance;
    }

    /**
     * Initializes the tracker and, on the first call, registers the opt out
     * listener and the exception handler.
     * 
     * @param context The current Context.
     */
    public final void init(Context context) {

        // Read before appContext is assigned. A call with a null context, or with tracking
        // disabled, leaves appContext null, so the next call still counts as the first run.
        boolean isFirstRun = (appContext == null); 

        if ((context != null) && (enabled)) {
            this.appContext = context.getApplicationContext();
            this.analytics = com.google.analytics.tracking.android.ap.a(context);
            this.tracker = analytics.a(ANALYTICS_TRACKING_ID);
            this.tracker.a(true);

            this.tracker.b(ANALYTICS_VERSION);
        }

        // The opt-out listener and exception handler are installed once, on the first call that
        // produced a tracker. Later calls skip this, so the handler never wraps itself.
        if (isFirstRun) {

            // On first run we register for change notifications and track
            // any exceptions in the application.

            if (this.tracker != null) {

                // Register a listener for opt out changes.
                this.setOptOutListener(new TrackerOptOutListener(this));

                com.google.analytics.tracking.android.v.a().a(ANALYTICS_DISPATCH_PERIOD);

                // Install an exception handler wrapping the current default handler
                Thread.setDefaultUncaughtExceptionHandler(new com.google.analytics.tracking.android.s(
                        this.tracker,
                        com.google.analytics.tracking.android.v.a(),
                        Thread.getDefaultUncaughtExceptionHandler(),
                        this.appContext));
            }
        }
    }

    /**
     * Registers an opt out callback with the Analytics instance.
     * 
     * @param callback OptOutCallback implementation to notify on change.
     */
    public final void setOptOutListener(final OptOutCallback callback) {

        if (this.analytics != null) {
            this.analytics.a(new TrackerCallbackAdapter(this, callback));
        }
    }

    /**
     * Sends a screen view hit and tracks it.
     * 
     * @param screenName The name of the screen view.
     */
    public final void trackScreen(String screenName) {
        if ((this.tracker != null) && (enabled)) {
            this.tracker.c(screenName);
        }
    }

    /**
     * Sends an event hit and tracks it.
     * 
     * @param category The event category.
     * @param action The event action.
     * @param label The event label. Defaults to the package name when null.
     * @param value A value associated with the event.
     */
    public final void trackEvent(
            String category,
            String action,
            String label,
            Long value) {
        if ((this.tracker != null) && (enabled)) {
            // Only null is replaced. An empty label is sent as it is, as trackEmptyEvent does.
            if (label == null) {
                label = TRACKING_EVENT_DEFAULT_LABEL;
            }

            this.tracker.a(category, action, label, value);
        }
    }

    /**
     * Passes the opt out flag to the Analytics instance.
     * @param optOut Flag to pass.
     */
    public final void setOptOut(boolean optOut) {

        if (this.analytics != null) {
            this.analytics.b(optOut);
        }
    }

    /**
     * Sends an event with empty fields and a zero value.
     */
    public final void trackEmptyEvent() {
        this.trackEvent("", "", "", 0L);
    }

    /**
     * Enables or disables Google Analytics tracking.
     * @param analyticsEnabled Will analytics tracking be enabled as a result of this call.
     */
    public final void setAnalyticsEnabled(boolean analyticsEnabled) {
        // appContext is null until init has run with a non-null context while enabled.
        TapgageHelper.setAnalyticsEnabled(this.appContext, analyticsEnabled);
    }
}
