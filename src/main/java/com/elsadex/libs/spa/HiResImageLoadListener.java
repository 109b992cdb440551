package com.elsadex.libs.spa;

import android.graphics.Bitmap;
import android.view.View;

import com.elsadex.libs.spa.utils.SdkUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Locale;

/**
 * Hands a local image, loaded at the reduced size, to the page as a data URI in the direct-load
 * slot of fromAppGetHiResImageData. If loading fails or is cancelled, the page gets the answer with
 * no image, as for an image without a path.
 */
class HiResImageLoadListener extends SimpleImageLoadingListener {
    private final FujifilmSPASDKActivity activity;
    private final String url;
    private final FFImage image;
    private final boolean includeHiRes;
    private final int imageSize;
    private final String base64Image;

    HiResImageLoadListener(FujifilmSPASDKActivity activity, String url, FFImage image, boolean includeHiRes, int imageSize, String base64Image) {
        this.activity = activity;
        this.url = url;
        this.image = image;
        this.includeHiRes = includeHiRes;
        this.imageSize = imageSize;
        this.base64Image = base64Image;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap == null) {
            FujifilmSPASDKActivity.loadHiResImage(activity, image, null, url, includeHiRes, imageSize, base64Image);
            return;
        }
        activity.evaluateScript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')",
                FujifilmSPASDKActivity.escapeJsString(url), "", SdkUtils.encodeBase64(bitmap), image.imageWidth, image.imageHeight,
                String.valueOf(includeHiRes), imageSize, FujifilmSPASDKActivity.escapeJsString(base64Image)));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        FujifilmSPASDKActivity.loadHiResImage(activity, image, null, url, includeHiRes, imageSize, base64Image);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        FujifilmSPASDKActivity.loadHiResImage(activity, image, null, url, includeHiRes, imageSize, base64Image);
    }
}
