package com.mivorio.dev174024.app195426;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for feed update events.
 * 
 *
 */
public class Youtube22689$RSSResponseReceiver extends BroadcastReceiver {
	/** Reference to the owning activity. */
	final Youtube22689 activity;

	/** Creates a new receiver asssociating it
	 *  with the calling activity.
	 */
	public Youtube22689$RSSResponseReceiver(Youtube22689 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// STARTING true shows progress. Otherwise the refresh is over: the list is requeried and
		// the receiver unregisters so the next refreshFeed can run. last_update is then set to
		// now, which starts the five-minute window.
		String url = intent.getStringExtra("URL");
		boolean starting = intent.getBooleanExtra("STARTING", false);

		String action = intent.getAction();
		// FEED_STARTING is handled without checking the URL.
		if (action.equals("com.mivorio.dev174024.app195426.intent.action.FEED_STARTING")) {
			this.activity.showRefreshProgress();
		} else if ((url != null) && url.equals(Youtube22689.feedUrl)) {

			if (starting) {
				this.activity.showRefreshProgress();
			} else {

				this.activity.hideRefreshProgress();
				this.activity.cursor.requery();
				this.activity.unregisterResponseReceiver();

				// Update the channel's last updated date.
				String lastUpdatedDate = FeedUtils.getCurrentTimestamp();
				ContentResolver contentResolver = this.activity.getContentResolver();

				ContentValues values = new ContentValues();
				values.put("last_update", lastUpdatedDate);
				contentResolver.update(ChannelsContract.CONTENT_URI, values, "_id=?", new String[] { this.activity.channelId + "" });

			}
		}
	}
}
