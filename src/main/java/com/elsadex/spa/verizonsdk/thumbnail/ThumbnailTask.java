/*
 * A Runnable that registers a ThumbnailLoader with its CloudConnection and then requests the
 * thumbnail for the loader's image. It sends the given checksum and passes false as the third
 * argument.
 */
package com.elsadex.spa.verizonsdk.thumbnail;

import android.util.Log;

class ThumbnailTask implements Runnable {
    final ThumbnailLoader loader;
    final String checksum;

    ThumbnailTask(ThumbnailLoader loader, String checksum) {
        this.loader = loader;
        this.checksum = checksum;
    }

    @Override
    public void run() {
        // Registering before the request ensures the loader is already listening when the
        // onThumbnail answer arrives.
        loader.cloudConnection.addListener(loader);
        Log.d("photokit.ThumbnailLoader", String.format("Calling getThumbnail for content token \"%s\" for request type %d",
                loader.request.getImage().getUniqueIdentifier(), loader.request.getRequestType()));
        loader.cloudConnection.requestThumbnail(loader.request.getImage().getUniqueIdentifier(), checksum, false);
    }
}
