/*
 * Holds who created and who last modified an item, and when, alongside the title and item kept by
 * DescriptionDto. The four fields are plain stored values with no checks. accept hands the object
 * to the marker's fillFromVideo, so the marker passed in must be an ItemDetails.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.details.ItemDetails;

import java.util.Date;

public class AuditDto<T extends LinkItem> extends DescriptionDto<T> {

	private Date modifiedDate;
	private String modifiedBy;
	private Date createdDate;
	private String createdBy;

	public AuditDto() {
		super();
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * The marker is cast rather than null-checked, so a null marker fails with
	 * NullPointerException and a marker of another type fails with ClassCastException.
	 */
	@Override
	public void accept(ConverterUtil converter, LocalCacheMarker marker) {
		((ItemDetails) marker).fillFromVideo(converter, this);
	}

}
