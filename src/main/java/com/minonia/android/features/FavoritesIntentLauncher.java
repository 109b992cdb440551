/*
 * Contract for a feature that builds its Intent, reports enabled and available states, and
 * launches for a result.
 */
package com.minonia.android.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface FavoritesIntentLauncher {
    void launchForResult(Activity context, int requestCode);

    boolean isEnabled();

    boolean isAvailable();

    Intent createIntent(Context context);
}
