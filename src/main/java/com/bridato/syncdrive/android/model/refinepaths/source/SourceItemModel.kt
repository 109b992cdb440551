/*
 * Holds one selectable source folder as a path, a display name and a selection flag. Only the
 * selection flag can change after construction. Equality and hashing cover all three values.
 */
package com.bridato.syncdrive.android.model.refinepaths.source

class SourceItemModel(sourcePath: String, sourceFolderName: String, selected: Boolean) {
    private var path = sourcePath
    private var folderName = sourceFolderName
    private var selected = selected

    val isSelected: Boolean
        get() = selected
    val sourceFolderName: String
        get() = folderName
    val sourcePath: String
        get() = path

    fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceItemModel) return false
        return sourcePath == other.sourcePath &&
                sourceFolderName == other.sourceFolderName &&
                selected == other.selected
    }

    /**
     * The hash includes the selection flag, so calling setSelected changes the hash code. Toggling
     * an item while it is a key in a hash-based collection leaves it under the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = sourcePath.hashCode()
        result = 31 * result + sourceFolderName.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SourceItemModel(sourcePath=$sourcePath, sourceFolderName=$sourceFolderName, selected=$selected)"
    }
}
