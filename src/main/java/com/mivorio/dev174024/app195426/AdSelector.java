package com.mivorio.dev174024.app195426;

import java.util.Random;

public final class AdSelector {

	// ad percentages
	private static int adMobPercentage = -1;
	private static int mobPartnerPercentage = -1;

	private static int adMobCutOff = -1;
	private static int mobPartnerCutOff = -1;

	private static boolean initialized = false;

	private static InterstitialAd cachedAd = null;
	private static AdSettings cachedPartnerAd = null;
	
	/**
	 * Pick an ad to show based on a cutoff of percentages.
	 * @return the chosen ad, or null if none was picked
	 */
	public static AdChoice pickAd() {
		AdChoice ad = null;
		Random random = new Random();
		int selectedValue = random.nextInt(100);

		// Forced to 100 on every call.
		if (adMobPercentage != 100) {
			adMobPercentage = 100;
		}

		// initialize stuff if we haven't before
		if (!initialized) {
			adMobCutOff = 0 + adMobPercentage;
		}
		// nextInt(100) gives 0..99, which is always below a cutoff of 100, so an ad is chosen on
		// every call.
		if (selectedValue < adMobCutOff) {
			if (cachedAd == null) {
				// A single InterstitialAd is created lazily and reused across calls.
				cachedAd = new InterstitialAd();
			}
			ad = cachedAd;
		}
		if (ad != null) {
			ad.enabled = true;
		}
		return ad;
	}

}
