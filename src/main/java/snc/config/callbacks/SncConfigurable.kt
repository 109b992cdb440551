package snc.config.callbacks

import com.minonia.android.network.auth.Endpoints
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier

/**
 * An interface used to signal to the SNC module that configuration files are available.
 *
 * Must be implemented in a config-client to supply configuration data for SNC
 */
interface SncConfigurable : Endpoints {

    /**
     * Configuration identifiers for configuration files.
     *
     * @return An Array of [ConfigIdentifier]s.
     * @see com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
     */
    fun getConfigIdentifiers(): Array<ConfigIdentifier>

    /**
     * Configuration file keys for acquiring configuration files.
     *
     * @return An Array of the configuration file keys.
     */
    fun getConfigurationFiles(): Array<String>

    /**
     * Get signature verification required or not
     *
     * @return whether signature verification needed or not
     */
    fun isSignatureVerificationRequired(): Boolean

    /**
     * Signature URL to validate the snc-config files
     */
    fun getSignatureUrl(): String?
}
