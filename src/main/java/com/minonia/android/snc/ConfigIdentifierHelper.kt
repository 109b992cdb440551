/*
 * Keeps an ordered list of base-URL and file-name identifiers without duplicates, which callers
 * add to, trim, and read back as an array. Every public method is synchronized on the helper, so
 * these list changes do not interleave. Both add and toArray first seed the list from the global
 * resource array whenever it is empty, so removing every entry brings the defaults back on the
 * next call.
 */
package com.minonia.android.snc

import android.content.res.Resources
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.tracfone.simple.cloud.R

class ConfigIdentifierHelper(private val resources: Resources, preferenceManager: PreferenceManager, private val apiConfigManager: ApiConfigManager) {

    /**
     * Keeps insertion order, and duplicates are judged by ConfigIdentifier equality.
     */
    private val identifiers: MutableList<ConfigIdentifier> = ArrayList()

    /**
     * An empty base URL adds nothing, and empty file names are skipped one by one; for example
     * ("u", ["a", "", "a"]) adds only (u, a).
     */
    private fun addIdentifiers(baseUrl: String, fileNames: Array<String>) {
        if (baseUrl.isNotEmpty()) {
            fileNames.forEach { fileName ->
                if (fileName.isNotEmpty() && baseUrl.isNotEmpty() && fileName.isNotEmpty()) {
                    val identifier = ConfigIdentifier(baseUrl, fileName)
                    if (!identifiers.contains(identifier)) {
                        identifiers.add(identifier)
                    }
                }
            }
        }
    }

    // Seeds the list with the global SNC files the first time it is needed.
    private fun ensureDefaults() {
        if (identifiers.isEmpty()) {
            addIdentifiers(apiConfigManager.sncAddr, resources.getStringArray(R.array.global_snc))
        }
    }

    @Synchronized
    fun add(baseUrl: String, fileName: Array<String>) {
        ensureDefaults()
        addIdentifiers(baseUrl, fileName)
    }

    @Synchronized
    fun remove(baseUrl: String, fileName: String) {
        // Removal matches by equality on a newly built identifier, so a pair that is not in the
        // list leaves it unchanged.
        val target = ConfigIdentifier(baseUrl, fileName)
        identifiers.remove(target)
    }

    @Synchronized
    fun toArray(): Array<ConfigIdentifier> {
        ensureDefaults()
        return identifiers.toTypedArray()
    }

}
