/*
 * Hands a URL to whichever app handles ACTION_VIEW; without one, startActivity throws
 * ActivityNotFoundException.
 */
package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class BrowserHelper {
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
