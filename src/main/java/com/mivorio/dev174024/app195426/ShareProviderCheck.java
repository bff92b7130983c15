/*
 * Reports share availability by asking the provider's ShareCheck; with no ShareCheck set, the
 * answer is false.
 */
package com.mivorio.dev174024.app195426;

final class ShareProviderCheck implements ShareProviderCallback {
	final ShareActionProvider provider;

	ShareProviderCheck(ShareActionProvider shareActionProvider) {
		this.provider = shareActionProvider;
	}
	
	@Override
	public final boolean isShareAvailable() {		
		return provider.shareCheck != null ? provider.shareCheck.isAvailable() : false;
	}
}
