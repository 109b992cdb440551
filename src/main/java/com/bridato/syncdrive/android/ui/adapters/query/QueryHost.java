package com.bridato.syncdrive.android.ui.adapters.query;

import android.app.Activity;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;

/**
 * Implemented by screens that show query results; supplies queries, extras and the selection-mode
 * state.
 */
public interface QueryHost {

	QueryDto getQuery(String id);

	Activity getActivity();

	void reload();

	boolean isSelectionMode();

	void clearSelection();

	String getContentType();

	Bundle getExtras();

	void setSelectionMode(boolean isSelectionMode);

	/**
	 * CharSequence, so an Activity host answers with its own getTitle(); other hosts may return a
	 * String.
	 */
	CharSequence getTitle();

	/** The title as text. Screens with a query title of their own override this. */
	default String getQueryTitle() {
		CharSequence title = getTitle();
		return title == null ? null : title.toString();
	}
}
