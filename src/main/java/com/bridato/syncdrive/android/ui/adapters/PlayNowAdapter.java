/*
 * Lists the play-now queue in a classic getView-style adapter whose rows come from a paging
 * mechanism. That mechanism is built for a PLAY_NOW_ITEM query with this adapter as its listener,
 * so its load callbacks trigger redraws here. The constructor registers a listener on
 * PlayNowHandler; each change notice is debounced on the main looper and then reloads the paging
 * mechanism. getView marks the current song with the "elapsed / total" text set by
 * updateNowPlaying or setNowPlayingStatus, and shows selection and favorite state. release() must
 * be called to undo the registration and drop any queued reload.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelper;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.UiMarker;
import com.bridato.syncdrive.android.ui.musicplayer.RecentlyPlayedSongsFragment;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.HashSet;
import java.util.Set;

public class PlayNowAdapter extends AbstractContextAdapter implements DescriptionListener<DescriptionItem> {

    /**
     * Static, so every instance shares it and each new adapter overwrites it. getView shows it for
     * rows whose item is not loaded yet.
     */
    protected static PlayNowDescriptionItem placeholderItem;

    protected Context activity;

    protected PlayNowDescriptionItem currentItem;

    protected LayoutInflater inflater;

    /**
     * Formatted "elapsed / total" text, shown in the status view of the row whose item equals
     * currentItem.
     */
    protected String nowPlayingText = "";

    protected DescriptionView adapterVisitor;

    protected UiMarker uiMarker;

    protected PlayNowHandler.PlayNowListener observer;

    /**
     * At most one play task is kept; playPosition cancels the previous one before starting
     * another.
     */
    protected PlayNowTask loadTask;

    protected ListQueryDto query;

    /**
     * Holds list positions, not items, so entries keep pointing at the same positions after a
     * reload.
     */
    protected Set<Integer> selectedPositions = new HashSet();

    boolean selectionMode;

    private final ConverterUtil timeFormatter;

    /**
     * Bound to the main looper, so refreshRunnable always runs on the UI thread wherever onChanged
     * was called.
     */
    private Handler handler;

    private final DynamicListsPagingMechanism pagingMechanism;

    private final QueryHost queryHost;

    private final TextViewVisibilityHelper visibilityHelper;

    private final PlayNowHandler observable;

    private final PlayNowTaskFactory taskFactory;

    /**
     * One shared instance, so removeCallbacks can find and cancel a queued reload before a new one
     * is posted.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PlayNowAdapter.this.refresh();
        }
    };

    public PlayNowAdapter(Logger logger, ApiConfigManager apiConfigManager, ConverterUtil converterUtil, DynamicListsPagingMechanismFactory pagingMechanismFactory, PlayNowTaskFactory taskFactory, TextViewVisibilityHelper visibilityHelper, DescriptionView adapterVisitor, PlayNowHandler observable, QueryHost queryHost, UiMarker uiMarker) {
        super(queryHost.getActivity(), logger);
        this.queryHost = queryHost;
        Activity activity = queryHost.getActivity();
        this.activity = activity;
        this.timeFormatter = converterUtil;
        this.taskFactory = taskFactory;
        this.visibilityHelper = visibilityHelper;
        this.uiMarker = uiMarker;
        this.inflater = LayoutInflater.from(activity);
        this.handler = new Handler(Looper.getMainLooper());
        SongDescriptionItem item = new SongDescriptionItem();
        // The placeholder song's title is the displayed title of a fresh, empty DescriptionItem.
        item.setTitle(new DescriptionItem().getDisplayedTitle());
        placeholderItem = new PlayNowDescriptionItem(item, 0);
        this.adapterVisitor = adapterVisitor;
        this.observable = observable;
        this.query = new ListQueryDto();
        this.query.setTypeOfItem("PLAY_NOW_ITEM");
        // This adapter is passed as the listener, so onContainerLoaded and onLoadFailed below
        // receive the mechanism's results.
        this.pagingMechanism = pagingMechanismFactory.createPagingMechanism(queryHost, this, this.query, false, false);
        this.observer = new PlayNowHandler.PlayNowListener() {
            @Override
            public void onChanged(PlayNowHandler observable) {
                PlayNowAdapter.this.settings.debug("PlayNowAdapter", "PlayNowObserver().updated()");
                // Coalesce bursts of updates into a single reload.
                PlayNowAdapter.this.handler.removeCallbacks(PlayNowAdapter.this.refreshRunnable);
                // For example, three changes 30 ms apart cancel the first two posts and give one
                // reload 100 ms after the third.
                PlayNowAdapter.this.handler.postDelayed(PlayNowAdapter.this.refreshRunnable, 100);
            }
        };
        // The handler keeps a reference to this listener until release() removes it.
        this.observable.addListener(this.observer);
    }

    @Override
    public void onDataCleared() {
        this.settings.debug("PlayNowAdapter", "dataSetChanged().called");
        if (this.queryHost != null && this.queryHost.getActivity() != null) {
            this.queryHost.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayNowAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onContainerLoaded(boolean initial, int position, DescriptionContainer<DescriptionItem> container, boolean full) {
        // Only loads reported with full == false trigger a redraw from here.
        if (!full) {
            onDataCleared();
        }
    }

    public void clearSelection() {
        // Clears the set without notifying, so checked rows keep their look until the next redraw.
        if (this.selectedPositions != null) {
            this.selectedPositions.clear();
            this.settings.info("PlayNowAdapter", "positions cleared");
        }
    }

    @Override
    public void onLoadFailed(Exception e, boolean loadFromCache) {
        onDataCleared();
    }

    public void playPosition(int position) {
        // Cancelling with true allows the running task to be interrupted.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        AbstractTaskCallback<Object> cb = new AbstractTaskCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (PlayNowAdapter.this.uiMarker != null) {
                    ((RecentlyPlayedSongsFragment) PlayNowAdapter.this.uiMarker).showDialog();
                }
            }

            @Override
            public boolean onFailure(Exception e) {
                if (PlayNowAdapter.this.uiMarker != null) {
                    ((RecentlyPlayedSongsFragment) PlayNowAdapter.this.uiMarker).showDialog();
                }
                return true;
            }
        };
        // When set, uiMarker must be a RecentlyPlayedSongsFragment. The secondary dialog
        // shows while loading, and showDialog runs on both success and failure.
        if (this.uiMarker != null) {
            ((RecentlyPlayedSongsFragment) this.uiMarker).showSecondaryDialog();
        }
        this.loadTask = this.taskFactory.create(cb, 5);
        // The task gets the paging mechanism's item for the position, the same object getView
        // shows in that row.
        this.loadTask.execute(this.pagingMechanism.getItem(position));
    }

    public Set<Integer> getSelectedPositions() {
        return this.selectedPositions;
    }

    /**
     * Scans positions 0 to totalCount - 1 with peekItem and returns the first whose item has the
     * same hashCode, or -1. Positions that are not loaded are skipped. For example, with
     * totalCount 3 and a match only at 2, it returns 2. A null item returns -1 at once.
     */
    public int indexOf(PlayNowDescriptionItem item) {
        int index;
        if (item == null) {
            return -1;
        }
        int position = 0;
        while (true) {
            if (position >= this.pagingMechanism.totalCount) {
                index = -1;
                break;
            }
            DescriptionItem candidate = this.pagingMechanism.peekItem(position);
            if (candidate != null && candidate.hashCode() == item.hashCode()) {
                index = position;
                break;
            } else {
                position++;
            }
        }
        return index;
    }

    /**
     * The queued reload is removed first so it cannot reload the paging mechanism after the reset
     * below.
     */
    public void release() {
        this.handler.removeCallbacks(this.refreshRunnable);
        this.observable.removeListener(this.observer);
        this.pagingMechanism.initialize();
    }

    @Override
    public int getCount() {
        // The row count comes from the paging mechanism's total count, which can include rows not
        // loaded yet.
        return this.pagingMechanism.totalCount;
    }

    @Override
    public Object getItem(int position) {
        return this.pagingMechanism.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public String[] getItemKeys(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.play_now_list_item, null);
            ContentViewHolder newHolder = new ContentViewHolder(convertView);
            newHolder.overlayView = convertView.findViewById(R.id.list_item_background);
            newHolder.setLeadingView(convertView.findViewById(R.id.title));
            newHolder.title = (TextView) convertView.findViewById(R.id.number);
            newHolder.setStatusIcon((ImageView) convertView.findViewById(R.id.current_item_indicator));
            newHolder.footer = (TextView) convertView.findViewById(R.id.description);
            newHolder.setStatusView(convertView.findViewById(R.id.length));
            newHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            newHolder.setSelectionView(convertView.findViewById(R.id.selection));
            newHolder.setProgressContainer(convertView.findViewById(R.id.favorite_icon));
            convertView.setTag(newHolder);
            holder = newHolder;
        } else {
            holder = (ContentViewHolder) convertView.getTag();
        }
        PlayNowDescriptionItem item = (PlayNowDescriptionItem) this.pagingMechanism.getItem(position);
        if (item == null) {
            item = placeholderItem;
        }
        // The bound item is kept under its own tag key, separate from the holder tag.
        convertView.setTag(R.id.description, item);
        // The visitor is shared by all rows, so its loading state is reset before each row is
        // bound.
        this.adapterVisitor.setLoading(false);
        item.getSongDescriptionItem().acceptVisitor(this.adapterVisitor, holder);
        if (holder.title != null) {
            // Row numbers are 1-based: position 0 shows "1".
            holder.title.setText(String.format("%s", new Object[]{Integer.valueOf(position + 1)}));
            holder.title.setVisibility(View.VISIBLE);
        }
        if (this.currentItem != null) {
            if (this.currentItem.equals(item)) {
                ((TextView) holder.getStatusView()).setText(this.nowPlayingText);
                if (holder.title != null) {
                    // INVISIBLE keeps the number's space, so the playing icon takes its place
                    // without shifting the row.
                    holder.title.setVisibility(View.INVISIBLE);
                }
                if (holder.getStatusIcon() != null) {
                    holder.getStatusIcon().setBackgroundResource(R.drawable.asset_music_playing);
                    holder.getStatusIcon().setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.title != null) {
                    holder.title.setVisibility(View.VISIBLE);
                }
                if (holder.getStatusIcon() != null) {
                    holder.getStatusIcon().setVisibility(View.GONE);
                }
            }
        } else if (holder.overlayView != null) {
            holder.overlayView.setVisibility(View.GONE);
        }
        View selectionView = holder.getSelectionView();
        if (selectionView != null) {
            if (this.selectionMode) {
                selectionView.setVisibility(View.VISIBLE);
                // A row looks selected only if its position is in selectedPositions.
                selectionView.setSelected(this.selectedPositions.contains(Integer.valueOf(position)));
            } else {
                selectionView.setVisibility(View.GONE);
            }
        }
        boolean favorite = item.getSongDescriptionItem().isFavorite();
        View icon = holder.getProgressContainer();
        if (icon != null) {
            // The favorite marker sits in the view the holder calls the progress container.
            icon.setVisibility(favorite ? View.VISIBLE : View.GONE);
        }
        this.visibilityHelper.updateVisibility(holder);
        return convertView;
    }

    public void refresh() {
        // Reloads from the source; the redraw comes later through onContainerLoaded or
        // onLoadFailed.
        this.pagingMechanism.reload();
    }

    /**
     * Adds the position if absent and removes it if present, then redraws the whole list.
     */
    public void toggleSelection(int position) {
        if (!this.selectedPositions.contains(Integer.valueOf(position))) {
            this.selectedPositions.add(Integer.valueOf(position));
        } else {
            this.selectedPositions.remove(Integer.valueOf(position));
        }
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean status) {
        // Sets the flag without redrawing; getView applies it on the next bind.
        this.selectionMode = status;
    }

    /**
     * Here position is the playback time, passed to formatDuration, not a list index. With a view,
     * only that row's status text is rewritten, and its tag must be a ContentViewHolder. Without
     * one, the whole list is redrawn.
     */
    public void updateNowPlaying(View view, PlayNowDescriptionItem currentItem, int totalTime, int position) {
        this.currentItem = currentItem;
        this.nowPlayingText = String.format("%s / %s", new Object[]{this.timeFormatter.formatDuration(position), this.timeFormatter.formatDuration(totalTime)});
        if (view != null) {
            ((TextView) ((ContentViewHolder) view.getTag()).getStatusView()).setText(this.nowPlayingText);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the same state as updateNowPlaying without any redraw; it shows on the next getView.
     */
    public void setNowPlayingStatus(PlayNowDescriptionItem currentItem, int totalTime, int position) {
        this.currentItem = currentItem;
        this.nowPlayingText = String.format("%s / %s", new Object[]{this.timeFormatter.formatDuration(position), this.timeFormatter.formatDuration(totalTime)});
    }
}
