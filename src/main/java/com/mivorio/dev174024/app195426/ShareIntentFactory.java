package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.content.Intent;

final class ShareIntentFactory {
    static ShareIntentFactory get(Context context, String historyFileName) { return new ShareIntentFactory(); }
    Intent createIntent(int id) { return null; }
}
