/*
 * Fragment that shows a storage breakdown for the current plan as text rows, coloured squares and
 * a multi-segment bar. onCreateView inflates the layout, shows a progress dialog and asks the
 * presenter to load. The presenter later calls showUsage, showError or dismissProgressDialog; each
 * posts its work to the activity's UI thread and does nothing once the fragment has no activity.
 * showUsage turns the report into percentages through the presenter, fills the texts for plan code
 * 1, 2 or 3, and builds the bar from segments derived to add up to about 100.
 */
package com.minonia.android.storageusage.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bridato.syncdrive.android.ui.customViews.CustomSeekBar
import com.bridato.syncdrive.android.ui.customViews.CustomSeekBarItem
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.minonia.android.privatefolder.storage.model.UsageReport
import com.minonia.android.storageusage.presenter.StorageUsagePresentable
import com.tracfone.simple.cloud.R

class StorageUsageFragment: BaseFragment(), StorageUsageViewable {

    /**
     * This field and dialogFactory are never set here and must be assigned before onCreateView,
     * which reads both. Reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storageUsagePresentable: StorageUsagePresentable
    /**
     * Set in onCreateView. showUsage looks up every view through it, so it must be set before any
     * usage result arrives.
     */
    lateinit var fragmentView: View
    /**
     * Assigned only in onCreateView, which is why dismissProgressDialog checks isInitialized
     * first.
     */
    lateinit var progressBar: Dialog

    lateinit var dialogFactory: DialogFactory

    // Plan types: 1 = shareable plan, 2 = unlimited plan, 3 = individual plan
    override fun showUsage(usageReport: UsageReport, planType: Int) {
        // If the fragment is detached, activity is null and the whole update is skipped.
        activity?.runOnUiThread {
            val percentageList = arrayListOf<CustomSeekBarItem>()

            // Every percentage below is taken against the report's planSize, which for code 2 the
            // presenter has set equal to totalUsage.
            val totalPlanSizeFormatted = storageUsagePresentable.formatUsage(usageReport.planSize)
            // Share of the plan used overall. It drives the title colour, the remaining-space
            // segment and the total text.
            val percentageUsedBySynchronyAndShareable =
                storageUsagePresentable.computePercentage(
                    usageReport.totalUsage,
                    usageReport.planSize,
                    totalPlanSizeFormatted
                )
            val percentageUsedByPrivate =
                storageUsagePresentable.computePercentage(
                    usageReport.privateFolderUsage,
                    usageReport.planSize,
                    totalPlanSizeFormatted
                )

            val planName = fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_plan_title)
            planName.text = storageUsagePresentable.getPlanName()

            val title = fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_plan_used)
            // Turns red only for plans that are not unlimited and are at 80 percent or more; for
            // example, 79 keeps the normal colour and 80 turns red. This is the same view whose
            // text is set further down.
            if (storageUsagePresentable.isUnlimitedPlan(planType) || percentageUsedBySynchronyAndShareable < 80) {
                title.setTextColor(getColor(R.color.private_folder_storage_total_text_color))
            } else {
                title.setTextColor(getColor(R.color.private_folder_storage_total_text_color_red))
            }

            // The private-folder segment is always the first entry in the bar.
            val progressColor = CustomSeekBarItem(
                R.color.private_folder_storage_progress_yellow,
                percentageUsedByPrivate
            )
            percentageList.add(progressColor)

            // Codes 1 and 2 show three rows and add two more segments, and code 3 hides the last
            // row and adds one. Any other code leaves only the private and remaining-space
            // segments.
            when (planType) {
                1, 2 -> {
                    val personalUsageValueFormatted = storageUsagePresentable.formatUsage(usageReport.personalUsage)

                    val percentageUsedByYou =
                        storageUsagePresentable.computePercentage(
                            usageReport.personalUsage,
                            usageReport.planSize,
                            totalPlanSizeFormatted
                        )

                    // Usage attributed neither to the user nor to the private folder. For example,
                    // total 10 GB, personal 6 GB and private 1 GB leave 3 GB. A negative result,
                    // such as total 5 GB against personal 3 GB and private 3 GB, is clamped to 0
                    // below.
                    val otherUsageValue =
                        usageReport.totalUsage - (
                                usageReport.personalUsage +
                                        usageReport.privateFolderUsage
                                )

                    val percentageOtherUsage = if (0L > otherUsageValue) 0L else otherUsageValue

                    val otherUsageValueFormatted = storageUsagePresentable.formatUsage(percentageOtherUsage)

                    val uploadFromDesktop =
                        storageUsagePresentable.computePercentage(
                            percentageOtherUsage,
                            usageReport.planSize,
                            totalPlanSizeFormatted
                        )

                    val lastPartLayout = fragmentView.findViewById<LinearLayout>(R.id.fragment_storage_usage_square_last_layout)
                    lastPartLayout.visibility = View.VISIBLE

                    // Unlimited plans show only the size; the shareable string also carries the
                    // percentage.
                    val totalUsageString =
                        if (planType == 2) {
                            getString(
                                R.string.private_folder_unlimited_plan_your_total_usage,
                                personalUsageValueFormatted
                            )
                        } else {
                            getString(
                                R.string.private_folder_shareable_plan_your_total_usage,
                                personalUsageValueFormatted,
                                percentageUsedByYou
                            )
                        }

                    val shareViewTwo = fragmentView.findViewById<View>(R.id.fragment_storage_usage_square_view_two)
                    shareViewTwo.background = getDrawable(R.drawable.storage_square_green)
                    val shareTextTwo = fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_square_text_two)
                    shareTextTwo.text = totalUsageString

                    val uploadFromDesktopString =
                        if (planType == 2) {
                            getString(
                                R.string.private_folder_unlimited_plan_others_usage,
                                otherUsageValueFormatted
                            )
                        } else {
                            getString(
                                R.string.private_folder_shareable_plan_others_usage,
                                otherUsageValueFormatted, uploadFromDesktop
                            )
                        }

                    val shareViewThree = fragmentView.findViewById<View>(R.id.fragment_storage_usage_square_view_three)
                    shareViewThree.background = getDrawable(R.drawable.storage_square_orange)
                    val shareTextThree = fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_square_text_three)
                    shareTextThree.text = uploadFromDesktopString

                    // Green is the total share minus private and others, so it stands for the
                    // user's own share with any rounding residue folded in. Orange is likewise
                    // total minus private minus personal. For example, total 60, private 10,
                    // personal 30 and others 20 give green 30 and orange 20.
                    percentageList.add(
                        CustomSeekBarItem(
                            R.color.private_folder_storage_progress_green,
                            percentageUsedBySynchronyAndShareable - percentageUsedByPrivate - uploadFromDesktop
                        )
                    )
                    percentageList.add(
                        CustomSeekBarItem(
                            R.color.private_folder_storage_progress_orange,
                            percentageUsedBySynchronyAndShareable - percentageUsedByPrivate - percentageUsedByYou
                        )
                    )
                }
                // Individual plan: the blue segment is total minus private, so private plus blue
                // equals the total share.
                3 -> {
                    val totalUsageValueFormatted =
                        storageUsagePresentable.formatUsage(usageReport.totalUsage)

                    val lastPartLayout = fragmentView.findViewById<LinearLayout>(R.id.fragment_storage_usage_square_last_layout)
                    lastPartLayout.visibility = View.GONE

                    val shareViewTwo = fragmentView.findViewById<View>(R.id.fragment_storage_usage_square_view_two)
                    shareViewTwo.background = getDrawable(R.drawable.storage_square_blue)
                    val shareTextTwo = fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_square_text_two)
                    shareTextTwo.text = getString(
                        R.string.private_folder_individual_plan_total_usage,
                        totalUsageValueFormatted,
                        percentageUsedBySynchronyAndShareable
                    )
                    percentageList.add(
                        CustomSeekBarItem(
                            R.color.private_folder_storage_progress_blue,
                            percentageUsedBySynchronyAndShareable - percentageUsedByPrivate
                        )
                    )
                }
            }

            // The remaining-space segment closes the bar. With a total share of 60 it is 40, which
            // brings the sum to 100 when the earlier segments add up to the total share.
            percentageList.add(
                CustomSeekBarItem(
                    R.color.private_folder_storage_progress_background,
                    100 - percentageUsedBySynchronyAndShareable
                )
            )

            val totalUsageValueFormatted = storageUsagePresentable.formatUsage(usageReport.totalUsage)
            // For code 2 the string leaves out the percentage, which would read 100 there whenever
            // usage is non-zero.
            val totalUsageString =
                if (planType == 2) {
                    getString(
                        R.string.private_folder_unlimited_total_quota_usage,
                        totalUsageValueFormatted
                    )
                } else {
                    getString(
                        R.string.private_folder_total_quota_usage,
                        totalUsageValueFormatted,
                        percentageUsedBySynchronyAndShareable
                    )
                }

            val totalUsage = fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_plan_used)
            totalUsage.text = totalUsageString

            val privateUsageValueFormatted =
                storageUsagePresentable.formatUsage(
                    usageReport.privateFolderUsage
                )

            // Code 2 shows only the size. Code 3 and every other code, including 1, add the
            // private percentage and the plan size.
            val planUsageString =
                when (planType) {
                    2 -> {
                        getString(
                            R.string.private_folder_unlimited_plan_your_private_usage,
                            privateUsageValueFormatted
                        )
                    }
                    3 -> {
                        getString(
                            R.string.private_folder_individual_plan_private_usage,
                            privateUsageValueFormatted,
                            percentageUsedByPrivate,
                            totalPlanSizeFormatted
                        )
                    }
                    else -> {
                        getString(
                            R.string.private_folder_shareable_plan_your_private_usage,
                            privateUsageValueFormatted,
                            percentageUsedByPrivate,
                            totalPlanSizeFormatted
                        )
                    }
                }

            val planViewOne = fragmentView.findViewById<View>(R.id.fragment_storage_usage_square_view_one)
            planViewOne.background = getDrawable(R.drawable.storage_square_yellow)
            val planTextOne = fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_square_text_one)
            planTextOne.text = planUsageString

            // Invalidating forces the bar to redraw with the new segment list.
            fragmentView.findViewById<CustomSeekBar>(R.id.fragment_storage_usage_seekBar).setProgressItems(percentageList)
            fragmentView.findViewById<CustomSeekBar>(R.id.fragment_storage_usage_seekBar).invalidate()
        }
    }

    override fun showError() {
        activity?.runOnUiThread {
            // The OK button dismisses the dialog and then leaves the screen through the activity's
            // back handling.
            val dialog =
                dialogFactory.createAppCompatAlertDialog(
                    activity,
                    getString(R.string.private_folder_error_dialog_title),
                    getString(R.string.private_folder_storage_error_dialog_message),
                    getString(R.string.ok),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        activity?.onBackPressed()
                    }
                )
            dialog.show()
        }
    }

    override fun dismissProgressDialog() {
        activity?.runOnUiThread {
            // The isInitialized check covers calls made before onCreateView has created the
            // dialog. The isShowing check skips a dialog that is already closed.
            if (::progressBar.isInitialized && progressBar.isShowing) {
                progressBar.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // fragmentView is assigned first because showUsage reads it once loading has started.
        fragmentView = inflater.inflate(R.layout.fragment_storage_usage, container, false)

        // mutate gives this seek bar its own thumb drawable state, so setting the alpha to zero
        // hides only this thumb and not others sharing the same drawable.
        val thumb = fragmentView.findViewById<CustomSeekBar>(R.id.fragment_storage_usage_seekBar).thumb.mutate()
        thumb.alpha = 0

        // The dialog is shown before loading starts, so the presenter's callbacks, which all
        // dismiss it, find it showing.
        progressBar = dialogFactory.createSimpleProgressDialog(activity, true, null, null)
        progressBar.show()

        storageUsagePresentable.loadUsage()

        return fragmentView
    }

    override fun onDestroyView() {
        // Closes a still-open progress dialog so it does not outlive the view. On the UI thread,
        // runOnUiThread runs this immediately.
        dismissProgressDialog()
        super.onDestroyView()
    }

    /**
     * Passes the context's theme, which is null once the fragment is detached.
     */
    @Suppress("DEPRECATION")
    fun getColor(resId: Int) =
        resources.getColor(resId, context?.theme)

    /**
     * Returns null when the fragment has no activity, and assigning that null clears the target
     * view's background.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun getDrawable(resId: Int) =
        activity?.getDrawable(resId)

    companion object {
        // JvmStatic lets Java callers read the tag through a static getter on the fragment class.
        @JvmStatic
        val fragmentTag: String
            get() = "StorageUsageFragment"
    }
}
