/*
 * Holds a fixed table of twelve integer resource identifiers in ascending order.
 */
package app.text.resources;

public final class ResourceIds
{
  public static final int[] RESOURCE_IDS =
  {
    2130968847, 2130969071, 2130969236, 2130969239, 2130969241,
    2130969242, 2130969245, 2130969257, 2130969258, 2130969259,
    2130969264, 2130969430
  };
}
