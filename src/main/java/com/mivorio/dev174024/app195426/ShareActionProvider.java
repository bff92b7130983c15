package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;

public class ShareActionProvider extends ActionProvider {
    final Context c;
    String d;
    ShareCheck e_2;

    public ShareActionProvider(Context context) {
        super(context);
        c = context;
    }

    @Override
    public View onCreateActionView() { return null; }
}
