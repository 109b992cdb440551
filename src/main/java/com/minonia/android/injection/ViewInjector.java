/*
 * Declares the target-side contract that InjectingActivity delegates to: one method per injectable
 * UI or session type, each taking the object whose members are to be filled. Because it extends
 * AndroidInjector<T>, an implementation must also provide inject(T) on top of the methods declared
 * here. InjectingActivity reaches each of these methods from exactly one of its own methods, often
 * under a different name, so a signature change here needs the matching forwarder there changed
 * too.
 */
package com.minonia.android.injection;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.util.sync.ParcelableBackupSession;
import com.bridato.syncdrive.android.ui.cast.dialogs.SlideShowControlDialog;
import com.bridato.syncdrive.android.ui.cast.items.MovieCast;
import com.bridato.syncdrive.android.ui.cast.items.PictureCast;
import com.bridato.syncdrive.android.ui.cast.items.SongCast;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.customViews.FontTextView;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DeleteSingleFileDialog;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment;
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager;
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView;
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsCardView;
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsDataClassView;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.gui.widget.SnapshotView;
import com.bridato.syncdrive.android.ui.gui.widget.StatusItemView;
import com.bridato.syncdrive.android.ui.gui.widget.carousel.CarouselView;
import com.bridato.syncdrive.android.ui.gui.widget.home.RecentStoriesCardView;
import com.bridato.syncdrive.android.ui.gui.widget.home.StoryDetailsView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListView;
import com.minonia.syncdrive.android.image.fetcher.ImageRetriever;

import dagger.android.AndroidInjector;

public abstract interface ViewInjector<T>
  extends AndroidInjector<T>
{
  public abstract void injectAutoScrollPager(AutoScrollViewPager pager);
  
  public abstract void injectBackupAction(BackupActionView view);
  
  public abstract void injectCarousel(CarouselView view);
  
  /**
   * Takes the cast slideshow control dialog and is reached from
   * InjectingActivity.injectCastPresenter.
   */
  public abstract void injectCastItem(SlideShowControlDialog dialog);
  
  public abstract void injectCastListener(MovieCast cast);
  
  public abstract void injectCastOptions(PictureCast cast);
  
  public abstract void injectCastRecord(SongCast cast);
  
  public abstract void injectConnectionsCard(ConnectionsCardView view);
  
  public abstract void injectConnectionsDataClass(ConnectionsDataClassView view);
  
  /**
   * The type argument is fixed to AbstractCursorDescriptionItem rather than a wildcard, which is
   * why callers holding a StoriesFragment of a subtype must cast before calling.
   */
  public abstract void injectCursorFragment(StoriesFragment<AbstractCursorDescriptionItem> fragment);
  
  public abstract void injectDialogButtons(DialogButtons buttons);
  
  public abstract void injectDialogFactory(DeleteSingleFileDialog dialog);
  
  public abstract void injectDialogFactoryItem(CustomAlertDialog dialog);
  
  /**
   * Takes a StoryDetailsView and is reached from injectWidgetViewHolder.
   */
  public abstract void injectDialogListener(StoryDetailsView view);
  
  public abstract void injectDialogTitle(DialogTitle title);
  
  public abstract void injectFontButton(FontButtonView view);
  
  public abstract void injectFontText(FontTextView view);
  
  /**
   * Counterpart of injectCursorFragment for FlashbacksFragment, with the same exact type argument
   * and the same need for a cast at the call site.
   */
  public abstract void injectFragmentCursor(FlashbacksFragment<AbstractCursorDescriptionItem> fragment);
  
  /**
   * Exact AbstractDescriptionItem argument, so gallery activities of subtypes arrive through a raw
   * cast in InjectingActivity.
   */
  public abstract void injectGalleryActivity(GalleryViewActivity<AbstractDescriptionItem> activity);
  
  public abstract void injectImageView(ImageRetriever retriever);
  
  public abstract void injectListView(RecycleIndelibleListView view);
  
  public abstract void injectPromoCard(PromoCardContainer container);
  
  public abstract void injectSearchGalleryView(SearchGalleryViewActivity activity);
  
  public abstract void injectSnapshot(SnapshotView view);
  
  public abstract void injectStatusItem(StatusItemView view);
  
  /**
   * The one target that is not a view: a backup session handed in through
   * InjectingActivity.accept.
   */
  public abstract void injectSyncNotification(ParcelableBackupSession session);
  
  /**
   * Takes a RecentStoriesCardView and is reached from injectWidgetHolder.
   */
  public abstract void injectWidgetItem(RecentStoriesCardView view);
}
