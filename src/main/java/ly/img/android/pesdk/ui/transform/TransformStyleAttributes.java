package ly.img.android.pesdk.ui.transform;

import com.tracfone.simple.cloud.R;

/**
 * Styleable attribute ids of the transform tool.
 */
public final class TransformStyleAttributes {

  /**
   * The final modifier fixes only the reference; callers can still change the array entries.
   */
  public final static int[] attributeIds = new int[]{2130969121, 2130969599};

  /**
   * Fill color (index 0) and stroke color (index 1) of the crop views.
   */
  public final static int[] ThemeableView = R.styleable.ThemeableView;
}
