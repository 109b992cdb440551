package app.availability;

import android.content.Context;
import android.content.Intent;

/**
 * The feature is not offered: it is never available and owns no web address, so callers that
 * check isAvailable or supports first never reach its screen or its strings.
 */
public class NoOpAppAvailability implements AppAvailability {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public Intent createIntent(Context context) {
        throw new UnsupportedOperationException("feature not offered");
    }

    @Override
    public int getTitleResId() {
        throw new UnsupportedOperationException("feature not offered");
    }

    @Override
    public int getVersion() {
        throw new UnsupportedOperationException("feature not offered");
    }

    @Override
    public boolean supports(String url) {
        return false;
    }
}
