package com.mivorio.dev174024.app195426;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class Gallery11955 extends SherlockFragmentActivity {
    boolean visible = true;
    boolean showCaptions = true;
    boolean wallpaperRequested;

    static void access$2400(Gallery11955 gallery, String message) {}
    static void access$2800(Gallery11955 gallery) {}
}
