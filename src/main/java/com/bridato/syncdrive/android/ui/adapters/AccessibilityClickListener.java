/*
 * Click listener that forwards a click to its SlidesViewAdapter only while the adapter's
 * accessibility checker reports an audible service as enabled; otherwise the click is dropped.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.view.View;

class AccessibilityClickListener implements View.OnClickListener {

    final SlidesViewAdapter adapter;

    AccessibilityClickListener(SlidesViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.accessibilityChecker.isAudibleServiceEnabled()) {
            adapter.onImageViewClicked(view);
        }
    }

}
