/*
 * Pages a long list of description items into containers that each cover a run of 1-based item
 * positions, loads missing pages on demand and keeps a user selection across reloads. Callers read
 * items through getItem, which finds the container holding an index and marks it most recently
 * used; when no usable container exists and the throttle is idle, it asks the subclass for a query
 * through loadFromItem. Delivered containers are merged by addContainer, which replaces, purges or
 * appends them and reapplies selection flags. The containers list is kept sorted and
 * containerStack is kept in access order, and both must hold the same containers. Every load
 * starts a 500 ms throttle that holds back further load requests, and the selection lives in
 * selectedItems plus positions still waiting for their page.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.EndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.toast.ToastMaker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses supply the query, loading and comparison hooks; pageSize must be set to a positive
 * value before any index arithmetic, because getItem, getPageStart and getPageStartWithOffset
 * divide by it and zero throws ArithmeticException.
 */
public abstract class AbstractListPagingMechanism<T extends AbstractDescriptionItem> {
    protected final Logger logger;
    final boolean autoRefresh;
    final Throttle throttle;
    protected final OfflineModeManager preferences;
    protected final DialogFactory dialogFactory;
    protected final ActivityLauncher2 navigator;
    boolean selectionMode;
    /**
     * Read by getItem, clearDuplicateSectionIndex and getEmptyMessage without a null check, so it
     * must be assigned before they run.
     */
    ListQueryDto query;
    /**
     * Container of the most recent lookup; getItem and findLoadedContainer check it first, and
     * reload and removeContainer drop it.
     */
    DescriptionContainer<T> currentContainer;
    EndPoint<T> secondaryEndPoint;
    SimpleListEndPoint<T> dataSource;
    EndPoint<T> endPoint;
    /**
     * Access-order list: getItem moves each hit to the end, so the front holds the least recently
     * used container.
     */
    final ArrayList<DescriptionContainer<T>> containerStack = new ArrayList<>();
    /**
     * Holds the same containers as containerStack, sorted after each append; replaceContainer and
     * removeContainer update both lists together.
     */
    final ArrayList<DescriptionContainer<T>> containers = new ArrayList<>();
    private final ToastMaker toastFactory;
    private final LargeFileWarningDialogFactory intentFactory;
    DescriptionListener<T> listener;
    /**
     * Written through setTotalCount so the previous value lands in lastTotalCount.
     */
    int totalCount;
    int currentPage;
    int pageSize;
    Dialog loadingDialog;
    /**
     * Items selected so far; membership checks rely on the items' equals.
     */
    private final Vector<T> selectedItems = new Vector<>();
    /**
     * Value of totalCount before the latest setTotalCount call; its monitor also guards that
     * update.
     */
    private final AtomicInteger lastTotalCount = new AtomicInteger(0);
    protected QueryHost host;
    private final boolean showLoadingOnEmpty;
    /**
     * Absolute 0-based positions chosen before their page is loaded; applySelectionFlags moves
     * each one into selectedItems once a container covering it arrives.
     */
    protected final List<Integer> selectionPositions = new ArrayList<>();
    /**
     * When true, loadFromItem does not show the loading dialog.
     */
    private boolean loading;
    private PlaceholderHelper stringProvider;
    private final ContentOwnerSelection contentOwnerSelection;

    protected AbstractListPagingMechanism(Logger logger,
                                          OfflineModeManager preferences,
                                          ToastMaker toastFactory,
                                          LargeFileWarningDialogFactory intentFactory,
                                          ActivityLauncher2 navigator,
                                          ActivityRuntimeState activityRuntimeState,
                                          DialogFactory dialogFactory,
                                          boolean autoRefresh,
                                          boolean showLoadingOnEmpty,
                                          PlaceholderHelper stringProvider,
                                          ContentOwnerSelection contentOwnerSelection) {
        this.logger = logger;
        logger.debug("AbstractListPagingMechanism", "AbstractListPagingMechanism");
        this.preferences = preferences;
        this.toastFactory = toastFactory;
        this.intentFactory = intentFactory;
        this.navigator = navigator;
        // After each loadFromItem, on-demand loads are held back for 500 ms unless stop is called
        // sooner.
        throttle = new Throttle(500);
        this.dialogFactory = dialogFactory;
        this.autoRefresh = autoRefresh;
        this.showLoadingOnEmpty = showLoadingOnEmpty;
        this.stringProvider = stringProvider;
        this.contentOwnerSelection = contentOwnerSelection;
    }

    public abstract void initialize();

    /**
     * Returning null makes loadFromItem log and load nothing, while the throttle it already
     * started stays on.
     */
    protected abstract ListQueryDto createQuery(int position, int selectedPageSize, String nextLink, String prevLink);

    /**
     * Decides whether replaceContainer reports a change for an exact-match replacement.
     */
    protected abstract boolean isSameContent(DescriptionContainer<T> oldOne, DescriptionContainer<T> newOne);

    /**
     * Lets getItem skip a load for the page start item it computed.
     */
    protected abstract boolean shouldLoadPage(int startItem);

    protected abstract void loadQuery(ListQueryDto query);

    public abstract void refresh();

    /**
     * Invoked by CancelListener when the dialog it listens to is cancelled.
     */
    protected abstract void onCancelled();

    /**
     * Called by addContainer just before a container is appended to both lists, not when one is
     * replaced.
     */
    protected abstract void onContainerAdded(DescriptionContainer<T> container);

    /**
     * loadFromItem calls reset on this before building each query, so it must not be null by then.
     */
    public abstract AbstractListGuiCallback<DescriptionContainer<T>> getCallback();

    /**
     * Returns null for every position unless overridden.
     */
    public String[] getPlaceholderArgs(int position) {
        return null;
    }
    
    /**
     * Replace the given container with the new one at the specified index.
     *
     * @param index        index
     * @param oldContainer to be replaced
     * @param newContainer to replace
     * @return has the container really changed in meaning. False if no container has
     * been replaced or the new container has the same content as the one which has to be replaced.
     */
    private boolean replaceContainer(int index, DescriptionContainer<T> oldContainer,
                                     DescriptionContainer<T> newContainer) {
        // A null container never replaces anything, so the method reports no change for it.
        boolean changed = true;
        if (newContainer.isNull()) {
            changed = false;
        } else {
            // The position in the LRU list is looked up separately because it can differ from
            // index in the sorted list; lookup uses the containers' equals.
            int indexOfKey = containerStack.indexOf(oldContainer);
            if (indexOfKey != index) {
                logger.debug("AbstractListPagingMechanism",
                        "order changed, get the new one, index: %d, indexInKeyStack: %d", index,
                        indexOfKey);
            }
            // Selection is reapplied before the new container enters the lists, so items already
            // selected by token or pending position keep their checked state.
            applySelectionFlags(newContainer);
            // Both lists are written only when containerStack knows the old container; otherwise
            // the lists have diverged and nothing is replaced.
            if (-1 != indexOfKey) {
                containerStack.set(indexOfKey, newContainer);
                containers.set(index, newContainer);
                // This is the one place the result can become true, and only when the subclass
                // finds the contents different.
                changed = !isSameContent(oldContainer, newContainer);
            } else {
                logger.error("AbstractListPagingMechanism", "error, data is out of sync!");
                changed = false;
            }
            // The old container's reload flag is cleared whether or not the swap happened.
            if (oldContainer.needsToReload()) {
                oldContainer.setNeedToReload(false);
            }

            // Matching by start item rather than identity keeps currentContainer on the fresh copy
            // of the page in use: if it starts at item 41 and the replaced one also starts at 41,
            // the new container takes its place.
            if (null != currentContainer) {
                if (oldContainer.getStartItem() == currentContainer.getStartItem()) {
                    currentContainer = newContainer;
                }
            }

        }
        return changed;
    }

    /**
     * True only for a ModelException whose code is err_share_not_found; any other exception,
     * including null, gives false.
     */
    protected static boolean isShareNotFound(Exception exception) {
        if (exception instanceof ModelException) {
            String code = ((ModelException) exception).getCode();
            if ("err_share_not_found".equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * returns selection state of an item
     * @return true it's selected, false otherwise
     */
    public boolean updateSelectedState(T item) {

        // A null item is reported as unselected.
        if (null == item) {
            return false;
        }

        // Overwrites the item's own flag with its membership in selectedItems, which may have
        // changed since the item was loaded.
        if (selectedItems.contains(item)) {
            item.setSelected(true);
            return true;
        } else {
            item.setSelected(false);
            return false;
        }

    }

    /**
     * Just peeks at the value at the given index without trying to fetch anything
     */
    public T peekItem(int index) {
        // Unlike getItem this does not move currentPage, touch the LRU order or start a load.
        DescriptionContainer<T> container = findLoadedContainer(index);
        if (container != null && !container.isNull()) {
            List<T> list = container.getResultList();
            // Start items are 1-based and indexes 0-based: for a container starting at item 41,
            // index 45 gives offset 45 - 40 = 5. A negative offset is clamped to the first item,
            // and an offset past the list yields null.
            int offset = index - (container.getStartItem() - 1);
            if (offset < 0) {
                offset = 0;
            }
            if (offset < list.size()) {
                return list.get(offset);
            }
        }
        return null;
    }

    protected void purgeInvalidContainers(DescriptionContainer<T> currentContainerToPurge,
                                          DescriptionContainer<T> newContainer) {
        // Removes stale duplicates of the page just replaced: other containers with the same start
        // item and an end no further than the new one, but only if they are marked for reload or
        // are null.
        for (int i = 0; i < containers.size(); i++) {
            DescriptionContainer<T> container = containers.get(i);
            if (container != currentContainerToPurge &&
                    container.getStartItem() == newContainer.getStartItem() &&
                    container.getEndItem() <= newContainer.getEndItem()) {
                if (container.needsToReload() || container.isNull()) {
                    removeContainer(container);
                    logger.debug("AbstractListPagingMechanism",
                            "purge invalid container: index: %d", i);
                    // Step back because the removal shifted the next container into slot i.
                    i--;
                }
            }
        }
    }

    protected DescriptionContainer<T> ensureLoaded(DescriptionContainer<T> container) {
        // A load starts only when the throttle is idle and the container is stale or null; the
        // caller still gets the same container back at once.
        if (!throttle.isActive() &&
            container != null && (container.needsToReload() || container.isNull())) {
                loadFromItem(container.getStartItem());
            }
        return container;
    }

    public void reload() {

        logger.debug("AbstractListPagingMechanism", "refreshList");

        // Every cached page is marked stale rather than dropped, so getItem can keep serving old
        // items until replacements arrive and addContainer can purge them.
        for (DescriptionContainer<T> container : containers) {
            container.setNeedToReload(true);
        }
        // With no current container, the next getItem searches the sorted list instead.
        currentContainer = null;

        // Loading restarts from the first item; the throttle started there keeps getItem and
        // ensureLoaded from firing loads for the other stale pages during the next 500 ms.
        loadFromItem(1);

    }

    public void loadFromItem(int startItem) {
        logger.debug("AbstractListPagingMechanism", "refreshList, startItem: %d", startItem);

        // Both links stay null, so every query built here is position based.
        String nextLink = null;
        String prevLink = null;
        logger.debug("AbstractListPagingMechanism",
                "refreshList, startItem: %d, nextLink: %s, prevLink: %s", startItem, nextLink,
                prevLink);

        // Started before any check, so even a call that ends with no query holds back further
        // on-demand loads until the timeout.
        throttle.start();

        int selectedPageSize = pageSize;

        // The loading dialog appears only while no containers are cached, no load is in progress,
        // a host is attached and autoRefresh is on; when showLoadingOnEmpty is false it is also
        // held back while a reconnect is pending.
        if (!loading && null != host) {

            if (autoRefresh) {
                if (showLoadingOnEmpty) {
                    if (containers.isEmpty()) {
                        dialogFactory.showDialog(getActivity(), loadingDialog);
                    }
                } else {
                    if (!preferences.isReconnectPending() && containers.isEmpty()) {
                        dialogFactory.showDialog(getActivity(), loadingDialog);
                    }
                }
            }
        }

        // The callback is reset before the new query goes out.
        getCallback().reset();

        // Example: getItem(45) with pageSize 20 arrives here with startItem 41 and
        // selectedPageSize 20.
        ListQueryDto itemsQuery = createQuery(startItem, selectedPageSize, nextLink, prevLink);

        if (null != itemsQuery) {

            loadQuery(itemsQuery);

        } else {
            logger.debug("AbstractListPagingMechanism",
                    "noise, ignored, startItem: %d, nextLink: %s, prevLink: %s", startItem,
                    nextLink, prevLink);
        }
    }

    protected void removeContainer(DescriptionContainer<T> containerToRemove) {
        // Both removals are always attempted; a miss in either list is only logged.
        boolean removedStack = containerStack.remove(containerToRemove);
        boolean removedContainer = containers.remove(containerToRemove);

        if (!removedStack || !removedContainer) {
            logger.error("AbstractListPagingMechanism",
                    "removeContainer, oops, data out of sync, containerToRemove: %s, removedStack: %s, removedContainer: %s",
                    containerToRemove, removedStack, removedContainer);
        }

        // Identity comparison: the current container is forgotten only if it is this very object.
        if (currentContainer == containerToRemove) {
            currentContainer = null;
        }
    }

    /**
     * The host is stored first because getActivity reads it; without an activity no
     * PagingDialogRunnable is queued on the UI thread.
     */
    public void attach(QueryHost host) {
        this.host = host;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PagingDialogRunnable(this, activity));
        }
    }
    
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Time-boxed flag: start arms it, stop disarms it, and isActive disarms it itself once more
     * than timeoutMillis have passed since start. It reads the wall clock, so a clock change can
     * shorten or stretch the window.
     */
    protected static class Throttle {
        private long timeoutMillis;
        private boolean active;
        private long startTime;

        public Throttle(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public void start() {
            active = true;
            startTime = System.currentTimeMillis();
        }

        public void stop() {
            active = false;
        }

        public boolean isActive() {
            if (active) {
                // Example with 500 ms: started at t, isActive stays true up to t + 500 and is
                // false from t + 501 on, and it stays false until the next start.
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    // Been waiting for too long
                    active = false;
                }
            }
            return active;
        }
    }
    
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Synchronized with addContainer and clearSelection; the item is added at most once, and its
     * flag is set to the requested state even when membership did not change.
     */
    public synchronized void setItemSelected(T item, boolean isSelected) {
        if (item == null) {
            return;
        }

        logger.debug("AbstractListPagingMechanism", "setSelectedItem.called, mSelectedList.size: %d", selectedItems.size());

        boolean isItemInSelected = selectedItems.contains(item);
        if (isSelected) {
            if (!isItemInSelected) {
                selectedItems.add(item);
            }
        } else if (isItemInSelected) {
            selectedItems.remove(item);
        }
        item.setSelected(isSelected);
    }

    void setTotalCount(int newValue) {
        boolean onClear = false;
        // The old value is copied, compared and replaced under one lock so lastTotalCount and
        // totalCount stay paired.
        synchronized (lastTotalCount) {
            lastTotalCount.set(totalCount);
            onClear = totalCount != newValue;
            totalCount = newValue;
        }
        // The listener is notified outside the lock and only when the count actually changed;
        // listener must be set before the count first changes, or this throws
        // NullPointerException.
        if (onClear) {
            listener.onDataCleared();
        }
    }

    public void showCenteredToast(String message) {
        if (getActivity() == null) {
            return;
        }
        // Centring is done with an AlignmentSpan over the whole text; the toast uses the long
        // duration.
        SpannableString toastMessage = new SpannableString(message);
        AlignmentSpan span = new AlignmentSpan.Standard(
                Layout.Alignment.ALIGN_CENTER);
        toastMessage.setSpan(span, 0, toastMessage.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toastFactory.makeToastText(toastMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Where an index sits inside its page, as computed by getPositionType.
     */
    public enum PositionType {
        LEFT_EDGE, RIGHT_EDGE, OTHER
    }

    /**
     * Holds the mechanism through a WeakReference so a dialog that outlives it does not keep it
     * reachable; once it has been collected, cancelling does nothing.
     */
    protected static class CancelListener implements DialogInterface.OnCancelListener {

        private boolean refreshOnCancel;
        private WeakReference<AbstractListPagingMechanism<?>> mechanismRef;

        public CancelListener(boolean refreshOnCancel, AbstractListPagingMechanism<?> mechanism) {
            this.refreshOnCancel = refreshOnCancel;
            mechanismRef = new WeakReference<>(mechanism);
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            AbstractListPagingMechanism<?> mechanism = mechanismRef.get();
            if (mechanism != null) {
                // onCancelled runs in both branches; without refreshOnCancel the host selection is
                // also cleared, but only for list, grid and all-files activities and only while
                // the total count is zero.
                if (refreshOnCancel) {
                    mechanism.onCancelled();
                } else {
                    mechanism.onCancelled();

                    if ((mechanism.host instanceof ListActivity
                            || mechanism.host instanceof GridActivity
                            || mechanism.host instanceof AllFilesActivity)
                            && mechanism.totalCount == 0) {
                            mechanism.host.clearSelection();
                    }
                }

            }
        }
    }

    void handleError(Exception e) {
        logger.debug("AbstractListPagingMechanism", "triggerWarningActivity");

        Activity activity = getActivity();

        // Without an activity the error is dropped without even being logged.
        if (null == activity) {
            return;
        }

        boolean success = false;
        // Only two ModelException codes open the warning screen; every other error, including any
        // exception that is not a ModelException, is just logged.
        if (e instanceof ModelException) {
            String code = ((ModelException) e).getCode();
            if("err_no_tmp_space_on_device".equals(code)){
                success = true;
                Intent intent = intentFactory.getWarningIntent(activity,
                        "err_no_tmp_space_on_device");
                activity.startActivity(intent);
            }else if ("err_no_space_on_device".equals(code)) {
                success = true;
                Intent intent = intentFactory.getWarningIntent(activity,
                        "err_no_space_on_device");
                // The no-space case reuses an existing top instance of the warning screen and
                // passes BACK_TO_MAIN as true in its extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                Bundle bundle = new Bundle();
                bundle.putBoolean("BACK_TO_MAIN", true);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }

        if (!success) {
            logger.error("AbstractListPagingMechanism", "Something went wrong, app not in offline mode");
        }
    }

    public void clearDuplicateSectionIndex(DescriptionContainer<T> container) {
        // Applies only to document and document-favourite lists, compared ignoring case; query
        // must be non-null.
        if (query.getTypeOfItem().equalsIgnoreCase("DOCUMENT") ||
                query.getTypeOfItem().equalsIgnoreCase("DOCUMENT_FAVORITES")
                ) {
            if (container.getStartItem() > 0 && currentContainer != null) {

                // Reads the last item of the current page and the first of the new one through
                // getItem, which can itself change currentPage and currentContainer and may start
                // a load. With pages 1-20 and 21-40 this reads indexes 19 and 20.
                DescriptionItem lastOfCurrentPage =
                        (DescriptionItem) getItem(currentContainer.getEndItem() - 1);
                DescriptionItem firstOfNewPage =
                        (DescriptionItem) getItem(container.getStartItem() - 1);

                if (lastOfCurrentPage != null && firstOfNewPage != null) {
                    if (lastOfCurrentPage instanceof DocumentDescriptionItem && firstOfNewPage instanceof
                            DocumentDescriptionItem) {
                        // When both share a section title, the section index of the new page's
                        // first item is blanked, so that section keeps only the index on the
                        // earlier page.
                        if (((DocumentDescriptionItem) lastOfCurrentPage).getSectionTile()
                                .equalsIgnoreCase(((DocumentDescriptionItem) firstOfNewPage).getSectionTile())) {
                            ((DocumentDescriptionItem) firstOfNewPage).setSectionIndex("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the items of the container as selected when their content token is already
     * selected or their position is waiting in the selection position list.
     */
    protected void applySelectionFlags(DescriptionContainer<T> container) {
        // Selected items are matched by content token, so new item objects that carry the same
        // content still show as selected.
        ArrayList<String> contentTokens =
                new ArrayList<>();
        for (AbstractDescriptionItem selectedItem : getSelectedItems()) {
            contentTokens.add(selectedItem.getContentToken());
        }
        int newSelectedCount = 0;
        if (!contentTokens.isEmpty()) {
            for (T currentItem : container.getResultList()) {
                String itemToken = currentItem.getContentToken();
                // Items with an empty or null token are never matched; matched items only get
                // their flag set and are not added to selectedItems, whose entries already carry
                // those tokens.
                if (!TextUtils.isEmpty(itemToken)) {

                    if (contentTokens.contains(itemToken)) {
                        currentItem.setSelected(true);
                        newSelectedCount++;
                    }
                }
            }
        }

        if (!selectionPositions.isEmpty()) {
            // positions waiting for selection are matched against the absolute position of each item

            List<T> resultList = container.getResultList();
            if (resultList != null) {
                // The first item of a container starting at item 21 has absolute position 20, so a
                // pending position 22 selects its third item.
                int absolutePosition = container.getStartItem() - 1;
                logger.debug("AbstractListPagingMechanism",
                        "updateSelectedFlags startItem = %d", absolutePosition);
                for (T item : resultList) {
                    // The Integer cast selects remove(Object) instead of remove(int index); a hit
                    // moves the position from the pending list into selectedItems, so
                    // getSelectedCount stays the same.
                    if (selectionPositions.remove((Integer) absolutePosition)) {
                        selectedItems.add(item);
                        item.setSelected(true);
                        newSelectedCount++;
                        logger.debug("AbstractListPagingMechanism",
                                "updateSelectedFlags set item at position %s as selected", absolutePosition);
                    }
                    absolutePosition++;
                }
            }

            logger.debug("AbstractListPagingMechanism",
                    "updateSelectedFlags set %d items as selected, size of the selectionPositionList %d", newSelectedCount, selectionPositions.size());
        }
    }

    /**
     * Merges a delivered container into the cache. It returns true only when an existing container
     * with the same start and end is replaced and the subclass finds different content; every
     * other path returns false.
     */
    protected synchronized boolean addContainer(DescriptionContainer<T> newContainer) {
        logger.debug("AbstractListPagingMechanism", "mDescriptionContainers.size: %d", containers.size());

        for (int i = 0; i < containers.size(); i++) {
            DescriptionContainer<T> container = containers.get(i);
            // Exact match on both start and end item: replace in place, then drop stale duplicates
            // that end no later.
            if (container.getStartItem() == newContainer.getStartItem() &&
                    container.getEndItem() == newContainer.getEndItem()) {

                boolean changed = replaceContainer(i, container, newContainer);

                purgeInvalidContainers(container, newContainer);

                return changed;
            } else if (container.getStartItem() == newContainer.getStartItem()) {
                if (newContainer.getEndItem() < container.getEndItem()) {
                    if (container.needsToReload()) {
                        replaceContainer(i, container, newContainer);
                        purgeInvalidContainers(container, newContainer);

                        return false;
                    }
                } else if (newContainer.getEndItem() > container.getEndItem()) {
                    if (!newContainer.isNull()) {
                        logger.debug("AbstractListPagingMechanism", "new items are uploading, not null");
                        replaceContainer(i, container, newContainer);
                        purgeInvalidContainers(container, newContainer);

                        return false;
                    } else {
                        logger.debug("AbstractListPagingMechanism", "new items are uploading, this is the " +
                                "NullDescriptionContainer");
                    }
                }
            }
        }

        // no matching container was replaced, so the new one is added
        onContainerAdded(newContainer);
        // Order matters: onContainerAdded has already run, the container then goes into both
        // lists, and selection flags are applied only to a non-null container.
        containerStack.add(newContainer);
        containers.add(newContainer);
        if (!newContainer.isNull()) {
            applySelectionFlags(newContainer);
        }

        // Runs after the container is in the lists, so the getItem calls inside it can find the
        // new page's first item.
        clearDuplicateSectionIndex(newContainer);

        // Relies on DescriptionContainer's natural ordering to keep containers sorted.
        Collections.sort(containers);

        return false;
    }

    /**
     * Unsets flags only on items in loaded, non-null containers, then empties both the selected
     * items and the pending positions.
     */
    public synchronized void clearSelection() {
        logger.debug("AbstractListPagingMechanism", "clearSelectedItem.called");
        for (DescriptionContainer<T> container : containers) {
            if (container != null && !container.isNull()) {
                if (container.getResultList() != null) {
                    for (T item : container.getResultList()) {
                        item.setSelected(false);
                    }
                }

            }

        }

        selectedItems.clear();
        selectionPositions.clear();
    }

    protected Activity getActivity() {
        if (null != host) {
            return host.getActivity();
        }
        return null;
    }


    /**
     * Returns a non-empty container holding the given position, without loading anything.
     */
    protected DescriptionContainer<T> findLoadedContainer(int index) {
        // Prefers the current container, otherwise the first non-null container in sorted order
        // that covers the index; unlike getItem it changes no state.
        if (currentContainer != null && !currentContainer.isNull() && containsPosition(index, currentContainer)) {
            return currentContainer;
        }
        for (DescriptionContainer<T> container : containers) {
            if (containsPosition(index, container) && !container.isNull()) {
                return container;
            }
        }
        return null;
    }

    /**
     * Returns the item at the given position and starts loading its page when it is not available.
     */
    public T getItem(int index) {
        // Example: pageSize 20 and index 45 give page 2. An index on page 0 does not pull
        // currentPage back while the current page is more than one away, so index 3 read from page
        // 5 keeps page 5.
        int newPage = index / pageSize;
        if (newPage <= 0 && Math.abs(currentPage - newPage) > 1) {
            newPage = currentPage;
        }
        currentPage = newPage;

        DescriptionContainer<T> container = null;
        // A hit on the current container skips the LRU update but may still trigger a reload
        // through ensureLoaded.
        if (currentContainer != null && !currentContainer.isNull()
                && containsPosition(index, currentContainer)) {
            container = currentContainer;
            ensureLoaded(container);
        } else {
            for (DescriptionContainer<T> descriptionContainer : containers) {
                if (containsPosition(index, descriptionContainer)) {
                    // A null container stops the search so a fresh load is issued below, unless
                    // the throttle is active; in that case the null container becomes current and
                    // the method returns null.
                    if (descriptionContainer.isNull() && !throttle.isActive()) {
                        // an empty container for this position leads to a new load
                        break;
                    }

                    // Remove then add moves the container to the end of containerStack, making it
                    // the most recently used.
                    containerStack.remove(descriptionContainer);
                    containerStack.add(descriptionContainer); // needed for simple LRU
                    container = currentContainer = descriptionContainer;
                    container.updateLastAccessTimeStamp(System.currentTimeMillis());
                    ensureLoaded(container);
                    break;
                }
            }

            if (container == null) {
                // Example: index 45, pageSize 20, nothing cached and throttle idle: getPageStart
                // gives 41 and, if shouldLoadPage agrees, the title is cleared and items from 41
                // on are requested, while this call returns null.
                if (!throttle.isActive()) {
                    int startItem = getPageStart(index);
                    if (shouldLoadPage(startItem)) {
                        query.setTitle(null);
                        loadFromItem(startItem);
                    }
                }
            }
        }

        if (container != null && !container.isNull()) {
            List<T> list = container.getResultList();
            // Same offset rule as peekItem; null comes back while the page is pending or shorter
            // than the offset.
            int offset = index - (container.getStartItem() - 1);
            if (offset < 0) {
                offset = 0;
            }
            if (offset < list.size()) {
                return list.get(offset);
            }
        }
        return null;
    }

    public abstract boolean hasMoreItems();

    String getEmptyMessage() {
        // Defaults to the generic files text, which types missing from the switch keep.
        int stringId = R.string.files;

        final ListQueryDto listQueryDto = query;
        // A family-share query with an empty selected lcid takes this message instead of any
        // type-specific one.
        if (listQueryDto.isForFamilyShare() && contentOwnerSelection.getSelectedLcid().isEmpty()) {
            stringId = R.string.no_content_for_filters_applied_family_share;
        } else {
            // Switching on a null type throws NullPointerException, so the query's type must be
            // set.
            switch (listQueryDto.getTypeOfItem()) {
                case "DOCUMENT":
                    stringId = R.string.warning_no_online_content_documents_full;
                    break;
                case "ARTISTS":
                    stringId = R.string.warning_no_online_content_music_full;
                    break;
                case "ALBUMS":
                    stringId = R.string.warning_no_online_content_music_full;
                    break;
                case "GENRES":
                    stringId = R.string.warning_no_online_content_music_full;
                    break;
                case "SONG":
                    stringId = R.string.warning_no_online_content_music_full;
                    break;
                case "ALL":
                    stringId = R.string.empty_folder;
                    break;
                case "GALLERY":
                    if (listQueryDto.isFilterApplied()) {
                        stringId = R.string.filter_no_content_for_filters_applied;
                    } else {
                        stringId = R.string.warning_no_online_content_gallery_full;
                    }
                    break;
                case "GALLERY_FAVORITES":
                    stringId = R.string.warning_no_online_content_gallery_favorites;
                    break;
                case "PICTURE":
                    stringId = R.string.filter_no_content_for_filters_applied;
                    break;
                case "MOVIE":
                    stringId = R.string.filter_no_content_for_filters_applied;
                    break;
                case "ALBUM_WITH_SPECIFIC_ARTIST":
                case "PICTURES_WITH_SPECIFIC_ALBUM":
                case "GALLERY_WITH_SPECIFIC_ALBUM":
                    stringId = R.string.warning_no_online_content_album_view;
                    break;
                case "PLAYLISTS":
                    stringId = R.string.warning_no_online_content_playlists;
                    break;
                case "SONG_WITH_SPECIFIC_PLAYLIST":
                    stringId = R.string.warning_no_online_content_music_playlist_view;
                    break;
                case "MOVIES_WITH_SPECIFIC_COLLECTION":
                    stringId = R.string.warning_no_online_content_video_playlist_view;
                    break;
                case "GALLERY_FAMILY_SHARE":
                    if (listQueryDto.isFilterApplied()) {
                        stringId = R.string.filter_no_content_for_filters_applied_family_share;
                    } else {
                        stringId = R.string.filter_no_content_no_filters_applied_family_share;
                    }
                    break;
                case "PICTURE_FAVORITES":
                    stringId = R.string.warning_no_online_content_picture_favorites;
                    break;
                case "VIDEO_FAVORITES":
                    stringId = R.string.warning_no_online_content_video_favorites;
                    break;
                case "DOCUMENT_FAVORITES":
                    stringId = R.string.warning_no_online_content_document_favorites;
                    break;
                case "GALLERY_ALBUMS":
                case "PICTURE_ALBUMS":
                    // Stories albums get their own text when the fragment item type equals 16.
                    if(16 == listQueryDto.getFragmentItemType()){
                        stringId = R.string.warning_empty_online_content_stories_albums;
                    }else {
                        stringId = R.string.warning_empty_online_content_gallery_albums;
                    }
                    break;
                case "COLLECTIONS":
                    stringId = R.string.warning_empty_online_content_collections;
                    break;
                case "GALLERY_STORIES":
                    if (listQueryDto.isStoriesSearch()) {
                        stringId = R.string.warning_no_search_stories_content;
                    } else {
                        stringId = R.string.warning_empty_online_content_stories_albums;
                    }
                    break;
                case "SONG_WITH_SPECIFIC_ALBUM":
                    stringId = R.string.warning_no_online_content_music_in_album;
                    break;
                case "SONG_WITH_SPECIFIC_ARTIST":
                    stringId = R.string.warning_no_online_content_music_in_artist;
                    break;
                case "SONG_WITH_SPECIFIC_GENRE":
                    stringId = R.string.warning_no_online_content_music_in_genres;
                    break;
                case "SONG_FAVORITES":
                    stringId = R.string.warning_no_online_content_music_favorites;
                    break;
                case "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES":
                    stringId = R.string.warning_no_online_content_stories_full;
                    break;
            }
        }

        // Second stage: ids in this set resolve to a full placeholder string, and all others are
        // composed from parts below.
        boolean isCategoryMatch = false;
        String generalString;
        switch (stringId) {
            case R.string.warning_empty_online_content_gallery_albums:
            case R.string.warning_empty_online_content_stories_albums:
            case R.string.warning_empty_online_content_collections:
            case R.string.warning_no_online_content_gallery_favorites:
            case R.string.warning_no_online_content_picture_favorites:
            case R.string.warning_no_online_content_video_favorites:
            case R.string.warning_no_online_content_music_favorites:
            case R.string.warning_no_online_content_document_favorites:
            case R.string.warning_no_online_content_gallery_full:
            case R.string.warning_no_online_content_videos_full:
            case R.string.warning_no_online_content_saved_stories_full:
            case R.string.warning_no_online_content_stories_full:
            case R.string.warning_no_online_content_pictures_full:
            case R.string.warning_no_online_content_documents_full:
            case R.string.warning_no_online_content_music_full:
            case R.string.warning_no_online_content_video_playlist_view:
            case R.string.warning_no_online_content_album_view:
            case R.string.warning_no_online_content_music_playlist_view:
            case R.string.warning_empty_online_share_by_me:
            case R.string.warning_empty_online_share_with_me:
            case R.string.warning_no_search_stories_content:
            case R.string.filter_no_content_for_filters_applied:
            case R.string.filter_no_content_for_filters_applied_family_share:
            case R.string.filter_no_content_no_filters_applied_family_share:
            case R.string.no_content_for_filters_applied_family_share:
                isCategoryMatch = true;
                break;
        }
        if (isCategoryMatch) {
            generalString = stringProvider.getFullPlaceholderString(stringId);
        } else {
            String typeOfItem = query.getTypeOfItem();
            // General types that are not in the set fall back to the full files placeholder, an
            // empty string for ALL, or a single formatted warning; RECENT, for example, keeps the
            // files id and gets the files placeholder.
            boolean isGeneralType = "PICTURE".equals(typeOfItem)
                    || "GALLERY".equals(typeOfItem)
                    || "SONG".equals(typeOfItem)
                    || "ALBUMS".equals(typeOfItem)
                    || "GENRES".equals(typeOfItem)
                    || "ARTISTS".equals(typeOfItem)
                    || "MOVIE".equals(typeOfItem)
                    || "ALL".equals(typeOfItem)
                    || "RECENT".equals(typeOfItem)
                    || "DOCUMENT".equals(typeOfItem);

            if (!isGeneralType) {
                // sub-category lists build their message from several parts
                int innerStringId = -1;
                int suffixStringId = -1;

                // Sub-category ids are swapped for a base id and, for three-part messages, an
                // inner and a suffix id; PLAYLISTS, for example, maps to playlist elements,
                // playlists and playlist elements.
                if (stringId == R.string.warning_no_online_content_pictures_in_album) {
                    stringId = R.string.warning_no_online_content_pictures;
                    suffixStringId = R.string.warning_no_online_content_pictures;
                    innerStringId = R.string.warning_no_online_content_album;
                } else if (stringId == R.string.warning_no_online_content_videos_in_album) {
                    stringId = R.string.warning_no_online_content_videos;
                    innerStringId = R.string.warning_no_online_content_playlist;
                    suffixStringId = R.string.warning_no_online_content_videos;
                } else if (stringId == R.string.warning_no_online_content_music_in_playlist) {
                    stringId = R.string.warning_no_online_content_music;
                    innerStringId = R.string.warning_no_online_content_playlist;
                    suffixStringId = R.string.warning_no_online_content_music;
                } else if (stringId == R.string.warning_no_online_content_music_in_album) {
                    stringId = R.string.warning_no_online_content_album;
                } else if (stringId == R.string.warning_no_online_content_music_in_artist) {
                    stringId = R.string.warning_no_online_content_artist;
                } else if (stringId == R.string.warning_no_online_content_music_in_genres) {
                    stringId = R.string.warning_no_online_content_genre;
                } else if (stringId == R.string.warning_no_online_content_playlists) {
                    stringId = R.string.warning_no_online_content_playlist_elements;
                    innerStringId = R.string.warning_no_online_content_playlists;
                    suffixStringId = R.string.warning_no_online_content_playlist_elements;
                }

                // With both extra ids set, three formatted parts fill the album/playlist template;
                // artist uses the empty-playlist template, and album and genre the music
                // sub-category one, so SONG_WITH_SPECIFIC_ALBUM formats the album text into that
                // template.
                if (-1 != innerStringId && -1 != suffixStringId) {
                    generalString = formatString(R.string.warning_empty_album_playlist_content,
                            formatString(stringId), formatString(innerStringId), formatString(suffixStringId));
                } else if (stringId == R.string.warning_no_online_content_artist) {
                    generalString = formatString(R.string.empty_playlist_warning,
                            formatString(stringId));
                } else if (stringId == R.string.warning_no_online_content_album
                        || stringId == R.string.warning_no_online_content_genre) {
                    generalString = formatString(R.string.warning_empty_music_sub_catagory,
                            formatString(stringId));
                } else {
                    // Any other non-general type yields null, which callers must handle.
                    generalString = null;
                }
            } else if (stringId == R.string.files) {
                generalString = stringProvider.getFullPlaceholderString(R.string.warning_empty_online_content_files_full);
            } else if (stringId == R.string.empty_folder) {
                generalString = "";
            } else {
                generalString = formatString(R.string.warning_empty_online_content,
                        formatString(stringId));
            }
        }
        return generalString;
    }

    public boolean getLoading() {
        return loading;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Example with pageSize 20: index 40 has page start 41 and is LEFT_EDGE, index 59 gives 59 + 2
     * - 20 = 41 and is RIGHT_EDGE, and index 58 is OTHER.
     */
    public PositionType getPositionType(int index) {
        int startIndex = getPageStart(index);

        if (startIndex == index + 1) {
            return PositionType.LEFT_EDGE;
        }

        if (index + 2 - pageSize == startIndex) {
            return PositionType.RIGHT_EDGE;
        }

        return PositionType.OTHER;
    }

    int getLastTotalCount() {
        return lastTotalCount.get();
    }

    /**
     * Returns a copy, so callers can iterate while the selection changes.
     */
    public List<T> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    public int getSelectedCount() {
        // Counts pending positions too, so items chosen on pages not yet loaded are included.
        return selectedItems.size() + selectionPositions.size();
    }

    public int getPageStart(int index) {
        // Maps a 0-based index to the 1-based first item of its page: pageSize 20 and index 45
        // give 45 / 20 * 20 + 1 = 41.
        return index / pageSize * pageSize + 1;
    }

    public int getPageStartWithOffset(int index, int pagesOffset) {
        // Clamped to the first and last pages: with pageSize 20 and totalCount 95 the last page is
        // 94 / 20 = 4, so index 45 with offset 3 (page 5) returns 81, and offset -5 (page -3)
        // returns 1. With totalCount 0 the last page works out as 0.
        int newPage = index/pageSize + pagesOffset;
        if (newPage < 0 || newPage > (totalCount - 1) / pageSize) {
            if (newPage < 0) {
                return 1;
            } else {
                return (totalCount - 1) / pageSize * pageSize + 1;
            }
        }
        return newPage * pageSize + 1;
    }

    protected String formatString(int stringId, Object... args) {
        Activity activity = getActivity();
        // Without an attached activity every formatted text is empty, so messages composed then
        // are blank.
        if (activity == null) {
            return "";
        } else {
            return activity.getString(stringId, args);
        }
    }

    protected boolean containsPosition(int index, DescriptionContainer<T> container) {
        // Start and end items become 0-based indexes; a container whose start equals its end holds
        // just that one index.
        int start = container.getStartItem() - 1;
        int end = container.getEndItem() - 1;
        if (start == end && index == start) {
            return true;
        }
        // When the span is not exactly one page, the end comes from the result list size:
        // startItem 41, endItem 60 and 20 results cover indexes 40 to 59, the same as endItem 61,
        // whose span of 20 keeps end at 60.
        if (end - start != pageSize && container.getResultList() != null) {
            // might have a smaller size
            end = start + container.getResultList().size();
        }
        // The end bound is exclusive.
        if (index < start || index >= end) {
            return false;
        }
        return true;
    }
}
