package com.minonia.salt.configuration.modules

import com.minonia.salt.format.MediaFormat2

/**
 * The simplest implementation of a  [SaltConfigurationModuleWrapper].
 * It covers usages of images, preview, thumbnails, mpeg4 (for video) or mp3 audio file
 */
class BasicSaltConfigurationModuleWrapper(
    configuration: SaltConfig,
    thumbnailConfiguration: BaseConfigModule,
    previewConfiguration: BaseConfigModule
) : SaltConfigurationModuleWrapper {

    /**
     * Every constructor call overwrites these shared fields, so the getters of an instance created
     * earlier return the values passed to whichever instance was constructed last.
     */
    companion object {
        // Held statically, so every instance shares the most recently passed configuration
        private lateinit var basicConfigModule: SaltConfig

        private lateinit var thumbnailConfigurationModule: ConfigModule
        private lateinit var previewConfigurationModule: ConfigModule
        private lateinit var videoMpeg4ConfigurationModule: ConfigModule
        private lateinit var musicConfigurationModule: ConfigModule
    }

    override fun getBasicConfigModule(): SaltConfig {
        return basicConfigModule
    }

    override fun getThumbnailConfigurationModule(): ConfigModule {
        return thumbnailConfigurationModule
    }

    override fun getPreviewConfigurationModule(): ConfigModule {
        return previewConfigurationModule
    }

    override fun getVideoMpeg4ConfigurationModule(): ConfigModule {
        return videoMpeg4ConfigurationModule
    }

    override fun getMusicConfigurationModule(): ConfigModule {
        return musicConfigurationModule
    }

    init {
        basicConfigModule = configuration
        thumbnailConfigurationModule = thumbnailConfiguration
        previewConfigurationModule = previewConfiguration
        // Must run after basicConfigModule is assigned. The MPEG4 and MP3 modules both wrap the
        // configuration passed to this constructor.
        videoMpeg4ConfigurationModule = AlternateConfigModule(
            basicConfigModule,
            MediaFormat2.MPEG4
        )
        musicConfigurationModule = AlternateConfigModule(
            basicConfigModule,
            MediaFormat2.MP3
        )
    }
}
