/*
 * Carries a single date for a description entry and hands itself to the marker's fillFromFile when
 * accept is called, which requires the marker to be an ItemDetails.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.details.ItemDetails;

import java.util.Date;

public class DateDto extends DescriptionDto {

	private Date date;

	public void setDate(Date date) {
		this.date = date;
	}

	public DateDto() {
		super();
	}

	public Date getDate() {
		return date;
	}

	@Override
	public void accept(ConverterUtil converter, LocalCacheMarker marker) {
		((ItemDetails) marker).fillFromFile(converter, this);
	}

}
