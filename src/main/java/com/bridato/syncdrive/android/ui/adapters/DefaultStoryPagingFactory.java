/*
 * Implements StoryPagingFactory by storing the injected collaborators in final fields at
 * construction and feeding them into each new CursorStoryPagingMechanism. The three endpoint
 * providers are kept as Providers, so each mechanism resolves only the endpoint its query type
 * needs. A query type the mechanism does not handle makes creation throw from the mechanism's
 * constructor.
 */
package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryItemEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;

import app.toast.ToastMaker;

import javax.inject.Provider;

/**
 * Holds the shared dependencies and passes the same instances to every mechanism it creates. Only
 * the host, listener, query and the two flags differ per call.
 */
public class DefaultStoryPagingFactory implements StoryPagingFactory {

	private final OfflineModeManager offlineModeManager;
	/**
	 * Each mechanism asks this once, in its constructor, for the page size of its query.
	 */
	private final PageSizeResolver pageSizeResolver;
	private final DialogFactory dialogFactory;
  private final ToastMaker toastMaker;
	/**
	 * Large-file warning dialog factory. It is distinct from dialogFactory, which the mechanism
	 * uses to dismiss its loading dialog.
	 */
	private final LargeFileWarningDialogFactory dialogManager;
	private final ActivityLauncher2 activityLauncher;
	private final ActivityRuntimeState activityRuntimeState;

    /**
     * These stay unresolved here; the mechanism's constructor calls get on exactly one of them,
     * chosen by the query type.
     */
    private final Provider<StoryEndPointImpl> galleryEndpointProvider;
    private final Provider<StoryItemEndPointImpl> scenesEndpointProvider;
    private final Provider<SimpleListEndPoint> savedStoriesEndpointProvider;
    private final Logger logger;
    private final PlaceholderHelper placeholderHelper;
    private final QueryLogicHelper queryLogicHelper;
    private final ContentOwnerSelection contentOwnerSelection;

	/**
	 * Only stores its arguments and calls no provider, so endpoint creation waits until a
	 * mechanism is built.
	 */
	public DefaultStoryPagingFactory(Logger logger,
                                     final Provider<StoryEndPointImpl> galleryProvider,
                                     Provider<StoryItemEndPointImpl> scenesProvider,
                                     Provider<SimpleListEndPoint> savedStoriesProvider,
			OfflineModeManager offlineModeManager, PageSizeResolver pageSizeResolver,
			DialogFactory dialogFactory,
							 ToastMaker toastMaker,

					LargeFileWarningDialogFactory dialogManager,
					ActivityLauncher2 activityLauncher, ActivityRuntimeState activityRuntimeState,
					QueryLogicHelper queryLogicHelper, PlaceholderHelper placeholderHelper, ContentOwnerSelection contentOwnerSelection
			) {

		super();

        this.logger = logger;
		this.offlineModeManager = offlineModeManager;
		this.pageSizeResolver = pageSizeResolver;
		this.dialogFactory = dialogFactory;
		this.toastMaker = toastMaker;
		this.dialogManager = dialogManager;
		this.activityLauncher = activityLauncher;
		this.activityRuntimeState = activityRuntimeState;
        galleryEndpointProvider = galleryProvider;
        scenesEndpointProvider = scenesProvider;
        savedStoriesEndpointProvider = savedStoriesProvider;
        this.placeholderHelper = placeholderHelper;
		this.queryLogicHelper = queryLogicHelper;
		this.contentOwnerSelection= contentOwnerSelection;
	}

    /**
     * Each call creates a new mechanism, whose constructor resolves the page size and endpoint
     * from query immediately. showProgress becomes the mechanism's showFirstMsg and its flag for
     * dismissing the loading dialog. selectionMode sets the paging direction used by createQuery
     * and is cleared by the mechanism's reload.
     */
    @Override
    public CursorStoryPagingMechanism<StoryDescriptionItem> createPagingMechanism(QueryHost queryHost,
                                                                                  DescriptionListener<StoryDescriptionItem> descListener,
                                                                                  ListQueryDto query, boolean showProgress,
                                                                                  boolean selectionMode) {
			// Argument order must match the CursorStoryPagingMechanism constructor. logger
			// is the Logger, toastMaker the ToastMaker, dialogManager the large-file dialog
			// factory, activityLauncher the launcher, activityRuntimeState the runtime state, offlineModeManager the
			// OfflineModeManager and queryLogicHelper the QueryLogicHelper. The two boolean flags,
			// showProgress and selectionMode, would still compile if swapped, so keep their order
			// by hand.
			return new CursorStoryPagingMechanism<StoryDescriptionItem>(
				    logger, galleryEndpointProvider,
                    scenesEndpointProvider, savedStoriesEndpointProvider,
					toastMaker, dialogManager, activityLauncher, activityRuntimeState,
					offlineModeManager, dialogFactory, queryHost, descListener,
					query, showProgress, pageSizeResolver,queryLogicHelper,selectionMode,this.placeholderHelper,this.contentOwnerSelection);
	}

}
