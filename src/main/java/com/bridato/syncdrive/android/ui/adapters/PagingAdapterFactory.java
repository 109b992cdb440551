/*
 * Builds SlidesViewAdapter instances for the SlidesViewAdapterFactory interface. The shared
 * collaborators arrive once at construction and are combined on each call with the per-list host,
 * callback, RecyclerView, query and enabled flag. Each createAdapter call returns a new adapter.
 * The presenter stays a Provider and is handed over unresolved, so the adapter decides when to
 * obtain presenters.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.details.DescriptionPresenter;

import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelper;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import javax.inject.Provider;

public class PagingAdapterFactory implements SlidesViewAdapterFactory {
    private final Context context;
    private final DeviceDetails deviceDetails;
    private final DynamicListsPagingMechanismFactory dynamicListsFactory;
    private final FileTypeHelper fileTypeHelper;
    private final FontCache fontCache;
    /**
     * Kept as a Provider rather than a resolved presenter; this class never calls get on it.
     */
    private final Provider<DescriptionPresenter> presenterProvider;
    private final ImageLoader imageLoader;
    private final Logger logger;
    private final AccessibilityFeatureManager accessibilityManager;
    private final TextViewVisibilityHelper visibilityHelper;

    /**
     * Stores each dependency as given; nothing is checked or resolved here.
     */
    public PagingAdapterFactory(Logger logger, DeviceDetails deviceDetails, DynamicListsPagingMechanismFactory dynamicListsPagingMechanismFactory, Provider<DescriptionPresenter> provider, TextViewVisibilityHelper textViewVisibilityHelper, FontCache fontCache, ImageLoader imageLoader, AccessibilityFeatureManager accessibilityFeatureManager, FileTypeHelper fileTypeHelper, Context context) {
        this.logger = logger;
        this.deviceDetails = deviceDetails;
        this.dynamicListsFactory = dynamicListsPagingMechanismFactory;
        this.presenterProvider = provider;
        this.visibilityHelper = textViewVisibilityHelper;
        this.fontCache = fontCache;
        this.imageLoader = imageLoader;
        this.accessibilityManager = accessibilityFeatureManager;
        this.fileTypeHelper = fileTypeHelper;
        this.context = context;
    }

    @Override
    public <T extends AbstractDescriptionItem> SlidesViewAdapter<T> createAdapter(QueryHost queryHost, SlidesViewAdapter.SlidesCallback<T> slidesCallback, RecyclerView recyclerView, ListQueryDto listQueryDto, boolean enabled) {
        // The argument order follows the SlidesViewAdapter constructor, which differs from this
        // class's constructor order, so any change here must match that signature.
        return new SlidesViewAdapter<>(this.logger, this.deviceDetails, this.dynamicListsFactory, this.presenterProvider, this.visibilityHelper, this.fontCache, this.imageLoader, queryHost, slidesCallback, recyclerView, listQueryDto, enabled, this.fileTypeHelper, this.accessibilityManager, this.context);
    }
}
