/*
 * Display contract with one show method per description item subtype, each paired with the
 * ContentViewHolder to fill, plus showDescription for the base DescriptionItem type. Implementers
 * also get setLoading to switch a loading state on or off and an onDestroy call. The interface
 * holds no state and sets no order on these calls.
 */
package com.bridato.syncdrive.android.model.localcache;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;

/***
 * Depending on the kind of description item, the matching
 * showXXX method is called to display it in a content view holder
 *
 */
public interface DescriptionView {
	/**
	 * Only this method and showSong take the extra checkListInit flag; every other show method
	 * receives just the item and the holder.
	 */
	public void showSongGroups(SongGroupsDescriptionItem songGroupsDescriptionItem, ContentViewHolder contentViewHolder,boolean checkListInit);

	public void showVideoCollections(VideoCollectionsDescriptionItem videoCollectionsDescriptionItem, ContentViewHolder contentViewHolder);

	public void showGalleryAlbums(GalleryAlbumsDescriptionItem galleryAlbumsDescriptionItem, ContentViewHolder contentViewHolder);

	/**
	 * Accepts the base DescriptionItem, so any item kind can reach it, not only one subtype.
	 */
	public void showDescription(DescriptionItem descriptionItem, ContentViewHolder contentViewHolder);

	public void showPicture(PictureDescriptionItem pictureDescriptionItem, ContentViewHolder contentViewHolder);

	public void showPictureAlbums(PictureAlbumsDescriptionItem pictureAlbumDescriptionItem, ContentViewHolder contentViewHolder);

	public void showNotSupported(NotSupportedDescriptionItem notSupporteDescriptionItem, ContentViewHolder contentViewHolder);
	
	public void showFolder(FolderDescriptionItem folderDescriptionItem, ContentViewHolder contentViewHolder);

	public void showDocument(DocumentDescriptionItem documentDescriptionItem, ContentViewHolder contentViewHolder);

	public void showRepository(RepositoryDescriptionItem repositoryDescriptionItem, ContentViewHolder contentViewHolder);

	/**
	 * The boolean is passed through as given; the interface gives it no default.
	 */
	public void showSong(SongDescriptionItem songDescriptionItem, ContentViewHolder contentViewHolder,boolean checkListInit);

	public void showMovie(MovieDescriptionItem movieDescriptionItem, ContentViewHolder contentViewHolder);

	/**
	 * One method handles both states, so implementers must treat true and false alike as valid
	 * input.
	 */
	public void setLoading(boolean set);

	public void onDestroy();
}
