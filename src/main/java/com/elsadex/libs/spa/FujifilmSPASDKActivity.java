package com.elsadex.libs.spa;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.common.CommonHelpers;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.ffimagepicker.models.ImageSource;
import com.elsadex.libs.spa.callbacks.BraintreePaymentHandler;
import com.elsadex.libs.spa.imagetray.ImageTrayAdapter;
import com.elsadex.libs.spa.listeners.DragHandler;
import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.ImageRequest;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.utils.ImageUploadTask;
import com.elsadex.libs.spa.utils.SdkUtils;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.JsonObject;
import com.squareup.sdk.reader.core.CallbackReference;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener, ThumbnailListener, DragTarget, SelectionListener, PaymentListener, ToolbarManager.ToolbarHost{

    /**
     * Serializable so it can be carried as an ImageRequest's metadata and read back when the
     * generated image is broadcast in return.
     */
    private class PreviewRequestMetadata implements Serializable {
        private final String mUniqueIdentifier;
        private final boolean mIsUniqueIdentifier;
        private final int mApertureIndex;
        private final String mInsetID;

        PreviewRequestMetadata(String uniqueIdentifier,
                               boolean isUniqueIdentifier,
                               int apertureIndex,
                               String insetID) {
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

    private final class LocationTimeoutTask extends TimerTask {
        @Override
        public void run() {
            Log.w("fujifilm.spa.sdk", "Location request timed out :(");
            // Runs on the Timer's thread. A failure is shown only if no fix has arrived. Updates
            // are stopped and the timer is cancelled either way, and cancelling from inside its
            // own task makes this the last task the timer runs.
            if (!hasLocationFix) {
                showLocationFixFailure(LocationFixFailReason.ERROR);
            }
            stopLocationUpdates(FujifilmSPASDKActivity.this);
            locationTimer.cancel();
            locationTimer.purge();
        }
    }

    class ImageDetails {
        public String uniqueIdentifier;
        public int apertureIndex;
        public String insetId;
    }

    private static boolean activityRunning;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private RetryingUploader cartManager;
    private DragHandler dragListener;
    private String languageCode;
    private float apertureX1;
    private String deviceId;
    private float apertureY1;
    private String initialPage;
    private float apertureX2;
    private DataResponseReceiver connectivityReceiver;
    private float apertureY2;
    private List<FFImage> selectedImages;
    private JSONArray apertureBoundaries;
    private List<FFImage> newImages;
    private String apertureLabel;
    private List<String> cartImageIds;
    private LinkedHashMap<String, FFImage> imagesByIdentifier;
    private boolean backButtonDisabled;
    WebView webView;
    private boolean cancelButtonDisabled;
    private String currentUniqueId;
    private ThumbnailGenerator imageUploader;
    private boolean isSaveEnabled;
    private String launchLink;
    private boolean cartPending;
    private Context appContext;
    private boolean hasPendingUpload;
    private boolean hasPreRenderedOrder;
    private boolean imagesLoaded;
    private boolean activityVisible;
    private FFUploadPhase uploadPhase;
    private boolean isExiting;
    private ToolbarManager mToolbarManager;
    private Dialog loadingDialog;
    private Dialog blockingDialog;
    MaterialDialog alertDialog;
    private MaterialDialog messageDialog;
    private MaterialDialog exitShopDialog;
    private boolean dialogLocked;
    private MaterialDialog alertDialog2;
    private MaterialDialog gpsSettingsDialog;
    private MaterialDialog confirmDialog;
    private MaterialDialog cancelDialog;
    private MaterialDialog locationFixErrorDialog;
    private MaterialDialog storagePermissionDialog;
    private MaterialDialog cameraPermissionDialog;
    private ArrayList<ImageUploadTask> pendingUploads;
    private String addressPickerTarget;
    private boolean addMorePhotosMode;
    private boolean hasCartItems;
    private String apiKey;
    private int imageCount;
    private boolean dataReady;
    private FujifilmSPA.SdkEnvironment environment;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private String baseUrl;
    private Timer pageLoadTimer;
    private JsonObject extraData;
    private Timer locationTimer;
    BraintreePaymentHandler paymentHandler;
    private int maxImageWidth;
    CallbackReference callbackRef;
    private String userId;
    private int maxImageHeight;
    private PaymentType paymentType;
    private boolean isTablet;
    private String filesUrl;
    private String countryCode;
    private LocationManager locationManager;
    boolean finishOnBack;
    private boolean hasLocationFix;
    private boolean retainUserInfo;
    private boolean isGpsEnabled;
    private boolean preserveAspectRatio;
    private RecyclerView imageList;
    private boolean showWelcomePopup;
    private ImageTrayAdapter thumbnailAdapter;
    private ApiConnector apiClient;
    private RecyclerView.LayoutManager itemDecoration;
    private List<FFImage> images = CommonHelpers.newSynchronizedList();
    private final ArrayList<FFImage> cartImages = new ArrayList<>();
    boolean dialogShowing = false;
    private int currentIndex = 0;
    private String lastErrorMessage = "";
    private final JsBridge jsBridge = new JsBridge();
    boolean restoreImages = true;
    private boolean isNetworkAvailable = false;
    private boolean isUploadEnabled = false;
    /**
     * -1 means no promo code error has been recorded.
     */
    private int promoCodeErrorCode = -1;
    private String baseUrlPreRendered = "https://stage.webservices.example/imagebank/spaprerendered";
    private int imageIndexCounter = 0;
    private final Object initLock = new Object();
    private final Object imageLock = new Object();
    private final Object lockForTasks = new Object();
    private boolean cartFetchPending = false;
    private final ArrayList<ImageDetails> pendingHiResRequests = new ArrayList<>();
    private final Object cartFetchLock = new Object();
    private int itemsPurchased = 0;
    private String exitPoint = "";
    private String promoCode = "";
    private String entryPoint = "";
    private String exitMethod = "";
    private String deliveryType = "";
    private String pickupLocation = "";
    private int addressValidationErrors = 0;
    boolean backPressed = false;
    private boolean urlsRotated = false;
    private String userGroup = "";
    private boolean base64sRotated = false;
    private boolean isTimerRunning = false;
    private boolean isPermissionAsked = false;
    private boolean addMorePhotosEnabled = false;
    private boolean uploadComplete = false;
    private String promoCode2 = null;
    private FFBrandingInfo brandingInfo = null;

    private final BroadcastReceiver imagePickerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ALBUMS_ACTION_PHOTOS_SELECTED")) {
                // The receiver unregisters itself on the first matching broadcast, so each
                // registration handles exactly one picker result, including a cancellation.
                LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).unregisterReceiver(this);
                boolean userCancelled = intent.getBooleanExtra("EXTRA_USER_CANCELLED", false);
                if (userCancelled) {
                    evaluateScript("fromAppImagePickerCanceled()");
                    return;
                }
                HashMap<String, ImageSource> images = (HashMap<String, ImageSource>) intent.getSerializableExtra("ImagesToUpload");
                if (images == null) {
                    return;
                }
                ArrayList<FFImage> imagesToUpload = new ArrayList<>();
                Iterator keys = images.keySet().iterator();
                while (keys.hasNext()) {
                    String imageId = (String) keys.next();
                    ImageSource imageSource = images.get(imageId);
                    if (imageSource == ImageSource.UNDEFINED) {
                        continue;
                    }
                    // A MULTIPLE source satisfies both this check and the next one, so its id is
                    // added to the list twice. UNDEFINED ids were already skipped above.
                    if (imageSource == ImageSource.PRETAG || imageSource == ImageSource.MULTIPLE) {
                        imagesToUpload.add(new FFImage(imageId));
                    }
                    if (imageSource == ImageSource.LOCAL || imageSource == ImageSource.MULTIPLE) {
                        imagesToUpload.add(new FFImage(imageId));
                    }
                }
                syncImagesFromPicker(imagesToUpload);
            }
        }
    };

    private final BroadcastReceiver dataResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_DATA_RESPONSE is forwarded, so it gets the same handling as an intent
            // delivered directly through onNewIntent.
            if (action != null && action.equals("ACTION_DATA_RESPONSE")) {
                onNewIntent(intent);
            }
        }
    };

    private final BroadcastReceiver imageResponseReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, final Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (!intent.getAction().equals("ACTION_GET_IMAGE_RESPONSE")) {
                return;
            }

            final ImageRequest request = (ImageRequest) intent.getSerializableExtra("EXTRA_IMAGE_REQUEST");
            if (request == null) {
                Log.e("fujifilm.spa.sdk", CommonHelpers.newBuilder("Received broadcast for ")
                        .append(intent.getAction())
                    .append(" but it was missing the extra for ")
                    .append("EXTRA_IMAGE_REQUEST").append(". Discarding the result").toString());
                return;
            }
            // This receiver acts only on requests of type 3; every other request type is ignored
            // here.
            if (request.getRequestType() != 3) {
                return;
            }
            // The metadata is the PreviewRequestMetadata attached when the request was made. It
            // supplies the identifier, flag, aperture index and inset id echoed back to the page.
            final PreviewRequestMetadata metadata = (PreviewRequestMetadata) request.getMetadata();
            if (intent.hasExtra("EXTRA_GENERATED_IMAGE")) {
                Bitmap bitmap = (Bitmap) intent.getParcelableExtra("EXTRA_GENERATED_IMAGE");
                // The bitmap is encoded before it is recycled, since a recycled bitmap can no
                // longer be read. A null bitmap sends an empty image string instead of skipping
                // the callback.
                String encodedImage = bitmap != null? SdkUtils.encodeBase64(bitmap) : "";
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // Locale.US keeps the %d width, height and aperture index in ASCII digits whatever
                // the device locale is. String arguments are wrapped in single quotes, while the
                // boolean and the integers are passed bare as JavaScript literals; the second
                // argument is always an empty string here.
                String str = String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')",
                    metadata.getUniqueIdentifier(),
                    "",
                    encodedImage,
                    request.getImage().imageWidth,
                    request.getImage().imageHeight,
                    metadata.isUniqueIdentifier(), metadata.getApertureIndex(),
                    metadata.getInsetID());
                evaluateScript(str);
            } else {
                // When no bitmap extra is present, the result arrives as a string extra and is
                // handled off the main thread; a missing string is passed on as "".
                AsyncTask.execute(new Runnable() {
                    public void run() {
                        String string = intent.getStringExtra("EXTRA_GENERATED_IMAGE_STRING");
                        if (string == null) {
                            string = "";
                        }
                        loadHiResImage(FujifilmSPASDKActivity.this,
                            request.getImage(), string,
                            metadata.getUniqueIdentifier(),
                            metadata.isUniqueIdentifier(),
                            metadata.getApertureIndex(),
                            metadata.getInsetID());
                    }
                });
            }
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            Log.d("fujifilm.spa.sdk", "onLocationChanged");
            if (location != null) {
                hasLocationFix = true;
                String str = String.format("fromAppGetGPSCoordinates(%s, %s)",
                    location.getLatitude(), location.getLongitude());
                evaluateScript(str);
            } else {
                showLocationFixFailure(LocationFixFailReason.ERROR);
            }
            // Cancelling the timer on the first location callback keeps the timeout task from
            // reporting a failure after a fix has arrived. A cancelled Timer cannot take new
            // tasks, so a later request needs a new Timer.
            locationTimer.cancel();
            locationTimer.purge();
            stopLocationUpdates(FujifilmSPASDKActivity.this);
        }
        public void onStatusChanged(String str, int i, Bundle bundle) {
            Log.d("fujifilm.spa.sdk", "onStatusChanged: " + str);
        }
        public void onProviderEnabled(String str) {
            Log.d("fujifilm.spa.sdk", "onProviderEnabled: " + str);
        }
        public void onProviderDisabled(String str) {
            Log.d("fujifilm.spa.sdk", "onProviderDisable: " + str);
        }
    };

    /**
     * Sets the title and toggles the left container and right button visibility. mToolbarManager
     * must be initialised before this is called.
     */
    static void configureToolbar(FujifilmSPASDKActivity activity, String title, boolean leftButtonHidden, boolean rightButtonHidden, String mSubtitle) {
        ToolbarManager mgr = activity.mToolbarManager;
        mgr.setTitle(title);
        if (leftButtonHidden) {
            mgr.hideLeftContainer();
        } else {
            mgr.showLeftContainer();
        }
        if (rightButtonHidden) {
            mgr.hideRightButton();
        } else {
            mgr.showRightButton();
        }
    }

    static void showOrDismissErrorDialog(final FujifilmSPASDKActivity activity,
                                         final boolean blocked,
                                         final String title,
                                         final String message) {
        // Nothing happens while dialogs are locked or while the exit-shop dialog is showing.
        // exitShopDialog is dereferenced here, so it must already exist before this is called.
        if (activity.dialogLocked || activity.exitShopDialog.isShowing()) {
            return;
        }
         // Blocked mode shows a single non-cancellable blocking dialog unless the activity is
         // finishing or one is already up. Any other call dismisses a blocking dialog that is
         // showing.
         if (blocked && !activity.isFinishing()) {
             if (activity.blockingDialog != null && activity.blockingDialog.isShowing()) {
                 return;
             }

             MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
             builder.E(title);
             builder.f(message);
             builder.A(true, 0);
             builder.B(true);
             builder.h(new BlockingDialogCallback(activity));
             activity.blockingDialog = builder.b();

            activity.blockingDialog.setOnKeyListener(new BlockingDialogKeyListener(activity));

            activity.blockingDialog.setCancelable(false);
            // The other dialogs are cleared first so the blocking dialog is the only one on
            // screen.
            activity.dismissOtherDialogs(activity.blockingDialog);
            activity.blockingDialog.show();
        } else if (activity.blockingDialog != null && activity.blockingDialog.isShowing()) {
            activity.blockingDialog.dismiss();
        }
    }

    // A dialog may be shown only if no other dialog is showing; the loading dialog may be replaced by the alert dialogs.
    final synchronized boolean canShowDialog(Dialog dialogToShow){
        if ((dialogToShow != null &&
            (dialogToShow.equals(loadingDialog) ||
             dialogToShow.equals(alertDialog) ||
             dialogToShow.equals(alertDialog2))) ||
            (loadingDialog == null || !loadingDialog.isShowing())) {
            if ((dialogToShow != null && dialogToShow.equals(messageDialog)) ||
                messageDialog == null || !messageDialog.isShowing()) {
                if ((dialogToShow != null && dialogToShow.equals(alertDialog)) ||
                    alertDialog == null || !alertDialog.isShowing()) {
                    if ((dialogToShow != null && dialogToShow.equals(alertDialog2)) ||
                        alertDialog2 == null || !alertDialog2.isShowing()) {
                        if ((dialogToShow != null && dialogToShow.equals(exitShopDialog)) ||
                            exitShopDialog == null || !exitShopDialog.isShowing()) {
                            if ((dialogToShow != null && dialogToShow.equals(locationFixErrorDialog)) ||
                                locationFixErrorDialog == null || !locationFixErrorDialog.isShowing()) {
                                if ((dialogToShow != null && dialogToShow.equals(cancelDialog)) ||
                                    cancelDialog == null || !cancelDialog.isShowing()) {
                                    if ((dialogToShow != null && dialogToShow.equals(cameraPermissionDialog)) ||
                                        cameraPermissionDialog == null || !cameraPermissionDialog.isShowing()) {
                                        if ((dialogToShow != null && dialogToShow.equals(confirmDialog)) ||
                                            confirmDialog == null || !confirmDialog.isShowing()) {
                                            // The flag is set only when permission is granted.
                                            // Each check also passes when the candidate is that
                                            // same dialog, so a dialog already showing may be
                                            // shown again. The blocking, storage-permission and
                                            // GPS-settings dialogs are not consulted.
                                            dialogShowing = true;
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private void cancelRunningTasks() {
        if (pendingUploads == null) {
            return;
        }

        // Only tasks in the RUNNING state are cancelled, with interruption. Pending or finished
        // tasks are left alone, and a null list is a no-op.
        for (ImageUploadTask task : pendingUploads) {
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
    }

    /**
     * Matching ignores case. The image list is searched before cart images, the first match wins,
     * and null is returned when neither holds the id.
     */
    static FFImage findImageById(FujifilmSPASDKActivity activity, String uniqueId) {
        for (FFImage image : activity.images) {
            if (image.getUniqueIdentifier().equalsIgnoreCase(uniqueId)) {
                return image;
            }
        }

        for (FFImage image : activity.cartImages) {
            if (image.getUniqueIdentifier().equalsIgnoreCase(uniqueId)) {
                return image;
            }
        }

        return null;
    }

    // Dismisses every dialog except the given one; null dismisses all of them.
    private void dismissOtherDialogs(Dialog dialogToKeep) {
        // Keeping alertDialog also keeps the loading dialog and the blocking dialog, matching
        // canShowDialog, which lets the alert dialogs appear over the loading dialog.
        if (dialogToKeep == null || !dialogToKeep.equals(loadingDialog) && !dialogToKeep.equals(alertDialog)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(blockingDialog) && !dialogToKeep.equals(alertDialog)) {
            if (blockingDialog != null) {
                blockingDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(messageDialog)) {
            if (messageDialog != null) {
                messageDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(alertDialog)) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(alertDialog2)) {
            if (alertDialog2 != null) {
                alertDialog2.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(exitShopDialog)) {
            if (exitShopDialog != null) {
                exitShopDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(locationFixErrorDialog)) {
            if (locationFixErrorDialog != null) {
                locationFixErrorDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(cancelDialog)) {
            if (cancelDialog != null) {
                cancelDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(cameraPermissionDialog)) {
            if (cameraPermissionDialog != null) {
                cameraPermissionDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(confirmDialog)) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(storagePermissionDialog)) {
            if (storagePermissionDialog != null) {
                storagePermissionDialog.dismiss();
            }
        }
        if (dialogToKeep == null || !dialogToKeep.equals(gpsSettingsDialog)) {
            if (gpsSettingsDialog != null) {
                gpsSettingsDialog.dismiss();
            }
        }
    }

    final void evaluateScript(String script) {
        // Backslashes are doubled before the script reaches the WebView, so a literal backslash in
        // an embedded argument survives JavaScript string parsing; "a\b" is sent as "a\\b" and the
        // page sees "a\b". The call is posted to the UI thread, so this method may be called from
        // receivers, timer tasks and background work alike.
        final String escapedScript = script.replace("\\", "\\\\");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(escapedScript, null);
            }
        });
    }

    static void stopLocationUpdates(FujifilmSPASDKActivity activity) {
        // A result of 0 means PERMISSION_GRANTED. Without fine-location permission no updates are
        // removed.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            activity.locationManager.removeUpdates(activity.locationListener);
        }
    }

    /**
     * Keeps the images whose user image set contains "GLOBAL", in their original order. An empty
     * input gives an empty list.
     */
    private List<FFImage> filterGlobalImages(List<FFImage> list) {
        ArrayList<FFImage> globalImages = new ArrayList<>();
        for (FFImage image : list) {
            if (image.getUserImageSet().contains("GLOBAL")) {
                globalImages.add(image);
            }
        }
        return globalImages;
    }

    private void finishActivityWithSDKStatus(FFSDKStatusCode code, String message) {
        Log.d("fujifilm.spa.sdk",
                CommonHelpers.newBuilder("finishActivityWithSDKStatus ").append(code.toString()).append(" ")
                .append(code.getValue()).toString());
        // Order matters here: the page is told it is exiting, uploads are cancelled, and then page
        // loading is stopped on the UI thread.
        if (webView != null) {
            evaluateScript("fromAppExiting()");
        }
        cancelRunningTasks();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.stopLoading();
                }
            }
        });
        int exitMethodCode;
        // A back press takes precedence over ORDER_COMPLETE. The exit-method codes are 1 for Done,
        // 0 for Back and 2 for Cancel, and they are reported in both result intents.
        if (code == FFSDKStatusCode.ORDER_COMPLETE && !backPressed) {
            this.exitMethod = "Done Button";
            exitMethodCode = 1;
        } else if (backPressed) {
            this.exitMethod = "Back Button";
            exitMethodCode = 0;
        } else {
            this.exitMethod = "Cancel Button";
            exitMethodCode = 2;
        }
        // exitMethod is always set just above, so the analytics event depends only on a non-empty
        // exitPoint.
        if (!exitPoint.isEmpty() && !this.exitMethod.isEmpty()) {
            Intent analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_EXIT");
            analyticsIntent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", itemsPurchased);
            analyticsIntent.putExtra("EXTRA_EXIT_POINT", exitPoint);
            analyticsIntent.putExtra("EXTRA_PROMO_CODE", promoCode);
            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", deliveryType);
            analyticsIntent.putExtra("EXTRA_ENTRY_POINT", entryPoint);
            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", pickupLocation);
            analyticsIntent.putExtra("EXTRA_EXIT_METHOD", this.exitMethod);
            analyticsIntent.putExtra("EXTRA_ADDRESS_VALIDATION_ERRORS", addressValidationErrors);
            Log.d("fujifilm.spa.sdk", "Cancel Broadcast Sent");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
        }
        // isExiting is set before the dialogs are dismissed and the activity finishes.
        isExiting = true;
        addMorePhotosMode = false;
        dismissOtherDialogs(null);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("STATUS_CODE", code.getValue());
        resultIntent.putExtra("STATUS_MESSAGE", FFSDKStatusCode.GetMessage(code, this, message));
        int promoError = promoCodeErrorCode;
        // -1 is the "no promo error" value, so PROMO_ERROR is present only when an error code was
        // recorded.
        if (promoError != -1) {
            resultIntent.putExtra("PROMO_ERROR", promoError);
        }
        resultIntent.putExtra("EXTRA_EXIT_METHOD", exitMethodCode);
        // Result code 0 is RESULT_CANCELED. The outcome travels in STATUS_CODE and STATUS_MESSAGE,
        // not in the result code.
        setResult(0, resultIntent);
        Intent closedIntent = new Intent("FUJIFILM_SPA_ACTION_CLOSED_PHOTO_SERVICE");
        closedIntent.putExtra("STATUS_CODE", code.getValue());
        closedIntent.putExtra("STATUS_MESSAGE", FFSDKStatusCode.GetMessage(code, this, message));
        closedIntent.putExtra("EXTRA_EXIT_METHOD", exitMethodCode);
        // Falls back to the activity itself so the closing broadcast is still sent when no
        // application context was stored.
        if (appContext == null) {
            appContext = this;
        }
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(closedIntent);
        finishAndRemoveTask();
    }

    static void finishWithStatus(FujifilmSPASDKActivity activity, FFSDKStatusCode code) {
        activity.finishActivityWithSDKStatus(code, "");
    }

    /**
     * Only spaces are encoded; "my file" becomes "my%20file", and every other character is left as
     * is.
     */
    private static String encodeSpaces(String value) {
        return value.replace(" ", "%20");
    }

}
