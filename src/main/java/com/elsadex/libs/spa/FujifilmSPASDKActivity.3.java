package com.elsadex.libs.spa;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elsadex.libs.spa.imagetray.ImageTrayAdapter;
import com.elsadex.libs.spa.listeners.DragHandler;
import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.utils.ImageUploadTask;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener, ThumbnailListener, DragTarget, SelectionListener, PaymentListener, ToolbarManager.ToolbarHost {
    private DataResponseReceiver connectivityReceiver;

    private RetryingUploader cartManager;

    private DragHandler dragListener;
    private String uploaderConfig;
    private String countryCode;

    private List<FFImage> selectedImages;
    private List<FFImage> newImages;
    private LinkedHashMap<String, FFImage> imagesByIdentifier;

    // State fields
    private boolean cartPending;
    private boolean addMorePhotosEnabled;
    WebView webView;
    private String initialPage;
    private boolean showWelcomePopup;
    private ThumbnailGenerator imageUploader;
    private String filesUrl;
    private boolean imagesLoaded;
    private Context appContext;
    private boolean hasPendingUpload;
    private boolean uploadCancelled;
    private Dialog loadingDialog;
    private Dialog blockingDialog;
    private MaterialDialog cancelDialog;
    private MaterialDialog confirmDialog;
    private MaterialDialog locationFixErrorDialog;
    private MaterialDialog gpsSettingsDialog;

    private String currentUniqueId;
    private JsonObject extraData;
    private boolean backButtonDisabled;
    private boolean cancelButtonDisabled;
    private boolean isGpsEnabled;
    private boolean hasLocationFix;

    // Main parameters
    private String apiKey;
    private FujifilmSPA.SdkEnvironment environment;
    private String userId;
    private String promoCode2;

    private List<String> cartImageIds;
    private boolean hasCartItems;
    private List<FFImage> images = new ArrayList<>();
    private int maxImageWidth;
    private int maxImageHeight;
    private int imageCount;
    private Timer pageLoadTimer;

    private ArrayList<ImageUploadTask> pendingUploads;

    private String launchLink;
    private int promoCodeErrorCode = -1;
    private FFUploadPhase uploadPhase;
    private ApiConnector apiClient;
    private ImageTrayAdapter imageAdapter;

    private int imageIndexCounter = 0;

    boolean alertShowing = false;

    private String lastErrorMessage = "";

    private final JsBridge jsBridge = new JsBridge();

    class ImageDetails {
        public String uniqueIdentifier;
        public int apertureIndex;
        public String insetId;
    }

    boolean sdkReady = true;
    private RecyclerView.LayoutManager itemDecoration;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
    private String entryPoint = "";
    private String deliveryType = "";

    private String userGroup = "";

    private boolean isReloading;

    private boolean isTablet;
    private RecyclerView imageList;
    private boolean dataReady;
    private boolean isSaveEnabled;

    boolean finishOnBack;

    private PaymentType paymentType;

    private boolean urlsRotated = false;
    private boolean base64sRotated = false;
    private boolean activityVisible = false;
    private boolean addMorePhotosMode;

    private boolean retainUserInfo;

    private FFBrandingInfo brandingInfo = null;
    private ToolbarManager toolbarManager;

    private boolean hasPreRenderedOrder;

    private final BroadcastReceiver dataResponseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null && action.equals("ACTION_DATA_RESPONSE")) {
                onNewIntent(intent);
            }
        }
    };

    private final class ServerTimeoutTask extends TimerTask {
        @Override
        public void run() {
            if (!isUploadEnabled) {
                handleStatusError(FFSDKStatusCode.SERVER_UNAVAILABLE);
            }
        }
    }

    private void initializeSdk() {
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

        if (intent.hasExtra("EXTRA_WAIT_FOR_IMAGES")) {
            this.dataReady = imagesLoaded = !(Boolean)intent.getSerializableExtra("EXTRA_WAIT_FOR_IMAGES");
        }

        isGpsEnabled = intent.hasExtra("EXTRA_REQUEST_ADDITIONAL_DATA_FOR_UPLOADS");

        this.addMorePhotosEnabled = !intent.hasExtra("ADD_MORE_PHOTOS_DISABLED") || !intent.getBooleanExtra("ADD_MORE_PHOTOS_DISABLED", false);
        this.addMorePhotosMode = intent.hasExtra("USE_BROADCAST_PICKER") && intent.getBooleanExtra("USE_BROADCAST_PICKER", false);

        this.hasPreRenderedOrder = intent.hasExtra("EXTRA_PRERENDERED_ORDER");
        Log.d("fujifilm.spa.sdk", String.format("onCreate: Should show add more photos: %s", addMorePhotosEnabled ? "True" : "False"));

        if (intent.hasExtra("URIS")) {
            this.images = Collections.synchronizedList((ArrayList<FFImage>) intent.getSerializableExtra("URIS"));
        }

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
        promoCode2 = intent.getStringExtra("PROMO_CODE");

        initialPage = intent.getStringExtra("EXTRA_INITIAL_PAGE");

        finishOnBack = intent.getBooleanExtra("EXTRA_SUPPRESS_EXIT_DIALOG_ON_BACK", false);

        try {
            this.apiClient = new ApiConnector(apiKey, environment);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        cartManager = new RetryingUploader(apiClient, uploaderConfig);

        if (intent.hasExtra("ENTRY_POINT")) {
            entryPoint = intent.getStringExtra("ENTRY_POINT");
        }

        if (intent.hasExtra("EXTRA_URLS_ROTATED")) {
            urlsRotated = intent.getBooleanExtra("EXTRA_URLS_ROTATED", false);
        }

        if (intent.hasExtra("EXTRA_BASE64S_ROTATED")) {
            base64sRotated = intent.getBooleanExtra("EXTRA_BASE64S_ROTATED", false);
        }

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
        if(promoCode2 != null && promoCode2.replaceAll(" ","").matches("^.*[^a-zA-Z0-9].*$")) {
            finishWithStatus(FFSDKStatusCode.PROMOCODE_INVALID_FORMAT, "");
            return;
        }
        if (intent.hasExtra("EXTRA_USER_GROUP")) {
            userGroup = intent.getStringExtra("EXTRA_USER_GROUP");
        }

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

        if (hasPreRenderedOrder) {
            PreRenderedOrder preRenderedOrder = (PreRenderedOrder)intent.getSerializableExtra("EXTRA_PRERENDERED_ORDER");

            try {
                Gson gson = new GsonBuilder().create();
                extraData.add("FujifilmOrder", gson.toJsonTree(preRenderedOrder));
            } catch (Exception e) {
            }
        }

        showWelcomePopup = preferences.getString("FujifilmSPASeenWelcomePopup", "").isEmpty();
        isTablet = intent.getBooleanExtra("EXTRA_SEND_BROADCAST_FOR_THUMBNAIL", false);
        isReloading = intent.getBooleanExtra("EXTRA_SEND_BROADCAST_FOR_PREVIEW", false);

        if (isTablet || isReloading) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_GET_IMAGE_RESPONSE");

            LocalBroadcastManager.getInstance(this).registerReceiver(imageResponseReceiver, intentFilter);
        }

        // Register the data response receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DATA_RESPONSE");
        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this).registerReceiver(dataResponseReceiver, intentFilter);

        hasCartItems = !userId.isEmpty() && preferences.getInt(userId + "cartCount", 0) > 0;

        int phase = isTablet ? 3 : 1;
        imageUploader = new ThumbnailGenerator(phase, isTablet, this);
        imageUploader.suspend();

        webView = (WebView) FujifilmSPASDKActivity.this.findViewById(com.tracfone.simple.cloud.R.id.webView);
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebView.setWebContentsDebuggingEnabled(true);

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
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.addJavascriptInterface(jsBridge, "Android");

        String url = "";
        if (environment == FujifilmSPA.SdkEnvironment.Stage) {
            url = "https://stage.webservices.fujifilmesys.com/spa/SDK";
            filesUrl = "https://stage.webservices.fujifilmesys.com/spa/v3/Files";

        } else if (environment == FujifilmSPA.SdkEnvironment.Production) {
            url = "https://webservices.fujifilmesys.com/spa/sdk/v4";
            filesUrl = "https://webservices.fujifilmesys.com/spa/v3/Files";

        } else {
            url = "https://preview.webservices.fujifilmesys.com/spa/sdk/v4";
            filesUrl = "https://preview.webservices.fujifilmesys.com/spa/v3/Files";
        }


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

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder displayTypeBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(false);

        displayImageOptions = displayTypeBuilder.build();
        pageLoadTimer = new Timer();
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


        LinearLayoutManager imageListLayoutManager = new LinearLayoutManager(0, false);
        itemDecoration = imageListLayoutManager;

        imageList = (RecyclerView) findViewById(com.tracfone.simple.cloud.R.id.imageTray);
        imageList.setHasFixedSize(true);

        imageList.setLayoutManager(imageListLayoutManager);

        ViewGroup.LayoutParams params = imageList.getLayoutParams();
        params.height = trayItemSize;

        imageList.setLayoutParams(params);

        imageAdapter = new ImageTrayAdapter(sortImagesByOrder(images), trayItemSize, addMorePhotosEnabled, this, isTablet, brandingInfo);

        // Hide image list
        imageList.setVisibility(View.GONE);

        pendingUploads = new ArrayList<>();
    }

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
}
