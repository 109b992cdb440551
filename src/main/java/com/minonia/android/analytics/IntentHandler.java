/*
 * Declares navigation by screen name, saving state into a Bundle, and handling an Intent.
 */
package com.minonia.android.analytics;

import android.content.Intent;
import android.os.Bundle;

public interface IntentHandler {
    void navigateTo(String screenName);
    void saveState(Bundle outState);
    void handleIntent(Intent intent);
}
