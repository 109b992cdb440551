package com.elsadex.spa.verizonsdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.FFSDKStatusCode;
import com.elsadex.libs.spa.FujifilmSPA;

import app.cloud.ShareItem;

import com.elsadex.spa.verizonsdk.callbacks.ContentMapCallback;
import com.elsadex.spa.verizonsdk.thumbnail.ShareLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One configured print shop session. start opens the shop page with the session's options and reports
 * the status the page closes with; close and closeWithStatus ask an open page to close.
 */
public class PrintShopSession {
    private static final String SHOP_ACTIVITY = "com.elsadex.libs.spa.FujifilmSPASDKActivity";

    private final Bundle options;

    private final boolean skipWelcome;

    private final ArrayList<String> tokens;

    PrintShopSession(Bundle options, boolean skipWelcome, ArrayList<String> tokens) {
        this.options = options;
        this.skipWelcome = skipWelcome;
        this.tokens = tokens;
    }

    /**
     * The session's cloud photos go to the shop as links: the app's cloud service shares them
     * first, and the shop gets each one's link with its authorization (none when no share was made).
     */
    public void start(final Activity activity, final SdkListener listener) {
        if (tokens == null) {
            open(activity, listener);
            return;
        }
        ShareLoader loader = new ShareLoader(new CloudServiceConnection(activity.getApplicationContext()));
        loader.addListener(new ContentMapCallback() {
            @Override
            public void onContentMapped(Map<String, ShareItem> contentMap) {
                ArrayList<FFImage> images = new ArrayList<>();
                for (String token : tokens) {
                    ShareItem item = contentMap == null ? null : contentMap.get(token);
                    try {
                        FFImage image = new FFImage(new URL(item.getDownloadUrl()));
                        image.setAuthorizationHeader(item.getAuthorization());
                        images.add(image);
                    } catch (MalformedURLException | NullPointerException e) {
                        Log.e("fujifilm.spa.sdk", "no share of " + token, e);
                    }
                }
                options.putSerializable("URIS", images);
                open(activity, listener);
            }
        });
        loader.requestThumbnails(tokens);
    }

    /** Opens the shop; the listener gets the STATUS_CODE of the page's closing broadcast, once. */
    private void open(Activity activity, final SdkListener listener) {
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.unregisterReceiver(this);
                listener.handleResult(new StatusHolder(intent.getIntExtra("STATUS_CODE", 0)));
            }
        }, new IntentFilter("FUJIFILM_SPA_ACTION_CLOSED_PHOTO_SERVICE"));
        // The shop page shows its welcome popup until this preference holds a value.
        if (skipWelcome) {
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                    .putString("FujifilmSPASeenWelcomePopup", "skipped").apply();
        }
        // The activity may have finished while the photos were shared.
        activity.getApplicationContext().startActivity(new Intent().setClassName(activity, SHOP_ACTIVITY).putExtras(options).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The cart the session's page shows: the user id it was built with. */
    public String getCartId() {
        return options.getString("USER_ID");
    }

    /** The open page is brought back with CLOSE_SDK, on which it finishes itself. */
    public void close(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, SHOP_ACTIVITY)
                .putExtra("CLOSE_SDK", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Like close, with the status the page closes with. */
    public void closeWithStatus(Activity activity, FFSDKStatusCode reason, CloseCallback callback) {
        Log.d("fujifilm.spa.sdk", "closing session: " + reason);
        activity.startActivity(new Intent().setClassName(activity, SHOP_ACTIVITY).putExtra("CLOSE_SDK", true)
                .putExtra("STATUS_CODE", reason.getValue()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        callback.onSuccess();
    }

    /** Collects a session's options as the extras the shop page reads. */
    public static class Builder {
        private final Bundle options = new Bundle();

        private boolean skipWelcome;

        private ArrayList<String> tokens;

        /** The cart id names the user whose cart the page shows; the secret is the shop's api key. */
        public Builder(String cartId, String secret) {
            options.putString("USER_ID", cartId);
            options.putString("APIKEY", secret);
        }

        public Builder setLaunchLink(String launchLink) {
            options.putString("EXTRA_LAUNCH_LINK", launchLink);
            return this;
        }

        public Builder setInitialPage(FujifilmSPA.LaunchPage page) {
            options.putString("EXTRA_INITIAL_PAGE", page.name());
            return this;
        }

        public Builder setPromoCode(String promoCode) {
            options.putString("PROMO_CODE", promoCode);
            return this;
        }

        public Builder setEntryPoint(String entryPoint) {
            options.putString("ENTRY_POINT", entryPoint);
            return this;
        }

        /** The content tokens of the cloud photos to print. */
        public Builder setContentTokens(List<String> uris) {
            tokens = new ArrayList<>(uris);
            return this;
        }

        public Builder skipWelcome() {
            skipWelcome = true;
            return this;
        }

        /** The add-on code is the user group the shop page prices for. */
        public Builder setUserGroup(String addOnCode) {
            options.putString("EXTRA_USER_GROUP", addOnCode);
            return this;
        }

        /** Sessions of the app talk to the production shop. */
        public Builder useProductionEnvironment() {
            options.putSerializable("ENVIRONMENT", FujifilmSPA.SdkEnvironment.Production);
            return this;
        }

        public PrintShopSession build() {
            return new PrintShopSession(new Bundle(options), skipWelcome, tokens);
        }
    }
}
