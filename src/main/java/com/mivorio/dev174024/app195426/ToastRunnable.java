/*
 * Runnable that shows its message as a short toast, using the service as the context.
 */
package com.mivorio.dev174024.app195426;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final RssService service;
	String message;

	public ToastRunnable(RssService service, String message) {
		this.service = service;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
	}
}
