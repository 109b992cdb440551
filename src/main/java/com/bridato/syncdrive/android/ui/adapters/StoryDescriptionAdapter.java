/*
 * Adapts a paged list of story description items to a RecyclerView, with behaviour chosen by the
 * query's item type. GALLERY_STORIES rows use a story layout and TYPE_STORY_WITH_SPECIFIC_SCENES
 * rows a decorated grid item, and any other type is rejected when a view is created. Construction
 * obtains a paging mechanism from the StoryPagingFactory with this adapter as its listener and
 * reloads it at once; loaded containers and failures come back through onContainerLoaded and
 * onLoadFailed, which also report to an optional loading listener. Binding fetches each item from
 * the paging mechanism, offset past the header rows, and lets the StoryDescriptionView visitor
 * fill the holder, while recycling cancels image loads and resets the holder.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.descriptioncache.view.SelectableItemView;
import com.bridato.syncdrive.android.model.descriptioncache.view.StoryViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.NullCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class StoryDescriptionAdapter<T extends AbstractCursorDescriptionItem>
    extends AbstractDescriptionItemAdapter<T, RecyclerView.ViewHolder> {

    /**
     * A single static placeholder, shared by all instances, that is bound in place of any item the
     * paging mechanism has not yet supplied.
     */
    private static NullCursorDescriptionItem emptyItem = new NullCursorDescriptionItem();

    /**
     * Set through setOnLoadingListener; when present it must be a StoriesFragment, because it is
     * cast to that type to report that loading finished.
     */
    private LoadingListener loadingListener;
    private StoryDescriptionView storyVisitor;
    private ImageLoader imageManager;

    public interface LoadingListener {

    }

    public StoryDescriptionAdapter(final Context context, Logger logger, final ActivityLauncher2 activityHost,
                                   final ApiConfigManager apiConfigManager,  ConfigLimits configManager,
                                   final StoryPagingFactory itemFactory,
            final javax.inject.Provider<StoryDescriptionView> visitorProvider, final DimensionProvider dimensionProvider,
                                   final QueryHost host, final RecyclerView recyclerView,
                                   final ListQueryDto queryDto, final boolean isLastPage,
                                   final int sessionPageSize, final ImageLoader imageProvider, final LowMemoryChecker imageUtil) {
        super(context, logger, apiConfigManager, activityHost,
                dimensionProvider, host, queryDto, recyclerView, sessionPageSize, imageUtil);

        final List<T> items = new ArrayList<T>();
        // A null provider leaves storyVisitor null, and binding then passes that null to
        // acceptVisitor.
        storyVisitor = visitorProvider != null ? visitorProvider.get() : null;
        compactLayout = activityHost.isEnabled();

        if (this.recyclerView.getLayoutManager() instanceof SquareGridLayoutManager) {
            configManager.isEnabled();
        } else if (!(this.recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            final boolean isLinearLayout = this.recyclerView.getLayoutManager() instanceof LinearLayoutManager;
        }

        imageManager = imageProvider;

        // The cast through the raw DescriptionListener lets this generic adapter register as a
        // StoryDescriptionItem listener; the factory's result must be an
        // AbstractListPagingMechanism.
        pagingMechanism = (AbstractListPagingMechanism) itemFactory.createPagingMechanism(host,
                (DescriptionListener<StoryDescriptionItem>) (DescriptionListener) this, queryDto, isLastPage, false);
        // Loading starts before the constructor returns, and so before any loading listener can
        // have been set.
        pagingMechanism.reload();
    }

    /**
     * Collects the media ids of paged items that are StoryItemDescription, in paging order; other
     * item kinds are skipped, so the list can be shorter than the item count.
     */
    @Override
    public List<String> getSortKeys() {
        logger.debug("CursorDescriptionItemAdapter", "getSelectedItemsRepoPaths");

        final List<String> uriList = new ArrayList<String>();
        for (final T item : getPagingItems()) {
            if (item instanceof StoryItemDescription) {
                uriList.add(((StoryItemDescription) item).getMediaId());
            }
        }
        return uriList;
    }

    @Override
    public void onContainerLoaded(final boolean fromCache, final int count,
                                  final DescriptionContainer<T> container,
                                  final boolean fromLastPage) {
        logger.debug("CursorDescriptionItemAdapter", "dataSetChanged");
        // The superclass applies the container first, and only then is the loading listener told
        // that loading finished.
        super.onContainerLoaded(fromCache, count, container, fromLastPage);
        if (loadingListener != null ) {
            ((StoriesFragment) loadingListener).onLoadingFinished();
        }

    }

    @Override
    public String[] getItemKeys(final int index) {
        logger.debug("CursorDescriptionItemAdapter", "getLinks, position: %d", index);

        return pagingMechanism.getPlaceholderArgs(index);
    }

    /**
     * Sets the page size to what fits on screen: visible rows times span count, so 4 rows of 3
     * columns give 12. A zero result keeps the previous pageSize, and the layout manager must be a
     * SquareGridLayoutManager or the cast throws.
     */
    @Override
    public void updateViews() {
        logger.debug("CursorDescriptionItemAdapter", "onItemFirstMeasure");
        final int visibleItemsOnScreen;

        final SquareGridLayoutManager layoutManager = (SquareGridLayoutManager) recyclerView.getLayoutManager();
        visibleItemsOnScreen = layoutManager.getVisibleRowCount() * layoutManager.getSpanCount();
        if (visibleItemsOnScreen > 0) {
            logger.debug("CursorDescriptionItemAdapter", "visibleItemsOnScreen: %d", visibleItemsOnScreen);
            pageSize = visibleItemsOnScreen;
        } else {
            logger.debug("CursorDescriptionItemAdapter", "visibleItemsOnScreen is zero, ignore");
        }
    }

    /**
     * The loading listener is told loading finished on every failure. A ModelException with code
     * err_need_clear_thumbnails also triggers a full refresh through runOnUiThread, but only when
     * adapterListener is set.
     */
    @Override
    public void onLoadFailed(Exception e, boolean isCache) {
        logger.error("CursorDescriptionItemAdapter", "dataSetNotProvided", e);
        if (loadingListener != null) {
            ((StoriesFragment) loadingListener).onLoadingFinished();
        }
        if (e instanceof ModelException && "err_need_clear_thumbnails"
                .equals(((ModelException) e).getCode())) {
            if(adapterListener != null) {
                adapterListener.getActivity().runOnUiThread(() -> {
                    logger.debug("CursorDescriptionItemAdapter", "dataSetNotProvided, notifyDataSetChanged");
                    notifyDataSetChanged();
                });
            }
        }
    }

    public void setOnLoadingListener(LoadingListener listener) {
        logger.debug("CursorDescriptionItemAdapter", "setOnLoadingListener");
        this.loadingListener = listener;
    }

    @Override
    public long getItemId(final int position) {
        logger.debug("CursorDescriptionItemAdapter", "getItemId, position: %d", position);

        // The id only tells headers apart from the rest: positions below headerCount get the
        // header id when hasHeader is true, and every other row shares one id.
        return hasHeader && position < headerCount ? R.id.item_type_header : R.id.item_type_unknown;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        logger.debug("CursorDescriptionItemAdapter", "onBindViewHolder, position: %d", position);
        String itemType = queryDto.getTypeOfItem();

        SelectableItemView holder;
        // For TYPE_STORY_WITH_SPECIFIC_SCENES no SelectableItemView is used, so alpha, tag and
        // selection are skipped, and the visitor receives the holder as a ContentViewHolder
        // instead.
        if (!itemType.equals("TYPE_STORY_WITH_SPECIFIC_SCENES")) {
            holder = (SelectableItemView) vh;
        } else {
            holder = null;
        }

        if (holder != null) {
            holder.setAlpha(scrollVelocity);
            holder.setItemTag(itemType);
            // isAtEnd is asked with pageSize in grid mode and with 12 otherwise, and its answer
            // sets the selected state.
            holder.setSelected(isAtEnd(position, gridMode ? pageSize : 12));
        }
        // Paging indices exclude header rows, hence position − headerCount; a missing item is
        // swapped for emptyItem and sessionAllSet is reset to false.
        AbstractCursorDescriptionItem description = pagingMechanism.getItem(position - headerCount);
        if (description == null) {
            description = emptyItem;
            sessionAllSet = false;
        }
        // For item types other than these two, nothing from the description is bound.
        if (itemType.equals("GALLERY_STORIES")) {
            description.acceptVisitor(storyVisitor, holder);
        } else if (itemType.equals("TYPE_STORY_WITH_SPECIFIC_SCENES")) {
            description.acceptVisitor(storyVisitor, (ContentViewHolder) vh);
        }

        // Story rows get the story_image_height dimension as their height on every bind, replacing
        // whatever height a reused holder carried.
        if (holder instanceof StoryViewHolder && "GALLERY_STORIES".equals(itemType)) {
            final StoryViewHolder storyViewHolder = (StoryViewHolder) vh;

            if (storyViewHolder.mainLayout != null && recyclerView != null) {
                ViewGroup.LayoutParams layoutParams = storyViewHolder.mainLayout.getLayoutParams();
                layoutParams.height = ((int) context.getResources().getDimension(R.dimen.story_image_height));
                storyViewHolder.mainLayout.setLayoutParams(layoutParams);
            }

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        logger.debug("CursorDescriptionItemAdapter", "onCreateViewHolder, position: %d", position);
        final RecyclerView.ViewHolder vh;
        final int itemType = getItemViewType(position);
        // The value in position goes to getItemViewType and is compared with headerCount; header
        // rows all wrap the one shared headerView.
        if (itemType == 0 && position < headerCount) {
            final View view = headerView;
            logger.debug("CursorDescriptionItemAdapter", "createViewHolder");
            vh = new ContentViewHolder(view);
        } else {
            String type = queryDto.getTypeOfItem();
            if ("GALLERY_STORIES".equals(type)) {
                logger.debug("CursorDescriptionItemAdapter", "createViewHolderForStories");
                final View view = inflater.inflate(R.layout.stories_layout, parent, false);
                logger.debug("CursorDescriptionItemAdapter", "createStoryViewHolder");
                vh = new StoryViewHolder(view);
            } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(type)) {
                logger.debug("CursorDescriptionItemAdapter", "createViewHolderForSingleStory");
                final int res = R.layout.decorated_grid_item;
                final View view = inflater.inflate(res, parent, false);
                logger.debug("CursorDescriptionItemAdapter", "createViewHolder");
                ContentViewHolder holder = new ContentViewHolder(view);
                vh = holder;

                // The same icon view serves as thumbnail, overlay, favorite, progress container and
                // selection view.
                ImageView icon = vh.itemView.findViewById(R.id.icon);
                holder.thumbnail = icon;
                holder.icon = icon;
                holder.setOverlayIcon(icon);
                holder.setFavoriteIcon(icon);
                holder.setProgressContainer(icon);
                holder.footer = null;
                holder.setSelectionView(icon);
                // The hero image and progress bar come from the host, which requires
                // adapterListener to be a StoriesFragment whose activity is a GridActivity.
                holder.setHeroImage(((GridActivity) ((StoriesFragment) adapterListener).getActivity()).getHeroImageView());
                holder.setProgressBar(((GridActivity) ((StoriesFragment) adapterListener).getActivity()).getProgressBar());
            } else {
                // Any other query item type fails here.
                throw new IllegalStateException("unsupported item type");
            }
        }
        return vh;

    }

    @Override
    public boolean hasContent() {
        return false;
    }

    /**
     * Image loads on the story hero or icon view are cancelled before the superclass handles the
     * holder; content holders then lose their texts, icon tag and drawable, so a rebound holder
     * shows no stale image.
     */
    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        logger.debug("CursorDescriptionItemAdapter", "onViewRecycled");
        if (holder instanceof StoryViewHolder) {
            final StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
            if (storyViewHolder.getStoryHero() != null) {
                logger.debug("CursorDescriptionItemAdapter", "Cleaning story item: imageManager.clear");
                imageManager.cancelLoad(context, storyViewHolder.getStoryHero());
            }
        } else if (holder instanceof ContentViewHolder) {
            final ContentViewHolder viewHolder = (ContentViewHolder) holder;
            if (viewHolder.icon != null) {
                logger.debug("CursorDescriptionItemAdapter", "Cleaning item: imageManager.clear");
                imageManager.cancelLoad(context, viewHolder.icon);
            }
        }
        super.onViewRecycled(holder);

        logger.debug("CursorDescriptionItemAdapter", "adjustItemView");
        if (holder instanceof ContentViewHolder) {
            final ContentViewHolder contentHolder = (ContentViewHolder) holder;
            contentHolder.setLeadingText(null);
            contentHolder.setStatusText(null);
            if (contentHolder.icon != null) {
                contentHolder.icon.setTag(null);
                contentHolder.icon.setImageDrawable(null);
            }
        }


    }

}
