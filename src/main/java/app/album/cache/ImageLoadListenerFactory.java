/*
 * Creates one ImageLoadListener per image request. The logger and context come from providers, and
 * the progress bar and image view come from the caller.
 */
package app.album.cache;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.minonia.android.logging.Logger;

public final class ImageLoadListenerFactory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public ImageLoadListenerFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Both providers are asked on every call. Either view may be null, since BaseImageLoader
     * checks each before use.
     */
    public ImageLoadListener createImageLoadListener(ProgressBar progressBar, ImageView imageView) {
        return new ImageLoadListener(this.loggerProvider.get(), this.contextProvider.get(), progressBar, imageView);
    }
}
