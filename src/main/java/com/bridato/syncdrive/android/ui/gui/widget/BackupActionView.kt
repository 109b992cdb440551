/*
 * Wraps one of two backup-action layouts and exposes its child views through getters, so callers
 * can fill in counts, sizes, messages, the icon and the auto-backup checkbox. The styled attribute
 * at index 0 chooses the gallery layout. Only the other layout has the end text, so getEndText
 * returns null for gallery instances. Injection happens first because the checkbox font comes from
 * the injected FontCache.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.widget.style.attrs.MosaicAttrs
import com.bridato.syncdrive.android.ui.util.FontCache
import com.minonia.android.di.ViewInjector
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class BackupActionView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    /**
     * Injected in init before the checkbox font is looked up.
     */
    @Inject
    internal lateinit var typefaces: FontCache

    /**
     * Stays null when the gallery layout is used.
     */
    private var endText: TextView? = null
    private lateinit var itemsCount: TextView
    private lateinit var itemsSize: TextView
    private lateinit var messageInfo: TextView
    private lateinit var itemTypeIcon: ImageView
    private lateinit var infoText: TextView
    private lateinit var autoCheck: CheckBox
    private lateinit var separator: View
    private lateinit var root: LinearLayout

    private lateinit var inflater: LayoutInflater

    /**
     * Injection must come before line-by-line setup, since typefaces is read at the end of this
     * block.
     */
    init {
        (context.applicationContext as ViewInjector).injectBackupActionView(this)

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Recycling in finally releases the typed array even if reading throws.
        val attributes = context.obtainStyledAttributes(attrs, MosaicAttrs.BackupActionView, 0, 0)
        var isGallery = false
        try {
            isGallery = attributes.getBoolean(0, false)
        } finally {
            attributes.recycle()
        }

        if (isGallery) {
            // Inflated with no parent, so the layout_ attributes of the layout's root are not
            // applied when it is added below.
            root = inflater.inflate(R.layout.backup_action_view_gallery, null) as LinearLayout
        } else {
            root = inflater.inflate(R.layout.backup_action_view, null) as LinearLayout
            endText = root.findViewById<TextView>(R.id.items_to_backup_end_text)
        }
        itemsCount = root.findViewById<TextView>(R.id.items_to_backup)
        itemsSize = root.findViewById<TextView>(R.id.items_size)
        messageInfo = root.findViewById<TextView>(R.id.message_info)
        itemTypeIcon = root.findViewById<ImageView>(R.id.backup_action_item_type)
        infoText = root.findViewById<TextView>(R.id.backup_action_info)
        autoCheck = root.findViewById<CheckBox>(R.id.backup_action_auto_check)
        separator = root.findViewById(R.id.backup_action_separator_line)
        autoCheck.typeface = typefaces.getTypeface("RobotoRegular.ttf")
        addView(root)
    }

    fun getInfoText(): TextView {
        return infoText
    }

    fun getAutoCheck(): CheckBox {
        return autoCheck
    }

    fun getEndText(): TextView? {
        return endText
    }

    fun getItemTypeIcon(): ImageView {
        return itemTypeIcon
    }

    fun getItemsSize(): TextView {
        return itemsSize
    }

    fun getItemsCount(): TextView {
        return itemsCount
    }

    fun getMessageInfo(): TextView {
        return messageInfo
    }

    fun getSeparator(): View {
        return separator
    }

    /**
     * Applies to the inflated root LinearLayout, not to this FrameLayout.
     */
    fun setContentGravity(gravity: Int) {
        root.gravity = gravity
    }

    fun setContentOrientation(orientation: Int) {
        root.orientation = orientation
    }
}
