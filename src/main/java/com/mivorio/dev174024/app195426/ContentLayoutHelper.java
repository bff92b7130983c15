package com.mivorio.dev174024.app195426;

import android.app.Activity;
import android.widget.LinearLayout;

final class ContentLayoutHelper {
    static void setUp(Activity activity, LinearLayout layout) {}
}
