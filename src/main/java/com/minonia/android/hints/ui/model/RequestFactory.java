/*
 * Contract for building SyncRequest objects, either as a batch over a string list or singly.
 */
package com.minonia.android.hints.ui.model;

import java.util.List;

public abstract interface RequestFactory
{
    public abstract SyncRequest createBatchRequest(List<String> items, String first, String second, String third, boolean flag, String fourth);

    public abstract SyncRequest createRequest(boolean flag, String value);
}
