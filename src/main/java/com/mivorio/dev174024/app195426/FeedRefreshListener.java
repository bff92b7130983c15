/*
 * Asks Youtube22689 to refresh its feed once a pull on the list is released far enough.
 */
package com.mivorio.dev174024.app195426;

final class FeedRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final Youtube22689 activity;

    FeedRefreshListener(Youtube22689 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.refreshFeed(true);
    }
}
