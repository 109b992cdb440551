/*
 * Shows one card per StoryDescriptionItem. Each card has a title, an overflow button and a nested
 * square grid of that story's items, driven by a new StoryItemAdapter built on every bind. Tapping
 * the overflow button copies the row position from the button's tag into selectedPosition. The
 * chosen menu entry then turns that row's media ids into DescriptionItems through getMediaItems
 * and passes them to the fragment, the print shop helper, the link helper or the album picker, so
 * onClick must run before onMenuItemClick. While itemsEnabled is false, getItemCount reports zero
 * rows and the list shows nothing.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollector;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.printshop.options.PrintShopOptionsBuilder;
import com.bridato.syncdrive.android.ui.util.AlbumPickerHelper;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.bridato.syncdrive.android.ui.util.ShareActionHelper;
import com.bridato.syncdrive.android.ui.util.SuccessCallback;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import com.tracfone.simple.cloud.R;
import d.e.c.a.a.l.marker.VisibilityMarker;
import app.contentview.ItemOpener;
import app.details.DescriptionFilesVisitorFactory;
import app.album.cache.GalleryIntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class FlashbackYearAdapter extends RecyclerView.Adapter implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private static String TAG = FlashbackYearAdapter.class.getName();

    /**
     * Set to true when "add to album" is chosen. This class never sets it back to false, so
     * callers that read it are the ones that clear it.
     */
    public boolean albumAddPending = false;

    protected ShareActionHelper linkHelper;

    /**
     * Only passed on to each StoryItemAdapter built in onBindViewHolder; this adapter makes no
     * calls on it.
     */
    QueryHost dataProvider;

    private final LocalFileDao localFileDao;

    /**
     * Replaced on every bind, so it holds the adapter of whichever row was bound last. refreshItem
     * acts only on that adapter.
     */
    protected StoryItemAdapter storyAdapter;

    private FlashbacksFragment listener;

    private List<StoryDescriptionItem> items;

    Activity activity;

    /**
     * Used only in onViewRecycled, to cancel image loads tied to a card that is leaving the
     * screen.
     */
    private ImageLoader imageManager;

    private AlbumPickerHelper albumAdder;

    private DescriptionFilesVisitorFactory descriptionFilesVisitorFactory;

    private PrintShopHelper printShopLauncher;

    /**
     * Read by getItemCount. disableItems and enableItems change it and redraw only when the value
     * actually changes.
     */
    private boolean itemsEnabled = true;

    private DescriptionCollector descriptionCollector;

    private StoryDescriptionView descriptionSource;

    private VisibilityMarker visibilityMarker;

    /**
     * Builds each StoryItemAdapter and also turns media id strings into DescriptionItems in
     * getMediaItems.
     */
    private DescriptionItemLoader itemLookup;

    private ApiConfigManager config;

    private GalleryIntentBuilder galleryIntentBuilder;

    /**
     * Queried on every bind for the current display width, so a rotation takes effect on the next
     * bind.
     */
    private WindowManager windowManager;

    private boolean selveTroPending = false;

    private ItemOpener itemOpener;

    private final Logger logger;

    /**
     * Row index whose overflow menu was opened last. It starts at 0, so getMediaItems reads row 0
     * until the first tap.
     */
    private int selectedPosition = 0;

    /**
     * Looks up the card's child views once, at creation.
     */
    class FlashbackYearViewHolder extends RecyclerView.ViewHolder {

        private ImageView menuButton;

        protected RecyclerView recyclerView;

        protected TextView title;

        FlashbackYearViewHolder(View v) {
            super(v);
            this.title = (TextView) v.findViewById(R.id.falshback_title);
            this.recyclerView = (RecyclerView) v.findViewById(R.id.flash_back_recycleview);
            this.menuButton = (ImageView) v.findViewById(R.id.flashback_year_context_menu);
            // A MenuButtonPostRunnable is queued on the button's parent, so it runs on a later
            // pass of the UI thread rather than inside this constructor.
            View parent = (View) this.menuButton.getParent();
            parent.post(new MenuButtonPostRunnable(FlashbackYearAdapter.this, this.menuButton, parent));
        }
    }

    public FlashbackYearAdapter(FlashbacksFragment listener, FragmentActivity activity, List<StoryDescriptionItem> items, StoryDescriptionView descriptionSource, ItemOpener itemOpener, DescriptionItemLoader descriptionItemLoader, DescriptionFilesVisitorFactory descriptionFilesVisitorFactory, GalleryIntentBuilder defaultAlbumAdder, WindowManager windowManager, QueryHost dataProvider, VisibilityMarker visibilityMarker, DescriptionCollector descriptionCollector, ApiConfigManager config, PrintShopHelper printShopLauncher, AlbumPickerHelper albumAdder, ShareActionHelper linkHelper, LocalFileDao localFileDao, Logger logger, ImageLoader imageManager, LowMemoryChecker lowMemoryChecker) {
        // config is assigned before anything else because the low-memory feature check just below
        // reads it.
        this.config = config;
        // On low-memory devices the items stay hidden until enableItems() is called.
        if (this.config.isFeatureEnabled("photosAndVideosLowMemoryCheck")) {
            this.itemsEnabled = !lowMemoryChecker.isLowMemory(activity);
        }
        this.listener = listener;
        this.activity = activity;
        this.items = items;
        this.descriptionSource = descriptionSource;
        this.galleryIntentBuilder = defaultAlbumAdder;
        this.dataProvider = dataProvider;
        this.windowManager = windowManager;
        this.itemOpener = itemOpener;
        this.itemLookup = descriptionItemLoader;
        this.descriptionFilesVisitorFactory = descriptionFilesVisitorFactory;
        this.visibilityMarker = visibilityMarker;
        this.descriptionCollector = descriptionCollector;
        this.config = config;
        this.printShopLauncher = printShopLauncher;
        this.albumAdder = albumAdder;
        this.linkHelper = linkHelper;
        this.localFileDao = localFileDao;
        this.logger = logger;
        this.imageManager = imageManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vh, int i) {
        return new FlashbackYearViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.flash_backs_cardview, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, final int position) {
        final FlashbackYearViewHolder holder = (FlashbackYearViewHolder) vholder;
        this.logger.debug(TAG, "onBindViewHolder. position: %d", Integer.valueOf(position));
        holder.menuButton.setOnClickListener(this);
        // The position is stored on the button itself; onClick reads it back to learn which row's
        // menu was tapped.
        holder.menuButton.setTag(R.id.flashback_year_context_menu, Integer.valueOf(position));
        StoryDescriptionItem storyItem = this.items.get(position);
        holder.title.setText(storyItem.getStoryTitle());
        int i = View.VISIBLE;
        ImageView imageView = holder.menuButton;
        // INVISIBLE hides the button but keeps its space.
        if (this.listener.hasSlideShowCallback()) {
            i = View.INVISIBLE;
        }
        imageView.setVisibility(i);
        // A fresh StoryItemAdapter for this story's description list; it overwrites the field that
        // refreshItem uses.
        this.storyAdapter = new StoryItemAdapter<>(this.activity, storyItem.getStoryItemDescriptionList(), this.descriptionSource, this.itemLookup, this.itemOpener, this.descriptionFilesVisitorFactory, this.galleryIntentBuilder, this.dataProvider, this.visibilityMarker, this.descriptionCollector, this.localFileDao);
        // Spacing between grid cells, taken from the tablet dimension when the device is a tablet.
        int padding = (int) this.activity.getResources().getDimension(R.dimen.grid_spacing);
        if (this.config.isTablet()) {
            padding = (int) this.activity.getResources().getDimension(R.dimen.grid_spacing_tablet);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Cells take a fifth of the screen width, a ninth in landscape.
        int spanCount = 5;
        int boderWidth = displayMetrics.widthPixels / 5;
        if (Configuration.ORIENTATION_LANDSCAPE == this.activity.getResources().getConfiguration().orientation) {
            spanCount = 9;
        }
        int cellSize = boderWidth;
        // For example, a portrait screen 1080 px wide gives 1080 / 5 = 216 px cells, and a
        // landscape one 2340 px wide gives 2340 / 9 = 260 px.
        boderWidth = displayMetrics.widthPixels / spanCount;
        // In portrait, spanCount is still 5, so the recomputed width equals the first one. Only
        // landscape changes cellSize.
        if (Configuration.ORIENTATION_LANDSCAPE == this.activity.getResources().getConfiguration().orientation) {
            cellSize = boderWidth;
        }
        // An UNSPECIFIED spec carries only the cell size.
        holder.recyclerView.setLayoutManager(new SquareGridLayoutManager(this.activity, View.MeasureSpec.makeMeasureSpec(cellSize, View.MeasureSpec.UNSPECIFIED), padding, true));
        holder.recyclerView.setAdapter(this.storyAdapter);
        this.storyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder vholder) {
        FlashbackYearViewHolder holder = (FlashbackYearViewHolder) vholder;
        this.logger.debug(TAG, "Cleaning item: imageManager.clear");
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.imageManager.cancelLoad(this.activity, holder.itemView);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        List<StoryDescriptionItem> list;
        // Reports zero rows while items are disabled or the list is null. Otherwise it reports the
        // list size, for example 3 stories give 3 cards.
        if (!this.itemsEnabled || (list = this.items) == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // Only a VISIBLE button opens the menu. A button made INVISIBLE for slideshow mode
        // ignores taps.
        if (view.getVisibility() == View.VISIBLE) {
            // The tag set in onBindViewHolder decides which story the later menu action applies
            // to.
            this.selectedPosition = ((Integer) view.getTag(R.id.flashback_year_context_menu)).intValue();
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            popup.inflate(R.menu.flashback_year_overflow_menu_file);
            // findItem returns null when the inflated menu has no such id, so each entry is hidden
            // only if present and its config flag calls for it.
            MenuItem item = popup.getMenu().findItem(R.id.prints_and_gifts);
            if (item != null && !this.config.isPrintsAndGiftsEnabled()) {
                item.setVisible(false);
            }
            MenuItem printFolderItem = popup.getMenu().findItem(R.id.context_print_folder);
            if (printFolderItem != null && !this.config.isSelveTroEnabled()) {
                printFolderItem.setVisible(false);
            }
            MenuItem menuItem = popup.getMenu().findItem(R.id.copy_share_link);
            if (menuItem != null && this.config.isCopyShareLinkHidden()) {
                menuItem.setVisible(false);
            }
            popup.setOnMenuItemClickListener(this);
            popup.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        final List<DescriptionItem> mediaItems = getMediaItems();
        final List<DescriptionItem> list = mediaItems;
        // The cast holds because getMediaItems builds an ArrayList. A getMediaItems override
        // returning another List type would throw ClassCastException here.
        if (((ArrayList) list).isEmpty()) {
            return false;
        }
        if (itemId == R.id.create_story) {
            this.listener.handleSelectedItems(list);
            return true;
        } else if (itemId == R.id.prints_and_gifts) {
            PrintShopOptionsBuilder builder = new PrintShopOptionsBuilder();
            builder.setActivity(this.activity);
            builder.setFragment(this.listener);
            builder.setQuery(new ListQueryDto("GALLERY_FLASHBACKS"));
            builder.setItems(list);
            builder.setSource("Flashbacks");
            this.printShopLauncher.startPrintShop(builder.build());
            return true;
        } else {
            if (itemId == R.id.share) {
                // shareItems runs only from the success callback, so nothing is shared unless the
                // link helper reports success.
                this.linkHelper.execute(this.activity, new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        FlashbackYearAdapter.this.listener.shareItems(list);
                    }
                });
            } else if (itemId == R.id.copy_share_link) {
                // As with share, links are copied only after the link helper's success callback
                // fires.
                this.linkHelper.execute(this.activity, new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        FlashbackYearAdapter.this.listener.copyShareLinks(list);
                    }
                });
            } else if (itemId == R.id.add_to_album) {
                this.albumAddPending = true;
                // The picker gets the Flashbacks query, only the first resolved item and the menu
                // entry's title as its text.
                this.albumAdder.openPicker(new ListQueryDto("GALLERY_FLASHBACKS"), (DescriptionItem) ((ArrayList) list).get(0), item.getTitle().toString(), this.listener, false);
            } else if (itemId == R.id.add_to_favorites) {
                // Marks every resolved item of the story as a favorite in one call.
                this.listener.setFavorite(true, list);
            } else if (itemId == R.id.download) {
                this.listener.performDownload(list);
            } else if (itemId == R.id.context_print_folder) {
                // This is read back through getSelveTroPending. The adapter never resets it
                // itself; callers do that through setSelveTroPending.
                this.selveTroPending = true;
                this.listener.addSelectedToSelveTro(true);
            } else {
                return false;
            }
            return true;
        }
    }

    /**
     * Builds the item list of the row in selectedPosition by looking up each media id. Ids that
     * return null are dropped, so ids [a, b, c] with b unresolvable give two items, and all
     * failing gives an empty list. An empty items list, or a selectedPosition beyond it, throws
     * IndexOutOfBoundsException.
     */
    public List<DescriptionItem> getMediaItems() {
        ArrayList<DescriptionItem> descriptionItemsList = new ArrayList<>();
        for (String storyMediaId : this.items.get(this.selectedPosition).getStoryMediaIdList()) {
            DescriptionItem item = this.itemLookup.constructDescriptionItem(storyMediaId);
            if (item != null) {
                descriptionItemsList.add(item);
            }
        }
        return descriptionItemsList;
    }

    /**
     * Returns the list passed to the constructor, so changes a caller makes to it change what this
     * adapter shows.
     */
    public List<StoryDescriptionItem> getItems() {
        return this.items;
    }

    /**
     * Forwards to the last-bound row's StoryItemAdapter. Before the first bind that field is null
     * and this call throws NullPointerException.
     */
    public void refreshItem(DescriptionItem item) {
        this.storyAdapter.handleStoryItem(item, null);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Hides all cards at once by making getItemCount return 0. Calling it while already disabled
     * does nothing.
     */
    public void disableItems() {
        if (this.itemsEnabled) {
            this.itemsEnabled = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the cards again. It redraws only when they were hidden, so repeated calls cost
     * nothing.
     */
    public void enableItems() {
        if (!this.itemsEnabled) {
            this.itemsEnabled = true;
            notifyDataSetChanged();
        }
    }

    /**
     * True once the print-folder entry was chosen, until a caller clears it with
     * setSelveTroPending(false).
     */
    public boolean getSelveTroPending() {
        return this.selveTroPending;
    }

    public void setSelveTroPending(boolean selveTroPending) {
        this.selveTroPending = selveTroPending;
    }
}
