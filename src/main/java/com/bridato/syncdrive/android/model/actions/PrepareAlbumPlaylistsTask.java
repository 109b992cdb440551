/*
 * For each gallery album item among the given items, fetches the album's contents and appends them
 * to the shared playlists list, then hands that list to the callback. Every non-null item without
 * a share uid gets a query sorted by name ascending and starting at item 1. Only
 * GalleryAlbumsDescriptionItem sets a type, and a query without a type is never run. A
 * ModelException stops the loop and is logged and passed to the owner, yet the callback still gets
 * onSuccess with whatever was gathered.
 */
package com.bridato.syncdrive.android.model.actions;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import java.util.List;

class PrepareAlbumPlaylistsTask implements Runnable {
    final DownloadAction owner;
    /**
     * Raw list whose elements are cast to DescriptionItem as they are read.
     */
    final List items;
    /**
     * Filled in place and then passed to the callback, so the caller's list holds the results as
     * well.
     */
    final List playlists;
    final DataCallback<List<DescriptionItem>> callback;

    PrepareAlbumPlaylistsTask(DownloadAction prepareItemsForOraDexTask, List items, List playlists, DataCallback<List<DescriptionItem>> callback) {
        this.owner = prepareItemsForOraDexTask;
        this.items = items;
        this.playlists = playlists;
        this.callback = callback;
    }

    @Override
    public void run() {
        List descriptionItems;
        try {
            for(Object o : this.items) {
                DescriptionItem item = (DescriptionItem) o;
                if(item != null && TextUtils.isEmpty(item.getShareUid())) {
                    ListQueryDto listQueryDto = new ListQueryDto();
                    SortInfoDto sortInfoDto = new SortInfoDto();
                    sortInfoDto.setField("name");
                    sortInfoDto.setSortType("asc");
                    listQueryDto.setSorting(sortInfoDto);
                    listQueryDto.setStartItem(1);
                    listQueryDto.setCollectionName(item.getCollectionName());
                    listQueryDto.setCollectionName(item.getGroupUID());
                    listQueryDto.setAlbumName(item.getCollectionName());
                    if (item instanceof GalleryAlbumsDescriptionItem) {
                        listQueryDto.setTypeOfItem("GALLERY_WITH_SPECIFIC_ALBUM");
                    }
                    if(!TextUtils.isEmpty(listQueryDto.getTypeOfItem())) {
                        descriptionItems = this.owner.playlistQuery.fetchAll(listQueryDto);
                        if(!descriptionItems.isEmpty()) {
                            this.playlists.addAll(descriptionItems);
                        }
                    }
                }
            }

        } catch (ModelException e) {
            this.owner.log.error("i", "ERROR in prepareAlbumPlayLists().Thread().run()", e, new Object[0]);
            this.owner.onException(e);
        }
        this.callback.onSuccess(this.playlists);
    }
}
