/*
 * Shows a home-screen card made of two layouts added side by side as children, only one of which
 * is meant to be shown at a time. One is a content layout with a title, a type icon, an indicator
 * and a RecyclerView of slides placed by a MosaicLayoutManager. The other is a no-content layout.
 * showLastBackupContent and showStartBackup reveal the content layout, with or without the slides
 * area, and showNoBackupContent reveals the no-content layout. Taps on slides go through a
 * RecyclerViewClickHelper that attachAdapter hands to a SlidesViewAdapter. Taps on the top area or
 * the no-content texts go to an OnSnapshotClickListener along with the current snapshotName.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.style.attrs.MosaicAttrs
import app.ui.recycler.RecyclerViewClickHelper
import com.bridato.syncdrive.android.ui.adapters.SlidesViewAdapter
import com.bridato.syncdrive.android.ui.gui.fragments.SlidesHomeScreenFragment
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.TilePattern
import com.bridato.syncdrive.android.ui.util.FontCache
import com.bridato.syncdrive.android.ui.util.FontNames
import com.minonia.android.di.ViewInjector
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class SnapshotView : LinearLayout, View.OnClickListener {
    /**
     * Receives this view and the snapshotName current at the time of the tap.
     */
    interface OnSnapshotClickListener {
        fun onSnapshotClick(view: SnapshotView?, containerName: String?)
    }

    /**
     * Has no methods. setSnapshotItemListener casts it to SlidesHomeScreenFragment when an item is
     * tapped, so a listener of any other type throws ClassCastException on the first tap.
     */
    interface SnapshotItemListener

    @Inject
    lateinit var fontManager: FontCache

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var fontNames: FontNames

    private var contentView: View? = null
    private var noContentView: View? = null
    /**
     * When null, every indicator image is shown. Otherwise only resource ids listed here are
     * shown; see visibilityFor.
     */
    private var visibleTypes: IntArray? = null
    private lateinit var slidesAdapter: RecyclerViewClickHelper
    /**
     * true only after showLastBackupContent; both other show methods reset it to false.
     */
    private var hasBackupContent = false

    private var itemListener: SnapshotItemListener? = null
    private var clickListener: OnSnapshotClickListener? = null
    /**
     * Used in log lines and passed to both click callbacks, so it should be set before taps can
     * happen.
     */
    private var snapshotName: String? = null

    protected lateinit var layoutInflater: LayoutInflater
    private var topView: View? = null
    private var titleView: TextView? = null
    private var typeImage: ImageView? = null
    private var slidesView: RecyclerView? = null
    private var slidesContainer: View? = null
    private lateinit var mosaicAdapter: TilePattern
    private lateinit var layoutManager: MosaicLayoutManager
    private var indicatorImage: ImageView? = null
    protected var bottomView: View? = null
    private var noBackupIndicatorImage: ImageView? = null
    private var noBackupTypeImage: ImageView? = null
    private var noBackupTitleView: TextView? = null
    private var noBackupInfoView: TextView? = null


    /**
     * Injection must come first, because logger and fontManager are used further down. Both
     * layouts are inflated without a parent, so layout_ attributes on their XML roots are not
     * applied and addView gives them this LinearLayout's default params.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        (context!!.applicationContext as ViewInjector).injectSnapshotView(this)
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = layoutInflater.inflate(R.layout.snapshot_view_with_content, null)
        topView = contentView!!.findViewById(R.id.snapshot_top_container)
        titleView = contentView!!.findViewById(R.id.snapshot_title) as TextView?
        typeImage = contentView!!.findViewById(R.id.snapshot_type) as ImageView?
        slidesView = contentView!!.findViewById(R.id.snapshot_slides) as RecyclerView?
        slidesAdapter = RecyclerViewClickHelper()
        slidesAdapter.setLogger(logger)
        slidesAdapter.setRecyclerView(slidesView)
        // The tile pattern is read from XML. The grid size comes from getDimension in pixels and
        // is truncated, so 96.7px becomes 96.
        mosaicAdapter = TilePattern(context.resources, R.xml.home_card_layout_pattern, true)
        layoutManager = MosaicLayoutManager(
            context,
            mosaicAdapter, context.resources
                .getDimension(R.dimen.grid_size_home_card).toInt()
        )
        val padding = context.resources
            .getDimension(R.dimen.snapshot_view_item_padding).toInt()
        // Adds equal spacing on all four sides of each item; index -1 appends the decoration after
        // any existing ones.
        slidesView!!.addItemDecoration(SpacingItemDecoration(padding, padding, padding, padding), -1)
        slidesView!!.layoutManager = layoutManager
        indicatorImage = contentView!!.findViewById(R.id.snapshot_indicator) as ImageView?
        bottomView = contentView!!.findViewById(R.id.snapshot_bottom)
        slidesContainer = contentView!!.findViewById(R.id.slides_view_container)
        noContentView = layoutInflater.inflate(R.layout.snapshot_view_no_content, null)
        noBackupIndicatorImage = noContentView!!.findViewById(R.id.snapshot_no_content_indicator) as ImageView?
        noBackupTypeImage = noContentView!!.findViewById(R.id.snapshot_no_content_type) as ImageView?
        noBackupTitleView = noContentView!!.findViewById(R.id.snapshot_no_content_title) as TextView?
        noBackupInfoView = noContentView!!.findViewById(R.id.snapshot_no_content_info) as TextView?
        addView(contentView)
        addView(noContentView)
        titleView!!.typeface = fontManager.getTypeface(fontNames.defaultFontName)
        // Reads the styled attributes by index: 0 is the indicator drawable, 1 is the title and 2
        // is the type drawable. A missing title goes to setTitle as null and hides the title.
        // recycle comes after the last read.
        val a = context.obtainStyledAttributes(attrs, MosaicAttrs.SnapshotView)
        setTitle(a.getString(1))
        val type = a.getDrawable(2)
        typeImage!!.setImageDrawable(type)
        // The same type drawable is shown in both layouts, so the icon matches whichever layout is
        // visible.
        noBackupTypeImage!!.setImageDrawable(type)
        indicatorImage!!.setImageDrawable(a.getDrawable(0))
        // Only the top area is wired here; the no-content texts get this listener in
        // showNoBackupContent.
        topView!!.setOnClickListener(this)
        a.recycle()
    }

    /**
     * Returns VISIBLE when no filter is set. Otherwise it returns VISIBLE only if the id is in the
     * array, and a match is never overwritten. For example, with types [A, B], id B gives VISIBLE
     * and id C gives GONE.
     */
    private fun visibilityFor(imageResId: Int): Int {
        var vis = View.VISIBLE
        val types = visibleTypes
        if (types != null) {
            vis = View.GONE
            types.forEach { vis = if (it == imageResId) View.VISIBLE else vis }
        }
        return vis
    }

    val adapter: RecyclerView.Adapter<*>?
        get() = slidesView!!.adapter

    fun hasBackupContent(): Boolean {
        return hasBackupContent
    }

    /**
     * Sets the name as well as the adapter; the safe call skips the adapter when slidesView is
     * null.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?, name: String?) {
        snapshotName = name
        slidesView?.adapter = adapter
    }

    fun setSnapshotName(name: String?) {
        snapshotName = name
    }

    /**
     * The image is always set, but a filtered id leaves it GONE.
     */
    fun setIndicatorImage(resId: Int) {
        if (indicatorImage != null) {
            indicatorImage!!.setImageResource(resId)
            indicatorImage!!.visibility = visibilityFor(resId)
        }
    }

    /**
     * The helper's listener is created only once. Later calls just replace itemListener, which
     * that listener reads at tap time along with snapshotName.
     */
    fun setSnapshotItemListener(listener: SnapshotItemListener?) {
        itemListener = listener
        if (slidesAdapter.getItemClickListener() == null) {
            slidesAdapter.setItemClickListener(object : RecyclerViewClickHelper.OnItemClickListener {
                override fun onItemClick(parent: RecyclerView, view: View, position: Int, id: Long) {
                    (itemListener as SlidesHomeScreenFragment).onItemClick(snapshotName, view, position, id)
                }
            })
        }
    }

    fun setOnSnapshotClickListener(l: OnSnapshotClickListener?) {
        clickListener = l
    }

    /**
     * Lets the slides adapter report item taps through the helper that was bound to slidesView in
     * the constructor.
     */
    fun attachAdapter(adapter: SlidesViewAdapter<*>) {
        adapter.setClickHandler(slidesAdapter)
    }

    /**
     * A null title hides the title view instead of clearing its text.
     */
    fun setTitle(title: CharSequence?) {
        if (title != null) {
            titleView!!.text = title
            titleView!!.visibility = View.VISIBLE
            return
        }
        titleView!!.visibility = View.GONE
    }

    fun setTopClickable(yes: Boolean) {
        if (topView != null) {
            topView!!.isClickable = yes
        }
    }

    /**
     * Affects only later setIndicatorImage and showNoBackupContent calls; images already shown
     * keep their current visibility.
     */
    fun setVisibleTypes(typeIds: IntArray?) {
        visibleTypes = typeIds
    }

    fun setTypeImage(resId: Int) {
        typeImage!!.setImageResource(resId)
        noBackupTypeImage!!.setImageResource(resId)
    }

    /**
     * Reloads the tile pattern every time the view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.resources.configuration
        mosaicAdapter.reload()
    }

    /**
     * Taps on any other id, or taps made while no listener is set, are ignored.
     */
    override fun onClick(v: View) {
        if ((v.id == R.id.snapshot_no_content_title
                    || v.id == R.id.snapshot_no_content_info
                    || v.id == R.id.snapshot_top_container)
            && clickListener != null
        ) {
            clickListener!!.onSnapshotClick(this, snapshotName)
        }
    }

    /**
     * Passes the new configuration on so the mosaic layout can react to it.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        layoutManager.onConfigChanged(newConfig)
    }

    /**
     * When showRecycler is false, the slides area and bottom view keep their previous visibility.
     * For example, after showStartBackup has hidden them, they stay hidden.
     */
    fun showLastBackupContent(
        snapshotTitle: String?, indicatorImageId: Int,
        showRecycler: Boolean, isClickable: Boolean
    ) {
        logger.debug(TAG, "$snapshotName - updateSnapshotViewWithLastBackupContent")
        hasBackupContent = true
        if (noContentView != null) {
            noContentView!!.visibility = View.GONE
        }
        if (contentView != null) {
            contentView!!.visibility = View.VISIBLE
        }
        setTitle(snapshotTitle)
        setIndicatorImage(indicatorImageId)
        if (showRecycler) {
            if (slidesContainer != null) {
                slidesContainer!!.visibility = View.VISIBLE
            }
            if (bottomView != null) {
                bottomView!!.visibility = View.VISIBLE
            }
        }
        if (topView != null) {
            topView!!.isClickable = isClickable
        }
    }

    /**
     * Leaves the top area's clickable state unchanged. The click listeners on the two texts are
     * attached again on each call.
     */
    fun showNoBackupContent(snapshotTitle: String?, snapshotInfo: String?, indicatorImageId: Int) {
        logger.debug(TAG, "$snapshotName - updateSnapshotViewWithNoBackupContent")
        hasBackupContent = false
        if (contentView != null) {
            contentView!!.visibility = View.GONE
        }
        if (noContentView != null) {
            noContentView!!.visibility = View.VISIBLE
            noBackupTitleView!!.text = snapshotTitle
            noBackupInfoView!!.text = snapshotInfo
            noBackupIndicatorImage!!.setImageResource(indicatorImageId)
            noBackupIndicatorImage!!.visibility = visibilityFor(indicatorImageId)
            noBackupTitleView!!.setOnClickListener(this)
            noBackupInfoView!!.setOnClickListener(this)
        }
    }

    /**
     * Shows the content layout but hides the slides area and bottom view, while hasBackupContent
     * stays false.
     */
    fun showStartBackup(snapshotTitle: String?, indicatorImageId: Int, isClickable: Boolean) {
        logger.debug(TAG, "$snapshotName - updateSnapshotViewWithStartBackup")
        hasBackupContent = false
        if (noContentView != null) {
            noContentView!!.visibility = View.GONE
        }
        if (contentView != null) {
            contentView!!.visibility = View.VISIBLE
        }
        setTitle(snapshotTitle)
        setIndicatorImage(indicatorImageId)
        if (slidesContainer != null) {
            slidesContainer!!.visibility = View.GONE
        }
        if (bottomView != null) {
            bottomView!!.visibility = View.GONE
        }
        if (topView != null) {
            topView!!.isClickable = isClickable
        }
    }

    companion object {
        private const val TAG = "SnapshotView"
    }
}
