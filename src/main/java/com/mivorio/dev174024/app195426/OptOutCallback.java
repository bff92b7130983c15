package com.mivorio.dev174024.app195426;

/** Callback interface to pass through notification of Analytics changes. */
public interface OptOutCallback {
  
  /**
   * Called when the Analytics opt out status changes.
   * 
   * @param isOptedOut True if Analytics has been opted out.
   */
  void onOptOutChanged(boolean isOptedOut);
}
