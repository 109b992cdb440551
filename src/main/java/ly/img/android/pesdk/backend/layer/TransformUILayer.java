/*
 * Draws the crop overlay for the transform tool and turns touch input into crop-rect changes in
 * TransformSettings. draw maps the stored crop rect to screen space with the inherited
 * transformChunk, dims everything outside it, and draws corner handles, a thirds grid and edge
 * handles. On touch start onInput picks the nearest corner within 40 dp or falls back to moving
 * the whole rect, saving the start rect and matrix; later events drag that corner, clamped to
 * imageBounds, or scale and move the rect, then store the result and refit the view through
 * EditorShowState. transformSettings comes from onAttachedToUI.
 */
package ly.img.android.pesdk.backend.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import ly.img.android.pesdk.backend.layer.base.TransformableLayerBase;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.constant.RectEdge;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.transform.ColorTransforms;
import ly.img.android.pesdk.utils.InputEvent;

public class TransformUILayer extends TransformableLayerBase {

    /**
     * Edge handle lines are drawn with a 2 dp stroke in draw.
     */
    public static float HANDLE_STROKE_WIDTH = 2;
    /**
     * Gap in dp between each corner and the start of an edge handle line; 16 dp leaves room past
     * the 14 dp corner arms.
     */
    public static float HANDLE_LENGTH = 14 + 2;
    public static float HANDLE_OFFSET = 14 + 2;

    private TransformSettings transformSettings;
    private Rect imageBounds;

    /**
     * Snapshot of transformChunk taken at touch start; later move events map through this
     * snapshot, so the view transform can change mid-drag without shifting the dragged corner.
     */
    private Transformation matrixChunk = Transformation.obtain();
    /**
     * With a corner active, the corner's screen position at touch start; otherwise the crop rect
     * centre in settings coordinates.
     */
    private float touchX;
    private float touchY;
    /**
     * Canvas scale captured at touch start and passed to applyTransformation while dragging.
     */
    private float touchScale = 1f;
    private float[] tempPoints = new float[]{0, 0};
    /**
     * Crop rect at touch start; the scale-and-move gesture always starts again from this, so
     * gesture values are totals, not increments.
     */
    private MultiRect touchStartRect = MultiRect.obtainPermanent();
    /**
     * Corner being dragged; null means the gesture scales and moves the whole rect.
     */
    private RectEdge activeEdge = null;

    /**
     * Lets refreshCropState skip notification on its first call only.
     */
    private boolean firstUpdate = true;

    // PRIVATE COPIES
    private MultiRect cropRect = MultiRect.obtainPermanent();
    /**
     * Reused for every corner handle and reset before each use.
     */
    private Path cornerPath = new Path();
    private Paint edgePaint = new Paint();
    private Paint strokePaint;
    private Paint clearPaint;

    /**
     * strokePaint is a translucent 1 dp white outline; clearPaint uses CLEAR so shapes drawn with
     * it erase pixels.
     */
    public TransformUILayer(StateHandler settingsModel) {
        super(settingsModel);

        edgePaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0x66ffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1 * density);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Does nothing until imageBounds and the inherited bounds both have positive width and height;
     * otherwise fits the stored crop rect into the view and invalidates it in TransformSettings.
     */
    private void applyCropState(boolean inits, boolean notify) {
        if (imageBounds != null && imageBounds.width() > 0 && imageBounds.height() > 0
                && bounds.width() > 0 && bounds.height() > 0) {
            tempPoints[0] = 0;
            tempPoints[1] = 0;
            MultiRect cropRect = transformSettings.obtainCropRect();
            notifyCropChanged(cropRect, notify);
            cropRect.recycle();
            transformSettings.invalidateCropRect();
        }
    }

    /**
     * Builds an L of two 14 dp arms around the origin, pointing into the rect from the given
     * corner, then offsets it to that corner's screen position; with density 2, TOP_LEFT runs from
     * (0, 28) to (0, 0) to (28, 0).
     */
    private void drawCornerHandle(Canvas canvas, MultiRect cropRect, RectEdge edge) {
        edgePaint.setColor(Color.WHITE);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(2 * density);
        cornerPath.reset();

        switch (edge) {
            case TOP_LEFT:
                cornerPath.moveTo(0, 14 * density);
                cornerPath.lineTo(0, 0);
                cornerPath.lineTo(14 * density, 0);
                break;
            case TOP_RIGHT:
                cornerPath.moveTo(0, 14 * density);
                cornerPath.lineTo(0, 0);
                cornerPath.lineTo(-14 * density, 0);
                break;
            case BOTTOM_LEFT:
                cornerPath.moveTo(0, -14 * density);
                cornerPath.lineTo(0, 0);
                cornerPath.lineTo(14 * density, 0);
                break;
            case BOTTOM_RIGHT:
                cornerPath.moveTo(0, -14 * density);
                cornerPath.lineTo(0, 0);
                cornerPath.lineTo(-14 * density, 0);
                break;
            default:
                // Only the four corners have handle shapes; any other RectEdge throws.
                throw new RuntimeException("EDGE unknown");
        }

        float[] pos = edge.getPos(cropRect);
        cornerPath.offset(pos[0], pos[1]);
        canvas.drawPath(cornerPath, edgePaint);

    }

    /**
     * Fits the rect at the current layer scale; notify is passed through to EditorShowState.
     */
    private void notifyCropChanged(MultiRect cropRect, boolean notify) {
        getEditorShowState().fitCropRectInView(cropRect, getEditorShowState().getLayerScale(), notify);
    }

    /**
     * val == val is false only for NaN, and the magnitude test is false for the infinities, so
     * only finite values pass; e.g. 1f/0f fails the second test.
     */
    public static boolean isFiniteFloat(float val) {
        return val == val && Math.abs(val) <= Float.MAX_VALUE;
    }

    /**
     * Returns the crop rect mapped through the matrix. With a fixed aspect it is refitted to that
     * ratio, and it is never smaller than 40 dp. The caller must call recycle on the result.
     */
    private MultiRect getCropRectInMatrix(Transformation matrix) {
        MultiRect cropRect = MultiRect.obtain();
        transformSettings.mapCropRect(cropRect, matrix);
        if (transformSettings.isFixedAspect()) {
            cropRect.setAspectFit(transformSettings.getAspectRatio());
            cropRect.setAspectRatio(transformSettings.getAspectRatio());
        }

        cropRect.setMinSize(40 * density);
        return cropRect;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            // PNG sources get a faint outline of imageBounds, drawn in image space by
            // concatenating transformChunk.
            if (getEditorShowState().isPngSource()) {
                canvas.save();
                canvas.concat(transformChunk);
                canvas.drawRect(imageBounds, strokePaint);
                canvas.restore();
            }

            MultiRect cropRect = getCropRectInMatrix(transformChunk);

            // For circular aspects the whole canvas is darkened, then a circle 1 dp inside the
            // rect edge is cleared; e.g. width 300 px at density 2 gives radius floor(296 / 2) =
            // 148.
            if (transformSettings.getEffectiveAspect().isCircle()) {
                float radius = (float) Math.floor((cropRect.width() - 2 * density) / 2);
                canvas.drawColor(Color.parseColor("#99000000"));
                canvas.drawCircle(cropRect.centerX(), cropRect.centerY(), radius, clearPaint);
            }

            edgePaint.setColor(0xAA000000);
            edgePaint.setStyle(Paint.Style.FILL);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Four bands cover everything outside the rect without overlapping: full-width strips
            // above and below, and side strips only between top and bottom.
            canvas.drawRect(0, 0, width, cropRect.top, edgePaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, edgePaint);
            canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, edgePaint);
            canvas.drawRect(0, cropRect.bottom, width, height, edgePaint);

            drawCornerHandle(canvas, cropRect, RectEdge.TOP_LEFT);
            drawCornerHandle(canvas, cropRect, RectEdge.TOP_RIGHT);
            drawCornerHandle(canvas, cropRect, RectEdge.BOTTOM_RIGHT);
            drawCornerHandle(canvas, cropRect, RectEdge.BOTTOM_LEFT);

            edgePaint.setColor(0x99ffffff);
            edgePaint.setStyle(Paint.Style.STROKE);
            edgePaint.setStrokeWidth(1 * density);
            // Thirds grid: with top 0 and height 300, horizontal lines sit at y 100 and y 200;
            // vertical lines follow the same rule on width.
            canvas.drawLines(
                    new float[]{
                            // horizontal
                            cropRect.left, cropRect.top + cropRect.height() * 1f / 3f, cropRect.right, cropRect.top + cropRect.height() * 1f / 3f,
                            cropRect.left, cropRect.top + cropRect.height() * 2f / 3f, cropRect.right, cropRect.top + cropRect.height() * 2f / 3f,
                            // vertical
                            cropRect.left + cropRect.width() * 1f / 3f, cropRect.top, cropRect.left + cropRect.width() * 1f / 3f, cropRect.bottom,
                            cropRect.left + cropRect.width() * 2f / 3f, cropRect.top, cropRect.left + cropRect.width() * 2f / 3f, cropRect.bottom}
                    , edgePaint
            );

            edgePaint.setColor(0x99ffffff);
            edgePaint.setStyle(Paint.Style.STROKE);
            edgePaint.setStrokeWidth(2 * density);
            // Each edge line stops HANDLE_LENGTH or HANDLE_OFFSET dp short of both corners so it
            // does not overlap the corner handles.
            float w = HANDLE_LENGTH * density;
            float w1 = HANDLE_OFFSET * density;
            canvas.drawLines(new float[]{
                    // handles -- top and left
                    cropRect.left + w, cropRect.top,
                    cropRect.right - w, cropRect.top,
                    cropRect.left, cropRect.top + w1,
                    cropRect.left, cropRect.bottom - w1,
                    // handles -- right and bottom
                    cropRect.right, cropRect.top + w1,
                    cropRect.right, cropRect.bottom - w1,
                    cropRect.left + w, cropRect.bottom,
                    cropRect.right - w, cropRect.bottom
            }, edgePaint);

            // Returned to the pool as getCropRectInMatrix requires.
            cropRect.recycle();
        }
    }

    @Override
    public boolean handleInput(InputEvent event) {
        return false;
    }

    /**
     * The rect is stored as imageBounds, used for clamping and the PNG outline; the inherited
     * bounds field checked in applyCropState is not set here.
     */
    @Override
    public void setBounds(Rect bounds) {
        this.imageBounds = bounds;
    }

    @Override
    public boolean equals(Object object) {
        // Any two TransformUILayer instances are equal; subclasses never equal one because the
        // classes must match exactly.
        return object != null && TransformUILayer.class == object.getClass();
    }


    /**
     * Invalidates the crop rect before refitting, and applyCropState invalidates it again after
     * the fit, with notification on.
     */
    @Override
    public void deactivate() {
        super.deactivate();
        transformSettings.invalidateCropRect();
        applyCropState(false, true);
        notifyStateChanged();
    }

    /**
     * Refits the view to the stored crop rect with notification on entering the tool.
     */
    @Override
    public void activate() {
        super.activate();
        applyCropState(true, true);
        notifyStateChanged();
    }

    @Override
    public void onInput(InputEvent event) {
        // The inner event supplies the single-pointer position and the corner-drag gesture; the
        // move branch reads its gesture from the outer event.
        InputEvent simpleTouchEvent = event.getEvent();
        if (visible) {
            // Settings-space crop rect; this local shadows the field and is recycled at the end of
            // every visible path.
            MultiRect cropRect = transformSettings.obtainCropRect();
            // Reset refits the view to the stored crop rect and notifies.
            if (event.isReset()) {
                MultiRect resetRect = transformSettings.obtainCropRect();
                notifyCropChanged(resetRect, true);
                resetRect.recycle();
            } else if (event.isTouchStart()) {
                // Snapshot taken before hit-testing so the corner search and later moves use the
                // same matrix.
                matrixChunk.set(transformChunk);
                MultiRect screenRect = getCropRectInMatrix(matrixChunk);
                if (event.getPointerCount() == 1) {
                    activeEdge = null;
                    float[] compTemp = simpleTouchEvent.getPoint(0);
                    // 40 dp search radius; at density 3 that is 120 px, and among corners inside
                    // it the nearest wins, while any pointer count other than 1 always moves the
                    // whole rect.
                    float minDist = 40 * density;
                    for (RectEdge e : RectEdge.EDGES) {
                        float[] pos = e.getPos(screenRect);
                        float dx = compTemp[0] - pos[0];
                        float dy = compTemp[1] - pos[1];
                        float dist = (float) Math.sqrt(dy * dy + dx * dx);
                        if (dist < minDist) {
                            minDist = dist;
                            activeEdge = e;
                        }
                    }
                } else {
                    activeEdge = null;
                }

                if (activeEdge != null) {
                    float[] pos = activeEdge.getPos(screenRect);
                    touchX = pos[0];
                    touchY = pos[1];
                    touchScale = getEditorShowState().getCanvasScale();
                    matrixChunk.set(transformChunk);
                    // Corner mode keeps the screen position of the corner, so drag coordinates are
                    // in screen space.
                    touchStartRect.copyFrom(cropRect);

                } else {
                    // Move mode keeps the settings-space centre, to which the gesture offset is
                    // applied later.
                    touchX = cropRect.centerX();
                    touchY = cropRect.centerY();
                    touchStartRect.copyFrom(cropRect);
                }
                screenRect.recycle();
            } else {
                // Mapped through the touch-start snapshot, not the current transformChunk.
                MultiRect screenRect = getCropRectInMatrix(matrixChunk);
                boolean changed = false;

                if (activeEdge != null) {
                    InputEvent.Gesture gesture = simpleTouchEvent.getGesture();
                    // Target for the corner: its start position plus the gesture offset, e.g.
                    // (100, 200) plus (15, -5) gives (115, 195).
                    float[] coords = {
                            touchX + gesture.x,
                            touchY + gesture.y
                    };
                    gesture.recycle();

                    Transformation matrix = matrixChunk;

                    boolean isFixedAspect = transformSettings.isFixedAspect();
                    // The field is used as scratch so screenRect keeps the unclamped mapped rect
                    // until the result is copied in below.
                    this.cropRect.copyFrom(screenRect);
                    if (!isFixedAspect) {
                        this.cropRect.setEdgeFromArray(activeEdge, coords);

                        // Non-short-circuit | makes all three clamps run: both neighbouring
                        // corners and then the dragged corner, each against its opposite corner.
                        changed =
                                clampEdgeToLimits(matrix, activeEdge.horizontalNeighborEdge(), activeEdge.horizontalNeighborEdge().verticalNeighborEdge(), this.cropRect)
                                        | clampEdgeToLimits(matrix, activeEdge.verticalNeighborEdge(), activeEdge.verticalNeighborEdge().horizontalNeighborEdge(), this.cropRect)
                                        | clampEdgeToLimits(matrix, activeEdge, activeEdge.opposite(), this.cropRect);
                    } else {
                        boolean[] limHit = {false};
                        Transformation invertedMatrix = matrix.copy();
                        float[] rec = new float[4];
                        // with a fixed aspect the dragged edge is clamped against every image side the touch point crosses
                        for (SIDE side : SIDE.values()) {
                            rec[0] = coords[0];
                            rec[1] = coords[1];
                            invertedMatrix.mapPoints(rec);
                            // The touch point is tested, but the point moved onto the side is the
                            // dragged corner, projected along its line to the opposite corner,
                            // which keeps the aspect ratio.
                            if (side.isOverLimit(rec, imageBounds)) {
                                float[] edgePos = activeEdge.getPos(this.cropRect);
                                float[] oppositeEdgePos = activeEdge.opposite().getPos(this.cropRect);

                                rec[0] = edgePos[0];
                                rec[1] = edgePos[1];
                                rec[2] = oppositeEdgePos[0];
                                rec[3] = oppositeEdgePos[1];
                                invertedMatrix.mapPoints(rec);
                                side.setLimit(rec, imageBounds);
                                // NAN check
                                if (isFiniteFloat(rec[0]) && isFiniteFloat(rec[1])) {
                                    matrix.mapPoints(rec);
                                    this.cropRect.setEdge(activeEdge, rec[0], rec[1]);
                                    changed = true;
                                    limHit[0] = true;
                                }
                            }
                        }
                        // If no side was crossed, the corner follows the touch point directly.
                        if (!limHit[0]) {
                            this.cropRect.setEdgeFromArray(activeEdge, coords);
                        }
                        invertedMatrix.recycle();
                    }

                    // On non-finite results screenRect keeps its mapped edge and changed is
                    // cleared, so with a fixed aspect the view is not moved.
                    float[] pos = activeEdge.getPos(this.cropRect);
                    // NAN check
                    if (isFiniteFloat(pos[0]) && isFiniteFloat(pos[1])) {
                        screenRect.setEdgeFromArray(activeEdge, pos);
                    } else {
                        changed = false;
                    }
                    Transformation cropRectTransformation = matrixChunk;

                    transformSettings.setCropRectFromScreen(cropRectTransformation, screenRect);

                    // With a free aspect the view always follows the drag; with a fixed aspect
                    // only after a limit was hit.
                    if (!transformSettings.isFixedAspect() || changed) {
                        // The corner's position is mapped through a copy of the snapshot matrix
                        // and then the settings transformation to get the source point passed with
                        // the touch target.
                        float[] sourcePos = activeEdge.getPos(screenRect);
                        Transformation invertMatrixContiner = matrixChunk.copy();
                        invertMatrixContiner.mapPoints(sourcePos);
                        invertMatrixContiner.recycle();

                        Transformation transformationApplyStack = transformSettings.getTransformation();
                        transformationApplyStack.mapPoints(sourcePos);
                        transformationApplyStack.recycle();

                        getEditorShowState().applyTransformation(touchScale, sourcePos, coords);
                    }
                } else {
                    InputEvent.Gesture gesture = event.getGesture();

                    // Starts from the touch-start rect each time; gesture scale 2 shrinks the crop
                    // to half size around its centre.
                    cropRect.copyFrom(touchStartRect);

                    cropRect.scaleAroundCenter(1f / gesture.scale);

                    // The centre moves opposite to the finger offset: a gesture x of +10 puts the
                    // centre at touchX - 10.
                    cropRect.moveCenterTo(touchX - gesture.x, touchY - gesture.y);

                    gesture.recycle();

                    // Stored first, then a fresh copy is read back for fitting, without
                    // notification during the gesture.
                    transformSettings.setCropRect(cropRect);

                    MultiRect cropRectCopy = transformSettings.obtainCropRect();
                    notifyCropChanged(cropRectCopy, false);
                    cropRectCopy.recycle();
                }

                screenRect.recycle();
            }

            cropRect.recycle();
            // Runs after every visible input event, whichever branch handled it.
            notifyStateChanged();
        }
    }

    /**
     * Each constant tests one side of imageBounds and moves a point onto that side; isOverLimit
     * reads only the first point, while setLimit gets the four-value segment and takes the missing
     * coordinate from ColorTransforms.
     */
    private static enum SIDE {
        TOP {
            boolean isOverLimit(float[] coords, Rect imageBounds) {
                return coords[1] < imageBounds.top;
            }

            @Override
            void setLimit(float[] coords, Rect imageBounds) {
                coords[0] = ColorTransforms.lineXForY(coords, imageBounds.top);
                coords[1] = imageBounds.top;
            }

        }, BOTTOM {
            boolean isOverLimit(float[] coords, Rect imageBounds) {
                return coords[1] > imageBounds.bottom;
            }

            @Override
            void setLimit(float[] coords, Rect imageBounds) {
                coords[0] = ColorTransforms.lineXForY(coords, imageBounds.bottom);
                coords[1] = imageBounds.bottom;
            }

        },
        LEFT {
            boolean isOverLimit(float[] coords, Rect imageBounds) {
                return coords[0] < imageBounds.left;
            }

            @Override
            void setLimit(float[] coords, Rect imageBounds) {
                coords[1] = ColorTransforms.lineYForX(coords, imageBounds.left);
                coords[0] = imageBounds.left;
            }
        },
        RIGHT {
            boolean isOverLimit(float[] coords, Rect imageBounds) {
                return coords[0] > imageBounds.right;
            }

            @Override
            void setLimit(float[] coords, Rect imageBounds) {
                coords[1] = ColorTransforms.lineYForX(coords, imageBounds.right);
                coords[0] = imageBounds.right;
            }
        };

        abstract boolean isOverLimit(float[] coords, Rect imageBounds);

        abstract void setLimit(float[] coords, Rect imageBounds);
    }

    /**
     * For each side the corner and its opposite are read again from cropRect, so a clamp against
     * one side is seen by the next; a clamp is applied only if the result is finite, and the
     * return value says whether any side clamped the corner.
     */
    public boolean clampEdgeToLimits(Transformation matrix,
                                     RectEdge edge, RectEdge oppositeEdge, MultiRect cropRect) {
        Transformation invertedMatrix = matrix.copy();
        float[] rec = new float[4];
        boolean limHit = false;
        for (SIDE side : SIDE.values()) {
            float[] pos = edge.getPos(cropRect);
            float[] posOpposite = oppositeEdge.getPos(cropRect);
            rec[0] = pos[0];
            rec[1] = pos[1];
            rec[2] = posOpposite[0];
            rec[3] = posOpposite[1];
            invertedMatrix.mapPoints(rec);
            if (side.isOverLimit(rec, imageBounds)) {
                side.setLimit(rec, imageBounds);

                if (isFiniteFloat(rec[0]) && isFiniteFloat(rec[1])) {
                    matrix.mapPoints(rec);
                    cropRect.setEdge(edge, rec[0], rec[1]);
                    limHit = true;
                }
            }
        }
        invertedMatrix.recycle();
        return limHit;
    }

    /**
     * transformSettings must be set here before activate, draw or input use it.
     */
    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        transformSettings = stateHandler.getState(TransformSettings.class);
    }

    @Override
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);

    }

    @Override
    protected void syncTransformFrom(EditorShowState editorShowState) {
        super.syncTransformFrom(editorShowState);
    }

    /**
     * The first refresh fits the view without notification; every later one notifies, and both
     * request a redraw.
     */
    protected void refreshCropState() {
        if (firstUpdate) {
            firstUpdate = false;
            applyCropState(visible, false);
        } else {
            applyCropState(visible, true);
        }
        notifyStateChanged();
    }
}
