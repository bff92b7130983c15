/*
 * The two directions a slide can take: up or down.
 */
package com.mivorio.dev174024.app195426;

public enum SlideDirection {
    UP,
    DOWN
}
