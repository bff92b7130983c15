package com.mivorio.dev174024.app195426;

import android.widget.ImageView;

/**
 * Holds the thumbnail view of an index grid entry.
 */
final class IndexViewHolder {
    /**
     * Kept in the row's tag so recycled rows skip findViewById.
     */
    ImageView thumbnail = null;
}
