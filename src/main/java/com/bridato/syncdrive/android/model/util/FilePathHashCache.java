/*
 * Records the local file paths of description items as their String hash codes, spread over five
 * separate levels of hash sets. Items are added to one chosen level, while lookup, removal and
 * clearing start at level 0 and recurse upward. Each level has its own lock, and the recursive
 * walks take those locks in ascending order while still holding the lower ones. Two paths with
 * equal hash codes count as one entry.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.List;

public class FilePathHashCache {

    private final HashSet<Integer>[] hashSets;

    @SuppressWarnings("unchecked")
    public FilePathHashCache() {
        super();
        // The array is created from the runtime HashSet class, and its length of 5 fixes the valid
        // levels at 0 through 4. addToLevel, addItemsToLevel and sizeOfLevel throw
        // ArrayIndexOutOfBoundsException for any other level.
        hashSets = (HashSet<Integer>[]) Array.newInstance(new HashSet<Integer>(0).getClass(), 5);
        for (int i = 0; i < hashSets.length; i++) {
            hashSets[i] = new HashSet<Integer>();
        }
    }

    public long addToLevel(DescriptionItem di, int level) {
        synchronized (hashSets[level]) {
            // Returns 1 when the hash was new at this level and -1 when it was already there.
            return hashSets[level].add(di.getLocalFilePath().hashCode()) ? 1L : -1L;
        }
    }

    public int addItemsToLevel(List<DescriptionItem<?>> diList, int level) {
        int filesAdded = 0;
        synchronized (hashSets[level]) {
            for (DescriptionItem<?> di : diList) {
                if (hashSets[level].add(di.getLocalFilePath().hashCode())) {
                    filesAdded++;
                }
            }
            return filesAdded;
        }
    }

    public boolean contains(DescriptionItem di) {
        String localFilePath = di.getLocalFilePath();
        // A null path answers false here, but add and remove call hashCode on the path directly
        // and throw NullPointerException for it.
        return (localFilePath != null) ? containsInLevel(localFilePath.hashCode(), 0) : false;
    }

    protected boolean containsInLevel(int hash, int level) {
        if (hashSets.length - 1 < level) {
            return false;
        }
        synchronized (hashSets[level]) {
            return hashSets[level].contains(hash) || containsInLevel(hash, level + 1);
        }
    }

    public boolean remove(DescriptionItem di) {
        return removeFromLevel(di.getLocalFilePath().hashCode(), 0);
    }

    private boolean removeFromLevel(int hash, int level) {
        if (hashSets.length - 1 < level) {
            return false;
        }
        synchronized (hashSets[level]) {
            // Only the lowest level holding the hash loses it. For a path added at levels 2 and 4,
            // remove clears level 2, and contains still answers true from level 4.
            if (hashSets[level].remove(hash)) {
                return true;
            }
            return removeFromLevel(hash, level + 1);
        }
    }

    public int removeItems(List<DescriptionItem> diList) {
        int filesRemoved = 0;
        for (DescriptionItem di : diList) {
            if (removeFromLevel(di.getLocalFilePath().hashCode(), 0)) {
                filesRemoved++;
            }
        }
        return filesRemoved;
    }

    public void clearAll() {
        clearLevel(0);
    }

    private void clearLevel(int level) {
        if (hashSets.length - 1 < level) {
            return;
        }
        synchronized (hashSets[level]) {
            hashSets[level].clear();
            clearLevel(level + 1);
        }
    }

    public int sizeOfLevel(int level) {
        synchronized (hashSets[level]) {
            return hashSets[level].size();
        }
    }
}
