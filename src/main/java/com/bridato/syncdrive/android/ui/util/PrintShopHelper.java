/*
 * Routes requests to open a photo print shop, whether they come from deep links or item
 * selections, and answers cart-count queries. startPrintShop uses configuration and available
 * content to choose between an error dialog, asynchronous album resolution, a per-item
 * printability check, or a direct call to buildAndLaunchPrintShop. That method tags analytics,
 * closes any open SDK session and starts a new one through startPrintServiceSession. The session
 * field is shared: fetchCartCount creates it when absent and each launch replaces it. Deep links
 * that need a fresh token run PrintAuthTask, which calls back into launchPrintShop or
 * launchLoginForPrints, while dialogs are shown on the UI thread and their buttons either continue
 * with the supported items or finish the print activity.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.bridato.syncdrive.android.ui.printshop.PrintShopOptions;
import com.minonia.android.analytics.api.EventTracker;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.hints.ui.ActivityHelper;
import com.minonia.android.hints.ui.model.RequestFactory;
import com.minonia.android.hints.ui.model.SyncRequest;
import com.minonia.android.hints.ui.model.VisibilityListener;
import com.minonia.android.printservice.api.core.callback.CartCountCallback;
import com.minonia.android.sync.request.callback.SuccessCallback;
import com.tracfone.simple.cloud.R;

import app.options.Options;
import app.platform.tools.android.compat.LooperUtils;
import shared.mobile.print.android.sdk.PrintSdkSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PrintShopHelper {
    /**
     * Builds the print SDK requests: createRequest for cart queries and createBatchRequest for
     * launches; callers here cast both results to PrintSdkSession.
     */
    public RequestFactory printServiceFactory;

    private final ApiConfigManager apiConfig;

    private final DownloadAction downloadAction;

    /**
     * Package-visible, like logger, featureChecker and sessionProvider, because PrintAuthTask
     * reads them directly.
     */
    final DialogFactory dialogFactory;

    final Logger logger;

    protected AtpAuthService sessionProvider;

    private final EventTracker analytics;

    final AuthTokenStorage featureChecker;

    private final Options config;

    protected PreferencesStore preferences;

    private final AppVersionInfo appVersionInfo;

    /**
     * Web prefix for deep links; handleDeepLink splits URLs that start with it on this value
     * followed by "purchaseprints/".
     */
    private String baseUrl;

    private ActivityHelper printServiceSdk;

    private MediaFileQuery cursorSource;

    private final LooperUtils looperUtils;

    /**
     * Listener from the most recent fetchCartCount call; cleared by clearCallbacks.
     */
    private DataCallback<Integer> cartCountListener;

    /**
     * Current print SDK request: fetchCartCount creates it if absent, startPrintServiceSession
     * replaces it on each launch, and buildAndLaunchPrintShop closes an existing one before
     * starting the next.
     */
    protected SyncRequest session;

    private CartCountCallback cartCountCallback;

    /**
     * In-app form of the purchase-prints link, used for any URL that does not start with baseUrl.
     */
    String purchasePrintsPrefix = "internal://purchaseprints";

    public PrintShopHelper(RequestFactory printServiceFactory, DialogFactory dialogFactory,
                           Logger logger, ApiConfigManager apiConfig, DownloadAction downloadAction,
                           QueryLogicHelper helper, AtpAuthService session, EventTracker analytics,
                           MediaFileQuery source, LooperUtils looperUtils, AuthTokenStorage creator,
                           Options options, PreferencesStore preferences, AppVersionInfo appVersionInfo,
                           String publicDownloadsUrl, ActivityHelper printServiceViewWrapper) {
        this.printServiceFactory = printServiceFactory;
        this.dialogFactory = dialogFactory;
        this.logger = logger;
        this.apiConfig = apiConfig;
        this.downloadAction = downloadAction;
        this.sessionProvider = session;
        this.analytics = analytics;
        this.cursorSource = source;
        this.looperUtils = looperUtils;
        this.featureChecker = creator;
        this.config = options;
        this.preferences = preferences;
        this.appVersionInfo = appVersionInfo;
        baseUrl = publicDownloadsUrl;
        printServiceSdk = printServiceViewWrapper;
    }

    /**
     * Builds options holding only the activity, source, title and, when filter is non-null,
     * subtitle, then routes them through startPrintShop. itemId becomes the title and entryPoint
     * the source, so with handleDeepLink's arguments the link's query value lands in the subtitle
     * and the referrer in the source.
     */
    final void launchPrintShop(Activity activity, String itemId, String filter, String entryPoint) {
        PrintShopOptions.Builder builder = new PrintShopOptions.Builder();
        builder.setActivity(activity);
        builder.setSource(entryPoint);
        builder.setTitle(itemId);
        if (filter!=null){
            builder.setSubtitle(filter);
        }
        startPrintShop(builder.build());
    }

    public boolean isPrintServiceAvailable(){
        return printServiceSdk.isAvailable();
    }


    /**
     * Tags the entry analytics and then starts a print SDK session; a null keys list counts as
     * zero items and starts the session without content tokens.
     */
    void buildAndLaunchPrintShop(final Activity activity, final List<String> keys, final String entryPoint, final boolean isFromStories, final String sessionId, final String label, final String event, final int count, final PrintShopOptions options) {
        int keysize = keys != null ? keys.size() : 0;
        androidx.collection.ArrayMap<String,String> analyticsMap = new androidx.collection.ArrayMap<>();
        analyticsMap.put("Product",event);
        analyticsMap.put("Count",String.valueOf(keysize));
        logger.d("PrintServiceUtil", "Tagging print shop entry: %s", analyticsMap.toString());
        this.analytics.tagEvent(count, analyticsMap);


        // Tags one story-to-print-shop event per key in the options, each with that key as its
        // entry point; nothing is tagged when options or its keys are null.
        if (options != null) {
            List<String> storyEntryPoints = options.getKeys();
            if (storyEntryPoints != null) {
                for (int i = 0; i < storyEntryPoints.size(); i++) {
                    Map<String, String> properties = new HashMap<>();
                    properties.put("Entry Point", storyEntryPoints.get(i));
                    analytics.tagEvent(R.string.story_to_print_shop, properties);
                }
            }
        }

        // Only one SDK session is kept: an open one is closed first and the new one is started
        // from the close callback, so startPrintServiceSession runs only after closeSession
        // reports success.
        if (this.session == null) {
            logger.d("PrintServiceUtil", "didn't call close");
            startPrintServiceSession(activity, keys, entryPoint, isFromStories, sessionId, label);
        } else {
            logger.d("PrintServiceUtil", "calling close");
            ((PrintSdkSession) this.session).closeSession(activity, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    logger.d("PrintServiceUtil", "close callback");
                    startPrintServiceSession(activity, keys, entryPoint, isFromStories, sessionId, label);
                }
            });
        }
    }

    /**
     * Sorts the selection with a PrintItemTally and chooses one of three outcomes: a
     * too-many-pictures dialog, a direct launch, or a dialog naming what cannot be printed that
     * then continues with the printable items. For example, a 100×200 JPG, a PNG with zero height
     * and a movie give one supported item, pngCount 1 and videoCount 1, so the third path runs and
     * its message counts 3 in total, 1 video and 1 picture.
     */
    void launchPrintShopForMedia(Activity activity, Fragment fragment, List<DescriptionItem> list, String filter, boolean isFromStories, String itemId, String tag, int request, PrintShopOptions options) {
        PrintItemTally tally = new PrintItemTally();
        tally.setTotalCount(list.size());
        // Set here because the tally only collects supported items when this list is non-null.
        tally.supportedItems = new ArrayList();
        for (DescriptionItem descriptionItem : list) {
            tally.addItem(descriptionItem);
        }
        // Pictures dropped only for a zero height or width are reported as an import error, split
        // into JPEG/JPG and PNG counts.
        if (tally.jpegCount > 0 || tally.pngCount > 0) {
            Map<String, String> properties = new HashMap<>();
            properties.put("JPEG/JPG", String.valueOf(tally.jpegCount));
            properties.put("PNG", String.valueOf(tally.pngCount));
            this.analytics.tagEvent(R.string.event_cloud_print_file_import_error, properties);
        }
        // The limit is checked against supported items only; this dialog gets a null item list, so
        // its button never launches the shop.
        if (tally.supportedItems.size() > getMaxSelectablePictures()) {
            this.showDialogOnUiThread(activity, fragment, R.string.print_svc_selection_max_pictures_title, activity.getString(R.string.print_svc_selection_max_pictures_message, Integer.valueOf(getMaxSelectablePictures())), R.string.ok, null, filter, isFromStories, null, tag, request, options);
        } else if (tally.videoCount <= 0 && !tally.hasUnsupported) {
            launchPrintShopForGroup(activity, tally.supportedItems, filter, isFromStories, itemId, tag, request, options);
        } else {
            this.showDialogOnUiThread(activity, fragment, R.string.print_svc_non_supported_items_title, tally.buildMessage(activity), R.string.print_svc_button_got_it, tally.supportedItems, filter, isFromStories, itemId, tag, request, options);
        }
    }

    public void closePrintService(Activity activity, int resultCode) {
        printServiceSdk.showForResult(activity, resultCode);
    }

    public void attachPrintServiceView(Activity activity, View view) {
        printServiceSdk.attachToView(activity, view);
    }

    /**
     * Drops both the listener and the built callback, so the next fetchCartCount builds a new
     * callback object.
     */
    public void clearCallbacks(){
        cartCountListener = null;
        cartCountCallback = null;
    }

    /**
     * Stores the listener before any check, so it is replaced even when the print service is
     * disabled and no count is requested. The SDK session is created on first use with a cart id
     * from getCartId; any exception from creating or querying it goes to the listener's onFailure.
     */
    public void fetchCartCount(final Activity activity, final DataCallback<Integer> datacallback) {
        cartCountListener = datacallback;
        if (!apiConfig.isPrintServiceEnabled()) {
            logger.d("PrintServiceUtil", "PrintService is disabled so don't get getCartCount");
            return;
        }
        logger.d("PrintServiceUtil", "getCountCartItems getCartCount from PrintService SDK");
        try {
            if (session == null) {
                boolean printSdkEnabled = this.apiConfig.isPrintSdkEnabled();
                this.session = printServiceFactory.createRequest(printSdkEnabled, getCartId(printSdkEnabled));
            }
            // Built once and kept. It reads cartCountListener when the count arrives, so the most
            // recent listener gets the result. A count of -1 is not passed on, nor one that arrives
            // after clearCallbacks (a fragment's detach) with no listener set since.
            if (cartCountCallback == null) {
                this.cartCountCallback = new CartCountCallback() {
                    @Override
                    public void onCartCount(int size) {
                        logger.d("PrintServiceUtil", "getCartItemsCount cartItemCount = %d", size);
                        if (size != -1 && cartCountListener != null) {
                            cartCountListener.onSuccess(size);
                        }
                    }
                };
            }
            ((PrintSdkSession) session).requestCartCount(activity, cartCountCallback);
        } catch (Exception e) {
            logger.e("PrintServiceUtil", "error getting cart count from PrintService", e, new Object[0]);
            cartCountListener.onFailure(e);
        }
    }

    public int getMaxSelectablePictures() {
        return apiConfig.getMaxSelectablePicturesCount();
    }

    /**
     * With the SDK, the cart id is a random UUID with its dashes removed (32 hex characters),
     * created once and stored in preferences so later calls return the same id; an empty stored
     * value counts as missing. Without the SDK, the current access token serves as the cart id.
     */
    String getCartId(boolean sdkSession) {
        String cartId;
        if (sdkSession) {
            String storedCartId = preferences.getStringWithDefault("FUJI_CART_ID", "");
            if (storedCartId == null || storedCartId.isEmpty()) {
                storedCartId = UUID.randomUUID().toString().replaceAll("-", "");
                preferences.setString("FUJI_CART_ID", storedCartId);
            }
            cartId = storedCartId;
        } else {
            cartId = sessionProvider.getAccessToken();
        }
        return cartId;
    }

    /**
     * True when the first-photo query returns at least one row; a null cursor counts as none. The
     * finally block closes the cursor on both the early return and the fall-through.
     */
    public boolean hasPendingPrintItems() {
        Cursor sourceItemsCursor = null;
        try {
            sourceItemsCursor = cursorSource.queryFirstPhoto();
            if (sourceItemsCursor != null && sourceItemsCursor.getCount() > 0) {
                return true;
            }
        } finally {
            if (sourceItemsCursor != null) {
                sourceItemsCursor.close();
            }
        }
        return false;
    }

    /**
     * For "<baseUrl>purchaseprints/abc?src=menu" the split leaves "abc?src=menu", so itemId is
     * "abc" and entrypoint is "menu". A URL with neither prefix stays in one piece, giving an
     * empty itemId, and a query part without "=" gives a null entrypoint. String.split treats the
     * prefix as a regular expression.
     */
    public void handleDeepLink(Activity activity, String url, String referrer) {
        // The path after "purchaseprints/" holds the item id and an optional "?key=value" part
        String[] split;
        if (url.startsWith(baseUrl)) {
            split = url.split(baseUrl + "purchaseprints" + "/");
        } else {
            split = url.split(purchasePrintsPrefix + "/");
        }
        final String album = (split != null && split.length > 1 ? split[1] : "");
        final String[] albumParts = album.split("\\?");
        final String itemId = albumParts[0];
        // Only the second piece of the query split on "=" is used: "abc?src=menu&x=1" gives
        // "menu&x" as the entry point.
        final String entrypoint = (albumParts.length <= 1 || albumParts[1].split("=").length <= 1 ? null : albumParts[1].split("=")[1]);

        // Without the SDK and with the token past half its lifetime, authentication runs first. The task then
        // opens the print shop with the same item id, entry point and referrer, or opens login if
        // no token comes back.
        if (!apiConfig.isPrintSdkEnabled()&&featureChecker.isTokenExpired(2)){
            new PrintAuthTask(this,logger,looperUtils,activity,itemId,entrypoint,referrer,url) .execute();

        } else{
            launchPrintShop(activity,itemId,entrypoint,referrer);
        }
    }

    /**
     * Returns false only when it shows a no-content error; true means a launch, a resolve step or
     * a dialog is under way, not that the shop has opened.
     */
    public boolean startPrintShop(PrintShopOptions options) {
        PrintShopOptions printShopOptions = options;
        // Without the SDK the print shop needs at least one photo; the message differs between
        // having no media at all and having media but no photos.
        if (!apiConfig.isPrintSdkEnabled() && !hasPendingPrintItems()) {
            Cursor cursor = null;
            boolean hasMedia = false;
            try {
                cursor = cursorSource.queryAnyMedia();
                if (cursor != null && cursor.getCount() > 0) {
                    hasMedia = true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!hasMedia) {
                showErrorDialog(options.getActivity(), options.getActivity().getString(R.string.print_shop_no_content_error_title), options.getActivity().getString(R.string.print_shop_no_content_error_body), options.getActivity().getString(R.string.print_shop_no_content_error_button));
            } else {
                showErrorDialog(options.getActivity(), null, options.getActivity().getString(R.string.print_shop_no_photos_error), options.getActivity().getString(R.string.ok));
            }
            return false;
        }
        // No items or no query means no selection, so the shop opens without content tokens and
        // with the other options passed through.
        if (options.getItems() == null || options.getItems().isEmpty() || options.getQuery() == null) {
            logger.d("PrintServiceUtil", "buildAndLaunchPrintShop with null selectedContectTokens");
            buildAndLaunchPrintShop(options.getActivity(), null, options.getSource(), options.isSelectable(), options.getTitle(), options.getSubtitle(), options.getCategory(), options.getLimit(), options);
            return true;
        }
        // Album selections are resolved asynchronously behind a progress dialog; the
        // PrintShopCallback receives that dialog and the original options. Type names are compared
        // ignoring case.
        if (options.getQuery().getTypeOfItem().equalsIgnoreCase("GALLERY_ALBUMS")) {
            Dialog dialog = this.dialogFactory.createSimpleProgressDialog(options.getActivity(), false, null, null);
            dialogFactory.showDialog(options.getActivity(), dialog);
            this.downloadAction.resolveDownloadItems(options.getItems(), new PrintShopCallback(this, dialog, printShopOptions));
        } else if (options.getQuery().getTypeOfItem().equalsIgnoreCase("GALLERY_FLASHBACKS") && printShopOptions.getCount() != 0) {
            this.logger.d("PrintServiceUtil", "buildAndLaunchPrintShop with null selectedContectTokens for flashbacks");
            buildAndLaunchPrintShop(options.getActivity(), null, options.getSource(), options.isSelectable(), options.getTitle(), options.getSubtitle(), options.getCategory(), options.getLimit(), options);
        } else {
            this.logger.d("PrintServiceUtil", "buildAndLaunchPrintShop with selectedMedia not PB not FB");
            launchPrintShopForMedia(options.getActivity(), options.getFragment(), options.getItems(), options.getSource(), options.isSelectable(), options.getTitle(), options.getCategory(), options.getLimit(), options);
        }
        return true;
    }

    /**
     * Starts the login screen through an action string made from the package name plus
     * ".wifilogin", clearing activities above it and passing the deep link URL and its source as
     * extras. A null config ends in a NullPointerException before the intent is built.
     */
    void launchLoginForPrints(Activity activity, String url, String referrer) {
        Options options = config;
        String d = appVersionInfo.prefixWithPackageName(".wifilogin");

        if (options == null) {
            throw null;
        } else {
            Intent intent = new Intent(d);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("use_def_res_handler", true);
            intent.putExtra("printsAndGiftsDeepLinkUrl", url);
            intent.putExtra("printsAndGiftsDeepLinkSource", referrer);
            activity.startActivity(intent);

        }
    }

    /**
     * Turns each item into its content token, keeping list order, and launches with those tokens.
     * On this path label is always null and tag becomes the analytics "Product" value in
     * buildAndLaunchPrintShop.
     */
    void launchPrintShopForGroup(Activity activity, List<DescriptionItem> list, String filter, boolean isFromStories, String event, String tag, int count, PrintShopOptions options) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (DescriptionItem descriptionItem : list) {
            arrayList.add(descriptionItem.getContentToken());
        }
        logger.d("PrintServiceUtil", ("buildAndLaunchPrintShop group selectedContectTokens" + arrayList));
        buildAndLaunchPrintShop(activity, arrayList, filter, isFromStories, event, null, tag, count, options);
    }



    /**
     * Each call adds one to the stored entry counter first, including Native Share launches, which
     * skip analytics. The new batch request replaces session and is launched at once; a
     * PrintShopCloudActivity host is then finished, and a VisibilityListener host is told it is
     * visible.
     */
    void startPrintServiceSession(Activity activity, List<String> mediaIds, String source, boolean isFromStories, String eventId, String number) {
        int startCount = preferences.getSharedPreferences().getInt("Photo_Service_Entry_Count", 0) + 1;
        this.preferences.getSharedPreferences().edit().putInt("Photo_Service_Entry_Count", startCount).apply();
        if (!"Native Share".equals(source)) {
            Map<String, String> properties = new HashMap<>();
            // Read back after the apply above; SharedPreferences updates its in-memory values at
            // once, so this equals startCount.
            int savedStartCount = this.preferences.getSharedPreferences().getInt("Photo_Service_Entry_Count", 0);
            if (mediaIds != null) {
                properties.put("Number of Photos", String.valueOf(mediaIds.size()));
            } else {
                properties.put("Number of Photos", "0");
            }
            this.analytics.updateAttribute("Print Service Session Count", savedStartCount, "increment");
            // From stories, the shared-items event is tagged without an entry point; otherwise the
            // entry event is tagged only when source is non-null.
            if (isFromStories) {
                this.analytics.tagEvent(R.string.event_print_shop_items_shared, properties);
            } else if (source != null) {
                properties.put("Entry Point", source);
                this.analytics.tagEvent(R.string.event_cloud_print_shop_entry, properties);
            }
        }
        boolean printSdkEnabled = this.apiConfig.isPrintSdkEnabled();
        // The cast on the next line requires a PrintSdkSession; any other type throws a
        // ClassCastException after session has already been replaced.
        SyncRequest request = this.printServiceFactory.createBatchRequest(mediaIds, source, eventId, number, printSdkEnabled, getCartId(printSdkEnabled));
        this.session = request;
        ((PrintSdkSession) request).launch(activity);
        this.logger.d("PrintServiceUtil", "just launched the Print Service");
        if (activity instanceof PrintShopCloudActivity) {
            activity.finish();
        }
        if (activity instanceof VisibilityListener) {
            {
                ((VisibilityListener) activity).onVisibilityChanged(true);
            }
        }
    }

    /**
     * Does nothing without an activity. The dialog is built and shown on the UI thread, cannot be
     * cancelled, and its button finishes the host only when it is a PhotoPrintShopActivity.
     */
    void showErrorDialog(final Activity activity, final String title, final String message, final String okButtonText) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog errorDialog = PrintShopHelper.this.dialogFactory.createAlertDialogFromStrings(activity, title, message, okButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity instanceof PhotoPrintShopActivity) {
                                activity.finish();
                            }
                        }
                    });
                    errorDialog.setCancelable(false);
                    errorDialog.show();
                }
            });
        }
    }

    /**
     * Posts a PrintDialogRunnable to the UI thread. A null or empty list makes the button only
     * finish or notify the host, while a non-empty list continues to the print shop with those
     * items.
     */
    public void showDialogOnUiThread(Activity activity, Fragment fragment, int titleRes, String message, int okButtonTextRes, List<DescriptionItem> list, String source, boolean isFromStories, String title, String product, int eventId, PrintShopOptions options) {
        if (activity != null) {
            activity.runOnUiThread(new PrintDialogRunnable(this, fragment, activity, titleRes, message, okButtonTextRes, list, source, isFromStories, title, product, eventId, options));
        }
    }

    /**
     * Carries every argument needed to reach launchPrintShopForGroup once the user presses the
     * dialog button.
     */
    class PrintDialogRunnable implements Runnable {
        private final Activity activity;
        private final String message;
        private final List items;
        final String title;
        final String entryPoint;
        final String event;
        final boolean isFromStories;
        final int count;
        final Fragment fragment;
        final int buttonResId;
        private final int titleResId;
        final PrintShopOptions options;
        private final PrintShopHelper helper;

        PrintDialogRunnable(PrintShopHelper helper, Fragment fragment, Activity activity, int titleResId, String message, int buttonResId, List items, String entryPoint, boolean isFromStories, String title, String event, int count, PrintShopOptions printShopOptions) {
            this.helper = helper;
            this.fragment = fragment;
            this.activity = activity;
            this.titleResId = titleResId;
            this.message = message;
            this.buttonResId = buttonResId;
            this.items = items;
            this.entryPoint = entryPoint;
            this.isFromStories = isFromStories;
            this.title = title;
            this.event = event;
            this.count = count;
            this.options = printShopOptions;
        }

        @Override
        public void run() {
            // A fragment that is no longer added gets no dialog; with a null fragment the dialog
            // is shown.
            if (fragment != null && !fragment.isAdded()) {
                return;
            }
            DialogFactory dialogFactory = helper.dialogFactory;
            Dialog errorDialog = dialogFactory.createAlertDialogFromStrings(activity, activity.getString(titleResId), message, activity.getString(buttonResId), new PrintDialogClickListener(this));
            errorDialog.setCancelable(false);
            errorDialog.show();
        }

        class PrintDialogClickListener implements DialogInterface.OnClickListener {
            private final PrintDialogRunnable runnable;

            PrintDialogClickListener(PrintDialogRunnable printDialogRunnable) {
                this.runnable = printDialogRunnable;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (this.runnable.items != null && !this.runnable.items.isEmpty()) {
                    helper.launchPrintShopForGroup(runnable.activity, runnable.items, runnable.entryPoint, runnable.isFromStories, runnable.title, runnable.event, runnable.count, runnable.options);
                    return;
                }
                if (runnable.activity instanceof PhotoPrintShopActivity) {
                    runnable.activity.finish();
                }
                if (runnable.activity instanceof PrintShopCloudActivity) {
                    runnable.activity.finish();
                }
                if (runnable.activity instanceof VisibilityListener) {
                    ((VisibilityListener) runnable.activity).onVisibilityChanged(true);
                }
            }
        }
    }

    /**
     * Counts a selection by printability. Pictures with a jpeg, jpg or png extension in any case
     * and non-zero width and height are supported. Other picture extensions add to picsCount,
     * zero-sized PNGs to pngCount, zero-sized JPEG/JPG to jpegCount, and movies to videoCount. The
     * per-extension numbers serve only as markers: 100 means an unknown extension and 300 means
     * PNG.
     */
    public static class PrintItemTally {
        int totalCount = 0;
        int picsCount = 0;
        int videoCount = 0;
        int jpegCount = 0;
        int pngCount = 0;
        boolean hasUnsupported = false;
        /**
         * Stays null unless the caller sets a list; addItem then appends each supported picture to
         * it.
         */
        List<DescriptionItem> supportedItems = null;
        private final Map<String, Integer> extensionLimits = new HashMap<>(3);

        public PrintItemTally() {
            this.extensionLimits.put("jpeg", 200);
            this.extensionLimits.put("jpg", 200);
            this.extensionLimits.put("png", 300);
        }

        /**
         * Returns true only for a supported picture. Example: "photo.PNG" with height 0 maps "png"
         * to 300, fails the size check, sets hasUnsupported and adds one to pngCount.
         */
        public boolean addItem(DescriptionItem item) {
            if (item instanceof PictureDescriptionItem) {
                int limit = 100;
                String extension = item.getExtension();
                if (extension != null) {
                    Integer l = this.extensionLimits.get(extension.toLowerCase());
                    if (l != null) {
                        limit = l;
                    }
                }
                if (100 == limit) {
                    this.hasUnsupported = true;
                    this.picsCount++;
                    return false;
                } else if ((((MediaDescriptionItem) item).getHeight() == 0 || ((MediaDescriptionItem) item).getWidth() == 0) ? false : true) {
                    if (this.supportedItems != null) {
                        this.supportedItems.add(item);
                    }
                    return true;
                } else {
                    this.hasUnsupported = true;
                    if (300 == limit) {
                        this.pngCount++;
                        return false;
                    }
                    this.jpegCount++;
                    return false;
                }
            }
            if (item instanceof MovieDescriptionItem) {
                this.videoCount++;
            }
            return false;
        }

        /**
         * Starts with the total count, adds a video line only when videos were seen, and adds a
         * picture line with picsCount, pngCount and jpegCount summed when any picture was
         * unsupported.
         */
        public String buildMessage(Context context) {
            StringBuilder msg = new StringBuilder();
            msg.append(context.getString(R.string.print_svc_non_supported_items_body, this.totalCount));
            if (this.videoCount > 0) {
                msg.append(context.getString(R.string.print_svc_non_supported_items_body_video, this.videoCount));
            }
            if (this.hasUnsupported) {
                msg.append(context.getString(R.string.print_svc_non_supported_items_body_pics, (this.picsCount + this.pngCount) + this.jpegCount));
            }
            return msg.toString();
        }

        /**
         * Unlike hasUnsupported alone, this also counts videos.
         */
        public boolean hasUnsupportedItems(){
            return hasUnsupported|| videoCount>0;
        }

        public void setTotalCount(int count){
            totalCount = count;
        }
    }

}
