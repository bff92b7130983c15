/*
 * Shows an interstitial at most once per ten minutes by keeping the next allowed time in private
 * preferences.
 */
package com.mivorio.dev174024.app195426;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tapgage.publisherlibrary.TapgageConnector;

public final class TapgageInterstitial {
	public static void showInterstitialIfDue(Activity activity) {
		SharedPreferences sharedPreferences = activity.getSharedPreferences("com.mivorio.dev174024.app195426.tapgage", Context.MODE_PRIVATE);
		// With no stored time, the default of -1 lets the check pass, so the first call shows an
		// ad.
		boolean isDue = System.currentTimeMillis() > sharedPreferences.getLong("tapgageAdExpiration", -1L);

		if (isDue) {
			TapgageConnector connector = new TapgageConnector(
					"YOUR_TAPGAGE_PUBLISHER_KEY", 
					"YOUR_TAPGAGE_APP_ID");
			connector.setAffId("YOUR_TAPGAGE_AFF_ID");
			connector.showInterstitial(activity);
			TapgageHelper.onInterstitialShown();
			
			SharedPreferences.Editor editor = activity.getSharedPreferences("com.mivorio.dev174024.app195426.tapgage", Context.MODE_PRIVATE).edit();
			// 10 * 60 * 1000 ms is ten minutes; commit writes the value synchronously before
			// returning.
			editor.putLong("tapgageAdExpiration", System.currentTimeMillis() + (10 * 60 * 1000));
			editor.commit();
		}
	}
}
