// Stand-in for the photo editor SDK's focus UI layer: absent from the tree.
package ly.img.android.pesdk.backend.layer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import ly.img.android.pesdk.backend.layer.base.TransformableLayerBase;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.InputEvent;

/**
 * Draws the focus of {@link FocusSettings} over the image (its center and its inner and outer
 * radius) and moves, scales and turns it by touch. Positions and radii are relative to the
 * image: x and y to its width and height, the radii to its shorter side. The thumbs show while
 * the focus changes and fade out afterwards.
 */
public class FocusUILayer extends TransformableLayerBase {
    private static final long THUMB_VISIBLE_TIME = 1500;

    private final FocusSettings focusSettings;
    private final Paint paint = new Paint();
    private final Rect imageBounds = new Rect();
    private long thumbsVisibleUntil;

    private double startX;
    private double startY;
    private float startAngle;
    private double startInner;
    private double startOuter;

    public FocusUILayer(StateHandler stateHandler) {
        super(stateHandler);
        focusSettings = stateHandler.getStateModel(FocusSettings.class);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xffffffff);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setBounds(Rect bounds) {
        this.bounds.set(bounds);
        notifyStateChanged();
    }

    @Override
    public void syncTransformFrom(EditorShowState showState) {
        super.syncTransformFrom(showState);
    }

    /** The mode decides what is drawn; a new mode shows the thumbs again. */
    public void onModeChanged() {
        fadeThumbs(true);
    }

    /** Shows the thumbs now (and hides them after a while), or hides them at once. */
    public void fadeThumbs(boolean show) {
        thumbsVisibleUntil = show ? SystemClock.uptimeMillis() + THUMB_VISIBLE_TIME : 0;
        notifyStateChanged();
    }

    private boolean hasFocus() {
        return focusSettings.getFocusMode() != FocusSettings.MODE.NO_FOCUS;
    }

    @Override
    public boolean handleInput(InputEvent inputEvent) {
        return visible && hasFocus();
    }

    @Override
    public void onInput(InputEvent inputEvent) {
        if (!visible || !hasFocus()) {
            return;
        }
        imageBounds.set(getEditorShowState().getImageRect());
        if (inputEvent.isTouchStart()) {
            startX = focusSettings.getFocusX();
            startY = focusSettings.getFocusY();
            startAngle = focusSettings.getFocusAngle();
            startInner = focusSettings.getFocusInnerRadius();
            startOuter = focusSettings.getFocusOuterRadius();
        } else if (!inputEvent.isTouchEnd()) {
            InputEvent.Gesture gesture = inputEvent.obtainTransformDifference();
            focusSettings.setFocus(
                    startX + gesture.x / Math.max(1, imageBounds.width()),
                    startY + gesture.y / Math.max(1, imageBounds.height()),
                    startAngle + gesture.angle,
                    startInner * gesture.scale,
                    startOuter * gesture.scale);
            gesture.recycle();
        }
        fadeThumbs(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible || !hasFocus()) {
            return;
        }
        boolean thumbsVisible = SystemClock.uptimeMillis() < thumbsVisibleUntil;
        imageBounds.set(getEditorShowState().getImageRect());
        float shortSide = Math.min(imageBounds.width(), imageBounds.height());
        float[] center = {
                (float) (focusSettings.getFocusX() * imageBounds.width()),
                (float) (focusSettings.getFocusY() * imageBounds.height())
        };
        float inner = (float) (focusSettings.getFocusInnerRadius() * shortSide);
        float outer = (float) (focusSettings.getFocusOuterRadius() * shortSide);

        canvas.save();
        canvas.concat(transformChunk);
        paint.setAlpha(thumbsVisible ? 0xff : 0x66);
        switch (focusSettings.getFocusMode()) {
            case RADIAL:
            case GAUSSIAN:
                canvas.drawCircle(center[0], center[1], inner, paint);
                canvas.drawCircle(center[0], center[1], outer, paint);
                break;
            case LINEAR:
            case MIRRORED:
                canvas.rotate(focusSettings.getFocusAngle(), center[0], center[1]);
                float length = Math.max(imageBounds.width(), imageBounds.height()) * 2f;
                canvas.drawLine(center[0] - length, center[1] - inner, center[0] + length, center[1] - inner, paint);
                if (focusSettings.getFocusMode() == FocusSettings.MODE.MIRRORED) {
                    canvas.drawLine(center[0] - length, center[1] + inner, center[0] + length, center[1] + inner, paint);
                }
                break;
            default:
                break;
        }
        if (thumbsVisible) {
            canvas.drawCircle(center[0], center[1], 8 * density, paint);
            // Redraws while the thumbs show, so they fade once their time is up.
            notifyStateChanged();
        }
        canvas.restore();
    }
}
