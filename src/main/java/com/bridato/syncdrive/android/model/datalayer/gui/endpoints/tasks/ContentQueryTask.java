/*
 * Resolves where a file's content can be found and hands a ContentQueryResponse to a callback. In
 * local-only mode it asks the FileTransferController for a local path. Otherwise it hashes the
 * first branch path, stores the checksum on the shared DescriptionItem, and looks that checksum up
 * in the "file" table of the vault database, falling back to the controller's queryContent when no
 * row matches. doInBackground keeps any ModelException in a field that onPostExecute reads to
 * choose between onSuccess and onFailure. onPreExecute registers the task with the callback and
 * starts the clock that getElapsedTime reads.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

public class ContentQueryTask extends AsyncTask<Void, Void, ContentQueryResponse> {

    private final FileDetailQueryParameters queryParameters;
    private final TaskResultCallback<ContentQueryResponse> callback;
    /**
     * Set only when doInBackground catches a ModelException; onPostExecute reports it when the
     * result is null.
     */
    private ModelException error;
    private final FileHasher fileHasher;
    /**
     * Zero until onPreExecute runs, which getElapsedTime treats as not yet started.
     */
    private long startTime;
    private final VaultDatabaseHelper databaseProvider;
    private final FileTransferController localFileHelper;
    private final boolean localOnly;
    // TODO: this is being modified and not threadsafe
    private final DescriptionItem descriptionItem;

    public ContentQueryTask(Logger logger, LooperUtils looperUtils, FileHasher fileHasher,
                            VaultDatabaseHelper databaseProvider,
                            FileTransferController localFileHelper,
                            FileDetailQueryParameters queryParameters,
                            DescriptionItem descriptionItem,
                            TaskResultCallback<ContentQueryResponse> callback, boolean localOnly) {
        super(logger, looperUtils);
        this.fileHasher = fileHasher;
        this.databaseProvider = databaseProvider;
        this.localFileHelper = localFileHelper;
        this.queryParameters = queryParameters;
        this.callback = callback;
        this.localOnly = localOnly;
        this.descriptionItem = descriptionItem;
    }

    /**
     * Returns a response for the first row whose checksum column equals the given hash, or null
     * when no row matches or the cursor is null. The row's contentToken value becomes the response
     * uid, and the cursor is the path of the first branch, so getListOfBranches must be non-empty.
     */
    private ContentQueryResponse findContentByChecksum(String checksum) {
        ContentQueryResponse cqr = null;
        SQLiteDatabase db = databaseProvider.getReadableDatabase();
        Cursor cursor = db.query("file",
                                 new String[] {"contentToken"}, 
                                 "checksum=?", new String[] {checksum}, 
                                 null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String filename = cursor.getString(0);
          
                cqr = new ContentQueryResponse();
                cqr.setLocation(ContentQueryResponse.Location.ACCOUNT);
                cqr.setCursor(queryParameters.getListOfBranches().get(0).getPath());
                cqr.setDescriptionItem(descriptionItem);
                cqr.setUid(filename);
            }
    	}
    
    	cursor.close();
    	return cqr;
    }

    public long getElapsedTime() {
        // Before onPreExecute sets startTime, the elapsed time is 0 rather than the full current
        // epoch milliseconds.
        if (0 < startTime) {
            return System.currentTimeMillis() - startTime;
        }
        return 0;
    }

    @Override
    protected ContentQueryResponse doInBackground(Void... params) {
        ContentQueryResponse response = null;
        try {
            if (localOnly) {
                // A null path yields a response with location NONE rather than a null response, so
                // local-only mode reaches onSuccess unless the controller throws.
                String filePath = localFileHelper.getFilePath(queryParameters);
                response = new ContentQueryResponse();
                response.setLocation((filePath != null) ? ContentQueryResponse.Location.LOCAL : ContentQueryResponse.Location.NONE);
                response.setCursor(filePath);
                response.setDescriptionItem(descriptionItem);
            } else {
                Path parentPath = queryParameters.getListOfBranches().get(0);

                // The checksum is written onto the DescriptionItem before the lookup, so the
                // caller's item carries it even when the database has no match.
                String checksum = fileHasher.hashToHex(parentPath.getPath(), parentPath.getUri());
                descriptionItem.setChecksum(checksum);
                response = findContentByChecksum(checksum);

                if (null == response) {
                    // The fallback query reuses the same checksum, and the shared DescriptionItem
                    // is attached here because findContentByChecksum did not build this response.
                    response = localFileHelper.queryContent(queryParameters, checksum);
                    response.setDescriptionItem(descriptionItem);
                }
            }
        } catch (ModelException e) {
            error = e;
        }
        return response;
    }

    @Override
    protected void onPostExecute(ContentQueryResponse result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            // When no error was captured, a new ModelException is built, so onFailure gets a
            // non-null argument in both branches.
            callback.onFailure(error == null ? new ModelException("", "no") : error);
        }
    }

    @Override
    protected void onPreExecute() {
        // Gives the callback a reference to this task before the work begins.
        callback.setTask(this);
        startTime = System.currentTimeMillis();
    }
}
