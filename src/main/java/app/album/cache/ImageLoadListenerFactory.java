package app.album.cache;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.minonia.android.logging.Logger;

public final class ImageLoadListenerFactory {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<Context> contextProvider;

    public ImageLoadListenerFactory(f.a.a<Logger> loggerProvider, f.a.a<Context> contextProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Logger and context are fetched again on every call. The two views belong to each listener
     * and may be null.
     */
    public ImageLoadListener createImageLoadListener(ProgressBar progressBar, ImageView imageView) {
        return new ImageLoadListener(this.loggerProvider.get(), this.contextProvider.get(), progressBar, imageView);
    }
}
