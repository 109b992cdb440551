/*
 * An abstract activity that downloads a configuration when it is created and reports the result to
 * its subclass. In onCreate it registers a nested observer with the injected SncConfigRequest and
 * then asks for a download. The observer picks the path by whether an exception came back: none
 * means the subclass's configurationUpdated runs, and otherwise a blocking error dialog is shown.
 * The observer is removed in onDestroy.
 */
package com.bridato.syncdrive.android.ui.nab

import android.content.DialogInterface
import android.os.Bundle
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails
import com.minonia.android.dispatchers.alt.AltDispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.snc.SncConfigRequest
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.tracfone.simple.cloud.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class AbstractSncConfigActivity : NabBaseActivity() {

    @Inject
    lateinit var contextPool: AltDispatcherProvider

    @Inject
    lateinit var sncConfigRequest: SncConfigRequest

    /**
     * Lazy, so the same instance is added in onCreate and removed in onDestroy. It passes mLog,
     * inherited from the base activity.
     */
    val sncConfigUpdateObserverImpl by lazy {
        SncConfigUpdateObserverImpl(this, mLog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        superOnCreateAbstractSncConfigActivity(savedInstanceState)
        // The observer is added before the download is requested, so it is already in place for
        // any result of this request.
        sncConfigRequest.run {
            addObserver(sncConfigUpdateObserverImpl)
            downloadConfig(true)
        }
    }

    // Forwards to the superclass onCreate
    fun superOnCreateAbstractSncConfigActivity(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        // This is removed before super.onDestroy, so the request no longer holds this activity's
        // observer once teardown goes on.
        sncConfigRequest.removeObserver(sncConfigUpdateObserverImpl)
        super.onDestroy()
    }

    abstract fun hideProgress()
    abstract fun configurationUpdated()

    open fun showConfigurationErrorDialog() {
        // No dialog is built for an activity that is finishing or already destroyed.
        if (!isDestroyed && !isFinishing) {
            GlobalScope.launch(contextPool.backgroundContext) {
                hideProgress()
                val dialogDetails = DialogDetails(
                    this@AbstractSncConfigActivity,
                    DialogDetails.MessageType.WARNING,
                    getString(R.string.error_dialog_title),
                    getString(R.string.dialog_error_downloading_configuration),
                    getString(R.string.ok),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // The OK button is the only way out, because the dialog is not cancelable.
                        // Pressing it closes the dialog and ends the activity.
                        finish()
                    })

                val dialog = mDialogFactory.createDialog(dialogDetails)
                dialog.apply {
                    setOwnerActivity(this@AbstractSncConfigActivity)
                    setCancelable(false)
                    mDialogFactory.showDialog(this@AbstractSncConfigActivity, this)
                }
            }
        }
    }

    /**
     * Connects SncConfigRequest callbacks to the activity that created it, holding only a weak
     * reference to that activity.
     */
    class SncConfigUpdateObserverImpl constructor(
        abstractSncConfigActivity: AbstractSncConfigActivity,
        private val log: Logger?
    ) : SncConfigRequest.ConfigurationObserver {
        companion object {
            val LOG_TAG = SncConfigUpdateObserverImpl::class.java.simpleName
        }

        /**
         * A weak reference does not keep the activity alive. If the activity has been collected,
         * the callback does nothing.
         */
        private val abstractSncConfigActivityWeakReference = WeakReference(abstractSncConfigActivity)

        override fun configurationUpdated(success: Boolean, exception: SncException?) {
            log?.debug(LOG_TAG, "configurationUpdated(%b, %s)", success, exception)
            val abstractSncConfigActivity = abstractSncConfigActivityWeakReference.get()
            abstractSncConfigActivity?.run {
                // The success flag is only logged. The branch depends only on whether the
                // exception is null.
                when {
                    exception == null -> configurationUpdated()
                    else -> {
                        log?.error(LOG_TAG, "configurationUpdated(), sncException: %s: %s", exception.message, exception)
                        showConfigurationErrorDialog()
                    }
                }
            }
        }
    }
}
