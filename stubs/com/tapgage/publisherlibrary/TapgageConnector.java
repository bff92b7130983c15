package com.tapgage.publisherlibrary;

import android.app.Activity;

public class TapgageConnector {
    public TapgageConnector(String publisherKey, String appId) {}
    public void setAffId(String affId) {}
    public void showInterstitial(Activity activity) {}
}
