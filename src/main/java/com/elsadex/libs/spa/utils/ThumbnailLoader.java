/*
 * A Runnable that makes one thumbnail for an FFImage and passes it to the SDK activity's
 * onThumbnailCreated, together with the selected flag it was built with. Remote images, whose
 * thumbnail URL starts with http, are passed through as that URL. Local images come from the
 * MediaStore thumbnail for the image id, or else are decoded down-sampled from the file, and are
 * sent as a base64 data URI. The listener must be the SDK activity, since it is cast to that type.
 */
package com.elsadex.libs.spa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.elsadex.libs.spa.listeners.ThumbnailListener;

class ThumbnailLoader implements Runnable {
    private Context context;
    private FFImage image;
    private ThumbnailListener listener;
    private boolean selected;

    ThumbnailLoader(Context context, FFImage image, ThumbnailListener activity, boolean selected) {
        this.context = context;
        this.image = image;
        this.listener = activity;
        this.selected = selected;
    }

    @Override
    public void run() {
        Log.d("photolab.LocalThumbnail", String.format("Generating thumbnail for image \"%s\"", image.getUniqueIdentifier()));

        String thumbBase64;
        String imageUri = image.getThumbnailUrl();

        // Any URI starting with http, including https, is handed back as it is, without loading.
        if (!imageUri.startsWith("http")) {
            long imageId = image.id;
            Bitmap imageBitmap = GetThumbnailBitmap(context, imageId);

            // MediaStore gave no thumbnail for this id, so the file path is decoded directly,
            // aiming at about 128 by 128 pixels.
            if (imageBitmap == null) {
                imageBitmap = DecodeSampledBitmapFromPath(imageUri, 128, 128);
            }

            if (imageBitmap != null) {
                thumbBase64 = SdkUtils.encodeBase64(imageBitmap);
            } else {
                // A bitmap that cannot be decoded still produces a callback, with an empty JPEG
                // data URI, so the failure is still reported.
                thumbBase64 = "data:image/jpeg;base64,";
            }

            ((FujifilmSPASDKActivity) listener).onThumbnailCreated(image, thumbBase64, selected);

        } else {
            ((FujifilmSPASDKActivity) listener).onThumbnailCreated(image, imageUri, selected);
        }
    }

    private Bitmap GetThumbnailBitmap(Context context, long imageId) {
        Log.d("photolab.spa.sdk", "GetThumbnailBitmap");

        // Denser screens get the larger thumbnail kind
        int mode = context.getResources().getDisplayMetrics().densityDpi > 160
                ? MediaStore.Images.Thumbnails.MINI_KIND
                : MediaStore.Images.Thumbnails.MICRO_KIND;

        // Returns null when no thumbnail is available, and run then decodes the file instead.
        return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), imageId, mode, null);
    }

    private Bitmap DecodeSampledBitmapFromPath(String imageUri, int reqWidth, int reqHeight) {
        Log.d("photolab.spa.sdk", "DecodeSampledBitmapFromPath");

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUri, options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        int s = 1;
        // For example, a 1000x800 image with 128x128 requested gives halves of 500 and 400. The
        // loop goes s=1 to 2 (250,200) to 4 (125,100) and stops, so it decodes at 250x200.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Largest power of two that keeps both halves above the requested size
            while ((halfHeight / s) > reqHeight && (halfWidth / s) > reqWidth) {
                s *= 2;
            }
        }

        Log.d("photolab.spa.sdk", "CalculateInSampleSize:" + s);
        options.inSampleSize = s;
        options.inJustDecodeBounds = false;
        options.inDither = false;
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so it halves the memory of
        // each decoded bitmap.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imageUri, options);
    }
}
