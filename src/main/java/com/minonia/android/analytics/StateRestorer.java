/*
 * Declares a single callback that rebuilds state from a saved instance-state Bundle.
 */
package com.minonia.android.analytics;

import android.os.Bundle;

public interface StateRestorer {
    void restoreState(Bundle savedInstanceState);
}
