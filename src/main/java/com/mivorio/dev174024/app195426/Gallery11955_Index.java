package com.mivorio.dev174024.app195426;

import com.actionbarsherlock.app.SherlockActivity;

public class Gallery11955_Index extends SherlockActivity {
    int thumbSize;
    boolean wallpaperRequested;

    static void access$2400(Gallery11955_Index index, String message) {}
    static void access$2600(Gallery11955_Index index) {}
}
