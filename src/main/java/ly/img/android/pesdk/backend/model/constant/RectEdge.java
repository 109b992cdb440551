package ly.img.android.pesdk.backend.model.constant;

import android.graphics.RectF;

/**
 * The eight handles of a rect: four corners and four side centers. Each names how it reads its
 * x and y from a rect and which handle lies across from it.
 */
public enum RectEdge {
  TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_RIGHT, BOTTOM_RIGHT, BOTTOM_CENTER, BOTTOM_LEFT, CENTER_LEFT;

  /** The corners, which the crop handles drag. */
  public static final RectEdge[] EDGES = {TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT};

  public RectEdge opposite() {
    // The declaration order runs around the rect, so the opposite handle is four steps on.
    RectEdge[] all = values();
    return all[(ordinal() + 4) % all.length];
  }

  /** The handle on the same side of the rect across the width: left and right swap. */
  public RectEdge horizontalNeighborEdge() {
    switch (this) {
      case TOP_LEFT: return TOP_RIGHT;
      case TOP_RIGHT: return TOP_LEFT;
      case BOTTOM_LEFT: return BOTTOM_RIGHT;
      case BOTTOM_RIGHT: return BOTTOM_LEFT;
      case CENTER_LEFT: return CENTER_RIGHT;
      case CENTER_RIGHT: return CENTER_LEFT;
      default: return this;
    }
  }

  /** The handle on the same side of the rect across the height: top and bottom swap. */
  public RectEdge verticalNeighborEdge() {
    switch (this) {
      case TOP_LEFT: return BOTTOM_LEFT;
      case BOTTOM_LEFT: return TOP_LEFT;
      case TOP_RIGHT: return BOTTOM_RIGHT;
      case BOTTOM_RIGHT: return TOP_RIGHT;
      case TOP_CENTER: return BOTTOM_CENTER;
      case BOTTOM_CENTER: return TOP_CENTER;
      default: return this;
    }
  }

  public float getPosX(RectF rect) {
    switch (this) {
      case TOP_LEFT:
      case CENTER_LEFT:
      case BOTTOM_LEFT:
        return rect.left;
      case TOP_RIGHT:
      case CENTER_RIGHT:
      case BOTTOM_RIGHT:
        return rect.right;
      default:
        return rect.centerX();
    }
  }

  public float getPosY(RectF rect) {
    switch (this) {
      case TOP_LEFT:
      case TOP_CENTER:
      case TOP_RIGHT:
        return rect.top;
      case BOTTOM_LEFT:
      case BOTTOM_CENTER:
      case BOTTOM_RIGHT:
        return rect.bottom;
      default:
        return rect.centerY();
    }
  }

  public float[] getPos(RectF rect) {
    return new float[]{getPosX(rect), getPosY(rect)};
  }
}
