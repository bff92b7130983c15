package com.mivorio.dev174024.app195426;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a share intent and the activities that take it; one instance per history file name.
 */
final class ShareIntentFactory {
    private static final Map<String, ShareIntentFactory> factories = new HashMap<String, ShareIntentFactory>();

    private final Context context;
    private Intent intent;
    private List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

    private ShareIntentFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    static ShareIntentFactory get(Context context, String historyFileName) {
        synchronized (factories) {
            ShareIntentFactory factory = factories.get(historyFileName);
            if (factory == null) {
                factory = new ShareIntentFactory(context);
                factories.put(historyFileName, factory);
            }
            return factory;
        }
    }

    /**
     * Sets the share intent and looks up the activities that take it.
     */
    void setIntent(Intent intent) {
        this.intent = intent;
        this.activities = context.getPackageManager().queryIntentActivities(intent, 0);
    }

    List<ResolveInfo> getActivities() {
        return activities;
    }

    /**
     * The share intent aimed at the id-th activity; null for an id outside the list.
     */
    Intent createIntent(int id) {
        if (id < 0 || id >= activities.size()) {
            return null;
        }
        final ActivityInfo info = activities.get(id).activityInfo;
        final Intent choice = new Intent(intent);
        choice.setComponent(new ComponentName(info.packageName, info.name));
        return choice;
    }
}
