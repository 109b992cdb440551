/*
 * Base of the description objects: it keeps a title and a DescriptionItem typed by LinkItem, and
 * defines accept. Through accept, each subclass calls the ItemDetails fill method that matches its
 * own type, passing along a ConverterUtil. The item field is protected so that subclasses can read
 * it directly.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.details.ItemDetails;

public class DescriptionDto<T extends LinkItem> {

	protected DescriptionItem<T> item;
	private String title;

	public void setItem(DescriptionItem<T> item) {
		this.item = item;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public DescriptionItem<T> getItem() {
		return item;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Throws NullPointerException when marker is null. A non-null marker that is not an
	 * ItemDetails throws ClassCastException from the cast before the check runs.
	 */
	public void accept(ConverterUtil converter, LocalCacheMarker marker) {
		// The base type only checks the marker; subclasses dispatch to their ItemDetails method
		if ((ItemDetails) marker == null) {
			throw new NullPointerException();
		}
	}

}
