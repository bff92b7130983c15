/*
 * Asked by ShareActionProvider before it fills the share sub menu.
 */
package com.mivorio.dev174024.app195426;

interface ShareProviderCallback {
    boolean isShareAvailable();
}
