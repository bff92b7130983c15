package com.mivorio.dev174024.app195426;

/**
 * The partner ad slot that AdSelector keeps a place for. No partner ad is picked, so it holds
 * nothing.
 */
final class AdSettings {
}
