package app.availability;

import android.content.Context;
import android.content.Intent;

/**
 * An optional app feature reached from the settings and web screens, such as the list of apps
 * that use the cloud: whether it is offered, the screen that shows it, the string resources that
 * name it, and which web addresses belong to it.
 */
public interface AppAvailability {

    boolean isAvailable();

    Intent createIntent(Context context);

    /** String resource with the feature's title. */
    int getTitleResId();

    /** String resource with the title shown while one of its pages is open. */
    int getVersion();

    /** Whether the given web address is one of the feature's pages. */
    boolean supports(String url);
}
