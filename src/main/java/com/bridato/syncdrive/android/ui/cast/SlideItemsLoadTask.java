/*
 * Runnable that resolves every album in a list into its description items and reports them once
 * through a callback.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;

import java.util.ArrayList;
import java.util.List;

    class SlideItemsLoadTask implements Runnable {

        final List items;
        final TaskResultCallback callback;
        final SlideCastDataLoader outer;

        SlideItemsLoadTask(SlideCastDataLoader outer, List items, TaskResultCallback callback) {
            this.outer = outer;
            this.items = items;
            this.callback = callback;
        }

        /**
         * Each entry is cast to GalleryAlbumsDescriptionItem, so any other type throws
         * ClassCastException and onSuccess is not called. Items of all albums are gathered into
         * one list in album order, and onSuccess is called even when that list is empty.
         */
        @Override
        public void run() {
            List<String> pathsList;

            final List<DescriptionItem> paths = new ArrayList<>();
            for (int cnt = 0; cnt < items.size(); cnt++) {
                GalleryAlbumsDescriptionItem album = (GalleryAlbumsDescriptionItem) items.get(cnt);
                pathsList = album.getReposPath();
                outer.addItemsForPaths(pathsList, paths);
            }
            callback.onSuccess(paths);

        }

    }
