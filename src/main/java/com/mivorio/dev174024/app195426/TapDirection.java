/*
 * Three tap directions: none, left and right.
 */
package com.mivorio.dev174024.app195426;

enum TapDirection {
    NONE,
    LEFT,
    RIGHT
}
