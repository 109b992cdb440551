package com.bridato.syncdrive.android.ui.gui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.compat.BundleFactory
import app.options.Options
import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler
import com.bridato.syncdrive.android.model.analytics.NavMenuTracker
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.gui.activities.HelpActivity
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity
import com.bridato.syncdrive.android.ui.gui.activities.StandAloneMainMenuActivity
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.NabStore
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.events.ItemSelectionListener
import com.minonia.android.analytics.FragmentHost
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

open class AccountHeaderFragment() : BaseFragment(), View.OnClickListener, ItemSelectionListener {

    protected lateinit var smartLinkTextView: TextView

    protected lateinit var smartLinkLinearLayout: LinearLayout

    protected lateinit var helpImageView: ImageView

    lateinit var log: Logger

    lateinit var activityLauncher: ActivityLauncher

    lateinit var messageCenterCountHandler: MessageCenterCountHandler

    lateinit var analyticsInboxManager: FragmentHost

    lateinit var analyticsNavigationMenu: NavMenuTracker

    protected lateinit var smartLinkTextViewCount: TextView

    private var unreadCount: Int = 0

    lateinit var apiConfigManager: ApiConfigManager

    lateinit var options: Options

    lateinit var bundleFactory: BundleFactory

    lateinit var navigationDrawerMenuHelper: NabStore

    private lateinit var settingsImageView: ImageView

    private fun launchWithStandAloneExtra(i: Intent) {
        val extras: Bundle = bundleFactory.run { Bundle() }
        extras.putBoolean("is_stand_alone_version", navigationDrawerMenuHelper.isStandAloneVersion);
        i.putExtras(extras)
        startActivity(i)
        activity?.let { navigationDrawerMenuHelper.closeNavigationDrawer(it, false); }
    }

    companion object {

        private val TAG = AccountHeaderFragment::class.java.simpleName
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsImageView = view.findViewById(R.id.settingsImageView)
        helpImageView = view.findViewById(R.id.helpImageView)
        smartLinkTextView = view.findViewById(R.id.smartLinkTextView)
        smartLinkTextViewCount = view.findViewById(R.id.smartLinkTextViewCount)
        smartLinkLinearLayout = view.findViewById(R.id.smartLinkLinearLayout)
        settingsImageView.setOnClickListener(this)
        updateHelpImageVisibility()
        updateSmartLinkVisibility()
    }

    override fun onResume() {
        super.onResume()
        updateSmartLinkVisibility()
    }

    private fun updateSmartLinkVisibility() {
        if (apiConfigManager.isOfflineMode.not() && apiConfigManager.isSmartLinkEnabled) {
            smartLinkLinearLayout.setOnClickListener(this)
            if (apiConfigManager.isSmartLinkEnabled) {
                analyticsInboxManager.setListener(this)
            }
        } else smartLinkLinearLayout.visibility = View.GONE
    }

    open fun updateHelpImageVisibility() {
        if (apiConfigManager.isOfflineMode) {
            helpImageView.visibility = View.GONE
        } else {
            helpImageView.visibility = View.VISIBLE
            helpImageView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            settingsImageView.id -> activity?.let {
                if (it is MainMenuActivity) {
                    it.closeDrawerMenu()
                } else if (it is StandAloneMainMenuActivity) {
                    it.closeDrawerMenu()
                }
                analyticsNavigationMenu.trackItemClick("Settings")
                launchWithStandAloneExtra(activityLauncher.createIntentForSettings(it))
            }

            helpImageView.id -> {
                analyticsNavigationMenu.trackItemClick("Help")
                    launchWithStandAloneExtra(options.run { Intent(activity, HelpActivity::class.java) })
            }

            R.id.smartLinkLinearLayout -> {
                log.debug(TAG, "smartLinkClick")
                analyticsNavigationMenu.trackItemClick("Message Center")
                activity?.let {
                    if (it is MessageCenterActivity) {
                        it.closeDrawerMenu()
                    } else {
                        when (it) {
                            is MainMenuActivity -> it.closeDrawerMenu()
                            is StandAloneMainMenuActivity -> it.closeDrawerMenu()
                        }

                        // open message center activity
                        val messageCenterListingIntent = options.run { Intent(it, MessageCenterActivity::class.java) }
                        val extras: Bundle = bundleFactory.run { Bundle() }
                        extras.putBoolean("is_stand_alone_version", navigationDrawerMenuHelper.isStandAloneVersion
                        )
                        messageCenterListingIntent.putExtras(extras)
                        startActivity(messageCenterListingIntent)
                        navigationDrawerMenuHelper.closeNavigationDrawer(it, false)
                    }
                }
            }
        }
    }

    override fun onItemSelected(itemCount: Int) {
        messageCenterCountHandler.updateUnreadCount(itemCount)
        val hostActivity = activity
        if (hostActivity == null) {
            smartLinkTextViewCount.visibility = View.GONE
        } else if (unreadCount != itemCount) {
            unreadCount = itemCount
            // Update on UI thread
            hostActivity.runOnUiThread {
                if (itemCount == 0) {
                    smartLinkTextViewCount.visibility = View.GONE
                } else {
                    smartLinkTextViewCount.text = getString(R.string.smart_link_count_text,
                        unreadCount
                    )
                    smartLinkTextViewCount.visibility = View.VISIBLE
                }
            }
        }
    }
}
