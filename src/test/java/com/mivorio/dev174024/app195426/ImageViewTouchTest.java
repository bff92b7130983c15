/*
 * Feeds synthetic finger gestures to ImageViewTouch and to MultiTouchHandler on its own. event
 * builds a multi-pointer touchscreen event timed from downTime. play sends a whole gesture,
 * advances the paused looper and restarts downTime, so each gesture begins on a fresh clock. The
 * view test runs tap, double tap zoom, drag pan and pinch zoom on one view, so each step starts
 * from the scale and position the last one left.
 */
package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {
    private static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP, MOVE = MotionEvent.ACTION_MOVE;
    /**
     * Pointer-down and pointer-up for index 1, the second finger, with the index packed into the
     * action's pointer index bits.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private final Application app = RuntimeEnvironment.getApplication();
    private long downTime;

    /** An event at downTime + ms with one pointer per x, y pair. */
    private MotionEvent event(int action, long ms, float... xy) {
        // Pointers come in x, y pairs; pointer i gets id i, so ids match indices, and an odd
        // trailing value is ignored.
        final int n = xy.length / 2;
        final MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
        }
        return MotionEvent.obtain(downTime, downTime + ms, action, n, props, coords, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private void play(View view, MotionEvent... events) {
        for (MotionEvent e : events) {
            view.onTouchEvent(e);
        }
        // past the tap and double tap timeouts; runs the zoom animations
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Restarted after the clock has moved, so the next gesture's times come after the previous
        // ones.
        downTime = SystemClock.uptimeMillis();
    }

    @Test
    public void pinchAndDoubleTapZoomDragPansAndTapClicks() throws Exception {
        final ImageViewTouch view = new ImageViewTouch(app, null);
        final int[] clicks = new int[1];
        view.setOnClickListener(v -> clicks[0]++);
        view.setImageBitmap(BitmapFactory.decodeStream(
                app.getAssets().open("Gallery11955/gallery_195426_174024_11955/photo1.png")));
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 400);
        // 640x480 fitted into 320x400: 320x240, centred
        assertEquals(80f, view.getBitmapRect().top, 0.01f);
        downTime = SystemClock.uptimeMillis();

        play(view, event(DOWN, 0, 160, 200), event(UP, 50, 160, 200));
        // A lone tap gives one click once play has waited past the double tap timeout, and the
        // scale stays at 1.
        assertEquals(1, clicks[0]);
        assertEquals(1f, view.getScale(), 0.001f);

        // The second tap goes down 150 ms after the first, close enough to count as a double tap,
        // which zooms to 2.
        play(view, event(DOWN, 0, 160, 200), event(UP, 50, 160, 200),
                event(DOWN, 150, 160, 200), event(UP, 200, 160, 200));
        assertEquals(2f, view.getScale(), 0.01f);

        final float left = view.getBitmapRect().left;
        // Fed without play, so the clock stays put and the drag is checked mid-gesture: a 60 px
        // move left pans the bitmap 60 px; the up is played after.
        view.onTouchEvent(event(DOWN, 0, 160, 200));
        view.onTouchEvent(event(MOVE, 1000, 100, 200));
        assertEquals(left - 60f, view.getBitmapRect().left, 0.01f);
        play(view, event(UP, 2000, 100, 200));

        // span 200, then 240 (the detector starts), then 300
        play(view, event(DOWN, 0, 160, 100), event(SECOND_DOWN, 10, 160, 100, 160, 300),
                event(MOVE, 20, 160, 80, 160, 320), event(MOVE, 30, 160, 50, 160, 350),
                event(SECOND_UP, 40, 160, 50, 160, 350), event(UP, 50, 160, 50));
        // 2 × 300 / 240 = 2.5: only the span change after the detector starts is applied to the
        // scale of 2.
        assertEquals(2.5f, view.getScale(), 0.01f);
        // Neither the double tap, the drag nor the pinch added a click.
        assertEquals(1, clicks[0]);
    }

    @Test
    public void twoFingerPinchThroughMultiTouchHandlerScalesUpAtMidpoint() {
        final MultiTouchHandler gate = new MultiTouchHandler(app);
        final float[] got = new float[3];
        // Captures the factor and focus point the handler reports.
        gate.listener = (factor, x, y) -> {
            got[0] = factor;
            got[1] = x;
            got[2] = y;
            return true;
        };
        downTime = SystemClock.uptimeMillis();
        gate.handleTouch(event(DOWN, 0, 100, 200));
        gate.handleTouch(event(SECOND_DOWN, 10, 100, 200, 200, 200));
        assertTrue(gate.isActive());
        // The span goes from 100 (x 100 to 200) to 160 (x 80 to 240): factor 1.6 about the
        // midpoint (160, 200).
        gate.handleTouch(event(MOVE, 20, 80, 200, 240, 200));
        gate.handleTouch(event(SECOND_UP, 30, 80, 200, 240, 200));
        assertFalse(gate.isActive());
        assertEquals(1.6f, got[0], 0.001f);
        assertEquals(160f, got[1], 0.001f);
        assertEquals(200f, got[2], 0.001f);
    }

    @Test
    public void pinchStartedAtTheEdgeEndsWhenAFingerLiftsAndTheOtherMovesOn() {
        final MultiTouchHandler gate = new MultiTouchHandler(app);
        downTime = SystemClock.uptimeMillis();
        // The first finger lands 5 px from the left edge; after the second finger lifts, the
        // remaining one moves and lifts, and the handler must then be inactive.
        gate.handleTouch(event(DOWN, 0, 5, 200));
        gate.handleTouch(event(SECOND_DOWN, 10, 5, 200, 160, 200));
        gate.handleTouch(event(SECOND_UP, 20, 5, 200, 160, 200));
        gate.handleTouch(event(MOVE, 30, 40, 200));
        gate.handleTouch(event(UP, 40, 40, 200));
        assertFalse(gate.isActive());
    }
}
