package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share action: its sub menu lists the activities that take the share intent, and picking one
 * starts that activity with the intent.
 */
public class ShareActionProvider extends ActionProvider {
    final Context context;
    String historyFileName = "share_history.xml";
    ShareCheck shareCheck;
    private final ShareProviderCallback callback = new ShareProviderCheck(this);
    private final ShareMenuItemClickListener clickListener = new ShareMenuItemClickListener(this);

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sets the intent that the listed activities take.
     */
    void setShareIntent(Intent shareIntent) {
        ShareIntentFactory.get(context, historyFileName).setIntent(shareIntent);
    }

    /**
     * No action view: the item shows as a plain item that opens the sub menu.
     */
    @Override
    public View onCreateActionView() { return null; }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    /**
     * Lists the activities, each under its id in the factory's list, while share is available.
     */
    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        subMenu.clear();
        if (!callback.isShareAvailable()) {
            return;
        }
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> activities = ShareIntentFactory.get(context, historyFileName).getActivities();
        for (int i = 0; i < activities.size(); i++) {
            final ResolveInfo activity = activities.get(i);
            subMenu.add(0, i, i, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(clickListener);
        }
    }
}
