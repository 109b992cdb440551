/*
 * Holds description containers in memory, keyed by integer. clearAllCache drops every container,
 * while clearSelections keeps them and marks every item in each as unselected. The constructor
 * reads two limits from the configuration and only logs them.
 */
package com.bridato.syncdrive.android.model.descriptioncache;

import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.logging.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

public class RamDescriptionContainerHandler {

	private final Hashtable<Integer, DescriptionContainer<DescriptionItem>> containers;
    private final Logger logger;

    public RamDescriptionContainerHandler(final Logger logger,
			final ConfigLimits config) {
        this.logger = logger;
		int maxAllowedDCCount = config.getRetryCount();
		int maxAllowedItemsCount = config.getMaxItems();
		containers = new Hashtable<>();
		this.logger.debug("RamDescriptionContainerHandler",
                "maxAllowedDCCount: %d, maxAllowedItemsCount: %d", maxAllowedDCCount,
                maxAllowedItemsCount);
    }

	public void clearAllCache() {
        logger.debug("RamDescriptionContainerHandler", "clearAllCache.called");
        containers.clear();
	}


	public void clearSelections() {
		if (!containers.isEmpty()) {

			// Walks the keys with an Enumeration and fetches each container by key; items are
			// changed in place, so no entry is added or removed during the walk.
			for (Enumeration<Integer> keys = containers.keys(); keys
					.hasMoreElements();) {

				Integer container = keys.nextElement();
				DescriptionContainer<DescriptionItem> currentContainer = containers
						.get(container);

				// A container with a null result list is skipped.
				if (currentContainer.getResultList() != null) {
					for (DescriptionItem currentItem : currentContainer.getResultList()) {
						currentItem.setSelected(false);
					}
				}
			}
		}
	}
}
