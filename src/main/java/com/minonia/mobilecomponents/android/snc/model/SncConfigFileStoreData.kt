/*
 * Mutable record of config file URLs, file name and version number.
 */
package com.minonia.mobilecomponents.android.snc.model

data class SncConfigFileStoreData(
    var baseUrl: String? = null,
    var configFileUrl: String? = null,
    var version: Int = 0,
    var configFileName: String = ""
)
