package com.mivorio.dev174024.app195426;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

final class ActionBarHelper {
    static int getThemeId(Activity activity) { return 0; }
    static void configure(ActionBar actionBar, boolean homeAsUp) {}
    static void applyTheme(ActionBar actionBar, int themeId) {}
    static void refreshTheme(ActionBar actionBar, int themeId) {}
    static void inflateSharedMenu(MenuInflater inflater, Menu menu) {}
    static boolean handleOptionsItem(Activity activity, MenuItem item) { return false; }
}
