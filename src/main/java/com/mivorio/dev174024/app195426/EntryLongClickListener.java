/*
 * Shares the entry under a long-pressed list row through Youtube22689.shareItem, passing the row
 * position unchanged.
 */
package com.mivorio.dev174024.app195426;

import android.view.View;
import android.widget.AdapterView;

final class EntryLongClickListener implements AdapterView.OnItemLongClickListener {
    final Youtube22689 activity;

    EntryLongClickListener(Youtube22689 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.shareItem(position);
        // Returning true marks the long press as handled.
        return true;
    }
}
