/*
 * Animation listener that sets a view to GONE once the animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.mivorio.dev174024.app195426;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
	/**
	 * Held weakly so the listener does not keep the view alive; if the view has been collected,
	 * the end callback does nothing.
	 */
	final WeakReference viewRef;
	final int visibilityOnEnd;
	
	public HideOnAnimationEndListener(View view) {
		this.viewRef = new WeakReference(view);
		this.visibilityOnEnd = View.GONE;
	}
	public final void onAnimationEnd(Animation animation) {
		View view = (View)viewRef.get();
		if(view != null) {
			view.setVisibility(visibilityOnEnd);
		}
	}
	
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	public final void onAnimationStart(Animation animation) {
		
	}
	
}
