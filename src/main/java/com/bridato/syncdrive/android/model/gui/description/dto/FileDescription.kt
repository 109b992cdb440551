package com.bridato.syncdrive.android.model.gui.description.dto

import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.minonia.syncdrive.android.image.cache.BaseMediaImage

open class FileDescription<T> @JvmOverloads constructor(path: String?,
                                                        url: String?,
                                                        fileContentMapper: FileContentMapper,
                                                        private val readOnly: Boolean = false,
                                                        private var selected: Boolean = true,
                                                        model: T? = null) : BaseMediaImage<T>(path?.let { fileContentMapper.getCachedDigest(it) }, url, model as T) {

    override fun isSelected() = selected

    override fun isReadOnly() = readOnly

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
