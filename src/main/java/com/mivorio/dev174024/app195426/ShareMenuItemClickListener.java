/*
 * On a share menu click, builds an intent for the clicked item id from the provider's context and
 * history file and starts it; a null intent is ignored, and the click always counts as handled.
 */
package com.mivorio.dev174024.app195426;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;

	ShareMenuItemClickListener(ShareActionProvider shareActionProvider) {
		this.provider = shareActionProvider;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Intent intent = ShareIntentFactory.get(provider.context, provider.historyFileName).createIntent(item.getItemId());
		if (intent != null) {
			provider.context.startActivity(intent);
		}
		return true;
	}
}
