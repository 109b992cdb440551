/*
 * Holds the logger, context and optional progress bar and image view that the image-load listeners
 * share, plus the step that reveals the image and removes the spinner once a load ends.
 */
package app.album.cache;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.minonia.android.logging.Logger;

public abstract class BaseImageLoader {
    protected Logger logger;
    protected Context context;
    protected ProgressBar progressBar;
    protected ImageView imageView;

    public BaseImageLoader(Logger logger, Context context, ProgressBar progressBar, ImageView imageView) {
        this.logger = logger;
        this.context = context;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    /**
     * Either view may be null, and each is changed only if present; GONE rather than INVISIBLE
     * also frees the space the progress bar took in the layout.
     */
    protected void showImageAndHideProgress() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
