// Stand-in for the photo editor SDK's InputEvent: absent from the tree.
package ly.img.android.pesdk.utils;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.graphics.RectF;

import ly.img.android.pesdk.backend.model.chunk.Recyclable;
import ly.img.android.pesdk.backend.model.chunk.Transformation;

/**
 * A touch event of the editor in image coordinates (the canvas transformation inverted), with its
 * screen copy ({@link #getScreenEvent()}). The gesture start is kept across events: every change
 * of the pointer count starts a new gesture, and {@link #obtainTransformDifference()} measures
 * from there.
 */
public class InputEvent {
    private static final float TAP_SLOP = 20f;
    private static final long TAP_TIMEOUT = 300;
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private static float[] startScreenPoints = new float[0];
    private static long startTime;
    private static boolean movedSinceStart;
    private static long lastTapTime;
    private static float lastTapX, lastTapY;

    private final Matrix screenToEvent = new Matrix();
    private float[] screenPoints = new float[0];
    private int action;
    private boolean tap;
    private boolean doubleTap;
    private InputEvent screenEvent;
    /** A point the gesture turns and scales around instead of a second pointer; null for none. */
    private float[] fixedCenter;

    /** The touch in the coordinates that canvasTransformation maps to the screen from. */
    public static InputEvent obtain(MotionEvent event, Transformation canvasTransformation) {
        InputEvent inputEvent = new InputEvent();
        canvasTransformation.invert(inputEvent.screenToEvent);
        int count = event.getPointerCount();
        inputEvent.screenPoints = new float[count * 2];
        for (int i = 0; i < count; i++) {
            inputEvent.screenPoints[i * 2] = event.getX(i);
            inputEvent.screenPoints[i * 2 + 1] = event.getY(i);
        }
        inputEvent.action = event.getActionMasked();
        inputEvent.trackGesture(event);
        inputEvent.screenEvent = new InputEvent();
        inputEvent.screenEvent.screenPoints = inputEvent.screenPoints;
        inputEvent.screenEvent.action = inputEvent.action;
        inputEvent.screenEvent.tap = inputEvent.tap;
        inputEvent.screenEvent.doubleTap = inputEvent.doubleTap;
        inputEvent.screenEvent.screenEvent = inputEvent.screenEvent;
        return inputEvent;
    }

    private void trackGesture(MotionEvent event) {
        long now = SystemClock.uptimeMillis();
        if (isTouchStart()) {
            startScreenPoints = action == MotionEvent.ACTION_POINTER_UP
                    ? withoutPointer(screenPoints, event.getActionIndex()) : screenPoints.clone();
            if (action == MotionEvent.ACTION_DOWN) {
                startTime = now;
                movedSinceStart = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && startScreenPoints.length >= 2
                && Math.hypot(screenPoints[0] - startScreenPoints[0], screenPoints[1] - startScreenPoints[1]) > TAP_SLOP) {
            movedSinceStart = true;
        } else if (action == MotionEvent.ACTION_UP) {
            tap = !movedSinceStart && now - startTime < TAP_TIMEOUT;
            if (tap) {
                doubleTap = now - lastTapTime < DOUBLE_TAP_TIMEOUT
                        && Math.hypot(screenPoints[0] - lastTapX, screenPoints[1] - lastTapY) < TAP_SLOP * 2;
                lastTapTime = doubleTap ? 0 : now;
                lastTapX = screenPoints[0];
                lastTapY = screenPoints[1];
            }
        }
    }

    private static float[] withoutPointer(float[] points, int index) {
        float[] rest = new float[points.length - 2];
        System.arraycopy(points, 0, rest, 0, index * 2);
        System.arraycopy(points, index * 2 + 2, rest, index * 2, rest.length - index * 2);
        return rest;
    }

    /** The same touch in screen coordinates. */
    public InputEvent getScreenEvent() {
        return screenEvent;
    }

    public InputEvent getEvent() {
        return getScreenEvent();
    }

    public int getAction() {
        return action;
    }

    public int getPointerCount() {
        return screenPoints.length / 2;
    }

    public int pointerCount() {
        return getPointerCount();
    }

    /** A first finger down, or a change of the number of fingers: a new gesture starts. */
    public boolean isTouchStart() {
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP;
    }

    public boolean isStartEvent() {
        return isTouchStart();
    }

    public boolean isActionDown() {
        return action == MotionEvent.ACTION_DOWN;
    }

    public boolean isTouchEnd() {
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    public boolean isRelease() {
        return isTouchEnd();
    }

    public boolean isEndEvent() {
        return isTouchEnd();
    }

    /** The system took the touch away: the gesture is dropped. */
    public boolean isReset() {
        return action == MotionEvent.ACTION_CANCEL;
    }

    public boolean isTap() {
        return tap;
    }

    public boolean isDoubleTap() {
        return doubleTap;
    }

    private float[] map(float[] points) {
        float[] mapped = points.clone();
        screenToEvent.mapPoints(mapped);
        return mapped;
    }

    /** The position of the pointer with the given index, {x, y}. */
    public float[] getPoint(int index) {
        float[] point = {screenPoints[index * 2], screenPoints[index * 2 + 1]};
        screenToEvent.mapPoints(point);
        return point;
    }

    public float[] getPosition(int index) {
        return getPoint(index);
    }

    /** The first pointer; recycle it after reading. */
    public TouchPoint getTouchPoint() {
        float[] point = getPoint(0);
        return new TouchPoint(point[0], point[1]);
    }

    /** Turning and scaling are measured around the point (with the first pointer) until the next event. */
    public void setFixedCenter(float x, float y) {
        fixedCenter = new float[]{x, y};
    }

    /** Whether the pointer lies in bounds, which transformation maps onto the screen. */
    public boolean hitTest(int index, RectF bounds, Matrix transformation) {
        Matrix inverse = new Matrix();
        if (index >= getPointerCount() || !transformation.invert(inverse)) {
            return false;
        }
        float[] point = {screenPoints[index * 2], screenPoints[index * 2 + 1]};
        inverse.mapPoints(point);
        return bounds.contains(point[0], point[1]);
    }

    /** The move, scale and rotation since the gesture started; recycle it after reading. */
    public Gesture obtainTransformDifference() {
        Gesture gesture = new Gesture();
        float[] now = map(screenPoints);
        float[] start = map(startScreenPoints.length == screenPoints.length ? startScreenPoints : screenPoints);
        if (now.length >= 2) {
            gesture.startX = start[0];
            gesture.startY = start[1];
            gesture.currentX = now[0];
            gesture.currentY = now[1];
        }
        if (fixedCenter != null && now.length >= 2) {
            float[] center = map(fixedCenter);
            now = new float[]{now[0], now[1], center[0], center[1]};
            start = new float[]{start[0], start[1], center[0], center[1]};
        }
        if (now.length >= 4) {
            gesture.startAngle = (float) Math.toDegrees(Math.atan2(start[3] - start[1], start[2] - start[0]));
            float startDistance = (float) Math.hypot(start[2] - start[0], start[3] - start[1]);
            float distance = (float) Math.hypot(now[2] - now[0], now[3] - now[1]);
            gesture.scale = startDistance > 0 ? distance / startDistance : 1f;
            gesture.angle = (float) Math.toDegrees(Math.atan2(now[3] - now[1], now[2] - now[0])
                    - Math.atan2(start[3] - start[1], start[2] - start[0]));
            gesture.x = (now[0] + now[2]) / 2 - (start[0] + start[2]) / 2;
            gesture.y = (now[1] + now[3]) / 2 - (start[1] + start[3]) / 2;
            if (fixedCenter != null) {
                gesture.x = 0;
                gesture.y = 0;
            }
        } else if (now.length >= 2) {
            gesture.x = now[0] - start[0];
            gesture.y = now[1] - start[1];
        }
        return gesture;
    }

    public Gesture getGesture() {
        return obtainTransformDifference();
    }

    public void recycle() {
        screenPoints = new float[0];
    }

    /**
     * The difference of a gesture: move (x, y), scale factor and rotation in degrees, the angle of
     * the two points at the start, and where the first pointer started and is now.
     */
    public static class Gesture implements Recyclable {
        public float x;
        public float y;
        public float scale = 1f;
        public float angle;
        public float startAngle;
        public float startX;
        public float startY;
        public float currentX;
        public float currentY;
        private Recyclable next;

        public float getXDiff() {
            return x;
        }

        public float getYDiff() {
            return y;
        }

        public float getDx() {
            return x;
        }

        public float getDy() {
            return y;
        }

        public float getAngleDiff() {
            return angle;
        }

        public void recycle() {
            reset();
            Recyclable following = next;
            next = null;
            if (following != null) {
                following.recycle();
            }
        }

        @Override
        public Recyclable getNext() {
            return next;
        }

        @Override
        public void setNext(Recyclable next) {
            this.next = next;
        }

        @Override
        public void reset() {
            x = 0;
            y = 0;
            scale = 1f;
            angle = 0;
            startAngle = 0;
        }
    }

    /** A pointer position in event coordinates. */
    public static class TouchPoint {
        public float u;
        public float v;

        TouchPoint(float u, float v) {
            this.u = u;
            this.v = v;
        }

        public void recycle() {
            u = 0;
            v = 0;
        }
    }
}
