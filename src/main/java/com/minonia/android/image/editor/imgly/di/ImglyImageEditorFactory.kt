/*
 * A Dagger factory for ImglyImageEditor that wraps an injected provider: the constructor stores it
 * with an ImglyEditorData module, and get fetches an editor, checks it and returns it.
 */
package com.minonia.android.image.editor.imgly.di

import app.core.util.CoreUtils
import com.minonia.android.image.editor.imgly.ImglyImageEditor

/**
 * Factory to create image editors.
 */
class ImglyImageEditorFactory : dagger.internal.Factory<ImglyImageEditor> {
    private val imglyImageEditorProvider: javax.inject.Provider<ImglyImageEditor>

    private val module: ImglyEditorData

    /**
     * Main constructor.
     */
    constructor(
        module: ImglyEditorData,
        imglyImageEditorProvider: javax.inject.Provider<ImglyImageEditor>
    ) {
        this.module = module
        this.imglyImageEditorProvider = imglyImageEditorProvider
    }

    /**
     * Gets the image editor.
     */
    override fun get(): ImglyImageEditor {
        val imglyImageEditor: ImglyImageEditor = imglyImageEditorProvider.get()
        // The same object is returned after the check, and the message states that a non-nullable
        // provides method must not yield null.
        CoreUtils.requireNonNullWith(
            imglyImageEditor,
            "Cannot return null from a non-@Nullable @Provides method"
        )
        return imglyImageEditor
    }
}
