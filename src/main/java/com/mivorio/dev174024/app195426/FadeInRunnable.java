package com.mivorio.dev174024.app195426;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class FadeInRunnable implements Runnable {

    private final WeakReference viewRef;

    private final Animation animation;

    /**
     * Initialize the Runnable with the View and the animation to start on it.
     * 
     * @param imageView The View to animate.
     * @param fadeInAnimation The Animation to perform on the View.
     */
    public FadeInRunnable(View imageView, Animation fadeInAnimation) {
        viewRef = new WeakReference(imageView);
        this.animation = fadeInAnimation;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {

        View view = (View)viewRef.get();

        // The run may come after the view was collected or hidden. A collected view or a GONE view
        // is left without animation.
        if ((view != null) && (animation != null) && (view.getVisibility() != View.GONE)) {
            view.startAnimation(animation);
        }
    }
}
