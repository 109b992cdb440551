/*
 * Collects the configuration modules for salt media. The constructor stores the given base
 * configuration, thumbnail module and preview module in companion fields. It also derives an MPEG4
 * video module and an MP3 music module from that base configuration through AlternateConfigModule.
 * Each property getter reads from the companion, so a property read before the first construction
 * throws lateinit's uninitialized-property exception.
 */
package com.minonia.salt.configuration.modules

import com.minonia.salt.format.MediaFormat

/**
 * The simplest implementation of a  [SaltConfigurationModuleWrapper].
 * It covers usages of images, preview, thumbnails, mpeg4 (for video) or mp3 audio file
 */
class BasicSaltConfigurationModuleWrapper(
    configuration: SaltConfig,
    thumbnailConfiguration: BaseConfigModule,
    previewConfiguration: BaseConfigModule
) : SaltConfigurationModuleWrapper {

    companion object {
        // Held statically, so every instance shares the most recently passed configuration
        private lateinit var basicConfigModule: SaltConfig

        private lateinit var thumbnailConfigurationModule: ConfigModule
        private lateinit var previewConfigurationModule: ConfigModule
        private lateinit var videoMpeg4ConfigurationModule: ConfigModule
        private lateinit var musicConfigurationModule: ConfigModule
    }

    override val basicConfigModule: SaltConfig
        get() = Companion.basicConfigModule

    override val thumbnailConfigurationModule: ConfigModule
        get() = Companion.thumbnailConfigurationModule

    override val previewConfigurationModule: ConfigModule
        get() = Companion.previewConfigurationModule

    override val videoMpeg4ConfigurationModule: ConfigModule
        get() = Companion.videoMpeg4ConfigurationModule

    override val musicConfigurationModule: ConfigModule
        get() = Companion.musicConfigurationModule

    init {
        Companion.basicConfigModule = configuration
        Companion.thumbnailConfigurationModule = thumbnailConfiguration
        Companion.previewConfigurationModule = previewConfiguration
        // Both derived modules wrap the companion field assigned just above, so they always use
        // this constructor's configuration rather than an earlier instance's.
        Companion.videoMpeg4ConfigurationModule = AlternateConfigModule(
            Companion.basicConfigModule,
            MediaFormat.MPEG4
        )
        Companion.musicConfigurationModule = AlternateConfigModule(
            Companion.basicConfigModule,
            MediaFormat.MP3
        )
    }
}
