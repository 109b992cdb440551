/*
 * Handles the end of a thumbnail load. Like ImageLoadListener, it reveals the image view and hides
 * the progress bar on both outcomes, but on failure it may also open WarningActivity. The warning
 * opens only when hostActivityState allows connectivity warnings, and it is started from the
 * stored context. A null bitmap is routed to the failure path, so it can raise the warning too. A
 * successful load is logged through its model, which must be a MediaImage.
 */
package app.album.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.compat.BundleFactory;
import app.options.Options;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.cache.MediaImage;
import com.minonia.syncdrive.android.image.util.ThumbnailRequestListener;
import com.tracfone.simple.cloud.R;

public class ThumbnailLoadListener extends BaseImageLoader implements ThumbnailRequestListener {
    /**
     * Checked on every failure to decide whether the warning screen opens.
     */
    protected ActivityRuntimeState hostActivityState;
    protected final BundleFactory helper;
    protected final Options navigator;

    public ThumbnailLoadListener(Logger logger, Context context, ActivityRuntimeState hostActivityState, BundleFactory bundleFactory, Options options, ProgressBar progressBar, ImageView imageView) {
        super(logger, context, progressBar, imageView);
        this.hostActivityState = hostActivityState;
        this.helper = bundleFactory;
        this.navigator = options;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        // Unlike ImageLoadListener, the exception is also passed as the format argument.
        this.logger.error("d.e.c.a.a.j.a.p.h", "Something happened loading the image: %s", exception, new Object[]{exception});
        showImageAndHideProgress();
        if (this.hostActivityState.isConnectivityWarningAllowed()) {
            // TITLE and HEAD hold string resource ids for the warning's header and body, and the
            // extra boolean flag is set to true.
            Bundle bundle = new Bundle();
            bundle.putInt("TITLE", R.string.thumbnail_load_failure_header);
            bundle.putInt("HEAD", R.string.thumbnail_load_failure_body);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            Intent toWarningActivity = new Intent(this.context, WarningActivity.class);
            // CLEAR_TOP with SINGLE_TOP lets a WarningActivity already at the top receive this
            // intent instead of stacking a new copy, which matters when many thumbnails fail in a
            // row.
            toWarningActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // NEW_TASK is needed because the stored context need not be an Activity, and Android
            // rejects an activity start from a non-Activity context without it.
            toWarningActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toWarningActivity.putExtras(bundle);
            this.context.startActivity(toWarningActivity);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource source, boolean isFirstResource) {
        Bitmap bitmap = resource;
        showImageAndHideProgress();
        if (bitmap == null) {
            onLoadFailed(new GlideException("The image couldn't be retrieved..."), model, target, isFirstResource);
        } else {
            // The cast assumes model is a MediaImage. Any other model type throws
            // ClassCastException here, after the views have already been shown.
            this.logger.debug("d.e.c.a.a.j.a.p.h", "The image loaded: %s", ((MediaImage) model).describe());
        }
        return false;
    }
}
