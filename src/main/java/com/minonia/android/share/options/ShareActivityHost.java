/*
 * Minimal QueryHost that ShareOptionsHelper.shareItems hands to a SelectionTask while it loads a
 * selection for sharing. It exposes the sharing Activity and reports the prepared create-share
 * message as its title. Reload and selection mode are no-ops, selection mode always reads false,
 * and the content type and query lookups return null.
 */
package com.minonia.android.share.options;

import android.app.Activity;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;

/**
 * QueryHost for ShareOptionsHelper.
 */
class ShareActivityHost implements QueryHost {

    final String contentType;
    final Activity activity;

    ShareActivityHost(ShareOptionsHelper outer, String contentType, Activity a) {
        this.contentType = contentType;
        activity = a;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void reload() {

    }

    @Override
    public void clearSelection() {
        // Clearing the selection closes the whole hosting Activity rather than resetting any list
        // state.
        activity.finish();
    }

    @Override
    public void setSelectionMode(boolean isSelectionMode) {

    }

    @Override
    public boolean isSelectionMode() {
        return false;
    }

    /**
     * Returns RootActivity extras if available.
     */
    @Override
    public Bundle getExtras() {
        // Null when the Activity is not a RootActivity.
        return (activity instanceof RootActivity) ? ((RootActivity) activity).getExtras() : null;
    }

    @Override
    public String getTitle() {
        // The title is the message built in shareItems, which is null when the list was empty or
        // its first item matched none of the checked types.
        return contentType;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public QueryDto getQuery(String dtoId) {
        return null;
    }
}
