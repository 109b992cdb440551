package com.bridato.syncdrive.android.model.transport;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Collects items for one download run; onDownloadFinished exports them, then empties the list.
 */
public class DownloadDescriptionItemHolder {

	private final List<DescriptionItem> items = new ArrayList<DescriptionItem>();
	private final Context context;
	private final DescriptionItemEndPoint endPoint;
	private final Logger logger;
	private final ConverterUtil converterUtil;

	private final PreferenceManager preferences;
	/**
	 * finished and failed are plain fields written without the lock. active is volatile, so other
	 * threads see setActive at once.
	 */
	private boolean finished;
	private boolean failed;
	private volatile boolean active;
    /**
     * A weak reference keeps the holder from keeping a listener alive. A collected listener is
     * skipped without notice.
     */
    private WeakReference< Listener > listener;

	public DownloadDescriptionItemHolder(final Context context,
										 final DescriptionItemEndPoint endPoint,
										 final Logger logger,
										 ConverterUtil converterUtil, PreferenceManager preferences) {
        this.context = context;
        this.endPoint = endPoint;
        this.logger = logger;
        this.converterUtil = converterUtil;
		this.preferences = preferences;
    }

	/**
	 * Adds item to download holder
	 * @param descriptionItem
	 */
	public synchronized void addItem(DescriptionItem descriptionItem) {
		// Duplicates by equals are ignored, so adding the same item twice keeps one entry.
		if (!(items.contains(descriptionItem))) {
			items.add(descriptionItem);
		}
	}

	/**
	 * Cancels Item (mark it as failed)
	 * @param descriptionItem - item to be canceled
	 */
    public synchronized void cancelItem(final DescriptionItem descriptionItem) {
        logger.d("util.DownloadDescriptionItemHolder", "cancelItem()");
        // The item stays in the list; only its own state changes.
        descriptionItem.setFailed();
    }

	/**
	 * Gets items that are kept in Holder
	 * @return List of download description items
	 */
	public List<DescriptionItem> getItems() {
		// This returns the internal list itself, not a copy, and the holder's lock does not cover
		// callers who iterate it.
		return items;
	}

	/**
	 * Gets the total content size of pending items
	 * @return total content size of pending download description items
	 */
	public synchronized long getPendingSize() {
        long size = 0;

        for (final DescriptionItem di : items) {
            if (DescriptionItem.DescriptionItemState.PENDING == di.getState()) {
                // Only PENDING items count; the sizes are summed as a long.
                size += di.getContentType().getSize();
            }
        }
        return size;
    }

	/**
	 * Checks if download is finished
	 * @return true if download of items is finished, false otherwise
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * Checks if download of item is failed
	 * @return true if item download is failed
	 */
	public boolean isFailed() {
		return failed;
	}

	/**
	 * Checks if download holder is active
	 * @return true if download holder is active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Saves downloaded items as "lastdownload", also updates items last
	 * download date
	 */
	public synchronized void onDownloadFinished() {
        logger.d("util.DownloadDescriptionItemHolder", "onDownloadFinished(): save list to file");
        // The copy is exported, so clearing items below leaves the exported list intact.
        final ArrayList<DescriptionItem> savedList = new ArrayList<DescriptionItem>(items);
        endPoint.exportItems(context, savedList, "lastdownload");
        final Date d = new Date();
		// The date is stored as text, formatted by converterUtil.
		preferences.saveLastDownloadDate(converterUtil.formatDate(d));
		items.clear();
		// This notifies the listener's onIdle while this object's lock is still held.
		setActive(false);
	}

	/**
	 * mark Download as Finished
	 * @param finished - true if download is finished, false otherwise
	 */
	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	/**
	 * mark Download as Failed
	 * @param failed - true if failed, false otherwise
	 */
	public void setFailed(boolean failed) {
        logger.d("util.DownloadDescriptionItemHolder", "setIsFailed was: %b will be: %b", this.failed,
                failed);
		this.failed = failed;
	}

	/**
	 * Sets the active listener
	 * @param lst - active listener
	 */
    public void setListener(final Listener lst) {
        if (lst != null) {
			listener = new WeakReference<Listener>(lst);
        } else {
            listener = null;
        }
    }

	/**
	 * Mark Download Holder as Active
	 * @param isActive
	 */
	public void setActive(boolean isActive) {
		// The listener is told on every call, even when the value is unchanged, and on the
		// caller's thread.
		this.active = isActive;
        // The referent is read once into a local, so it cannot be cleared between the null check
        // and the call.
        final Listener l = listener != null ? listener.get() : null;
        if (l != null) {
            if (active) {
                l.onActive();
            } else {
                l.onIdle();
            }
        }
	}

    public interface Listener {

        void onActive();

        void onIdle();
    }

}
