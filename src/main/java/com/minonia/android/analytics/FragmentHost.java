/*
 * Declares a Fragment getter, an item-selection listener setter, a refresh call and a feature
 * check by name.
 */
package com.minonia.android.analytics;

import androidx.fragment.app.Fragment;

import com.minonia.android.events.ItemSelectionListener;

public interface FragmentHost {
    Fragment getFragment();
    void setListener(ItemSelectionListener listener);
    void refresh();
    boolean hasFeature(String feature);
}
