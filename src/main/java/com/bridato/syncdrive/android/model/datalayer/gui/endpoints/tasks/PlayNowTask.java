/*
 * Runs one play-now playlist operation, chosen by requestType, against a PlayNowHandler and
 * reports the resulting list of items to a TaskResultCallback. doInBackground reads its inputs
 * from params, whose expected shape differs per type, and leaves the result null when they don't
 * match. onPostExecute reports a non-null list as success; a null result fails, except for type 7,
 * whose count is kept in updatedCount and reported instead.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;
import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayNowTask extends AsyncTask {

    public interface PlayNowListener {
        /** Called once the task has ended, whether it succeeded or failed. */
        void onTaskComplete();
    }

    /**
     * Fixed at construction and selects one of the cases 1 to 15 in doInBackground; any other
     * value is only logged.
     */
    private final int requestType;

    /**
     * Resolved at the start of each doInBackground run, not in the constructor.
     */
    private final javax.inject.Provider<PlayNowHandler> playNowManagerProvider;

    private final TaskResultCallback<Object> callback;

    /**
     * Written only by type 7; volatile so the value written in doInBackground is visible where
     * onPostExecute reads it.
     */
    private volatile int updatedCount;

    public PlayNowTask(Logger logger, LooperUtils handler,
            javax.inject.Provider<PlayNowHandler> manager, TaskResultCallback<Object> callback,
            int requestType) {
        super(logger,handler);
        this.playNowManagerProvider = manager;
        this.callback = callback;
        this.requestType = requestType;
    }

    /**
     * Wraps one item so that each case yields a list; a null item stays null, which onPostExecute
     * reports as a failure.
     */
    private List<PlayNowDescriptionItem> toList(PlayNowDescriptionItem item) {
        final List<PlayNowDescriptionItem> list;
        if (item != null) {
            list = new ArrayList<PlayNowDescriptionItem>();
            list.add(item);
        } else {
            list = null;
        }
        return list;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        PlayNowHandler playNowManager = playNowManagerProvider.get();
        List<PlayNowDescriptionItem> result = null;
        switch (requestType) {
            case 1:
                result = playNowManager.getPlayNowItems();
                break;
            case 2:
                // Type 2 expects a SongDescriptionItem in params[0]; type 4 below expects the same
                // and resets the handler first.
                if (params != null && params.length > 0 && params[0] instanceof SongDescriptionItem) {
                    result = toList(playNowManager.goToSong((SongDescriptionItem) params[0]));
                } else {
                    mLog.d("PlayNowTask", "mRequestType: %d, params: %s", requestType,
                            new ObjectArray(params));
                }
                break;
            case 3:
                // Types 3 and 10 take a Boolean in params[0] and an optional second element cast
                // to PlayNowDescriptionItem; with only one element, null is passed in its place.
                if (params != null && 1 < params.length && params[0] instanceof Boolean) {
                    result = toList(playNowManager.getPlayNowSong((PlayNowDescriptionItem) params[1],
                            (Boolean) params[0]));
                } else if (params != null && params.length > 0 && params[0] instanceof Boolean) {
                    result = toList(playNowManager.getPlayNowSong(null, (Boolean) params[0]));
                } else {
                    mLog.d("PlayNowTask", "mRequestType: %d, params: %s", requestType,
                            new ObjectArray(params));
                }
                break;
            case 4:
                if (params != null && params.length > 0 && params[0] instanceof SongDescriptionItem) {
                    playNowManager.reset();
                    result = toList(playNowManager.goToSong((SongDescriptionItem) params[0]));
                } else {
                    mLog.d("PlayNowTask", "mRequestType: %d, params: %s", requestType,
                            new ObjectArray(params));
                }
                break;
            case 5:
                if (params != null && params.length > 0
                        && params[0] instanceof PlayNowDescriptionItem) {
                    // The list is read again only when the removal succeeds; otherwise the null
                    // result becomes a failure.
                    if (playNowManager.removeSong((PlayNowDescriptionItem) params[0])) {
                        result = playNowManager.getPlayNowItems();
                    }
                } else {
                    mLog.d("PlayNowTask", "mRequestType: %d, params: %s", requestType,
                            new ObjectArray(params));
                }
                break;
            case 6:
                // Both elements are type-checked, so the reversed order (song, item) is only
                // logged.
                if (params != null && 1 < params.length
                        && params[0] instanceof PlayNowDescriptionItem
                        && params[1] instanceof SongDescriptionItem) {
                    result = toList(playNowManager.updateItem((PlayNowDescriptionItem) params[0],
                            (SongDescriptionItem) params[1]));
                } else {
                    mLog.d("PlayNowTask", "mRequestType: %d, params: %s", requestType,
                            new ObjectArray(params));
                }
                break;
            case 7:
                if (params != null && params.length > 0 && params[0] instanceof ArrayList) {
                    // The list goes through unchecked; the count lands in updatedCount while
                    // result stays null.
                    updatedCount = playNowManager.syncWithFavorites((ArrayList) params[0]);
                }
                break;
            case 8:
                if (params != null && 1 < params.length && params[0] instanceof List) {
                    // Only params[0] is type-checked; params[1] is cast to List as it is.
                    if (playNowManager.setSongs((List) params[0],
                            (List) params[1])) {
                        result = playNowManager.getPlayNowItems();
                    }
                } else {
                    mLog.d("PlayNowTask", "mRequestType: %d, params: %s", requestType,
                            new ObjectArray(params));
                }
                break;
            case 9:
                // No result is set, so onPostExecute reports this type through onFailure(null).
                playNowManager.deletePlayNow();
                break;
            case 10:
                if (params != null && 1 < params.length && params[0] instanceof Boolean) {
                    result = toList(playNowManager.getShuffleAllSong((PlayNowDescriptionItem) params[1],
                            (Boolean) params[0]));
                } else if (params != null && params.length > 0 && params[0] instanceof Boolean) {
                    result = toList(playNowManager.getShuffleAllSong(null, (Boolean) params[0]));
                } else {
                    mLog.d("PlayNowTask", "mRequestType: %d, params: %s", requestType,
                            new ObjectArray(params));
                }
                break;
            case 11:
                // Types 11 and 12 log nothing when params don't match.
                if (params != null && 0 < params.length && params[0] instanceof String) {
                    result = toList(playNowManager.getSongByUri((String) params[0]));

                }
                break;
            case 12:
                if (params != null && 1 < params.length && params[0] instanceof List) {
                    playNowManager.reset();
                    // params[1] is cast to Integer without a check.
                    result = toList(playNowManager.getPageSong((List) params[0], (Integer) params[1]));
                }
                break;
            case 13:
                // Types 13 and 14 pass true and false to updateMode and take no params.
                result = toList(playNowManager.updateMode(true));
                break;
            case 14:
                result = toList(playNowManager.updateMode(false));
                break;
            case 15:
                // Needs exactly one element; each favourite item updates only the first play-now
                // item whose song equals it, copying over its favourite flag.
                if (params != null && 1 == params.length && params[0] instanceof List) {
                    List<DescriptionItem> list = (List<DescriptionItem>) params[0];
                    List<PlayNowDescriptionItem> playNowItems = playNowManager.getPlayNowItems();
                    for (DescriptionItem favItem : list) {
                        for (PlayNowDescriptionItem playnowItem : playNowItems) {
                            if (favItem.equals(playnowItem.getSongDescriptionItem())) {
                                SongDescriptionItem songDescItem = playnowItem
                                        .getSongDescriptionItem();
                                songDescItem.setFavorite(favItem.isFavorite());
                                playNowManager.updateItem(playnowItem, songDescItem);
                                break;
                            }
                        }

                    }
                    // Returns the list read before the loop, whose song items had their flags set
                    // in place.
                    result = playNowItems;
                }
                break;
            default:
                mLog.d("PlayNowTask", "unsupported mRequestType: %d", requestType);
                break;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        @SuppressWarnings("unchecked")
        List<PlayNowDescriptionItem> ret = (List<PlayNowDescriptionItem>) result;
        if (null != ret) {
            callback.onSuccess(ret);
        } else {
            // Type 7 reports its count as success although no list was built; a returned count of
            // 4 gives onSuccess(4).
            if (7 == requestType) {
                callback.onSuccess(updatedCount);
            } else {
                callback.onFailure(null);
            }

        }
    }

    @Override
    protected void onPreExecute() {
        // The callback receives this task before doInBackground runs.
        callback.setTask(this);
    }

}
