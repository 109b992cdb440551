/*
 * Carries display metadata for an item as strings (headline, link, description, subtitle,
 * thumbnail and icon references), plus a ContentPermission. Callers fill it through setters and
 * read it back through getters; no field is validated or derived from another. accept passes the
 * object to the marker's fillFromSong, so the marker must be an ItemDetails.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.details.ItemDetails;

public class MetadataDto<T extends LinkItem> extends DescriptionDto<T> {

	private String headline;

	private String url;

	private String description;

	private String subtitle;

	private String thumbnail;

	private String icon;

	/**
	 * Each instance starts with its own new ContentPermission, so the field is non-null unless
	 * setPermission is passed null.
	 */
	private ContentPermission permission = new ContentPermission();

	public MetadataDto() {
		super();
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPermission(ContentPermission permission) {
		this.permission = permission;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getHeadline() {
		return headline;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * A null marker fails with NullPointerException, and a marker of another type fails with
	 * ClassCastException, before fillFromSong runs.
	 */
	@Override
	public void accept(ConverterUtil converter, LocalCacheMarker marker) {
		((ItemDetails) marker).fillFromSong(converter, this);
	}

}
