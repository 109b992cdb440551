package com.elsadex.libs.spa;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.afollestad.materialdialogs.DialogAction;
import com.elsadex.libs.spa.listeners.ItemSelectionListener;
import com.elsadex.libs.spa.listeners.ScrollLoadListener;
import com.elsadex.libs.spa.models.ApiResponse;
import com.elsadex.libs.spa.models.ContactInfo;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.ImageIndex;
import com.elsadex.libs.spa.models.logging.LogEntry;
import com.elsadex.libs.spa.utils.ContactDataProjection;
import com.elsadex.libs.spa.utils.ImageSerializer;
import com.example.ffimagepicker.FFAlbumsViewActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tracfone.simple.cloud.R;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

// Activity that hosts the web checkout and exposes a JavaScript bridge to it.
public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener, ThumbnailListener, DragTarget, SelectionListener, PaymentListener, ToolbarManager.ToolbarHost{

    /**
     * Carries a hi-res request's identifier, whether that identifier is a unique ID or a list
     * position, the aperture index and the inset ID inside an ImageRequest sent by local
     * broadcast. When the host answers, imageResponseReceiver reads these values back to build the
     * fromAppGetHiResImageData call, so the page can match the answer to the aperture and inset it
     * asked about. The fields are final and set once in the constructor.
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

    /**
     * Gives up on the location request once it has timed out.
     */
    private final class LocationTimeoutTask extends TimerTask {
        /**
         * Runs on the Timer's own thread five seconds after getGPSCoordinates starts location
         * updates. If no fix arrived by then the page is told the request failed; in both cases
         * the updates are removed and the timer is cancelled and purged, so this task runs at most
         * once per request.
         */
        @Override
        public void run() {
            Log.w("fujifilm.spa.sdk", "Location request timed out :(");
            if (!hasLocationFix) {
                showLocationFixFailure(LocationFixFailReason.ERROR);
            }
            stopLocationUpdates(FujifilmSPASDKActivity.this);
            locationTimer.cancel();
            locationTimer.purge();
        }
    }

    /**
     * One hi-res request parked in pendingHiResRequests while a cart fetch by ID is still pending;
     * onNewIntent replays each entry through getHiResImageData when the PRESERVED_CART_IMAGES
     * reply arrives and then clears the list.
     */
    class ImageDetails {
        public String uniqueIdentifier;
        public int apertureIndex;
        public String insetId;
    }

    /**
     * Static, so it is shared by every instance of the activity: onStart sets it, onDestroy clears
     * it, and isInitialized reports it to callers outside.
     */
    private static boolean activityRunning;
    /**
     * Used by startUpload to cap concurrent upload tasks at max(2 × cores, 10); for example 4
     * cores give max(8, 10) = 10 tasks and 8 cores give 16.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Built in initializeSdk from apiClient; the add-to-cart failure path queues log entries on
     * it, and the page's init call forwards minLogLevel to it.
     */
    private RetryingUploader retryingUploader;
    private DragHandler dragListener;
    private String languageCode;
    private float apertureX1;
    private String deviceId;
    private float apertureY1;
    private String initialPage;
    private float apertureX2;
    private DataResponseReceiver connectivityReceiver;
    private float apertureY2;
    /**
     * Active upload list: startUpload starts a task for each entry up to the cap, and
     * onImageUploaded removes finished images and looks here for the next NOT_STARTED one once the
     * priority map is empty.
     */
    private List<FFImage> selectedImages;
    private JSONArray apertureBoundaries;
    /**
     * Images waiting for the next upload batch; moveQueuedToActive appends them all to
     * selectedImages and clears this list before calling startUpload.
     */
    private List<FFImage> newImages;
    private String apertureLabel;
    /**
     * Positions into images sent by the page in checkOutWithImagesInCart, kept as strings;
     * sendCartImages and prioritizeImages parse each with Integer.parseInt and index images with
     * it, so every entry must be a valid position.
     */
    private List<String> cartImageIds;
    /**
     * Priority upload queue keyed by unique ID. As a LinkedHashMap it keeps insertion order, so
     * startUpload and onImageUploaded start its images in the order they were added, before
     * anything in selectedImages.
     */
    private LinkedHashMap<String, FFImage> imagesByIdentifier;
    private boolean backButtonDisabled;
    WebView webView;
    private boolean cancelButtonDisabled;
    /**
     * Unique ID of the image most recently handed to a new ImageUploadTask; only written here, as
     * each task is created.
     */
    private String currentUniqueId;
    private ThumbnailGenerator thumbnailGenerator;
    private boolean isSaveEnabled;
    private String launchLink;
    // State fields
    private boolean cartPending;
    private Context appContext;
    /**
     * Set by resumeThumbnails when the page initialised before the host's images arrived; the
     * INITIAL_IMAGE_THUMBNAILS branch of onNewIntent then calls resumeThumbnails again.
     */
    private boolean hasPendingUpload;
    private boolean hasPreRenderedOrder;
    /**
     * Guarded by initLock. False only when the launch intent asked to wait for images; onNewIntent
     * sets it true when INITIAL_IMAGE_THUMBNAILS delivers them.
     */
    private boolean imagesLoaded;
    private boolean activityVisible;
    /**
     * Upload phase: startUpload sets IN_PROGRESS, and onImageUploaded sets READY_FOR_NEXT_BATCH or
     * COMPLETE once the active and priority queues are empty. Several callers start a new batch
     * only in COMPLETE or NOT_STARTED, and checkOutWithImagesInCart sends the cart at once only in
     * COMPLETE.
     */
    private FFUploadPhase uploadPhase;
    private boolean isExiting;
    private Dialog loadingDialog;
    /**
     * Indeterminate progress dialog with a page-supplied title, built anew by
     * showOrDismissErrorDialog each time it is shown and dismissed by the same method.
     */
    private Dialog blockingDialog;
    /**
     * Dialog shown to confirm exit from the SDK.
     */
    MaterialDialog alertDialog;
    private MaterialDialog messageDialog;
    /**
     * Shown while there is no network connection.
     */
    private MaterialDialog exitShopDialog;
    /**
     * True while the fatal error dialog is pending or showing. It stops closeWebAndShowDialog from
     * showing it twice and freezes showOrDismissErrorDialog and updateDialogState; the fatal
     * dialog's dismiss listener clears it.
     */
    private boolean dialogLocked;
    private MaterialDialog alertDialog2;
    private MaterialDialog gpsSettingsDialog;
    private MaterialDialog confirmDialog;
    private MaterialDialog cancelDialog;
    private MaterialDialog locationFixErrorDialog;
    private MaterialDialog storagePermissionDialog;
    private MaterialDialog cameraPermissionDialog;
    /**
     * Every upload task started in this activity, kept so cancelRunningTasks can cancel the
     * running ones. Tasks are added here and not removed, so the cap check in startUpload counts
     * all tasks started so far; onImageUploaded may also add a null entry when it found no next
     * image.
     */
    private ArrayList<ImageUploadTask> pendingUploads;
    private String addressPickerTarget;
    /**
     * True when the host set USE_BROADCAST_PICKER; openImagePicker then broadcasts the
     * add-more-photos request to the host instead of starting the built-in album activity, and an
     * empty image list does not end the session at startup.
     */
    private boolean addMorePhotosMode;
    private boolean hasCartItems;
    // Main parameters
    private String apiKey;
    private int imageCount;
    /**
     * Upload gate read and cleared under lockForTasks by startUpload, so each opening starts one
     * burst. initializeSdk opens it unless the intent asks to wait for images, and
     * prioritizeImages and onAddToCartResult open it again.
     */
    private boolean dataReady;
    /**
     * Chooses the page and files URLs in initializeSdk and, in onUploadFailed, whether the
     * stage-only error messages are shown directly.
     */
    private FujifilmSPA.SdkEnvironment environment;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private String baseUrl;
    /**
     * Fires ServerTimeoutTask 20 s after the page load starts, unless the first onPageFinished
     * cancels it first.
     */
    private Timer pageLoadTimer;
    /**
     * Stored preferred-store, shipping, billing and pre-rendered order data collected in
     * initializeSdk and sent to the page as the extraData member of the init JSON.
     */
    private JsonObject extraData;
    private Timer locationTimer;
    BraintreePaymentHandler paymentHandler;
    /**
     * At least 1500 px, or the screen width if larger; loadHiResImage halves local images until
     * both sides fit within this and maxImageHeight.
     */
    private int maxImageWidth;
    CallbackReference callbackRef;
    private String userId;
    private int maxImageHeight;
    private PaymentType paymentType;
    /**
     * Set from EXTRA_SEND_BROADCAST_FOR_THUMBNAIL, not from the screen size. It selects
     * ThumbnailGenerator mode 3 instead of 1, and together with isReloading decides whether
     * imageResponseReceiver is registered and later unregistered.
     */
    private boolean isTablet;
    private String filesUrl;
    /**
     * Set by openImagePicker to the user image set key for the current picker session;
     * syncImagesFromPicker adds and removes this set name on images and switches to a stricter
     * rule when it equals PHOTOBOOK.
     */
    private String countryCode;
    private LocationManager locationManager;
    boolean finishOnBack;
    private boolean hasLocationFix;
    private boolean retainUserInfo;
    /**
     * Set from the presence of EXTRA_REQUEST_ADDITIONAL_DATA_FOR_UPLOADS; when true
     * imagesAddedToCart asks the host for the data by broadcast and waits for COMPLETED_IMAGES
     * instead of adding the images at once.
     */
    private boolean isGpsEnabled;
    private boolean preserveAspectRatio;
    private RecyclerView imageList;
    private boolean showWelcomePopup;
    private ImageTrayAdapter thumbnailAdapter;
    private ApiConnector apiClient;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Master image list; the page refers to images both by position in this list and by unique ID.
     * initializeSdk and the INITIAL_IMAGE_THUMBNAILS reply replace the whole list, so positions
     * from the page are only meaningful for the current list.
     */
    private List<FFImage> images = CommonHelpers.newSynchronizedList();
    /**
     * Images added by unique ID for a preserved cart; findImageById looks here after images, and
     * startUpload counts them when deciding whether there is anything to upload.
     */
    private final ArrayList<FFImage> cartImages = new ArrayList<>();
    boolean dialogShowing = false;
    private int currentIndex = 0;
    /**
     * Holds the order ID passed to orderComplete; close sends it to finishWithStatus as the status
     * message.
     */
    private String lastErrorMessage = "";
    private final JsBridge jsBridge = new JsBridge();
    boolean restoreImages = true;
    private boolean isNetworkAvailable = false;
    /**
     * False until the first onPageFinished. It decides whether ServerTimeoutTask reports the
     * server unavailable, whether the init JSON is sent, and whether an error teardown blanks the
     * page.
     */
    private boolean isUploadEnabled = false;
    /**
     * -1 means no promo error was reported; otherwise the value from invalidPromoCode is returned
     * to the host as PROMO_ERROR in the result intent.
     */
    private int promoCodeErrorCode = -1;
    private String baseUrlPreRendered = "https://stage.webservices.example/imagebank/spaprerendered";
    /**
     * Next index to give a new image. It only increases, so indexes stay distinct across the
     * launch list, picker additions and the host's INITIAL_IMAGE_THUMBNAILS list.
     */
    private int imageIndexCounter = 0;
    /**
     * Guards imagesLoaded and imageCount between the host's image delivery in onNewIntent and the
     * page-init checks in resumeThumbnails and onPageFinished.
     */
    private final Object initLock = new Object();
    private final Object imageLock = new Object();
    private final Object lockForTasks = new Object();
    /**
     * Guarded by cartFetchLock: true from the moment getHiResForUniqueIdentifiers asks the host
     * for cart images by ID until PRESERVED_CART_IMAGES arrives; while it is set, hi-res requests
     * for unknown IDs are parked instead of failing.
     */
    private boolean cartFetchPending = false;
    /**
     * Hi-res image requests that wait until the pending cart fetch is done.
     */
    private final ArrayList<ImageDetails> pendingHiResRequests = new ArrayList<>();
    private final Object cartFetchLock = new Object();
    /**
     * Exit analytics values filled by the exit event in sendAnalytics; finishWithStatus sends them
     * in its ACTION_EXIT broadcast, and only when exitPoint is not empty.
     */
    private int itemsPurchased = 0;
    private String exitPoint = "";
    private String promoCode = "";
    private String entryPoint = "";
    private String exitMethod = "";
    private String deliveryType = "";
    private String pickupLocation = "";
    private int addressValidationErrors = 0;
    /**
     * Tells finishWithStatus which exit method to report. Back handling sets it; showCloseDialog
     * and close clear it so the cancel or done button is reported instead.
     */
    boolean backPressed = false;
    private boolean urlsRotated = false;
    private String userGroup = "";
    private boolean base64sRotated = false;
    /**
     * True between onPause and onResume. While set, addMorePhotos records the request in
     * isPermissionAsked and brandingToken instead of opening the picker, and onResume opens it.
     */
    private boolean isTimerRunning = false;
    private boolean isPermissionAsked = false;
    private boolean addMorePhotosEnabled = false;
    private boolean uploadComplete = false;
    private String intentPromoCode = null;
    private FFBrandingInfo brandingInfo = null;

    /**
     * Registered by openImagePicker just before the built-in album activity starts, and
     * unregistered on the first ALBUMS_ACTION_PHOTOS_SELECTED result, so each picker session
     * delivers one result here.
     */
    private final BroadcastReceiver imagePickerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ALBUMS_ACTION_PHOTOS_SELECTED")) {
                LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).unregisterReceiver(this);
                boolean userCancelled = intent.getBooleanExtra("EXTRA_USER_CANCELLED", false);
                // A cancelled picker only tells the page; the image list is left unchanged.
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
                    // UNDEFINED sources are skipped; PRETAG and LOCAL each add one FFImage built
                    // from the ID, and MULTIPLE meets both conditions below, so it adds two
                    // FFImage objects for the same ID.
                    if (imageSource == ImageSource.UNDEFINED) {
                        continue;
                    }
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

    /**
     * Routes ACTION_DATA_RESPONSE local broadcasts into onNewIntent, so host replies are handled
     * the same way whether they arrive as a broadcast or as a new intent for the activity.
     */
    private final BroadcastReceiver dataResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("ACTION_DATA_RESPONSE")) {
                onNewIntent(intent);
            }
        }
    };

    /**
     * Registered only when one of the thumbnail or preview broadcast extras was set. It handles
     * the host's answers to the ACTION_GET_IMAGE requests that getHiResImageData sends with
     * request type 3, and ignores other types and intents without a request.
     */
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
            if (request.getRequestType() != 3) {
                return;
            }
            final PreviewRequestMetadata metadata = (PreviewRequestMetadata) request.getMetadata();
            // A bitmap answer is Base64-encoded here, on the receiver's thread, and recycled
            // straight after encoding; a string answer is handed to loadHiResImage on a background
            // thread, where the string serves as the path and the request's identifier, flag,
            // aperture index and inset ID fill the remaining places.
            if (intent.hasExtra("EXTRA_GENERATED_IMAGE")) {
                Bitmap bitmap = (Bitmap) intent.getParcelableExtra("EXTRA_GENERATED_IMAGE");
                String encodedImage = bitmap != null? SdkUtils.encodeBase64(bitmap) : "";
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // The flag is formatted with %s, so it appears as a bare true or false. Example:
                // fromAppGetHiResImageData('abc','','<base64>', 1200, 800, false, 0, 'inset1') for
                // image abc at aperture 0 with inset inset1.
                String script = String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')",
                    metadata.getUniqueIdentifier(),
                    "",
                    encodedImage,
                    request.getImage().imageWidth,
                    request.getImage().imageHeight,
                    metadata.isUniqueIdentifier(), metadata.getApertureIndex(),
                    metadata.getInsetID());
                evaluateScript(script);
            } else {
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

    /**
     * Receives updates from the GPS, network and passive providers started by getGPSCoordinates.
     * The first callback sends the coordinates, cancels the timeout timer and removes all updates,
     * so later fixes from the other providers are not delivered.
     */
    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            Log.d("fujifilm.spa.sdk", "onLocationChanged");
            if (location != null) {
                hasLocationFix = true;
                // %s on a double uses Double.toString, so the decimal point does not depend on the
                // default locale; for example fromAppGetGPSCoordinates(40.7128, -74.006).
                String script = String.format("fromAppGetGPSCoordinates(%s, %s)",
                    location.getLatitude(), location.getLongitude());
                evaluateScript(script);
            } else {
                showLocationFixFailure(LocationFixFailReason.ERROR);
            }
            locationTimer.cancel();
            locationTimer.purge();
            stopLocationUpdates(FujifilmSPASDKActivity.this);
        }
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("fujifilm.spa.sdk", "onStatusChanged: " + provider);
        }
        public void onProviderEnabled(String provider) {
            Log.d("fujifilm.spa.sdk", "onProviderEnabled: " + provider);
        }
        public void onProviderDisabled(String provider) {
            Log.d("fujifilm.spa.sdk", "onProviderDisable: " + provider);
        }
    };


    /**
     * Dialog built from the alert details sent by the web app.
     */
    private MaterialDialog dialog;

    /**
     * Set from EXTRA_SEND_BROADCAST_FOR_PREVIEW; when true getHiResImageData asks the host for
     * hi-res images by broadcast instead of loading them itself.
     */
    private boolean isReloading;

    /**
     * Minimum level of logs, as passed in by the web app.
     */
    private String minLogLevel;

    /**
     * True while an alert from the web app is showing.
     */
    boolean alertShowing = false;
    /**
     * Read by the loading dialog's back-key handler: true offers the exit confirmation, false lets
     * the page navigate back instead.
     */
    boolean backToDialog = true;
    private boolean isClosing = false;
    private String uploaderConfig;
    /**
     * Set by shouldCancelUpload; afterwards onImageUploaded only logs the counts and starts no
     * further upload. Tasks already running are not stopped by it.
     */
    private boolean uploadCancelled;
    /**
     * Tray adapter; built in initializeSdk and rebuilt by toggleImageTray when the tray height
     * changes, and attached to the list only by toggleImageTray.
     */
    private ImageTrayAdapter imageAdapter;

    boolean sdkReady = true;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
    /**
     * Created in initializeSdk; the static toolbar helpers, updateDialogState and the back-key
     * handler use it without a null check, so they must run after initializeSdk.
     */
    private ToolbarManager toolbarManager;
    private FujifilmSPA.SdkEnvironment sdkEnvironment;
    boolean pageActive;
    private boolean sessionActive;
    boolean showBlankPage = true;
    private String pendingText = "";
    private String pendingExtra = "";
    private boolean checkoutInProgress = false;
    private boolean flowStarted = false;

    /**
     * Single-aperture rectangle in page coordinates: left and top plus Right as width and Bottom
     * as height, as handleImageTap adds them. handleImageTap also overwrites these fields with
     * each boundary while scanning multiple apertures.
     */
    private float apertureBoundBottom,
            apertureBoundRight,
            apertureBoundLeft,
            apertureBoundTop;
    private MaterialDialog errorDialog;
    private int uploadedCount = 0;
    private String orderCompleteMessage = "";
    /**
     * Chooses onBackPressed's branch: true offers the exit confirmation; otherwise back exits for
     * a completed order or asks the page to go back.
     */
    boolean cancelOnBack = true;
    private boolean orderComplete = false;
    /**
     * Serialises onImageUploaded, so two tasks finishing together cannot both change the queues
     * and counters at once.
     */
    private final Object uploadLock = new Object();
    private boolean hasPendingUploads = false;

    private static final String TAG = "fujifilm.spa.sdk";

    private static final String ACTION_DATA_RESPONSE = "ACTION_DATA_RESPONSE";
    private static final String EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES = "EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES";
    /**
     * Holds the first argument of addMorePhotos while a picker launch waits for onResume.
     */
    private String brandingToken = null;
    boolean loadBlankOnRestore = true;
    private boolean isProcessingRequest;

    private String statusText = "";
    private String statusDetail = "";
    private boolean isHandled = false;

    private String configValue;
    private String secondaryValue;
    private String sdkValue;
    boolean isEnabled = true;
    private String savedValue = "";
    private String pendingValue = "";
    private boolean pendingFlag = false;
    private boolean stateFlag = false;

    private boolean maintainAspectRatio;

    private String appToken;

    private boolean restoringPrevSession;

    /**
     * Sets the title and toggles the left container and right button visibility. toolbarManager
     * must be initialised before this is called.
     */
    static void configureToolbar(FujifilmSPASDKActivity activity, String title, boolean leftButtonHidden, boolean rightButtonHidden, String mSubtitle) {
        ToolbarManager mgr = activity.toolbarManager;
        mgr.setTitle(title);
        // Both toggles are applied on every call, so the caller passes the full state; for example
        // leftButtonHidden true and rightButtonHidden false hides the left container and shows the
        // right button.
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
        // While the fatal dialog is locked or the no-network dialog is up nothing changes, so
        // those stay in front. exitShopDialog must already exist, which createDialogs ensures.
        if (activity.dialogLocked || activity.exitShopDialog.isShowing()) {
            return;
        }
         if (blocked && !activity.isFinishing()) {
             // A second show request while the blocking dialog is up is ignored, so the first
             // title and message stay.
             if (activity.blockingDialog != null && activity.blockingDialog.isShowing()) {
                 return;
             }

             MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
             builder.title(title);
             builder.content(message);
             builder.progress(true, 0);
             builder.progressIndeterminateStyle(true);
             builder.dismissListener(new ActivityDismissListener(activity));
             activity.blockingDialog = builder.build();

            // setCancelable(false) stops back from closing the dialog, so back presses reach
            // BackKeyListener instead.
            activity.blockingDialog.setOnKeyListener(new BackKeyListener(activity));

            activity.blockingDialog.setCancelable(false);
            // Every other dialog, the loading dialog included, is closed so this one stands alone.
            activity.dismissOtherDialogs(activity.blockingDialog);
            activity.blockingDialog.show();
        } else if (activity.blockingDialog != null && activity.blockingDialog.isShowing()) {
            activity.blockingDialog.dismiss();
        }
    }

    // A dialog may be shown only if no other dialog is showing; the loading dialog may be replaced by the alert dialogs.
    final synchronized boolean canShowDialog(Dialog dialogToShow){
        // Each level checks one dialog and passes if that dialog is the one to show, is null, or
        // is not showing. Example: with messageDialog showing, canShowDialog(alertDialog) fails at
        // the second level and returns false. blockingDialog, gpsSettingsDialog,
        // storagePermissionDialog and the page alert dialog are not checked, so they never block a
        // show.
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
                                            // The flag records that the caller is about to show a
                                            // dialog; nothing in this class reads it.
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

    /**
     * Cancels with interruption every task still RUNNING; pending, finished and null entries are
     * left as they are. Cancelled tasks get onCancelled instead of onPostExecute, so they should
     * not report results. Called before exits and before the fatal dialog.
     */
    private void cancelRunningTasks() {
        if (pendingUploads == null) {
            return;
        }

        for (ImageUploadTask task : pendingUploads) {
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
    }

    /**
     * Searches images first and then cartImages, comparing IDs without regard to case, and returns
     * the first match or null.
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
        // loadingDialog and blockingDialog are also kept when the dialog to keep is alertDialog,
        // so the exit confirmation can sit over a progress dialog; the other dialogs are kept only
        // when they are the one named.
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

    // Like evaluateScript, for callers on the bridge thread: a failure is logged, not thrown.
    final void evaluateScriptWithExceptionHandling(String script) {
        try {
            evaluateScript(script);
        } catch (RuntimeException e) {
            Log.e("fujifilm.spa.sdk", "Unable to evaluate script", e);
        }
    }

    final void evaluateScript(String script) {
        // The script reaches the WebView as given: callers escape their own arguments
        // (escapeJsString, jsStringLiteral, JSONObject.quote). The call is posted to the UI thread,
        // so this method may be called from receivers, timer tasks and background work alike.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null callback discards the script's return value. webView must be assigned
                // before the posted Runnable runs.
                webView.evaluateJavascript(script, null);
            }
        });
    }

    static void stopLocationUpdates(FujifilmSPASDKActivity activity) {
        // Without fine-location permission no updates are removed.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // locationManager is assigned only in getGPSCoordinates, so callers reach this after a
            // location request has started.
            activity.locationManager.removeUpdates(activity.locationListener);
        }
    }

    /**
     * Keeps, in list order, the images whose user image sets contain GLOBAL; the tray shows only
     * these. initializeSdk tags every launch image GLOBAL, and INITIAL_IMAGE_THUMBNAILS tags
     * images that arrive with no set.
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

    private void finishWithStatus(FFSDKStatusCode code, String message) {
        Log.d("fujifilm.spa.sdk",
                CommonHelpers.newBuilder("finishActivityWithSDKStatus ").append(code.toString()).append(" ")
                .append(code.getValue()).toString());
        // fromAppExiting is posted to the UI thread like every script, so it may run after this
        // method has returned.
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
        // Exit method codes: 1 done, 0 back, 2 cancel. Example: ORDER_COMPLETE from close, with
        // backPressed false, gives Done Button and 1; the same status from onBackPressed sets
        // backPressed first and gives Back Button and 0.
        int exitMethodCode;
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
        // exitMethod was just set to a non-empty label, so whether the exit event is sent depends
        // only on exitPoint, which comes from the page's exit analytics.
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
        isExiting = true;
        addMorePhotosMode = false;
        dismissOtherDialogs(null);
        // The result code is RESULT_CANCELED for every status, ORDER_COMPLETE included; the caller
        // tells outcomes apart by STATUS_CODE, with PROMO_ERROR added only when the page reported
        // one.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("STATUS_CODE", code.getValue());
        resultIntent.putExtra("STATUS_MESSAGE", FFSDKStatusCode.GetMessage(code, this, message));
        int promoError = promoCodeErrorCode;
        if (promoError != -1) {
            resultIntent.putExtra("PROMO_ERROR", promoError);
        }
        resultIntent.putExtra("EXTRA_EXIT_METHOD", exitMethodCode);
        setResult(RESULT_CANCELED, resultIntent);
        Intent closedIntent = new Intent("FUJIFILM_SPA_ACTION_CLOSED_PHOTO_SERVICE");
        closedIntent.putExtra("STATUS_CODE", code.getValue());
        closedIntent.putExtra("STATUS_MESSAGE", FFSDKStatusCode.GetMessage(code, this, message));
        closedIntent.putExtra("EXTRA_EXIT_METHOD", exitMethodCode);
        // Exits that happen before initializeSdk ran, such as the restored-state path, arrive here
        // with appContext still null.
        if (appContext == null) {
            appContext = this;
        }
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(closedIntent);
        // The close broadcast is sent before finishing, so listeners hear of the exit while the
        // activity is still alive.
        finishAndRemoveTask();
    }

    static void finishActivityWithCode(FujifilmSPASDKActivity activity, FFSDKStatusCode code) {
        activity.finishWithStatus(code, "");
    }

    /**
     * Turns spaces into %20 before URLEncoder runs, since URLEncoder would turn a space into +;
     * URLEncoder then turns the % into %25. Example: Main St becomes Main%20St and then
     * Main%2520St.
     */
    private static String encodeSpaces(String value) {
        return value.replace(" ", "%20");
    }


    public static boolean isInitialized() {
        return activityRunning;
    }

    // Builds each dialog once, on first call.
    private void createDialogs() {
        // Called from initializeSdk and from onStart; each dialog is built only while its field is
        // null, so later calls change nothing.
        if (alertDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.are_you_sure_txt);
            builder.positiveText(R.string.yes_txt);
            builder.negativeText(R.string.no_txt);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
                }
            });
            // Each dismiss listener here clears alertShowing, the flag the WebView touch listener
            // uses to swallow touches.
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });
            alertDialog = builder.build();
            alertDialog.setCancelable(false);
        }

        if (loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.wait_msg);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });
            builder.progress(true, 0);
            builder.progressIndeterminateStyle(true);
            loadingDialog = builder.build();
            loadingDialog.setCancelable(false);
            // The loading dialog is not cancellable, so back presses while it shows arrive here
            // instead of at onBackPressed.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_UP handles each press once rather than on both key
                    // down and key up.
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (backToDialog) {
                                backPressed = true;
                                if (canShowDialog(alertDialog)) {
                                    if (finishOnBack) {
                                        finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
                                    } else {
                                        alertDialog.show();
                                    }
                                }
                            } else {
                                // On the checkout page a disabled back button is not handled here
                                if (!backButtonDisabled || !toolbarManager.getCurrentPage().equals("Checkout")) {
                                    // break leaves the switch and returns false, so the key is not
                                    // consumed; returning true consumes it after asking the page
                                    // to go back.
                                    if (backButtonDisabled || !webView.canGoBack()) {
                                        break;
                                    }
                                    evaluateScript("fromAppGoBack()");
                                    return true;
                                }
                            }
                    }
                    return false;
                }
            });
        }

        // Shown by DataResponseReceiver when the network drops. autoDismiss(false) keeps it up
        // when its button is pressed, because the button exits the SDK; the receiver dismisses it
        // when the network returns.
        if (exitShopDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.no_internet_error_msg);
            builder.progress(true, 0);
            builder.cancelable(false);
            builder.positiveText(R.string.exit_shop_txt);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
                }
            });
            builder.progressIndeterminateStyle(true);
            builder.autoDismiss(false);
            exitShopDialog = builder.build();
        }

        // Fatal error dialog: closeWebAndShowDialog sets its text and shows it, and OK exits with
        // FATAL_ERROR.
        if (dialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.handle_fatal_error);
            builder.positiveText(android.R.string.ok);
            builder.cancelable(false);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.FATAL_ERROR);
                }
            });
            dialog = builder.build();
            dialogLocked = false;
            // Showing it closes every other dialog; clearing dialogLocked on dismiss lets a later
            // error show it again.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    dismissOtherDialogs(FujifilmSPASDKActivity.this.dialog);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogLocked = false;
                }
            });
        }

        // Opens the location source settings; if no activity handles that intent the dialog just
        // closes.
        if (gpsSettingsDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.location_services_gps_msg);
            builder.cancelable(false);
            builder.positiveText(android.R.string.ok);
            builder.negativeText(android.R.string.cancel);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    try {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        materialDialog.dismiss();
                    }
                }
            });
            gpsSettingsDialog = builder.build();
        }

        // Same settings screen with the location-disabled message; showLocationFixFailure shows it
        // for reason ordinal 0.
        if (confirmDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.location_services_disabled_msg);
            builder.cancelable(false);
            builder.positiveText(android.R.string.ok);
            builder.negativeText(android.R.string.cancel);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    try {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        materialDialog.dismiss();
                    }
                }
            });
            confirmDialog = builder.build();
        }

        // Opens this app's details page in system settings, where the user can grant the denied
        // location permission.
        if (cancelDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.location_permission_denied_msg);
            builder.cancelable(false);
            builder.positiveText(android.R.string.ok);
            builder.negativeText(android.R.string.cancel);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    try {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getPackageName(), (String) null));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        materialDialog.dismiss();
                    }
                }
            });
            cancelDialog = builder.build();
        }

        // Shown for reason ordinal 2 in showLocationFixFailure; OK only closes it.
        if (locationFixErrorDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.location_fix_error_msg);
            builder.cancelable(false);
            builder.positiveText(android.R.string.ok);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    materialDialog.dismiss();
                }
            });
            locationFixErrorDialog = builder.build();
        }


        // Shown from onRestoreInstanceState when storage permission is missing; OK exits with
        // FATAL_ERROR.
        if (storagePermissionDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.storage_permission_denied_msg);
            builder.cancelable(false);
            builder.positiveText(android.R.string.ok);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.FATAL_ERROR);
                }
            });
            storagePermissionDialog = builder.build();
        }

        // Shown when camera permission was denied permanently for card scanning; OK only closes
        // it.
        if (cameraPermissionDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.camera_permission_denied_msg);
            builder.cancelable(false);
            builder.positiveText(android.R.string.ok);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    materialDialog.dismiss();
                }
            });
            cameraPermissionDialog = builder.build();
        }
    }

    /**
     * Scheduled 20 s after the page load starts; it runs on the Timer's own thread and reports
     * SERVER_UNAVAILABLE only if onPageFinished has not yet run.
     */
    private final class ServerTimeoutTask extends TimerTask {
        @Override
        public void run() {
            if (!isUploadEnabled) {
                handleStatusError(FFSDKStatusCode.SERVER_UNAVAILABLE);
            }
        }
    }

    /**
     * Reads and checks the launch intent, then prepares dialogs, toolbar, images, stored user
     * data, receivers, the WebView, the image loader and the tray, and starts loading the page.
     * CLOSE_SDK, an empty image list with no way to add more, or a bad user ID or promo code end
     * the session here with a status code.
     */
    private void initializeSdk() {
        // appContext is set first so finishWithStatus has it even on the CLOSE_SDK path below.
        appContext = this;
        setContentView(com.tracfone.simple.cloud.R.layout.activity_web);

        Set<String> imageIdentifiersFound = new HashSet<>();

        final Intent intent = getIntent();

        // Shutting down activity
        if (intent != null && intent.getBooleanExtra("CLOSE_SDK", false)) {
            finishWithStatus(FFSDKStatusCode.FATAL_ERROR, "");
            return;
        }

        // Prepare popups
        createDialogs();

        // Assign branding and toolbar
        if (intent != null && intent.hasExtra("EXTRA_CUSTOM_BRANDING_INFO")) {
            brandingInfo = (FFBrandingInfo) intent.getSerializableExtra("EXTRA_CUSTOM_BRANDING_INFO");
        } else {
            brandingInfo = FFBrandingInfo.getDefault();
        }

        Toolbar toolbar = (Toolbar) findViewById(com.tracfone.simple.cloud.R.id.fujifilm_sdk_toolbar);

        if (brandingInfo.getFontResourceId() != -1) {
            Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(this, brandingInfo.getFontResourceId());
            toolbarManager = new ToolbarManager(toolbar, this, typeface);
        } else {
            toolbarManager = new ToolbarManager(toolbar, this);
        }

        toolbarManager.attach(this, brandingInfo.titleCentered);

        // The loading dialog stays up until the page hides it or an exit closes all dialogs.
        loadingDialog.show();
        if (intent == null)
            return;

        List<FFImage> newImages = new ArrayList<>();
        selectedImages = new ArrayList<>();
        this.newImages = new ArrayList<>();
        imagesByIdentifier = new LinkedHashMap<>();
        cartPending = false;
        uploadPhase = FFUploadPhase.NOT_STARTED;
        uploadCancelled = false;
        backButtonDisabled = false;
        cancelButtonDisabled = false;
        hasLocationFix = false;

        currentUniqueId = "";

        this.hasPendingUpload = false;
        this.imagesLoaded = true;
        this.isSaveEnabled = false;
        this.dataReady = true;

        // When the extra is true imagesLoaded and dataReady start false, so page init waits for
        // INITIAL_IMAGE_THUMBNAILS before thumbnails start. The value is unboxed, so the extra
        // must be a Boolean.
        if (intent.hasExtra("EXTRA_WAIT_FOR_IMAGES")) {
            this.dataReady = imagesLoaded = !(Boolean)intent.getSerializableExtra("EXTRA_WAIT_FOR_IMAGES");
        }

        isGpsEnabled = intent.hasExtra("EXTRA_REQUEST_ADDITIONAL_DATA_FOR_UPLOADS");

        // Add-more-photos is on unless ADD_MORE_PHOTOS_DISABLED is present and true.
        this.addMorePhotosEnabled = !intent.hasExtra("ADD_MORE_PHOTOS_DISABLED") || !intent.getBooleanExtra("ADD_MORE_PHOTOS_DISABLED", false);
        this.addMorePhotosMode = intent.hasExtra("USE_BROADCAST_PICKER") && intent.getBooleanExtra("USE_BROADCAST_PICKER", false);

        this.hasPreRenderedOrder = intent.hasExtra("EXTRA_PRERENDERED_ORDER");
        Log.d("fujifilm.spa.sdk", String.format("onCreate: Should show add more photos: %s", addMorePhotosEnabled ? "True" : "False"));

        if (intent.hasExtra("URIS")) {
            this.images = Collections.synchronizedList((ArrayList<FFImage>) intent.getSerializableExtra("URIS"));
        }

        // Keeps each valid image once by unique ID, giving it the next index from
        // imageIndexCounter and tagging it GLOBAL; the kept images also go to selectedImages so
        // they upload first. Example: valid IDs a, b, a become a=0 and b=1, and the second a is
        // dropped.
        synchronized(this.images) {
            for (FFImage image : this.images) {
                if (!image.getIsValid()) {
                    continue;
                }

                // Skip duplicates
                if (!imageIdentifiersFound.contains(image.getUniqueIdentifier())) {
                    imageIdentifiersFound.add(image.getUniqueIdentifier());
                    image.index = imageIndexCounter++;
                    newImages.add(image);
                    selectedImages.add(image);
                    image.addUserImageSet("GLOBAL");
                }
            }
        }

        // Clearing and refilling keeps the same synchronized list object rather than replacing it.
        this.images.clear();
        this.images.addAll(newImages);

        imageCount  = this.images.size();

        Log.d("fujifilm.spa.sdk", new StringBuilder()
                .append("No of Total images: ")
                .append(imageCount)
                .toString());

        // Check if we have at least one valid uri to upload
        if (!addMorePhotosEnabled && this.images.isEmpty() && !this.addMorePhotosMode) {
            finishWithStatus(FFSDKStatusCode.NO_VALID_IMAGES, "");
            return;
        }

        apiKey = intent.getStringExtra("APIKEY");

        environment = (FujifilmSPA.SdkEnvironment)intent.getSerializableExtra("ENVIRONMENT");
        userId = intent.getStringExtra("USER_ID");

        if (userId == null) {
            userId = "";
        }

        this.retainUserInfo = intent.getBooleanExtra("SHOULD_RETAIN_USER_INFO", true);
        intentPromoCode = intent.getStringExtra("PROMO_CODE");

        initialPage = intent.getStringExtra("EXTRA_INITIAL_PAGE");

        finishOnBack = intent.getBooleanExtra("EXTRA_SUPPRESS_EXIT_DIALOG_ON_BACK", false);

        // If the log URL is malformed the stack trace is printed and apiClient stays null.
        try {
            this.apiClient = new ApiConnector(apiKey, environment, getString(com.tracfone.simple.cloud.R.string.printShopLogUrl));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        retryingUploader = new RetryingUploader(apiClient, uploaderConfig);

        if (intent.hasExtra("ENTRY_POINT")) {
            entryPoint = intent.getStringExtra("ENTRY_POINT");
        }

        if (intent.hasExtra("EXTRA_URLS_ROTATED")) {
            urlsRotated = intent.getBooleanExtra("EXTRA_URLS_ROTATED", false);
        }

        if (intent.hasExtra("EXTRA_BASE64S_ROTATED")) {
            base64sRotated = intent.getBooleanExtra("EXTRA_BASE64S_ROTATED", false);
        }

        // The link is trimmed and limited to 256 characters: a longer link is replaced by an empty
        // string, not cut. A null extra stays null, and onPageFinished then sends an empty
        // launchLink because encoding null throws inside its try.
        if (intent.hasExtra("EXTRA_LAUNCH_LINK")) {
            launchLink = intent.getStringExtra("EXTRA_LAUNCH_LINK");

            if (launchLink != null) {
                launchLink = launchLink.trim();

                if (launchLink == null || launchLink.length() > 256) {
                    launchLink = "";
                }
            }

        } else {
            launchLink = "";
        }

        // Check for the userid format
        if (userId != null && (userId.matches("^.*[^a-zA-Z0-9_].*$") || userId.contains(" ") || userId.length() > 50)) {
            finishWithStatus(FFSDKStatusCode.USERID_INVALID_FORMAT, "");
            return;
        }

        // Check for the promocode format
        if(intentPromoCode != null && intentPromoCode.replaceAll(" ","").matches("^.*[^a-zA-Z0-9].*$")) {
            finishWithStatus(FFSDKStatusCode.PROMOCODE_INVALID_FORMAT, "");
            return;
        }
        if (intent.hasExtra("EXTRA_USER_GROUP")) {
            userGroup = intent.getStringExtra("EXTRA_USER_GROUP");
        }

        // Without retainUserInfo the stored shipping and billing entries are removed before the
        // page could read them.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        if (!this.retainUserInfo) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.remove("FujifilmSPAShippingInfo");
            editor.remove("FujifilmSPABillingInfo");
            editor.apply();
        }

        boolean shouldFetchLastOrderedAlbum = this.retainUserInfo;

        extraData = new JsonObject();

        // Get preferred store information
        KeystoreCipher cipher = new KeystoreCipher(this.getApplicationContext());

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String encPreferredStoreInfo = pref.getString("FujifilmSPAPreferredStore", "");
        String preferredInfo =  cipher.decrypt(encPreferredStoreInfo);

        JsonObject allInfo = new JsonObject();
        boolean hasOldStoreInfo = false;

        if(TextUtils.isEmpty(preferredInfo)) {
            // Migrate per-user store entries into the single preferred store entry
            Map<String, ?> storedInfo = pref.getAll();
                Set<String> keySet = storedInfo.keySet();
                Object[] keys = keySet.toArray();
                int size = keySet.size();

                List<String> prefKeys = new ArrayList<>();
                String key;

                // Example: an older entry whose key is u1 followed by the preferred-store key and
                // holds {"id":7} becomes member u1 of allInfo, and the old key is removed; the
                // bare preferred-store key itself is skipped.
                for (int i = 0; i < size; i++) {
                    key = (String) keys[i];
                    if (!key.equals("FujifilmSPAPreferredStore") && key.endsWith("FujifilmSPAPreferredStore")) {
                        hasOldStoreInfo = true;
                        prefKeys.add(key);
                        String value = (String)storedInfo.get(key);
                        if (value != null && !value.trim().equals("")) {
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(value).getAsJsonObject();
                            allInfo.add(key.replace("FujifilmSPAPreferredStore", ""), jsonObject);
                        }
                    }
                }

                SharedPreferences.Editor edit = pref.edit();
                if(hasOldStoreInfo) {
                    for(int i=0; i< prefKeys.size(); i++) {
                        edit.remove(prefKeys.get(i));
                    }
                    // Formatting with %s gives allInfo's JSON text, which is then encrypted and
                    // stored under the single preferred-store key; with no older entries an
                    // encrypted {} is stored.
                    encPreferredStoreInfo = String.format(Locale.US, "%s", allInfo);
                } else {
                    encPreferredStoreInfo = "{}";
                }

                edit.putString("FujifilmSPAPreferredStore", cipher.encrypt(encPreferredStoreInfo));
                edit.apply();

        } else {
            JsonObject jsonObject = new JsonParser().parse(preferredInfo).getAsJsonObject();
            allInfo = jsonObject;
        }

            extraData.add("FujifilmSPAPreferredStore", allInfo);

        // Shipping and billing data are sent only with retainUserInfo; text that is not a JSON
        // object is dropped by the empty catch blocks.
        if (shouldFetchLastOrderedAlbum) {
            // Get shipping information
            String shippingInfo = cipher.decrypt(preferences.getString("FujifilmSPAShippingInfo", ""));

            if (shippingInfo != null) {
                // Send shipping info
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(shippingInfo).getAsJsonObject();
                    extraData.add("FujifilmSPAShippingInfo", jsonObject);
                } catch (Exception e) {
                }
            }

            // Get billing information
            String billingInfo = cipher.decrypt(preferences.getString("FujifilmSPABillingInfo", ""));

            if (billingInfo != null) {
                // Send billing info
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(billingInfo).getAsJsonObject();
                    extraData.add("FujifilmSPABillingInfo", jsonObject);
                } catch (Exception e) {
                }
            }
        }

        // The pre-rendered order is turned into a JSON tree by Gson's default reflection; a
        // failure leaves it out of extraData.
        if (hasPreRenderedOrder) {
            Serializable preRenderedOrder = intent.getSerializableExtra("EXTRA_PRERENDERED_ORDER");

            try {
                Gson gson = new GsonBuilder().create();
                extraData.add("FujifilmOrder", gson.toJsonTree(preRenderedOrder));
            } catch (Exception e) {
            }
        }

        // The welcome popup is offered until that preference holds a non-empty value; this class
        // only reads it.
        showWelcomePopup = preferences.getString("FujifilmSPASeenWelcomePopup", "").isEmpty();
        isTablet = intent.getBooleanExtra("EXTRA_SEND_BROADCAST_FOR_THUMBNAIL", false);
        isReloading = intent.getBooleanExtra("EXTRA_SEND_BROADCAST_FOR_PREVIEW", false);

        // Either broadcast extra registers imageResponseReceiver; onDestroy unregisters it on the
        // same condition.
        if (isTablet || isReloading) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_GET_IMAGE_RESPONSE");

            LocalBroadcastManager.getInstance(this).registerReceiver(imageResponseReceiver, intentFilter);
        }

        // Register the data response receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DATA_RESPONSE");
        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).registerReceiver(dataResponseReceiver, intentFilter);

        // updateCartItemCount stores counts under cart ID plus cartCount; here the user ID is used
        // as that key, and an empty user ID means no cart items.
        hasCartItems = !userId.isEmpty() && preferences.getInt(userId + "cartCount", 0) > 0;

        // The generator starts suspended; resumeThumbnails and toggleImageTray resume it.
        int phase = isTablet ? 3 : 1;
        thumbnailGenerator = new ThumbnailGenerator(phase, isTablet, this);
        thumbnailGenerator.suspend();

        webView = (WebView) FujifilmSPASDKActivity.this.findViewById(com.tracfone.simple.cloud.R.id.webView);
        // Clearing the cache and LOAD_NO_CACHE make each launch load the page fresh.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Remote WebView debugging is enabled only for debuggable builds of the app.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("fujifilm.spa.webview", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());

                return true;
            }
        });

        webView.setWebViewClient(new FontWebViewClient());
        // Lets the HTTPS page load resources over plain HTTP as well.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Only methods marked @JavascriptInterface are visible to the page through this object.
        webView.addJavascriptInterface(jsBridge, "Android");

        // Stage and preview use fixed hosts, production reads both URLs from string resources, and
        // any other environment, null included, falls to the preview URLs.
        String url = "";
        if (environment == FujifilmSPA.SdkEnvironment.Stage) {
            url = "https://stage.webservices.fujifilmesys.com/spa/SDK";
            filesUrl = "https://stage.webservices.fujifilmesys.com/spa/v3/Files";

        } else if (environment == FujifilmSPA.SdkEnvironment.Production) {
            url = getString(com.tracfone.simple.cloud.R.string.printShopPageUrl);
            filesUrl = getString(com.tracfone.simple.cloud.R.string.printShopFilesUrl);

        } else {
            url = "https://preview.webservices.fujifilmesys.com/spa/sdk/v4";
            filesUrl = "https://preview.webservices.fujifilmesys.com/spa/v3/Files";
        }


        // On stage a non-blank DEV_ID extra replaces the page URL; filesUrl keeps the stage value.
        if (this.environment == FujifilmSPA.SdkEnvironment.Stage) {
            // A developer-supplied URL overrides the stage page
            String devId = intent.getStringExtra("DEV_ID");

            if (devId != null && !TextUtils.isEmpty(devId.trim())) {
                url = devId.trim();
            } else {
                url = "https://stage.webservices.fujifilmesys.com/spa/SDK";
            }
        }

        connectivityReceiver = new DataResponseReceiver();

        // Create global configuration and initialize ImageLoader with this configuration
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(appContext, "cloud-thumbnail-cache");
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(com.tracfone.simple.cloud.R.drawable.placeholder)
                .showImageOnFail(com.tracfone.simple.cloud.R.drawable.img_broken_media)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300));

        com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions  = optionsBuilder.build();

        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this);
        builder.threadPriority(5).defaultDisplayImageOptions(imageOptions)
                .threadPoolSize(3)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCacheExtraOptions(360, 360);

        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = builder.build();

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);

        // These options are the ones loadHiResImage uses: exact scaling to the requested size and
        // no EXIF rotation.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder displayTypeBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(false);

        displayImageOptions = displayTypeBuilder.build();
        pageLoadTimer = new Timer();
        // 20000 ms, that is 20 s, for the page to finish loading before ServerTimeoutTask reports
        // the server unavailable.
        pageLoadTimer.schedule(new ServerTimeoutTask(), 20000);

        webView.loadUrl(url);

        // Disable interaction with webview if alert is showing
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return alertShowing;
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;


        // Each axis takes the larger of the screen size and 1500 px; for example a 1080×2340
        // screen gives 1500×2340.
        maxImageWidth = width;

        if (width  < 1500) {
            maxImageWidth = 1500;
        }

        int height = displayMetrics.heightPixels;
        maxImageHeight = height;

        if (height  < 1500) {
            maxImageHeight = 1500;
        }

        this.dragListener = new DragHandler(this);
        if (webView != null) {
            webView.setOnDragListener(dragListener);
        }

        // Initialize the image picker tray; low density screens fit six items, others five
        int trayItemSize = displayMetrics.widthPixels / (appContext.getResources().getDisplayMetrics().densityDpi <= 160 ? 6 : 5);


        // Orientation 0 is horizontal, and the layout is not reversed.
        LinearLayoutManager imageListLayoutManager = new LinearLayoutManager(FujifilmSPASDKActivity.this, 0, false);
        layoutManager = imageListLayoutManager;

        imageList = (RecyclerView) findViewById(com.tracfone.simple.cloud.R.id.imageTray);
        imageList.setHasFixedSize(true);

        imageList.setLayoutManager(imageListLayoutManager);

        ViewGroup.LayoutParams params = imageList.getLayoutParams();
        params.height = trayItemSize;

        imageList.setLayoutParams(params);

        // The adapter is built but not attached here; toggleImageTray attaches it when the page
        // shows the tray.
        imageAdapter = new ImageTrayAdapter(sortImagesByOrder(images), trayItemSize, addMorePhotosEnabled, this, isTablet, brandingInfo);

        // Hide image list
        imageList.setVisibility(View.GONE);

        pendingUploads = new ArrayList<>();
    }

    /**
     * Sends the cart to the page as one JSON array of {imageIndex, resourceLocation}, where each
     * ID in cartImageIds is a position in images. Example: cartImageIds [0, 2] sends the index and
     * uploaded URL of images.get(0) and images.get(2). cartPending is cleared first so
     * onImageUploaded does not send the cart again.
     */
    private void sendCartImages() {
        cartPending = false;

        JSONArray items = new JSONArray();
        for (String imageIndex : cartImageIds) {
            FFImage image = images.get(Integer.parseInt(imageIndex));
                try {
                    JSONObject item = new JSONObject();
                    item.put("imageIndex", image.index);
                    item.put("resourceLocation", image.getmSPAUrl());

                    items.put(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("fujifilm.spa.sdk", "unable to format JSON for cart images");
                    handleStatusError(FFSDKStatusCode.FATAL_ERROR);
                }
            }

        evaluateScript(String.format(Locale.US, "fromAppGetImagesInCart('%s')", items.toString()));
    }

    /**
     * Tells the page the fix failed, then picks a dialog by the reason's ordinal: 0 the
     * location-disabled dialog, 2 the fix error, 4 the app settings dialog, 1 nothing, and 3 or
     * any other the GPS settings dialog. Nothing is sent while the activity is not visible.
     */
    private void showLocationFixFailure(final LocationFixFailReason reason) {
        if (activityVisible == false) {
            return;
        }

        // Inform user about the failure
        evaluateScript("fromAppGetGPSCoordinatesFailed()");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (reason.ordinal()) {
                    case 0:
                        confirmDialog.show();
                        break;
                    case 1:
                        break;
                    case 2:
                        locationFixErrorDialog.show();
                        break;
                    case 3:
                        gpsSettingsDialog.show();
                        break;
                    case 4:
                        cancelDialog.show();
                        break;
                    default:
                        gpsSettingsDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Merges a picker result into images for the set named by countryCode: images already in the
     * set stay, images elsewhere in the list join it, unknown ones are appended with new indexes,
     * and members that were not picked leave the set. Then it sends the page the new images, the
     * whole list and the picked IDs, and queues thumbnails for the appended images.
     */
    private void syncImagesFromPicker(ArrayList<FFImage> images) {
        Log.d("example.spa.sdk", String.format("Got %d images from the image picker", new Object[]{Integer.valueOf(images.size())}));
        // orderBy for joining and appended images continues from the list size, so they sort after
        // existing images; with 5 images the first two newcomers get 5 and 6.
        int maxUserImageCount = this.images.size();
        HashMap<String, FFImage> oldImages = new HashMap<>();
        HashMap<String, FFImage> addedImages = new HashMap<>();
        synchronized (this.images) {
            // For PHOTOBOOK only members that were also picked count as kept, so unpicked members
            // go to the other map and keep the set; for other sets every member starts as kept,
            // and those not picked lose the set further down.
            if (this.countryCode.equals("PHOTOBOOK")) {
                for (FFImage image : this.images) {
                    if (images.contains(image) && image.getUserImageSet().contains(this.countryCode)) {
                        oldImages.put(image.getUniqueIdentifier(), image);
                    } else {
                        addedImages.put(image.getUniqueIdentifier(), image);
                    }
                }
            } else {
                for (FFImage image : this.images) {
                    if (image.getUserImageSet().contains(this.countryCode)) {
                        oldImages.put(image.getUniqueIdentifier(), image);
                    } else {
                        addedImages.put(image.getUniqueIdentifier(), image);
                    }
                }
            }
        }
        this.dataReady = false;
        ArrayList<FFImage> dedupedList = new ArrayList<>();
        Iterator<FFImage> it = images.iterator();
        while (it.hasNext()) {
            FFImage pickedImage = it.next();
            // contains relies on FFImage.equals, so duplicates are removed by FFImage's own
            // equality, keeping the first occurrence and the pick order.
            if (!dedupedList.contains(pickedImage)) {
                dedupedList.add(pickedImage);
            }
        }
        ArrayList<FFImage> newlyAddedImages = new ArrayList<>();
        Iterator<FFImage> dedupedIterator = dedupedList.iterator();
        while (dedupedIterator.hasNext()) {
            FFImage selectedImage = dedupedIterator.next();
            // Kept images only take the new source, if one was given, and leave oldImages, so
            // whatever remains there afterwards was not picked.
            if (oldImages.containsKey(selectedImage.getUniqueIdentifier())) {
                if (!(selectedImage.getImageSource() == null || selectedImage.getImageSource().isEmpty())) {
                    oldImages.get(selectedImage.getUniqueIdentifier()).setImageSource(selectedImage.getImageSource());
                }
                oldImages.remove(selectedImage.getUniqueIdentifier());
            } else if (addedImages.containsKey(selectedImage.getUniqueIdentifier())) {
                FFImage ffImage = addedImages.get(selectedImage.getUniqueIdentifier());
                ffImage.addUserImageSet(this.countryCode);
                ffImage.orderBy = maxUserImageCount++;
                if (!(selectedImage.getImageSource() == null || selectedImage.getImageSource().isEmpty())) {
                    ffImage.setImageSource(selectedImage.getImageSource());
                }
            } else {
                selectedImage.orderBy = maxUserImageCount++;
                selectedImage.index = this.imageIndexCounter;
                this.imageIndexCounter++;
                selectedImage.addUserImageSet(this.countryCode);
                this.images.add(selectedImage);
                newlyAddedImages.add(selectedImage);
                if (this.dataReady) {
                    this.newImages.add(selectedImage);
                }
            }
        }
        // Every picked ID, duplicates included, goes to the page as a JSON array string.
        ArrayList<String> imageIds = new ArrayList<>();
        Iterator<FFImage> pickedIterator = images.iterator();
        while (pickedIterator.hasNext()) {
            imageIds.add(pickedIterator.next().getUniqueIdentifier());
        }
        String uniqueIds = new Gson().toJson((Object) imageIds);
        // Each image still in oldImages was in the set but not picked this time, so it loses the
        // set.
        Iterator<FFImage> deselectedIterator = oldImages.values().iterator();
        while (deselectedIterator.hasNext()) {
            FFImage deselectedImage = deselectedIterator.next();
            Iterator<FFImage> imageIterator = this.images.iterator();
            while (imageIterator.hasNext()) {
                FFImage image = imageIterator.next();
                if (image.getUniqueIdentifier().equals(deselectedImage.getUniqueIdentifier())) {
                    image.removeUserImageSet(this.countryCode);
                }
            }
        }
        evaluateScript(String.format(Locale.US, "fromAppGetUserImages('%s')", new Object[]{toJsonImages(newlyAddedImages)}));
        // The tray shows only GLOBAL images in orderBy order; sortImagesByOrder also renumbers
        // orderBy from 0.
        List<FFImage> sortedImages = sortImagesByOrder(this.images);
        List<FFImage> userImages = filterGlobalImages(sortedImages);
        this.imageCount = this.images.size();
        this.imageAdapter.setImages(userImages);
        String json = toJsonImages(this.images);
        evaluateScript(String.format(Locale.US, "fromAppUpdateUserImages('%s')", new Object[]{json}));
        evaluateScript(String.format(Locale.US, "fromAppImagesSelectedFromImagePicker('%s')", new Object[]{uniqueIds}));
        if (newlyAddedImages.size() > 0) {
            for (FFImage newlyAddedImage : newlyAddedImages) {
                this.thumbnailGenerator.enqueue(this, newlyAddedImage, false);
            }
        }
        if (this.dataReady) {
            moveQueuedToActive();
        }
    }

    /**
     * Moves cart images not yet uploaded into the priority map. With nothing queued anywhere and
     * an empty cart list it sends the cart at once; otherwise it opens the dataReady gate and
     * starts uploads, so any cart ID takes the upload path even when every cart image is already
     * uploaded.
     */
    static void prioritizeImages(FujifilmSPASDKActivity fujifilmSPASDKActivity) {
        for (String id : fujifilmSPASDKActivity.cartImageIds) {
            FFImage image = fujifilmSPASDKActivity.images.get(Integer.parseInt(id));
            // Finished images and images already in the map are skipped, so repeated checkouts do
            // not queue duplicates.
            if (image != null && image.imageUploadStatus != FFImageUploadStatus.FINISHED && !fujifilmSPASDKActivity.imagesByIdentifier.containsKey(image.getUniqueIdentifier())) {
                fujifilmSPASDKActivity.imagesByIdentifier.put(image.getUniqueIdentifier(), image);
            }
        }
        Log.d("example.spa.sdk", String.format("Prioritized Images size %d ", new Object[]{Integer.valueOf(fujifilmSPASDKActivity.imagesByIdentifier.size())}));
        if (fujifilmSPASDKActivity.imagesByIdentifier.isEmpty() && fujifilmSPASDKActivity.cartImageIds.isEmpty() && fujifilmSPASDKActivity.selectedImages.isEmpty() && fujifilmSPASDKActivity.newImages.isEmpty()) {
            Log.d("example.spa.sdk", "No images to prioritize");
            fujifilmSPASDKActivity.sendCartImages();
            return;
        }
        fujifilmSPASDKActivity.dataReady = true;
        fujifilmSPASDKActivity.startUpload();
    }

    /**
     * Handles the outcome of adding images to the cart, either directly from imagesAddedToCart or
     * from the host's COMPLETED_IMAGES reply. null means failure: the page is told, an alert shows
     * and an error log entry is queued. Otherwise matching images join the priority map and a new
     * batch starts when the phase allows.
     */
    private void onAddToCartResult(ArrayList<FFImage> cartImages, String imageIds, List<FFImage> userImages) {
        if (cartImages == null) {
            this.backButtonDisabled = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FujifilmSPASDKActivity.updateDialogState(FujifilmSPASDKActivity.this, false, "", false, false);
                    FujifilmSPASDKActivity.notifyAddToCartFailure(FujifilmSPASDKActivity.this);
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(FujifilmSPASDKActivity.this);
                    builder.positiveText(android.R.string.ok);
                    builder.cancelable(false);
                    builder.content(com.tracfone.simple.cloud.R.string.cannot_add_images_to_cart);
                    builder.build().show();
                }
            });
            // The log message carries the user ID and device model, plus the IDs of the images
            // involved when they are known.
            String errorMessage = String.format("Failed to retrieve share from Verizon. User ID: %s. Device: %s.", new Object[]{this.userId, Build.MODEL});
            if (userImages != null) {
                try {
                    ArrayList<String> imageIdStrings = new ArrayList<>();
                    for (FFImage image : userImages) {
                        imageIdStrings.add(image.getUniqueIdentifier());
                    }
                    errorMessage = errorMessage + String.format(" Content tokens: %s", new Object[]{TextUtils.join(", ", imageIdStrings)});
                } catch (Exception e) {
                }
            }
            this.retryingUploader.enqueue(new LogEntry("Error", "", errorMessage, 0, "FujifilmSPASDKActivity"));
            return;
        }
        HashMap<String, FFImage> cartImageMap = new HashMap<>();
        for (FFImage image : cartImages) {
            cartImageMap.put(image.getUniqueIdentifier(), image);
        }
        for (FFImage image : this.images) {
            if (cartImageMap.containsKey(image.getUniqueIdentifier())) {
                FFImage cartImage = cartImageMap.get(image.getUniqueIdentifier());
                // An image that already has a URL keeps it; only images without one take the cart
                // copy's URL and authorization header.
                if (image.url == null) {
                    image.url = cartImage.url;
                    image.setAuthorizationHeader(cartImage.getAuthorizationHeader());
                }
                this.imagesByIdentifier.put(image.getUniqueIdentifier(), image);
            }
        }
        // imageIds is the INTERNAL_ADDING_FROM value, escaped for the single-quoted literal and
        // echoed back so the page knows which request finished.
        evaluateScript(String.format(Locale.US, "fromAppImagesAddedToCart('%s')", new Object[]{escapeJsString(imageIds)}));
        synchronized (this.lockForTasks) {
            this.dataReady = true;
        }
        // A batch starts if startUpload earlier found the gate closed (isSaveEnabled) or if no
        // batch is running.
        if (this.isSaveEnabled || this.uploadPhase == FFUploadPhase.COMPLETE || this.uploadPhase == FFUploadPhase.NOT_STARTED) {
            moveQueuedToActive();
        }
    }

    /**
     * Three routes by path: null sends the request back with no image data; a path not starting
     * with http is a local file, decoded by the image loader at a reduced size and answered by
     * HiResImageLoadListener; an http path is sent as it is, in a slot chosen by whether the image
     * has an authorization header.
     */
    static void loadHiResImage(FujifilmSPASDKActivity fujifilmSPASDKActivity, FFImage image, String localPath, String url, boolean includeHiRes, int imageSize, String base64Image) {
        String pathWithAuthorization;
        String pathWithoutAuthorization;
        if (localPath == null) {
            fujifilmSPASDKActivity.evaluateScript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')", new Object[]{escapeJsString(url), "", "", Long.valueOf(image.imageWidth), Long.valueOf(image.imageHeight), String.valueOf(includeHiRes), Integer.valueOf(imageSize), escapeJsString(base64Image)}));
        } else if (!localPath.startsWith("http")) {
            long imageHeight = image.getImageHeight();
            long imageWidth = image.getImageWidth();
            Log.d("example.spa.sdk", String.format("Image dimensions Before: w x h: %d x %d", new Object[]{Long.valueOf(imageWidth), Long.valueOf(imageHeight)}));
            // Halve the size until it fits within the maximum dimensions
            do {
                imageHeight /= 2L;
                imageWidth /= 2L;
            } while (imageHeight > fujifilmSPASDKActivity.maxImageHeight || imageWidth > fujifilmSPASDKActivity.maxImageWidth);
            Log.d("example.spa.sdk", String.format("Image dimensions After: w x h: %d x %d", new Object[]{Long.valueOf(imageWidth), Long.valueOf(imageHeight)}));
            ImageSize size = new ImageSize((int) imageWidth, (int) imageHeight);
            // Both the disk and memory caches of the shared loader are cleared before every hi-res
            // load, the tray's cached thumbnails included.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().loadImage(CommonHelpers.concatStrings("file://", localPath), size, fujifilmSPASDKActivity.displayImageOptions, new HiResImageLoadListener(fujifilmSPASDKActivity, url, image, includeHiRes, imageSize, base64Image));
        } else {
            // With a header the path goes in the second slot and the third is empty; without one
            // the order is reversed.
            if (image.getAuthorizationHeader() != null) {
                pathWithoutAuthorization = "";
                pathWithAuthorization = localPath;
            } else {
                pathWithAuthorization = "";
                pathWithoutAuthorization = localPath;
            }
            fujifilmSPASDKActivity.evaluateScript(String.format(Locale.US, "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')", new Object[]{escapeJsString(url), escapeJsString(pathWithAuthorization), escapeJsString(pathWithoutAuthorization), Long.valueOf(image.imageWidth), Long.valueOf(image.imageHeight), String.valueOf(includeHiRes), Integer.valueOf(imageSize), escapeJsString(base64Image)}));
        }
    }

    static String escapeJsString(String value) {
        String quoted = new Gson().toJson(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Tears the page down (stops loading, removes the bridge and both clients, and blanks a page
     * that never finished loading) and shows the fatal dialog once. errorMessage is a string
     * resource ID, or -1 to keep the dialog's current text.
     */
    private void closeWebAndShowDialog(final int errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FujifilmSPASDKActivity.this.webView != null) {
                    FujifilmSPASDKActivity.this.webView.stopLoading();
                    FujifilmSPASDKActivity.this.webView.removeJavascriptInterface("Android");
                    FujifilmSPASDKActivity.this.webView.setWebChromeClient(null);
                    FujifilmSPASDKActivity.this.webView.setWebViewClient(null);
                    // Only a page that never finished loading is replaced by a blank page, and
                    // only while showBlankPage is set.
                    if (!FujifilmSPASDKActivity.this.isUploadEnabled && FujifilmSPASDKActivity.this.showBlankPage) {
                        FujifilmSPASDKActivity.this.webView.loadUrl("about:blank");
                    }
                }
            }
        });
        // dialogLocked is set before the show is posted, so a second call while the first is
        // pending does not show the dialog twice; the dismiss listener clears it.
        if (this.dialog != null && !this.dialog.isShowing() && !this.dialogLocked) {
            this.dialogLocked = true;
            if (errorMessage != -1) {
                this.dialog.setContent(errorMessage);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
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
        // Ordinal 2 shows the no-internet message with the exit button text, ordinal 3 exits at
        // once with INVALID_API_KEY, ordinal 11 shows the server failure message, and any other
        // ordinal keeps the dialog's current text.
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

    /**
     * Sends the whole image list once; checkoutInProgress is the once-only flag, and
     * showCancelDialog also sets it, after which no list is sent from here.
     */
    private void requestUserImagesOnce() {
        if (!this.checkoutInProgress) {
            this.checkoutInProgress = true;
            evaluateScript(String.format(Locale.US, "fromAppGetUserImages('%s')", new Object[]{toJsonImages(this.images)}));
        }
    }

    /**
     * Each present field is space-to-%20 converted and then URL-encoded before it goes into the
     * JSON, and the whole JSON text is escaped again for a single-quoted literal, together with
     * the address picker target. An encoding failure stops adding fields, but those already added
     * are still sent.
     */
    private void sendContactInfo(ContactInfo contactInfo) {
        new Gson();
        if (contactInfo != null) {
            JsonObject contactInfoJson = new JsonObject();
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
            evaluateScript(String.format(Locale.US, "fromAppGetContactInfo('%s', '%s')", new Object[]{escapeJsString(contactInfoJson.toString()), escapeJsString(this.addressPickerTarget)}));
        }
    }

    /**
     * ImageSerializer decides each image's JSON form; the whole list becomes one JSON array.
     */
    private String toJsonImages(List<FFImage> images) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(FFImage.class, new ImageSerializer());
        return builder.create().toJson((Object) images);
    }

    /**
     * Starts the card scanner with expiry and CVV required and manual entry hidden; its result
     * returns to onActivityResult under request code 12398.
     */
    private void launchCardScanner() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.suppressManual", true);
        startActivityForResult(scanIntent, 12398);
    }

    /**
     * The two comma lists hold positions in images: imagesSelected marks images the picker must
     * not change, selectedImages those preselected. Entries that do not parse as integers are
     * skipped. userImageSetKey becomes the set name that syncImagesFromPicker works on.
     */
    private void openImagePicker(String imagesSelected, Integer limit, String userImageSetKey, String selectedImages) {
        this.countryCode = userImageSetKey;
        this.deviceId = selectedImages;
        HashMap<String, ImageSource> images = new HashMap<>();
        ArrayList<String> uniqueIdentifiers = new ArrayList<>();
        ArrayList<String> notAllowToChangeImages = new ArrayList<>();
        if (!(imagesSelected == null || imagesSelected.equals(""))) {
            for (String selection : imagesSelected.split(",")) {
                try {
                    Integer position = Integer.parseInt(selection);
                    notAllowToChangeImages.add(this.images.get(position.intValue()).getUniqueIdentifier());
                } catch (NumberFormatException e) {
                }
            }
        }
        if (!(this.deviceId == null || this.deviceId.equals(""))) {
            for (String selection : this.deviceId.split(",")) {
                try {
                    Integer position = Integer.parseInt(selection);
                    uniqueIdentifiers.add(this.images.get(position.intValue()).getUniqueIdentifier());
                } catch (NumberFormatException e2) {
                }
            }
        }
        // Broadcast mode hands the request to the host app; otherwise the built-in album activity
        // starts and its result comes back through imagePickerReceiver.
        if (this.addMorePhotosMode) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // 4 columns on screens wider than 500 dp, else 3; for example 1080 px at density 2.625
            // is about 411 dp, giving 3.
            int padding = ((float) displayMetrics.widthPixels) / displayMetrics.density > 500.0f ? 4 : 3;
            Intent intent = new Intent("FUJIFILM_SPA_ACTION_ADD_MORE_PHOTOS");
            intent.putExtra("EXTRA_ADD_MORE_PHOTOS_USED_IMAGES", notAllowToChangeImages);
            intent.putExtra("EXTRA_IMAGE_PICKER_LIMIT", limit);
            intent.putExtra("EXTRA_IMAGE_PICKER_MODES", userImageSetKey);
            intent.putExtra("EXTRA_IMAGE_PICKER_INDICES", uniqueIdentifiers);
            intent.putExtra("EXTRA_IMAGE_PICKER_SPAN", padding);
            LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(intent);
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ALBUMS_ACTION_PHOTOS_SELECTED");
            // The receiver is registered before the picker starts, so its result cannot arrive
            // unheard; it unregisters itself on the first result.
            LocalBroadcastManager.getInstance(this).registerReceiver(this.imagePickerReceiver, filter);
            if (!(this.deviceId == null || this.deviceId.equals(""))) {
                for (String selection : this.deviceId.split(",")) {
                    try {
                        Integer position = Integer.parseInt(selection);
                        // Preselected images are passed to the picker as LOCAL sources.
                        images.put(this.images.get(position.intValue()).getUniqueIdentifier(), ImageSource.LOCAL);
                    } catch (NumberFormatException e3) {
                    }
                }
            }
            Intent intentToLaunch = new Intent(this, FFAlbumsViewActivity.class);
            intentToLaunch.putExtra("fromTaggedImageActivity", false);
            intentToLaunch.putExtra("fromSdkAddPhotos", true);
            intentToLaunch.putExtra("ImagesToUpload", images);
            intentToLaunch.putExtra("ImagesToDisallowChangeOfState", notAllowToChangeImages);
            // A limit of -1 means the page gave none and is sent as 100.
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

    /**
     * Returns a sorted copy, with a null orderBy first, and then renumbers orderBy from 0 on the
     * shared image objects, so the list passed in sees the new numbers too. Example: orderBy 7,
     * null, 3 sorts to null, 3, 7 and is renumbered 0, 1, 2.
     */
    private List<FFImage> sortImagesByOrder(List<FFImage> imagesToSort) {
        List<FFImage> sortedImagesByOrder = new ArrayList<>(imagesToSort);
        Collections.sort(sortedImagesByOrder, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Integer a = ((FFImage) o1).orderBy;
                Integer b = ((FFImage) o2).orderBy;
                if (a == null) {
                    return b == null ? 0 : -1;
                }
                if (b == null) {
                    return 1;
                }
                return a.intValue() - b.intValue();
            }
        });
        for (int i = 0; i < sortedImagesByOrder.size(); i++) {
            sortedImagesByOrder.get(i).orderBy = i;
        }
        return sortedImagesByOrder;
    }

    /**
     * Runs when the page initialises. If host images are still awaited it sets hasPendingUpload so
     * INITIAL_IMAGE_THUMBNAILS calls back here; otherwise it sends the image list once, queues a
     * thumbnail for every image and resumes the generator.
     */
    private void resumeThumbnails() {
        synchronized (this.initLock) {
            if (!this.imagesLoaded) {
                this.hasPendingUpload = true;
                return;
            }
        }
        requestUserImagesOnce();
        if (this.imageCount > 0 && this.images.size() > 0) {
            Log.d("example.spa.sdk", "Start Creating Thumbnails");
            for (FFImage image : this.images) {
                this.thumbnailGenerator.enqueue(this.appContext, image, false);
            }
        }
        // Resuming the thumbnail generator happens even when no images were queued.
        if (this.thumbnailGenerator != null) {
            this.thumbnailGenerator.resume();
        }
    }

    class ImageEntry {
        public String uniqueIdentifier;
        public int index;
        public String data;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("fujifilm.spa.sdk", "onCreate");
        // A restored instance is not rebuilt here; onRestoreInstanceState then ends the session.
        if (savedInstanceState != null) {
            // Prevent re-initializing the SDK
            return;
        }

        // Outside portrait the setup waits one second; a Handler created here posts to the main
        // thread.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Not in portrait: initialize after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initializeSdk();
                }
            }, 1000);
        } else {
            // Portrait - no need to wait
            initializeSdk();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /// JAVASCRIPT CALLS
    ///////////////////////////////////////////////////////////////////////////

    public void callJavascript (String script) {
        evaluateScript(script);
    }

    /**
     * Asks the web page for the images in the cart
     */
    public void requestCartImages () {
        evaluateScript("fromAppRequestImagesInCart()");
    }

    /**
     * Tells the web page which of the image sources are already rotated
     */
    static void sendRotationFlags (FujifilmSPASDKActivity activity) {
        // A false flag sends no call at all; only true flags reach the page.
        boolean urlsRotated = activity.urlsRotated;
        if (urlsRotated) {
            activity.evaluateScript(String.format(Locale.US, "fromAppGetURLsAlreadyRotated(%b)", urlsRotated));
        }
        boolean base64sRotated = activity.base64sRotated;
        if (base64sRotated) {
            activity.evaluateScript(String.format(Locale.US, "fromAppGetBase64sAlreadyRotated(%b)", base64sRotated));
        }
    }

    static void notifyAddToCartFailure (FujifilmSPASDKActivity activity) {
        activity.evaluateScript("fromAppAddToCartFailure()");
    }

    public static void getSelectedImageIndex (String identifier, ItemSelectionListener listener) {
        ImageIndex imageIndex = new ImageIndex();
        imageIndex.setIndex(0);
        listener.onItemSelected(imageIndex);
    }

    /**
     * Updates the loading dialog, the toolbar buttons and the toolbar title
     */
    static void updateDialogState (FujifilmSPASDKActivity activity,
                                   boolean showLoading,
                                   String title,
                                   boolean cancelOnBack,
                                   boolean orderComplete) {
        // While the dialog is locked or the exit-shop dialog is showing, nothing here is updated:
        // the back flags, toolbar buttons, loading dialog and title all stay as they are.
        // exitShopDialog must already exist before this is called.
        if (!activity.dialogLocked && !activity.exitShopDialog.isShowing()) {
            activity.cancelOnBack = cancelOnBack;
            activity.orderComplete = orderComplete;
            // A completed order swaps the left container for the done button; any other state
            // restores the default buttons.
            if (orderComplete) {
                ToolbarManager toolbar = activity.toolbarManager;
                toolbar.hideLeftContainer();
                toolbar.showDoneButton();
            } else {
                activity.toolbarManager.showDefaultButtons();
            }
            // The loading dialog is shown only when asked for and the activity is not finishing;
            // every other call dismisses it if it is showing.
            if (showLoading && !activity.isFinishing()) {
                Dialog dialog = activity.loadingDialog;
                if (dialog != null && !dialog.isShowing()) {
                    activity.loadingDialog.show();
                }
            } else {
                Dialog dialog = activity.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
            activity.toolbarManager.setTitle(title);
        }
    }

    /**
     * Shows or hides the native image tray below the web view
     *
     * @param show whether the tray is shown
     * @param trayHeight tray height in dp
     * @param bottomOffset distance of the tray from the bottom in dp
     */
    static void toggleImageTray (FujifilmSPASDKActivity activity, boolean show, int trayHeight, int bottomOffset) {
        if (show) {
            activity.imageList.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = activity.imageList.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) activity.imageList.getLayoutParams();
            float density = activity.getResources().getDisplayMetrics().density;
            // Example: a 2000 px web view at density 2 with trayHeight 80 and bottomOffset 100
            // gives a bottom margin of 2000 − 360 = 1640 px and, below, a height of 160 px.
            marginParams.setMargins(0, 0, 0,
                    (int) (activity.findViewById(com.tracfone.simple.cloud.R.id.webView).getHeight() - (bottomOffset + trayHeight) * density));
            int heightPx = (int) (trayHeight * density);
            // A new height detaches the old adapter and builds a new one with that item size from
            // the GLOBAL images in order.
            if (layoutParams.height != heightPx) {
                layoutParams.height = heightPx;
                activity.imageList.setAdapter(null);
                activity.imageList.setLayoutParams(layoutParams);
                activity.imageAdapter = new ImageTrayAdapter(activity.sortImagesByOrder(activity.filterGlobalImages(activity.images)),
                        heightPx,
                        activity.addMorePhotosEnabled,
                        activity,
                        activity.isTablet,
                        activity.brandingInfo);
            }
            RecyclerView.Adapter currentAdapter = activity.imageList.getAdapter();
            ImageTrayAdapter imageAdapter = activity.imageAdapter;
            if (currentAdapter != imageAdapter) {
                activity.imageList.setAdapter(imageAdapter);
            }
            // A new scroll listener is added on every show; hiding clears them all and empties the
            // memory cache.
            activity.imageList.addOnScrollListener(new ScrollLoadListener(ImageLoader.getInstance(), true, false));
        } else {
            activity.imageList.clearOnScrollListeners();
            activity.imageList.setAdapter(null);
            activity.imageList.setVisibility(View.GONE);
            ImageLoader.getInstance().clearMemoryCache();
        }
        // Thumbnail work runs only while the tray is shown.
        ThumbnailGenerator generator = activity.thumbnailGenerator;
        if (generator != null) {
            if (show) {
                generator.resume();
            } else {
                generator.suspend();
            }
        }
    }

    /**
     * Hit detection for a tap on the web page's image apertures
     *
     * @param x float: where the user tapped on the x axis
     * @param y float: where the user tapped on the y axis
     * @param imageIndex index of the tapped image, -1 if none
     */
    public void handleImageTap (final float x,
                                final float y,
                                final int imageIndex) {
        // Taps arrive in pixels and are divided by density to match the page's coordinates; for
        // example x 540 at density 3 is 180. With more than one boundary the first rectangle
        // containing the point wins and its position and ID go with the request; otherwise the
        // single stored rectangle is checked.
        final float density = getResources().getDisplayMetrics().density;
        final float webX = x / density;
        final float webY = y / density;
        if (apertureBoundaries != null && apertureBoundaries.length() > 1) {
            // Apertures
            for (int index = 0; index < apertureBoundaries.length(); index++) {
                try {
                    final JSONObject apertureObject = apertureBoundaries.getJSONObject(index);
                    // Scanning writes each boundary into the single-aperture fields, so after a
                    // tap they hold the last boundary read.
                    this.apertureBoundLeft = BigDecimal.valueOf(apertureObject.getDouble("x")).floatValue();
                    this.apertureBoundTop = BigDecimal.valueOf(apertureObject.getDouble("y")).floatValue();
                    this.apertureBoundRight = BigDecimal.valueOf(apertureObject.getDouble("w")).floatValue();
                    this.apertureBoundBottom = BigDecimal.valueOf(apertureObject.getDouble("h")).floatValue();
                    String apertureId = String.valueOf(apertureObject.getString("id"));
                    if (webX >= this.apertureBoundLeft &&
                            webX <= (this.apertureBoundLeft + this.apertureBoundRight) &&
                            webY >= this.apertureBoundTop &&
                            webY <= (this.apertureBoundTop + this.apertureBoundBottom)
                            ) {
                        if (imageIndex != -1) {
                            jsBridge.getHiResImageData(String.valueOf(imageIndex),
                                    false,
                                    index,
                                    apertureId
                            );
                        }
                        break;
                    }
                } catch (JSONException jex) {
                    Log.d("fujifilm.spa.sdk", CommonHelpers.newBuilder("JSON Exception: ").append(jex.getMessage()).toString());
                    jex.printStackTrace();
                }
            }
        } else if (this.apertureBoundLeft <= webX &&
                webX <= (this.apertureBoundLeft + this.apertureBoundRight) &&
                this.apertureBoundTop <= webY &&
                webY <= (this.apertureBoundTop + this.apertureBoundBottom)
                ) {
            // Single aperture
            if (imageIndex != -1) {
                jsBridge.getHiResImageData(String.valueOf(imageIndex),
                        false,
                        0, apertureLabel
                );
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /// UPLOADS
    ///////////////////////////////////////////////////////////////////////////

    public void onUploadFailed (final FFImage image) {
        // Counts attempts: the first failure retries once, after 5 s for status 408 or at once
        // otherwise, and a second failure ends the session. Example: uploadTryCount 0 becomes 1
        // and retries; 1 becomes 2 and shows the error. On stage the dialog text is chosen here;
        // elsewhere no network or 408 maps to NO_INTERNET and anything else to FATAL_ERROR.
        image.uploadTryCount++;
        image.imageUploadStatus = FFImageUploadStatus.FAILED;
        if (image.uploadTryCount <= 1) {
            if (image.imageUploadStatusCode == 408) {
                // Try this once more after 5 seconds
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run () {
                        ImageUploadTask uploadTask = new ImageUploadTask(apiKey, filesUrl, image, FujifilmSPASDKActivity.this, appContext, retryingUploader);
                        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        pendingUploads.add(uploadTask);
                    }
                }, 5000);
            } else {
                // Try one more time
                ImageUploadTask uploadTask = new ImageUploadTask(apiKey, filesUrl, image, FujifilmSPASDKActivity.this, appContext, retryingUploader);
                uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                pendingUploads.add(uploadTask);
            }
        } else {
            Log.e("fujifilm.spa.sdk", String.format("Upload failed %d times for image: %s\nshow FATAL_ERROR dialog", image.uploadTryCount, image.getUniqueIdentifier()));
            FFSDKStatusCode statusError = FFSDKStatusCode.FATAL_ERROR;
            if (environment == FujifilmSPA.SdkEnvironment.Stage) {
                if (!SdkUtils.isNetworkAvailable(this) || image.imageUploadStatusCode == 408) {
                    closeWebAndShowDialog(com.tracfone.simple.cloud.R.string.no_internet_upload_failure_stage);
                } else {
                    closeWebAndShowDialog(com.tracfone.simple.cloud.R.string.upload_failed_stage);
                }
            } else {
                if (!SdkUtils.isNetworkAvailable(this) || image.imageUploadStatusCode == 408) {
                    statusError = FFSDKStatusCode.NO_INTERNET;
                }
                handleStatusError(statusError);
            }
        }
    }

    /**
     * Reports an uploaded image to the web page and starts the next pending upload
     */
    public void onImageUploaded (FFImage image) {
        // Removes the image from all three queues under uploadLock and reports its uploaded URL to
        // the page, by position or, for index -1, by unique ID. With the active and priority
        // queues empty, the queued batch moves in or the phase becomes COMPLETE; otherwise the
        // next NOT_STARTED image starts, from the priority map first.
        if (!uploadCancelled) {
            synchronized (uploadLock) {
                uploadedCount++;
                boolean removedSelected = selectedImages.remove(image);
                boolean removedQueued = newImages.remove(image);
                // An image that was only in the queued list raises imageCount by one.
                if (removedQueued && !removedSelected) {
                    imageCount++;
                }
                FFImage removedById = imagesByIdentifier.remove(image.getUniqueIdentifier());
                // The cart is sent as soon as the priority map empties, before the page receives
                // this image's own result.
                if (cartPending && imagesByIdentifier.isEmpty()) {
                    sendCartImages();
                }
                if (removedSelected || removedQueued || removedById != null) {
                    // JSONObject.quote adds quotes and escapes; sizes go in as %d. Example:
                    // fromAppGetUploadedImage(3,"u", 1200, 800) for image 3 with URL u.
                    evaluateScript(image.index > -1
                            ? String.format(Locale.US, "fromAppGetUploadedImage(%d,%s, %d, %d)",
                            image.index, JSONObject.quote(image.getmSPAUrl()), image.getImageWidth(), image.getImageHeight())
                            : String.format(Locale.US, "fromAppGetUploadedImageForUniqueIdentifier(%s, %s, %d, %d)",
                            JSONObject.quote(image.getUniqueIdentifier()), JSONObject.quote(image.getmSPAUrl()), image.getImageWidth(), image.getImageHeight()));
                }
                if (selectedImages.size() <= 0 && imagesByIdentifier.size() <= 0) {
                    if (newImages.size() > 0) {
                        uploadPhase = FFUploadPhase.READY_FOR_NEXT_BATCH;
                        moveQueuedToActive();
                    } else {
                        uploadPhase = FFUploadPhase.COMPLETE;
                    }
                } else {
                    // An image found in none of the queues starts no further upload.
                    if (!removedSelected && !removedQueued && removedById == null) {
                        return;
                    }
                    ImageUploadTask uploadTask = null;
                    // Each finished upload starts at most one more task.
                    if (imagesByIdentifier.isEmpty()) {
                        for (int index = 0; index < selectedImages.size(); index++) {
                            FFImage nextImage = selectedImages.get(index);
                            if (nextImage.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                                currentUniqueId = nextImage.getUniqueIdentifier();
                                uploadTask = new ImageUploadTask(apiKey, filesUrl, nextImage, this, appContext, retryingUploader);
                                break;
                            }
                        }
                    } else {
                        for (Map.Entry<String, FFImage> entry : imagesByIdentifier.entrySet()) {
                            FFImage nextImage = entry.getValue();
                            if (nextImage.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                                currentUniqueId = nextImage.getUniqueIdentifier();
                                uploadTask = new ImageUploadTask(apiKey, filesUrl, imagesByIdentifier.get(currentUniqueId), this, appContext, retryingUploader);
                                break;
                            }
                        }
                    }
                    if (uploadTask != null) {
                        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    pendingUploads.add(uploadTask);
                }
            }
        } else {
            Log.d("fujifilm.spa.sdk", String.format("Upload cancelled, uploaded %d out of %d images to SPA", uploadedCount, imageCount));
        }
    }

    /**
     * Base64 text contains no quote characters, so it can sit inside single quotes as it is; the
     * unique ID goes through JSONObject.quote. Example: fromAppGetThumbnail('iVBOR...',4).
     */
    public void onThumbnailCreated (FFImage image, String b64, boolean useUniqueIdentifier) {
        Log.d("fujifilm.spa.sdk", String.format("Created a thumbnail for image at index %d", image.index));
        if (useUniqueIdentifier) {
            evaluateScript(String.format(Locale.US,
                    "fromAppGetThumbnailWithUniqueId('%s',%s)",
                    b64,
                    JSONObject.quote(image.getUniqueIdentifier())));
        } else {
            evaluateScript(String.format(Locale.US,
                    "fromAppGetThumbnail('%s',%d)",
                    b64,
                    image.index));
        }
    }

    /**
     * Starts uploads until the limit of concurrent upload tasks is reached
     */
    private void startUpload () {

        // Make sure that the data has properly initialized
        synchronized (lockForTasks) {
            // A closed gate sets isSaveEnabled so onAddToCartResult starts the batch later; an
            // open gate is closed again here, so concurrent callers start only one burst per
            // opening.
            if (!this.dataReady) {
                // Return!, there might be more data coming
                isSaveEnabled = true;
                Log.w("fujifilm.spa.sdk", "Waiting for uploads to start due to missing data from integrator.");
                return;
            } else {
                this.dataReady = false;
            }
        }

        int maxPendingUploads = Math.max(CPU_COUNT * 2, 10);
        this.uploadPhase = FFUploadPhase.IN_PROGRESS;
        Log.d("fujifilm.spa.sdk", "Starting Upload");
        int size = this.images.size();
        FFImage image;
        // The priority map goes first, then the active list, both stopping at the cap. Example:
        // with a cap of 10 and 4 tasks already in pendingUploads, 6 more start.
        if (this.cartImages.size() + size > 0) {
            // Launch the task
            Iterator<FFImage> imageIter = this.imagesByIdentifier.values().iterator();
            while (imageIter.hasNext()) {
                if (this.pendingUploads.size() >= maxPendingUploads) {
                    break;
                }
                image = imageIter.next();
                if (image != null) {
                    this.currentUniqueId = image.getUniqueIdentifier();
                    ImageUploadTask uploadTask = new ImageUploadTask(this.apiKey,
                            this.filesUrl,
                            image,
                            this,
                            this.appContext,
                            this.retryingUploader
                    );
                    uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    this.pendingUploads.add(uploadTask);
                } else {
                    this.uploadPhase = FFUploadPhase.COMPLETE;
                }
            }
            Iterator<FFImage> urlIter = this.selectedImages.iterator();
            while (urlIter.hasNext()) {
                if (this.pendingUploads.size() >= maxPendingUploads) {
                    break;
                }
                image = urlIter.next();
                if (image != null) {
                    this.currentUniqueId = image.getUniqueIdentifier();
                    ImageUploadTask uploadTask = new ImageUploadTask(this.apiKey,
                            this.filesUrl,
                            image,
                            this,
                            this.appContext,
                            this.retryingUploader
                    );
                    uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    this.pendingUploads.add(uploadTask);
                } else {
                    this.uploadPhase = FFUploadPhase.COMPLETE;
                }
            }
        } else {
            // With nothing to upload anywhere, the session ends only when the page cannot add
            // photos.
            Log.d("fujifilm.spa.sdk", String.format("startUpload: Should show add more photos: %s", (addMorePhotosEnabled ? "True" : "False")));
            if (!addMorePhotosEnabled) {
                // There were no images to be uploaded at all.
                finishWithStatus(FFSDKStatusCode.NO_VALID_IMAGES, "");
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /// PAYMENT
    ///////////////////////////////////////////////////////////////////////////

    public void onPaymentDataReady (ApiResponse status, Map<String, String> billingInfo) {
        // Hides the loading dialog, builds the status JSON (method and status, plus billing data
        // on success) and sends it as one quoted JSON string. A JSON failure calls this method
        // again with a failure status. Afterwards the handler and payment type are cleared so a
        // later payment starts fresh.
        jsBridge.showHideProcessing2(false, -1, null, null);
        if (status != null) {
            final JSONObject statusJson = new JSONObject();
            try {
                statusJson.put("paymentMethod", paymentType.toString());
                statusJson.put("status", status.toJson());
                if (status.isSuccess() && billingInfo != null) {
                    // Only the Braintree PayPal payment adds the nonce and amount.
                    if (paymentType == PaymentType.PAYPALEXPRESS) {
                        statusJson.put("paymentNonce", billingInfo.get("nonceValue"));
                        statusJson.put("amount", billingInfo.get("cost"));
                    }
                    putBillingInfo(statusJson, billingInfo);
                }
                evaluateScript(String.format("fromAppGetPaymentData(%s)", JSONObject.quote(statusJson.toString())));
            } catch (JSONException jex) {
                jex.printStackTrace();
                Log.e("fujifilm.spa.sdk", "Unable to format JSON payment data");
                onPaymentDataReady(new ApiResponse(false, "Unable to format JSON Payment info"), null);
            }
        }
        paymentHandler = null;
        paymentType = null;
    }

    /**
     * Copies the billing map into flat fields and a billingAddress object; the map's zip becomes
     * postalCode and phoneNumber becomes billingPhone. JSONObject.put with a null value removes
     * the key, so fields missing from the map are left out.
     */
    private void putBillingInfo (final JSONObject statusJson,
                                 final Map<String, String> billingInfo) throws JSONException {
        statusJson.put("billingFirstName", billingInfo.get("firstName"));
        statusJson.put("billingLastName", billingInfo.get("lastName"));
        statusJson.put("billingPhone", billingInfo.get("phoneNumber"));
        statusJson.put("email", billingInfo.get("email"));
        JSONObject billingAddress = new JSONObject();
        billingAddress.put("line1", billingInfo.get("line1"));
        billingAddress.put("line2", billingInfo.get("line2"));
        billingAddress.put("city", billingInfo.get("city"));
        billingAddress.put("state", billingInfo.get("state"));
        billingAddress.put("postalCode", billingInfo.get("zip"));
        statusJson.put("billingAddress", billingAddress);

    }

    ///////////////////////////////////////////////////////////////////////////
    /// HELPER METHODS
    ///////////////////////////////////////////////////////////////////////////

    private void moveQueuedToActive () {
        this.selectedImages.addAll(this.newImages);
        this.newImages.clear();
        startUpload();
    }

    /**
     * Adds the image to the images to upload and to the cart
     */
    static void addImageToHTML (FujifilmSPASDKActivity activity, FFImage image) {
        // Index -1 makes onImageUploaded report this image by unique ID, since it has no position
        // in images.
        image.index = -1;
        activity.imagesByIdentifier.put(image.getUniqueIdentifier(), image);
        activity.cartImages.add(image);
    }

    // The confirmation stands alone: every other dialog is closed first.
    private void prepareDialog(MaterialDialog dialogToShow) {
        dismissOtherDialogs(dialogToShow);
    }

    /** Shows the image tray while the page wants it and has images, scrolled to the given one. */
    static void updateImageListVisibility(FujifilmSPASDKActivity activity, boolean visible, int index, int imageCount) {
        if (visible && imageCount > 0) {
            activity.imageList.setVisibility(View.VISIBLE);
            // An index outside the count leaves the scroll position as it is.
            if (index >= 0 && index < imageCount) {
                activity.imageList.scrollToPosition(index);
            }
        } else {
            activity.imageList.setVisibility(View.GONE);
        }
    }

    /** The page's status bar is the toolbar: its colour, whether it shows, and its label while visible. */
    static void updateStatusBar(FujifilmSPASDKActivity activity, String color, boolean statusBarHidden, boolean visible, String label) {
        ToolbarManager mgr = activity.toolbarManager;
        mgr.setHidden(statusBarHidden);
        // An empty colour keeps the current background; the hidden state is applied on every call,
        // the label only when visible.
        if (!TextUtils.isEmpty(color)) {
            mgr.setBackgroundColor(color);
        }
        if (visible) {
            mgr.setTitle(label);
        }
    }

    /**
     * Cancel button handler: ignored while the page has disabled cancel, and it clears backPressed
     * so an exit reports the cancel button.
     */
    public void showCloseDialog () {
        if (cancelButtonDisabled) {
            return;
        }
        backPressed = false;
        if (canShowDialog(alertDialog)) {
            prepareDialog(alertDialog);
            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the contact picker from openAddressPicker; the picked contact's
        // postal, phone, email and name rows are read by contact ID.
        if (requestCode == 2) {
            Log.d("fujifilm.spa.sdk", "We got contacts");
            if (resultCode == RESULT_OK) {
                String contactId = data.getData().getLastPathSegment();
                ContentResolver contentResolver = getContentResolver();
                String[] contactArgs = {contactId};
                Cursor postalCursor = contentResolver.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                        null, "contact_id = ?", contactArgs, null);
                String firstName = "";
                String city;
                String region;
                String street;
                String postcode;
                if (postalCursor != null) {
                    if (postalCursor.moveToFirst()) {
                        // data7, data8, data4 and data9 are the structured postal CITY, REGION,
                        // STREET and POSTCODE columns; only the first address row is used.
                        city = postalCursor.getString(postalCursor.getColumnIndex("data7"));
                        region = postalCursor.getString(postalCursor.getColumnIndex("data8"));
                        street = postalCursor.getString(postalCursor.getColumnIndex("data4"));
                        postcode = postalCursor.getString(postalCursor.getColumnIndex("data9"));
                    } else {
                        city = "";
                        region = "";
                        street = "";
                        postcode = "";
                    }
                    postalCursor.close();
                } else {
                    street = "";
                    city = "";
                    region = "";
                    postcode = "";
                }
                Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        "contact_id = ?", new String[]{contactId}, null);
                String phone;
                if (phoneCursor != null) {
                    phone = phoneCursor.moveToFirst() ? phoneCursor.getString(phoneCursor.getColumnIndex("data1")) : "";
                    phoneCursor.close();
                } else {
                    phone = "";
                }
                Cursor emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        "contact_id = ?", new String[]{contactId}, null);
                String email;
                if (emailCursor != null) {
                    email = emailCursor.moveToFirst() ? emailCursor.getString(emailCursor.getColumnIndex("data1")) : "";
                    emailCursor.close();
                } else {
                    email = "";
                }
                String nameSelection = "mimetype = ? AND contact_id = ?";
                String[] nameArgs = {"vnd.android.cursor.item/name", contactId};
                // Name rows are sorted by given name and the loop keeps the last one, so with
                // several name rows the last in that order wins.
                Cursor nameCursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, nameSelection, nameArgs, "data2");
                String lastName;
                if (nameCursor != null) {
                    lastName = "";
                    while (nameCursor.moveToNext()) {
                        firstName = nameCursor.getString(nameCursor.getColumnIndex("data2"));
                        lastName = nameCursor.getString(nameCursor.getColumnIndex("data3"));
                    }
                    nameCursor.close();
                } else {
                    firstName = "";
                    lastName = "";
                }
                sendContactInfo(new ContactInfo(email, street, city, region, postcode, phone, firstName, lastName));
            }
        }
        // Card.IO scan result
        if (requestCode == 12398 && data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard scanResult = (CreditCard) data.getParcelableExtra("io.card.payment.scanResult");
            evaluateScript(String.format(Locale.US, "fromAppCreditCardDetails(%s, %d, %d, %s)", JSONObject.quote(scanResult.cardNumber),
                    scanResult.expiryMonth, scanResult.expiryYear, scanResult.cvv));
        }
    }

    @Override
    public void onBackPressed () {
        if (cancelOnBack) {
            backPressed = true;
            MaterialDialog dialog = alertDialog;
            if (dialog != null && canShowDialog(dialog)) {
                if (finishOnBack) {
                    finishWithStatus(FFSDKStatusCode.USER_CANCELED, "");
                } else {
                    alertDialog.show();
                }
            } else {
                finishWithStatus(FFSDKStatusCode.FATAL_ERROR, "");
            }
        } else if (orderComplete) {
            backPressed = true;
            finishWithStatus(FFSDKStatusCode.ORDER_COMPLETE, orderCompleteMessage);
        } else if (!backButtonDisabled) {
            evaluateScript("fromAppGoBack()");
        }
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
        if(thumbnailGenerator != null) {
            thumbnailGenerator.cancelAll();
            thumbnailGenerator = null;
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
            // Preserved cart images are addressed by ID (index -1), queued for upload with
            // thumbnails, and a new batch starts if none is running; then hi-res requests parked
            // while they were fetched are replayed.
            ArrayList<FFImage> preservedCartImages = (ArrayList<FFImage>) intent.getSerializableExtra("PRESERVED_CART_IMAGES");
            if(preservedCartImages != null) {
                for (FFImage cartImage : preservedCartImages) {
                    cartImage.index = -1;
                    imagesByIdentifier.put(cartImage.getUniqueIdentifier(), cartImage);
                    cartImages.add(cartImage);
                    thumbnailGenerator.enqueue(FujifilmSPASDKActivity.this, cartImage, true);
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
            // Replaces images with the host's list, numbering each from imageIndexCounter and
            // putting untagged images in GLOBAL.
            images = (ArrayList<FFImage>) intent.getSerializableExtra("INITIAL_IMAGE_THUMBNAILS");
            for(FFImage image : images)
            {
                image.index = imageIndexCounter++;
                if(image.getUserImageSet().isEmpty()) {
                    image.addUserImageSet("GLOBAL");
                }
            }
            // Updated under initLock, matching the checks in resumeThumbnails and onPageFinished.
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
            // An unknown or missing status falls back to FATAL_ERROR's value before conversion.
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
        // Marks the activity paused. Unregistering a receiver that is not registered throws, hence
        // the empty catch.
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

        // 200 is location: a grant retries getGPSCoordinates, a denial picks the reason by whether
        // the rationale may still be shown. 300 is the camera for card scanning. 100 is contacts
        // and reopens the address picker after a grant.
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
        // A picker request made while paused opens now with the stored first argument, no limit,
        // the GLOBAL set and no preselection.
        if (isPermissionAsked) {
            isPermissionAsked = false;
            openImagePicker(brandingToken, -1, "GLOBAL", "");
            brandingToken = null;
        }
        super.onResume();
        // While resumed, connectivity changes drive the no-network dialog through
        // DataResponseReceiver.
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        if (webView != null) {
            webView.setOnDragListener(dragListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialogs are built here as well, so they exist even on the restore path where onCreate
        // skips initializeSdk.
        createDialogs();
        activityRunning = true;
        activityVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** After a page has loaded, the toolbar shows the buttons for the order's state again. */
    static final class ToolbarRefresher implements Runnable {
        private final FujifilmSPASDKActivity activity;

        ToolbarRefresher(FontWebViewClient client) {
            activity = client.activity();
        }

        @Override
        public void run() {
            if (activity.orderComplete) {
                activity.toolbarManager.hideLeftContainer();
                activity.toolbarManager.showDoneButton();
            } else {
                activity.toolbarManager.showDefaultButtons();
            }
        }
    }

    /**
     * Handles page load errors, the first page finish that starts the init handshake, and requests
     * for the icon font, which are served from bundled assets.
     */
    class FontWebViewClient extends WebViewClient {

        FujifilmSPASDKActivity activity() {
            return FujifilmSPASDKActivity.this;
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("Deprecation")
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            // Older error callback; both forms go to handleResourceError.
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
            // Only http and https load in the WebView; any other scheme is dropped.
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
            // First finish only: cancels the server timeout and sends the init JSON; later
            // finishes only refresh the toolbar.
            if(!isUploadEnabled) {
                pageLoadTimer.cancel();
                pageLoadTimer.purge();

                isUploadEnabled = true;
                JsonObject initData = new JsonObject();
                initData.add("apiKey", new JsonPrimitive(apiKey));
                initData.add("imageCount", new JsonPrimitive(imageCount));
                initData.add("originatorUserID", new JsonPrimitive(userId));
                initData.add("promoCode", new JsonPrimitive(intentPromoCode != null ? intentPromoCode : ""));
                initData.addProperty("initialPage", initialPage);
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
                        // The user group is URL-encoded; for example a b becomes a+b.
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

                // fromAppInit2 receives the init JSON as its string argument.
                final String initScript = String.format(Locale.US, "fromAppInit2('%s')", initData);
                evaluateScript(initScript);

                // If host images are already in, the list is sent now; otherwise resumeThumbnails
                // sends it once INITIAL_IMAGE_THUMBNAILS arrives.
                synchronized (initLock) {
                    if(imagesLoaded) {
                        requestUserImagesOnce();
                    }
                }
            }
            // The toolbar refresh is posted to the UI queue, so it runs after this callback
            // returns.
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

            // Requests whose URL contains the icon font name get the bundled font; all others keep
            // the default response.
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
            // Example: a request ending in .woff?v=2 gives the extension woff and the asset
            // Files/Fonts plus the font name and .woff.
            String resourceName = String.format("Files/Fonts/%s.%s", "FujiIcons", extensionType);

            final AssetManager assetManager = getAssets();
            try {
                final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionType);
                final InputStream input = assetManager.open(resourceName);

                return new WebResourceResponse(mimeType, "", input);

            } catch (IOException e) {
                // A missing asset returns null, so the WebView loads the font normally.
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

    /**
     * Quotes and escapes for a double-quoted JavaScript literal; null becomes "null".
     */
    private static String jsStringLiteral(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Shows the no-connection dialog when the network is lost and dismisses it
     * when the network is back.
     */
    public class DataResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("fujifilm.spa.sdk", "Network connectivity change");

            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null with no network, which counts as disconnected
            // below.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null) {
                Log.d("fujifilm.spa.sdk", CommonHelpers.newBuilder("Network State:")
                        .append(activeNetwork.getState())
                        .toString());
            }

            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (exitShopDialog != null && exitShopDialog.isShowing()) {
                    exitShopDialog.dismiss();
                }
            } else {
                if (exitShopDialog != null) {
                    if (!exitShopDialog.isShowing()) {
                        if (alertDialog2 != null && !alertDialog2.isShowing()) {
                            exitShopDialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * The methods the web app calls through the JavaScript interface.
     */
    public class JsBridge {
        /**
         * Colored view drawn behind the status bar and action bar.
         */
        private View overlayView = null;

        /**
         * Called by the web app when it initialises, with its settings as JSON
         * (e.g. minLogLevel and the custom image picker header).
         */
        @JavascriptInterface
        public void init(String extras) {
            // extras must be valid JSON text; a value that is not an object changes nothing here,
            // but thumbnails still resume.
            JsonParser parse = new JsonParser();
            JsonElement parsedElement = parse.parse(extras);
            if (parsedElement.isJsonObject()) {
                JsonObject extrasJsonObj = parsedElement.getAsJsonObject();

                if (extrasJsonObj.get("minLogLevel") != null) {
                    minLogLevel = extrasJsonObj.get("minLogLevel").getAsString();
                    // Without a retrying uploader the level is only stored in the field.
                    if (retryingUploader != null) {
                        retryingUploader.setMinVersion(minLogLevel);
                    }
                }

                String customImagePickerHeaderLogoURL = null;
                String customHeaderText = null;

                if (extrasJsonObj.get("customImagePickerHeaderLogo") != null) {
                    customImagePickerHeaderLogoURL = extrasJsonObj.get("customImagePickerHeaderLogo").getAsString();
                }

                if (extrasJsonObj.get("customImagePickerHeaderText") != null) {
                    customHeaderText = extrasJsonObj.get("customImagePickerHeaderText").getAsString();
                }

                // The picker header is sent only when at least one part is present.
                if (customImagePickerHeaderLogoURL != null || customHeaderText != null) {
                    setCustomImagePickerLogo(customImagePickerHeaderLogoURL, customHeaderText);
                }
            }
            // Thumbnail work starts once the page signals it is ready.
            resumeThumbnails();
        }

        @JavascriptInterface
        public void setCustomImagePickerLogo(String customImagePickerHeaderLogoURL, String customImagePickerHeaderTextTitle){

            // Only the parts present are added to the broadcast to the host.
            if (customImagePickerHeaderLogoURL == null && customImagePickerHeaderTextTitle == null) {
                return;
            }

            Intent intentToSendSelectionCompleteMessage = new Intent("ACTION_SET_CUSTOM_IMAGE_URL");
            if (customImagePickerHeaderLogoURL != null) {
                intentToSendSelectionCompleteMessage.putExtra("EXTRA_IMAGE_PICKER_LOGO_URL", customImagePickerHeaderLogoURL);
            }

            if (customImagePickerHeaderTextTitle != null) {
                intentToSendSelectionCompleteMessage.putExtra("EXTRA_IMAGE_PICKER_HEADER_TEXT", customImagePickerHeaderTextTitle);
            }
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intentToSendSelectionCompleteMessage);

        }

        @JavascriptInterface
        public void setCustomStatusBarButtonsAndColors(final String styleConfigJSON){
            // Bridge calls arrive off the UI thread, so the toolbar change is posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbarManager.applyStyle(styleConfigJSON);
                }
            });
        }

        @JavascriptInterface
        public void setImageTrayVisible(final boolean visible) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visible == false) {
                        imageList.setVisibility(View.GONE);
                    } else {
                        imageList.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void showCancelDialog() {
            // Setting checkoutInProgress also stops requestUserImagesOnce from sending the list
            // later.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkoutInProgress = true;
                    if (canShowDialog(alertDialog) == true) {
                        if (finishOnBack) {
                            finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
                        } else {
                            dismissOtherDialogs(alertDialog);
                            alertDialog.show();
                        }
                    }
                }
            });

        }

        @JavascriptInterface
        public void addMorePhotos(final String maxNumber) {
            // Delegates with limit -1, the GLOBAL set and no preselection; maxNumber travels as
            // the first argument.
            addMorePhotos(maxNumber, -1, "GLOBAL", "");
        }

        @JavascriptInterface
        public void shouldShowImageTray(final boolean imagesVisible, final int index, final int imageCountFromJS) {
            runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 FujifilmSPASDKActivity.updateImageListVisibility(FujifilmSPASDKActivity.this,imagesVisible,index,imageCountFromJS);
                             }
                         });

        }

        @JavascriptInterface
        public void getHiResImageData(final String uniqueIdentifier, final boolean isUniqueIdentifier, final int apertureIndex) {
            getHiResImageData(uniqueIdentifier, isUniqueIdentifier, apertureIndex, "");
        }

        /**
         * Returns the hi-res version of the asset with the passed-in identifier.
         *
         * @param uniqueIdentifier   The unique ID of the asset, or its index in the image list.
         * @param isUniqueIdentifier true means the first parameter is a unique ID. If false, it is parsed as an index into the image list.
         * @param apertureIndex      Index of the aperture of the item, passed back to the web app.
         * @param insetID            Inset ID, passed back to the web app.
         */
        @JavascriptInterface
        public void getHiResImageData(final String uniqueIdentifier, final boolean isUniqueIdentifier, final int apertureIndex, final String insetID) {
            // A unique ID is looked up in images and cartImages; otherwise the string must parse
            // as an integer position in images.
            FFImage ffImage;
            if (isUniqueIdentifier) {
                ffImage = findImageById(FujifilmSPASDKActivity.this, uniqueIdentifier);
            } else {
                int index = Integer.parseInt(uniqueIdentifier);
                ffImage = images.get(index);
            }

            // An unknown ID waits while a cart fetch is pending and is replayed when
            // PRESERVED_CART_IMAGES arrives; otherwise the page is told the image is gone. An
            // unknown position is a fatal error.
            if (ffImage == null) {
                if (isUniqueIdentifier) {
                    synchronized (cartFetchLock) {
                        if (cartFetchPending) {
                            ImageDetails imageDetails = new ImageDetails();
                            imageDetails.uniqueIdentifier = uniqueIdentifier;
                            imageDetails.apertureIndex = apertureIndex;
                            imageDetails.insetId = insetID;
                            pendingHiResRequests.add(imageDetails);
                            return;
                        }
                    }

                    String evaluatedScript = String.format(Locale.US, "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)", jsStringLiteral(uniqueIdentifier));
                    evaluateScriptWithExceptionHandling(evaluatedScript);
                } else {
                    handleError("Image is no longer available", "fatal", 0);
                }
                return;
            }

            // The page shows a processing state for this image and aperture before the data
            // arrives.
            String script = String.format(Locale.US, "fromAppShowHideImageProcessing(%b, %d, %d)", true, ffImage.index, apertureIndex);
            evaluateScriptWithExceptionHandling(script);

            // Already uploaded: hand the uploaded URL to the web app
            if (ffImage.imageUploadStatus == FFImageUploadStatus.FINISHED) {
                // Example: fromAppGetHiResImageData("abc","u",'', 1200, 800, true, 0, "") for
                // uploaded image abc with URL u.
                script = String.format(Locale.US, "fromAppGetHiResImageData(%s,%s,'%s', %d, %d, %b, %d, %s)", jsStringLiteral(uniqueIdentifier), jsStringLiteral(ffImage.getmSPAUrl()), "", ffImage.imageWidth, ffImage.imageHeight, isUniqueIdentifier, apertureIndex, jsStringLiteral(insetID));
                evaluateScriptWithExceptionHandling(script);
            } else if (isReloading) {
                // Ask for the image through a local broadcast
                final PreviewRequestMetadata mdd = new PreviewRequestMetadata(uniqueIdentifier, isUniqueIdentifier, apertureIndex, insetID);
                // The host answers with ACTION_GET_IMAGE_RESPONSE, handled by
                // imageResponseReceiver.
                final ImageRequest request = new ImageRequest(ffImage, 3, mdd);
                Intent intent = new Intent("ACTION_GET_IMAGE");
                intent.putExtra("EXTRA_IMAGE_REQUEST", request);

                LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this)
                        .sendBroadcast(intent);
            } else {
                // The thumbnail URL or path chooses the route in loadHiResImage.
                String imagePath = ffImage.getThumbnailUrl();

                loadHiResImage(FujifilmSPASDKActivity.this, ffImage, imagePath, uniqueIdentifier, isUniqueIdentifier, apertureIndex, insetID);
            }
        }

        @JavascriptInterface
        public void shouldCancelUpload() {
            // Stops new uploads from the next completion on; running tasks continue.
            uploadCancelled = true;
        }

        @JavascriptInterface
        public void shouldDisableHeader(boolean disabled) {
            shouldDisableBackButton(disabled);
            shouldDisableCancelButton(disabled);
        }

        @JavascriptInterface
        public void shouldDisableBackButton(boolean disabled) {
            backButtonDisabled = disabled;
        }

        @JavascriptInterface
        public void shouldDisableCancelButton(boolean disabled) {
            cancelButtonDisabled = disabled;
        }

        @JavascriptInterface
        public void showAlert(String alertdetailsJson) throws JSONException {
            // Builds a dialog from {Message, Buttons:[{Name, Javascript}]}: the first button is
            // negative, the second positive, the third neutral, and further buttons are ignored.
            // Each button closes the dialog and runs its script in the page. An empty string or an
            // empty button list shows nothing.
            if (alertdetailsJson.isEmpty() == false) {
                JSONObject alertDetails = new JSONObject(alertdetailsJson);
                JSONArray buttons = alertDetails.getJSONArray("Buttons");
                String message = alertDetails.getString("Message");
                if (buttons.length() > 0) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(FujifilmSPASDKActivity.this);
                    // Set while the dialog is being built, so page touches stop before it shows.
                    alertShowing = true;
                    builder.dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            alertShowing = false;
                        }
                    });
                    builder.content(message);
                    for (int i = 0; i < buttons.length(); i++) {
                        JSONObject button = buttons.getJSONObject(i);
                        final String javascript = button.getString("Javascript");
                        switch (i) {
                            case 0:
                                builder.negativeText(button.getString("Name"));
                                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        evaluateScriptWithExceptionHandling(javascript);
                                    }
                                });
                                break;
                            case 1:
                                builder.positiveText(button.getString("Name"));
                                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        evaluateScriptWithExceptionHandling(javascript);
                                    }
                                });
                                break;
                            case 2:
                                builder.neutralText(button.getString("Name"));
                                builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        evaluateScriptWithExceptionHandling(javascript);
                                    }
                                });
                                break;
                        }
                    }
                    // A previous dialog in this field, page alert or fatal dialog, is closed
                    // before the field is replaced.
                    if (dialog!=null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = builder.build();
                    dialog.setCancelable(false);
                    if (canShowDialog(dialog)) {
                        dialog.show();
                    }
                }
            }
        }

        /**
         * Shows or hides the processing state on the UI thread.
         */
        @JavascriptInterface
        public void showHideProcessing(final boolean visible, final String text, final boolean blocking, final boolean clickable) {
            // blocking goes into updateDialogState's cancelOnBack and clickable into its
            // orderComplete.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateDialogState(FujifilmSPASDKActivity.this,visible,text,blocking,clickable);
                }
            });
        }

        /**
         * Shows or hides the loading dialog.
         *
         * @param visible To show or not to show the dialog
         */
        @JavascriptInterface
        public void showHideProcessing2(final boolean visible, int index, final String text, final String clickable) {
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  // Only visible is used: it shows or hides the loading dialog
                                  // directly, without updateDialogState's dialogLocked checks.
                                  if (visible && !isFinishing()) {
                                      if (loadingDialog != null && !loadingDialog.isShowing()) {
                                          loadingDialog.show();
                                      }
                                  } else {
                                      if (loadingDialog != null && loadingDialog.isShowing()) {
                                          loadingDialog.dismiss();
                                      }
                                  }
                              }
                          });
        }


        /**
         * Shows or hides the text processing dialog on the UI thread.
         */
        @JavascriptInterface
        public void showHideTextProcessing(final boolean visible,final String imageCountFromJS, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // imageCountFromJS becomes the blocking dialog's title and message its text.
                  showOrDismissErrorDialog(FujifilmSPASDKActivity.this,visible,imageCountFromJS,message);
                }
            });

        }

        /**
         * Shows a colored view behind the status bar and action bar.
         * @param red Red component of the color
         * @param green Green component of the color
         * @param blue Blue component of the color
         * @param alpha Alpha of the color
         */
        @JavascriptInterface
        public void showNavigationBarOverlay(final int red, final int green, final int blue, final float alpha) {
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {

                                  ViewGroup decorView = (ViewGroup) getWindow().getDecorView().getRootView();
                                  // Created once and sized to the top of the visible frame plus
                                  // the action bar height; later calls only recolour it.
                                  if (overlayView == null) {//create if null
                                      overlayView = new View(FujifilmSPASDKActivity.this);
                                      overlayView.setClickable(true);
                                      Rect visibleFrame = new Rect();
                                      outerActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                                      int visibleOffset = visibleFrame.top;
                                      ActionBar actionBar = getSupportActionBar();

                                      visibleOffset += (actionBar == null ? 0 : actionBar.getHeight());//the action bar can be hidden by the theme
                                      decorView.addView(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, visibleOffset);

                                  }
                                  // Example: (255, 0, 0, 0.5) gives alpha floor(127.5) = 127 and
                                  // the colour 0x7FFF0000.
                                  int fillColor = JsBridge.argbColor(JsBridge.this, red, green, blue, alpha);
                                  overlayView.setBackgroundColor(fillColor);

                              }
                          }
            );

        }

        /**
         * Stores the aperture bounds and label sent by the web app, and resets
         * the aperture list.
         */
        @JavascriptInterface
        public void fromWebsiteSetApertureBounds(final float left, final float top, final float right, final float bottom, final String label) {
            // An empty boundaries array makes handleImageTap use these single-aperture fields,
            // treating right and bottom as width and height.
            apertureBoundaries = new JSONArray();
            apertureBoundLeft = left;
            apertureBoundTop = top;
            apertureBoundRight = right;
            apertureBoundBottom = bottom;
            apertureLabel = label;
        }

        /**
         * Updates the status bar on the UI thread.
         */
        @JavascriptInterface
        public void updateStatusBar(final String color, final boolean statusBarHidden, final boolean visible, final String label) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  FujifilmSPASDKActivity.updateStatusBar(FujifilmSPASDKActivity.this,color,statusBarHidden,visible,label);
                }
            });


        }

        final FujifilmSPASDKActivity outerActivity() {
            return FujifilmSPASDKActivity.this;
        }

        /**
         * Stores the item count of the cart and sends an analytics event when it changed.
         * @param imageCountFromJS number of items in the cart
         * @param cartId Id attached to the cart
         */
        @JavascriptInterface
        public void updateCartItemCount( int imageCountFromJS, String cartId) {
            Log.d("fujifilm.spa.sdk", "updateCartItemCount");
            // An empty cart ID stores nothing. The count is saved under the cart ID plus
            // cartCount, and the analytics event fires only when it differs from the saved value;
            // saved 2 and new 3 sends 3.
            if (cartId == null || cartId.isEmpty()) {
                return;
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            int cartCount = preferences.getInt(cartId + "cartCount", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(cartId + "cartCount", imageCountFromJS).apply();
            if (cartCount != imageCountFromJS) {
                Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CART_ITEM_COUNT_UPDATED");
                intent.putExtra("EXTRA_CART_ITEM_COUNT", imageCountFromJS);
                LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.appContext).sendBroadcast(intent);
            }
        }



        /**
         * Alpha in 0..1 becomes 0..255 by floor, and each channel is clamped to 0..255 before
         * packing as ARGB.
         */
        static int argbColor(JsBridge bridge, int red, int green, int blue, float alpha) {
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
            // ids are positions in images; entries that do not parse are skipped.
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
            // Clears backPressed so the exit reports the done button, and sends the stored order
            // ID as the message.
            FujifilmSPASDKActivity.this.backPressed = false;
            finishWithStatus(FFSDKStatusCode.ORDER_COMPLETE, lastErrorMessage);
        }

        @JavascriptInterface
        public void checkOutWithImagesInCart(final String ids) {
            // ids are positions in images; "0,2" becomes [0, 2]. While uploads are still running
            // the cart images are prioritised; once all are done the cart is sent at once.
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
            // Removes stored shipping and billing data; the preferred store stays.
            final SharedPreferences sharedPrefs = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.remove("FujifilmSPAShippingInfo");
            editor.remove("FujifilmSPABillingInfo");
            editor.apply();
        }

        @JavascriptInterface
        public void addMorePhotos(String brandingToken, int needed, String url, String imageSource) {
            // While paused only the first argument is kept and onResume opens the picker with
            // defaults; otherwise the four arguments go to openImagePicker in order.
            if (isTimerRunning) {
                isPermissionAsked = true;
                FujifilmSPASDKActivity.this.brandingToken = brandingToken;
            } else {
                openImagePicker(brandingToken, needed, url, imageSource);
            }
        }


        @JavascriptInterface
        public void init() {
            resumeThumbnails();
        }

        @JavascriptInterface
        public void handleError(String json, String message, int reasonCode) {
            // reasonCode indexes FFSDKStatusCode.values() directly, so it must be a valid ordinal;
            // the log shows json as the message and message as the level.
            Log.e("fujifilm.spa.sdk", String.format("handleError\nerrorCode: %d\nmessage: %s\nerrorLevel: %s", reasonCode, json, message));
            handleStatusError(FFSDKStatusCode.values()[reasonCode]);
        }

        @JavascriptInterface
        public void invalidPromoCode(int errorCode) {
            promoCodeErrorCode = errorCode;
        }

        @JavascriptInterface
        public void orderComplete(String orderId) {
            Log.d("fujifilm.spa.sdk", "orderComplete: " + orderId);
            // The stored order ID becomes the status message when close exits.
            lastErrorMessage = orderId;
        }

        @JavascriptInterface
        public void onCancel() {
            finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
        }

        @JavascriptInterface
        public void scanCreditCard() {
            // Without camera permission the request returns to onRequestPermissionsResult under
            // code 300, which starts the scanner after a grant.
            if (ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this,
                    android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FujifilmSPASDKActivity.this,
                        new String[]{android.Manifest.permission.CAMERA},
                        300);
            } else {
                launchCardScanner();
            }
        }

        @JavascriptInterface
        public void imagesAddedToCart(String identifierList, String fromWhere) {

            // With no IDs the page is answered at once with its own fromWhere value.
            if (identifierList == null || identifierList.equals("")) {
                String jsInterface = String.format(Locale.US, "fromAppImagesAddedToCart(%s)", JSONObject.quote(fromWhere));
                evaluateScript(jsInterface);
                return;
            }

            // A comma-delimited list of image UIDs was passed; collect the
            // known images whose upload has not started yet.

            String[] identifierArray = identifierList.split(",");
            LinkedList<FFImage> imagesToProcess = new LinkedList<>();
            boolean didIgnoreSomeImages = false;
            for (String identifier : identifierArray) {
                // First, need to ensure we can decode the UID
                try {
                    // Each ID is URL-decoded first; a decoding failure keeps the raw text.
                    identifier = URLDecoder.decode(identifier, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.d("fujifilm.spa.sdk", "Could not decode UID for image: " + identifier);
                }

                // UIDs already in the map count as ignored; unknown UIDs are skipped
                if (!imagesByIdentifier.containsKey(identifier)) {
                    for (FFImage image : images) {
                        if (image.getUniqueIdentifier().equals(identifier)) {
                            // Images whose upload already started count as ignored, like IDs
                            // already in the map.
                            if (image.imageUploadStatus != FFImageUploadStatus.NOT_STARTED) {
                                didIgnoreSomeImages = true;
                            } else {
                                imagesToProcess.add(image);
                            }
                            break;
                        }
                    }
                } else {
                    didIgnoreSomeImages = true;
                }
            }

            // If we see some images that we've already processed...
            if (didIgnoreSomeImages && imagesToProcess.size() == 0) {
                String jsInterface = String.format("fromAppImagesAddedToCart(%s)", JSONObject.quote(fromWhere));
                evaluateScript(jsInterface);
                return;
            }

            // When extra data is needed the host receives the images and returns them as
            // COMPLETED_IMAGES to onNewIntent; otherwise a copy goes straight to
            // onAddToCartResult.
            if (isGpsEnabled) {
                Intent intent = new Intent("ACTION_REQUEST_DATA_FOR_UPLOAD");
                intent.putExtra("EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES", imagesToProcess);
                intent.putExtra("INTERNAL_ADDING_FROM", fromWhere);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            }
            else {
                ArrayList<FFImage> imagesCopy = new ArrayList<>(imagesToProcess.size());
                imagesCopy.addAll(imagesToProcess);
                onAddToCartResult(imagesCopy, fromWhere, imagesCopy);
            }
        }

        @JavascriptInterface
        public void removeUserImagesFromSet(String indexArray, String name) {
            // Positions index images; the named set is removed from each listed image that has it.
            if (indexArray == null || indexArray.equals(""))
                return;

            String[] indices = indexArray.split(",");
            for (String indexText : indices) {
                try {
                    Integer i = Integer.parseInt(indexText);
                    FFImage img = images.get(i);
                    if (img != null) {
                        Set<String> sets = img.getUserImageSet();
                        if (sets.contains(name))
                            img.getUserImageSet().remove(name);
                    }
                } catch (NumberFormatException ex) {
                    continue; // Problem parsing the integer
                }
            }
        }

        @JavascriptInterface
        public void replaceImageSet(String indexArray, String sets) {
            if (indexArray == null || indexArray.equals(""))
                return;

            String[] setArray;
            if (sets == null || sets.equals(""))
                setArray = new String[0];
            else
                setArray = sets.split(",");

            String[] indices = indexArray.split(",");
            for (String indexText : indices) {
                try {
                    Integer i = Integer.parseInt(indexText);
                    FFImage img = images.get(i);
                    img.userImageSet = new HashSet<>();
                    for (String set : setArray) {
                        img.addUserImageSet(set);
                    }
                } catch (NumberFormatException ex) {
                    continue; // Problem parsing the integer
                }
            }
        }

        @JavascriptInterface
        public void fromWebsiteSetApertureBounds(float minX, float minY, float maxX, float maxY) {
            fromWebsiteSetApertureBounds(minX, minY, maxX, maxY, "");
        }

        @JavascriptInterface
        public void fromWebsiteSetBoundsOfApertures(String json) throws JSONException {
            // Expects {boundaries:[{x, y, w, h, id}, ...]}, the keys handleImageTap reads.
            JSONObject boundsData = new JSONObject(json);
            apertureBoundaries = boundsData.getJSONArray("boundaries");
        }

        @JavascriptInterface
        public void saveData(String key, String value) {
            // Without retainUserInfo, shipping and billing saves are dropped.
            if (!retainUserInfo &&
                    (key.equals("FujifilmSPAShippingInfo") || key.equals("FujifilmSPABillingInfo")))
                return;

            KeystoreCipher cipher = new KeystoreCipher(getApplicationContext());
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();

            // Keys ending in the preferred-store key update one member of the single stored store
            // object, named by the key's prefix; an empty value removes that member.
            if (key.endsWith("FujifilmSPAPreferredStore")) {
                JsonObject storeInfo;
                String storeInfoString = prefs.getString("FujifilmSPAPreferredStore", "");
                storeInfoString = cipher.decrypt(storeInfoString);
                if (TextUtils.isEmpty(storeInfoString))
                    storeInfo = new JsonObject();
                else
                    storeInfo = new JsonParser().parse(storeInfoString).getAsJsonObject();
                String store = key.replaceAll("FujifilmSPAPreferredStore", "");
                if (value.equals("")) {
                    storeInfo.remove(store);
                    editor.putString("FujifilmSPAPreferredStore", String.format(Locale.US, "%s", storeInfo));
                }
                else {
                    JsonObject newStore = new JsonParser().parse(value).getAsJsonObject();
                    if (newStore != null) {
                        if (storeInfo.has(store))
                            storeInfo.remove(store);
                        storeInfo.add(store, newStore);
                        editor.putString("FujifilmSPAPreferredStore", cipher.encrypt(String.format(Locale.US, "%s", storeInfo)));
                    }
                }
            } else {
                // Other keys store the encrypted value under the key as given.
                editor.putString(key, cipher.encrypt(value));
            }

            editor.apply();
        }

        @JavascriptInterface
        public void getData(String key) {
            // A missing key sends nothing, so the page gets no callback for it; a stored value is
            // decrypted and key and value go as quoted JSON strings.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String value = prefs.getString(key, "");
            if (value.equals("")) return;

            KeystoreCipher cipher = new KeystoreCipher(getApplicationContext());
            value = cipher.decrypt(value);
            String jsInterface = String.format("fromAppGetData(%s,%s)", JSONObject.quote(key), JSONObject.quote(value));
            evaluateScript(jsInterface);
        }

        @JavascriptInterface
        public void getGPSCoordinates() {
            Log.d("fujifilm.spa.sdk", "getGPSCoordinates");
            boolean sdkCanGetCoordinates;
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(appContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
                sdkCanGetCoordinates = locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                sdkCanGetCoordinates = false;
            }

            if (sdkCanGetCoordinates) {
                String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
                if (ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    Location lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    // 2 × 60 × 1000 = 120000 ms: a fix 90 s old is reused, one 3 minutes old is
                    // not.
                    if (lastLocation != null && lastLocation.getTime() > Calendar.getInstance().getTimeInMillis() - 2 * 60 * 1000) {
                        String jsInterface = String.format("fromAppGetGPSCoordinates(%s, %s)", lastLocation.getLatitude(), lastLocation.getLongitude());
                        evaluateScript(jsInterface);
                    } else {
                        locationTimer = new Timer();
                        hasLocationFix = false;
                        locationTimer.schedule(new LocationTimeoutTask(), 1000L * 5);
                        // 0 ms and 0 m ask for every update; the listener stops them after the
                        // first.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, locationListener);
                    }
                } else {
                    ActivityCompat.requestPermissions(FujifilmSPASDKActivity.this, new String[]{permission},
                            200);
                }
            } else {
                showLocationFixFailure(LocationFixFailReason.SERVICES_DISABLED);
            }

        }

        @JavascriptInterface
        public void getPaymentData(String paymentJsonData) throws JSONException {
            // Expects {paymentMethod, amount, tkey}; paymentMethod, upper-cased, must name a
            // PaymentType constant. An empty string does nothing.
            if (!paymentJsonData.isEmpty()) {
                showHideProcessing2(true, -1, null, null);
                JSONObject paymentData = new JSONObject(paymentJsonData);
                paymentType = PaymentType.valueOf(paymentData.getString("paymentMethod").toUpperCase());
                if (paymentType == PaymentType.PAYPALEXPRESS) {
                    String amount = paymentData.getString("amount");
                    String tokenizationKey = paymentData.getString("tkey");
                    // A missing amount or key only hides the loading dialog.
                    if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(tokenizationKey)) {
                        runOnUiThread(new BraintreeSetupTask(FujifilmSPASDKActivity.this, tokenizationKey, amount));
                    } else {
                        showHideProcessing2(false, -1, null, null);
                    }
                } else if (paymentType == PaymentType.SQUARECREDITCARDECOM) {
                    boolean sdkExists;
                    // The reader SDK is optional and is looked up by class name before checkout.
                    try {
                        Class.forName("com.squareup.sdk.reader.ReaderSdk");
                        sdkExists = true;
                    } catch (ClassNotFoundException e) {
                        sdkExists = false;
                    }

                    if (sdkExists) {
                        String amount = paymentData.getString("amount");
                        runOnUiThread(new CheckoutStarter(FujifilmSPASDKActivity.this, amount));
                    } else {
                        Log.e("fujifilm.spa.sdk", "Attempted to checkout with Square, but Square SDK is missing");
                        showHideProcessing2(false, -1, null, null);
                    }
                } else {
                    // Other payment types only hide the loading dialog.
                    showHideProcessing2(false, -1, null, null);
                }
            }
        }

        @JavascriptInterface
        public void getRotationFlags() {
            sendRotationFlags(FujifilmSPASDKActivity.this);
        }

        @JavascriptInterface
        public void openAddressPicker(String target) {
            // The target is kept for sendContactInfo and for the permission retry. Option 1 picks
            // a contact, returning under code 2; option 0 reads the device owner's profile.
            addressPickerTarget = target;
            boolean hasContactsPerm = ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            if (hasContactsPerm) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(FujifilmSPASDKActivity.this);
                builder.title(com.tracfone.simple.cloud.R.string.address_picker_title);
                builder.items(com.tracfone.simple.cloud.R.array.address_picker_options);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence text) {
                        if (i == 1) {
                            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                            startActivityForResult(contactPickerIntent, 2);
                        } else if (i == 0) {
                            ContentResolver cr = getContentResolver();
                            Cursor cur = cr.query(Uri.withAppendedPath(android.provider.ContactsContract.Profile.CONTENT_URI,
                                    android.provider.ContactsContract.Contacts.Data.CONTENT_DIRECTORY),
                                    ContactDataProjection.DATA_COLUMNS,
                                    "mimetype=? OR mimetype=? OR mimetype=? OR mimetype=?", new String[]{
                                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                                    },
                                    ContactsContract.CommonDataKinds.Email.IS_PRIMARY + " DESC");

                            String email = "";
                            String streetAddress = "";
                            String city = "";
                            String region = "";
                            String postalCode = "";
                            String phoneNumber = "";
                            String firstName = "";
                            String lastName = "";
                            if (cur != null) {
                                // Column positions follow ContactDataProjection.DATA_COLUMNS, with
                                // the MIME type at 10; each row overwrites its fields, so the last
                                // row of each kind wins.
                                while (cur.moveToNext()) {
                                    // Populate the fields from each row of the matching kind
                                    String mime = cur.getString(10);
                                    if (mime.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                                        email = cur.getString(0);
                                    } else if (mime.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                                        firstName = cur.getString(3);
                                        lastName = cur.getString(2);
                                    } else if (mime.equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)) {
                                        streetAddress = cur.getString(6);
                                        city = cur.getString(7);
                                        region = cur.getString(8);
                                        postalCode = cur.getString(9);
                                    } else if (mime.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                                        phoneNumber = cur.getString(4);
                                    }
                                }
                                cur.close();
                            }

                            ContactInfo info = new ContactInfo(email, streetAddress, city,
                                    region, postalCode, phoneNumber, firstName, lastName);
                            sendContactInfo(info);
                        }
                    }
                });
                builder.show();
            } else {
                SdkUtils.showContactsPermissionDialog(FujifilmSPASDKActivity.this, getResources());
            }
        }

        @JavascriptInterface
        public void getHiResForUniqueIdentifiers(String uidJSON) {

            // Each element holds uniqueIdentifier, isCustomIdentifier and imageType. Custom IDs
            // are fetched from the host by broadcast; others become URL or local-file images,
            // queued by ID with thumbnails.
            Gson gson = new Gson();
            JsonArray array = gson.fromJson(uidJSON, JsonArray.class);

            List<String> cartUids = new ArrayList<String>();

            for (JsonElement jelem : array) {
                JsonObject imageObj = jelem.getAsJsonObject();
                String uniqueIdentifier = imageObj.getAsJsonPrimitive("uniqueIdentifier").getAsString();
                boolean isCloudImage = imageObj.getAsJsonPrimitive("isCustomIdentifier").getAsBoolean();
                String imageType = imageObj.getAsJsonPrimitive("imageType").getAsString();

                if (isCloudImage) {
                    cartUids.add(uniqueIdentifier);
                }
                else {
                    try {

                        FFImage image;
                        if (!imageType.equalsIgnoreCase("local")) {
                            image = new FFImage(new URL((uniqueIdentifier)));

                        }
                        else {
                            // %QUOT% in a local path stands for a single quote; the existence
                            // check uses the decoded path, while the image keeps the ID as sent.
                            String decodedStr = uniqueIdentifier.replace("%QUOT%", "'");
                            if (!(new File(decodedStr).exists())) {
                                String jsInterface = String.format(Locale.US,
                                        "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)", JSONObject.quote(uniqueIdentifier));
                                evaluateScript(jsInterface);
                                continue;
                            }
                            image = new FFImage(uniqueIdentifier);
                        }
                        FujifilmSPASDKActivity.addImageToHTML(FujifilmSPASDKActivity.this, image);
                        thumbnailGenerator.enqueue(FujifilmSPASDKActivity.this, image, true);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();

                        String jsInterface = String.format(Locale.US,
                                "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)", JSONObject.quote(uniqueIdentifier));
                        evaluateScript(jsInterface);
                    }
                }
            }

            // A batch starts only when none is running; otherwise the queued images wait for
            // onImageUploaded.
            if (imagesByIdentifier.size() > 0 && (uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED)) {
                moveQueuedToActive();
            }

            // cartFetchPending is set before the broadcast, so hi-res requests for these IDs wait
            // rather than fail; PRESERVED_CART_IMAGES clears it.
            if (cartUids.size() > 0) {
                synchronized (cartFetchLock) {
                    cartFetchPending = true;
                }
                Intent intent = new Intent("FUJIFILM_ACTION_GET_IMAGES_BY_UIDS");
                intent.putExtra("EXTRA_UIDS", (ArrayList<String>) cartUids);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);

                Log.d("fujifilm.spa.sdk", "Preserved cartImages need to be fetched");
            }
        }

        @JavascriptInterface
        public void getHiResImageData(String uniqueIdentifier, boolean isCloudImage) {
            getHiResImageData(uniqueIdentifier, isCloudImage, 0);
        }

        @JavascriptInterface
        public void hideNavigationBarOverlay() {
            FujifilmSPASDKActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (overlayView == null) return;
                    ViewGroup decorView = (ViewGroup) FujifilmSPASDKActivity.this.getWindow().getDecorView().getRootView();
                    decorView.removeView(overlayView);
                    overlayView = null;
                }
            });
        }

        @JavascriptInterface
        public void resetStatusBar(boolean homeHidden, boolean cartHidden, double completedPct) {
            FujifilmSPASDKActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FujifilmSPASDKActivity.this.toolbarManager.configure(homeHidden, cartHidden, completedPct);
                }
            });
        }

        // Receives analytics events from the web view, reads their attributes and broadcasts them to the host app.
        @JavascriptInterface
        public void sendAnalytics(String jsActionKey, String jsDataPackage) {

            try {

                String responseStatus = "";
                String imageSource = "";
                String itemAdded = "";
                String screen = "";
                String productPurchased = "";
                String purchasedDelivery = "";
                String purchasePickup = "";

                String composedDelivery = "";
                String composedPickup = "";
                String composedSource = "";

                String productComposed = "";

                String productViewed = "";

                String productRemoved = "";
                String productCodeRemoved = "";

                String currencyType = "";
                String orderRetailer = "";
                String orderServiceType = "";
                String detailedPickup = "";
                String detailedSource = "";
                String detailedDelivery = "";

                String addedDelivery = "";
                String addedPickup = "";

                String orderPaymentType = "";
                String storeNumber = "";
                String orderDeliveryMethod = "";

                String favoritedStoreNumber = "";

                long addToCartDuration = -1L;

                String addedProductCode = "";


                // jsDataPackage is a JSON array of {attribute, value}; attributes match regardless
                // of case, and later entries overwrite earlier ones.
                JSONArray dataList = new JSONArray(jsDataPackage);

                Intent analyticsIntent;

                switch (jsActionKey) {


                    case "storeFavorited":

                        favoritedStoreNumber = "";

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("favoritedStoreNumber")) {
                                favoritedStoreNumber = jsonObject.getString("value");
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_STORE_FAVORITED");
                        analyticsIntent.putExtra("EXTRA_FAVORITED_STORE_NUMBER", favoritedStoreNumber);

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;

                    case "removedFromCart":

                        productRemoved = "";

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("productRemoved")) {
                                productRemoved = jsonObject.getString("value");
                                continue;
                            }
                            if (jsonObject.getString("attribute").equalsIgnoreCase("productCodeRemoved")) {
                                productCodeRemoved = jsonObject.getString("value");
                                continue;
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRODUCT_REMOVED");
                        // productRemoved goes out as the product code and productCodeRemoved as
                        // the product ID.
                        analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", productRemoved);
                        analyticsIntent.putExtra("EXTRA_PRODUCT_ID", productCodeRemoved);

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;



                    case "productEdited":

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRODUCT_EDITED");

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;



                    case "exit":

                        // The exit event only stores its values; finishWithStatus sends them in
                        // the exit broadcast.
                        for (int i = 0; i < dataList.length(); i++) {

                            JSONObject jsonObject = dataList.getJSONObject(i);

                            String attribute = jsonObject.getString("attribute");
                            switch (attribute.toLowerCase()) {
                                case "itemspurchased":
                                    itemsPurchased = Integer.parseInt(jsonObject.getString("value"));
                                    break;
                                case "exitpoint":
                                    exitPoint = jsonObject.getString("value");
                                    break;
                                case "promocode":
                                    promoCode = jsonObject.getString("value");
                                    break;
                                case "exitmethod":
                                    exitMethod = jsonObject.getString("value");
                                    break;
                                case "deliverytype":
                                    deliveryType = jsonObject.getString("value");
                                    break;
                                case "pickuplocation":
                                    pickupLocation = jsonObject.getString("value");
                                    break;
                                case "addressvalidationerrors":
                                    addressValidationErrors = Integer.parseInt(jsonObject.getString("value"));
                                    break;
                                default:
                                    break;
                            }

                        }


                        break;


                    case "continueShopping":

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("screen")) {
                                screen = jsonObject.getString("value");
                            }
                        }

                        // Sent only when the screen attribute was present.
                        if (!screen.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CONTINUE_SHOPPING");
                            analyticsIntent.putExtra("EXTRA_CONTINUE_SHOPPING_SCREEN", screen);

                            Log.d("fujifilm.spa.sdk", "Continue Shopping Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;


                    case "photoEdited":

                        boolean edited = false;

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("hasBeenEdited")) {
                                edited = jsonObject.getBoolean("value");
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRINT_EDITED");
                        analyticsIntent.putExtra("EXTRA_HAS_BEEN_EDITED", edited);

                        Log.d("fujifilm.spa.sdk", "Print Edited Broadcast Sent");

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;

                    case "addToCart":

                        for (int i = 0; i < dataList.length(); i++) {

                            JSONObject jsonObject = dataList.getJSONObject(i);

                            if (jsonObject.getString("attribute").equalsIgnoreCase("status")) {
                                responseStatus = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("duration")) {
                                addToCartDuration = Long.parseLong(jsonObject.getString("value"));
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("itemAdded")) {
                                itemAdded = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("addedDelivery")) {
                                addedDelivery = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("addedPickup")) {
                                addedPickup = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("addedProductCode")) {
                                addedProductCode = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("imageSource")) {
                                imageSource = jsonObject.getString("value");
                            }

                        }

                        // Sent only when duration, item, delivery, pickup and status are all
                        // present; product ID and source may be empty.
                        if (addToCartDuration > -1 && !itemAdded.isEmpty() && !addedDelivery.isEmpty() && !addedPickup.isEmpty() && !responseStatus.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_ADDED_TO_CART");
                            analyticsIntent.putExtra("EXTRA_ITEMS_ADDED_TO_CART_SUCCESS", responseStatus);
                            analyticsIntent.putExtra("EXTRA_ITEMS_ADDED_TO_CART_DURATION", addToCartDuration);
                            analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", itemAdded);
                            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", addedDelivery);
                            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", addedPickup);
                            analyticsIntent.putExtra("EXTRA_PRODUCT_ID", addedProductCode);
                            analyticsIntent.putExtra("EXTRA_SOURCE", imageSource);

                            Log.d("fujifilm.spa.sdk", "Add to Cart Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;
                    case "itemComposed":

                        for (int i = 0; i < dataList.length(); i++) {

                            JSONObject jsonObject = dataList.getJSONObject(i);

                            if (jsonObject.getString("attribute").equalsIgnoreCase("productComposed")) {
                                productComposed = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("composedSource")) {
                                composedSource = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("composedDelivery")) {
                                composedDelivery = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("composedPickup")) {
                                composedPickup = jsonObject.getString("value");
                            }

                        }

                        if (!productComposed.isEmpty() && !composedSource.isEmpty() && !composedDelivery.isEmpty() && !composedPickup.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_COMPOSED");

                            analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", productComposed);
                            analyticsIntent.putExtra("EXTRA_SOURCE", composedSource);
                            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", composedDelivery);
                            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", composedPickup);

                            Log.d("fujifilm.spa.sdk", "Item Composed Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;


                    case "itemPurchased":

                        int intItemsPurchased = 0;
                        String productId = "";
                        double unitPrice = 0.0;

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("productPurchased")) {
                                productPurchased = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("quantityPurchased")) {
                                intItemsPurchased = Integer.parseInt(jsonObject.getString("value"));
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("purchasedDelivery")) {
                                purchasedDelivery = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("purchasePickup")) {
                                purchasePickup = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("productCodePurchased")) {
                                productId = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("purchasedUnitPrice")) {
                                unitPrice = jsonObject.getDouble("value");
                            }
                        }

                        // Sent only with product, delivery and pickup present and a quantity above
                        // zero.
                        if (!productPurchased.isEmpty() && intItemsPurchased > 0 && !purchasedDelivery.isEmpty() && !purchasePickup.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_PURCHASED");
                            analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", productPurchased);
                            analyticsIntent.putExtra("EXTRA_QTY_OF_ITEM_PURCHASED", intItemsPurchased);
                            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", purchasedDelivery);
                            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", purchasePickup);
                            analyticsIntent.putExtra("EXTRA_PRODUCT_ID", productId);
                            analyticsIntent.putExtra("EXTRA_PRODUCT_UNIT_PRICE", unitPrice);

                            Log.d("fujifilm.spa.sdk", "Item Purchased Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;


                    case "detailsViewed":

                        for (int i = 0; i < dataList.length(); i++) {

                            JSONObject jsonObject = dataList.getJSONObject(i);

                            if (jsonObject.getString("attribute").equalsIgnoreCase("itemDetailsViewed")) {
                                productViewed = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("detailedSource")) {
                                detailedSource = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("detailedDelivery")) {
                                detailedDelivery = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("detailedPickup")) {
                                detailedPickup = jsonObject.getString("value");
                            }

                        }

                        if (!productViewed.isEmpty() && !detailedSource.isEmpty() && !detailedDelivery.isEmpty() && !detailedPickup.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_DETAILS_VIEWED");

                            analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", productViewed);
                            analyticsIntent.putExtra("EXTRA_SOURCE", detailedSource);
                            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", detailedDelivery);
                            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", detailedPickup);

                            Log.d("fujifilm.spa.sdk", "Details Viewed Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;
                    case "orderComplete":


                        int intNumOfItems = 0;
                        int intNumOfDistinctItems = 0;
                        double dblOrderSubtotal = 0.0;
                        double dblOrderTax = 0.0;
                        double dblOrderDiscount = 0.0;
                        double dblOrderTotal = 0.0;
                        double dblOrderShipping = 0.0;


                        // This event is always sent, with zero or empty values for missing
                        // attributes.
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("numberOfItems")) {
                                intNumOfItems = jsonObject.getInt("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("numberOfDistinctItems")) {
                                intNumOfDistinctItems = jsonObject.getInt("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderPaymentType")) {
                                orderPaymentType = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderCurrencyType")) {
                                currencyType = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderSubtotal")) {
                                dblOrderSubtotal = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderTax")) {
                                dblOrderTax = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderShipping")) {
                                dblOrderShipping = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderDiscount")) {
                                dblOrderDiscount = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderTotal")) {
                                dblOrderTotal = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderRetailer")) {
                                orderRetailer = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderServiceType")) {
                                orderServiceType = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderDeliveryMethod")) {
                                orderDeliveryMethod = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("storeNumber")) {
                                storeNumber = jsonObject.getString("value");
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ORDER_COMPLETED");

                        analyticsIntent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", intNumOfItems);
                        analyticsIntent.putExtra("EXTRA_NUMBER_OF_DISTINCT_ITEMS", intNumOfDistinctItems);
                        analyticsIntent.putExtra("EXTRA_ORDER_PAYMENT_TYPE", orderPaymentType);
                        analyticsIntent.putExtra("EXTRA_ORDER_CURRENCY_TYPE", currencyType);

                        analyticsIntent.putExtra("EXTRA_ORDER_SUBTOTAL", dblOrderSubtotal);
                        analyticsIntent.putExtra("EXTRA_ORDER_TAX", dblOrderTax);
                        analyticsIntent.putExtra("EXTRA_ORDER_SHIPPING", dblOrderShipping);
                        analyticsIntent.putExtra("EXTRA_ORDER_DISCOUNT", dblOrderDiscount);
                        analyticsIntent.putExtra("EXTRA_ORDER_TOTAL", dblOrderTotal);

                        analyticsIntent.putExtra("EXTRA_ORDER_RETAILER", orderRetailer);
                        analyticsIntent.putExtra("EXTRA_ORDER_SERVICE_TYPE", orderServiceType);
                        analyticsIntent.putExtra("EXTRA_ORDER_DELIVERY_METHOD", orderDeliveryMethod);
                        analyticsIntent.putExtra("EXTRA_STORE_NUMBER", storeNumber);

                        Log.d("fujifilm.spa.sdk", "Order Complete Broadcast Sent");

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;


                    case "checkoutStarted":

                        int intNumOfItemsCheckout = 0;
                        int intNumOfDistinctItemsCheckout = 0;
                        double dblOrderSubTotalCheckout = 0;
                        boolean isPreservedCartCheckout = false;

                        // Always sent; missing attributes stay zero, false or empty.
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("numberOfItems")) {
                                intNumOfItemsCheckout = jsonObject.getInt("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("numberOfDistinctItems")) {
                                intNumOfDistinctItemsCheckout = jsonObject.getInt("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderCurrencyType")) {
                                currencyType = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderSubtotal")) {
                                dblOrderSubTotalCheckout = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("isPreservedCart")) {
                                isPreservedCartCheckout = jsonObject.getBoolean("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("storeNumber")) {
                                storeNumber = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderRetailer")) {
                                orderRetailer = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderServiceType")) {
                                orderServiceType = jsonObject.getString("value");
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CHECKOUT_STARTED");

                        analyticsIntent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", intNumOfItemsCheckout);
                        analyticsIntent.putExtra("EXTRA_NUMBER_OF_DISTINCT_ITEMS", intNumOfDistinctItemsCheckout);
                        analyticsIntent.putExtra("EXTRA_ORDER_CURRENCY_TYPE", currencyType);
                        analyticsIntent.putExtra("EXTRA_ORDER_SUBTOTAL", dblOrderSubTotalCheckout);
                        analyticsIntent.putExtra("EXTRA_IS_PRESERVED_CART", isPreservedCartCheckout);
                        analyticsIntent.putExtra("EXTRA_STORE_NUMBER", storeNumber);
                        analyticsIntent.putExtra("EXTRA_ORDER_RETAILER", orderRetailer);
                        analyticsIntent.putExtra("EXTRA_ORDER_SERVICE_TYPE", orderServiceType);

                        Log.d("fujifilm.spa.sdk", "Checkout Started Broadcast Sent");

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;

                    case "storesSearched":

                        // Double.MIN_VALUE marks a coordinate that was not sent
                        double searchedLatitude = Double.MIN_VALUE;
                        double searchedLongitude = Double.MIN_VALUE;
                        String searchedZip = "";
                        int searchedRadius = 0;
                        int searchedResultCount = 0;

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("searchLatitude") && !jsonObject.isNull("value")) {
                                searchedLatitude = jsonObject.getDouble("value");
                            }
                            else if (jsonObject.getString("attribute").equalsIgnoreCase("searchLongitude") && !jsonObject.isNull("value")) {
                                searchedLongitude= jsonObject.getDouble("value");
                            }
                            else if (jsonObject.getString("attribute").equalsIgnoreCase("searchZip") && !jsonObject.isNull("value")) {
                                searchedZip = jsonObject.getString("value");
                            }
                            else if (jsonObject.getString("attribute").equalsIgnoreCase("searchRadius")) {
                                searchedRadius = jsonObject.getInt("value");
                            }

                            else if (jsonObject.getString("attribute").equalsIgnoreCase("searchResultsCount")) {
                                searchedResultCount = jsonObject.getInt("value");
                            }

                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_STORE_SEARCHED");

                        // Example: with only searchZip sent, no coordinate extras are added and
                        // radius and count are 0.
                        if(searchedLatitude != Double.MIN_VALUE)
                            analyticsIntent.putExtra("EXTRA_STORE_SEARCH_LATITUDE", searchedLatitude);

                        if(searchedLongitude != Double.MIN_VALUE)
                            analyticsIntent.putExtra("EXTRA_STORE_SEARCHED_LONGITUDE", searchedLongitude);

                        analyticsIntent.putExtra("EXTRA_STORE_SEARCH_RADIUS", searchedRadius);
                        analyticsIntent.putExtra("EXTRA_STORE_SEARCH_ZIP_CODE", searchedZip);
                        analyticsIntent.putExtra("EXTRA_STORE_SEARCH_RESULT_COUNT", searchedResultCount);

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;
                }

            } catch (Exception e) {
                // Any parse failure drops the whole event; an exit event may have stored some
                // fields before failing.
                e.printStackTrace();
                Log.e("fujifilm.spa.sdk", "Analytics Logging Error");
            }

        }


    }
}
