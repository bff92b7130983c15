package com.mivorio.dev174024.app195426;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.ads.c_2;

import java.lang.ref.WeakReference;

/**
 * Handles ad events by hiding a placeholder view, and opens a web page when clicked.
 */
public final class HouseAdListener implements View.OnClickListener, c_2 {

	/**
	 * Weak so the listener does not keep the container alive. b() skips the lookup once the
	 * container has been collected.
	 */
	final WeakReference viewRef;
	final int placeholder;
	final int viewId;

	/** Creates a listener for the given container and placeholder view id. */
	public HouseAdListener(View container, int placeholderViewId) {
		viewRef = new WeakReference(container);
		placeholder = 0;
		viewId = placeholderViewId;
	}

	@Override
	public final void a() {
		TapgageHelper.trackAdShown();
	}

	@Override
	public final void b() {
		// Hides the placeholder view found by viewId inside the container, then records the hide.
		if (viewRef != null) {
			View trackView = (View)viewRef.get();
			if (trackView != null) {
				View placeholderView = trackView.findViewById(viewId);
				if (placeholderView != null) {
					placeholderView.setVisibility(View.GONE);
				}
			}
		}
		TapgageHelper.trackAdHidden();
	}

	@Override
	public final void c() {
		TapgageHelper.trackAdOpened();
	}

	@Override
	public final void d() {
		// This method is intentionally empty.
	}

	@Override
	public final void e() {
		// This method is intentionally empty.
	}

	@Override
	public final void onClick(View view) {
		Context c = view.getContext();
		// A null context opens nothing. A missing browser shows a toast instead of throwing.
		if (c != null) {
			try {
				BrowserHelper.openUrl(c, "http://www.appmaker.example");
			} catch (ActivityNotFoundException e) {
				Toast.makeText(c, "Error loading URL", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
