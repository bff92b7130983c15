package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.view.View;

final class LogoClickListener implements View.OnClickListener {
    final Context context;

    LogoClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {}
}
