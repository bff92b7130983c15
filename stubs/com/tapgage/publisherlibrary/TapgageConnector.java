// Stand-in for the interstitial ad network's connector: keeps its keys and logs a show; no ad is fetched.
package com.tapgage.publisherlibrary;

import android.app.Activity;
import android.util.Log;

public class TapgageConnector {
    final String publisherKey;
    final String appId;
    String affId;

    public TapgageConnector(String publisherKey, String appId) {
        this.publisherKey = publisherKey;
        this.appId = appId;
    }

    public void setAffId(String affId) {
        this.affId = affId;
    }

    /** Would fetch and show an interstitial over the activity; here it only logs the request. */
    public void showInterstitial(Activity activity) {
        Log.i("Tapgage", "interstitial for " + activity.getClass().getSimpleName() + " (app " + appId + ", aff " + affId + "): no ad fetched");
    }
}
