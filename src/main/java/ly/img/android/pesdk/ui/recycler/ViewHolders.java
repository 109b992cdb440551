/*
 * Feeds a RecyclerView with the items whose isVisible() is true. Positions are counted over that
 * visible subset, recomputed on each call, so hiding an item shifts the positions after it. Each
 * item gives its layout, used as view type, and its holder class; getItemViewType() records the
 * pair so onCreateViewHolder() can inflate the layout and build the holder by reflection. Holders
 * report selection and clicks back here.
 */
package ly.img.android.pesdk.ui.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * List adapter of the editor's tool lists. Each item names its layout (view type) and the holder
 * class that shows it; the adapter keeps the selection and reports clicks.
 */
public class ViewHolders extends RecyclerView.Adapter<ViewHolders.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SelectableItem item);
    }

    /**
     * One background thread shared by all adapters, so async item data is made one item at a time
     * in submission order; results come back through the main-thread handler.
     */
    private static final ExecutorService asyncLoader = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private List<? extends SelectableItem> data = new ArrayList<>();
    /**
     * Not cleared by setData(); a selected item hidden by isVisible() stays selected but has no
     * position.
     */
    private final Set<SelectableItem> selection = new HashSet<>();
    /**
     * Filled by getItemViewType(); when two items share a layout, the class of the last item asked
     * wins.
     */
    private final Map<Integer, Class<? extends ItemViewHolder>> holderClasses = new HashMap<>();
    private OnItemClickListener onItemClickListener;
    private boolean multiSelect = false;

    public void setData(List<? extends SelectableItem> data) {
        // A null list becomes an empty one, so the counting methods never meet null.
        this.data = data != null ? data : new ArrayList<SelectableItem>();
        notifyDataSetChanged();
    }

    public void setItems(List<? extends SelectableItem> items) {
        setData(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * With multi select, earlier selected items stay selected when another one is selected.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * A fresh filtered copy on each call, so getItemCount(), getItem() and getPosition() each scan
     * the whole list.
     */
    private List<SelectableItem> visibleItems() {
        List<SelectableItem> visible = new ArrayList<>();
        for (SelectableItem item : data) {
            if (item.isVisible()) {
                visible.add(item);
            }
        }
        return visible;
    }

    public SelectableItem getItem(int position) {
        return visibleItems().get(position);
    }

    @Override
    public int getItemCount() {
        return visibleItems().size();
    }

    public int getPosition(SelectableItem item) {
        return visibleItems().indexOf(item);
    }

    /**
     * The first visible selected item in list order; e.g. with A, hidden B and C, and B and C
     * selected, it returns 1 for C.
     */
    public int getSelectedPosition() {
        List<SelectableItem> visible = visibleItems();
        for (int i = 0; i < visible.size(); i++) {
            if (selection.contains(visible.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public boolean isSelected(SelectableItem item) {
        return selection.contains(item);
    }

    public void setSelection(SelectableItem item) {
        // With multi select the item joins the others and only it is redrawn; null adds nothing.
        if (multiSelect) {
            if (item != null) {
                selection.add(item);
            }
            invalidateItem(item);
        } else {
            // Copied before clearing so items losing their selection can still be redrawn;
            // switching from A to B redraws A, then B.
            List<SelectableItem> old = new ArrayList<>(selection);
            selection.clear();
            if (item != null) {
                selection.add(item);
            }
            for (SelectableItem oldItem : old) {
                invalidateItem(oldItem);
            }
            invalidateItem(item);
        }
    }

    public void select(SelectableItem item) {
        setSelection(item);
    }

    public void invalidateItem(SelectableItem item) {
        int position = visibleItems().indexOf(item);
        // Hidden or unknown items have no position, so nothing is notified for them.
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    void dispatchOnItemClick(SelectableItem item) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        SelectableItem item = getItem(position);
        // BaseItem answers with its layout resource, which is the view type.
        int viewType = item.indexOfKey("layout");
        holderClasses.put(viewType, item.getViewHolderClass());
        return viewType;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        try {
            // The holder class needs a public constructor taking only a View; otherwise the
            // reflective error is rethrown as IllegalStateException.
            return holderClasses.get(viewType).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can not create the view holder of layout " + viewType, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(this, getItem(position));
    }

    /**
     * Shows one item. Data that takes long to make (createAsyncData) is made off the main thread
     * and handed to bindData(item, data) if the holder still shows that item.
     */
    public static abstract class ItemViewHolder<T extends SelectableItem, D> extends RecyclerView.ViewHolder {

        protected final StateHandler stateHandler;
        protected final float uiDensity;
        private ViewHolders adapter;
        private T item;

        public ItemViewHolder(View view) {
            super(view);
            uiDensity = view.getResources().getDisplayMetrics().density;
            StateHandler handler = null;
            try {
                handler = StateHandler.findInContext(view.getContext());
            } catch (StateHandler.StateHandlerNotFoundException e) {
                // A list outside an editor works without state.
            }
            stateHandler = handler;
        }

        void bind(ViewHolders adapter, final T item) {
            this.adapter = adapter;
            this.item = item;
            // The plain data and the selected look come first, then attachView() lets the item
            // change the view itself.
            bindData(item);
            setSelectedState(adapter.isSelected(item));
            item.attachView(itemView);
            // Queued on every bind even when createAsyncData() returns null, as by default; a null
            // result posts nothing.
            asyncLoader.execute(new Runnable() {
                @Override
                public void run() {
                    final D data = createAsyncData(item);
                    if (data != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The holder may have been rebound to another item meanwhile; the
                                // identity check drops such stale results.
                                if (ItemViewHolder.this.item == item) {
                                    bindData(item, data);
                                }
                            }
                        });
                    }
                }
            });
        }

        protected abstract void bindData(T data);

        protected void bindData(T item, D data) {
        }

        protected D createAsyncData(T item) {
            return null;
        }

        protected abstract void setSelectedState(boolean selected);

        protected void dispatchSelection() {
            // Before its first bind a holder has no adapter, so these dispatches do nothing.
            if (adapter != null) {
                adapter.setSelection(item);
            }
        }

        protected void dispatchOnItemClick() {
            if (adapter != null) {
                adapter.dispatchOnItemClick(item);
            }
        }

        protected void dispatchInvalidate() {
            if (adapter != null) {
                adapter.invalidateItem(item);
            }
        }
    }
}
