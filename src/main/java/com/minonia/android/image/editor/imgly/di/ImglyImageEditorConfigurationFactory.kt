/*
 * Adapts an injected provider into a Dagger factory for ImglyImageEditorConfiguration. The
 * constructor stores the provider and an ImglyEditorData module, and each get call asks the
 * provider for a configuration, checks it and returns it.
 */
package com.minonia.android.image.editor.imgly.di

import app.core.util.CoreUtils
import com.minonia.android.image.editor.imgly.ImglyImageEditorConfiguration

/**
 * Factory to create configurations.
 */
class ImglyImageEditorConfigurationFactory : dagger.internal.Factory<ImglyImageEditorConfiguration> {
    private val imglyImageEditorConfigurationProvider: javax.inject.Provider<ImglyImageEditorConfiguration>

    private val module: ImglyEditorData

    /**
     * Main constructor.
     */
    constructor(
        module: ImglyEditorData,
        imglyImageEditorConfigurationProvider: javax.inject.Provider<ImglyImageEditorConfiguration>
    ) {
        this.module = module
        this.imglyImageEditorConfigurationProvider = imglyImageEditorConfigurationProvider
    }

    /**
     * Gets the configuration.
     */
    override fun get(): ImglyImageEditorConfiguration {
        // Each call delegates to the provider, so whether a fresh or shared configuration comes
        // back depends on how that provider is bound.
        val imglyImageEditorConfiguration: ImglyImageEditorConfiguration =
            imglyImageEditorConfigurationProvider.get()
        CoreUtils.requireNonNullWith(
            imglyImageEditorConfiguration,
            "Cannot return null from a non-@Nullable @Provides method"
        )
        return imglyImageEditorConfiguration
    }
}
