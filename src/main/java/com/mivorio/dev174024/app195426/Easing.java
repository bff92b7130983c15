/*
 * Cubic ease-out from 0 to delta over duration.
 */
package com.mivorio.dev174024.app195426;

public final class Easing {

    public static float easeOut(float time, float delta, float duration) {
        // Example: time 250 and duration 500 give -0.5, so the result is delta * 0.875.
        time = (time / duration) - 1.0f;
        return (delta * ((time * time * time) + 1.0f));
    }
}
