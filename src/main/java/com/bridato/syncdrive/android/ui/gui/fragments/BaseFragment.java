/*
 * Common base for the app's fragments. On attach it runs Dagger's support injection, which fills
 * the @Inject fields, including those declared in subclasses. It also keeps the host as
 * mActivityStateListener when the host implements Stoppable, and clears it on detach, so the
 * listener is non-null only while attached to such a host. Subclasses also get a settings-row
 * factory, two accessors for the host activity and a tablet-UI check.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.storybridge.api.StoryRepository;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;
import javax.inject.Provider;

public abstract class BaseFragment extends Fragment implements PhotosScreenStringResources,
        EventStringResources {

    protected LocalFileDao localFileDao;

    public static final String WAIT_FOR_CONFIG = "wait_for_config";
    public com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2 mBaseActivityUtils;
    public com.minonia.android.logging.Logger mLog;
    public ApiConfigManager mApiConfigManager;
    Provider<com.bridato.syncdrive.android.ui.util.ImageEditorHelper> imageEditorHelperProvider;
    AuthTokenStorage authenticationStorage;

    com.bridato.syncdrive.android.ui.gui.activities.Stoppable mActivityStateListener;

    @Inject
    com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper queryLogicHelper;
    @Inject
    Provider<UnsupportedItemsHandler> collageUtilProvider;
    @Inject
    Provider<ItemBundleHelper> mBundleHelperProvider;
    @Inject
    Provider<StoryRepository> storiesManagerProvider;
    @Inject
    Provider<StoryActivityHandler> storiesPlayerProvider;
    @Inject
    Provider<com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager>
            privateFolderLocalCacheDatabaseProvider;

    /**
     * Used by subclasses such as AboutFragment, whose click handling switches on the id given
     * here.
     */
    protected SettingsRow getSettingsRow(int id, String title) {
        return new SettingsRow(id, title);
    }

    public void inject() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        inject();
        // A host that is not Stoppable leaves the listener null.
        if (activity instanceof com.bridato.syncdrive.android.ui.gui.activities.Stoppable) {
            this.mActivityStateListener =
                    (com.bridato.syncdrive.android.ui.gui.activities.Stoppable) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivityStateListener = null;
    }

    /**
     * The activity hosting this fragment; null while detached.
     */
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /**
     * The same host activity, under the name some subclasses use.
     */
    protected FragmentActivity getHostActivity() {
        return getFragmentActivity();
    }

    /**
     * Delegates to mBaseActivityUtils, which must be non-null when this is called.
     */
    protected boolean showTabletUI() {
        return mBaseActivityUtils.isEnabled();
    }
}
