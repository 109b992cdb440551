/*
 * Empty marker interface; the fast-scroll classes cast it to FastScroller before use.
 */
package app.fastscroll;

public interface LayoutHost {
}
