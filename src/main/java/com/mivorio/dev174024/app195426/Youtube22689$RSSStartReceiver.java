package com.mivorio.dev174024.app195426;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for start feed update events.
 * 
 *
 */
public class Youtube22689$RSSStartReceiver extends BroadcastReceiver {

	/** Reference to the owning activity. */
	final Youtube22689 activity;

	/** Creates a new receiver asssociating it
	 *  with the calling activity.
	 */
	public Youtube22689$RSSStartReceiver(Youtube22689 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("URL");
		// Broadcasts for other feed URLs are ignored. feedUrl is static, so this compares against
		// the URL set by the latest onCreate.
		if ((url != null) && (url.equals(Youtube22689.feedUrl))) {
			this.activity.showRefreshProgress();
		}
	}
}
