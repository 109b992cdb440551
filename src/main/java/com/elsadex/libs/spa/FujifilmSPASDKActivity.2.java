package com.elsadex.libs.spa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.tracfone.simple.cloud.R;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener, ThumbnailListener, DragTarget, SelectionListener, PaymentListener, ToolbarManager.ToolbarHost {

    private ToolbarManager flowState;

    private SdkSession session;

    private FujifilmSPA.SdkEnvironment environment;

    WebView webView;

    private Dialog loadingDialog;
    MaterialDialog alertDialog;
    private MaterialDialog exitShopDialog;
    private MaterialDialog confirmDialog;
    private MaterialDialog cancelDialog;
    private MaterialDialog dialog;
    private boolean dialogLocked;
    private MaterialDialog gpsSettingsDialog;
    private MaterialDialog locationFixErrorDialog;
    private MaterialDialog storagePermissionDialog;
    private MaterialDialog cameraPermissionDialog;
    private static boolean activityRunning;

    private boolean isReloading;
    private String userId;
    boolean finishOnBack;
    private boolean backButtonDisabled;

    private String exitPoint = "";

    private String minLogLevel;

    boolean alertShowing = false;
    boolean backToDialog = true;
    boolean backPressed = false;
    private boolean isClosing = false;

    public static boolean isInitialized() {
        return activityRunning;
    }

    // Builds each dialog once, on first call.
    private void createDialogs() {
        if (alertDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.are_you_sure_txt);
            builder.y(R.string.yes_txt);
            builder.p(R.string.no_txt);
            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    // Confirming ends the SDK session as a user cancellation.
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
                }
            });
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dialog clears alertShowing when dismissed, so the flag only marks a
                    // dialog that is currently on screen.
                    alertShowing = false;
                }
            });
            alertDialog = builder.b();
            // Not cancelable, so neither back nor an outside touch closes it without a button.
            alertDialog.setCancelable(false);
        }

        if (loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.wait_msg);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });
            builder.progress(true, 0);
            builder.B(true);
            loadingDialog = builder.b();
            // Back presses on this dialog go only to the key listener below, never to a cancel.
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (backToDialog) {
                                // The flag is recorded before the canShowDialog check, so it is
                                // set even when the confirmation cannot be shown.
                                backPressed = true;
                                if (canShowDialog(alertDialog)) {
                                    // With finishOnBack the activity ends at once as
                                    // USER_CANCELED, and the confirmation in alertDialog is
                                    // bypassed.
                                    if (finishOnBack) {
                                        finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
                                    } else {
                                        alertDialog.show();
                                    }
                                }
                            } else {
                                // On the checkout page a disabled back button is not handled here
                                if (!backButtonDisabled || !flowState.getCurrentPage().equals("Checkout")) {
                                    // Breaking here falls through to return false. The key is left
                                    // unconsumed, and the non-cancelable loading dialog stays up.
                                    if (backButtonDisabled || !webView.canGoBack()) {
                                        break;
                                    }
                                    // Back navigation is handed to the page's own script rather
                                    // than calling webView.goBack(). Returning true consumes the
                                    // key so no other back handling runs.
                                    evaluateScript("fromAppGoBack()");
                                    return true;
                                }
                            }
                    }
                    // Reached after the backToDialog branch as well, so showing the confirmation
                    // or finishing still reports the key as unhandled.
                    return false;
                }
            });
        }

        if (exitShopDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.no_internet_error_msg);
            builder.progress(true, 0);
            builder.c(false);
            builder.y(R.string.exit_shop_txt);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });
            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    // Leaving from the no-connection dialog counts as a user cancellation, not a
                    // fatal error.
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
                }
            });
            builder.B(true);
            builder.a(false);
            exitShopDialog = builder.b();
        }

        if (dialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.handle_fatal_error);
            builder.y(android.R.string.ok);
            builder.c(false);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    // Acknowledging the fatal error ends the session with FATAL_ERROR.
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.FATAL_ERROR);
                }
            });
            dialog = builder.b();
            // Starts unlocked for a freshly built dialog.
            dialogLocked = false;
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The qualified name is needed because the onShow parameter named dialog
                    // shadows the field. Showing the fatal error dialog closes any other open
                    // dialog so it stands alone.
                    dismissOtherDialogs(FujifilmSPASDKActivity.this.dialog);
                }
            });
            // dialogLocked is cleared whenever this dialog closes, and on creation above, so it
            // never stays set past a dismissal.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogLocked = false;
                }
            });
        }

        if (gpsSettingsDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.location_services_gps_msg);
            builder.c(false);
            builder.y(android.R.string.ok);
            builder.p(android.R.string.cancel);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });
            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    // A device may have no location settings screen. In that case the dialog is
                    // just dismissed instead of the activity crashing.
                    try {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        materialDialog.dismiss();
                    }
                }
            });
            gpsSettingsDialog = builder.b();
        }

        if (confirmDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.location_services_disabled_msg);
            builder.c(false);
            builder.y(android.R.string.ok);
            builder.p(android.R.string.cancel);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    try {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        materialDialog.dismiss();
                    }
                }
            });
            confirmDialog = builder.b();
        }

        if (cancelDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.location_permission_denied_msg);
            builder.c(false);
            builder.y(android.R.string.ok);
            builder.p(android.R.string.cancel);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    try {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Uri.fromParts gives a uri like "package:" followed by this app's package
                        // name, which opens this app's details page where the permission can be
                        // granted.
                        i.setData(Uri.fromParts("package", getPackageName(), (String) null));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        materialDialog.dismiss();
                    }
                }
            });
            cancelDialog = builder.b();
        }

        if (locationFixErrorDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.location_fix_error_msg);
            builder.c(false);
            builder.y(android.R.string.ok);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    // A failed location fix is informational, and the session continues.
                    materialDialog.dismiss();
                }
            });
            locationFixErrorDialog = builder.b();
        }


        if (storagePermissionDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.storage_permission_denied_msg);
            builder.c(false);
            builder.y(android.R.string.ok);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    // A denied storage permission ends the whole session as FATAL_ERROR. The
                    // camera and location-fix dialogs only dismiss themselves.
                    finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.FATAL_ERROR);
                }
            });
            storagePermissionDialog = builder.b();
        }

        if (cameraPermissionDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.d(R.string.camera_permission_denied_msg);
            builder.c(false);
            builder.y(android.R.string.ok);
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertShowing = false;
                }
            });

            builder.v(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    // Denying the camera only closes the dialog, and the session continues.
                    materialDialog.dismiss();
                }
            });
            cameraPermissionDialog = builder.b();
        }
    }

}
