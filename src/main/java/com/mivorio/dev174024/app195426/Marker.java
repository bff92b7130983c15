/*
 * Empty interface with no methods or constants.
 */
package com.mivorio.dev174024.app195426;

public interface Marker {
}
