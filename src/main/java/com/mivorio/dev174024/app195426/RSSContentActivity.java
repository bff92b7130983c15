/*
 * Fills the entry screen from the launching intent: the title, when present, is rendered as HTML
 * with RssEntryAdapter's image getter, and then exactly one of two views is made visible, either
 * the WebView loading the entry's link or the description TextView showing HTML.
 */
package com.mivorio.dev174024.app195426;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows one feed entry from the extras that Youtube22689.onListItemClick puts: its title, and
 * either its description or, with OPEN_LINK_IN_APP, its link in a WebView.
 */
public class RSSContentActivity extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		// A missing title leaves the layout's own text in place.
		if (title != null) {
			((TextView) findViewById(R.id.content_title)).setText(Html.fromHtml(title, RssEntryAdapter.imageGetter, null));
		}

		if (intent.getBooleanExtra("OPEN_LINK_IN_APP", false)) {
			WebView webView = (WebView) findViewById(R.id.content_web);
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(intent.getStringExtra("link"));
		} else {
			TextView descriptionView = (TextView) findViewById(R.id.content_description);
			descriptionView.setVisibility(View.VISIBLE);
			// Without LinkMovementMethod the links in the rendered description would show but not
			// respond to taps.
			descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
			descriptionView.setText(Html.fromHtml(intent.getStringExtra("description"), RssEntryAdapter.imageGetter, null));
		}
	}
}
