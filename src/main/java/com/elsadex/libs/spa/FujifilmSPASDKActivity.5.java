package com.elsadex.libs.spa;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elsadex.libs.spa.callbacks.BraintreePaymentHandler;
import com.elsadex.libs.spa.imagetray.ImageTrayAdapter;
import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.ItemSelectionListener;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.ScrollLoadListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.elsadex.libs.spa.models.ApiResponse;
import com.elsadex.libs.spa.models.ContactInfo;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.ImageIndex;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.utils.ImageUploadTask;
import com.elsadex.libs.spa.utils.SdkUtils;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.common.CommonHelpers;
import io.card.payment.CreditCard;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener, ThumbnailListener, DragTarget,
        SelectionListener, PaymentListener, ToolbarManager.ToolbarHost {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private ToolbarManager flowState;

    /**
     * Right and Bottom hold the aperture width and height, not its edges. They keep the values of
     * the last aperture examined.
     */
    private float apertureBoundBottom,
            apertureBoundRight,
            apertureBoundLeft,
            apertureBoundTop;
    private boolean isTablet;
    private boolean base64sRotated = false;
    private boolean urlsRotated = false;
    private List<FFImage> images = CommonHelpers.newSynchronizedList();
    private final ArrayList<FFImage> cartImages = new ArrayList<FFImage>();
    private RecyclerView imageList;
    private ImageTrayAdapter imageAdapter;
    private RetryingUploader cartManager;
    private Dialog loadingDialog;
    MaterialDialog alertDialog;
    private MaterialDialog errorDialog;
    private String filesUrl, userId, apertureLabel;
    private JSONArray apertureBoundaries;
    private ThumbnailGenerator imageUploader;
    private boolean isSaveEnabled, dataReady, addMorePhotosEnabled, cartPending, backButtonDisabled, cancelButtonDisabled, uploadCancelled, dialogLocked;
    boolean finishOnBack;
    private FFUploadPhase uploadPhase;
    private FujifilmSPA.SdkEnvironment environment;
    private String apiKey;
    private Context appContext;
    private List<FFImage> selectedImages, newImages;
    private LinkedHashMap<String, FFImage> imagesByIdentifier;
    private ArrayList<ImageUploadTask> pendingUploads;
    private int imageCount;
    private int uploadedCount = 0;
    private String currentUniqueId;
    private String orderCompleteMessage = "";
    private final JsBridge jsBridge = new JsBridge();
    boolean cancelOnBack = true;
    private boolean orderComplete = false;
    /**
     * uploadLock guards the upload bookkeeping in onImageUploaded. lockForTasks guards the
     * dataReady check in startUpload.
     */
    private final Object uploadLock = new Object();
    private final Object lockForTasks = new Object();
    private String userGroup = "";
    boolean backPressed = false;
    private boolean hasPendingUploads = false;
    private String deliveryType = "";
    BraintreePaymentHandler paymentHandler;
    private PaymentType paymentType;
    private FFBrandingInfo brandingInfo = null;

    class ImageEntry {
        public String uniqueIdentifier;
        public int index;
        public String data;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("fujifilm.spa.sdk", "onCreate");
        // A recreated activity skips initialization, so the SDK is set up only once per launch.
        if (savedInstanceState != null) {
            // Prevent re-initializing the SDK
            return;
        }

        // Outside portrait, initialization waits 1000 ms. Portrait starts at once.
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
        // Only true flags are sent, so the page never receives a false value from this method.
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
        // The index reported is always 0, whatever the identifier.
        ImageIndex imageIndex = new ImageIndex();
        imageIndex.setIndex(0);
        listener.onImageIndex(imageIndex);
    }

    /**
     * Updates the loading dialog, the toolbar buttons and the toolbar title
     */
    static void updateDialogState (FujifilmSPASDKActivity activity,
                                   boolean showLoading,
                                   String title,
                                   boolean cancelOnBack,
                                   boolean orderComplete) {
        // While the dialog is locked or the error dialog is showing, nothing here is updated: the
        // back flags, toolbar buttons, loading dialog and title all stay as they are. errorDialog
        // must not be null.
        if (!activity.dialogLocked && !activity.errorDialog.isShowing()) {
            activity.cancelOnBack = cancelOnBack;
            activity.orderComplete = orderComplete;
            if (orderComplete) {
                ToolbarManager toolbar = activity.flowState;
                toolbar.hideLeftContainer();
                toolbar.showDoneButton();
            } else {
                activity.flowState.showDefaultButtons();
            }
            // The loading dialog is never shown once the activity is finishing, so it is not shown
            // on a window that is going away.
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
            activity.flowState.setTitle(title);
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
            marginParams.setMargins(0, 0, 0,
                    (int) (activity.findViewById(com.tracfone.simple.cloud.R.id.webView).getHeight() - (bottomOffset + trayHeight) * density));
            int heightPx = (int) (trayHeight * density);
            // The adapter is rebuilt only when the height in px changes, because ImageTrayAdapter
            // is built with that height. The old adapter is detached before the new layout params
            // are applied.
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
            activity.imageList.addOnScrollListener(new ScrollLoadListener(ImageLoader.getInstance(), true, false));
        } else {
            activity.imageList.q();
            activity.imageList.setAdapter(null);
            activity.imageList.setVisibility(View.GONE);
            ImageLoader.getInstance().clearMemoryCache();
        }
        // The thumbnail generator follows the tray's visibility: it resumes when the tray is shown
        // and pauses when it is hidden.
        ThumbnailGenerator generator = activity.imageUploader;
        if (generator != null) {
            if (show) {
                generator.resume();
            } else {
                generator.pause();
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
        // Tap coordinates arrive in px, while the aperture bounds are in web units. At density 3,
        // a tap at x = 300 is checked as 100.
        final float density = getResources().getDisplayMetrics().density;
        final float webX = x / density;
        final float webY = y / density;
        // The loop only runs with more than one aperture. With one or none, the tap is tested
        // against the bounds already stored in the fields, and apertureLabel is used as the id.
        if (apertureBoundaries != null && apertureBoundaries.length() > 1) {
            // Apertures
            for (int index = 0; index < apertureBoundaries.length(); index++) {
                try {
                    final JSONObject apertureObject = apertureBoundaries.getJSONObject(index);
                    this.apertureBoundLeft = BigDecimal.valueOf(apertureObject.getDouble("x")).floatValue();
                    this.apertureBoundTop = BigDecimal.valueOf(apertureObject.getDouble("y")).floatValue();
                    // "w" and "h" are a width and a height, so the right and bottom edges are left
                    // + w and top + h.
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
                        // The first aperture containing the tap wins. A tap on an aperture with
                        // imageIndex -1 still ends the search without a request.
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
        // The count goes up before the check, so the first failure reads 1 and is retried, and the
        // second reads 2 and ends the flow. Each image gets at most one retry.
        image.uploadTryCount++;
        image.imageUploadStatus = FFImageUploadStatus.FAILED;
        if (image.uploadTryCount <= 1) {
            if (image.imageUploadStatusCode == 408) {
                // Try this once more after 5 seconds
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run () {
                        ImageUploadTask uploadTask = new ImageUploadTask(apiKey, filesUrl, image, FujifilmSPASDKActivity.this, appContext, cartManager);
                        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        pendingUploads.add(uploadTask);
                    }
                }, 5000);
            } else {
                // Try one more time
                ImageUploadTask uploadTask = new ImageUploadTask(apiKey, filesUrl, image, FujifilmSPASDKActivity.this, appContext, cartManager);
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
        if (!uploadCancelled) {
            // All of the collection updates and the choice of the next task happen under one lock.
            synchronized (uploadLock) {
                uploadedCount++;
                boolean removedSelected = selectedImages.remove(image);
                boolean removedQueued = newImages.remove(image);
                // imageCount only grows for images that came from newImages and not from
                // selectedImages, so it counts images queued after the first batch.
                if (removedQueued && !removedSelected) {
                    imageCount++;
                }
                FFImage removedById = imagesByIdentifier.remove(image.getUniqueIdentifier());
                // The cart callback fires once imagesByIdentifier drains, before the page is told
                // about this image.
                if (cartPending && imagesByIdentifier.isEmpty()) {
                    onCartImagesUploaded();
                }
                if (removedSelected || removedQueued || removedById != null) {
                    // Images added through addImageToHTML carry index -1, so the page gets them by
                    // unique identifier instead of by index. Strings are passed through
                    // JSONObject.quote so the script stays valid.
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
                    // An image that was in none of the collections, such as a repeated callback,
                    // must not start another upload.
                    if (!removedSelected && !removedQueued && removedById == null) {
                        return;
                    }
                    ImageUploadTask uploadTask = null;
                    // Images keyed by identifier go first. Selected images are only scanned once
                    // that map is empty, and only the first NOT_STARTED image is picked.
                    if (imagesByIdentifier.isEmpty()) {
                        for (int index = 0; index < selectedImages.size(); index++) {
                            FFImage nextImage = selectedImages.get(index);
                            if (nextImage.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                                currentUniqueId = nextImage.getUniqueIdentifier();
                                uploadTask = new ImageUploadTask(apiKey, filesUrl, nextImage, this, appContext, cartManager);
                                break;
                            }
                        }
                    } else {
                        for (Map.Entry<String, FFImage> entry : imagesByIdentifier.entrySet()) {
                            FFImage nextImage = entry.getValue();
                            if (nextImage.imageUploadStatus == FFImageUploadStatus.NOT_STARTED) {
                                currentUniqueId = nextImage.getUniqueIdentifier();
                                uploadTask = new ImageUploadTask(apiKey, filesUrl, imagesByIdentifier.get(currentUniqueId), this, appContext, cartManager);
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

    public void onThumbnailCreated (FFImage image, String b64, boolean useUniqueIdentifier) {
        Log.d("fujifilm.spa.sdk", String.format("Created a thumbnail for image at index %d", image.index));
        // b64 is placed between single quotes without escaping, so it must not contain a quote or
        // a backslash. The unique identifier is escaped by JSONObject.quote.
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
            // Each ready signal allows a single start, because the flag is reset here. A call made
            // before the data is ready only marks isSaveEnabled and returns.
            if (!this.dataReady) {
                // Return!, there might be more data coming
                isSaveEnabled = true;
                Log.w("fujifilm.spa.sdk", "Waiting for uploads to start due to missing data from integrator.");
                return;
            } else {
                this.dataReady = false;
            }
        }

        // The cap is at least 10 and grows with cores: 4 cores give max(8, 10) = 10, 8 cores give
        // max(16, 10) = 16. It counts every entry in pendingUploads, so both loops below stop once
        // it is reached.
        int maxPendingUploads = Math.max(CPU_COUNT * 2, 10);
        this.uploadPhase = FFUploadPhase.IN_PROGRESS;
        Log.d("fujifilm.spa.sdk", "Starting Upload");
        int size = this.images.size();
        FFImage image;
        // The check counts cartImages and images, but the uploads are drawn from
        // imagesByIdentifier and selectedImages, in that order.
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
                            this.cartManager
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
                            this.cartManager
                    );
                    uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    this.pendingUploads.add(uploadTask);
                } else {
                    this.uploadPhase = FFUploadPhase.COMPLETE;
                }
            }
        } else {
            Log.d("fujifilm.spa.sdk", String.format("startUpload: Should show add more photos: %s", (addMorePhotosEnabled ? "True" : "False")));
            // Nothing to upload ends the flow with NO_VALID_IMAGES, unless the user may still add
            // photos.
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
        jsBridge.showHideProcessing2(false, -1, null, null);
        if (status != null) {
            final JSONObject statusJson = new JSONObject();
            try {
                statusJson.put("paymentMethod", paymentType.toString());
                statusJson.put("status", status.toJson());
                if (status.isSuccess() && billingInfo != null) {
                    // Only the payment type at ordinal 5 adds the nonce and amount. Reordering the
                    // PaymentType enum changes which type this matches.
                    if (paymentType.ordinal() == 5) {
                        statusJson.put("paymentNonce", billingInfo.get("nonceValue"));
                        statusJson.put("amount", billingInfo.get("cost"));
                    }
                    putBillingInfo(statusJson, billingInfo);
                }
                evaluateScript(String.format("fromAppGetPaymentData(%s)", JSONObject.quote(statusJson.toString())));
            } catch (JSONException jex) {
                jex.printStackTrace();
                Log.e("fujifilm.spa.sdk", "Unable to format JSON payment data");
                // On a JSON failure the page still gets an answer: a failure status with no
                // billing data.
                onPaymentDataReady(new ApiResponse(false, "Unable to format JSON Payment info"), null);
            }
        }
        // The handler and type are cleared after every call, including a null status, which only
        // hides the processing view.
        paymentHandler = null;
        paymentType = null;
    }

    private void putBillingInfo (final JSONObject statusJson,
                                 final Map<String, String> billingInfo) throws JSONException {
        // A missing map key yields null, and org.json drops a key whose value is null, so absent
        // billing fields are left out of the JSON. "zip" is sent as "postalCode".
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
        // Queued images join the active list before the queue is cleared. startUpload still only
        // proceeds if dataReady has been set again.
        this.selectedImages.addAll(this.newImages);
        this.newImages.clear();
        startUpload();
    }

    /**
     * Adds the image to the images to upload and to the cart
     */
    static void addImageToHTML (FujifilmSPASDKActivity activity, FFImage image) {
        // Index -1 makes the upload callback report this image by identifier. A repeated
        // identifier replaces the map entry but is appended to cartImages again.
        image.index = -1;
        activity.imagesByIdentifier.put(image.getUniqueIdentifier(), image);
        activity.cartImages.add(image);
    }

    public void showCloseDialog () {
        if (cancelButtonDisabled) {
            return;
        }
        // Opening the dialog from the button resets backPressed, so the dialog can tell it apart
        // from a back press.
        backPressed = false;
        if (canShowDialog(alertDialog)) {
            prepareDialog(alertDialog);
            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            Log.d("fujifilm.spa.sdk", "We got contacts");
            if (resultCode == RESULT_OK) {
                // A successful contact pick is expected to carry a data URI, whose last segment is
                // the contact id.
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
                // A missing cursor or an empty result leaves the address fields as empty strings.
                // Each cursor is closed once read.
                if (postalCursor != null) {
                    if (postalCursor.moveToFirst()) {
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
                // Name rows are sorted by "data2", and the loop keeps the last row, so with
                // several name rows the last one in that order wins.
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
            // The card number is quoted, and the expiry month and year are passed as numbers.
            evaluateScript(String.format(Locale.US, "fromAppCreditCardDetails(%s, %d, %d, %s)", JSONObject.quote(scanResult.cardNumber),
                    scanResult.expiryMonth, scanResult.expiryYear, scanResult.cvv));
        }
    }

    @Override
    public void onBackPressed () {
        // cancelOnBack takes priority over orderComplete, and orderComplete over the page's own
        // back handling. With no dialog that can be shown, back ends the flow with FATAL_ERROR.
        if (cancelOnBack) {
            backPressed = true;
            MaterialDialog dialog = alertDialog;
            if (dialog != null && canShowDialog(dialog)) {
                // finishOnBack cancels right away without asking for confirmation.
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
}
