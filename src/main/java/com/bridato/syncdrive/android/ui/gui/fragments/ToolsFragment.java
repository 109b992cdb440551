/*
 * Builds the tools screen: a main list of government-account or media tools, and, when several
 * account and feature checks pass, a second list of merge tools. Both lists use ToolsAdapter,
 * which takes its row count from the same string array that getView reads labels from. While its
 * view exists, the fragment listens to DownloadDescriptionItemHolder to show or hide a processing
 * label. A click on the first main row opens either a warning or RestoreActivity. onResume and
 * onPause show and dismiss a progress dialog when NabUiUtils flags a login started from tools.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder.Listener;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.tracfone.simple.cloud.R;
import provider.prompt.MigrationPrompter;

public class ToolsFragment extends BaseFragment implements OnItemClickListener, Listener {

    /**
     * Caches a row's views plus the label colours and icon it was inflated with, so a recycled row
     * that was styled as disabled can be set back.
     */
    public static class ToolViewHolder {
        ImageView icon;
        TextView label;
        ColorStateList defaultTextColors;
        Drawable defaultIcon;
    }

    /**
     * toolSet picks the string array used for labels, and count must not exceed that array's
     * length, since getView indexes the array by position.
     */
    private class ToolsAdapter extends BaseAdapter {

        int count;
        int toolSet;

        public ToolsAdapter(final int tools, final int count) {
            this.toolSet = tools;
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * No item object is offered; the row id is simply the position.
         */
        public Object getItem(final int arg0) {
            return null;
        }

        public long getItemId(final int arg0) {
            return (long)arg0;
        }

        /**
         * Label, colour and icon are set for every position, whether the row is newly inflated or a
         * recycled convertView.
         */
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            ToolViewHolder holder = null;
            View view;
            if (convertView == null) {
                holder = new ToolViewHolder();
                view = ToolsFragment.this.layoutInflater.inflate(R.layout.tools_fragment_tiem, parent, false);
                holder.label = (TextView)view.findViewById(R.id.list_text_id);
                holder.icon = (ImageView)view.findViewById(R.id.arrowIcon);
                // robotoTypeface must already be assigned when the first row is built, but
                // onCreateView sets it only after attaching the adapters.
                holder.label.setTypeface(ToolsFragment.this.robotoTypeface);
                // Captured once per inflated row, before any disabled styling, so these are the
                // layout's defaults.
                holder.defaultTextColors = holder.label.getTextColors();
                holder.defaultIcon = holder.icon.getDrawable();
                view.setTag((Object)holder);
            }
            else {
                holder = (ToolViewHolder)convertView.getTag();
                view = convertView;
            }
            // 1: media tools, 2: merge tools, 3: government account tools
            switch (this.toolSet) {
                case 1: {
                    // Position 0 is greyed out for a logged-in user. Every other case restores the
                    // saved defaults, so a recycled row never keeps the grey look. The click
                    // handling in onItemClick does not look at this styling.
                    if (ToolsFragment.this.featureChecker.isLoggedIn() && position == 0) {
                        holder.label.setTextColor(ToolsFragment.this.getResources().getColor(R.color.default_font_disabled));
                        holder.icon.setImageResource(R.drawable.asset_action_proceed_disabled);
                    }
                    else {
                        holder.label.setTextColor(holder.defaultTextColors);
                        holder.icon.setImageDrawable(holder.defaultIcon);
                    }
                    holder.label.setText((CharSequence)ToolsFragment.this.getResources().getStringArray(R.array.media_tools)[position]);
                    break;
                }
                case 2: {
                    // This must pick the same array that onCreateView used to size the adapter, or
                    // positions can run past the end of the shorter array.
                    if (!ToolsFragment.this.sellaLio.isAuthorizationTypeVZT()) {
                        holder.label.setText((CharSequence)ToolsFragment.this.getResources().getStringArray(R.array.merge_tools)[position]);
                        break;
                    }
                    holder.label.setText((CharSequence)ToolsFragment.this.getResources().getStringArray(R.array.vzt_merge_tools)[position]);
                    break;
                }
                case 3: {
                    holder.label.setText((CharSequence)ToolsFragment.this.getResources().getStringArray(R.array.govt_acc_tools)[position]);
                    break;
                }
            }
            return view;
        }
    }

    public static final String TAG;
    AccountPropertiesManager accountPropertiesManager;
    protected ApiConfigManager apiConfigManager;
    SignatureVerifier certificateProvider;
    protected DialogFactory dialogFactory;
    DownloadQueue downloadQueue;
    AuthTokenStorage featureChecker;
    FontCache fontProvider;
    ActivityLauncher activityLauncher;
    NabUiUtils uiUtils;
    LargeFileWarningDialogFactory intentFactory;
    LayoutInflater layoutInflater;
    FavoritesIntentLauncher mergeLauncher;
    MigrationPrompter migrationPrompter;
    SellaLio sellaLio;
    DownloadDescriptionItemHolder downloadDescriptionItemHolder;
    Typeface robotoTypeface;
    AuthTokenStorage userStatus;
    /**
     * Created and shown in onResume only when NabUiUtils reports a login started from tools;
     * dismissed in onPause.
     */
    private Dialog vztLoginDialog;
    /**
     * Boxed flag that onResume writes and onPause unboxes, so onPause relies on onResume having
     * run first.
     */
    private Boolean vztLoginFromTools;
    private TextView processingText;

    static {
        TAG = ToolsFragment.class.getSimpleName();
    }

    @Override
    public void onActive() {
        if ( getHostActivity() !=null ) {
            // The change is posted to the UI thread so this callback may be called from any
            // thread. The host is checked again inside because the fragment can lose it before the
            // runnable runs.
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ( getHostActivity() !=null ) {
                        processingText.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        // Registered before the view is built and cleared in onDestroyView, so onActive and onIdle
        // only run while processingText exists.
        this.downloadDescriptionItemHolder.setListener((Listener)this);
        final ViewGroup root = (ViewGroup)inflater.inflate(R.layout.tools, (ViewGroup)null);
        final ListView toolsList = (ListView)root.findViewById(R.id.tools_listview);
        this.processingText = (TextView)root.findViewById(R.id.tools_processing_textview);
        // Government accounts get the government tool list and everyone else the media tools; each
        // adapter is sized from the array it will read.
        if (this.apiConfigManager.isGovtAccount()) {
            toolsList.setAdapter((ListAdapter)new ToolsAdapter(3, this.getResources().getStringArray(R.array.govt_acc_tools).length));
        }
        else {
            toolsList.setAdapter((ListAdapter)new ToolsAdapter(1, this.getResources().getStringArray(R.array.media_tools).length));
        }
        toolsList.setOnItemClickListener((OnItemClickListener)this);
        this.robotoTypeface = this.fontProvider.getTypeface("RobotoRegular.ttf");
        // The merge section appears only when the vobs feature is on, the server status code is
        // not 103, the user is not logged in, and the user is either not an OTT user or has the
        // migration prompt enabled.
        if (this.apiConfigManager.isFeatureEnabled("vobs") && 103 != this.accountPropertiesManager.getServerStatusCode() && !this.userStatus.isLoggedIn() && (!UserType.isOTTUser(this.sellaLio) || this.migrationPrompter.isPromptEnabled())) {
            ((LinearLayout)root.findViewById(R.id.merge_tools_layout)).setVisibility(View.VISIBLE);
            final ListView mergeList = (ListView)root.findViewById(R.id.merge_listview);
            if (!this.sellaLio.isAuthorizationTypeVZT()) {
                mergeList.setAdapter((ListAdapter)new ToolsAdapter(2, this.getResources().getStringArray(R.array.merge_tools).length));
            }
            else {
                mergeList.setAdapter((ListAdapter)new ToolsAdapter(2, this.getResources().getStringArray(R.array.vzt_merge_tools).length));
            }
            mergeList.setOnItemClickListener((OnItemClickListener)new OnItemClickListener() {
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // Users who are not VZT get an action per row; for VZT users every row
                    // launches the merge flow.
                    if (!ToolsFragment.this.sellaLio.isAuthorizationTypeVZT()) {
                        switch (position) {
                            case 0: {
                                // A status code other than 102 opens the wifi login flow. A status
                                // of 102 instead shows an informational merge-in-progress dialog
                                // whose single OK button dismisses it.
                                final boolean enableSecondTermsScreen = 102 != ToolsFragment.this.accountPropertiesManager.getServerStatusCode();
                                if (enableSecondTermsScreen) {
                                    ToolsFragment.this.activityLauncher.launchWifiLogin(ToolsFragment.this.getHostActivity(), 1);
                                    return;
                                }
                                final String title = ToolsFragment.this.getString(R.string.merge_in_progress_header);
                                final String message = ToolsFragment.this.getString(R.string.merge_in_progress_message);
                                ToolsFragment.this.uiUtils.showAlertDialog(ToolsFragment.this.getHostActivity(), DialogDetails.MessageType.INFORMATION, title, message, null, null, ToolsFragment.this.getString(R.string.ok), new DismissDialogClickListener(ToolsFragment.this));
                                return;
                            }
                            case 1: {
                                ToolsFragment.this.mergeLauncher.launchForResult(ToolsFragment.this.getHostActivity(), -1);
                                return;
                            }
                            default: {
                                ToolsFragment.this.mLog.i(ToolsFragment.TAG, " adapter view selected %d", position);
                                return;
                            }
                        }
                    }
                    ToolsFragment.this.mergeLauncher.launchForResult(ToolsFragment.this.getHostActivity(), -1);
                }
            });
        }
        ((TextView)root.findViewById(R.id.tools_merge_textview)).setTypeface(this.robotoTypeface);
        return (View)root;
    }

    public void onDestroyView() {
        // Cleared before the view goes away, so holder callbacks no longer reach processingText.
        this.downloadDescriptionItemHolder.setListener((Listener)null);
        super.onDestroyView();
    }

    /**
     * Only the first row of the main list is handled; clicks on other positions do nothing.
     */
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        boolean activityHandled = false;
        if (position == 0) {
            if (this.downloadDescriptionItemHolder.isActive()) {
                // activityHandled is set even when the host activity is null, so no restore starts
                // while a restore or download is active.
                activityHandled = true;
                final Activity activity = this.getHostActivity();
                if (activity != null) {
                    final Intent intent = this.intentFactory.getWarningIntent(activity, "cant_restore_restore_in_progress");
                    // NO_HISTORY keeps the warning out of the back stack once the user leaves it,
                    // and CLEAR_TOP clears any activities above an existing instance of it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    activity.startActivity(intent);
                }
            }
            else if (this.downloadQueue.isActive()) {
                activityHandled = true;
                final Activity activity = this.getHostActivity();
                if (activity != null) {
                    final Intent intent = this.intentFactory.getWarningIntent(activity, "cant_restore_download_in_progress");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    activity.startActivity(intent);
                }
            }
            if (!activityHandled) {
                final Intent restoreIntent = new Intent(this.getHostActivity(), RestoreActivity.class);
                // The restore screen receives the signature bytes from SignatureVerifier under the
                // cert_bytes extra.
                restoreIntent.putExtra("cert_bytes", this.certificateProvider.getSignature());
                this.startActivity(restoreIntent);
            }
        }
    }

    public void onPause() {
        super.onPause();
        // Dismisses only the dialog shown by onResume, and clears the NabUiUtils flag so the next
        // resume does not show the dialog again.
        if (this.vztLoginFromTools) {
            this.uiUtils.setVztLoginFromTools(false);
            this.vztLoginDialog.dismiss();
        }
    }

    public void onResume() {
        super.onResume();
        // Sets the label from the holder's current state, whether or not onActive has been called.
        if (this.downloadDescriptionItemHolder.isActive()) {
            this.processingText.setVisibility(View.VISIBLE);
        }
        // The assignment both stores the flag for onPause and tests it.
        if (this.vztLoginFromTools = this.uiUtils.isVztLoginFromTools()) {
            this.vztLoginDialog = this.dialogFactory.createCancelableProgressDialog(getHostActivity(), true, null, null);
            this.vztLoginDialog.show();
        }
    }

    @Override
    public void onIdle() {
        // Mirrors onActive: hides the label on the UI thread and checks the host again inside the
        // runnable.
        if ( getHostActivity() !=null ) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ( getHostActivity() !=null ) {
                        processingText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
