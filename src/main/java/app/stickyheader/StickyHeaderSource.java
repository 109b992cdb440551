/*
 * Empty marker type; StickyHeaderController casts its StickyHeaderSource to StickyHeaderTracker.
 */
package app.stickyheader;

public interface StickyHeaderSource {
}
