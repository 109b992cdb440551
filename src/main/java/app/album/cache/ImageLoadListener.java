/*
 * Reacts to the end of a bitmap load. On success or failure it reveals the image view and hides
 * the progress bar through BaseImageLoader, then logs the outcome. Failures are logged as errors.
 * Successes are logged with the file name for File models or the full string for Uri models, and
 * other model types are not logged. A null bitmap is treated as a failure.
 */
package app.album.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.util.ImageRequestListener;

import java.io.File;

public class ImageLoadListener extends BaseImageLoader implements ImageRequestListener {

    public ImageLoadListener(Logger logger, Context context, ProgressBar progressBar, ImageView imageView) {
        super(logger, context, progressBar, imageView);
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        // The exception goes in as its own argument, and the format arguments are an empty array.
        this.logger.error("d.e.c.a.a.j.a.p.f", "Something happened loading the image: %s", exception, new Object[0]);
        showImageAndHideProgress();
        // Returns false, so the listener does not mark the event as handled.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource source, boolean isFirstResource) {
        Bitmap bitmap = resource;
        // Views are updated before the null check, so both outcomes reveal the image; the failure
        // path below repeats the call, which changes nothing further.
        showImageAndHideProgress();
        if (bitmap == null) {
            // A null bitmap goes through onLoadFailed with a newly made GlideException, so it is
            // logged like any other failure.
            onLoadFailed(new GlideException("The image couldn't be retrieved..."), model, target, isFirstResource);
        } else if (model instanceof File) {
            this.logger.debug("d.e.c.a.a.j.a.p.f", "The image loaded: %s", ((File) model).getName());
        } else if (model instanceof Uri) {
            this.logger.debug("d.e.c.a.a.j.a.p.f", "The image loaded: %s", model.toString());
        }
        return false;
    }
}
