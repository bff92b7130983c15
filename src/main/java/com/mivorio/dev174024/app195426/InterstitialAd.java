package com.mivorio.dev174024.app195426;

import android.view.View;

public final class InterstitialAd extends AdChoice {
    @Override protected boolean isAvailable() { return false; }
    @Override protected int getLayoutId() { return 0; }
    @Override protected boolean bindView(View view) { return false; }
}
