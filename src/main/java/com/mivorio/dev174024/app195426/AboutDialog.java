/*
 * Builds the About dialog from the about_dialog layout, inflated under the AboutDialog style. It
 * fills in the version, developer link and blurb, sends logo and banner clicks to one listener,
 * and sets the analytics notice. createAboutDialog builds the dialog once, and
 * refreshAnalyticsNotice later re-checks only the notice on that built dialog.
 */
package com.mivorio.dev174024.app195426;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialog {

	static AlertDialog createAboutDialog(Context context) {

		String title = String.format("About %s", context.getString(R.string.app_name));
		// Wrapping the context gives the inflated view and the builder the same AboutDialog theme.
		ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
		View view = View.inflate(wrappedContext, R.layout.about_dialog, null);

		TextView textView = (TextView)view.findViewById(R.id.app_version);
		// Each view lookup is null-checked, so the layout may leave out any of these views without
		// a crash.
		if (textView != null) {
			textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, getAppVersion(context))));
		}

		textView = (TextView)view.findViewById(R.id.app_developer);
		if (textView != null) {
			// Without the movement method, links in the HTML string would show but not respond to
			// taps.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
			textView.setVisibility(View.VISIBLE);
		}

		// The logo and the banner share this one listener instance.
		LogoClickListener logoClickListener = new LogoClickListener(context);

		View separatorView = view.findViewById(R.id.about_separator);
		if (separatorView != null) {
			separatorView.setVisibility(View.GONE);
		}

		textView = (TextView)view.findViewById(R.id.about_mivorio);
		if (textView != null) {
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb)));
		}

		View imageView = view.findViewById(R.id.mivorio_logo);
		if (imageView != null) {
			imageView.setOnClickListener(logoClickListener);
		}

		imageView = view.findViewById(R.id.mivorio_banner);
		if (imageView != null) {
			imageView.setOnClickListener(logoClickListener);
		}

		imageView = view.findViewById(R.id.analytics_notice);
		if (imageView != null) {
			// The notice state is read only here at build time; onPrepareDialog calls
			// refreshAnalyticsNotice to follow later setting changes.
			imageView.setVisibility(TapgageHelper.isAnalyticsEnabled(context) ? View.VISIBLE : View.GONE);
		}

		TapgageHelper.trackEvent("About Dialog", "Shown");

		return new AlertDialog.Builder(wrappedContext)
			.setTitle(title)
			.setView(view)
			.setPositiveButton(android.R.string.ok, null)
			.setIcon(R.drawable.ic_launcher_icon)
			.create();

	}

	/**
	 * Refresh the Analytics notice to reflect the current Analytics settings.
	 * @param dialog Dialog container to update.
	 */
	static void refreshAnalyticsNotice(Dialog dialog) {

		// Unlike createAboutDialog, this leaves the notice as it was when
		// TapgageHelper.isAvailable returns false.
		if (TapgageHelper.isAvailable()) {
			View imageView = dialog.findViewById(R.id.analytics_notice);
			if (imageView != null) {
				imageView.setVisibility(TapgageHelper.isAnalyticsEnabled(dialog.getContext()) ? View.VISIBLE : View.GONE);
			}
		}

	}

	/**
	 * Gives the installed versionName for the app_version format string, or an empty string when
	 * the package lookup fails.
	 */
	private static String getAppVersion(Context context) {
		String result = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			result = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			//Package name not found
		}
		return result;
	}
}
