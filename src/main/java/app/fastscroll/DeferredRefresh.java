/*
 * Runnable that tells the host scroller's sticky controller, if one is set, that scrolling has
 * finished.
 */
package app.fastscroll;

class DeferredRefresh implements Runnable {
    final FastScroller host;

    DeferredRefresh(FastScroller host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.stickyController != null) {
            host.stickyController.onScrollFinished();
        }
    }
}
