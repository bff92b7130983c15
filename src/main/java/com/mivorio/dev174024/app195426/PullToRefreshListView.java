package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView (id android.R.id.list) whose row 0 is a header telling the refresh state. A touch
 * that starts with the list at its top and is released after pulling down far enough puts the
 * view into its refreshing state and calls the listener; onRefreshComplete ends that state.
 */
public class PullToRefreshListView extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ListView listView;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final float pullDistance;
    private OnRefreshListener listener;
    private boolean refreshing = false;
    /** Where the current pull started, or -1 when the touch did not start at the top. */
    private float pullStartY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        pullDistance = 64 * density;

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(padding, padding, padding, padding);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        header.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setPadding(padding, 0, padding, 0);
        headerText.setText(R.string.pull_to_refresh);
        header.addView(headerText);

        listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.addHeaderView(header, null, false);
        addView(listView);
    }

    public ListView getRefreshableView() { return listView; }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the refreshing state in the header row. */
    public void setRefreshing() {
        refreshing = true;
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText(R.string.refreshing);
    }

    /** Ends the refreshing state. */
    public void onRefreshComplete() {
        refreshing = false;
        headerProgress.setVisibility(View.GONE);
        headerText.setText(R.string.pull_to_refresh);
    }

    private boolean isAtTop() {
        return (listView.getFirstVisiblePosition() == 0)
                && ((listView.getChildCount() == 0) || (listView.getChildAt(0).getTop() >= 0));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            pullStartY = ((!refreshing) && isAtTop()) ? event.getY() : -1;
        } else if (pullStartY >= 0) {
            boolean pulled = event.getY() - pullStartY > pullDistance;
            if (action == MotionEvent.ACTION_MOVE) {
                headerText.setText(pulled ? R.string.release_to_refresh : R.string.pull_to_refresh);
            } else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
                pullStartY = -1;
                if (pulled && (action == MotionEvent.ACTION_UP)) {
                    setRefreshing();
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    headerText.setText(R.string.pull_to_refresh);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
