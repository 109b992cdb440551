package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.util.Log;

import ly.img.android.pesdk.backend.model.constant.RectEdge;
import ly.img.android.pesdk.utils.DebugUtils;
import ly.img.android.pesdk.utils.FloatMathKt;

/**
 * A RectF that re-applies its min size, bounds and aspect ratio after each mutating call.
 * Instances come from a shared pool and must go back through recycle(), unless they are permanent.
 */
public class MultiRect extends RectF implements Recyclable, Poolable {

  private static ObjectPool<MultiRect> pool = new ObjectPool<>(40, MultiRect::new);
  public static final Creator<MultiRect> CREATOR = new Creator<MultiRect>() {
    @Override
    public MultiRect createFromParcel(Parcel in) {
      // Built with new rather than taken from the pool.
      MultiRect rect = new MultiRect();
      rect.readFromParcel(in);
      return rect;
    }

    @Override
    public MultiRect[] newArray(int size) {
      return new MultiRect[size];
    }
  };
  private boolean permanent = false;

  private RectF bounds = new RectF();
  /**
   * Float.MIN_VALUE is the smallest positive float, not a negative one. It only matters once
   * minEnabled is set.
   */
  private float minSize = Float.MIN_VALUE;
  private boolean minEnabled = false;
  private boolean boundsEnabled = false;
  private Double aspectRatio = null;

  /**
   * Lets recycle() detect a second recycle of the same instance.
   */
  private volatile boolean recycled = false;

  private Recyclable parent = null;

  protected MultiRect() {
    super();
  }

  /**
   * Returns a pooled MultiRect, that is sized to fit into a range of new bounds
   * with a given aspect ratio.
   */
  public static MultiRect fitInside(double width, double height, double boundsW, double boundsH) {
    MultiRect dstRect = MultiRect.obtain();
    return MultiRect.fitRect(dstRect, width, height, boundsW, boundsH, true);
  }

  /**
   * This static function sets an output Rect (@param dstRect) to the size and position that is
   * calculated from the given bounds while retaining its aspect ratio. If (@param alignCenter) is
   * true, @param dstRect is scaled to fit inside the bounds, otherwise it is scaled to cover them.
   * In both cases it is centered inside the bounds.
   *
   * @param dstRect     The out-parameter that is resized to the calculated sizes
   * @param rw          The width for which sizes will be calculated
   * @param rh          The height for which sizes will be calculated
   * @param boundW      The target width
   * @param boundH      The target height
   * @param alignCenter Boolean that decides whether the rect fits inside or covers the bounds.
   * @return It also returns @param dstRect for convenience.
   */
  public static MultiRect fitRect(MultiRect dstRect, double rw, double rh, double boundW,
                                  double boundH, boolean alignCenter) {
    double w = rw;
    double h = rh;
    double left = 0.0;
    double top = 0.0;

    // Example: a 200x100 rect in 100x100 bounds gives sw 0.5 and sh 1.
    double sw = boundW / w;
    double sh = boundH / h;

    // Both scales are infinite only when the width and height are both zero. The size is then kept
    // as given.
    if (sw != Double.POSITIVE_INFINITY || sh != Double.POSITIVE_INFINITY) {
      // When fitting, scale by the smaller factor so both sides fit; when covering, scale by the
      // larger one. Example: fitting 200x100 into 100x100 gives 100x50.
      if (alignCenter == sw <= sh) {
        h = h * boundW / w;
        w = boundW;
      } else {
        w = w * boundH / h;
        h = boundH;
      }
    }

    // Only the axis that was not matched to the bounds is centered. Example: 100x50 in 100x100
    // gets top 25, giving (0, 25, 100, 75).
    if (w == boundW) {
      top = (boundH - h) / 2;
    } else if (h == boundH) {
      left = (boundW - w) / 2;
    } else {
      left = (boundW - w) / 2;
      top = (boundH - h) / 2;
    }

    dstRect.set((float) left, (float) top, (float) (left + w), (float) (top + h));

    return dstRect;
  }

  /**
   * Sets the size to match a new aspect ratio or constraints, after a sizing method changes the
   * width or height of the rect
   */
  private void applyConstraints(RectEdge moveEdge) {
    // A NaN or infinite edge would spread into every derived size, so the rect is left untouched.
    if (!isFinite(top) || !isFinite(left) || !isFinite(right) || !isFinite(bottom)) {
      // Nothing to do. An edge is not finite
      return;
    }

    // Overwritten in every branch that reaches setSizeAtEdge.
    double newW = minSize;
    double newH;

    if (aspectRatio != null) {
      double w = width();
      double h = height();
      double r = w / h;

      // The ratio is met by shrinking one side, never by growing. Example: 200x100 with ratio 1
      // has r 2, so w becomes 100.
      if (aspectRatio > r) {
        h = w / aspectRatio;
      } else if (aspectRatio < r) {
        w = aspectRatio * h;
      }
      newH = h;

      if (minEnabled) {
        // The minimum applies to the shorter side: height for landscape ratios, width for portrait
        // ones.
        if (aspectRatio >= 1 && h < minSize) {
          newW = aspectRatio * minSize;
          newH = minSize;
        } else if (aspectRatio <= 1 && w < minSize) {
          newW = minSize;
          newH = minSize / aspectRatio;
        } else {
          newW = w;
        }
      } else {
        newW = w;
      }

      // Bounds are checked after the minimum, so the bounds win when the two conflict.
      if (boundsEnabled) {
        double bw = bounds.width();
        double bh = bounds.height();
        r = bw / bh;

        // Comparing against the bounds' own ratio picks the side that limits. Example: ratio 2 in
        // 100x100 bounds is capped to 100x50.
        if (aspectRatio >= r && newW > bw) {
          newH = bw / aspectRatio;
          newW = bw;
        } else if (aspectRatio <= r && newH > bh) {
          newW = aspectRatio * bh;
          newH = bh;
        }
      }
    } else {
      // Without a ratio each axis is clamped on its own. With no constraint at all the rect keeps
      // its size and position.
      if (boundsEnabled && minEnabled) {
        newW = FloatMathKt.clampDouble(width(), minSize, bounds.width());
        newH = FloatMathKt.clampDouble(height(), minSize, bounds.height());
      } else if (minEnabled) {
        newW = Math.max(width(), minSize);
        newH = Math.max(height(), minSize);
      } else if (boundsEnabled) {
        newW = Math.min(width(), bounds.width());
        newH = Math.min(height(), bounds.height());
      } else {
        return;
      }
    }

    setSizeAtEdge(moveEdge, (float) newW, (float) newH);
  }

  /**
   * This internal function clamps the rect on every axis against the bound rect.
   */
  private void iClamp(float dx, float dy) {

    float ax = dx;
    float ay = dy;

    if (boundsEnabled) {
      if (dx < bounds.left) {
        ax = bounds.left;
      } else if (dx + width() > bounds.right) {
        ax = bounds.right - width();
      }

      if (dy < bounds.top) {
        ay = bounds.top;
      } else if (dy + height() > bounds.bottom) {
        ay = bounds.bottom - height();
      }
    }
    super.offsetTo(ax, ay);
  }

  /**
   * Resizes to width x height, then places the rect so the moveEdge point stays where it was, or
   * the center when moveEdge is null.
   */
  private void setSizeAtEdge(RectEdge moveEdge, float width, float height) {
    // The anchor has to be read before the edges are overwritten below.
    float px = moveEdge != null ? moveEdge.getPosX(this) : centerX();
    float py = moveEdge != null ? moveEdge.getPosY(this) : centerY();

    // Sizing at the origin first makes width() and height() return the new size for the offsets
    // below.
    left = 0;
    top = 0;
    right = width;
    bottom = height;

    float w = width();
    float h = height();

    if (moveEdge == null) {
      centerAt(px, py);
    } else {
      switch (moveEdge) {
        case TOP_LEFT:
          iClamp(px, py);
          break;
        case TOP_CENTER:
          iClamp(px - w / 2, py);
          break;
        case CENTER_LEFT:
          iClamp(px, py - h / 2);
          break;
        case CENTER_RIGHT:
          iClamp(px - w, py - h / 2);
          break;
        case BOTTOM_CENTER:
          iClamp(px - w / 2, py - h);
          break;
        case TOP_RIGHT:
          iClamp(px - w, py);
          break;
        case BOTTOM_RIGHT:
          // Example: a BOTTOM_RIGHT anchor at (300, 200) with a new 100x50 size gives left 200 and
          // top 150.
          iClamp(px - w, py - h);
          break;
        case BOTTOM_LEFT:
          iClamp(px, py - h);
          break;

        // Any other edge value throws.
        default:
          throw new RuntimeException("Edge: " + (moveEdge.name()) + " not supported by iSetEdgeOffset()");
      }
    }
  }

  private static boolean isFinite(float edge) {
    // edge == edge is false only for NaN.
    return edge == edge && !Float.isInfinite(edge);
  }


  // GETTER / OBTAIN

  /** Obtain a MultiRect from pool. This has to be {@link #recycle()} if not used any more! */
  public static MultiRect obtain() {
    return pool.obtain();
  }

  /**
   * Returns a pooled MultiRect with the given bounds.
   *
   * @param left   The left point
   * @param top    The top point
   * @param right  The right point
   * @param bottom The bottom point
   */
  public static MultiRect obtain(float left, float top, float right, float bottom) {
    return obtainFromFloats(left, top, right, bottom);
  }

  public static MultiRect obtainFromFloats(float left, float top, float right, float bottom) {
    MultiRect rect = obtain();

    // setRaw skips set()'s own constraint pass, so the constraints run exactly once here.
    rect.setRaw(left, top, right, bottom);
    rect.applyConstraints(null);

    return rect;
  }

  public static MultiRect obtainFromInts(int left, int top, int right, int bottom) {

    return obtainFromFloats(left, top, right, bottom);
  }

  public static MultiRect obtainFromRect(Rect in) {
    MultiRect mRect = MultiRect.obtain();

    mRect.setRaw(in);
    mRect.applyConstraints(null);

    return mRect;
  }

  public static MultiRect obtainFromRectF(RectF in) {
    MultiRect mRect = MultiRect.obtain();

    mRect.setRaw(in);
    mRect.applyConstraints(null);

    return mRect;
  }

  /**
   * Returns a pooled MultiRect, that is preloaded with the values of <code>in</code>.
   *
   * @param in A MultiRect to copy from
   */
  public static MultiRect obtainCopy(MultiRect in) {
    MultiRect mRect = MultiRect.obtain();

    mRect.copyFrom(in);

    return mRect;
  }

  /**
   * Obtain a pooled MultiRect with all points set to 0.
   */
  public static MultiRect obtainEmpty() {
    return obtainFromFloats(0, 0, 0, 0);
  }

  public static MultiRect obtainFromGroup(PooledRecycler group) {
    return pool.obtainWithPool(group);
  }

  public static MultiRect obtainFromGroupAndInts(PooledRecycler group, int l, int t, int r, int b) {
    MultiRect rect = obtainFromGroup(group);

    rect.setRaw(l, t, r, b);
    rect.applyConstraints(null);

    return rect;
  }

  public static MultiRect obtainCopyFromGroup(PooledRecycler group, MultiRect in) {
    MultiRect mRect = obtainFromGroup(group);

    mRect.copyFrom(in);

    return mRect;
  }

  /**
   * Obtains a pooled MultiRect that refuses a normal {@link #recycle()}.
   */
  public static MultiRect obtainPermanent() {
    MultiRect mRect = pool.obtain();
    // A permanent rect is refused by recycle() and stays out of the pool.
    mRect.permanent = true;
    return mRect;
  }

  public static MultiRect obtainPermanentFromFloats(float l, float t, float r, float b) {
    MultiRect rect = MultiRect.obtainFromFloats(l, t, r, b);
    rect.permanent = true;
    return rect;
  }

  public static MultiRect permanent() {
    return obtainPermanent();
  }

  public static MultiRect permanent(float l, float t, float r, float b) {
    return obtainPermanentFromFloats(l, t, r, b);
  }

  public static MultiRect obtain(RectF in) {
    return obtainFromRectF(in);
  }

  public static MultiRect obtain(Rect in) {
    return obtainFromRect(in);
  }

  public static MultiRect obtainIn(PooledRecycler group) {
    return obtainFromGroup(group);
  }

  public static MultiRect obtainIn(PooledRecycler group, int l, int t, int r, int b) {
    return obtainFromGroupAndInts(group, l, t, r, b);
  }

  public static MultiRect obtainIn(PooledRecycler group, RectF in) {
    MultiRect mRect = obtainFromGroup(group);
    mRect.setRaw(in);
    mRect.applyConstraints(null);
    return mRect;
  }

  public MultiRect setLeftClamped(float left) {
    // Only clamps to the bounds. Min size and aspect ratio are not re-applied here.
    if (boundsEnabled) {
      left = Math.max(left, bounds.left);
    }
    this.left = left;
    return this;
  }

  @Override
  public void setNext(Recyclable recyclable) {
    this.parent = recyclable;
  }

  public MultiRect setBounds(Rect bounds) {
    // Enabled before the bounds are set so that applyConstraints sees them.
    this.boundsEnabled = true;

    this.bounds.set(bounds);
    applyConstraints(null);

    return this;
  }

  public MultiRect expand(float val) {
    // A negative val shrinks the rect.
    this.top -= val;
    this.left -= val;
    this.right += val;
    this.bottom += val;
    applyConstraints(null);

    return this;
  }

  public MultiRect setBoundsF(RectF bounds) {
    this.boundsEnabled = true;

    this.bounds.set(bounds);
    applyConstraints(null);

    return this;
  }

  /**
   * Expands each edge of this MultiRect by the given distances.
   *
   * @param left   the distance to expand the left edge of this rectangle
   * @param top    the distance to expand the upper edge of this rectangle
   * @param right  the distance to expand the right edge of this rectangle
   * @param bottom the distance to expand the lower edge of this rectangle
   * @see RectF#inset(float, float)
   */
  public MultiRect expandEach(float left, float top, float right, float bottom) {
    this.top -= top;
    this.left -= left;
    this.right += right;
    this.bottom += bottom;
    applyConstraints(null);

    return this;
  }

  public MultiRect setMinSize(float minSize) {
    this.minSize = minSize;
    this.minEnabled = true;
    applyConstraints(null);
    return this;
  }

  public MultiRect setRightClamped(float right) {
    if (boundsEnabled) {
      right = Math.min(right, bounds.right);
    }
    this.right = right;
    return this;
  }

  public void flipVertical() {
    set(
        left,
        bottom,
        right,
        top);
  }

  public void setSizeFromEdge(float width, float height, RectEdge edgeType) {
    setSizeAtEdge(edgeType, width, height);
    applyConstraints(edgeType);
  }

  public MultiRect setTop(float top) {
    this.top = top;
    applyConstraints(null);
    return this;
  }

  public MultiRect setLeft(float left) {
    this.left = left;
    applyConstraints(null);
    return this;
  }

  public MultiRect setRight(float right) {
    this.right = right;
    applyConstraints(null);
    return this;
  }

  public MultiRect setBottom(float bottom) {
    this.bottom = bottom;
    applyConstraints(null);
    return this;
  }

  public MultiRect setTopClamped(float top) {
    if (boundsEnabled) {
      top = Math.max(top, bounds.top);
    }
    this.top = top;
    return this;
  }

  public void setWidthFromLeft(float newWidth) {
    right = left + newWidth;
    // The TOP_LEFT anchor keeps left and top fixed while the constraints adjust the size.
    applyConstraints(RectEdge.TOP_LEFT);
  }

  public double getAspectRatio() {

    // An explicit ratio wins. A rect with zero width or height returns 0 instead of NaN or
    // infinity.
    if (aspectRatio != null) {
      return aspectRatio;
    }
    if (width() != 0 && height() != 0) {
      return (double) width() / height();
    }
    return 0;
  }

  /**
   * points must hold at least 8 entries.
   */
  public MultiRect toPoints(float[] points, boolean flipVertical) {

    float l = left;
    float t = flipVertical ? bottom : top;
    float r = left;
    float b = flipVertical ? top : bottom;
    float rr = right;
    float tt = flipVertical ? bottom : top;
    float bb = flipVertical ? top : bottom;

    points[0] = l;
    points[1] = t;
    points[2] = r;
    points[3] = b;
    points[4] = rr;
    points[5] = tt;
    points[6] = rr;
    points[7] = bb;

    return this;
  }

  public MultiRect centerAt(float x, float y) {
    // Goes through iClamp, so the bounds can shift the rect away from the requested center.
    float left = x - width() / 2;
    float top = y - height() / 2;

    iClamp(left, top);

    return this;
  }

  /**
   * Moves this rect, size kept, so that it lies inside the bounds; a rect larger than the bounds
   * on an axis is centered on that axis.
   */
  public MultiRect moveInside(Rect bounds) {
    float dx = width() > bounds.width() ? bounds.exactCenterX() - centerX()
        : left < bounds.left ? bounds.left - left : right > bounds.right ? bounds.right - right : 0f;
    float dy = height() > bounds.height() ? bounds.exactCenterY() - centerY()
        : top < bounds.top ? bounds.top - top : bottom > bounds.bottom ? bounds.bottom - bottom : 0f;
    offset(dx, dy);
    return this;
  }

  public boolean isNotEmpty() {
    return !super.isEmpty();
  }

  /**
   * Returns whether this rect and the given one overlap.
   */
  public boolean intersects(MultiRect rect) {
    // Strict comparisons: rects that only touch at an edge do not count as overlapping.
    return rect.left < right && left < rect.right && rect.top < bottom && top < rect.bottom;
  }

  /** The rect rounded outwards, as a Rect of the RectRecycler; give it back there. */
  public Rect obtainRoundOut() {
    Rect rect = RectRecycler.obtain();
    roundOut(rect);
    return rect;
  }

  /**
   * Recycles this MultiRect, so it can be pooled and used somewhere else without a new allocation.
   */
  @Override
  public void recycle() {
    // Permanent rects and repeated recycles are only logged. Neither one re-enters the pool.
    if (permanent) {
      Log.e("IllegalState", "recycle of a permanent MultiRect is not allowed " +
          "with recycle() use forcedRecycle() instead, " + DebugUtils.getCallerInfo());
      return;
    }
    if (!recycled) {
      recycled = true;
      pool.recycle(this);
    } else {
      Log.e("IllegalState", "MultiRect already recycled, " + DebugUtils.getStackTrace());
    }
  }

  @Override
  public void finalize() throws Throwable {
    super.finalize();
  }

  @Override
  public void inset(float dx, float dy) {
    super.inset(dx, dy);
    applyConstraints(null);
  }

  @Override
  public boolean intersect(RectF left) {
    boolean result = super.intersect(left);
    applyConstraints(null);
    return result;
  }

  public Rect toRectOut() {
    // The Rect comes from RectRecycler, and the caller owns it.
    Rect rect = RectRecycler.obtain();
    super.roundOut(rect);
    return rect;
  }

  public Rect toRect() {
    Rect rect = RectRecycler.obtain();
    super.round(rect);
    return rect;
  }

  /**
   * Rounds all sides of this rect outward to whole numbers.
   */
  public void roundOutward() {
    set((int) Math.floor(left),
        (int) Math.floor(top),
        (int) Math.ceil(right),
        (int) Math.ceil(bottom));
  }

  public MultiRect divide(float value) {
    // Dividing by 0 gives infinite or NaN edges, which applyConstraints then skips.
    top = top / value;
    left = left / value;
    right = right / value;
    bottom = bottom / value;
    applyConstraints(null);

    return this;
  }


  @Override
  public void offset(float dx, float dy) {
    // The move is shortened so the rect stops at the bounds instead of crossing them. Right and
    // bottom are checked first.
    if (boundsEnabled) {
      if (right + dx > bounds.right) {
        dx = bounds.right - right;
      } else if (left + dx < bounds.left) {
        dx = bounds.left - left;
      }

      if (bottom + dy > bounds.bottom) {
        dy = bounds.bottom - bottom;
      } else if (top + dy < bounds.top) {
        dy = bounds.top - top;
      }
    }
    super.offset(dx, dy);
    applyConstraints(null);
  }

  /**
   * Move {@link #left} to x and and {@link #top} to y
   */
  @Override
  public void offsetTo(float x, float y) {
    iClamp(x, y);
    applyConstraints(null);
  }

  /**
   * Resizes the rect. The Size will be scaled by the float factor relative to the center
   */
  public MultiRect scaleAroundCenter(float sx) {
    // w and h are half sizes. Example: 100x40 with sx 2 becomes 200x80 around the same center.
    float w = width() / 2 * sx;
    float h = height() / 2 * sx;
    float cx = centerX();
    float cy = centerY();
    top = cy - h;
    left = cx - w;
    right = cx + w;
    bottom = cy + h;
    applyConstraints(null);
    applyConstraints(null);
    return this;
  }

  /**
   * Multiplies every edge by the given factor.
   */
  public MultiRect multiply(float erg) {
    top = top * erg;
    left = left * erg;
    right = right * erg;
    bottom = bottom * erg;
    applyConstraints(null);

    return this;
  }

  @Override
  public Recyclable getNext() {
    return parent;
  }

  public MultiRect scaleXY(float sx, float sy) {
    top = top * sy;
    left = left * sx;
    right = right * sx;
    bottom = bottom * sy;
    applyConstraints(null);
    return this;
  }

  @Override
  public void readFromParcel(Parcel in) {
    super.readFromParcel(in); // RectF.readFromParcel

    // use the applyConstraints method to initialize the state
    applyConstraints(null);
  }

  @Override
  public void reset() {
    // Returns the rect to an unconstrained state. The old bounds values stay, but they are ignored
    // while boundsEnabled is false.
    super.left = 0;
    super.top = 0;
    super.right = 0;
    super.bottom = 0;
    recycled = false;
    minSize = Float.MIN_VALUE;
    boundsEnabled = false;
    minEnabled = false;
    aspectRatio = null;
    permanent = false;
  }

  public void copyFrom(MultiRect in) {
    // Copies the constraints along with the edges, then re-applies them. The permanent and
    // recycled flags are not copied.
    super.set(in);

    minSize = in.minSize;
    boundsEnabled = in.boundsEnabled;
    bounds.set(in.bounds);
    minEnabled = in.minEnabled;
    aspectRatio = in.aspectRatio;

    applyConstraints(null);
  }

  @Override
  public void set(float left, float top, float right, float bottom) {
    super.set(left, top, right, bottom);
    applyConstraints(null);
  }

  @Override
  public void setEmpty() {
    super.setEmpty();
    applyConstraints(null);
  }

  @Override
  public boolean setIntersect(RectF a, RectF b) {
    boolean hasIntersected = super.setIntersect(a, b);
    applyConstraints(null);

    return hasIntersected;
  }

  @Override
  public void sort() {
    super.sort();
    applyConstraints(null);
  }

  public void setAspectFit(double newAspect) {

    // Keeps the shorter side and derives the other from newAspect. Example: 100x60 centered at
    // (50, 30) with aspect 2 gives (-10, 0, 110, 60).
    double size = Math.min(width(), height());
    double centerX = centerX();
    double centerY = centerY();
    double right;
    double left;
    double top;
    double bottom;

    if (newAspect > 1) {
      top = size / 2;
      bottom = top;
      right = newAspect * top;
      left = right;
    } else {
      left = size / 2;
      right = left;
      bottom = left / newAspect;
      top = bottom;
    }

    set(
        (float) (centerX - left),
        (float) (centerY - top),
        (float) (centerX + right),
        (float) (centerY + bottom));
  }

  @Override
  public void onRecycle() {
  }

  public MultiRect setBottomClamped(float bottom) {
    if (boundsEnabled) {
      bottom = Math.min(bottom, this.bounds.bottom);
    }
    this.bottom = bottom;
    return this;
  }

  @Override
  public void union(float left, float top, float right, float bottom) {
    super.union(left, top, right, bottom);
    applyConstraints(null);
  }

  public MultiRect moveCenterTo(float x, float y) {
    centerAt(x, y);
    applyConstraints(null);
    return this;
  }

  public MultiRect setEdge(RectEdge edge, float x, float y) {
    switch (edge) {
      case TOP_CENTER:
        top = y;
        break;
      case CENTER_LEFT:
        left = x;
        break;
      case CENTER_RIGHT:
        right = x;
        break;
      case BOTTOM_CENTER:
        bottom = y;
        break;
      case TOP_LEFT:
        left = x;
        top = y;
        break;
      case TOP_RIGHT:
        right = x;
        top = y;
        break;
      case BOTTOM_RIGHT:
        right = x;
        bottom = y;
        break;
      case BOTTOM_LEFT:
        left = x;
        bottom = y;
        break;
      default:
        break;
    }
    // The opposite edge is the anchor, so the constraints resize toward the edge that was moved.
    applyConstraints(edge.opposite());

    return this;
  }

  public MultiRect setEdgeFromArray(RectEdge edge, float[] coords) {
    // coords[0] is x and coords[1] is y.
    return setEdge(edge, coords[0], coords[1]);
  }

  public MultiRect setAspectRatio(double ratio) {

    // Must run before the ratio is stored. Its set() still applies the old ratio, and the new one
    // is enforced by the call below.
    setAspectFit(ratio);
    this.aspectRatio = ratio;
    applyConstraints(null);
    return this;
  }

  public void setHeightFromTop(float height) {
    bottom = top + height;

    applyConstraints(RectEdge.TOP_LEFT);
  }

  @Override
  public boolean intersect(float left, float top, float right, float bottom) {
    boolean result = super.intersect(left, top, right, bottom);
    applyConstraints(null);

    return result;
  }

  @Override
  public void set(RectF src) {
    super.set(src);
    applyConstraints(null);
  }

  @Override
  public void union(RectF r) {
    super.union(r);
    applyConstraints(null);
  }

  @Override
  public void set(Rect src) {
    super.set(src);
    applyConstraints(null);
  }

  @Override
  public void union(float x, float y) {
    super.union(x, y);
    applyConstraints(null);
  }

  // Sets the edges without applying the constraints.
  private void setRaw(float left, float top, float right, float bottom) {
    super.set(left, top, right, bottom);
  }

  private void setRaw(Rect src) {
    super.set(src);
  }

  private void setRaw(RectF src) {
    super.set(src);
  }

}
