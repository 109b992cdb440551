/*
 * Base class for move-picker activities. It holds the current data fragment and adapterType and
 * routes auth, offline and refresh events into that fragment. Subclasses supply createFragment.
 * replaceFragment swaps in a new fragment, replaces the intent extras with the new bundle and
 * saves them under the action tag. As a QueryHost it gives fixed answers: it is always in
 * selection mode and has no query, title or content type.
 */
package com.minonia.android.features.move.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.tracfone.simple.cloud.R;

public abstract class MoveBaseActivity extends AbstractLauncherActivity implements  QueryHost {

    /**
     * Stays null until a subclass creates it, so every use here checks for null first.
     */
    protected AbstractDataFragment<DescriptionItem> fragment;
    protected String adapterType;

    protected abstract AbstractDataFragment<DescriptionItem> createFragment(Bundle bundle);

    /**
     * Clears mWaitForAuth only when a fragment exists; without a fragment the activity keeps
     * waiting.
     */
    private void refreshFragment(AbstractDataFragment.FragmentRefreshRequest action) {
        if (fragment != null) {
            fragment.refreshContent(action);
            mWaitForAuth = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the Back key is intercepted. When the fragment has a selection to
        // clear, the event is consumed, so the first Back clears the selection and the next one
        // reaches the superclass.
        boolean deselectAll = event != null && KeyEvent.ACTION_UP == event.getAction()
                && KeyEvent.KEYCODE_BACK == event.getKeyCode();
        if (deselectAll && fragment != null) {
            if (fragment.clearSelectionForTypes()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState state) {
        // Get-content pickers are accepted in any application state, and the state is flagged to
        // be reset to running.
        if (getIntent().getBooleanExtra(
                "is_picker_for_get_content", false)) {
            mResetAppStateToRunning = true;
            return true;
        }
        return super.isApplicationStateValidForActivity(state);
    }

    @Override
    protected void refreshViews(boolean dataChanged) {
        refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    @Override
    public void replaceFragment(Bundle bundle) {
        // adapterType and the fragment are both taken from the new bundle, so they stay in step.
        adapterType = bundle.getString("adapter_type");
        fragment = createFragment(bundle);

        // Replacing the extras makes later getIntent reads and the saved state see the new folder
        // rather than the launch extras.
        getIntent().replaceExtras(bundle);

        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        tr.replace(R.id.fragment_container, fragment, null);
        tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        tr.commit();
        // State is saved only when a handler exists and the action tag is not empty.
        if (mActivityStateHandler != null && !"".equals(getActionTag())) {
            mActivityStateHandler.saveState(getActionTag(), getIntent().getExtras());
        }
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage stage, boolean isOfflineMode) {
        // After the UI is set up, full auth success refreshes the existing content. Otherwise
        // offline mode triggers one reload, guarded by mOfflineModeRefreshed so that it happens
        // once.
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == stage) {
            refreshFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
        } else if (isOfflineMode && !mOfflineModeRefreshed) {
            mOfflineModeRefreshed = true;
            refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    @Override
    public QueryDto getQuery(String adapterType) {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getQueryTitle() { return null; }

    @Override
    public void reload() {}

    @Override
    public boolean isSelectionMode() {
        // Always true, so hosted fragments treat this activity as being in selection mode.
        return true;
    }

    @Override
    public void setSelectionMode(boolean selectionMode) { }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public void clearSelection() {

    }
}
