/*
 * Both slides are 300 ms translations measured in the panel's own height. slideIn shows the panel
 * and moves it up from one height below, and slideOut moves it down by one height and leaves the
 * visibility change to its animation listener. Saving records only whether the panel is visible,
 * and restoring maps that back to VISIBLE or GONE.
 */
package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel at the bottom of its parent that slides down out of sight and back up. It keeps its
 * shown or hidden state across a restore.
 */
public class SlidingPanel extends LinearLayout {
    private static final long SLIDE_DURATION = 300;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void slideIn() {
        // Y runs from 1f to 0f of the panel's own height, so a 120 px panel starts 120 px lower
        // and ends in place.
        final Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(SLIDE_DURATION);
        // Visibility is set before the animation starts so that the slide is drawn.
        setVisibility(View.VISIBLE);
        startAnimation(slide);
    }

    void slideOut() {
        final Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slide.setDuration(SLIDE_DURATION);
        // The panel stays visible while it slides and is hidden at the end.
        slide.setAnimationListener(new SlidingPanelHideListener(this));
        startAnimation(slide);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        // INVISIBLE counts as not shown, so a panel saved while INVISIBLE comes back GONE.
        state.shown = getVisibility() == View.VISIBLE;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setVisibility(saved.shown ? View.VISIBLE : View.GONE);
    }

    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean shown;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The flag is read after the super state, in the same order that writeToParcel writes
            // it.
            shown = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(shown ? 1 : 0);
        }
    }
}
