/*
 * Reacts to a tapped notification: after injection it passes the intent to pushHandler, then opens
 * the URL stored under the external link extra, if there is one, in a viewing activity.
 */
package com.bridato.syncdrive.android.ui.analytics.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.bundle.BundleItem;
import app.options.Options;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.injection.base.InjectingReceiver;

public class ExternalLinkNotificationClickReceiver extends InjectingReceiver {

    // Injection
    protected IntentHandler pushHandler;

    protected Options options;

    protected BundleItem bundleItem;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If injection fails, the broadcast is ignored and no link opens.
        if (!tryInject(context)) {
            return;
        }
        pushHandler.handleIntent(intent);
        Bundle extras = intent.getExtras();
        final String DEEPLINK_URL = extras.getString("external_link_url_key");
        if (DEEPLINK_URL != null) {
            Intent externalIntent = new Intent(Intent.ACTION_VIEW);
            // A new task is needed because the Context given to a receiver is not an Activity.
            externalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            externalIntent.setData(Uri.parse(DEEPLINK_URL));
            context.startActivity(externalIntent);
        }
    }
}
