/*
 * Contract for the listing endpoint behind the description-item screens, with one load method per
 * view, such as trash, recent, shared, favourites, media categories, search, timeline and uploads.
 * Each method returns void and hands its outcome to the callback passed in, so callers wait on
 * onSuccess or onFailure and can stop a load through that callback's cancel. Listings take a
 * ListQueryDto and deliver a DescriptionContainer of T; single-item operations take an
 * ItemQueryDto and use a TaskResultCallback instead. It also extends the item details contract.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;

public interface DescriptionListEndPoint<T extends AbstractDescriptionItem> extends EndPoint<T>, ItemDetailsEndPoint {

    /**
     * The endpoint itself has no cancel method, so a load is stopped only through the callback it
     * was given.
     */
    public void loadTrash(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    /**
     * Deletes every item named by the queries in one call; the trashed flag is passed through to
     * the implementation, and the outcome arrives as a Bundle through a TaskResultCallback whose
     * onFailure returns a boolean.
     */
    public void deleteItems(ArrayList<ItemQueryDto> queries, TaskResultCallback<Bundle> callback,
                            boolean trashed);

    public void loadRecent(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadShared(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadAlbums(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadArtists(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadFavorites(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadDocuments(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadMusic(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadVideos(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadPhotos(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    /**
     * Unlike the other loads, the result container is typed to DescriptionItem whatever T is, so
     * callers working with another item type need a separate callback for playlists.
     */
    public void loadPlaylists(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback);

    public void loadContacts(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadSearchResults(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadTimeline(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadFolders(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadUnsorted(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadShares(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadAlbumItems(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    /**
     * Delivers details for one item as a DescriptionDto rather than a container.
     */
    public void getItemDetails(ItemQueryDto query, TaskResultCallback<DescriptionDto> callback);

    public void loadGroups(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadBackups(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    /**
     * Resolves one item to its Path; pLoadMetadataOnly is handed to the implementation, which
     * decides how much to load.
     */
    public void getItemPath(ItemQueryDto query, TaskResultCallback<Path> callback, boolean pLoadMetadataOnly);

    public void loadHistory(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadSyncItems(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadAlbumList(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadLinks(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadOffline(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    public void loadPending(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);

    /**
     * Revisions, subfolders, tags, uploads, widgets, expired items and suggestions follow the same
     * ListQueryDto to DescriptionContainer pattern as the earlier loads.
     */
    public void loadRevisions(ListQueryDto query,
                              ListResultCallback<DescriptionContainer<T>> callback);

    public void loadSubfolders(ListQueryDto query,
                               ListResultCallback<DescriptionContainer<T>> callback);

    public void loadTags(ListQueryDto query,
                               ListResultCallback<DescriptionContainer<T>> callback);

    public void loadUploads(ListQueryDto query,
                             ListResultCallback<DescriptionContainer<T>> callback);

    public void loadWidgets(ListQueryDto query,
                               ListResultCallback<DescriptionContainer<T>> callback);

    public void loadExpired(ListQueryDto query,
                               ListResultCallback<DescriptionContainer<T>> callback);

    public void loadSuggestions(ListQueryDto query,
                             ListResultCallback<DescriptionContainer<T>> callback);
}
