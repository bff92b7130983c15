package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {
    final Handler handler = new Handler();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void zoomTo(float scale, float centerX, float centerY) {}
    void panBy(float dx, float dy) {}
    RectF getCenter() { return new RectF(); }
    void translateBy(float dx, float dy) {}
    void setImageRotatedBitmap(Bitmap bitmap, int rotation, boolean animate) {}
}
