package com.mivorio.dev174024.app195426;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up shared by the screens: the theme the manifest gives the activity, and the
 * menu items every screen has (About, shown as dialog 0).
 */
final class ActionBarHelper {

    /** The theme resource of the activity (or of the application when the activity has none). */
    static int getThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    static void configure(ActionBar actionBar, boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** Sets the action bar's background to the one named by the theme's action bar style. */
    static void applyTheme(ActionBar actionBar, int themeId) {
        Context context = actionBar.getThemedContext();
        TypedArray theme = context.obtainStyledAttributes(themeId, new int[] { R.attr.actionBarStyle });
        int styleId = theme.getResourceId(0, 0);
        theme.recycle();
        TypedArray style = context.obtainStyledAttributes(styleId, new int[] { R.attr.background });
        Drawable background = style.getDrawable(0);
        style.recycle();
        if (background != null) {
            actionBar.setBackgroundDrawable(background);
        }
    }

    /** Applies the theme again each time the activity becomes visible. */
    static void refreshTheme(ActionBar actionBar, int themeId) {
        applyTheme(actionBar, themeId);
    }

    static void inflateSharedMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.shared_options_menu, menu);
    }

    /** Handles the shared menu items; returns false for any other item. */
    static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.about) {
            activity.showDialog(0);
            return true;
        }
        return false;
    }
}
