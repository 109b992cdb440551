/*
 * Shows a non-cancelable dialog listing cast devices, connects to the one tapped and reports a
 * successful connection. While resumed it registers with CastController and calls
 * startDiscovery(30000), and the controller's callbacks then drive the UI. onTVStatusChanged
 * refreshes the list or switches to a no-TV message. onAppConnectionStatusChanged starts the cast
 * notification service, toasts, notifies the static listener and dismisses, and onError returns to
 * the list. Injection runs in onAttach, so injected fields cannot be read before that.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screencast.ScreenCastAnalytics
import app.options.Options
import app.toast.ToastMaker
import com.bridato.syncdrive.android.ui.cast.CastController
import com.bridato.syncdrive.android.ui.cast.CastControllerListener
import com.bridato.syncdrive.android.ui.cast.CastControllerListener.AppStatus
import com.bridato.syncdrive.android.ui.cast.CastControllerListener.TVStatus
import com.bridato.syncdrive.android.ui.cast.CastNotificationService
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.bridato.syncdrive.android.ui.cast.slide.DeviceSelectionViewable
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import com.verizon.smartview.event.SmartViewError
import com.verizon.smartview.event.MediaEvent
import com.verizon.smartview.model.Device
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import javax.inject.Inject

open class CastDialogFragment : DialogFragment(), CastControllerListener, View.OnClickListener {
    @Inject
    lateinit var textResources: Resources

    /**
     * Receives true once the app connection to a tapped device succeeds; no code in this class
     * passes false.
     */
    interface CastDialogListener {
        fun onConnectionResult(result: Boolean)
    }

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var placeholderHelper: PlaceholderHelper

    @Inject
    lateinit var serviceHelper: ServiceHelper

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var deviceAdapterFactory: AbstractDeviceListAdapter

    @Inject
    lateinit var deviceSelectionViewable: DeviceSelectionViewable
    /**
     * Set by onClick and read on APP_CONNECTED; if it is still null then, the dialog only
     * dismisses, with no notification, toast or listener call.
     */
    private var selectedDevice: Device? = null
    /**
     * True from a tap until the next app-status change or error; while true, further taps are
     * ignored and onPause dismisses the dialog.
     */
    var connecting = false
    protected var deviceAdapter: DeviceListAdapter? = null

    protected var deviceRecyclerView: RecyclerView? = null
    protected lateinit var nearbyTvRecyclerView: RecyclerView

    protected var noDeviceMessageView: FontTextView? = null
    protected var titleView: FontTextView? = null
    protected lateinit var scanningText: FontTextView
    protected var cancelButton: FontButtonView? = null
    protected lateinit var scanningLayout: LinearLayout

    @Inject
    lateinit var toastMaker: ToastMaker

    @Inject
    lateinit var options: Options

    @Inject
    lateinit var castController: CastController

    @Inject
    lateinit var screenCastAnalytics: ScreenCastAnalytics
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, which reads placeholderHelper and textResources.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cast_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.cast_dialog_title)
        noDeviceMessageView = view.findViewById(R.id.cast_dialog_no_device_message)
        placeholderHelper.replacePlaceholdersInView(noDeviceMessageView!!)
        cancelButton = view.findViewById(R.id.cast_cancel_button)
        deviceRecyclerView = view.findViewById(R.id.recycler_view)

        nearbyTvRecyclerView = view.findViewById(R.id.nearby_tv_recycler_view)
        scanningLayout = view.findViewById(R.id.scanninglayout)
        scanningText = view.findViewById(R.id.scan_or_connecting_text)
        titleView!!.setText(textResources.getString(R.string.cast_connect_to))
        cancelButton!!.setOnClickListener(CancelClickListener(this))
        // Starts empty; onTVStatusChanged fills the list from castController.devices through
        // setDevices.
        val devices: List<Device> = ArrayList()
        deviceAdapter = DeviceListAdapter(activity!!.layoutInflater, devices, this)
        deviceRecyclerView!!.setLayoutManager(LinearLayoutManager(activity))
        deviceRecyclerView!!.setAdapter(deviceAdapter)
        deviceRecyclerView!!.setNestedScrollingEnabled(false)
        // The injected nearby-TV adapter is used directly for the second list
        nearbyTvRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        nearbyTvRecyclerView.setAdapter(deviceAdapterFactory)
        nearbyTvRecyclerView.setNestedScrollingEnabled(false)
        // Back presses and outside touches therefore do not close the dialog.
        isCancelable = false
    }

    override fun onClick(view: View) {
        if (connecting) {
            return
        }
        connecting = true
        // Each device row must carry its Device as the view tag, otherwise this cast throws
        // ClassCastException.
        val castDevice = view.tag as Device
        selectedDevice = castDevice
        val scanningText = textResources.getString(R.string.cast_connecting, castDevice.name)
        this.scanningText.text = scanningText
        // The list stays hidden behind the connecting text until onError restores it or a
        // successful connection dismisses the dialog.
        deviceRecyclerView!!.visibility = View.GONE
        scanningLayout.setVisibility(View.VISIBLE)
        castController.connectDevice(selectedDevice)
    }

    /**
     * Only the nullable view references are cleared; the lateinit ones keep their last views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        deviceAdapter = null
        noDeviceMessageView = null
        cancelButton = null
        deviceRecyclerView = null
        titleView = null
    }

    /**
     * Unregistering here means no controller callbacks reach the paused dialog; onResume
     * re-registers and restarts discovery, so the two must stay paired.
     */
    override fun onPause() {
        super.onPause()
        castController.stopCasting()
        if (connecting) {
            dismiss()
        }
        castController.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        castController.addListener(this)
        castController.startDiscovery(30000)
    }

    /**
     * Every status change clears connecting so taps work again, but only APP_CONNECTED dismisses
     * the dialog.
     */
    override fun onAppConnectionStatusChanged(appStatus: AppStatus) {
        if (AppStatus.APP_CONNECTED == appStatus) {
            screenCastAnalytics.trackConnectionSuccessful(castController.device)
            // Skipped when the connection did not follow a tap in this dialog.
            if (selectedDevice != null) {
                val intent = Intent(context, CastNotificationService::class.java)
                intent.action = "CAST_SHOW_NOTIFICATION"
                intent.putExtra("cast_device_parcelable", selectedDevice)
                serviceHelper.startService(CastNotificationService::class.java, intent)
                val message = textResources.getString(R.string.cast_connected, selectedDevice!!.name)
                toastMaker.makeToastText(message, Toast.LENGTH_SHORT)
                    .show()

                if (listener != null) {
                    listener!!.onConnectionResult(true)
                }
            }
            dismiss()
        }
        connecting = false
    }

    override fun onError(appEvent: SmartViewError) {
        // An error during plain discovery leaves the views as they are and only resets the title.
        if (connecting) {
            deviceRecyclerView!!.visibility = View.VISIBLE
            scanningLayout.visibility = View.GONE
        }
        connecting = false
        titleView!!.text = textResources.getString(R.string.cast_connect_to)
        log.debug(TAG, "onError: " + appEvent.message)
    }

    override fun onMediaEvent(mediaEvent: MediaEvent, device: Device) {
    }

    override fun onTVStatusChanged(tvStatus: TVStatus) {
        // TV_NOT_FOUND turns the dialog into a no-TV state: the list and scanning layout are
        // hidden, the message is shown and the cancel button is relabelled to OK.
        if (TVStatus.TV_NOT_FOUND == tvStatus) {
            scanningLayout!!.visibility = View.GONE
            deviceRecyclerView!!.visibility = View.GONE
            titleView!!.text = textResources.getString(R.string.no_tv_found)
            noDeviceMessageView!!.visibility = View.VISIBLE
            cancelButton!!.text = textResources.getString(R.string.ok)
        } else {
            // Other statuses act only while the list is showing, so during a connection or after
            // TV_NOT_FOUND the method returns without touching views. The scanning layout stays
            // visible only for TV_LOST with no devices left: TV_LOST with 0 devices gives VISIBLE,
            // while TV_LOST with 2 devices, or any other status, gives GONE.
            val visibility =
                if (deviceRecyclerView!!.visibility == View.VISIBLE) {
                    if (castController.devices.isEmpty() && TVStatus.TV_LOST == tvStatus) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    return
                }
            scanningLayout!!.visibility = visibility
            if (deviceAdapter != null) {
                deviceAdapter!!.setDevices(castController.devices)
            }
        }
    }

    companion object {
        val TAG = CastDialogFragment::class.java.simpleName
        /**
         * Static, so newInstance overwrites it for every instance and only the most recently set
         * listener is called, including by a recreated fragment.
         */
        @JvmField
        var listener: CastDialogListener? = null
        @JvmStatic
        fun newInstance(listener: CastDialogListener?): DialogFragment {
            CastDialogFragment.listener = listener
            return CastDialogFragment()
        }
    }
}
