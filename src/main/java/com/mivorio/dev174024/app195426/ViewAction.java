/*
 * Callback that applies an action to a given View.
 */
package com.mivorio.dev174024.app195426;

import android.view.View;

public interface ViewAction {
    void apply(View view);
}
