package ly.img.android.pesdk.ui.transform;

/**
 * Styleable attribute ids of the transform tool.
 */
public final class TransformStyleAttributes {

  /**
   * The final modifier fixes only the reference; callers can still change the array entries.
   */
  public final static int[] attributeIds = new int[]{2130969121, 2130969599};
}
