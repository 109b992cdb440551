/*
 * Acts as the application-level point for manual view injection: UI classes hand themselves to one
 * of its inject methods, and each method passes the object straight to a matching method of the
 * ViewInjector that the subclass returns from viewInjector(). It implements the imported
 * com.minonia.android.di.ViewInjector, which is a different type from the ViewInjector in this
 * package that it delegates to. Sync sessions arrive through accept() and take the same route.
 * Separately, androidInjector() exposes the DispatchingAndroidInjector that
 * InjectingActivityMembersInjector stores in dispatchingInjector, so that field must be filled
 * before anything asks for it.
 */
package com.minonia.android.injection;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.errors.SyncItemConsumer;
import com.bridato.syncdrive.android.model.util.sync.ParcelableBackupSession;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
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
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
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
import com.minonia.syncdrive.android.image.fetcher.ImageFetcherCallback;
import com.minonia.syncdrive.android.image.fetcher.ImageRetriever;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Application base that forwards every view injection request to the component returned by {@link #viewInjector()}.
 */
public abstract class InjectingActivity
  extends SyncDriveApplication
  implements com.minonia.android.di.ViewInjector, ImageFetcherCallback, HasAndroidInjector, SyncItemConsumer
{
  /**
   * Package-private so InjectingActivityMembersInjector in this package can assign it; it stays
   * null until that injector runs, and androidInjector() hands back whatever is here at that
   * moment.
   */
  DispatchingAndroidInjector<Object> dispatchingInjector;
  
  /**
   * SyncItemConsumer callback: the session is treated as one more injection target and routed to
   * injectSyncNotification, with no other handling here.
   */
  @Override
  public void accept(ParcelableBackupSession session)
  {
    viewInjector().injectSyncNotification(session);
  }
  
  @Override
  public AndroidInjector<Object> androidInjector()
  {
    return dispatchingInjector;
  }
  
  @Override
  public void injectAutoScrollViewPager(AutoScrollViewPager pager)
  {
    viewInjector().injectAutoScrollPager(pager);
  }
  
  @Override
  public void injectBackupActionView(BackupActionView view)
  {
    viewInjector().injectBackupAction(view);
  }
  
  @Override
  public void injectCarouselView(CarouselView view)
  {
    viewInjector().injectCarousel(view);
  }
  
  @Override
  public void injectCastAdapter(SongCast cast)
  {
    // The mapping goes by parameter type, not by name: a SongCast goes to injectCastRecord, a
    // PictureCast to injectCastOptions and a MovieCast to injectCastListener, so check the
    // target's parameter type before renaming either side.
    viewInjector().injectCastRecord(cast);
  }
  
  @Override
  public void injectCastEventHandler(PictureCast cast)
  {
    viewInjector().injectCastOptions(cast);
  }
  
  @Override
  public void injectCastFactory(MovieCast cast)
  {
    viewInjector().injectCastListener(cast);
  }
  
  @Override
  public void injectCastPresenter(SlideShowControlDialog dialog)
  {
    viewInjector().injectCastItem(dialog);
  }
  
  @Override
  public void injectConnectionsCardView(ConnectionsCardView view)
  {
    viewInjector().injectConnectionsCard(view);
  }
  
  @Override
  public void injectConnectionsDataClassView(ConnectionsDataClassView view)
  {
    viewInjector().injectConnectionsDataClass(view);
  }
  
  @Override
  public void injectCursorFragment(StoriesFragment<? extends AbstractCursorDescriptionItem> fragment)
  {
    // The target takes StoriesFragment<AbstractCursorDescriptionItem>, to which a wildcard-typed
    // fragment cannot be passed; casting to the raw type makes the call compile, and because of
    // erasure nothing checks the item type at run time.
    viewInjector().injectCursorFragment((StoriesFragment) fragment);
  }
  
  @Override
  public void injectDescriptionFragment(FlashbacksFragment<? extends AbstractCursorDescriptionItem> fragment)
  {
    // Same wildcard-to-exact conversion as above, written as a direct unchecked cast; the
    // description fragment goes to injectFragmentCursor.
    viewInjector().injectFragmentCursor((FlashbacksFragment<AbstractCursorDescriptionItem>) fragment);
  }
  
  @Override
  public void injectDialogBuilder(CustomAlertDialog dialog)
  {
    viewInjector().injectDialogFactoryItem(dialog);
  }
  
  @Override
  public void injectDialogButtons(DialogButtons buttons)
  {
    viewInjector().injectDialogButtons(buttons);
  }
  
  @Override
  public void injectDialogFactory(DeleteSingleFileDialog dialog)
  {
    viewInjector().injectDialogFactory(dialog);
  }
  
  @Override
  public void injectDialogTitle(DialogTitle title)
  {
    viewInjector().injectDialogTitle(title);
  }
  
  @Override
  public void injectFontButtonView(FontButtonView view)
  {
    viewInjector().injectFontButton(view);
  }
  
  @Override
  public void injectFontTextView(FontTextView view)
  {
    viewInjector().injectFontText(view);
  }
  
  @Override
  public void injectGalleryViewActivity(GalleryViewActivity<? extends AbstractDescriptionItem> activity)
  {
    // Raw cast so a GalleryViewActivity of any AbstractDescriptionItem subtype fits the target's
    // GalleryViewActivity<AbstractDescriptionItem> parameter; it is unchecked, so the item type is
    // not verified.
    viewInjector().injectGalleryActivity((GalleryViewActivity) activity);
  }
  
  @Override
  public void injectImageView(ImageRetriever retriever)
  {
    viewInjector().injectImageView(retriever);
  }
  
  @Override
  public void injectRecycleIndelibleListView(RecycleIndelibleListView view)
  {
    viewInjector().injectListView(view);
  }
  
  @Override
  public void injectSearchGalleryViewActivity(SearchGalleryViewActivity activity)
  {
    viewInjector().injectSearchGalleryView(activity);
  }
  
  @Override
  public void injectSnapshotView(SnapshotView view)
  {
    viewInjector().injectSnapshot(view);
  }
  
  @Override
  public void injectStatusItemView(StatusItemView view)
  {
    viewInjector().injectStatusItem(view);
  }
  
  @Override
  public void injectWidgetHolder(RecentStoriesCardView view)
  {
    viewInjector().injectWidgetItem(view);
  }
  
  @Override
  public void injectWidgetViewHolder(StoryDetailsView view)
  {
    // A StoryDetailsView is routed to injectDialogListener, the only target method that accepts
    // that type.
    viewInjector().injectDialogListener(view);
  }
  
  @Override
  public void injectPromoCardContainer(PromoCardContainer container)
  {
    viewInjector().injectPromoCard(container);
  }
  
  /**
   * Called anew on every inject request and never cached here, so the subclass decides whether the
   * same injector is reused; a null return makes every delegating method throw
   * NullPointerException.
   */
  protected abstract ViewInjector viewInjector();
}
