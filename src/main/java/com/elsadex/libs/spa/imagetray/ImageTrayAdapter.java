/*
 * Binds a list of images to a RecyclerView and loads each item's thumbnail, with an optional
 * add-more button at position 0. Thumbnails load straight from each image's thumbnail URL through
 * the image loader, or, when useReceiver is set, through a local broadcast request. In that mode
 * the response is matched back to its holder through holdersByIdentifier under lock. The receiver
 * is registered on attach and unregistered on detach, so broadcast thumbnails only arrive while
 * the adapter is attached. Each thumbnail's tag becomes the image index once loaded and -1
 * otherwise, and ImageViewHolder reads it to allow or refuse dragging.
 */
package com.elsadex.libs.spa.imagetray;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.libs.spa.FFBrandingInfo;
import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.models.AddMoreViewHolder;
import com.elsadex.libs.spa.models.ImageRequest;
import com.elsadex.libs.spa.models.ImageViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageTrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every adapter instance and by ThumbnailLoadListener retries: placeholder while
     * loading, broken-media image on failure, memory and disk caching, and a 300 ms fade-in.
     */
    private static final DisplayImageOptions displayOptions;
    /**
     * Target decode size, half the item width in each dimension; with itemWidth 300 this is 150 by
     * 150.
     */
    private final ImageSize imageSize;
    private final int itemWidth;
    private final SelectionListener callback;
    /**
     * When true, position 0 is the add-more button and every image position shifts by one.
     */
    private final boolean hasAddButton;
    /**
     * Chooses broadcast-based thumbnail loading over loading each image's thumbnail URL, and
     * decides whether the receiver is registered at all.
     */
    private final boolean useReceiver;
    /**
     * Drops any intent that is not ACTION_GET_IMAGE_RESPONSE, that arrives while detached, or
     * whose request type is not 2, the type onBindViewHolder sends.
     */
    private final BroadcastReceiver thumbnailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (!intent.getAction().equals("ACTION_GET_IMAGE_RESPONSE")) {
                return;
            }
            // Read once so the posted runnable keeps using this RecyclerView for its context even
            // if the adapter detaches meanwhile.
            final RecyclerView rv = ImageTrayAdapter.this.recyclerView;
            if (rv == null) {
                return;
            }
            final ImageRequest imageRequest = (ImageRequest) intent.getSerializableExtra("EXTRA_IMAGE_REQUEST");
            if (imageRequest.getRequestType() != 2) {
                return;
            }
            // The holder lookup and view update run on the main looper through mainHandler, not
            // inside onReceive.
            postOnMainThread(ImageTrayAdapter.this, new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        ImageViewHolder holder =
                                holdersByIdentifier.get(imageRequest.getImage().getUniqueIdentifier());
                        // No holder means it was rebound to another image, whose bind removed this
                        // identifier, so the late response is dropped instead of showing the wrong
                        // picture.
                        if (holder == null) {
                            return;
                        }
                        if (intent.hasExtra("EXTRA_GENERATED_IMAGE")) {
                            //a bitmap was returned
                            Bitmap bmp = intent.getParcelableExtra("EXTRA_GENERATED_IMAGE");
                            if (bmp != null) {
                                // The image index as tag marks the thumbnail as loaded, which lets
                                // ImageViewHolder start a drag.
                                holder.thumbnail.setTag(imageRequest.getImage().getIndex());
                                holder.thumbnail.setImageBitmap(bmp);
                            } else {
                                // An extra that is present but null counts as a failure: tag -1
                                // blocks dragging and the broken-media drawable is shown.
                                holder.thumbnail.setTag(-1);
                                holder.thumbnail.setImageDrawable(rv.getContext().getResources().getDrawable(R.drawable.img_broken_media));
                            }
                        } else {
                            //no bitmap was returned, load the thumbnail from the given path
                            String thumbnailPath = intent.getStringExtra("EXTRA_GENERATED_IMAGE_STRING");
                            // Without a bitmap, the string extra is taken as a URL or local path
                            // and loaded as in the non-broadcast case.
                            loadThumbnail(holder, imageRequest.getImage(), thumbnailPath);
                        }
                    }
                }
            });
        }
    };
    private List<FFImage> images;
    private Handler mainHandler;
    /**
     * Maps an image's unique identifier to the holder now showing it; after a bind each holder
     * sits under at most one identifier, and all access is guarded by lock.
     */
    private HashMap<String, ImageViewHolder> holdersByIdentifier;
    /**
     * Set only while attached; the receiver treats null as detached.
     */
    private RecyclerView recyclerView;
    private Object lock;
    private FFBrandingInfo brandingInfo;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.placeholder);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.img_broken_media);
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300));
        displayOptions = builder.build();
    }

    public ImageTrayAdapter(List<FFImage> images,
                            int itemWidth,
                            boolean hasAddButton,
                            SelectionListener callback,
                            boolean useReceiver,
                            FFBrandingInfo brandingInfo) {
        this.images = images;
        this.itemWidth = itemWidth;
        this.imageSize = new ImageSize(itemWidth / 2, itemWidth / 2);
        this.hasAddButton = hasAddButton;
        this.callback = callback;
        this.useReceiver = useReceiver;
        // Bound to the main looper so posted runnables run on the UI thread whatever the caller's
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        holdersByIdentifier = new HashMap<>();
        lock = new Object();
        this.brandingInfo = brandingInfo;
    }

    /**
     * Static helper the receiver's anonymous class uses to post through this adapter's main-thread
     * handler.
     */
    static void postOnMainThread(ImageTrayAdapter adapter, Runnable runnable) {
        adapter.mainHandler.post(runnable);
    }

    private void loadThumbnail(ImageViewHolder holder, FFImage image, String thumbnailPath) {
        String url = thumbnailPath;
        if (!url.startsWith("http")) {
            url = String.format("file://%s", url);
        }
        ImageAware imageAware = new ImageViewAware(holder.thumbnail, false);
        // The listener keeps the holder, image and options so it can retry on failure and set the
        // thumbnail tag on completion.
        ThumbnailLoadListener thumbnailLoadListener = new ThumbnailLoadListener(holder, image, imageAware, displayOptions, imageSize);
        ImageLoadingProgressListener progressListener = new NoOpProgressListener();
        ImageLoader.getInstance().displayImage(url, imageAware, displayOptions, imageSize, thumbnailLoadListener, progressListener);
    }

    @Override
    public int getItemCount() {
        // With 3 images and the add button this returns 4.
        return images.size() + (hasAddButton ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the add button and 1 an image; onCreateViewHolder relies on these values.
        if (hasAddButton && position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        //listen for image responses
        if (useReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_GET_IMAGE_RESPONSE");
            // Unregistered in onDetachedFromRecyclerView, so responses are only handled while
            // attached.
            LocalBroadcastManager.getInstance(recyclerView.getContext()).registerReceiver(thumbnailReceiver, intentFilter);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The add button needs no binding; its setup happens once in its constructor.
        if (viewHolder instanceof AddMoreViewHolder) {
            return;
        }
        final ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // With the add button, position 1 maps to the first image.
        int pos = position - (hasAddButton ? 1 : 0);
        FFImage image = images.get(pos);
        //request the thumbnail by broadcast, the response is handled by thumbnailReceiver
        if (useReceiver) {
            synchronized (lock) {
                // A recycled holder may still be registered under the image it showed before;
                // those entries are removed so a late response for that image cannot overwrite
                // this one.
                ArrayList<String> toremove = new ArrayList<>();
                for (String identifier : holdersByIdentifier.keySet()) {
                    ImageViewHolder h = holdersByIdentifier.get(identifier);
                    if (h.equals(holder)) {
                        toremove.add(identifier);
                    }
                }
                for (String s : toremove) {
                    holdersByIdentifier.remove(s);
                }
                holdersByIdentifier.put(image.getUniqueIdentifier(), holder);
                // Until the response arrives the thumbnail shows the placeholder with tag -1, so
                // it cannot be dragged.
                holder.thumbnail.setTag(-1);
                holder.thumbnail.setImageDrawable(recyclerView.getContext().getResources().getDrawable(R.drawable.placeholder));
                // Request type 2 must match the check in thumbnailReceiver, or responses to this
                // request are ignored.
                ImageRequest imageRequest = new ImageRequest<>(image, 2, null);
                Intent localIntent = new Intent("ACTION_GET_IMAGE");
                localIntent.putExtra("EXTRA_IMAGE_REQUEST", imageRequest);
                // Sent while holding lock, after the identifier mapping for this holder is in
                // place.
                LocalBroadcastManager.getInstance(recyclerView.getContext()).sendBroadcast(localIntent);
            }
        } else {
            String thumbnailPath = image.getThumbnailUrl();
            loadThumbnail(holder, image, thumbnailPath);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.image_tray_item, viewGroup, false);
        android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Every item, image or add button, gets the fixed itemWidth.
        lp.width = itemWidth;
        v.setLayoutParams(lp);
        // i is the view type from getItemViewType; type 0 replaces the inflated image layout with
        // the add-more layout, tinted with the branding's primary background color.
        if (i == 0) {
             v = inflater.inflate(R.layout.add_more_image_tray, viewGroup, false);
             lp = v.getLayoutParams();
             lp.width = itemWidth;
             v .setLayoutParams(lp);
             return new AddMoreViewHolder(v, callback, brandingInfo.getPrimaryBackgroundColor());
        }
        return new ImageViewHolder(v);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The field is cleared first so the receiver stops handling responses; the parameter still
        // supplies the context for unregistering.
        this.recyclerView = null;
        if (useReceiver) {
            LocalBroadcastManager.getInstance(recyclerView.getContext()).unregisterReceiver(thumbnailReceiver);
        }
    }

    public void setImages(List<FFImage> images) {
        this.images = images;
        // A full refresh rebinds every visible item, which in broadcast mode sends a new request
        // for each.
        notifyDataSetChanged();
    }
}
