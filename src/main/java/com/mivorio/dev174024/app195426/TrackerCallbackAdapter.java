package com.mivorio.dev174024.app195426;

/** Class that binds an external callback to the Analytics opt out callback. */
final class TrackerCallbackAdapter implements com.google.analytics.tracking.android.as {
  /** Tracker to fire against. */
  final AnalyticsTracker analyticsTracker;
  
  /** Callback to fire on event. */
  final OptOutCallback callback;

  /**
   * Creates a new instance of the adapter for the given tracker.
   * @param tracker Tracker instance to pass callback through.
   * @param callback Callback to executed when optout changes.
   */
  TrackerCallbackAdapter(AnalyticsTracker tracker, OptOutCallback callback) {
      this.analyticsTracker = tracker;
      this.callback = callback;
  }

  /**
   * { @inheritDoc }
   */
  @Override
  public final void a(boolean isOptedOut) {
      // Forwards the flag unchanged, so the callback receives true when analytics has been opted
      // out.
      this.callback.onOptOutChanged(isOptedOut);
  }
}
