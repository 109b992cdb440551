/*
 * Pauses both the image loader and the thumbnail executor while the grid moves, as chosen by two
 * flags, and resumes both when the grid stops. Each callback is then passed on to a delegate
 * listener if one is set.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.spa.verizonsdk.thumbnail.PausableThreadPoolExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses image loading while the grid is scrolled or flung, as configured, and resumes it when the grid is idle.
 */
class ImageScrollListener extends RecyclerView.OnScrollListener {
    private final ImageLoader imageLoader;
    private final PausableThreadPoolExecutor executor;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final RecyclerView.OnScrollListener delegate;

    public ImageScrollListener(ImageLoader imageLoader, PausableThreadPoolExecutor executor, boolean pauseOnScroll,
                               boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.executor = executor;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.delegate = null;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        // 0, 1 and 2 are RecyclerView's idle, dragging and settling states. Idle resumes both
        // without checking the flags, so any pause from dragging or settling is undone once the
        // grid comes to rest.
        switch (scrollState) {
            case 0:
                imageLoader.resume();
                executor.resume();
                break;
            case 1:
                if (this.pauseOnScroll) {
                    imageLoader.pause();
                    executor.pause();
                }
                break;
            case 2:
                if (this.pauseOnFling) {
                    imageLoader.pause();
                    executor.pause();
                }
                break;
        }

        if (delegate != null) {
            this.delegate.onScrollStateChanged(recyclerView, scrollState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (delegate != null) {
            this.delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
