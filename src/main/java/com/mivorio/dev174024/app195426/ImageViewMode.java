/*
 * Enumeration of five image view modes, with no fields or methods.
 */
package com.mivorio.dev174024.app195426;

public enum ImageViewMode {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
