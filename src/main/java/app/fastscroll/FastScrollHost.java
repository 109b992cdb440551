/*
 * Empty marker type; FastScroller casts its FastScrollHost to AllTabFragment.
 */
package app.fastscroll;

public interface FastScrollHost {
}
