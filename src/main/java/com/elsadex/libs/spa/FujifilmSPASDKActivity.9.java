package com.elsadex.libs.spa;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.ImageRequest;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import app.common.CommonHelpers;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener, ThumbnailListener, DragTarget,
        SelectionListener, PaymentListener, ToolbarManager.ToolbarHost {

    /**
     * Shown while there is no network connection.
     */
    private MaterialDialog exitShopDialog;
    /**
     * Dialog built from the alert details sent by the web app.
     */
    private MaterialDialog dialog;
    /**
     * When true, the cancel request from the web app finishes the activity directly instead of
     * showing the confirmation dialog.
     */
    boolean finishOnBack;
    /**
     * Dialog shown to confirm exit from the SDK.
     */
    MaterialDialog alertDialog;
    /**
     * True while an alert from the web app is showing.
     */
    boolean alertShowing = false;

    private Context appContext;
    private Dialog loadingDialog;

    private String launchLink;

    /**
     * Minimum level of logs, as passed in by the web app.
     */
    private String minLogLevel;

    private String lastErrorMessage = "";

    private boolean maintainAspectRatio;

    private boolean isUploadEnabled = false;

    private boolean showWelcomePopup = false;

    private String appToken;

    private PaymentType paymentType;

    private FujifilmSPA.SdkEnvironment environment;

    private RetryingUploader cartManager;
    private ApiConnector apiClient;

    private RecyclerView imageList;

    /**
     * Synchronized because it is read from the WebView's JavaScript thread as well as the UI
     * thread.
     */
    private List<FFImage> images = CommonHelpers.newSynchronizedList();
    private final ArrayList<FFImage> cartImages = new ArrayList<>();
    private int maxImageHeight;

    private String exitPoint = "";
    private boolean base64sRotated = false;

    private boolean isReloading;

    /**
     * Hi-res image requests that wait until the pending cart fetch is done.
     */
    private final ArrayList<ImageDetails> pendingHiResRequests = new ArrayList<ImageDetails>();
    /**
     * Guards cartFetchPending and the pendingHiResRequests queue.
     */
    private final Object cartFetchLock = new Object();
    private boolean cartFetchPending = false;

    private boolean restoringPrevSession;

    private MaterialDialog alertDialog2;
    boolean checkoutInProgress = false;

    private ToolbarManager flowState;

    private boolean uploadCancelled;
    private boolean backButtonDisabled;
    private boolean cancelButtonDisabled;
    private JSONArray apertureBoundaries;
    private float apertureBoundLeft;
    private float apertureBoundTop;
    private float apertureBoundRight;
    private float apertureBoundBottom;
    private String apertureLabel;
    private int maxImageWidth;
    private Timer locationTimer;
    private JsonObject extraData;
    private boolean hasLocationFix;

    private final class ServerTimeoutTask extends TimerTask {
        public void run() {
            // Runs on the Timer thread. The server error is reported only if uploads are still not
            // enabled when the timeout fires.
            if(!isUploadEnabled)
                handleStatusError(FFSDKStatusCode.SERVER_UNAVAILABLE);
        }
    }

    /**
     * Gives up on the location request once it has timed out.
     */
    private final class LocationTimeoutTask extends TimerTask {
        public void run() {
            Log.w("fujifilm.spa.sdk","Location request timed out :(");
            // A fix that arrived before the timeout suppresses the failure message. Location
            // updates are stopped in both cases.
            if(!hasLocationFix) {
                showLocationFixFailure(LocationFixFailReason.ERROR);
            }
            //stop listening
            stopLocationUpdates(FujifilmSPASDKActivity.this);
            // Cancelling from inside the task lets this run finish and prevents any further runs.
            // Purge drops the cancelled tasks from the queue.
            locationTimer.cancel();
            locationTimer.purge();
        }
    }

    private class PreviewRequestMetadata implements Serializable
    {
        private final String mUniqueIdentifier;
        private final boolean mIsUniqueIdentifier;
        private final int mApertureIndex;
        private final String mInsetID;

        PreviewRequestMetadata(String uniqueIdentifier, boolean isUniqueIdentifier, int apertureIndex, String insetID)
        {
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
     * Wraps the value in double quotes and escapes quotes, backslashes and control characters, so
     * it can be pasted into a script as a JS string. For example, ab"c becomes "ab\"c". A null
     * value becomes the quoted text "null", not JS null.
     */
    private static String jsStringLiteral(String value) {
        return JSONObject.quote(String.valueOf(value));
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
            JsonParser parse = new JsonParser();
            JsonElement parsedElement = parse.parse(extras);
            if (parsedElement.isJsonObject()) {
                JsonObject extrasJsonObj = parsedElement.getAsJsonObject();

                if (extrasJsonObj.get("minLogLevel") != null) {
                    minLogLevel = extrasJsonObj.get("minLogLevel").getAsString();
                    // Without a cart manager the level is only stored in the field.
                    if (cartManager != null) {
                        cartManager.setMinVersion(minLogLevel);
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

                // The logo broadcast is sent only if at least one of the two header values is
                // present.
                if (customImagePickerHeaderLogoURL != null || customHeaderText != null) {
                    setCustomImagePickerLogo(customImagePickerHeaderLogoURL, customHeaderText);
                }
            }
            // Runs even when the extras are not a JSON object. Malformed JSON makes the parser
            // throw before this point.
            resumeThumbnails();
        }

        @JavascriptInterface
        public void setCustomImagePickerLogo(String customImagePickerHeaderLogoURL, String customImagePickerHeaderTextTitle){

            // With neither value there is nothing to send, so no broadcast goes out.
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
            // JavascriptInterface methods run on a WebView background thread, so view work is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    flowState.applyStyle(styleConfigJSON);
                }
            });
        }

        @JavascriptInterface
        public void setImageTrayVisible(final boolean visible) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visible == false) {
                        // GONE removes the tray from layout, so the remaining views can use its
                        // space.
                        imageList.setVisibility(View.GONE);
                    } else {
                        imageList.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void showCancelDialog() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set before the dialog check, so it is true even if no dialog can be shown.
                    checkoutInProgress = true;
                    if (canShowDialog(alertDialog) == true) {
                        // When finishOnBack is set, the activity finishes with USER_CANCELED
                        // without asking. Otherwise other dialogs are closed first so the
                        // confirmation is the only one showing.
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
            // Same as the four-argument call with an empty inset ID.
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
            FFImage ffImage;
            if (isUniqueIdentifier) {
                ffImage = findImageById(FujifilmSPASDKActivity.this, uniqueIdentifier);
            } else {
                // A non-numeric string throws NumberFormatException here. An index outside the
                // list throws from get, so neither case reaches the null check below.
                int index = Integer.parseInt(uniqueIdentifier);
                ffImage = images.get(index);
            }

            // A unique ID that matches no image is queued while a cart fetch is pending. Otherwise
            // the web app is told the image is gone. An index that finds no image is reported as a
            // fatal error instead.
            if (ffImage == null) {
                if (isUniqueIdentifier) {
                    synchronized (cartFetchLock) {
                        // The flag is read and the request queued while holding cartFetchLock, so
                        // the two steps cannot be split by another thread. The queued request ends
                        // the call here, with no processing indicator and no reply to the web app
                        // yet.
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

            // The indicator is turned on before any of the three branches below. It is keyed by
            // the image's own index, not by the identifier that was passed in.
            String script = String.format(Locale.US, "fromAppShowHideImageProcessing(%b, %d, %d)", true, ffImage.index, apertureIndex);
            evaluateScriptWithExceptionHandling(script);

            // Already uploaded: hand the uploaded URL to the web app
            if (ffImage.imageUploadStatus == FFImageUploadStatus.FINISHED) {
                script = String.format(Locale.US, "fromAppGetHiResImageData(%s,%s,'%s', %d, %d, %b, %d, %s)", jsStringLiteral(uniqueIdentifier), jsStringLiteral(ffImage.getmSPAUrl()), "", ffImage.imageWidth, ffImage.imageHeight, isUniqueIdentifier, apertureIndex, jsStringLiteral(insetID));
                evaluateScriptWithExceptionHandling(script);
            } else if (isReloading) {
                // Ask for the image through a local broadcast
                final PreviewRequestMetadata mdd = new PreviewRequestMetadata(uniqueIdentifier, isUniqueIdentifier, apertureIndex, insetID);
                final ImageRequest request = new ImageRequest(ffImage, 3, mdd);
                Intent intent = new Intent("ACTION_GET_IMAGE");
                intent.putExtra("EXTRA_IMAGE_REQUEST", request);

                LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this)
                        .sendBroadcast(intent);
            } else {
                String imagePath = ffImage.getThumbnailUrl();

                loadHiResImage(FujifilmSPASDKActivity.this, ffImage, imagePath, uniqueIdentifier, isUniqueIdentifier, apertureIndex, insetID);
            }
        }

        @JavascriptInterface
        public void shouldCancelUpload() {
            uploadCancelled = true;
        }

        @JavascriptInterface
        public void shouldDisableHeader(boolean disabled) {
            // Disables or enables both header buttons together.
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
            // An empty string is ignored. A missing "Buttons" or "Message" field throws
            // JSONException to the caller.
            if (alertdetailsJson.isEmpty() == false) {
                JSONObject alertDetails = new JSONObject(alertdetailsJson);
                JSONArray buttons = alertDetails.getJSONArray("Buttons");
                String message = alertDetails.getString("Message");
                // An alert with no buttons is never shown.
                if (buttons.length() > 0) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(FujifilmSPASDKActivity.this);
                    alertShowing = true;
                    builder.dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            alertShowing = false;
                        }
                    });
                    builder.f(message);
                    // Only the first three buttons are placed on the dialog. Every button must
                    // still have "Javascript" and "Name" fields, or a JSONException ends the call.
                    for (int i = 0; i < buttons.length(); i++) {
                        JSONObject button = buttons.getJSONObject(i);
                        final String javascript = button.getString("Javascript");
                        switch (i) {
                            case 0:
                                builder.q(button.getString("Name"));
                                builder.t(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        evaluateScriptWithExceptionHandling(javascript);
                                    }
                                });
                                break;
                            case 1:
                                builder.z(button.getString("Name"));
                                builder.v(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        evaluateScriptWithExceptionHandling(javascript);
                                    }
                                });
                                break;
                            case 2:
                                builder.r(button.getString("Name"));
                                builder.u(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        evaluateScriptWithExceptionHandling(javascript);
                                    }
                                });
                                break;
                        }
                    }
                    // Only one web-app alert is kept: any alert still showing is dismissed before
                    // it is replaced.
                    if (dialog!=null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = builder.b();
                    // Back presses and outside touches cannot close the alert, so one of its
                    // buttons must.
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
                                  // A finishing activity should not show new windows, so in that
                                  // state the call falls through to the dismiss branch.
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
                                  // Created once per bridge and reused, so repeated calls do not
                                  // stack views on the decor view.
                                  if (overlayView == null) {//create if null
                                      overlayView = new View(FujifilmSPASDKActivity.this);
                                      // Being clickable, the overlay takes touches instead of
                                      // passing them to the views beneath it.
                                      overlayView.setClickable(true);
                                      Rect visibleFrame = new Rect();
                                      outerActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                                      int visibleOffset = visibleFrame.top;
                                      ActionBar actionBar = getSupportActionBar();

                                      // The overlay height is the status bar area plus the action
                                      // bar height. For example, a top of 63 px and an action bar
                                      // of 147 px give 210 px. The height is fixed when the view
                                      // is created; later calls only change the color.
                                      visibleOffset += (actionBar == null ? 0 : actionBar.f());//the action bar can be hidden by the theme
                                      decorView.addView(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, visibleOffset);

                                  }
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
            // Each call starts a new, empty boundary list and overwrites the previous bounds and
            // label.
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
            // Without a cart ID there is no key to store under, so the update is dropped.
            if (cartId == null || cartId.isEmpty()) {
                return;
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Counts are kept per cart under the key cartId + "cartCount"; for example, cart "c42"
            // uses "c42cartCount".
            int cartCount = preferences.getInt(cartId + "cartCount", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(cartId + "cartCount", imageCountFromJS).apply();
            // The previous count defaults to 0. A first report of 0 therefore sends no event,
            // while a first non-zero count does. The new count is stored before the comparison
            // result is used, either way.
            if (cartCount != imageCountFromJS) {
                Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CART_ITEM_COUNT_UPDATED");
                intent.putExtra("EXTRA_CART_ITEM_COUNT", imageCountFromJS);
                LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.appContext).sendBroadcast(intent);
            }
        }

    }

    /**
     * Holds a queued hi-res request. No isUniqueIdentifier flag is stored because only requests by
     * unique ID are ever queued.
     */
    class ImageDetails {
        public int apertureIndex;
        public String uniqueIdentifier;
        public String insetId;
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
            // A null active network is treated the same as a disconnected one.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null) {
                Log.d("fujifilm.spa.sdk", CommonHelpers.newBuilder("Network State:")
                        .append(activeNetwork.getState())
                        .toString());
            }

            // Dismissing on reconnect is unconditional; the dialog is shown again only on the next
            // loss of network.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (exitShopDialog != null && exitShopDialog.isShowing()) {
                    exitShopDialog.dismiss();
                }
            } else {
                if (exitShopDialog != null) {
                    if (!exitShopDialog.isShowing()) {
                        // The no-connection dialog is shown only when alertDialog2 exists and is
                        // not showing. With alertDialog2 null, nothing is shown on loss of
                        // network.
                        if (alertDialog2 != null && !alertDialog2.isShowing()) {
                            exitShopDialog.show();
                        }
                    }
                }
            }
        }
    }

}
