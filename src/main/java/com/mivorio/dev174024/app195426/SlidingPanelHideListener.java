/*
 * Sets the SlidingPanel to GONE when its animation ends, so the panel stays visible while it
 * animates; the start and repeat callbacks do nothing.
 */
package com.mivorio.dev174024.app195426;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	SlidingPanelHideListener(SlidingPanel slidingPanel) {
		this.panel = slidingPanel;
	}
	
	public final void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
	}
	
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	public final void onAnimationStart(Animation animation) {
		
	}
}
