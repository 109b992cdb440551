/*
 * Wraps a LocalSyncChecker to load per-id content statistics as ItemStats, passing each successful
 * result to a DetailListener before returning it. Nothing is kept between calls, so each
 * fetchDetails call asks the source again.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.sync.LocalSyncChecker;

public class DetailCache {
    /**
     * Mutable holder of counts and byte sizes for one named item; the total values are read only
     * by toString.
     */
    public static class ItemStats {
        private int totalCount;
        private int pageCount;
        private long totalSize;
        private long pageSize;
        private String name;

        public ItemStats(String name) {
            this.name = name;
        }

        public int getPageCount() {
            return pageCount;
        }

        public long getPageSize() {
            return pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public void setPageSize(long pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Renders name "docs", totals 12 and 4096, page values 3 and 1024 as "[docs] {tc, ts; pc,
         * ps}: {12, 4096;3,1024}".
         */
        @Override
        public String toString() {
            return new StringBuilder("[").append(name).append("] {tc, ts; pc, ps}: {")
                    .append(totalCount).append(", ").append(totalSize).append(";").append(pageCount)
                    .append(",").append(pageSize).append("}").toString();
        }
    }

    public interface DetailListener {
        void onStatsLoaded(String id, ItemStats stats);
    }

    private final LocalSyncChecker detailSource;

    private final DetailListener listener;

    public DetailCache(LocalSyncChecker detailSource, DetailListener listener) {
        this.detailSource = detailSource;
        this.listener = listener;
    }

    /**
     * Returns null when the source throws ModelException, and the listener is then not called.
     */
    public ItemStats fetchDetails(String id) {
        ItemStats stats = null;
        try {
            stats = detailSource.getLocalContentsInfo(id, false);
            // The listener runs on the caller's thread before the stats are returned.
            listener.onStatsLoaded(id, stats);
        } catch (ModelException e) {
            stats = null;
        }
        return stats;
    }

    public boolean exists(String id) {
        return detailSource.hasContentOf(id, false);
    }
}
