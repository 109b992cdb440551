/*
 * Pauses and resumes a Universal Image Loader ImageLoader as a RecyclerView's scroll state
 * changes, so image loading can stop while the list moves. A finger drag pauses loading only when
 * pauseOnScroll is set, and a fling, seen as the settling state, pauses it only when pauseOnFling
 * is set.
 */
package com.elsadex.libs.spa.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ScrollLoadListener extends RecyclerView.OnScrollListener {
    private final ImageLoader imageLoader;
    private final boolean pauseOnFling;
    private final boolean pauseOnScroll;
    private final RecyclerView.OnScrollListener delegate;


    /**
     * The parameter order differs from the field order. For example, (loader, true, false) pauses
     * while dragging but keeps loading during flings.
     */
    public ScrollLoadListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.delegate = null;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            // IDLE calls resume() regardless of both flags, so it runs each time scrolling stops.
            case RecyclerView.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnScroll) {
                    imageLoader.pause();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnFling) {
                    imageLoader.pause();
                }
                break;
        }

        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
