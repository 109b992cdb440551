package com.elsadex.libs.spa;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.common.CommonHelpers;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.ffimagepicker.FFAlbumsViewActivity;
import com.example.ffimagepicker.models.ImageSource;
import com.elsadex.libs.spa.imagetray.ImageTrayAdapter;
import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.elsadex.libs.spa.models.ContactInfo;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.models.logging.LogEntry;
import com.elsadex.libs.spa.utils.ImageSerializer;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import io.card.payment.CardIOActivity;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener, ThumbnailListener, DragTarget, SelectionListener, PaymentListener, ToolbarController.ToolbarHost {
    private LogManager cartManager;
    private String countryCode;
    private String deviceId;
    private List<FFImage> selectedImages;
    private List<FFImage> newImages;
    private List<String> cartImageIds;
    private LinkedHashMap<String, FFImage> imagesByIdentifier;
    WebView webView;
    private boolean addMorePhotosMode;
    private ThumbnailGenerator imageUploader;
    private String addressPickerTarget;
    private boolean imagesLoaded;
    private Context appContext;
    private boolean hasPendingUpload;
    private boolean dataReady;
    private boolean isSaveEnabled;
    private FFUploadPhase uploadPhase;
    private MaterialDialog dialog;
    private boolean dialogLocked;
    private boolean backButtonDisabled;
    private int imageCount;
    private FujifilmSPA.SdkEnvironment sdkEnvironment;
    private DisplayImageOptions displayImageOptions;
    private String userId;
    private int maxImageHeight;
    private int maxImageWidth;
    private PaymentType paymentType;
    boolean pageActive;
    private boolean sessionActive;
    private ImageTrayAdapter imageAdapter;
    private List<FFImage> images = CommonHelpers.newArrayList();
    boolean showBlankPage = true;
    private boolean isUploadEnabled = false;
    private int imageIndexCounter = 0;
    private final Object initLock = new Object();
    private final Object lockForTasks = new Object();
    private String pendingText = "";
    private String pendingExtra = "";
    private boolean checkoutInProgress = false;
    private boolean flowStarted = false;
    private FFBrandingInfo brandingInfo = null;

    /**
     * When it fires, it reports SERVER_UNAVAILABLE unless uploading was enabled first. The
     * constructor ignores its argument.
     */
    private final class ServerTimeoutTask extends TimerTask {
        ServerTimeoutTask(LocationRequestCallback locationRequestCallback) {
        }

        @Override
        public void run() {
            if (!FujifilmSPASDKActivity.this.isUploadEnabled) {
                FujifilmSPASDKActivity.this.handleStatusError(FFSDKStatusCode.SERVER_UNAVAILABLE);
            }
        }
    }

    private void syncImagesFromPicker(ArrayList<FFImage> images) {
        Log.d("example.spa.sdk", String.format("Got %d images from the image picker", new Object[]{Integer.valueOf(images.size())}));
        // New orderBy values continue after the current list size. With 5 images, two new picks
        // get orderBy 5 and 6.
        int maxUserImageCount = this.images.size();
        HashMap<String, FFImage> oldImages = new HashMap<>();
        HashMap<String, FFImage> addedImages = new HashMap<>();
        // Partition under the list lock. Images already tagged with the current set are candidates
        // to keep; all others can be re-tagged. In PHOTOBOOK mode an image is kept only if the
        // picker also returned it.
        synchronized (this.images) {
            if (this.countryCode.equals("PHOTOBOOK")) {
                for (FFImage image : this.images) {
                    if (images.contains(image) && image.getUserImageSet().contains(this.countryCode)) {
                        oldImages.put(image.getUniqueIdentifier(), image);
                    } else {
                        addedImages.put(image.getUniqueIdentifier(), image);
                    }
                }
            } else {
                for (FFImage image2 : this.images) {
                    if (image2.getUserImageSet().contains(this.countryCode)) {
                        oldImages.put(image2.getUniqueIdentifier(), image2);
                    } else {
                        addedImages.put(image2.getUniqueIdentifier(), image2);
                    }
                }
            }
        }
        this.dataReady = false;
        ArrayList<FFImage> dedupedList = new ArrayList<>();
        Iterator<FFImage> it = images.iterator();
        while (it.hasNext()) {
            FFImage image3 = it.next();
            if (!dedupedList.contains(image3)) {
                dedupedList.add(image3);
            }
        }
        ArrayList<FFImage> newlyAddedImages = new ArrayList<>();
        Iterator<FFImage> it2 = dedupedList.iterator();
        while (it2.hasNext()) {
            FFImage image4 = it2.next();
            // Each matched entry is removed from oldImages, so whatever remains after this loop is
            // what the user deselected.
            if (oldImages.containsKey(image4.getUniqueIdentifier())) {
                if (!(image4.getImageSource() == null || image4.getImageSource().isEmpty())) {
                    ((FFImage) oldImages.get(image4.getUniqueIdentifier())).setImageSource(image4.getImageSource());
                }
                oldImages.remove(image4.getUniqueIdentifier());
            } else if (addedImages.containsKey(image4.getUniqueIdentifier())) {
                FFImage ffImage = (FFImage) addedImages.get(image4.getUniqueIdentifier());
                ffImage.addUserImageSet(this.countryCode);
                int maxUserImageCount2 = maxUserImageCount + 1;
                ffImage.orderBy = maxUserImageCount;
                if (!(image4.getImageSource() == null || image4.getImageSource().isEmpty())) {
                    ffImage.setImageSource(image4.getImageSource());
                }
                maxUserImageCount = maxUserImageCount2;
            } else {
                int maxUserImageCount3 = maxUserImageCount + 1;
                image4.orderBy = maxUserImageCount;
                image4.index = this.imageIndexCounter;
                this.imageIndexCounter++;
                image4.addUserImageSet(this.countryCode);
                this.images.add(image4);
                newlyAddedImages.add(image4);
                if (this.dataReady) {
                    this.newImages.add(image4);
                }
                maxUserImageCount = maxUserImageCount3;
            }
        }
        // These identifiers come from the raw picker list, so duplicates from the picker are kept
        // here.
        ArrayList<String> imageIds = new ArrayList<>();
        Iterator<FFImage> it3 = images.iterator();
        while (it3.hasNext()) {
            imageIds.add(it3.next().getUniqueIdentifier());
        }
        String uniqueIds = new Gson().toJson((Object) imageIds);
        // Deselected images only lose the set tag. They stay in this.images, so their index
        // positions used elsewhere do not shift.
        Iterator<FFImage> it4 = oldImages.values().iterator();
        while (it4.hasNext()) {
            FFImage image5 = it4.next();
            Iterator<FFImage> it5 = this.images.iterator();
            while (it5.hasNext()) {
                FFImage image6 = it5.next();
                if (image6.getUniqueIdentifier().equals(image5.getUniqueIdentifier())) {
                    image6.removeUserImageSet(this.countryCode);
                }
            }
        }
        evaluateScript(String.format(Locale.US, "fromAppGetUserImages('%s')", new Object[]{toJsonImages(newlyAddedImages)}));
        List<FFImage> sortedImages = sortImagesByOrder(this.images);
        List<FFImage> userImages = filterGlobalImages(sortedImages);
        this.imageCount = this.images.size();
        this.imageAdapter.setImages(userImages);
        String json = toJsonImages(this.images);
        evaluateScript(String.format(Locale.US, "fromAppUpdateUserImages('%s')", new Object[]{json}));
        evaluateScript(String.format(Locale.US, "fromAppImagesSelectedFromImagePicker('%s')", new Object[]{uniqueIds}));
        // Only images created in this call get thumbnails queued. Re-tagged images were already
        // queued earlier.
        if (newlyAddedImages.size() > 0) {
            for (FFImage image8 : newlyAddedImages) {
                this.imageUploader.enqueue(this, image8, false);
            }
        }
        if (this.dataReady) {
            moveQueuedToActive();
        }
    }

    static void prioritizeImages(FujifilmSPASDKActivity fujifilmSPASDKActivity) {
        for (String id : fujifilmSPASDKActivity.cartImageIds) {
            // cartImageIds hold decimal positions into images. A non-numeric entry throws
            // NumberFormatException, and an out-of-range one throws IndexOutOfBoundsException.
            FFImage image = fujifilmSPASDKActivity.images.get(Integer.parseInt(id));
            // Finished uploads are skipped. The key check keeps the first insertion, which fixes
            // each image's place in the LinkedHashMap order.
            if (image != null && image.imageUploadStatus != FFImageUploadStatus.FINISHED && !fujifilmSPASDKActivity.imagesByIdentifier.containsKey(image.getUniqueIdentifier())) {
                fujifilmSPASDKActivity.imagesByIdentifier.put(image.getUniqueIdentifier(), image);
            }
        }
        Log.d("example.spa.sdk", String.format("Prioritized Images size %d ", new Object[]{Integer.valueOf(fujifilmSPASDKActivity.imagesByIdentifier.size())}));
        // When nothing is pending anywhere, the cart is sent straight away and no upload is
        // started.
        if (fujifilmSPASDKActivity.imagesByIdentifier.isEmpty() && fujifilmSPASDKActivity.cartImageIds.isEmpty() && fujifilmSPASDKActivity.selectedImages.isEmpty() && fujifilmSPASDKActivity.newImages.isEmpty()) {
            Log.d("example.spa.sdk", "No images to prioritize");
            fujifilmSPASDKActivity.sendCartImages();
            return;
        }
        fujifilmSPASDKActivity.dataReady = true;
        fujifilmSPASDKActivity.startUpload();
    }

    private void onAddToCartResult(ArrayList<FFImage> cartImages, String imageIds, List<FFImage> userImages) {
        // A null cart list means the add-to-cart request failed. The back button is re-enabled and
        // a non-cancelable dialog is shown on the UI thread.
        if (cartImages == null) {
            this.backButtonDisabled = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FujifilmSPASDKActivity.updateDialogState(FujifilmSPASDKActivity.this, false, "", false, false);
                    FujifilmSPASDKActivity.notifyAddToCartFailed(FujifilmSPASDKActivity.this);
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(FujifilmSPASDKActivity.this);
                    builder.y(android.R.string.ok);
                    builder.c(false);
                    builder.d(com.tracfone.simple.cloud.R.string.cannot_add_images_to_cart);
                    builder.b().show();
                }
            });
            String errorMessage = String.format("Failed to retrieve share from Verizon. User ID: %s. Device: %s.", new Object[]{this.userId, Build.MODEL});
            if (userImages != null) {
                // Any failure while listing identifiers is ignored, so the error entry is still
                // queued, just without the token list.
                try {
                    ArrayList<String> imageIdStrings = new ArrayList<>();
                    for (FFImage image : userImages) {
                        imageIdStrings.add(image.getUniqueIdentifier());
                    }
                    errorMessage = errorMessage + String.format(" Content tokens: %s", new Object[]{TextUtils.join(", ", imageIdStrings)});
                } catch (Exception e) {
                }
            }
            this.cartManager.enqueue(new LogEntry("Error", "", errorMessage, 0, "FujifilmSPASDKActivity"));
            return;
        }
        HashMap<String, FFImage> cartImageMap = new HashMap<>();
        for (FFImage image2 : cartImages) {
            cartImageMap.put(image2.getUniqueIdentifier(), image2);
        }
        for (FFImage image3 : this.images) {
            if (cartImageMap.containsKey(image3.getUniqueIdentifier())) {
                FFImage cartImage = (FFImage) cartImageMap.get(image3.getUniqueIdentifier());
                // The cart's url and authorization header are copied only when the image has none
                // yet. An existing url is never overwritten.
                if (image3.url == null) {
                    image3.url = cartImage.url;
                    image3.setAuthorizationHeader(cartImage.getAuthorizationHeader());
                }
                this.imagesByIdentifier.put(image3.getUniqueIdentifier(), image3);
            }
        }
        evaluateScript(String.format(Locale.US, "fromAppImagesAddedToCart('%s')", new Object[]{escapeJsString(imageIds)}));
        synchronized (this.lockForTasks) {
            this.dataReady = true;
        }
        // Queued work is moved to active only when no upload phase is running or saving is
        // enabled. Mid-upload, it waits for the running phase.
        if (this.isSaveEnabled || this.uploadPhase == FFUploadPhase.COMPLETE || this.uploadPhase == FFUploadPhase.NOT_STARTED) {
            moveQueuedToActive();
        }
    }

    static void loadHiResImage(FujifilmSPASDKActivity fujifilmSPASDKActivity, FFImage image, String localPath, String url, boolean includeHiRes, int imageSize, String base64Image) {
        String str;
        String str2;
        if (localPath == null) {
            fujifilmSPASDKActivity.evaluateScript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')", new Object[]{escapeJsString(url), "", "", Long.valueOf(image.imageWidth), Long.valueOf(image.imageHeight), String.valueOf(includeHiRes), Integer.valueOf(imageSize), escapeJsString(base64Image)}));
        } else if (!localPath.startsWith("http")) {
            long imageHeight = image.getImageHeight();
            long imageWidth = image.getImageWidth();
            Log.d("example.spa.sdk", String.format("Image dimensions Before: w x h: %d x %d", new Object[]{Long.valueOf(imageWidth), Long.valueOf(imageHeight)}));
            // Halve the size until it fits within the maximum dimensions
            do {
                // The loop halves at least once, even when the image already fits, and then keeps
                // halving until both sides fit. For example, 4000x3000 with a 1024x1024 limit goes
                // to 2000x1500 and then 1000x750. With non-negative limits it always ends, because
                // the values reach 0.
                imageHeight /= 2L;
                imageWidth /= 2L;
            } while (imageHeight > fujifilmSPASDKActivity.maxImageHeight || imageWidth > fujifilmSPASDKActivity.maxImageWidth);
            Log.d("example.spa.sdk", String.format("Image dimensions After: w x h: %d x %d", new Object[]{Long.valueOf(imageWidth), Long.valueOf(imageHeight)}));
            ImageSize size = new ImageSize((int) imageWidth, (int) imageHeight);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().loadImage(CommonHelpers.concatStrings("file://", localPath), size, fujifilmSPASDKActivity.displayImageOptions, new HiResImageLoadListener(fujifilmSPASDKActivity, url, image, includeHiRes, imageSize, base64Image));
        } else {
            // Remote paths go in the second argument when an authorization header exists,
            // otherwise in the third. The page tells the two cases apart by the slot.
            if (image.getAuthorizationHeader() != null) {
                str2 = "";
                str = localPath;
            } else {
                str = "";
                str2 = localPath;
            }
            fujifilmSPASDKActivity.evaluateScript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')", new Object[]{escapeJsString(url), escapeJsString(str), escapeJsString(str2), Long.valueOf(image.imageWidth), Long.valueOf(image.imageHeight), String.valueOf(includeHiRes), Integer.valueOf(imageSize), escapeJsString(base64Image)}));
        }
    }

    private static String escapeJsString(String value) {
        String quoted = new Gson().toJson(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    private void closeWebAndShowDialog(final int errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FujifilmSPASDKActivity.this.webView != null) {
                    FujifilmSPASDKActivity.this.webView.stopLoading();
                    // Removing the "Android" interface and the clients stops the page from calling
                    // back into the activity after the error.
                    FujifilmSPASDKActivity.this.webView.removeJavascriptInterface("Android");
                    FujifilmSPASDKActivity.this.webView.setWebChromeClient(null);
                    FujifilmSPASDKActivity.this.webView.setWebViewClient(null);
                    if (!FujifilmSPASDKActivity.this.isUploadEnabled && FujifilmSPASDKActivity.this.showBlankPage) {
                        FujifilmSPASDKActivity.this.webView.loadUrl("about:blank");
                    }
                }
            }
        });
        // dialogLocked lets the error dialog be shown at most once. This method sets it and never
        // clears it.
        if (this.dialog != null && !this.dialog.isShowing() && !this.dialogLocked) {
            this.dialogLocked = true;
            // -1 keeps whatever content the dialog already has.
            if (errorMessage != -1) {
                this.dialog.k(errorMessage);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Showing a dialog on a finishing activity would attach it to a dying window.
                    if (!FujifilmSPASDKActivity.this.isFinishing()) {
                        FujifilmSPASDKActivity.this.cancelRunningTasks();
                        FujifilmSPASDKActivity.this.dialog.show();
                    }
                }
            });
        }
    }

    private void handleStatusError(FFSDKStatusCode statusCode) {
        // Status codes are matched by their ordinal position
        int ordinal = statusCode.ordinal();
        int messageResourceId;
        if (ordinal != 2) {
            if (ordinal == 3) {
                finishWithStatus(FFSDKStatusCode.INVALID_API_KEY, "");
                return;
            }
            messageResourceId = ordinal != 11 ? -1 : com.tracfone.simple.cloud.R.string.server_failed;
        } else {
            messageResourceId = com.tracfone.simple.cloud.R.string.no_internet_upload_failure;
            this.dialog.setActionButton(DialogAction.POSITIVE, com.tracfone.simple.cloud.R.string.exit_shop_txt);
        }
        closeWebAndShowDialog(messageResourceId);
    }

    private void requestUserImagesOnce() {
        if (!this.checkoutInProgress) {
            // The flag stops the page from receiving the full image list more than once. It is not
            // reset here.
            this.checkoutInProgress = true;
            evaluateScript(String.format(Locale.US, "fromAppGetUserImages('%s')", new Object[]{toJsonImages(this.images)}));
        }
    }

    private void sendContactInfo(ContactInfo contactInfo) {
        new Gson();
        if (contactInfo != null) {
            JsonObject contactInfoJson = new JsonObject();
            // URLEncoder cannot reject "UTF-8". If any field fails, the later fields are skipped,
            // but the partial object is still sent.
            try {
                if (contactInfo.email != null) {
                    contactInfoJson.add("email", new JsonPrimitive(URLEncoder.encode(encodeSpaces(contactInfo.email), "UTF-8")));
                }
                if (contactInfo.street != null) {
                    contactInfoJson.add("street", new JsonPrimitive(URLEncoder.encode(encodeSpaces(contactInfo.street), "UTF-8")));
                }
                if (contactInfo.city != null) {
                    contactInfoJson.add("city", new JsonPrimitive(URLEncoder.encode(encodeSpaces(contactInfo.city), "UTF-8")));
                }
                if (contactInfo.postalCode != null) {
                    contactInfoJson.add("postalCode", new JsonPrimitive(URLEncoder.encode(encodeSpaces(contactInfo.postalCode), "UTF-8")));
                }
                if (contactInfo.phone != null) {
                    contactInfoJson.add("phone", new JsonPrimitive(URLEncoder.encode(encodeSpaces(contactInfo.phone), "UTF-8")));
                }
                if (contactInfo.firstName != null) {
                    contactInfoJson.add("firstName", new JsonPrimitive(URLEncoder.encode(encodeSpaces(contactInfo.firstName), "UTF-8")));
                }
                if (contactInfo.lastName != null) {
                    contactInfoJson.add("lastName", new JsonPrimitive(URLEncoder.encode(encodeSpaces(contactInfo.lastName), "UTF-8")));
                }
                if (contactInfo.region != null) {
                    contactInfoJson.add("region", new JsonPrimitive(URLEncoder.encode(encodeSpaces(contactInfo.region), "UTF-8")));
                }
            } catch (IllegalArgumentException err) {
                err.printStackTrace();
                Log.e("example.spa.sdk", "Invalid address information");
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
                Log.e("example.spa.sdk", "Unable to encode address information");
            }
            // The JSON text is escaped again so it can sit inside the single-quoted script
            // argument.
            evaluateScript(String.format(Locale.US, "fromAppGetContactInfo('%s', '%s')", new Object[]{escapeJsString(contactInfoJson.toString()), escapeJsString(this.addressPickerTarget)}));
        }
    }

    private String toJsonImages(List<FFImage> images) {
        GsonBuilder builder = new GsonBuilder();
        // ImageSerializer controls the JSON shape of each image sent to the page.
        builder.registerTypeAdapter(FFImage.class, new ImageSerializer());
        return builder.create().toJson((Object) images);
    }

    private void launchCardScanner() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        // These card.io extras require expiry and CVV and suppress manual card entry. The result
        // returns through onActivityResult with request code 12398.
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.suppressManual", true);
        startActivityForResult(scanIntent, 12398);
    }

    private void openImagePicker(String imagesSelected, Integer limit, String userImageSetKey, String selectedImages) {
        // countryCode holds the user image set key that syncImagesFromPicker uses as the tag.
        // deviceId holds the comma-separated preselected positions.
        this.countryCode = userImageSetKey;
        this.deviceId = selectedImages;
        HashMap<String, ImageSource> images = new HashMap<>();
        ArrayList<String> uniqueIdentifiers = new ArrayList<>();
        ArrayList<String> notAllowToChangeImages = new ArrayList<>();
        if (!(imagesSelected == null || imagesSelected.equals(""))) {
            // Entries are positions into images. Non-numeric entries are skipped, but an
            // out-of-range position still throws.
            for (String selection : imagesSelected.split(",")) {
                try {
                    Integer i = Integer.parseInt(selection);
                    notAllowToChangeImages.add(this.images.get(i.intValue()).getUniqueIdentifier());
                } catch (NumberFormatException e) {
                }
            }
        }
        if (!(this.deviceId == null || this.deviceId.equals(""))) {
            for (String selection2 : this.deviceId.split(",")) {
                try {
                    Integer i2 = Integer.parseInt(selection2);
                    uniqueIdentifiers.add(this.images.get(i2.intValue()).getUniqueIdentifier());
                } catch (NumberFormatException e2) {
                }
            }
        }
        if (this.addMorePhotosMode) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Four columns on screens wider than 500dp, otherwise three. For example, 1080px at
            // density 3 is 360dp, which gives 3.
            int padding = ((float) displayMetrics.widthPixels) / displayMetrics.density > 500.0f ? 4 : 3;
            Intent intent = new Intent("FUJIFILM_SPA_ACTION_ADD_MORE_PHOTOS");
            intent.putExtra("EXTRA_ADD_MORE_PHOTOS_USED_IMAGES", notAllowToChangeImages);
            intent.putExtra("EXTRA_IMAGE_PICKER_LIMIT", limit);
            intent.putExtra("EXTRA_IMAGE_PICKER_MODES", userImageSetKey);
            intent.putExtra("EXTRA_IMAGE_PICKER_INDICES", uniqueIdentifiers);
            intent.putExtra("EXTRA_IMAGE_PICKER_SPAN", padding);
            LocalBroadcastManager.getInstance(this.appContext).d(intent);
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ALBUMS_ACTION_PHOTOS_SELECTED");
            // The receiver is registered before the picker starts, so the selection broadcast is
            // not missed.
            LocalBroadcastManager.getInstance(this).registerReceiver(this.imagePickerReceiver, filter);
            if (!(this.deviceId == null || this.deviceId.equals(""))) {
                for (String selection3 : this.deviceId.split(",")) {
                    try {
                        Integer i3 = Integer.parseInt(selection3);
                        images.put(this.images.get(i3.intValue()).getUniqueIdentifier(), ImageSource.LOCAL);
                    } catch (NumberFormatException e3) {
                    }
                }
            }
            Intent intentToLaunch = new Intent(this, FFAlbumsViewActivity.class);
            intentToLaunch.putExtra("fromTaggedImageActivity", false);
            intentToLaunch.putExtra("fromSdkAddPhotos", true);
            intentToLaunch.putExtra("ImagesToUpload", images);
            intentToLaunch.putExtra("ImagesToDisallowChangeOfState", notAllowToChangeImages);
            // A limit of -1 means no page limit, and the picker is capped at 100. limit must be
            // non-null because it is unboxed here.
            intentToLaunch.putExtra("MAX_IMAGE_COUNT", Integer.valueOf(limit.intValue() == -1 ? 100 : limit.intValue()));
            intentToLaunch.putExtra("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", true);
            if (this.brandingInfo != null) {
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_PRIMARY_TEXT_COLOR", this.brandingInfo.primaryTextColor);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_PRIMARY_BACKGROUND_COLOR", this.brandingInfo.primaryBackgroundColor);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_PRESSED_TEXT_COLOR", this.brandingInfo.pressedTextColor);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_PRESSED_BACKGROUND_COLOR", this.brandingInfo.pressedBackgroundColor);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_PILL_BUTTONS", this.brandingInfo.pillButtons);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_FLAT_BUTTONS", this.brandingInfo.flatButtons);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_SHRINK_SELECTED", this.brandingInfo.shrinkSelected);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_CHECKMARK_BORDER", this.brandingInfo.checkmarkBorder);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_USE_THIN_CHECKMARK", this.brandingInfo.useThinCheckmark);
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_FONT_RESOURCE_ID", this.brandingInfo.getFontResourceId());
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_REPLACE_SHADOW_WITH_LINE", this.brandingInfo.isReplaceDropShadowWithLine());
                intentToLaunch.putExtra("EXTRA_CUSTOM_BRANDING_CENTER_TITLE", this.brandingInfo.isTitleCentered());
            }
            startActivity(intentToLaunch);
        }
    }

    private List<FFImage> sortImagesByOrder(List<FFImage> images2) {
        // The copy keeps the caller's list order unchanged, but orderBy is rewritten on the shared
        // image objects.
        List<FFImage> sortedImagesByOrder = new ArrayList<>(images2);
        Collections.sort(sortedImagesByOrder, new Comparator<Object>() {
            @Override
            public int compare(Object obj, Object obj2) {
                Integer a = ((FFImage) obj).orderBy;
                Integer b = ((FFImage) obj2).orderBy;
                // Null orderBy values sort first.
                if (a == null) {
                    return b == null ? 0 : -1;
                }
                if (b == null) {
                    return 1;
                }
                return a.intValue() - b.intValue();
            }
        });
        // Values are renumbered densely from 0. For example, [null, 7, 2] becomes null, 2, 7,
        // renumbered 0, 1, 2.
        for (int i = 0; i < sortedImagesByOrder.size(); i++) {
            sortedImagesByOrder.get(i).orderBy = i;
        }
        return sortedImagesByOrder;
    }

    private void resumeThumbnails() {
        synchronized (this.initLock) {
            // Before the images are loaded, the request is only recorded in hasPendingUpload, and
            // the method returns without touching the uploader.
            if (!this.imagesLoaded) {
                this.hasPendingUpload = true;
                return;
            }
        }
        requestUserImagesOnce();
        if (this.imageCount > 0 && this.images.size() > 0) {
            Log.d("example.spa.sdk", "Start Creating Thumbnails");
            for (FFImage image : this.images) {
                this.imageUploader.enqueue(this.appContext, image, false);
            }
        }
        // Resuming the uploader happens even when no images were queued.
        if (this.imageUploader != null) {
            this.imageUploader.resume();
        }
    }
}
