/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and makes arrays of it
 * when the platform unparcels.
 */
package com.mivorio.dev174024.app195426;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel parcel) {
		return new SlidingPanel.SavedState(parcel);
	}

	public final Object[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}
}
