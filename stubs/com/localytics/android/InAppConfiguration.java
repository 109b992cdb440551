// Stand-in for Localytics (com.localytics.android.InAppConfiguration): how an in-app message is shown.
package com.localytics.android;

import android.view.View;

/**
 * Display settings of an in-app message; a listener may change them before it is shown.
 */
public class InAppConfiguration {

    private int dismissButtonVisibility = View.VISIBLE;

    public void setDismissButtonVisibility(int visibility) {
        dismissButtonVisibility = visibility;
    }
}
