package com.minonia.salt.configuration.modules

/**
 * The modules LinkBuilder builds each kind of SALT link from.
 */
interface SaltConfigurationModuleWrapper {
    val basicConfigModule: SaltConfig
    val thumbnailConfigurationModule: ConfigModule
    val previewConfigurationModule: ConfigModule
    val videoMpeg4ConfigurationModule: ConfigModule
    val musicConfigurationModule: ConfigModule
}
