/*
 * Shows one category tile: an icon with a name and a formatted item count, or instead a backup
 * prompt text with an inline image. setDataClass chooses the resources and wires the clicks,
 * setBackupMode switches between the two modes, setItemCount fills in the count, and
 * setNavigationSource sets the value passed to ConnectionsViewPager. The click handlers read
 * navigationSource only when tapped, so it can be set before or after setDataClass. Injection runs
 * first in init, so the application context must implement ViewInjector.
 */
package com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.compat.BundleFactory
import app.options.Options
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager
import com.bridato.syncdrive.android.ui.util.FileTypeHelper
import com.minonia.android.di.ViewInjector
import com.tracfone.simple.cloud.R
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class ConnectionsDataClassView(ctx: Context?, attrs: AttributeSet?) : LinearLayout(ctx, attrs) {
    @Inject
    protected lateinit var syncStatus: SyncSettingsManager

    @Inject
    lateinit var options: Options

    @Inject
    lateinit var bundleFactory: BundleFactory

    @Inject
    lateinit var preferencesStore: PreferencesStore

    @Inject
    lateinit var fileTypeHelper: FileTypeHelper

    @JvmField
    protected var inflater: LayoutInflater? = null
    private var iconView: ImageView? = null
    private var nameView: TextView? = null
    private var countView: TextView? = null
    private var backupTextView: TextView? = null
    private var dataClass: String? = null
    /**
     * Put into the "navigation_from" extra when the tile is tapped; a null value is passed as is.
     */
    private var navigationSource: String? = null
    /**
     * Returned by isEnabled, so that method reports the backup-mode flag rather than the state set
     * by View.setEnabled. It stays false until setBackupMode is called.
     */
    private var enabled = false
    private var iconLayout: LinearLayout? = null


    /**
     * Inflating with this as the parent attaches the tile layout directly, and the views found
     * here are cached for the setters.
     */
    init {
        (ctx!!.applicationContext as ViewInjector).injectConnectionsDataClassView(this)
        inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater!!.inflate(R.layout.connections_dataclass_view, this)
        iconView = root.findViewById<View>(R.id.dcicon) as ImageView
        nameView = root.findViewById<View>(R.id.dcname) as TextView
        countView = root.findViewById<View>(R.id.dcitemCount) as TextView
        backupTextView = root.findViewById<View>(R.id.backUpText) as TextView
        iconLayout = root.findViewById<View>(R.id.icon_layout) as LinearLayout
    }

    /**
     * Builds the backup_text_dc string, a space and the category name in uppercase. It then lays
     * an image over the first character. For example, a name of "Messages" makes the text end in "
     * MESSAGES".
     */
    private fun setBackupText(dataClass: String) {
        var text = resources.getString(R.string.backup_text_dc)
        text += " " + dataClass.uppercase(Locale.getDefault())
        val spannableText = SpannableStringBuilder(text)
        if (fileTypeHelper == null) throw NullPointerException()
        // getDrawable can return null; null matches neither branch below, so it ends in the
        // IllegalArgumentException, as any other drawable type does.
        val d = ContextCompat.getDrawable(context, R.drawable.asset_connections_backup)
        val bitmap: Bitmap
        if (d is BitmapDrawable) {
            bitmap = d.bitmap
        } else if (d is VectorDrawable) {
            // Vector drawables have no bitmap, so one is drawn at the drawable's intrinsic size
            // onto an ARGB_8888 canvas.
            bitmap =
                Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            d.setBounds(0, 0, canvas.width, canvas.height)
            d.draw(canvas)
        } else {
            throw IllegalArgumentException("unsupported drawable type")
        }
        // The span covers only index 0, so the image replaces the first character of the
        // backup_text_dc resource.
        spannableText.setSpan(
            ImageSpan(context, bitmap), 0, 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        backupTextView!!.setText(spannableText, TextView.BufferType.SPANNABLE)
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * true shows the name and count and hides the prompt; false does the reverse. The icon stays
     * visible either way.
     */
    fun setBackupMode(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) {
            backupTextView!!.visibility = View.GONE
            countView!!.visibility = View.VISIBLE
            nameView!!.visibility = View.VISIBLE
        } else {
            backupTextView!!.visibility = View.VISIBLE
            countView!!.visibility = View.GONE
            nameView!!.visibility = View.GONE
        }
    }

    /**
     * Matches the name ignoring case. An unknown name leaves the texts and icons unchanged but
     * still attaches both click handlers. For Calls, the prompt uses dataclass_calls while the
     * name label uses dataclass_connections_calls.
     */
    fun setDataClass(dataClass: String?) {
        this.dataClass = dataClass
        if ("Contacts".equals(dataClass, ignoreCase = true)) {
            setBackupText(resources.getString(R.string.dataclass_contacts))
            iconLayout!!.setBackgroundResource(R.drawable.statelist_contacts_connection)
            iconView!!.setImageResource(R.drawable.asset_connections_contacts)
            iconView!!.setContentDescription("Contacts")
            nameView!!.setText(resources.getString(R.string.dataclass_contacts))
        } else if ("Messages".equals(dataClass, ignoreCase = true)) {
            setBackupText(resources.getString(R.string.dataclass_messages))
            iconLayout!!.setBackgroundResource(R.drawable.statelist_messages_connection)
            iconView!!.setImageResource(R.drawable.asset_connections_messages)
            iconView!!.setContentDescription("Messages")
            nameView!!.setText(resources.getString(R.string.dataclass_messages))
        } else if ("Calls".equals(dataClass, ignoreCase = true)) {
            setBackupText(resources.getString(R.string.dataclass_calls))
            iconLayout!!.setBackgroundResource(R.drawable.statelist_call_logs_connection)
            iconView!!.setImageResource(R.drawable.asset_connections_calls)
            iconView!!.setContentDescription("Calls")
            nameView!!.setText(resources.getString(R.string.dataclass_connections_calls))
        }
        // The icon and the prompt text open the same screen with the same extra, so a tap works in
        // both modes.
        iconLayout!!.setOnClickListener {
            if (bundleFactory == null) throw NullPointerException()
            val bundle = Bundle()
            bundle.putString("navigation_from", navigationSource)
            if (options == null) throw NullPointerException()
            val intent = Intent(context, ConnectionsViewPager::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        backupTextView!!.setOnClickListener {
            if (bundleFactory == null) throw NullPointerException()
            val bundle = Bundle()
            bundle.putString("navigation_from", navigationSource)
            if (options == null) throw NullPointerException()
            val intent = Intent(context, ConnectionsViewPager::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    fun setNavigationSource(navigationSource: String?) {
        this.navigationSource = navigationSource
    }

    /**
     * Formats with the default locale's grouping; for example, 12345 becomes "12,345" under US
     * English.
     */
    fun setItemCount(count: Int) {
        val formattedCount = NumberFormat.getNumberInstance().format(count.toLong())
        countView!!.setText(formattedCount)
    }
}
