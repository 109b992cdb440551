/*
 * Stores one modification date for a description entry and, on accept, hands itself to the
 * marker's fillFromDocument, so the marker must be an ItemDetails.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.details.ItemDetails;

import java.util.Date;

public class ModifiedDateDto extends DescriptionDto {

	private Date date;

	public void setDate(Date date) {
		this.date = date;
	}

	public ModifiedDateDto() {
		super();
	}

	public Date getDate() {
		return date;
	}

	@Override
	public void accept(ConverterUtil converter, LocalCacheMarker marker) {
		((ItemDetails) marker).fillFromDocument(converter, this);
	}
}
