/*
 * Reacts to a successful album rename: inside a grid activity it updates the group item's
 * collection name and the action bar title and sets activity result 12; elsewhere it asks the
 * fragment to refresh its data. Rename errors are ignored.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.minonia.android.album.rename.RenameAlbumAction;

class GroupNameChangeListener implements RenameAlbumAction.ActionUpdates {
	final DataViewFragment fragment;

	GroupNameChangeListener(DataViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActionSuccess(GroupDescriptionItem<?> descriptionItem, String newName) {
		if (fragment.isGridActivity()) {
			fragment.groupItem.setCollectionName(newName);
			GridActivity gridActivity = (GridActivity) fragment.getActivity();
			gridActivity.setActionBarTitle(newName);
			gridActivity.setResult(12);
		} else {
			fragment.notifyDataChanged();
		}
	}

	@Override
	public void onActionError(GroupDescriptionItem<?> descriptionItem, Exception exception) {
	}
}
