/*
 * Shows a list of selectable data classes in a RecyclerView, filled in the background by loader 0
 * and reloaded by restarting that loader. The host context is cast to DataClassesInterfaces in
 * onAttach, which supplies the shared DataClassesData object and the permission notifier that
 * onCreateView and the loader callbacks use. For a new user whose local content scan is
 * unfinished, a scanning header fragment is shown first. When a later load finishes after the
 * scan, that header is removed with a transition and the list header may appear. Selecting some
 * data classes starts permission checks, and permission results rewrite the matching row's
 * selection. The fragment registers with DataClassesData in onStart and unregisters in onStop.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.options.Options;
import app.fragment.FragmentHost;
import app.permissionresult.PermissionResultListener;

import com.bridato.syncdrive.android.model.nab.utils.NabContactsUtil;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapter;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImpl;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.bridato.syncdrive.android.ui.nab.util.DataClassesLoader;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.features.refinepaths.view.SourcesSelectionActivity;
import com.tracfone.simple.cloud.R;

import java.util.Map;

/**
 * Acts as the loader callback, permission listener, view controller, data loader and data listener
 * at once, so other objects reach the list only through these interface methods.
 */
public class SelectDataClassesFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<DataClass[]>,
		PermissionResultListener, DataClassesViewController, DataClassesDataImpl.DataClassesDataLoader,
		DataClassesDataListener {

	private static final String TAG = "SelectDataClassesFragment";

	private RecyclerView list;

	/**
	 * Only dataClassesInterfaces, dataClassesData, adapter, headerFragment and showScanner are
	 * assigned in this class; the rest must be set before onCreateView, which dereferences
	 * selectDataClassesAdapterFactory directly.
	 */
	ConverterUtil converter;
	WifiStatusProvider wifiStatusProvider;
	SelectDataClassesAdapterFactory selectDataClassesAdapterFactory;
	PermissionManager permissionManager;
	DataClassUtils dataClassUtils;
	NabContactsUtil nabContactsUtil;
	NabUiUtils nabUiUtils;
	DataClassesInterfaces dataClassesInterfaces;
	DataClassesData dataClassesData;
	Options options;
	AccessibilityFeatureManager accessibilityFeatureManager;
	Map<String, FragmentHost> uiDataClassesSettingsLinkMap;
	BackupPathHelper backupPathHelper;

	private ViewGroup transitionsContainer;
	SelectDataClassesAdapter adapter;
	Fragment headerFragment;
	/**
	 * True while the scanning header is on screen; onLoadFinished uses it to choose between the
	 * animated completion view and showing the header directly.
	 */
	boolean showScanner;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_select_dataclasses, null);

		transitionsContainer = root.findViewById(R.id.transitions_container);
		list = root.findViewById(R.id.dataClass_list);
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = selectDataClassesAdapterFactory.create(dataClassesInterfaces, inflater);
		list.setAdapter(adapter);

		// The shared data object is cast to DataClassesDataImpl, so the host must supply that
		// implementation; it receives the adapter and this fragment as its loader until
		// onLoaderReset clears both.
		dataClassesData = dataClassesInterfaces.getDataClassesData();
		((DataClassesDataImpl) dataClassesData).setAdapter(adapter, this);

		boolean isNewUser = dataClassesData.isNewUser();
		boolean isInfoScreenFinished = dataClassesData.isLocalContentScanFinished();
		// The scanning view appears only when both conditions hold: a new user whose scan has not
		// finished yet.
		if (isNewUser && !isInfoScreenFinished) {
			showNewUsersScanningView();
		}

		// initLoader reuses an existing loader with id 0, so a view recreated later can get cached
		// results without a new load.
		getLoaderManager().initLoader(0, null, this);
		return root;
	}

	@Override
	public void onDataClassesDataUpdated() {
		// Each data update clears the all-files-access deep-link flag if it is set.
		deepLinkToAllFilesAccessPermission();
	}

	@Override
	public Loader<DataClass[]> onCreateLoader(int id, Bundle arguments) {
		return new DataClassesLoader(getActivity(), nabContactsUtil, dataClassUtils, permissionManager);
	}

	@Override
	public void onLoadFinished(Loader<DataClass[]> loader, DataClass[] dataClasses) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Rows are selectable unless the API config disables selection; mApiConfigManager
			// comes from the base class.
			adapter.setDataClasses(dataClasses, !mApiConfigManager.isDataClassesSelectionDisabled());

			boolean isNewUser = dataClassesData.isNewUser();
			adapter.showCount(isNewUser);
			// Example: new user, scan finished, showScanner true leads to the animated completion
			// view; with showScanner false the header is shown directly. For users who are not
			// new, only the count flag changes.
			if (isNewUser) {
				boolean isInfoScreenFinished = dataClassesData.isLocalContentScanFinished();
				if (isInfoScreenFinished) {
					if (showScanner) {
						launchNewUsersScanCompletedView(activity);
					} else {
						showHeader();
					}
				}
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<DataClass[]> loader) {
		((DataClassesDataImpl) dataClassesData).setAdapter(null, null);
	}

	@Override
	public void onDataClassSelectionUpdated(final DataClass dataClass) {
		// Only a selection, never a deselection, starts a permission check, and each data class
		// type string maps to its own check.
		if ("contacts.sync".equals(dataClass.type) && dataClass.selected) {
			permissionManager.checkContactsPermission(getActivity());
		} else if ("messages.sync".equals(dataClass.type) && dataClass.selected) {
			permissionManager.checkMessagesPermission(getActivity());
		} else if ("calllogs.sync".equals(dataClass.type) && dataClass.selected) {
			permissionManager.checkCallLogsPermission(getActivity());
		} else if ("document.sync".equals(dataClass.type) && dataClass.selected) {
			getActivity();
		}
	}

	@Override
	public void onPermissionResults(int requestCode) {
		DataClass dataClass;
		int pos;
		// Request codes 2, 4 and 7 set the row's selection to whether every permission in its
		// group is granted, so a denial deselects the row; code 8 always selects documents; any
		// other code returns before touching the adapter.
		switch (requestCode) {
		case 2:
			dataClass = adapter.getDataClassByType("contacts.sync");
			pos = adapter.getDataClassPosition("contacts.sync");
			if (dataClass != null) {
				dataClass.selected = permissionManager
						.allPermissionsGranted(getActivity(), PermissionGroups.ACCOUNTS_CONTACTS_GROUP);
			}
			break;
		case 4:
			dataClass = adapter.getDataClassByType("messages.sync");
			pos = adapter.getDataClassPosition("messages.sync");
			if (dataClass != null) {
				dataClass.selected = permissionManager.allPermissionsGranted(getActivity(),
						PermissionGroups.SMS_GROUP);
			}
			break;
		case 7:
			dataClass = adapter.getDataClassByType("calllogs.sync");
			pos = adapter.getDataClassPosition("calllogs.sync");
			if (dataClass != null) {
				dataClass.selected = permissionManager.allPermissionsGranted(getActivity(),
						PermissionGroups.CALL_LOG_GROUP);
			}
			break;
		case 8:
			dataClass = adapter.getDataClassByType("document.sync");
			pos = adapter.getDataClassPosition("document.sync");
			if (dataClass != null) {
				dataClass.selected = true;
			}
			break;
		default:
			return;
		}
		// A position of -1 means the type is not in the adapter, so no row is redrawn and no
		// change is reported.
		if (pos != -1) {
			adapter.notifyItemChanged(pos);
			adapter.onDataClassSelectionChange(dataClass);
		}
	}

	void deepLinkToAllFilesAccessPermission() {
		Activity activity = getActivity();
		if (activity != null) {
			Intent intent = activity.getIntent();
			// The flag is removed from the activity's intent once it is found set, so later
			// updates on the same intent see it as false.
			if (intent != null && intent.getBooleanExtra("deepLinkWhatToBackupAllFilesAccess", false)) {
				intent.removeExtra("deepLinkWhatToBackupAllFilesAccess");
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		// The super call goes through a package-private wrapper instead of being made inline.
		superOnAttach(context);

		// The host must implement DataClassesInterfaces or this cast throws ClassCastException;
		// with a null notifier, no permission status is routed to this fragment.
		dataClassesInterfaces = (DataClassesInterfaces) context;
		PermissionStatusNotifier notifier = dataClassesInterfaces.getPermissionStatusNotifier();
		if (notifier != null) {
			notifier.registerPermissionStatusListener(this);
		}
	}

	@Override
	public void onStart() {
		superOnStart();
		// The registration is undone in onStop, so updates arrive only while the fragment is
		// started.
		dataClassesData.register(this);
	}

	@Override
	public void onStop() {
		dataClassesData.unregister(this);
		superOnStop();
	}

	@Override
	public boolean onBack() {
		// Returns true to consume the back press only when details were open and have now been
		// hidden; otherwise the caller handles back.
		if (adapter != null) {
			if (adapter.isDetailsDisplayed()) {
				hideDetails();
				return true;
			}
		}
		return false;
	}

	/**
	 * Reloads the data into the recycler view.
	 */
	@Override
	public void reloadDataClasses() {
		getLoaderManager().restartLoader(0, null, this);
	}

	@Override
	public void showEstimatedCalculatedTimeDialog() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// The message string is formatted with the fixed arguments 16 and 40; the OK button
			// only dismisses the dialog.
			nabUiUtils.showAlertDialog(activity, DialogDetails.MessageType.INFORMATION,
					getString(R.string.dialog_backup_estimated_title),
					getString(R.string.dialog_backup_estimated_message, 16, 40),
					null, null, getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	public void showSettings(FragmentHost fragmentHost) {
		DialogFragment settingsDialogFragment = fragmentHost.getFragment();
		// A host that yields no fragment shows nothing.
		if (settingsDialogFragment != null) {
			settingsDialogFragment.show(getFragmentManager(), "settings");
		}
	}

	@Override
	public void showSourcesSelectionSettings(String type) {
		// Types are matched ignoring case; any type other than photos or videos opens nothing.
		if ("photos.sync".equalsIgnoreCase(type)) {
			startSourcesSelectionActivity("photosSources", getString(R.string.source_selection_photos_sources));
		} else if ("videos.sync".equalsIgnoreCase(type)) {
			startSourcesSelectionActivity("videosSources", getString(R.string.source_selection_videos_sources));
		}
	}

	private void startSourcesSelectionActivity(String sourceType, String sourceTitle) {
		final Activity activity = getActivity();
		if (activity != null) {
			final Intent intent = new Intent(activity, SourcesSelectionActivity.class);
			// These extras tell the sources screen which preference key to edit and what title to
			// show.
			intent.putExtra("sourceTypePrefsKey", sourceType);
			intent.putExtra("sourceTypeScreenTitle", sourceTitle);
			activity.startActivity(intent);
		}
	}

	@Override
	public void showDetails() {
		// A quota above zero counts as already known; zero or below shows a spinner, refreshes the
		// quota, and the callback dismisses the spinner before displaying details.
		if (dataClassesData.getStorageQuota() > 0) {
			displayDetails();

		} else {
			showProgressDialog(R.string.loading);
			dataClassesData.refreshStorageQuota(new Runnable() {
				@Override
				public void run() {
					showDetailsAfterRefreshedStorageQuota();
				}
			});
		}
	}

	@Override
	public void removeHeader() {
		// commitAllowingStateLoss lets the removal run even after state is saved; clearing the
		// reference makes repeated calls no-ops.
		if (headerFragment != null) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.remove(headerFragment);
			ft.commitAllowingStateLoss();
			headerFragment = null;
		}
	}

	void showNewUsersScanningView() {
		showScanner = true;
		// A null transition makes TransitionManager use its default transition for the header
		// change.
		TransitionManager.beginDelayedTransition(transitionsContainer, null);
		headerFragment = new SelectDataClassesScanningFragment();

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.dataClass_header_container, headerFragment, null);
		ft.commit();
	}

	void showNewUsersScanCompletedView() {
		// When details are enabled, the header is shown only after the transition ends; otherwise
		// the scanning header is just removed.
		showScanner = false;
		AutoTransition transition = new AutoTransition();
		if (dataClassesData.isShowDetailsEnabled()) {
			transition.addListener(new Transition.TransitionListener() {
				@Override
				public void onTransitionStart(Transition transition) {}

				@Override
				public void onTransitionCancel(Transition transition) {}

				@Override
				public void onTransitionEnd(Transition transition) {
					showHeader();
				}

				@Override
				public void onTransitionPause(Transition transition) {}

				@Override
				public void onTransitionResume(Transition transition) {}
			});
		}
		launchTransition(transition);
		removeHeader();
	}

	void launchNewUsersScanCompletedView(Activity activity) {
		// runOnUiThread puts the view and fragment changes on the main thread, running at once
		// when already there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showNewUsersScanCompletedView();
			}
		});
	}

	void launchTransition(AutoTransition transition) {
		Scene scene = new Scene(transitionsContainer);
		TransitionManager.go(scene, transition);
	}

	void showHeader() {
		// The adapter header is shown only when details are enabled, on both the direct and the
		// post-transition paths.
		if (dataClassesData.isShowDetailsEnabled()) {
			adapter.showHeader(true);
		}
	}

	private void displayDetails() {
		adapter.showDetails(true);
	}

	void hideDetails() {
		adapter.showDetails(false);
	}

	void showDetailsAfterRefreshedStorageQuota() {
		dismissProgressDialog();
		displayDetails();
	}

	/**
	 * Brings up the generic spinner dialog.
	 */
	protected void showProgressDialog(int msg) {
		FragmentActivity activity = getActivity();
		// Only NabBaseActivity hosts show the spinner; with any other host, or when detached,
		// nothing happens.
		if (activity instanceof NabBaseActivity) {
			((NabBaseActivity)activity).showProgressDialog(activity.getString(msg));
		}
	}

	/**
	 * Dismisses the generic spinner dialog.
	 */
	protected void dismissProgressDialog() {
		FragmentActivity activity = getActivity();
		if (activity instanceof NabBaseActivity) {
			((NabBaseActivity)activity).dismissProgressDialog();
		}
	}

	/**
	 * These wrappers are the only places that call the base class's attach, start and stop.
	 */
	void superOnAttach(Context context) {
		super.onAttach(context);
	}

	void superOnStart() {
		super.onStart();
	}

	void superOnStop() {
		super.onStop();
	}
}
