package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {
    float targetScale = 1f;
    boolean scaling;
    int zoomState;
    TouchHandler gate;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float getScale() { return 1f; }
    float getMaxZoom() { return 1f; }
    float computeDoubleTapZoom(float scale, float maxZoom) { return scale; }
    void zoomTo(float scale, float centerX, float centerY, float durationMs) {}
    void fling(float velocityX, float velocityY) {}
    static void clearTouchState() {}
}
