package com.minonia.salt.configuration.modules

/**
 * The modules LinkBuilder builds each kind of SALT link from; it goes with the (serializable)
 * LinkBuilder of an item that is stored, e.g. a song in the play-now list.
 */
interface SaltConfigurationModuleWrapper : java.io.Serializable {
    val basicConfigModule: SaltConfig
    val thumbnailConfigurationModule: ConfigModule
    val previewConfigurationModule: ConfigModule
    val videoMpeg4ConfigurationModule: ConfigModule
    val musicConfigurationModule: ConfigModule
}
