package com.mivorio.dev174024.app195426;

/** 
 * Updates the analytics setting when the opt out status changes.
 *
 */
final class TrackerOptOutListener implements OptOutCallback {

    /** Pointer to parent tracker object. */
    final AnalyticsTracker tracker;

    /**
     * Creates a new listener for the given tracker instance.
     * 
     * @param tracker The tracker to track opt out status for.
     */
    TrackerOptOutListener(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onOptOutChanged(boolean isOptedOut) {
        // Goes through the singleton rather than the stored tracker. Opting out disables
        // analytics, and opting back in enables it.
        AnalyticsTracker.getInstance().setAnalyticsEnabled(!isOptedOut);
    }
}
