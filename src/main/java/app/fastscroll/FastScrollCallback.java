/*
 * Empty marker type; ScrollHideTimer casts its FastScrollCallback to FastScroller.
 */
package app.fastscroll;

public interface FastScrollCallback {
}
