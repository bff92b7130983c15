package com.mivorio.dev174024.app195426;

import android.app.Activity;

final class StartupHelper {
    static void onActivityStart(Activity activity) {}
}
