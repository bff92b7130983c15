package com.mivorio.dev174024.app195426;

import android.view.View;

/**
 * The house ad: a strip that needs no ad network and opens the maker's site when clicked.
 */
public final class InterstitialAd extends AdChoice {

    /** Available while AdSelector has it enabled. */
    @Override
    protected boolean isAvailable() {
        return enabled;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.house_ad;
    }

    @Override
    protected boolean bindView(View view) {
        HouseAdListener listener = new HouseAdListener(view, R.id.house_ad_art);
        view.setOnClickListener(listener);
        // The view is in place, which counts as the ad shown.
        listener.a();
        return true;
    }
}
