package snc.config.callbacks

import com.minonia.mobilecomponents.android.snc.exception.SncException

/**
 * Defines the callback that can be used to get notified about SNC configuration updates.
 */
interface SncConfigurationListener {

    /**
     * Notifies the SncClient about available SNC config updates.
     *
     * @param success The status of the config notification.
     * @param exception Exception to be raised in case of negative acknowledgement.
     */
    fun configurationUpdated(success: Boolean, exception: SncException?)
}
