/*
 * Declares one injection entry per UI class, covering custom views, cast items, dialogs, fragments
 * and activities. Every method takes an object that already exists and returns nothing, so
 * whatever it sets up is applied to that object in place. Each entry has its own name, so callers
 * choose an entry by name and must pass the matching type.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DeleteSingleFileDialog
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsCardView
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsDataClassView
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle
import com.bridato.syncdrive.android.ui.gui.widget.SnapshotView
import com.bridato.syncdrive.android.ui.gui.widget.StatusItemView
import com.bridato.syncdrive.android.ui.gui.widget.carousel.CarouselView
import com.bridato.syncdrive.android.ui.gui.widget.home.RecentStoriesCardView
import com.bridato.syncdrive.android.ui.gui.widget.home.StoryDetailsView
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer
import com.bridato.syncdrive.android.ui.cast.dialogs.SlideShowControlDialog
import com.bridato.syncdrive.android.ui.cast.items.MovieCast
import com.bridato.syncdrive.android.ui.cast.items.PictureCast
import com.bridato.syncdrive.android.ui.cast.items.SongCast
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListView

/**
 * Several method names differ from their parameter types; for example, injectCastEventHandler
 * takes a PictureCast. The parameter type, not the name, decides which objects an entry accepts.
 */
interface ViewInjector {

    fun injectConnectionsDataClassView(dataClassesViewCard: ConnectionsDataClassView)

    fun injectConnectionsCardView(connectionsCardView: ConnectionsCardView)

    fun injectStatusItemView(statusItemView: StatusItemView)

    fun injectBackupActionView(backupActionView: BackupActionView)

    fun injectFontTextView(fontTextView: FontTextView)

    fun injectFontButtonView(fontButtonView: FontButtonView)

    fun injectRecycleIndelibleListView(recycleIndelibleListView: RecycleIndelibleListView)

    /**
     * PictureCast, SongCast and MovieCast are separate types here, so each needs its own entry.
     */
    fun injectCastEventHandler(pictureCast: PictureCast)

    fun injectCastAdapter(songCast: SongCast)

    fun injectCastFactory(movieCast: MovieCast)

    fun injectCastPresenter(slideShowControlDialog: SlideShowControlDialog)

    /**
     * The out projection accepts a FlashbacksFragment typed with any subtype of
     * AbstractCursorDescriptionItem, so one entry serves every such fragment, and the same holds
     * for StoriesFragment below.
     */
    fun injectDescriptionFragment(descriptionFragment: FlashbacksFragment<out AbstractCursorDescriptionItem>)

    fun injectCursorFragment(cursorFragmentView: StoriesFragment<out AbstractCursorDescriptionItem>)

    fun injectWidgetViewHolder(viewHolder: StoryDetailsView)

    fun injectWidgetHolder(holder: RecentStoriesCardView)

    /**
     * GalleryViewActivity uses AbstractDescriptionItem as its bound instead of
     * AbstractCursorDescriptionItem, and SearchGalleryViewActivity next takes no type argument.
     */
    fun injectGalleryViewActivity(galleryViewActivity: GalleryViewActivity<out AbstractDescriptionItem>)

    fun injectSearchGalleryViewActivity(galleryViewActivity: SearchGalleryViewActivity)

    fun injectAutoScrollViewPager(autoScrollViewPager: AutoScrollViewPager)

    fun injectCarouselView(carouselView: CarouselView)

    fun injectDialogBuilder(customAlertDialog: CustomAlertDialog)

    fun injectDialogButtons(dialogButtons: DialogButtons)

    fun injectDialogFactory(deleteSingleFileDialog: DeleteSingleFileDialog)

    fun injectDialogTitle(dialogTitle: DialogTitle)

    fun injectPromoCardContainer(promoCardContainer: PromoCardContainer)

    fun injectSnapshotView(snapshotView: SnapshotView)
}
