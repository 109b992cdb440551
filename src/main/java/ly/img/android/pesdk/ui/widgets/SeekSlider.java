// Stand-in for the photo editor SDK's seek slider: absent from the tree.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider for a float value between min and max: a track with a thumb at the value.
 * Dragging moves the value (and snaps to the snap value when close to it); the listener hears each
 * change and the end of a drag. min, max and value can be animated by name.
 */
public class SeekSlider extends View {

    public interface OnSeekChangeListener {
        void onSeekChanged(SeekSlider seekSlider, float value);

        void onSeekFinished(SeekSlider seekSlider, float value);
    }

    /** Values closer to the snap value than this part of the range take the snap value. */
    private static final float SNAP_RANGE = 0.03f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 1f;
    private float value = 0f;
    private Float snapValue = null;
    private OnSeekChangeListener listener;

    public SeekSlider(Context context) {
        this(context, null);
    }

    public SeekSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.GRAY);
        trackPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
        setMinimumHeight((int) (48 * density));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        setRange(min, max);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        setRange(min, max);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /** The value the slider snaps to while dragged near it, or null for none. */
    public void setSnapValue(Float snapValue) {
        this.snapValue = snapValue;
    }

    private float thumbRadius() {
        return getHeight() / 4f;
    }

    private float position(float v) {
        float r = thumbRadius();
        float part = max > min ? (Math.max(min, Math.min(max, v)) - min) / (max - min) : 0f;
        return getPaddingLeft() + r + part * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(position(min), y, position(max), y, trackPaint);
        canvas.drawCircle(position(value), y, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = thumbRadius();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        float part = width > 0 ? (event.getX() - getPaddingLeft() - r) / width : 0f;
        float newValue = min + Math.max(0f, Math.min(1f, part)) * (max - min);
        if (snapValue != null && Math.abs(newValue - snapValue) < SNAP_RANGE * (max - min)) {
            newValue = snapValue;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                setValue(newValue);
                if (listener != null) {
                    listener.onSeekChanged(this, value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(newValue);
                if (listener != null) {
                    listener.onSeekChanged(this, value);
                    listener.onSeekFinished(this, value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
