/*
 * Empty marker type; StickyHeaderController casts its HeaderHost to AllTabFragment.
 */
package app.stickyheader;

public interface HeaderHost {
}
