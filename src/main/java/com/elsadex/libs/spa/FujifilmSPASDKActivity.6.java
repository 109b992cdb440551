package com.elsadex.libs.spa;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elsadex.libs.spa.listeners.DragHandler;
import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.utils.SdkUtils;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener, ThumbnailListener, DragTarget,
        SelectionListener, PaymentListener, ToolbarManager.ToolbarHost {

    private static final String TAG = "fujifilm.spa.sdk";

    private static boolean activityRunning;
    private boolean activityVisible = false;

    private static final String ACTION_DATA_RESPONSE = "ACTION_DATA_RESPONSE";
    private static final String EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES = "EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES";

    private boolean isTimerRunning = false;
    private boolean isPermissionAsked = false;
    private String brandingToken = null;

    private List<String> cartImageIds;
    private LinkedHashMap<String, FFImage> imagesByIdentifier;
    private List<FFImage> images = new ArrayList<>();
    private final ArrayList<FFImage> cartImages = new ArrayList<>();

    private String lastErrorMessage = "";
    private String addressPickerTarget;

    private ThumbnailGenerator imageUploader;
    private DataResponseReceiver connectivityReceiver;
    private JsonObject extraData;
    private final FujifilmSPASDKActivity.AnalyticsBridge jsBridge = new FujifilmSPASDKActivity.AnalyticsBridge();
    boolean loadBlankOnRestore = true;

    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
    private boolean imagesLoaded;
    private boolean hasPendingUpload;
    private final Object initLock = new Object();
    private boolean cartFetchPending = false;
    private final ArrayList<ImageDetails> pendingHiResRequests =
            new ArrayList<ImageDetails>();
    private final Object cartFetchLock = new Object();
    private boolean cartPending;
    private FFUploadPhase uploadPhase;

    private MaterialDialog storagePermissionDialog;
    private MaterialDialog cameraPermissionDialog;
    private boolean isProcessingRequest;

    private Timer pageLoadTimer;
    private Timer locationTimer;
    private LocationManager locationManager;

    private boolean isTablet;
    private boolean isReloading;

    private String statusText = "";
    private String statusDetail = "";
    boolean backPressed = false;
    private boolean isHandled = false;
    private FFBrandingInfo brandingInfo = null;

    private final class LocationTimeoutTask extends TimerTask {

        @Override
        public void run() {
            Log.w(TAG, "Location request timed out :(");
            if (!hasLocationFix) {
                showLocationFixFailure(LocationFixFailReason.ERROR);
            }
            stopLocationUpdates(FujifilmSPASDKActivity.this);
            locationTimer.cancel();
            locationTimer.purge();
        }
    }

    public class AnalyticsBridge {

        private View overlayView = null;

        static int argbColor(AnalyticsBridge bridge, int red, int green, int blue, float alpha) {
            int alphaInt = (int) Math.floor(alpha * 255);
            red = bridge.clampColorComponent(red);
            green = bridge.clampColorComponent(green);
            blue = bridge.clampColorComponent(blue);
            alphaInt = bridge.clampColorComponent(alphaInt);
            int color = 0;
            color |= (long) alphaInt << 24;
            color |= red << 16;
            color |= green << 8;
            color |= blue;
            return color;
        }

        private int clampColorComponent(int c) {
            return Math.max(0, Math.min(c, 255));
        }

        @JavascriptInterface
        public void addToImageSet(final String ids, final String imageSetName) {
            if (ids == null || ids.equals("")) {
                return;
            }

            String[] imageIds = ids.split(",");
            Integer index;
            for (String number : imageIds) {
                try {
                    index = Integer.parseInt(number);
                    FFImage image = FujifilmSPASDKActivity.this.images.get(index);
                    if (image != null) {
                        image.addUserImageSet(imageSetName);
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
            }
        }

        @JavascriptInterface
        public void close() {
            FujifilmSPASDKActivity.this.backPressed = false;
            finishWithStatus(FFSDKStatusCode.ORDER_COMPLETE, lastErrorMessage);
        }

        @JavascriptInterface
        public void checkOutWithImagesInCart(final String ids) {
            cartPending = true;
            if (ids.trim().length() == 0) {
                cartImageIds = new ArrayList<>();
            } else {
                cartImageIds = Arrays.asList(ids.split(",", -1));
            }
            if(uploadPhase != FFUploadPhase.COMPLETE) {
                prioritizeImages(FujifilmSPASDKActivity.this);
            } else {
                sendCartImages();
            }
        }

        @JavascriptInterface
        public void clearUserData() {
            final SharedPreferences sharedPrefs = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.remove("FujifilmSPAShippingInfo");
            editor.remove("FujifilmSPABillingInfo");
            editor.apply();
        }

        @JavascriptInterface
        public void addMorePhotos(String brandingToken, int needed, String url, String imageSource) {
            if (isTimerRunning) {
                isPermissionAsked = true;
                FujifilmSPASDKActivity.this.brandingToken = brandingToken;
            } else {
                openImagePicker(brandingToken, needed, url, imageSource);
            }
        }
    }

    private final BroadcastReceiver dataResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null && action.equals(ACTION_DATA_RESPONSE)) {
                onNewIntent(intent);
            }
        }
    };

    private DragHandler dragListener;

    private class PreviewRequestMetadata implements Serializable {

        private final String mUniqueIdentifier;
        private final boolean mIsUniqueIdentifier;
        private final int mApertureIndex;
        private final String mInsetID;

        PreviewRequestMetadata(final String uniqueIdentifier, boolean isUniqueIdentifier,
                          final int apertureIndex, final String insetID) {
            mUniqueIdentifier = uniqueIdentifier;
            mIsUniqueIdentifier = isUniqueIdentifier;
            mApertureIndex = apertureIndex;
            mInsetID = insetID;
        }

        int getApertureIndex() {
            return mApertureIndex;
        }

        String getInsetID() {
            return mInsetID;
        }

        String getUniqueIdentifier() {
            return mUniqueIdentifier;
        }

        boolean isUniqueIdentifier() {
            return mIsUniqueIdentifier;
        }
    }

    WebView webView;
    private String apiKey;
    private String userId;
    private FujifilmSPA.SdkEnvironment environment;
    private int imageCount;
    private String promoCode2;
    private String userGroup = "";
    private String initialPage;
    private boolean addMorePhotosEnabled;
    private boolean showWelcomePopup;
    private boolean hasCartItems;
    private boolean retainUserInfo;
    private PaymentType paymentType;
    private String launchLink;
    private boolean isUploadEnabled = false;

    private boolean urlsRotated = false;
    private boolean base64sRotated = false;
    private int imageIndexCounter = 0;

    class ImageDetails {
        public String uniqueIdentifier;
        public String insetId;
        public int apertureIndex;
    }

    @Override
    protected void onDestroy() {
        activityRunning = false;
        activityVisible = false;
        Log.d(TAG, "onDestroy");
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
        }

        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer.purge();
        }

        if (locationManager != null && locationListener != null
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(locationListener);
        }

        if(isTablet || isReloading)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(imageResponseReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(imagePickerReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataResponseReceiver);
        if(imageUploader != null) {
            imageUploader.cancelAll();
            imageUploader = null;
        }
        cancelRunningTasks();
        dismissOtherDialogs(null);
        Log.d(TAG, "sending broadcast");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_SDK_STOPPED"));
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if(intent.hasExtra("IMAGES_FROM_PICKER")) {
            syncImagesFromPicker((ArrayList<FFImage>) intent
                    .getSerializableExtra("IMAGES_FROM_PICKER"));
        }
        else if(intent.hasExtra("COMPLETED_IMAGES")) {
            onAddToCartResult((ArrayList<FFImage>) intent.getSerializableExtra("COMPLETED_IMAGES"),
                    intent.getStringExtra("INTERNAL_ADDING_FROM"),
                    (List<FFImage>)intent.getSerializableExtra(EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES));
        }
        else if(intent.hasExtra("PRESERVED_CART_IMAGES")) {
            ArrayList<FFImage> preservedCartImages = (ArrayList<FFImage>) intent.getSerializableExtra("PRESERVED_CART_IMAGES");
            if(preservedCartImages != null) {
                for (FFImage cartImage : preservedCartImages) {
                    cartImage.index = -1;
                    imagesByIdentifier.put(cartImage.getUniqueIdentifier(), cartImage);
                    cartImages.add(cartImage);
                    imageUploader.enqueue(FujifilmSPASDKActivity.this, cartImage, true);
                }
                if(imagesByIdentifier.size() > 0 && (uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED)){
                    moveQueuedToActive();
                }

                synchronized (cartFetchLock) {
                    cartFetchPending = false;
                    for (ImageDetails pendingRequest : pendingHiResRequests) {
                        jsBridge.getHiResImageData(pendingRequest.uniqueIdentifier, true, pendingRequest.apertureIndex, pendingRequest.insetId);
                    }
                    pendingHiResRequests.clear();
                }
            }
        }
        else if(intent.hasExtra("INITIAL_IMAGE_THUMBNAILS")) {
            images = (ArrayList<FFImage>) intent.getSerializableExtra("INITIAL_IMAGE_THUMBNAILS");
            for(FFImage image : images)
            {
                image.index = imageIndexCounter++;
                if(image.getUserImageSet().isEmpty()) {
                    image.addUserImageSet("GLOBAL");
                }
            }
            synchronized (initLock) {
                imagesLoaded = true;
                imageCount = images.size();
            }
            if(hasPendingUpload)
                resumeThumbnails();
        }
        else if(intent.hasExtra("IMAGE_UID")) {
            ArrayList<String> imageUIDs = (ArrayList<String>) intent.getSerializableExtra("IMAGE_UID");
            for(String imageUID : imageUIDs) {
                evaluateScript(String.format(Locale.US, "fromAppImageNoLongerAvailableForUniqueIdentifier('%s')",
                        imageUID));
            }
        }
        else if (intent.hasExtra("CLOSE_SDK")) {
            FFSDKStatusCode statusCode = FFSDKStatusCode.getErrorFromInt(
                    intent.getIntExtra("STATUS_CODE", FFSDKStatusCode.FATAL_ERROR.getValue()));
            finishWithStatus(statusCode, "");
        }
        else if (intent.hasExtra("EXTRA_CANCEL_IMAGE_PICKING")) {
            evaluateScript("fromAppImagePickerCanceled()");
        }
    }

    @Override
    protected void onPause() {
        isTimerRunning = true;
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
        }
        if (webView != null) {
            webView.setOnDragListener(null);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
            final int[] grantResults) {

        switch (requestCode) {

            case 200: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    jsBridge.getGPSCoordinates();
                } else {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                        showLocationFixFailure(LocationFixFailReason.PERMISSION_DENIED);
                    } else {

                        showLocationFixFailure(LocationFixFailReason.PERMISSION_DENIED_NEVER_ASK_AGAIN);
                    }
                }

                break;
            }

            case 300: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCardScanner();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    cameraPermissionDialog.show();
                }
                break;
            }

            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    jsBridge.openAddressPicker(addressPickerTarget);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (webView != null) {
            webView.setVisibility(WebView.GONE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            storagePermissionDialog.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.stopLoading();
                        webView.removeJavascriptInterface("Android");
                        webView.setWebChromeClient(null);
                        webView.setWebViewClient(null);
                        if(isUploadEnabled == false && loadBlankOnRestore) {
                            webView.loadUrl("about:blank");
                        }
                    }
                    cancelRunningTasks();
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.FATAL_ERROR);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        isTimerRunning = false;
        if (isPermissionAsked) {
            isPermissionAsked = false;
            openImagePicker(brandingToken, -1, "GLOBAL", "");
            brandingToken = null;
        }
        super.onResume();
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        if (webView != null) {
            webView.setOnDragListener(dragListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        createDialogs();
        activityRunning = true;
        activityVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    class FontWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @SuppressLint("Deprecation")
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            handleResourceError(errorCode, failingUrl);
        }

        /**
         * Called by the WebView when a request is about to be loaded.
         *
         * @param view The WebView that called this method
         * @param url  The URL that will be loaded
         * @return true if the WebView should not load this URL but the app will handle this
         * otherwise
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap loadedIcon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(!isUploadEnabled) {
                pageLoadTimer.cancel();
                pageLoadTimer.purge();

                isUploadEnabled = true;
                JsonObject initData = new JsonObject();
                initData.add("apiKey", new JsonPrimitive(apiKey));
                initData.add("imageCount", new JsonPrimitive(imageCount));
                initData.add("originatorUserID", new JsonPrimitive(userId));
                initData.add("promoCode", new JsonPrimitive(promoCode2));
                initData.add("initialPage", new JsonPrimitive(initialPage));
                initData.add("shouldShowAddMorePhotosButton",
                        new JsonPrimitive(addMorePhotosEnabled));
                initData.add("sdkVersion", new JsonPrimitive("1.10.14"));

                initData.add("showWelcomePopup", new JsonPrimitive(showWelcomePopup));
                initData.add("areURLsRotated", new JsonPrimitive(urlsRotated));
                initData.add("areBase64sRotated", new JsonPrimitive(base64sRotated));
                initData.add("hasCartItems", new JsonPrimitive(hasCartItems));
                initData.add("retainUserInfo", new JsonPrimitive(retainUserInfo));

                if(userGroup != null && userGroup.length() > 0) {
                    try {
                        String encodedVal = URLEncoder.encode(userGroup, "utf-8");
                        initData.add("userGroup", new JsonPrimitive(encodedVal));
                    } catch (Exception e) {
                        Log.d(TAG, "Failed to encode userGroup " + userGroup);
                        initData.add("userGroup", new JsonPrimitive(""));
                    }
                }
                boolean sdkSupportsCardScanning = false;
                try {
                    Class.forName("io.card.payment.CardIOActivity");

                    // If we find a class, we'll know that this project supports card scanning.
                    sdkSupportsCardScanning = true;
                } catch (ClassNotFoundException e) {
                }
                initData.add("supportsCardScanning", new JsonPrimitive(sdkSupportsCardScanning));
                if (extraData != null){
                    initData.add("extraData", extraData);
                }

                try {
                    String encodedVal = URLEncoder.encode(launchLink, "utf-8");
                    initData.add("launchLink", new JsonPrimitive(encodedVal));
                } catch (Exception e) {
                    Log.d(TAG, "Failed to encode launch link " + launchLink);
                    initData.add("launchLink", new JsonPrimitive(""));
                }
                if (brandingInfo != null) {
                    initData.add("brandingInfo", brandingInfo.getJSONObject());
                }
                Log.d(TAG, String.format("initData: %s", initData));

                final String initScript = String.format(Locale.US, "fromAppInit2('%s')", initData);
                evaluateScript(initScript);

                synchronized (initLock) {
                    if(imagesLoaded) {
                        requestUserImagesOnce();
                    }
                }
            }
            webView.post(new ToolbarRefresher(this));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            handleResourceError(error.getErrorCode(), request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {

            final WebResourceResponse response = super.shouldInterceptRequest(view, request);
            String urlString = request.getUrl().toString();
            if (urlString != null && urlString.contains("FujiIcons")) {
                return loadFallbackFontResponse(urlString);
            }

            return response;
        }

        // Serves the icon font from the bundled assets instead of the network.
        private WebResourceResponse loadFallbackFontResponse(final String urlString) {
            final String extensionType = MimeTypeMap.getFileExtensionFromUrl(urlString);
            String resourceName = String.format("Files/Fonts/%s.%s", "FujiIcons", extensionType);

            final AssetManager assetManager = getAssets();
            try {
                final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionType);
                final InputStream input = assetManager.open(resourceName);

                final WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, "", input);
                return resourceResponse;

            } catch (IOException e) {
                return null;
            }
        }

        private void handleResourceError(final int errorCode, final String failingurl) {
            // When an error occurs with google analytics let's allow the web view to continue.
            // -2: Host Bad, -6 Connection Refused, -8 Timeout
            final boolean isInternetError = errorCode == -2 || errorCode == -6 || errorCode == -8 || errorCode == -1;
            final boolean isLogsOrigin = failingurl.startsWith("https://www.google-analytics.com") || failingurl.matches("^https://(.*)fujifilmesys(.*)spa(.*)logs(.*)") || failingurl.matches("^https://(.*)fujifilmesys(.*)spa(.*)catalogs(.*)assets(.*)") || failingurl.matches("^https://(.)*fujifilmesys(.)*spa(.)*catalogs(.)*fullfiller(.)*") || failingurl.matches("^https://(.*)fujifilmesys(.*)/Images/fulfiller(.*)png(.*)") || failingurl.matches("^https://(.*)fujifilmesys(.*)/Icons/FujiIcons.ttf(.*)") || failingurl.matches("^https://(.*)fujifilmesys(.*)/Icons/FujiIcons.woff(.*)");

            final boolean canSTopTheSDK = !(isInternetError && isLogsOrigin);

            if (canSTopTheSDK) {

                FFSDKStatusCode statusCode = FFSDKStatusCode.FATAL_ERROR;
                if (!SdkUtils.isNetworkAvailable(FujifilmSPASDKActivity.this) || errorCode == 408) {
                    statusCode = FFSDKStatusCode.NO_INTERNET;
                } else if (isInternetError) {
                    // It's internet error but we couldn't reach the network.
                    statusCode = FFSDKStatusCode.NO_INTERNET;
                }

                handleStatusError(statusCode);
            }
        }
    }

}
