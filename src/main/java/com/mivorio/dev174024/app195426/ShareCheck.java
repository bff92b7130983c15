package com.mivorio.dev174024.app195426;

/**
 * ShareProviderCheck reports sharing unavailable when no check is set.
 */
public interface ShareCheck {
	/**
	 * Check whether the Share is available.
	 * @return true if it is available; false otherwise
	 */
	boolean isAvailable();
}
