/*
 * Tells whether an activity exists and is not finishing.
 */
package com.mivorio.dev174024.app195426;

import android.app.Activity;

final class ActivityUtils {
    static boolean isUsable(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
