// Stand-in for the photo editor SDK's snapping helper: absent from the tree.
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import ly.img.android.pesdk.utils.TransformedVector;

/**
 * Snaps a layer moved on the screen: its centre to the image centre, its edges to the image edges
 * inset by a padding (a fraction of the image size), and its rotation to the given angles. A snap
 * applies within the snap distance (screen pixels; 5 degrees for angles) and shows a guide line.
 */
public class SnappingHelper {
    private static final float ROTATION_SNAP_DEGREES = 5f;

    private final float snapDistance;
    private final float paddingTop;
    private final float paddingLeft;
    private final float paddingRight;
    private final float paddingBottom;
    private final boolean snapToGuides;
    private final boolean snapToAngles;
    private final float[] snapAngles;
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float snapOffsetX = 0f;
    private float snapOffsetY = 0f;
    private float guideX = Float.NaN;
    private float guideY = Float.NaN;

    public SnappingHelper(float snapDistance, float paddingTop, float paddingLeft, float paddingRight, float paddingBottom,
                          boolean snapToGuides, boolean snapToAngles, float[] snapAngles) {
        this.snapDistance = snapDistance;
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.snapToGuides = snapToGuides;
        this.snapToAngles = snapToAngles;
        this.snapAngles = snapAngles;
        guidePaint.setColor(Color.WHITE);
        guidePaint.setStrokeWidth(2f);
        guidePaint.setStyle(Paint.Style.STROKE);
    }

    /** Forgets the snaps of the last gesture. */
    public void reset() {
        snapOffsetX = 0f;
        snapOffsetY = 0f;
        guideX = Float.NaN;
        guideY = Float.NaN;
    }

    /** A gesture starts with the layer centre inside the image. */
    public float normalizeStartX(float x, RectF imageRect, RectF spriteRect) {
        return Math.max(imageRect.left, Math.min(imageRect.right, x));
    }

    public float normalizeStartY(float y, RectF imageRect, RectF spriteRect) {
        return Math.max(imageRect.top, Math.min(imageRect.bottom, y));
    }

    /** The rotation in [0, 360), so snapping compares it with the angles in that range. */
    public float normalizeStartRotation(float rotation, float startAngle) {
        float normalized = rotation % 360f;
        return normalized < 0 ? normalized + 360f : normalized;
    }

    public float snapRotation(float rotation, float startAngle, boolean snap) {
        if (!snap || !snapToAngles) {
            return rotation;
        }
        float normalized = normalizeStartRotation(rotation, startAngle);
        for (float angle : snapAngles) {
            if (Math.abs(normalized - angle) <= ROTATION_SNAP_DEGREES) {
                return rotation + (angle - normalized);
            }
        }
        return rotation;
    }

    public float snapX(float x, RectF imageRect, RectF spriteRect) {
        float half = spriteRect.width() / 2f;
        float snapped = snap(x, imageRect.centerX(),
            imageRect.left + paddingLeft * imageRect.width() + half,
            imageRect.right - paddingRight * imageRect.width() - half);
        snapOffsetX = snapped - x;
        guideX = snapped != x ? snapped : Float.NaN;
        return snapped;
    }

    public float snapY(float y, RectF imageRect, RectF spriteRect) {
        float half = spriteRect.height() / 2f;
        float snapped = snap(y, imageRect.centerY(),
            imageRect.top + paddingTop * imageRect.height() + half,
            imageRect.bottom - paddingBottom * imageRect.height() - half);
        snapOffsetY = snapped - y;
        guideY = snapped != y ? snapped : Float.NaN;
        return snapped;
    }

    private float snap(float value, float... targets) {
        if (snapToGuides) {
            for (float target : targets) {
                if (Math.abs(value - target) <= snapDistance) {
                    return target;
                }
            }
        }
        return value;
    }

    public boolean hasSnapOffset() {
        return snapOffsetX != 0f || snapOffsetY != 0f;
    }

    public float snapOffsetX() {
        return snapOffsetX;
    }

    public float snapOffsetY() {
        return snapOffsetY;
    }

    /** Draws the guide lines of the current snaps across the content region. */
    public void drawGuides(Canvas canvas, TransformedVector sprite, RectF bounds, RectF rotatedBounds, RectF contentRegion) {
        if (!Float.isNaN(guideX)) {
            canvas.drawLine(guideX, contentRegion.top, guideX, contentRegion.bottom, guidePaint);
        }
        if (!Float.isNaN(guideY)) {
            canvas.drawLine(contentRegion.left, guideY, contentRegion.right, guideY, guidePaint);
        }
    }
}
