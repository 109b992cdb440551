/*
 * Wraps three supplied configurations as a SaltConfigurationModuleWrapper and derives MPEG-4 video
 * and MP3 music modules from the basic one. The init block writes all five values into
 * companion-object fields, and each property getter reads those shared fields. As a result, every
 * instance returns what the most recently constructed wrapper stored.
 */
package com.minonia.android.familyshare.sdk

import com.minonia.salt.configuration.modules.AlternateConfigModule
import com.minonia.salt.configuration.modules.BaseConfigModule
import com.minonia.salt.configuration.modules.ConfigModule
import com.minonia.salt.configuration.modules.SaltConfig
import com.minonia.salt.configuration.modules.SaltConfigurationModuleWrapper
import com.minonia.salt.format.MediaFormat

class FamilyShareSaltConfigurationModuleWrapper(configuration: SaltConfig,
                                                thumbnailConfiguration: BaseConfigModule,
                                                previewConfiguration: BaseConfigModule)
    : SaltConfigurationModuleWrapper {

    override val basicConfigModule: SaltConfig
        get() = Companion.basicConfigModule

    override val thumbnailConfigurationModule: ConfigModule
        get() = Companion.thumbnailConfigModule

    override val previewConfigurationModule: ConfigModule
        get() = Companion.previewConfigModule

    override val videoMpeg4ConfigurationModule: ConfigModule
        get() = Companion.videoMpeg4ConfigModule

    override val musicConfigurationModule: ConfigModule
        get() = Companion.musicConfigModule


    /**
     * These fields are lateinit, so reading any wrapper property before the first construction
     * throws UninitializedPropertyAccessException.
     */
    companion object {

        private lateinit var basicConfigModule: SaltConfig

        private lateinit var thumbnailConfigModule: ConfigModule

        private lateinit var previewConfigModule: ConfigModule

        private lateinit var videoMpeg4ConfigModule: ConfigModule

        private lateinit var musicConfigModule: ConfigModule
    }

    init {
        // The Companion qualifier is needed because the instance property of the same name shadows
        // this field.
        Companion.basicConfigModule = configuration
        thumbnailConfigModule = thumbnailConfiguration
        previewConfigModule = previewConfiguration
        // Both derived modules read the basic module assigned above, so that assignment must run
        // first.
        videoMpeg4ConfigModule = AlternateConfigModule(
                Companion.basicConfigModule, MediaFormat.MPEG4)
        musicConfigModule = AlternateConfigModule(
                Companion.basicConfigModule, MediaFormat.MP3)
    }
}
