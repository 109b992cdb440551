/*
 * Shows a card with a header and a row of per-category tiles, and switches each tile between
 * showing its item count and showing a backup prompt, based on sync settings and API
 * configuration. Callers add ConnectionsDataClassView tiles with addDataClass and then call
 * refreshDataClasses whenever settings may have changed. Only the keys "Contacts", "Messages" and
 * "Calls" are read during a refresh. Tapping the header title or the backup area opens
 * ConnectionsViewPager. Injection runs first in init, so the application context must implement
 * ViewInjector.
 */
package com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.compat.BundleFactory
import app.options.Options
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager
import com.minonia.android.di.ViewInjector
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class ConnectionsCardView(ctx: Context?, attrs: AttributeSet?) : LinearLayout(ctx, attrs) {
    @Inject
    lateinit var syncStatus: SyncSettingsManager

    @Inject
    lateinit var apiConfigManager: ApiConfigManager

    @Inject
    lateinit var options: Options

    @Inject
    lateinit var bundleFactory: BundleFactory

    /**
     * Tiles keyed by the name given to addDataClass. The refresh looks them up with fixed,
     * case-sensitive keys, so a tile added as "contacts" is never refreshed.
     */
    private val dataClassViews: MutableMap<String, ConnectionsDataClassView?> = HashMap()
    /**
     * Records which names have been added, so a second addDataClass with the same name is ignored
     * and the first tile stays in place.
     */
    private val dataClassNames: MutableList<String> = ArrayList()
    private var mContext: Context? = null

    @JvmField
    protected var inflater: LayoutInflater? = null
    private var rootView: View? = null
    private var dataClassLayout: LinearLayout? = null
    private var backupButtonLayout: LinearLayout? = null
    private var headerIcon: ImageView? = null
    private var headerText: TextView? = null


    /**
     * ctx!! throws on a null context, and the cast throws if the application context is not a
     * ViewInjector. Inflating with this as the parent attaches the card layout directly as
     * children of this view.
     */
    init {
        (ctx!!.applicationContext as ViewInjector).injectConnectionsCardView(this)
        mContext = ctx
        inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater!!.inflate(R.layout.connections_card_view, this)
        dataClassLayout = rootView!!.findViewById<View>(R.id.dataclass_layout) as LinearLayout
        backupButtonLayout = rootView!!.findViewById<View>(R.id.backUpText1) as LinearLayout
        headerIcon = rootView!!.findViewById<View>(R.id.connection_no_content_indicator) as ImageView
        headerText = rootView!!.findViewById<View>(com.tracfone.simple.cloud.R.id.title) as TextView
        // The header title opens ConnectionsViewPager with no extras, unlike the backup area set
        // in refreshDataClasses.
        headerText!!.setOnClickListener {
            val intent =
                Intent(mContext, ConnectionsViewPager::class.java)
            mContext!!.startActivity(intent)
        }
    }

    /**
     * resID is a string resource for the header title, and state is a View visibility constant
     * applied to the header icon.
     */
    private fun setNoContentState(resID: Int, state: Int) {
        headerText!!.setText(resID)
        headerIcon!!.visibility = state
    }

    /**
     * Adds the tile only on the first call for a name. Weight 1 makes tiles share
     * dataClassLayout's spare space equally along its orientation, in the order they were added.
     */
    fun addDataClass(view: ConnectionsDataClassView, dataClass: String) {
        if (!dataClassNames.contains(dataClass)) {
            dataClassNames.add(dataClass)
            dataClassViews[dataClass] = view
            val lp =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
            view.setLayoutParams(lp)
            dataClassLayout!!.addView(view)
        }
    }

    /**
     * Returns null for a null name or a name that was never added.
     */
    fun getDataClass(dataClass: String?): ConnectionsDataClassView? {
        return dataClassViews[dataClass]
    }

    /**
     * Each call replaces the backup area's click listener. Nothing in this class makes
     * dataClassLayout visible again once a tablet refresh has hidden it.
     */
    fun refreshDataClasses() {
        backupButtonLayout!!.setOnClickListener {
            if (bundleFactory == null) throw NullPointerException()
            val bundle = Bundle()
            bundle.putString("adapter_type", "CONTACTS")
            if (options == null) throw NullPointerException()
            val intent = Intent(mContext, ConnectionsViewPager::class.java)
            intent.putExtras(bundle)
            mContext!!.startActivity(intent)
        }
        // With connections enabled, a tile shows its count when its sync setting is on and the
        // backup prompt when it is off. For example, "messages.sync" off puts the Messages tile
        // into prompt mode.
        if (apiConfigManager!!.isConnectionsEnabled()) {
            if (dataClassViews["Contacts"] != null) {
                val contactsEnabled = syncStatus!!.isSettingEnabled("contacts.sync")
                // On a tablet, the Contacts state moves to the header instead. With contacts sync
                // off, the header shows the start-backup text and the icon is visible. With it on,
                // the header shows the contacts title and the icon is hidden. The whole tile row
                // is hidden in both cases.
                if (apiConfigManager!!.isTablet()) {
                    if (!contactsEnabled) {
                        setNoContentState(R.string.home_screen_start_backup_contacts, View.VISIBLE)
                    } else {
                        setNoContentState(R.string.dataclass_contacts, View.GONE)
                    }
                    dataClassLayout!!.visibility = View.GONE
                } else {
                    dataClassViews["Contacts"]!!.setBackupMode(contactsEnabled)
                }
            }
            if (dataClassViews["Messages"] != null) {
                dataClassViews["Messages"]!!.setBackupMode(
                    syncStatus!!.isSettingEnabled("messages.sync")
                )
            }
            if (dataClassViews["Calls"] != null) {
                dataClassViews["Calls"]!!.setBackupMode(
                    syncStatus!!.isSettingEnabled("calllogs.sync")
                )
            }
        } else {
            // With connections disabled, every present tile is forced into count mode regardless
            // of its sync setting. On a tablet, the header shows the plain contacts title and the
            // row is hidden.
            if (dataClassViews["Contacts"] != null) {
                if (apiConfigManager!!.isTablet()) {
                    setNoContentState(R.string.dataclass_contacts, View.GONE)
                    dataClassLayout!!.visibility = View.GONE
                } else {
                    dataClassViews["Contacts"]!!.setBackupMode(true)
                }
            }
            if (dataClassViews["Messages"] != null) {
                dataClassViews["Messages"]!!.setBackupMode(true)
            }
            if (dataClassViews["Calls"] != null) {
                dataClassViews["Calls"]!!.setBackupMode(true)
            }
        }
    }
}
