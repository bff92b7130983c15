/*
 * Declares a final holder type that has no members.
 */
package com.mivorio.dev174024.app195426;

public final class EmptyContract {
}
