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
 * the host, listener, query and the two flags differ per call. Field names do not match their
 * types, so go by the type.
 */
public class DefaultStoryPagingFactory implements StoryPagingFactory {

	private final OfflineModeManager taskExecutor;
	private final PageSizeResolver pageSizeResolver;
	private final DialogFactory dialogFactory;
  private final ToastMaker listenerFactory;
	private final LargeFileWarningDialogFactory dialogManager;
	private final ActivityLauncher2 navigationHost;
	private final ActivityRuntimeState uiHost;

    private final Provider<StoryEndPointImpl> galleryEndpointProvider;
    private final Provider<StoryItemEndPointImpl> scenesEndpointProvider;
    private final Provider<SimpleListEndPoint> savedStoriesEndpointProvider;
    private final Logger sessionManager;
    private final PlaceholderHelper viewUtils;
    private final QueryLogicHelper resultFactory;
    private final ContentOwnerSelection familyShareSync;

	public DefaultStoryPagingFactory(Logger sessionManager,
                                     final Provider<StoryEndPointImpl> galleryProvider,
                                     Provider<StoryItemEndPointImpl> scenesProvider,
                                     Provider<SimpleListEndPoint> savedStoriesProvider,
			OfflineModeManager taskExecutor, PageSizeResolver pageSizeResolver,
			DialogFactory dialogFactory,
							 ToastMaker listenerFactory,

					LargeFileWarningDialogFactory dialogManager,
					ActivityLauncher2 navigationHost, ActivityRuntimeState uiHost,
					QueryLogicHelper resultFactory, PlaceholderHelper viewUtils, ContentOwnerSelection familyShareSync
			) {

		super();

        this.sessionManager = sessionManager;
		this.taskExecutor = taskExecutor;
		this.pageSizeResolver = pageSizeResolver;
		this.dialogFactory = dialogFactory;
		this.listenerFactory = listenerFactory;
		this.dialogManager = dialogManager;
		this.navigationHost = navigationHost;
		this.uiHost = uiHost;
        galleryEndpointProvider = galleryProvider;
        scenesEndpointProvider = scenesProvider;
        savedStoriesEndpointProvider = savedStoriesProvider;
        this.viewUtils = viewUtils;
		this.resultFactory = resultFactory;
		this.familyShareSync= familyShareSync;
	}

    @Override
    public CursorStoryPagingMechanism<StoryDescriptionItem> createPagingMechanism(QueryHost queryHost,
                                                                                  DescriptionListener<StoryDescriptionItem> descListener,
                                                                                  ListQueryDto query, boolean showProgress,
                                                                                  boolean selectionMode) {
			// Argument order must match the CursorStoryPagingMechanism constructor. sessionManager
			// is the Logger, listenerFactory the ToastMaker, dialogManager the large-file dialog
			// factory, navigationHost the launcher, uiHost the runtime state, taskExecutor the
			// OfflineModeManager and resultFactory the QueryLogicHelper. The two boolean flags,
			// showProgress and selectionMode, would still compile if swapped, so keep their order
			// by hand.
			return new CursorStoryPagingMechanism<StoryDescriptionItem>(
				    sessionManager, galleryEndpointProvider,
                    scenesEndpointProvider, savedStoriesEndpointProvider,
					listenerFactory, dialogManager, navigationHost, uiHost,
					taskExecutor, dialogFactory, queryHost, descListener,
					query, showProgress, pageSizeResolver,resultFactory,selectionMode,this.viewUtils,this.familyShareSync);
	}

}
