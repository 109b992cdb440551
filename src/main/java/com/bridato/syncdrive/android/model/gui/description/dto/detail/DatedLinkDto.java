/*
 * Holds a label, a count and a date for a description entry. On accept it passes itself to the
 * marker's fillFromCollection, which requires an ItemDetails marker.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.details.ItemDetails;

import java.util.Date;

public class DatedLinkDto extends DescriptionDto {

	private String label;

	private int count;

	private Date date;

	public void setDate(Date date) {
		this.date = date;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public DatedLinkDto() {
		super();
	}

	/**
	 * Returns the stored date as is; a null date comes back as null.
	 */
	public Date getDate() {
		return date == null ? null : date;
	}

	public int getCount() {
		return count;
	}

	@Override
	public void accept(ConverterUtil converter, LocalCacheMarker marker) {
		((ItemDetails) marker).fillFromCollection(converter, this);
	}

}
