/*
 * Holds fixed integer arrays of attribute resource ids, grouped into icon, color and tab sets.
 */
package ly.img.android.pesdk.ui;

/**
 * Arrays of attribute resource ids.
 */
public final class UiAttrIds {

  public static final int[] iconAttrs = new int[]{2130969576};
  public static final int[] colorAttrs = new int[]{
    2130969383,
    2130969432,
    2130969514,
    2130969547,
    2130969684};
  public static final int[] tabAttrs = {2130968826};
}
