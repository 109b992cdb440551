/*
 * Stores a count result in the fragment's hotlistCount. When that value changes, it posts
 * InvalidateMenuRunnable on the activity's UI thread to rebuild the options menu. Failures return
 * false and change nothing.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;

class FragmentCountCallback extends DataCallback {

    final AbstractDataFragment fragment;
    final FragmentActivity activity;

    FragmentCountCallback(AbstractDataFragment fragment, FragmentActivity activity) {
        super();
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public boolean onFailure(Exception e) {

        return false;
    }

    @Override
    public void onSuccess(Object result) {
        Integer count = (Integer) result;
        int current = fragment.hotlistCount;
        // A null result keeps the old count; for example, 3 then 5 invalidates the menu, while 5
        // then 5, or 5 then null, does not.
        if (null != count) {
            fragment.hotlistCount = count;
        }
        if (current != fragment.hotlistCount) {
            activity.runOnUiThread(new InvalidateMenuRunnable(this));
        }
    }
}
