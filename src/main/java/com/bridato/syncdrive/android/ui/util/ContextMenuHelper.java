/*
 * Decides which entries of an Android context or options menu are visible for the current
 * selection, based on an item-type string, how many items are selected, the flags in
 * ApiConfigManager, network availability, and the story and screenshot capabilities. buildMenu is
 * the main entry point. For the "ALL" type it clears the menu and inflates a layout for one item
 * (inflateContextMenu) or for several (files menu plus applyItemTypeMenu). Other types reuse a
 * menu that is already inflated and first make every entry visible again. After the per-type
 * rules, buildMenu applies favorite, music-share, share-link and family-share rules in that order,
 * so later steps override earlier ones. getMenuResId picks the layout a caller should inflate. The
 * show and hide helpers ignore ids the menu does not contain.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.status.NetworkStatusProvider;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.tracfone.simple.cloud.R;
import app.contentview.ItemOpener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only the collaborators passed to the constructor. Every decision reads them again at call
 * time, so a result follows the current configuration and network state rather than anything
 * cached on the helper.
 */
public class ContextMenuHelper {
  // Items that hideExcludedItems hides when they are visible
  private static final int[] contextMenuItemIds = new int[]{R.id.context_add_to, R.id.context_delete, R.id.context_remove,
      R.id.context_share, R.id.context_copy_share_link, R.id.context_favorite, R.id.context_unfavorite, R.id.select_items,
      R.id.playlist_context_delete, R.id.playlist_context_download, R.id.delete, R.id.search, R.id.context_add_to};
  /**
   * Log tag used when the shared-folder rules log the user's and the file owner's ids.
   */
  private static final String TAG = ContextMenuHelper.class.getSimpleName();

  /**
   * Asked afresh on every call that decides the puzzle entry or the story-gallery set, so a menu
   * built offline differs from one built online.
   */
  private final NetworkStatusProvider networkStatusProvider;
  private final ScreenshotsAvailability screenshotFeature;
  private final StoryCapabilities storyFeatures;
  private final Context context;
  private final Logger logger;
  private final SellaLio sellaLio;
  /**
   * Turns the media id held by a story item into a full description item, so the favorite check
   * can read the real media's favorite flag.
   */
  private final DescriptionItemLoader descriptionItemLoader;
  private final MimeTypeHelper fileHelper;
  /**
   * Classifies type strings (context menu supported, favorites list, song list or group,
   * folder-restricted, sort hidden) for the branches in buildMenu and applyItemTypeMenu.
   */
  private final QueryLogicHelper contentRules;
  private final ApiConfigManager apiConfig;

  public ContextMenuHelper(QueryLogicHelper contentRules, MimeTypeHelper fileHelper, Context context, ApiConfigManager apiConfig,
      StoryCapabilities storyFeatures, DescriptionItemLoader descriptionItemLoader, ScreenshotsAvailability screenshotFeature,
      NetworkStatusProvider networkStatusProvider, SellaLio sellaLio, Logger logger) {
    this.contentRules = contentRules;
    this.fileHelper = fileHelper;
    this.context = context;
    this.apiConfig = apiConfig;
    this.storyFeatures = storyFeatures;
    this.descriptionItemLoader = descriptionItemLoader;
    this.screenshotFeature = screenshotFeature;
    this.networkStatusProvider = networkStatusProvider;
    this.sellaLio = sellaLio;
    this.logger = logger;
  }

  /**
   * Used right after inflating the picture or movie layout for one item in the "ALL" view. Collage
   * is always hidden there. Edit photo follows the same two flags as canEditPhoto, and the puzzle
   * entry then follows network availability.
   */
  private void setupEditPhotoItem(Menu menu) {
    menu.findItem(R.id.context_collage).setVisible(false);
    MenuItem editPhotoItem = menu.findItem(R.id.context_edit_photo);
    if(this.apiConfig.isPhotoEditingDisabled()) {
      editPhotoItem.setVisible(false);
    } else {
      editPhotoItem.setVisible(this.apiConfig.isEditPhotoEnabled());
    }

    this.updatePlayPuzzle(menu);
  }

  /**
   * Collage needs the collage flag on and photo editing not globally disabled; buildMenu and
   * applyItemTypeMenu show the collage entry only when this holds.
   */
  private <T extends AbstractDescriptionItem> boolean canCreateCollage() {
    return this.apiConfig.isCollageEnabled() && !this.apiConfig.isPhotoEditingDisabled();
  }

  /**
   * True only when edit photo is enabled and photo editing is not globally disabled. For example,
   * enabled but globally disabled gives false, so buildMenu hides the entry.
   */
  private boolean canEditPhoto() {
    return this.apiConfig.isEditPhotoEnabled() && !this.apiConfig.isPhotoEditingDisabled();
  }

  /**
   * Walks the list until a MovieDescriptionItem turns up (returns false) or the iterator runs out
   * (returns true). An empty list therefore counts as containing no movies. Expects a non-null
   * list.
   */
  private <T extends AbstractDescriptionItem> boolean containsNoMovies(List<T> items) {
    Iterator<T> iterator = items.iterator();

    do {
      if(!iterator.hasNext()) {
        return true;
      }
    } while(!(iterator.next() instanceof MovieDescriptionItem));

    return false;
  }

  /**
   * All of these must hold for a move: the query's type is "ALL", a menu exists, the location is
   * non-empty, the "moveFilesFoldersEnabled" feature is on, and the query is not a search. For
   * example, a ListQueryDto of type "ALL" with location "/docs" and the flag on gives true; the
   * same inputs with a SearchQueryDto give false. The selection itself is never consulted.
   */
  private boolean canMoveItems(Menu menu, QueryDto queryDto, String location) {
    boolean canMove = true;
    if(queryDto == null || !"ALL".equals(queryDto.getTypeOfItem())) {
      canMove = false;
    }

    if(canMove && menu != null && !TextUtils.isEmpty(location) && this.apiConfig.isFeatureEnabled("moveFilesFoldersEnabled")) {
      if(queryDto instanceof SearchQueryDto) {
        canMove = false;
      }

      if(canMove) {
        return true;
      }
    }

    return false;
  }

  /**
   * showOnlyItems never shows anything: listed items keep their current state and all others are
   * hidden. With networkStatusProvider available, add-to can survive and the puzzle item is hidden;
   * otherwise the reverse.
   */
  private void showStoryGalleryItems(Menu menu) {
    if(this.networkStatusProvider.isAvailable()) {
      this.showOnlyItems(menu, R.id.context_add_to, R.id.context_print_folder, R.id.context_delete, R.id.context_add_to_story,
          R.id.print_shop);
    } else {
      this.showOnlyItems(menu, R.id.context_print_folder, R.id.context_delete, R.id.context_add_to_story, R.id.print_shop,
          R.id.context_play_puzzle);
    }
  }

  /**
   * Only the make-private flag decides this entry, so it overrides whatever an earlier step set
   * for context_make_private.
   */
  public void updateMakePrivate(Menu menu) {
    if(this.apiConfig.isMakePrivateEnabled()) {
      this.showItem(menu, R.id.context_make_private);
    } else {
      this.hideItem(menu, R.id.context_make_private);
    }
  }

  /**
   * Standalone form of the move check for callers that keep the move entry in an existing menu
   * instead of inflating move_menu as buildMenu does.
   */
  public void updateMoveItem(Menu menu, QueryDto queryDto, String location) {
    if(this.canMoveItems(menu, queryDto, location)) {
      this.showItem(menu, R.id.context_move);
    } else {
      this.hideItem(menu, R.id.context_move);
    }
  }

  /**
   * Play story needs stories enabled and story sharing allowed; if either is false, the entry is
   * hidden even if an earlier reset made it visible.
   */
  void updatePlayStory(Menu menu) {
    if(this.apiConfig.isStoriesEnabled() && this.storyFeatures.isSharingAllowed()) {
      this.showItem(menu, R.id.context_play_story);
    } else {
      this.hideItem(menu, R.id.context_play_story);
    }
  }

  /**
   * Stricter than setItemVisibleIfAllowed: sharing must be enabled and share links must not be
   * disabled. With sharing on but links disabled, the item is hidden.
   */
  public void setItemVisibleIfEnabled(Menu menu, int itemId) {
    if(this.apiConfig.isShareEnabled() && !this.apiConfig.isShareLinkDisabled()) {
      MenuItem item = menu.findItem(itemId);
      if(item != null) {
        item.setVisible(true);
      }
    } else {
      MenuItem item = menu.findItem(itemId);
      if(item != null) {
        item.setVisible(false);
      }
    }

  }

  /**
   * Puzzle entries depend only on connectivity here; callers that want it hidden for non-pictures
   * hide it after or instead of calling this.
   */
  public void updatePlayPuzzle(Menu menu) {
    if(this.networkStatusProvider.isAvailable()) {
      this.showItem(menu, R.id.context_play_puzzle);
    } else {
      this.hideItem(menu, R.id.context_play_puzzle);
    }
  }

  /**
   * Three outcomes. If the shared-folder feature is off for the signup object, both the
   * shared-folder and copy-to-cloud entries are hidden. In a family share, copy-to-cloud replaces
   * shared-folder and the owner check runs. Otherwise shared-folder is shown and copy-to-cloud
   * hidden. Delete-from-shared-folder is only ever shown here, never hidden, so it keeps its
   * earlier state when the ids differ.
   */
  public void updateSharedFolderItems(Menu menu, boolean isFamilyShare, String fileOwner) {
    if(this.apiConfig.isSharedFolderEnabled(this.sellaLio.getSignUpObject())) {
      if(isFamilyShare) {
        this.hideItem(menu, R.id.context_shared_folder);
        this.showItem(menu, R.id.context_copy_to_cloud);
        StringBuilder message = new StringBuilder();
        message.append("myLCID=");
        message.append(this.sellaLio.getLcid());
        message.append(" FileOwner=");
        message.append(fileOwner);
        this.logger.d(TAG, message.toString());
        // Only the owner of the file may delete it from the shared folder
        if(this.sellaLio.getLcid().equals(fileOwner)) {
          this.showItem(menu, R.id.context_delete_from_shared_folder);
        }
      } else {
        this.showItem(menu, R.id.context_shared_folder);
        this.hideItem(menu, R.id.context_copy_to_cloud);
      }
    } else {
      this.hideItem(menu, R.id.context_shared_folder);
      this.hideItem(menu, R.id.context_copy_to_cloud);
    }

  }

  /**
   * Acts only for "GALLERY_ALBUMS" queries; for any other type or a null query, the sort entry
   * keeps its current visibility.
   */
  public void updateSortView(Menu menu, ListQueryDto queryDto) {
    if(queryDto != null && "GALLERY_ALBUMS".equals(queryDto.getTypeOfItem())) {
      if(this.apiConfig.isFeatureEnabled("albumSortOptionEnabled")) {
        this.showItem(menu, R.id.sort_view);
      } else {
        this.hideItem(menu, R.id.sort_view);
      }
    }

  }

  /**
   * findItem returns null when the id is not part of the inflated layout, so the call does nothing
   * in that case. This lets the same rules run against different menu layouts.
   */
  public void showItem(Menu menu, int itemId) {
    MenuItem item = menu.findItem(itemId);
    if(item != null) {
      item.setVisible(true);
    }

  }

  public <T extends AbstractDescriptionItem> void buildMenu(Menu menu, String typeOfItem, List<T> items, MenuInflater inflater,
      ItemOpener itemOpener, ListQueryDto queryDto, String location) {
    // Nothing happens for a null menu or a type that contentRules marks as having no context menu;
    // the menu is then left exactly as the caller gave it.
    if(menu != null && this.contentRules.isContextMenuSupported(typeOfItem)) {
      // A null list counts as no selection, and the single and multiple flags are both false for
      // it.
      boolean noSelection = items == null || items.isEmpty();
      boolean singleSelection = items != null && 1 == items.size();
      boolean multipleSelection = items != null && 1 < items.size();
      // The "ALL" view rebuilds the menu from scratch for each selection, because different item
      // classes need different layouts.
      if("ALL".equals(typeOfItem)) {
        menu.clear();
        // queryDto must be non-null here. In a private repository with any selection, only the
        // private-folder layout is used and every later rule, including favorites and family
        // share, is skipped.
        if(queryDto.isForPrivateRepo() && !noSelection) {
          inflater.inflate(R.menu.private_folder_item_detail_view_menu, menu);
          return;
        }

        // With no selection nothing is inflated here, so the menu holds at most the move entries
        // added below. The single-item branch needs the first element to be a DescriptionItem.
        if(singleSelection) {
          this.inflateContextMenu(typeOfItem, this.context, itemOpener, menu, inflater, (DescriptionItem)items.get(0));
        } else if(multipleSelection) {
          inflater.inflate(R.menu.files_context_menu, menu);
          this.applyItemTypeMenu(menu, typeOfItem, items);
        }

        // The move layout is appended after the item layout, so its entries sit after the others
        // and appear even when nothing is selected.
        if(this.canMoveItems(menu, queryDto, location)) {
          inflater.inflate(R.menu.move_menu, menu);
        }
      } else {
        // Other types reuse an already inflated menu; every top-level entry is made visible first
        // so that hides from a previous selection do not carry over.
        for(int index = 0; index < menu.size(); ++index) {
          MenuItem item = menu.getItem(index);
          if(item != null) {
            item.setVisible(true);
          }
        }

        // No selection hides every entry. Later steps can still show some, for example unfavorite
        // for favorites types or the shared-folder entry.
        if(noSelection) {
          this.hideAllItems(menu);
        } else if(singleSelection) {
          // Print-shop visibility is set here and may be overridden by the type-specific branches
          // below, for example hidden again for saved stories.
          if(this.apiConfig.isPrintShopEnabled()) {
            this.showItem(menu, R.id.print_shop);
          } else {
            this.hideItem(menu, R.id.print_shop);
          }

          // The print-folder entry needs the SelveTro flag and is still hidden for the plain
          // "GALLERY" type.
          if(this.apiConfig.isSelveTroEnabled()) {
            if("GALLERY".equals(typeOfItem)) {
              this.hideItem(menu, R.id.context_print_folder);
            } else {
              this.showItem(menu, R.id.context_print_folder);
            }
          } else {
            this.hideItem(menu, R.id.context_print_folder);
          }

          // Only hides; it never shows the edit-photo entry here. The scenes branch below shows it
          // again when allowed.
          if(!this.canEditPhoto()) {
            this.hideItem(menu, R.id.context_edit_photo);
          }

          // The puzzle entry is only possible for a picture; any other first item hides it
          // regardless of connectivity.
          if(items != null && !items.isEmpty() && items.get(0) instanceof PictureDescriptionItem) {
            this.updatePlayPuzzle(menu);
          } else {
            this.hideItem(menu, R.id.context_play_puzzle);
          }

          // Collage is hidden for a single item by default; only the gallery stories and albums
          // branch below can show it again.
          this.hideItem(menu, R.id.context_collage);
          // The two "selected" types start again from a hidden menu and show a fixed set. Video
          // also gets open, while picture does not. The steps after this chain (share link, make
          // private, add to story, screenshot) still run afterwards.
          if("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem)) {
            this.hideAllItems(menu);
            this.showItem(menu, R.id.context_open);
            this.showItem(menu, R.id.context_download);
            this.showItem(menu, R.id.context_add_to);
            this.showItem(menu, R.id.context_remove);
            this.showItem(menu, R.id.context_delete);
          } else if("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(typeOfItem)) {
            this.hideAllItems(menu);
            this.showItem(menu, R.id.context_download);
            this.showItem(menu, R.id.context_add_to);
            this.showItem(menu, R.id.context_remove);
            this.showItem(menu, R.id.context_delete);
          } else if("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(typeOfItem)) {
            this.hideItem(menu, R.id.context_play_story);
            this.hideItem(menu, R.id.print_shop);
          } else if("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(typeOfItem)) {
            this.hideItem(menu, R.id.context_play);
            if(!this.containsNoMovies(items)) {
              this.hideItem(menu, R.id.print_shop);
            }

            if(this.canEditPhoto()) {
              this.showItem(menu, R.id.context_edit_photo);
            }

            this.updatePlayPuzzle(menu);
            this.updatePlayStory(menu);
            this.updateDeleteStory(menu);
          } else if("GALLERY_FLASHBACKS".equals(typeOfItem)) {
            if(!this.apiConfig.isPrintShopEnabled()) {
              this.hideItem(menu, R.id.print_shop);
            }
          } else if(this.isGalleryType(typeOfItem)) {
            this.showStoryGalleryItems(menu);
          } else {
            // Stories and albums never offer edit photo or the puzzle for a single item, but may
            // offer a collage.
            if("GALLERY_STORIES".equals(typeOfItem) || "GALLERY_ALBUMS".equals(typeOfItem)) {
              this.hideItem(menu, R.id.context_edit_photo);
              this.hideItem(menu, R.id.context_play_puzzle);
              if(this.canCreateCollage()) {
                this.showItem(menu, R.id.context_collage);
              }
            }

            // Plain share depends only on the share flag; the music and share-link rules further
            // down can still hide it.
            this.setItemVisibleIfAllowed(menu, R.id.context_share);
          }

          // These four checks run for every single-item type, including the fixed sets above, so
          // they can re-show entries those branches hid.
          this.setItemVisibleIfEnabled(menu, R.id.context_copy_share_link);
          this.updateMakePrivate(menu);
          this.updateAddToStory(menu);
          if(this.screenshotFeature.isAvailable()) {
            this.showItem(menu, R.id.context_mark_not_screenshot);
          } else {
            this.hideItem(menu, R.id.context_mark_not_screenshot);
          }
        } else if(multipleSelection) {
          this.applyItemTypeMenu(menu, typeOfItem, items);
        }
      }

      // Both favorite entries start hidden so that exactly the rules below decide them, whatever
      // the layout or earlier branches set.
      this.hideItem(menu, R.id.context_favorite);
      this.hideItem(menu, R.id.context_unfavorite);
      // Favorites lists only offer unfavorite. Selections containing a folder, or no items at all,
      // get neither entry.
      if(this.contentRules.isFavoritesType(typeOfItem)) {
        this.showItem(menu, R.id.context_unfavorite);
      } else if(!this.containsFolder(items) && items != null && !items.isEmpty()) {
        boolean anyFavorite = false;
        boolean allFavorite = true;

        // anyFavorite records a favorite media item; allFavorite drops to false at the first item
        // that blocks an all-favorite result. For example, with a favorite picture followed by a
        // non-favorite one and no full scan, the first sets anyFavorite and the second sets
        // allFavorite false and stops the loop, so only favorite is offered. Null entries are
        // skipped.
        for(T item : items) {
          if(item == null) {
            continue;
          }

          // A whole story always blocks the all-favorite result and ends the loop.
          if(!(item instanceof StoryDescriptionItem)) {
            // A story item whose media is a favorite, or cannot be loaded, is skipped without
            // setting anyFavorite. So story items whose media are all favorites leave both entries
            // hidden.
            if(item instanceof StoryItemDescription) {
              // Story items refer to the underlying media by id
              DescriptionItem mediaItem = this.descriptionItemLoader.constructDescriptionItem(((StoryItemDescription)item).getMediaId());
              if(mediaItem == null || mediaItem.isFavorite()) {
                continue;
              }
            } else {
              // A favorite regular item keeps allFavorite true and moves on to the next item.
              if(((DescriptionItem)item).isFavorite()) {
                anyFavorite = true;
                continue;
              }

              // When contentRules asks for a full scan, a non-favorite item clears allFavorite but
              // the loop continues instead of breaking.
              if(this.contentRules.scansAllItemsForFavorite(typeOfItem)) {
                allFavorite = false;
                continue;
              }
            }
          }

          // Reached by a whole story, or by a story item whose media loaded and is not a favorite,
          // or by a non-favorite item when no full scan is requested.
          allFavorite = false;
          break;
        }

        // Slideshow is offered for any non-empty, folder-free selection that is not a favorites
        // list.
        this.showItem(menu, R.id.context_create_slideshow);
        // Favorite is offered unless every item is already a favorite; limited gallery types never
        // get it.
        if(!allFavorite && !this.isGalleryType(typeOfItem)) {
          this.showItem(menu, R.id.context_favorite);
        }

        // Only a selection that has at least one favorite and no blocking item swaps favorite for
        // unfavorite.
        if(anyFavorite && allFavorite) {
          this.hideItem(menu, R.id.context_favorite);
          this.showItem(menu, R.id.context_unfavorite);
        }
      }

      // Music blocks sharing only while the "musicSharing" feature is off; with it on, the list is
      // not scanned.
      boolean containsMusic = false;
      if(!this.apiConfig.isFeatureEnabled("musicSharing") && items != null) {
        for(T item : items) {
          if(item instanceof SongDescriptionItem || item instanceof SongGroupsDescriptionItem) {
            containsMusic = true;
            break;
          }
        }
      }

      // Hides share and share link even if an earlier step showed them, so this rule outranks the
      // per-type rules.
      if(containsMusic) {
        this.hideItem(menu, R.id.context_share);
        this.hideItem(menu, R.id.context_copy_share_link);
      }

      // With share links disabled, copy-link is always hidden, and plain share is hidden too if
      // any selected item is a folder; the loop stops at the first folder.
      if(this.apiConfig.isShareLinkDisabled()) {
        this.hideItem(menu, R.id.context_copy_share_link);
        if(items != null) {
          for(int index = 0; index < items.size(); ++index) {
            if(items.get(index) instanceof FolderDescriptionItem) {
              this.hideItem(menu, R.id.context_share);
              break;
            }
          }
        }
      }

      // A null query counts as not a family share.
      boolean isFamilyShare;
      if(queryDto != null && queryDto.isForFamilyShare()) {
        isFamilyShare = true;
      } else {
        isFamilyShare = false;
      }

      // Stays empty unless exactly one item is selected in a family share. That item must be a
      // DescriptionItem whose user details are present.
      String ownerLcid = "";
      if(isFamilyShare) {
        // A family share discards everything set so far; only the shared-folder rules below can
        // show entries again.
        this.hideAllItems(menu);
        if(singleSelection) {
          ownerLcid = ((DescriptionItem)items.get(0)).getUserDetails().getLcid();
        }
      }

      // Always runs last for a supported menu, so the shared-folder and copy-to-cloud entries
      // reflect the current feature flag and share mode.
      this.updateSharedFolderItems(menu, isFamilyShare, ownerLcid);
    }

  }

  /**
   * Inflates a layout chosen by the item's runtime class; the first matching branch wins. Song
   * groups get a layout only for the four listed type strings, and otherwise nothing is inflated.
   * Documents without a viewer app, and items of any other class, let itemOpener add entries (with
   * false and true respectively). A null item inflates nothing but still runs the trailing
   * updates. Always returns true. Shared-folder entries end up hidden; buildMenu may show them
   * again later.
   */
  @Deprecated
  public boolean inflateContextMenu(String typeOfItem, Context context, ItemOpener itemOpener, Menu menu, MenuInflater inflater, DescriptionItem item) {
    if(item instanceof DocumentDescriptionItem) {
      inflater.inflate(R.menu.documents_context_menu, menu);
      if(!itemOpener.hasViewerApp(this.logger, item.getMimeType(), context, this.fileHelper, item.getExtension(), false, item.getFileName())) {
        itemOpener.populateMenu(item, menu, false);
      }
    } else if(item instanceof SongDescriptionItem) {
      inflater.inflate(R.menu.songs_context_menu, menu);
    } else if(item instanceof FolderDescriptionItem) {
      inflater.inflate(R.menu.folders_context_menu, menu);
    } else if(item instanceof SongGroupsDescriptionItem) {
      if("ALBUMS".equals(typeOfItem)) {
        inflater.inflate(R.menu.albums_context_menu, menu);
      } else if("ARTISTS".equals(typeOfItem)) {
        inflater.inflate(R.menu.artists_context_menu, menu);
      } else if("GENRES".equals(typeOfItem)) {
        inflater.inflate(R.menu.genres_context_menu, menu);
      } else if("PLAYLISTS".equals(typeOfItem)) {
        inflater.inflate(R.menu.playlists_context_menu, menu);
      }
    } else if(item instanceof PictureDescriptionItem) {
      inflater.inflate(R.menu.gallery_context_menu_with_all_files_view, menu);
      this.setupEditPhotoItem(menu);
    } else if(item instanceof MovieDescriptionItem) {
      inflater.inflate(R.menu.gallery_context_menu_with_all_files_view, menu);
      this.setupEditPhotoItem(menu);
      this.hideItem(menu, R.id.context_play_puzzle);
    } else if(item instanceof NotSupportedDescriptionItem) {
      inflater.inflate(R.menu.not_supported_files_context_menu, menu);
    } else if(item != null) {
      inflater.inflate(R.menu.uploads_context_menu, menu);
      itemOpener.populateMenu(item, menu, true);
    }

    this.updateMakePrivate(menu);
    this.hideItem(menu, R.id.context_shared_folder);
    this.hideItem(menu, R.id.context_copy_to_cloud);
    return true;
  }

  /**
   * Hides every top-level entry with the sort id for types that contentRules marks as hiding
   * sorting. keepSortView set to true, or a null query, leaves the menu untouched.
   */
  public void hideSortView(Menu menu, ListQueryDto queryDto, boolean keepSortView) {
    if(queryDto != null && this.contentRules.hidesSortOption(queryDto.getTypeOfItem()) && !keepSortView) {
      for(int index = 0; index < menu.size(); ++index) {
        MenuItem item = menu.getItem(index);
        if(item != null && item.getItemId() == R.id.sort_view) {
          item.setVisible(false);
        }
      }
    }

  }

  public void loadArtistName(ListQueryDto queryDto) {
    if(queryDto != null) {
      String typeOfItem = queryDto.getTypeOfItem();
      if(!"SONG_WITH_SPECIFIC_ALBUM".equals(typeOfItem) && !"SONG_WITH_SPECIFIC_ARTIST".equals(typeOfItem) && !"SONG_WITH_SPECIFIC_GENRE".equals(typeOfItem) && !"SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem) && !"ALBUM_WITH_SPECIFIC_ARTIST".equals(typeOfItem) && !"ALL".equals(typeOfItem) && "ALBUMS".equals(typeOfItem)) {
        queryDto.getArtistName();
      }
    }

  }

  /**
   * Only favorites types are affected. Select, sort and create-photo-book are set to the inverse
   * of hide, so passing false shows them again.
   */
  public void hideSelectItems(Menu menu, ListQueryDto queryDto, boolean hide) {
    if(queryDto != null && this.contentRules.isFavoritesType(queryDto.getTypeOfItem())) {
      for(int index = 0; index < menu.size(); ++index) {
        MenuItem item = menu.getItem(index);
        if(item != null && (item.getItemId() == R.id.select_items || item.getItemId() == R.id.sort_view || item.getItemId() == R.id.create_photo_book)) {
          item.setVisible(!hide);
        }
      }
    }

  }

  /**
   * Same null-tolerant lookup as showItem, so ids missing from the current layout are ignored.
   */
  public void hideItem(Menu menu, int itemId) {
    MenuItem item = menu.findItem(itemId);
    if(item != null) {
      item.setVisible(false);
    }

  }

  /**
   * Hides each id in turn; an empty varargs call does nothing.
   */
  public void hideItems(Menu menu, int... itemIds) {
    int count = itemIds.length;

    for(int index = 0; index < count; ++index) {
      this.hideItem(menu, itemIds[index]);
    }

  }

  /**
   * Returns the menu resource a screen should inflate for a type, or -1 for no menu. For example,
   * "ALBUMS" gives the albums context menu and an unrecognised type gives -1.
   */
  public int getMenuResId(String typeOfItem, boolean noMenuRequested, boolean menuDisabled) {
    int menuResId = -1;
    // A disabled menu wins over every other input and returns -1 at once.
    if(menuDisabled) {
      return -1;
    }

    // When no menu is requested, menuResId keeps its initial -1.
    if(!noMenuRequested) {
      // Both story types share the saved-stories options menu.
      if(!"TYPE_STORY_WITH_SPECIFIC_SCENES".equals(typeOfItem) && !"TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(typeOfItem)) {
        if("GALLERY_STORIES".equals(typeOfItem)) {
          menuResId = R.menu.gallery_with_specific_stories_options_menu;
        } else if("GALLERY_FLASHBACKS".equals(typeOfItem)) {
          menuResId = R.menu.gallery_with_flash_back_options_menu;
        } else if("SONG".equals(typeOfItem)) {
          menuResId = R.menu.songs_context_menu;
        } else if("SONG_WITH_SPECIFIC_ALBUM".equals(typeOfItem)) {
          menuResId = R.menu.songs_album_context_menu;
        } else if("SONG_WITH_SPECIFIC_ARTIST".equals(typeOfItem)) {
          menuResId = R.menu.songs_artist_context_menu;
        } else if("SONG_WITH_SPECIFIC_GENRE".equals(typeOfItem)) {
          menuResId = R.menu.songs_genre_context_menu;
        } else {
          // Playlist songs skip the lookup chain and fall through to the playlist layout below.
          if(!"SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem)) {
            if("ALBUMS".equals(typeOfItem)) {
              return R.menu.albums_context_menu;
            }

            if("ARTISTS".equals(typeOfItem)) {
              return R.menu.artists_context_menu;
            }

            if("GENRES".equals(typeOfItem)) {
              return R.menu.genres_context_menu;
            }

            if("PLAYLISTS".equals(typeOfItem)) {
              return R.menu.playlists_context_menu;
            }

            if("SONG_FAVORITES".equals(typeOfItem)) {
              return R.menu.favorites_context_menu;
            }

            if("GALLERY_FAMILY_SHARE".equals(typeOfItem)) {
              return R.menu.family_share_activity_context_menu;
            }

            if("PICTURE".equals(typeOfItem) || "GALLERY".equals(typeOfItem) || "MOVIE".equals(typeOfItem)) {
              return R.menu.pictures_context_menu;
            }

            if("PICTURE_FAVORITES".equals(typeOfItem) || "GALLERY_FAVORITES".equals(typeOfItem) || "VIDEO_FAVORITES".equals(typeOfItem)) {
              return R.menu.gallery_favorites_context_menu;
            }

            if("PICTURE_ALBUMS".equals(typeOfItem) || "GALLERY_ALBUMS".equals(typeOfItem) || "COLLECTIONS".equals(typeOfItem)) {
              return R.menu.gallery_albums_context_menu;
            }

            if("PICTURES_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(typeOfItem)) {
              return R.menu.gallery_with_specific_album_context_menu;
            }

            if("ALL".equals(typeOfItem)) {
              return R.menu.files_context_menu;
            }

            if("DOCUMENT".equals(typeOfItem)) {
              return R.menu.documents_context_menu;
            }

            if("DOCUMENT_FAVORITES".equals(typeOfItem)) {
              return R.menu.document_favorites_context_menu;
            }

            if("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(typeOfItem) || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem)) {
              return R.menu.gallery_with_specific_album_context_menu;
            }

            // Any type not matched so far returns -1; only the selected-playlist-song type
            // continues to the playlist layout.
            if(!"SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem)) {
              return menuResId;
            }
          }

          // Reached by both "SONG_WITH_SPECIFIC_PLAYLIST" and
          // "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".
          menuResId = R.menu.songs_with_specific_playlist_context_menu;
        }
      } else {
        menuResId = R.menu.saved_stories_options_menu;
      }
    }

    return menuResId;
  }

  <T extends AbstractDescriptionItem> void applyItemTypeMenu(Menu menu, String typeOfItem, List<T> items) {
    // Rules for a selection of several items, called from buildMenu for the "ALL" view and for
    // other types. Edit photo and puzzle are never offered for several items. Each branch then
    // shows or hides a set for its type, and make private and screenshot marking are applied last
    // for every type.
    this.hideItem(menu, R.id.context_edit_photo);
    this.hideItem(menu, R.id.context_play_puzzle);
    if("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(typeOfItem)) {
      // Saved stories keep the current state minus these four entries.
      this.hideItems(menu, R.id.context_play_story, R.id.info, R.id.print_shop, R.id.context_play);
    } else if("GALLERY_FLASHBACKS".equals(typeOfItem)) {
      this.hideItems(menu, R.id.context_info, R.id.context_info);
      // Flashbacks follow the story feature checks; print shop and print folder are only ever
      // hidden here, never shown.
      this.updateAddToStory(menu);
      if(!this.apiConfig.isPrintShopEnabled()) {
        this.hideItem(menu, R.id.print_shop);
      }

      if(!this.apiConfig.isSelveTroEnabled()) {
        this.hideItem(menu, R.id.context_print_folder);
      }
    } else if("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(typeOfItem)) {
      this.updateAddToStory(menu);
      this.hideItems(menu, R.id.info, R.id.context_play);
      // Print shop is hidden when any selected item is a movie or when print shop is disabled.
      if(!this.containsNoMovies(items) || !this.apiConfig.isPrintShopEnabled()) {
        this.hideItem(menu, R.id.print_shop);
      }

      if(!this.apiConfig.isSelveTroEnabled()) {
        this.hideItem(menu, R.id.context_print_folder);
      }

      if(this.canCreateCollage()) {
        this.showItem(menu, R.id.context_collage);
      } else {
        this.hideItem(menu, R.id.context_collage);
      }

      this.updatePlayStory(menu);
      this.updateDeleteStory(menu);
    } else if("GALLERY_STORIES".equals(typeOfItem)) {
      // Several stories cannot be opened, renamed, added to a story or saved as an album together.
      this.hideItems(menu, R.id.context_open, R.id.context_rename_story, R.id.context_add_to_story, R.id.context_save_album);
      if(!this.containsNoMovies(items) || !this.apiConfig.isPrintShopEnabled()) {
        this.hideItem(menu, R.id.print_shop);
      }

      if(this.canCreateCollage()) {
        this.showItem(menu, R.id.context_collage);
      } else {
        this.hideItem(menu, R.id.context_collage);
      }
    } else {
      int[] itemIds;
      // Song lists start from a hidden menu and show a fixed set of five entries; share and share
      // link follow their flags. The loop bound of 5 matches the length of the array built below.
      if(this.contentRules.isSongListType(typeOfItem)) {
        this.hideAllItems(menu);
        this.setItemVisibleIfAllowed(menu, R.id.context_share);
        this.setItemVisibleIfEnabled(menu, R.id.context_copy_share_link);
        itemIds = new int[]{R.id.context_play_all, R.id.context_play, R.id.context_delete, R.id.context_add_to, R.id.context_download};

        for(int index = 0; index < 5; ++index) {
          this.showItem(menu, itemIds[index]);
        }
      } else if(this.contentRules.isSongGroupType(typeOfItem)) {
        this.hideAllItems(menu);
        // Artist groups never get share or share link; other song groups follow the flags.
        if(!"ARTISTS".equals(typeOfItem)) {
          this.setItemVisibleIfAllowed(menu, R.id.context_share);
          this.setItemVisibleIfEnabled(menu, R.id.context_copy_share_link);
        }

        itemIds = new int[]{R.id.context_play, R.id.context_delete, R.id.playlist_context_delete, R.id.context_add_to, R.id.context_download};

        for(int index = 0; index < 5; ++index) {
          this.showItem(menu, itemIds[index]);
        }
      } else if("SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem)) {
        this.hideAllItems(menu);
        this.setItemVisibleIfAllowed(menu, R.id.context_share);
        this.setItemVisibleIfEnabled(menu, R.id.context_copy_share_link);
        this.showItem(menu, R.id.context_play);
        this.showItem(menu, R.id.context_delete);
        this.showItem(menu, R.id.context_remove);
        this.showItem(menu, R.id.playlist_context_delete);
        this.showItem(menu, R.id.context_add_to);
        this.showItem(menu, R.id.context_download);
      } else if(!"PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(typeOfItem) && !"VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem) && !"SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem)) {
        if(!"PICTURES_WITH_SPECIFIC_ALBUM".equals(typeOfItem) && !"MOVIES_WITH_SPECIFIC_COLLECTION".equals(typeOfItem)) {
          // The print folder only gains remove-from-print; every other entry keeps its current
          // visibility.
          if("GALLERY_PRINT_FOLDER".equals(typeOfItem)) {
            this.showItem(menu, R.id.context_remove_from_print);
          } else {
            // Default path for ordinary types: start hidden, then show the general set and apply
            // the print, collage, favorite and share rules.
            this.hideAllItems(menu);
            this.showItem(menu, R.id.context_delete);
            this.showItem(menu, R.id.context_remove);
            this.showItem(menu, R.id.playlist_context_delete);
            this.showItem(menu, R.id.context_add_to);
            this.showItem(menu, R.id.context_create_slideshow);
            this.updateAddToStory(menu);
            if(this.apiConfig.isPrintShopEnabled()) {
              this.showItem(menu, R.id.print_shop);
            }

            if(this.apiConfig.isSelveTroEnabled()) {
              if("GALLERY".equals(typeOfItem)) {
                this.hideItem(menu, R.id.context_print_folder);
              } else {
                this.showItem(menu, R.id.context_print_folder);
              }
            }

            this.showItem(menu, R.id.playlist_context_download);
            if(this.canCreateCollage()) {
              this.showItem(menu, R.id.context_collage);
            }

            // For folder-restricted types, download and the favorite pair are withheld when a
            // folder is selected. buildMenu later hides the favorite pair again and decides it
            // itself.
            if(!this.contentRules.isFolderRestrictedType(typeOfItem) || !this.containsFolder(items)) {
              this.showItem(menu, R.id.context_download);
              this.showItem(menu, R.id.context_favorite);
              this.showItem(menu, R.id.context_unfavorite);
            }

            this.setItemVisibleIfAllowed(menu, R.id.context_share);
            // In the limited gallery menu, the story-gallery set then hides everything not on its
            // list. Copy-link is set after this step and can still appear.
            if(this.isGalleryType(typeOfItem)) {
              this.showStoryGalleryItems(menu);
            }

            this.setItemVisibleIfEnabled(menu, R.id.context_copy_share_link);
          }
        } else {
          // Album and collection contents keep every entry except share, share link, info and
          // open.
          for(int index = 0; index < menu.size(); ++index) {
            MenuItem item = menu.getItem(index);
            if(item != null) {
              item.setVisible(true);
            }
          }

          this.hideItem(menu, R.id.context_share);
          this.hideItem(menu, R.id.context_copy_share_link);
          this.hideItem(menu, R.id.context_info);
          this.hideItem(menu, R.id.context_open);
        }
      } else {
        this.hideAllItems(menu);
        this.showItem(menu, R.id.context_download);
        this.showItem(menu, R.id.context_add_to);
        this.showItem(menu, R.id.context_remove);
        this.showItem(menu, R.id.context_delete);
        if(this.canCreateCollage()) {
          this.showItem(menu, R.id.context_collage);
        }
      }
    }

    this.updateMakePrivate(menu);
    if(this.screenshotFeature.isAvailable()) {
      this.showItem(menu, R.id.context_mark_not_screenshot);
    } else {
      this.hideItem(menu, R.id.context_mark_not_screenshot);
    }

  }

  /**
   * Only top-level entries are checked. The inner loop stops at the first matching id, so
   * duplicate ids in the array do no harm.
   */
  public void hideExcludedItems(Menu menu) {
    for(int index = 0; index < menu.size(); ++index) {
      MenuItem item = menu.getItem(index);
      if(item != null) {
        int itemId = item.getItemId();
        for(int excludedId : contextMenuItemIds) {
          if(itemId == excludedId) {
            if(item.isVisible()) {
              item.setVisible(false);
            }
            break;
          }
        }
      }
    }

  }

  /**
   * Uses index access, so only top-level entries are hidden and items inside submenus keep their
   * state.
   */
  public void hideAllItems(Menu menu) {
    for(int index = 0; index < menu.size(); ++index) {
      MenuItem item = menu.getItem(index);
      if(item != null) {
        item.setVisible(false);
      }
    }

  }

  /**
   * An empty id list hides everything. The ids are cloned before sorting, so the caller's varargs
   * array keeps its order, and sorting is needed because binarySearch only works on a sorted
   * array. A negative search result means the id is not listed, so that entry is hidden.
   */
  public void showOnlyItems(Menu menu, int... itemIds) {
    if(itemIds.length == 0) {
      this.hideAllItems(menu);
    } else {
      int[] sortedIds = itemIds.clone();
      Arrays.sort(sortedIds);

      for(int index = 0; index < menu.size(); ++index) {
        MenuItem item = menu.getItem(index);
        if(item != null && Arrays.binarySearch(sortedIds, item.getItemId()) < 0) {
          item.setVisible(false);
        }
      }

    }
  }

  <T extends AbstractDescriptionItem> boolean containsFolder(List<T> items) {
    // A null list counts as holding no folder; otherwise the iteration stops at the first
    // FolderDescriptionItem and returns true.
    if(items != null) {
      Iterator<T> iterator = items.iterator();

      do {
        if(!iterator.hasNext()) {
          return false;
        }
      } while(!(iterator.next() instanceof FolderDescriptionItem));

      return true;
    } else {
      return false;
    }
  }

  /**
   * True only when the limited gallery menu is on and the type is "GALLERY", "MOVIE" or "PICTURE";
   * with the flag off, every type returns false.
   */
  boolean isGalleryType(String typeOfItem) {
    boolean galleryType;
    if(this.apiConfig.isLimitedGalleryMenuEnabled() && ("GALLERY".equals(typeOfItem) || "MOVIE".equals(typeOfItem) || "PICTURE".equals(typeOfItem))) {
      galleryType = true;
    } else {
      galleryType = false;
    }

    return galleryType;
  }

  public boolean canShare(DescriptionItem item) {
    // A folder with unknown content permission is always shareable, before any other check.
    if(item != null && item instanceof FolderDescriptionItem && item.getContentPermission().isUnknown()) {
      return true;
    }

    // A null item or a repository counts as shareable; any other item is shareable unless marked
    // share-forbidden. A song or song group then gives false while "musicSharing" is off. For
    // example, a song that is not forbidden, with the flag off, gives false.
    boolean shareable = item != null && !(item instanceof RepositoryDescriptionItem) ? !item.getShareForbidden() : true;
    return !this.apiConfig.isFeatureEnabled("musicSharing") && (item instanceof SongDescriptionItem || item instanceof SongGroupsDescriptionItem)?false:shareable;
  }

  /**
   * Changes the action-bar placement flags of one entry if it is present in the menu.
   */
  public void setShowAsAction(Menu menu, int showAsActionFlags, int itemId) {
    MenuItem item = menu.findItem(itemId);
    if(item != null) {
      item.setShowAsActionFlags(showAsActionFlags);
    }

  }

  /**
   * Uses the same two checks as updatePlayStory, so add-to-story and play-story are always shown
   * or hidden together.
   */
  void updateAddToStory(Menu menu) {
    if(this.apiConfig.isStoriesEnabled() && this.storyFeatures.isSharingAllowed()) {
      this.showItem(menu, R.id.context_add_to_story);
    } else {
      this.hideItem(menu, R.id.context_add_to_story);
    }

  }

  /**
   * Looser than setItemVisibleIfEnabled: only the share flag is checked, so the item can stay
   * visible even when share links are disabled.
   */
  public void setItemVisibleIfAllowed(Menu menu, int itemId) {
    if(this.apiConfig.isShareEnabled()) {
      MenuItem item = menu.findItem(itemId);
      if(item != null) {
        item.setVisible(true);
      }
    } else {
      MenuItem item = menu.findItem(itemId);
      if(item != null) {
        item.setVisible(false);
      }
    }

  }

  /**
   * Controls the general delete entry, not a story-only one. Story scenes lose delete when stories
   * are off or uploads are not allowed.
   */
  void updateDeleteStory(Menu menu) {
    if(this.apiConfig.isStoriesEnabled() && this.storyFeatures.isUploadAllowed()) {
      this.showItem(menu, R.id.context_delete);
    } else {
      this.hideItem(menu, R.id.context_delete);
    }

  }
}
