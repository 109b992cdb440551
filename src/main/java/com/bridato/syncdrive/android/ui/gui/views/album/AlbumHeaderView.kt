/*
 * Shows a row of album header items, one per ItemsProvider, and fills each item's images and icon
 * when that provider reports back. setHeaders rebuilds the row and asks each provider to load,
 * with this view as the callback. onSuccess then finds the returned holder's presenter in the
 * header list; that position equals the item's child position in the scroll container. The holder
 * is stored as the item's tag. onClick reads it back and either returns a folder-type result to
 * the calling activity or hands the holder to the activity.
 */
package com.bridato.syncdrive.android.ui.gui.views.album

import android.app.Activity
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.options.Options
import com.minonia.android.search.cache.TaggingPeopleSource
import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.ItemsProvider
import com.tracfone.simple.cloud.R

/**
 * The view is itself the provider callback, the binder and the click listener, so every item click
 * and every load result comes back to this one instance.
 */
class AlbumHeaderView(private val activity: Activity, attrs: AttributeSet?) : FrameLayout(activity, null),
        Callback<Holder>, ItemsBinder, View.OnClickListener {

    /**
     * Created lazily by findCachedView, it maps view ids to the children found for them.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Set by setHeaders; its order matches the children of the scroll container, and onSuccess
     * relies on that.
     */
    private var headers: List<ItemsProvider>? = null
    /**
     * Null until setHeaders runs; onClick builds a result Intent only when it is set.
     */
    private var options: Options? = null
    private var selectable: Boolean? = false
    /**
     * Holds the last provider in the list that is a TaggingPeopleSource, since each match
     * overwrites it; detachSelected reloads it.
     */
    private var observedHeader: TaggingPeopleSource? = null

    init {
        addView(activity.layoutInflater.inflate(R.layout.albums_header_view, this, false))
    }

    override fun onSuccess(data: Holder) {
        val holder: Holder = data
        headers?.let { headers ->
            val presenter = holder.getPresenter()
            // indexOf gives -1 for a presenter not in the current list, such as a result for a
            // list already replaced by setHeaders; such results are dropped.
            val index = headers.indexOf(presenter)
            if (-1 < index) {
                val scrollView = findCachedView(R.id.albums_header_scroll_view) as LinearLayout
                val itemView = scrollView.getChildAt(index)
                val header = headers.get(index)
                val imagesContainer = itemView.findViewById<FrameLayout>(
                        R.id.albums_header_item_images_container)
                val images = AlbumHeaderImagesImpl(imagesContainer)
                // onClick reads this tag. Items whose load has not succeeded keep a null tag and
                // ignore clicks.
                itemView.tag = holder
                if (!holder.isEmpty) {
                    itemView.findViewById<ImageView>(R.id.albums_header_item_empty_view).visibility = View.GONE
                    holder.setImages(images)
                    itemView.findViewById<ImageView>(R.id.albums_header_item_icon).let {
                        it.visibility = View.VISIBLE
                        // The provider's getSelectedIndex value is used as the drawable resource
                        // for the icon.
                        it.setImageResource(header.getSelectedIndex())
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.albums_header_item_icon).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.albums_header_item_empty_view).let {
                        it.visibility = View.VISIBLE
                        it.setImageResource(header.getMaxIndex())
                    }
                    // For an empty holder the image is reset to the screen background colour with
                    // no bitmap, so a picture from an earlier result does not remain.
                    images.image.apply {
                        setBackgroundColor(this@AlbumHeaderView.resources.getColor(R.color.home_screen_background, null))
                        setImageBitmap(null)
                    }
                }
            }
        }
    }

    override fun bind(provider: ItemsProvider) {
        provider.load(this)
    }

    /**
     * Calls attach with this view on each provider of the current list; does nothing before the
     * first setHeaders.
     */
    fun detachHeaders() {
        headers?.let {
            for (header in it) {
                header.attach(this)
            }
        }
    }

    fun setHeaders(providers: List<ItemsProvider>, selectable: Boolean) {
        // Runs on the previous list before it is replaced.
        detachHeaders()
        this.selectable = selectable
        headers = providers
        options = Options()
        // Example: a screen 1080 pixels wide sizes the empty-data view to 540 by 540.
        val size = activity.getResources().getDisplayMetrics().widthPixels
        val v = findCachedView(R.id.emptydataclassview) as LinearLayout
        val layoutParams = v.layoutParams
        layoutParams.width = size / 2
        layoutParams.height = size / 2
        (findCachedView(R.id.albums_header_scroll_view) as LinearLayout).removeAllViews()
        // Each item is added to the container before its provider loads, so a callback that
        // arrives at once still finds the child at the matching index.
        for (provider in providers) {
            val itemView = activity.layoutInflater.inflate(R.layout.albums_header_item, this, false)

            val titleView = itemView.findViewById<TextView>(R.id.albums_header_item_title)
            titleView.setText(provider.getCount())
            itemView.setOnClickListener(this)

            val scrollView = findCachedView(R.id.albums_header_scroll_view) as LinearLayout
            scrollView.addView(itemView)

            provider.load(this)
            provider.detach(this)

            if (provider is TaggingPeopleSource) {
                observedHeader = provider
            }
        }
    }

    /**
     * Loads the observed TaggingPeopleSource again, refreshing its item through onSuccess; does
     * nothing if the list had none.
     */
    fun detachSelected() {
        if (observedHeader != null) {
            observedHeader!!.load(this)
        }
    }

    /**
     * Errors are ignored, so the item keeps whatever it showed before.
     */
    override fun onError(throwable: Throwable) {}

    /** Finds a child view by id and caches it for later lookups. */
    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!!.get(i)
        // A missing id stores null, which the next call treats as uncached and looks up again;
        // entries are never cleared.
        if (view == null) {
            view = this.findViewById(i)
            viewCache!!.put(i, view)
        }
        return view
    }

    override fun onClick(v: View) {
        if (v.tag == null) {
            return
        }
        val holder: Holder = v.tag as Holder
        var intent: Intent? = null
        // options is set only by setHeaders, so an Intent exists only after headers were set.
        val finish = options != null
        if (finish) {
            intent = Intent()
        }
        // With selectable null a click does nothing.
        if (selectable != null) {
            // In selection mode the chosen folder type is returned to the caller
            if (selectable!!) {
                // The title resource is resolved and compared with the literal text; any other
                // title leaves the activity open. If options is null, the result is set with a
                // null Intent.
                if (context.getString(holder.getPresenter().getCount()).equals("Print")) {
                    intent?.putExtra("print_folder_type", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else if (context.getString(holder.getPresenter().getCount()).equals("Favorites")) {
                    intent?.putExtra("favourites_folder_type", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            } else {
                // Outside selection mode the holder handles the click itself, given the activity.
                holder.attachTo(activity)
            }
        }
    }
}
