/*
 * Base for an ad-choice view that subclasses define by availability, layout id and binding. show
 * builds the view through inflate and adds it to a parent. For DOWN or UP it also schedules a 500
 * ms slide by the view's own height, to start 20 seconds later. For any other direction the view
 * stays in place.
 */
package com.mivorio.dev174024.app195426;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdChoice {
    boolean enabled = true;

    protected abstract boolean isAvailable();

    protected abstract int getLayoutId();

    protected abstract boolean bindView(View view);

    /**
     * Returns null when isAvailable is false, the inflater is null or inflation yields null. With
     * a null root, the layout's own root layout attributes are not turned into LayoutParams, so
     * addView later applies the parent's defaults.
     */
    public View inflate(LayoutInflater inflater) {
        View view = null;
        final int layoutId = getLayoutId();
        if(isAvailable()) {
            if(inflater != null) {
                view = inflater.inflate(layoutId, null);
                if(view != null) {
                    bindView(view);
                }
            }
        }
        return view;
    }
    
    /**
     * Returns true once the view is added, whether or not a slide gets scheduled. A null activity
     * or parent returns false with nothing added. direction must be non-null, because a switch on
     * a null enum throws NullPointerException.
     */
    public boolean show(final Activity activity, final ViewGroup parentView, SlideDirection direction) {
        boolean show = false;
        if( activity == null || parentView == null ) {
            return show;
        }
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View adChoiceView = inflate(inflater);
        if(adChoiceView != null) {
            parentView.addView(adChoiceView);
            show = true;
            
            // After a delay the view slides out of the screen in the given direction
            switch (direction) {
            case DOWN:
                if(ActivityUtils.isUsable(activity)) {
                    final long SLIDE_DELAY = 20000;

                    // new Handler() binds to the calling thread's Looper, so show must run on a
                    // thread that has one.
                    final Handler handler = new Handler();
                    // Y runs from 0 to 1 times the view's own height, so a 100-pixel view ends 100
                    // pixels lower; the UP case uses -1 to move it up by the same amount.
                    final TranslateAnimation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                    slideDown.setDuration(500L);
                    slideDown.setInterpolator(new AccelerateInterpolator(1.0f));
                    slideDown.setAnimationListener(new HideOnAnimationEndListener(adChoiceView));
                    handler.postDelayed(new FadeInRunnable(adChoiceView, slideDown), SLIDE_DELAY);
                }
                
                break;
            case UP:
                if(ActivityUtils.isUsable(activity)) {
                    final long SLIDE_DELAY = 20000;

                    final Handler handler = new Handler();
                    final TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                    slideUp.setDuration(500L);
                    slideUp.setInterpolator(new AccelerateInterpolator(1.0f));
                    slideUp.setAnimationListener(new HideOnAnimationEndListener(adChoiceView));
                    handler.postDelayed(new FadeInRunnable(adChoiceView, slideUp), SLIDE_DELAY);
                }
                
                break;
            default:
                break;
            }
        }
        return show;
    }
}
