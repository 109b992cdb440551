/*
 * Deletes items in the background and reports the outcome through one of two callbacks.
 * doInBackground either deletes by query through FileControllerImpl or deletes a list of items
 * through getPathsForItems. It collects successes into a "success" Bundle and failures into an
 * "error" Bundle, both held in one result Bundle. onPostExecute counts each bundle's entries. In
 * multi mode it hands the whole result to the Bundle callback; in single mode it extracts one
 * Path, or null for query deletes, for the Path callback, using
 * AbstractPathCallback.onPathReceived when the callback is one. onPreExecute binds the task to
 * whichever callback is set.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractPathCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.query.FileControllerImpl;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;
import java.util.List;

import app.platform.tools.android.compat.LooperUtils;

public class DeleteAsyncTask extends AsyncTask<Void, Void, Object> {

    private final DescriptionQueryService repository;

    private final ArrayList<ItemQueryDto> items;

    private final TaskResultCallback<Bundle> bundleCallback;

    private final TaskResultCallback<Path> pathCallback;

    /**
     * True only for the list constructor; it selects the Bundle callback branch in onPostExecute.
     */
    private final boolean multiMode;

    /**
     * Set only by the query constructor. When it is non-null and the repository is a
     * FileControllerImpl, the query branch is used instead of items.
     */
    private QueryDto query;

    private final boolean permanent;

    public DeleteAsyncTask(Logger logger, LooperUtils taskRunner, DescriptionQueryService rep, ItemQueryDto item,
            TaskResultCallback<Path> callback, final boolean permanent) {
        super(logger, taskRunner);
        repository = rep;
        pathCallback = callback;
        bundleCallback = null;
        multiMode = false;
        this.permanent = permanent;
        // A one-element list, so the items branch handles a single item the same way as several.
        items = new ArrayList<ItemQueryDto>();
        items.add(item);
    }

    public DeleteAsyncTask(Logger logger, LooperUtils taskRunner, DescriptionQueryService rep, QueryDto query,
            TaskResultCallback<Path> callback, final boolean permanent) {
        super(logger, taskRunner);
        repository = rep;
        pathCallback = callback;
        bundleCallback = null;
        multiMode = false;
        this.permanent = permanent;
        // Left empty, so if the repository is not a FileControllerImpl, this empty list is what
        // goes to getPathsForItems.
        items = new ArrayList<ItemQueryDto>();
        this.query = query;
    }

    public DeleteAsyncTask(Logger logger, LooperUtils taskRunner, DescriptionQueryService rep,
            ArrayList<ItemQueryDto> items, TaskResultCallback<Bundle> callback, final boolean permanent) {
        super(logger, taskRunner);
        repository = rep;
        this.items = items;
        bundleCallback = callback;
        pathCallback = null;
        multiMode = true;
        this.permanent = permanent;
    }

    /**
     * Returns the first Exception value among the bundle's entries in key-set order. It returns
     * null when no entry is an Exception, such as the string markers written by the query branch.
     */
    Exception findException(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.getSerializable(key);
            if (value instanceof Exception) {
                return (Exception) value;
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Void... arg0) {
        boolean deleted = false;

        Bundle result = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle paths = new Bundle();

        if (pathCallback != null) {
            pathCallback.setTask(null);
        } else if (bundleCallback != null) {
            bundleCallback.setTask(null);
        }

        if (query != null && repository instanceof FileControllerImpl) {
            try {
                FileControllerImpl service = (FileControllerImpl) repository;

                mLog.d("DeleteAsyncTask", "About to delete %s", query.toString());
                ArrayList<Integer> hashCodes = new ArrayList<Integer>();
                deleted = service.collectSongIds(query, hashCodes, permanent);
                mLog.d("DeleteAsyncTask", "Deleted = %b, hashCodes.size()=%d", deleted, hashCodes.size());
                if (deleted) {
                    // A single marker entry, so onPostExecute counts one success. The collected
                    // hash codes travel in the same bundle under their own key, which raises its
                    // size to two.
                    paths.putSerializable("0", "0");
                    paths.putIntegerArrayList("song_items_hashcodes", hashCodes);
                } else {
                    mLog.d("DeleteAsyncTask", "Could not delete %s", query);
                    // A marker entry counted as one error. Because it is not an Exception,
                    // findException yields null for it.
                    errorBundle.putSerializable("0", "0");
                }
            } catch (ModelException e) {
                mLog.d("DeleteAsyncTask", "Could not delete %s: code=%s, message=%s", query, e.getCode(),
                        e.getMessage());
                errorBundle.putSerializable("0", "0");
            }
        } else {
            try {
                if (1 == items.size()) {
                    mLog.d("DeleteAsyncTask", "About to delete %s", items.get(0).getPath());
                }
                // Deleted paths are keyed by file name, so two paths with the same file name share
                // one entry and count once.
                List<Path> list = repository.getPathsForItems(items, permanent);
                if (list != null) {
                    for (Path path : list) {
                        if (1 == list.size()) {
                            mLog.d("DeleteAsyncTask", "Deleted %s", path);
                        }
                        paths.putSerializable(path.getFileName(), path);
                    }
                }
            } catch (ModelException e) {
                if (1 == items.size()) {
                    Path path = items.get(0).getPath();
                    mLog.d("DeleteAsyncTask", "Could not delete %s: code=%s, message=%s", path,
                            e.getCode(), e.getMessage());
                }
                // One failure marks every requested item as failed, each keyed by its file name
                // and holding the same exception.
                for (ItemQueryDto item : items) {
                    errorBundle.putSerializable(item.getPath().getFileName(), e);
                }
            }
        }
        result.putBundle("success", paths);
        result.putBundle("error", errorBundle);
        return result;
    }

    @Override
    protected void onPostExecute(Object res) {
        Bundle result = (Bundle) res;
        int successServerResults = 0;
        Bundle paths = result.getBundle("success");
        if (paths != null) {
            successServerResults = paths.size();
        }
        int errorServerResults = 0;
        Bundle errorBundle = result.getBundle("error");
        if (errorBundle != null) {
            errorServerResults = errorBundle.size();
        }

        if (multiMode) {
            // delete multiple items.
            if (bundleCallback != null) {

                // Failure is reported only when nothing succeeded and something failed; a partial
                // success or an empty result both go to onSuccess with the full result bundle. For
                // example, two deleted and one failed gives success=2 and error=1, so onSuccess is
                // called.
                if (successServerResults == 0 && errorServerResults > 0) {
                    Exception ex = findException(errorBundle);
                    if (ex != null) {
                        // MultiDeleteException carries the whole result bundle together with the
                        // first exception found.
                        bundleCallback.onFailure(new MultiDeleteException(ex, result));
                    } else {
                        bundleCallback.onFailure(new ModelException("err_generic"));
                    }
                } else {
                    // onSuccess when success or no error.
                    bundleCallback.onSuccess(result);
                }
            }
        } else if (pathCallback != null) {
            // delete single item.
            Path path = null;
            AbstractPathCallback abstractCallback = null;
            if (pathCallback instanceof AbstractPathCallback) {
                abstractCallback = (AbstractPathCallback) pathCallback;
            }
            // Any error entry takes priority over successes. In the query branch the error entry
            // is a string, so onFailure receives null.
            if (errorServerResults > 0) {
                Exception exception = findException(errorBundle);
                pathCallback.onFailure(exception);
            } else if (query == null) {
                // Takes the Path under the first key; with an empty success bundle, path stays
                // null.
                for (String key : paths.keySet()) {
                    path = (Path) paths.getSerializable(key);
                    break;
                }

                if (abstractCallback != null) {
                    abstractCallback.onPathReceived(path, paths);
                } else {
                    pathCallback.onSuccess(path);
                }
            } else if (abstractCallback != null) {
                abstractCallback.onPathReceived(null, paths);
            } else {
                pathCallback.onSuccess(null);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // Binding happens here at start; doInBackground later sets the callback's task to null.
        if (pathCallback != null) {
            pathCallback.setTask(this);
        } else if (bundleCallback != null) {
            bundleCallback.setTask(this);
        }
    }

    /**
     * ModelException subtype for multi-item deletes that keeps the result bundle it was built
     * with.
     */
    public static class MultiDeleteException extends ModelException {

        private static final long serialVersionUID = 2073112478742154145L;

        private final Bundle mBundle;

        public MultiDeleteException(Exception cause, Bundle bundle) {
            super(cause);
            mBundle = bundle;
        }

    }

}
