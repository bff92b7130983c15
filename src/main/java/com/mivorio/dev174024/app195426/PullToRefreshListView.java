package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        addView(listView);
    }

    public ListView getRefreshableView() { return listView; }
    public void setOnRefreshListener(OnRefreshListener listener) {}
    public void setRefreshing() {}
    public void onRefreshComplete() {}
}
