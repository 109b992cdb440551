/*
 * Shows the account's storage use: a usage line with a percentage, a progress meter, the total
 * plan size and a button that opens storage management. In onCreate it takes the contract from the
 * hosting StorageManagementActivity, reads the usage tracker from it and registers itself through
 * FeedbackUtils for usage updates; onDestroy removes that registration. onViewCreated binds the
 * views, sets fonts, places the injected plan fragment and draws once. Later updates arrive
 * through recordUsage, which redraws only once the views exist. The host must be a
 * StorageManagementActivity, or the cast in onCreate throws.
 */
package com.minonia.android.features.storage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils
import com.bridato.syncdrive.android.model.util.ByteUnit
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.bridato.syncdrive.android.ui.util.FontCache
import com.bridato.syncdrive.android.ui.util.FontNames
import com.minonia.android.storage.management.StorageManagementContract
import com.minonia.android.logging.Logger
import com.minonia.android.model.usage.UsageTracker
import com.minonia.android.usage.listener.UsageListener
import com.tracfone.simple.cloud.R

import javax.inject.Inject

class StorageInfoFragment : BaseFragment(), UsageListener {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var fontUtil: FontCache

    @Inject
    lateinit var fontNames: FontNames

    @Inject
    lateinit var converter: ConverterUtil

    /**
     * Fragment placed in the select-plan container each time this fragment's view is created.
     */
    @Inject
    lateinit var selectPlanFragment: Fragment

    /**
     * Set from the host activity in onCreate, before any view callback reads it.
     */
    private lateinit var storageManagementPresentable: StorageManagementContract
    /**
     * Starts as the contract's tracker and is replaced on every recordUsage call, so each redraw
     * reads the most recent tracker.
     */
    private lateinit var usage: UsageTracker
    private lateinit var headerTextView: TextView
    private lateinit var currentPlanTextView: TextView
    private lateinit var currentPlanLabelTextView: TextView
    private lateinit var currentUsageTextView: TextView
    private lateinit var storageProgressBar: ProgressBar
    private lateinit var manageStorageButton: Button

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        log.debug(TAG, "unregisterUsageObserver()")
        // Passes the current usage field, which recordUsage may have replaced since onCreate
        // registered the first tracker.
        FeedbackUtils.removeFromSyncList(usage, this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storageManagementPresentable = (activity as StorageManagementActivity).storageManagementPresentable
        // Throws if the contract returns null, so the tracker must exist before this fragment is
        // created.
        usage = storageManagementPresentable.getUsage()!!
        log.debug(TAG, "registerUsageObserver()")
        FeedbackUtils.addToSyncList(usage, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only when a container is supplied. With a null container it returns null, so
        // the fragment has no view and onViewCreated is not called. The layout is inflated without
        // a parent, so its root layout params are not resolved against the container.
        return container?.let { inflater.inflate(R.layout.storage_info, null) }
    }

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerTextView = view.findViewById(R.id.header_text)
        headerTextView.setTypeface(fontUtil.getTypeface(fontNames.primaryFont()))
        currentUsageTextView = view.findViewById(R.id.current_usage)
        currentUsageTextView.setTypeface(fontUtil.getTypeface(fontNames.secondaryFont()))
        currentPlanTextView = view.findViewById(R.id.current_plan)
        currentPlanTextView.setTypeface(fontUtil.getTypeface(fontNames.primaryFont()))
        currentPlanLabelTextView = view.findViewById(R.id.currentPlanLabelTextView)
        currentPlanLabelTextView.setTypeface(fontUtil.getTypeface(fontNames.primaryFont()))
        storageProgressBar = view.findViewById(R.id.storage_progress)
        manageStorageButton = view.findViewById(R.id.manage_storage_button)
        // The button uses a fixed font file name instead of the injected font names.
        manageStorageButton.setTypeface(fontUtil.getTypeface("RobotoBold.ttf"))
        manageStorageButton.setOnClickListener(ManageStorageClickListener(this))

        // The injected plan fragment is placed through the child fragment manager.
        childFragmentManager.beginTransaction().run {
             replace(R.id.selectPlanFragment_container, selectPlanFragment, null)
             commit()
        }

        // Draws the current usage once; later redraws depend on recordUsage.
        updateStorageUsage()
    }

    /**
     * Rounds used and total bytes to whole numbers and formats them. It derives a percentage
     * capped at 100, then writes the usage text, meter value, meter drawable and plan label.
     */
    fun updateStorageUsage() {

        val usedStorageUnit: ByteSizeFormatter = converter.formatByteSize(Math.round(usage.used.toDouble()))
        val totalStorageUnit: ByteSizeFormatter = converter.formatByteSize(Math.round(usage.totalAllowed.toDouble()))
        // The total is always set to round to an integer. Used is set to round only when its unit
        // is not gigabytes.
        totalStorageUnit.setRoundToInteger(true)
        if (ByteUnit.GIGA_BYTES != usedStorageUnit.unit) {
            usedStorageUnit.setRoundToInteger(true)
        }

        usedStorageUnit.setShowInMegaBytes(true)
        totalStorageUnit.setShowInMegaBytes(true)

        var percentage: Long = 0
        // Computed only when both formatted values are positive, so a zero total never reaches the
        // division and the percentage stays 0. Example: converted values 2560 used and 5120 total
        // give round(2560*100/5120) = 50. Values 6000 and 5120 give 117, which is capped to 100.
        if (0.0 < usedStorageUnit.value && 0.0 < totalStorageUnit.value) {
            percentage = Math.round(usedStorageUnit.convertedValue * 100 / totalStorageUnit.convertedValue)
            if (100 < percentage) {
                percentage = 100
            }
        }
        // When the fragment is detached, activity is null and the usage text keeps its previous
        // value.
        activity?.let {

            currentUsageTextView.text = it.resources.getString(
                R.string.quota_management_curent_usage,
                usedStorageUnit.toString(), percentage.toString()
            )
        }

        // With max at 100, the percentage maps directly onto the meter's progress.
        storageProgressBar.max = 100

        val percentageInt = percentage.toInt()
        storageProgressBar.progress = percentageInt
        activity?.let {

            // Above 95 the over-quota drawable is used: 95 keeps the normal bar and 96 switches.
            val warningPercentage = 95
            if (warningPercentage < percentageInt) {
                storageProgressBar.progressDrawable =
                    it.resources.getDrawable(R.drawable.layerlist_storage_meter_bar_progress_over_quota, it.theme)
            } else {
                storageProgressBar.progressDrawable =
                    it.resources.getDrawable(R.drawable.layerlist_storage_meter_bar_progress, it.theme)
            }
        }

        // Set on every redraw, so both stay visible once drawn.
        currentUsageTextView.visibility = View.VISIBLE
        storageProgressBar.visibility = View.VISIBLE

        currentPlanTextView.text = totalStorageUnit.toString()
    }

    /**
     * Reached from the manage-storage button through ManageStorageClickListener.
     */
    fun onManageStorageClick() {
        log.debug(TAG, "onManageStorageClick()")
        storageManagementPresentable.loadManageStorageWebView()
    }

    /**
     * Called on each usage change. It stores the given usage object and redraws from it while the
     * view exists (otherwise onViewCreated draws it); the separate used and total arguments are
     * not read.
     */
    override fun recordUsage(usage: UsageTracker, used: Long, totalAllowed: Long, incomingUsed: Long) {
        log.debug(TAG, "usageUpdate with %s", usage.toString())
        this.usage = usage
        // view is null before onCreateView returns and after the view is destroyed. The
        // isInitialized check avoids reading lateinit views before they are bound, which would
        // throw.
        if (view != null && ::storageProgressBar.isInitialized) {
            updateStorageUsage()
        }
    }

    companion object {
        private val TAG: String = StorageInfoFragment::class.java.simpleName
    }
}
