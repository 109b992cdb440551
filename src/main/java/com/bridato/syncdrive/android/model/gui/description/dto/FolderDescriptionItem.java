/*
 * Describes a folder entry for the description views. It carries the folder's parent path, share
 * location and sub-folder link, sends itself to DescriptionView.showFolder, and can strip a prefix
 * from its title when the title is shown. Two folders are equal only when both have non-empty
 * parent paths and titles and these match. The mode is fixed at construction, and the class offers
 * MODE_FOLDER and MODE_GOBACK as its values.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;

import java.util.List;

public class FolderDescriptionItem extends DescriptionItem{
	private static final long serialVersionUID = 1L;
	private String mParentPath;
    private String mShareLocation;
    private String mSubFolderLink;

    /**
     * Fixed for each instance and has no setter, so a folder entry cannot switch between
     * MODE_FOLDER and MODE_GOBACK after it is built.
     */
    private final int mode;
    public static final int MODE_GOBACK = 2;
    public static final int MODE_FOLDER = 1;

    private final boolean isShowMyPrefix;
	
	public FolderDescriptionItem(int mode, boolean isShowMyPrefix){
		this.mode = mode;
		/*
		 * When prefix for the root folders is enabled, it allows tell views about
		 * how to treat the displayed title, if show the title including the prefix or without it.
		 */
		this.isShowMyPrefix = isShowMyPrefix;
	}

	@Override
	public void acceptVisitor(final DescriptionView descriptionView, final ContentViewHolder holder){
		descriptionView.showFolder(this, holder);
	}
	
	@Override
	public boolean equals(Object o) {
		if( !(o instanceof FolderDescriptionItem) ){
			return false;
		}
		FolderDescriptionItem obj = (FolderDescriptionItem)o;
		
		// An empty or null parent path or title on either side makes the items unequal, even when
		// an item is compared with itself, so entries lacking these fields never match anything.
		if( TextUtils.isEmpty(mParentPath) || TextUtils.isEmpty(getTitle())
				|| TextUtils.isEmpty(obj.mParentPath) || TextUtils.isEmpty(obj.getTitle())){
			return false;
		}

		return mParentPath.equals(obj.mParentPath) && getTitle().equals(obj.getTitle());
    }

    /**
     * The prefix is removed only when the item's repo is in repoList, prefixes are hidden, and the
     * title starts with the prefix. For example, prefix "My " and title "My Photos" give "Photos",
     * while a title "Photos" or a repo outside the list is returned as it is.
     */
    public String getDisplayedTitle (final String conditionalPrefix, final List<String> repoList) {
        return repoList.contains(getRepoName()) && !isShowMyPrefix ?
                getTitle().startsWith(conditionalPrefix) ?
                        getTitle().substring(conditionalPrefix.length()) : getTitle() : getTitle();
    }

	public int getMode() {
		return mode;
	}

    @Override
    public String getFileType() {
        return "FOLDER";
    }

    @Override
    public String getParentPath() {
		return mParentPath;
	}
	
	public String getShareLocation() {
		return mShareLocation;
	}

    public String getSubFolderLink() {
        return mSubFolderLink;
    }

	public void setParentPath(final String parentPath) {
		this.mParentPath = parentPath;
	}
	
	public void setShareLocation(final String shareLocation) {
		this.mShareLocation = shareLocation;
	}

    public void setSubFolderLink(final String subFolderLink) {
        this.mSubFolderLink = subFolderLink;
    }

    /**
     * Returns false for every folder of this class.
     */
    public boolean notHandsetRootFolder () {
        return false;
    }
}
