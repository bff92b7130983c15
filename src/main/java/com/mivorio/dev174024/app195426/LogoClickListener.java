package com.mivorio.dev174024.app195426;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the maker's site when the logo or banner of the About dialog is clicked.
 */
final class LogoClickListener implements View.OnClickListener {
    final Context context;

    LogoClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        try {
            BrowserHelper.openUrl(context, "http://www.appmaker.example");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
        }
    }
}
