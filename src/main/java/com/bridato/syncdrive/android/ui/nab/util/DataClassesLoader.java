/*
 * Loads the array of DataClass entries on a worker thread and keeps the last result, so a
 * restarted loader delivers it at once and reloads only when content has changed or nothing is
 * cached. The array comes from DataClassUtils. When every permission in the accounts/contacts
 * group is granted, the entry typed "contacts.sync" takes its count from NabContactsUtil. A stop
 * cancels the running load, and a result that arrives after a reset is dropped.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.content.Context;
import android.database.ContentObserver;

import com.bridato.syncdrive.android.model.nab.utils.NabContactsUtil;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;

public class DataClassesLoader extends androidx.loader.content.AsyncTaskLoader<DataClass[]> {

    private static final String selectionStr = "account_type=? AND deleted=0";

    private static final String[] projection = {"_id"};

    private final DataClassUtils dataClassUtils;

    private final NabContactsUtil nabContactsUtil;

    /**
     * Last result seen by deliverResult; cleared in onReset so the next start loads again.
     */
    private DataClass[] mData;

    private ContentObserver mObserver;
    private final Context context;
    PermissionManager mPermissionManager;

    public DataClassesLoader(Context ctx, NabContactsUtil nabContactsUtil,
            DataClassUtils dataClassUtils, PermissionManager permissionManager) {
        super(ctx);
        this.context = ctx;
        this.nabContactsUtil = nabContactsUtil;
        this.dataClassUtils = dataClassUtils;
        this.mPermissionManager = permissionManager;
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (mData != null) {
            mData = null;
        }
        if (mObserver != null) {
            mObserver = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }
        // takeContentChanged also clears the changed flag, so one content change leads to one
        // reload.
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void deliverResult(DataClass[] data) {
        // A load that finishes after the reset is neither cached nor delivered.
        if (isReset()) {

            return;
        }
        // Cached even while stopped, so the next onStartLoading can deliver it without waiting for
        // a load.
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    // Called on a worker thread to perform the actual load
    @Override
    public DataClass[] loadInBackground() {
        DataClass[] mResult = dataClassUtils.getDataClasses();

        // Without these permissions the counts are returned exactly as getDataClasses produced
        // them.
        if (mPermissionManager
                .allPermissionsGranted(context, PermissionGroups.ACCOUNTS_CONTACTS_GROUP)) {
            for (DataClass dc : mResult) {
                if (dc.type.equals("contacts.sync")) {
                    // Reset first so that a non-positive contact count leaves 0: for example, -1
                    // gives 0 and 42 gives 42.
                    dc.count = 0;
                    int prevCountVal = nabContactsUtil.getContactCount();
                    if (prevCountVal > 0) {
                        dc.count = prevCountVal;
                    }
                }
            }
        }
        return mResult;
    }

    @Override
    public void onCanceled(DataClass[] result) {
        super.onCanceled(result);

    }
}
