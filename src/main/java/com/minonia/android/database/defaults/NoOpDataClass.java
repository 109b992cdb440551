/*
 * Refresh listener whose onRefresh ignores the data class name and does nothing.
 */
package com.minonia.android.database.defaults;

import com.minonia.android.settings.provider.dataclasses.DataRefreshListener;

public class NoOpDataClass implements DataRefreshListener {

    // Intentionally does nothing.
    @Override
    public void onRefresh(String dataClass) {}

}
