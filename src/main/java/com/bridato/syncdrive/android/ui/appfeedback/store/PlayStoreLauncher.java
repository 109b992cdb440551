package com.bridato.syncdrive.android.ui.appfeedback.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.CommonHelpers;

import java.util.Map;

public class PlayStoreLauncher  {
    public void openPlayStore(Context context, Map<String, String> args) {
        // Only the presence of the key is checked. A key mapped to null still passes and is
        // appended as the text "null".
        if (!args.containsKey("package")) {
            throw new IllegalArgumentException("Missing required argument 'package'");
        }
        Uri uri = Uri.parse(CommonHelpers.newBuilder("market://details?id=").append(args.get("package")).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-activity context start the intent, and NO_HISTORY keeps the store
        // screen out of the back stack after the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Throws ActivityNotFoundException when no app on the device handles the market scheme.
        context.startActivity(intent);
    }
}
