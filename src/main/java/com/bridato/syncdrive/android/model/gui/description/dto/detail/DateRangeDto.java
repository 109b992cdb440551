/*
 * Describes a span between a start date and an end date, each with its own text label, on top of a
 * typed DescriptionDto. Values are only stored and read back; nothing checks that the start comes
 * before the end. accept forwards the object to the marker's fillFromStory, so the marker must be
 * an ItemDetails.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.details.ItemDetails;

import java.util.Date;

public class DateRangeDto<T extends LinkItem> extends DescriptionDto<T> {

	private String startLabel;
	private String endLabel;
	private Date startDate;
	private Date endDate;

	/**
	 * Each instance starts with its own new ContentPermission, so the field is non-null unless
	 * setPermission is given null.
	 */
	private ContentPermission permission = new ContentPermission();

	public DateRangeDto() {
		super();
	}

	public void setPermission(ContentPermission permission) {
		this.permission = permission;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setStartLabel(String startLabel) {
		this.startLabel = startLabel;
	}

	public void setEndLabel(String endLabel) {
		this.endLabel = endLabel;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getStartLabel() {
		return startLabel;
	}

	public String getEndLabel() {
		return endLabel;
	}

	@Override
	public void accept(ConverterUtil converter, LocalCacheMarker marker) {
		((ItemDetails) marker).fillFromStory(converter, this);
	}

}
