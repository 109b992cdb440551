/*
 * Shows the play-now list of songs and connects it to MusicService, which is started and bound in
 * onResume and unbound in onStop. When the service connects, the fragment registers as its
 * listener, and queue updates are pushed to the list through a reused ListUpdater that runs on the
 * UI thread. A long press starts a support action mode, and each chosen menu item runs
 * handleContextAction once for every selected position. Favorite and info actions report back
 * through the ActionListener callbacks, which refresh the adapter. The scroll position is saved to
 * preferences in onPause, read in onCreateView, and restored by AdapterChangeObserver once the
 * adapter has rows.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.adapters.PlayNowAdapter;
import com.bridato.syncdrive.android.ui.adapters.PlayNowAdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.gui.activities.UiMarker;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.bridato.syncdrive.android.ui.gui.widget.MusicControlsView;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.bridato.syncdrive.android.ui.util.PowerAwareService;
import com.bridato.syncdrive.android.ui.util.SuccessCallback;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.share.api.ShareOperations;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecentlyPlayedSongsFragment extends BaseFragment implements AdapterView.OnItemClickListener, MusicPlayerListener,
        ActionListener, AdapterView.OnItemLongClickListener, UiMarker {
	
    /**
     * Handler() binds to the looper of the thread that constructs the fragment. Here it is used
     * only to post the delayed scroll restore.
     */
    private final Handler handler = new Handler();

    @Inject
    PlayNowAdapterFactory adapterFactory;
    
    @Inject
    PlayNowTaskFactory taskFactory;
    
    @Inject
    DialogFactory dialogFactory;
    
    @Inject
    ContextMenuHelper menuHelper;
    
    @Inject 
    javax.inject.Provider<ItemBundleHelper> bundleHelperProvider;
    
    @Inject 
    OpenItemActionFactory infoDialogFactory;
    
    @Inject 
    OpenItemActionCreator transcodeDialogFactory;
    
    @Inject 
    FavoriteActionFactory playlistDialogFactory;
    
    @Inject
    DownloadAction actionHandler;
    
    @Inject
    ShareOperations shareHandler;
    
    @Inject
    PreferencesStore favoritePreferences;
    
    @Inject
	LayoutInflater layoutInflater;
    
    @Inject
    AnalyticsService analyticsTracker;

    @Inject
    app.options.Options playlistPickerHelper;
    
    @Inject
	PowerAwareService permissionChecker;
    
    @Inject
    AtpAuthService atpAuthService;
    
    @Inject
    ConverterUtil utilWrapper;
    
    @Inject
    RequestBuilder requestBuilder;

    @Inject
    CastController castConnector;

    private TextView mEmptyMessageView;

    /**
     * Created once in onCreateView and kept when the view is recreated. It is released in
     * onDestroy.
     */
    protected PlayNowAdapter adapter;
 
    /**
     * Holds at most one running play-now task. canStartRequest cancels the previous task before it
     * creates a new one.
     */
    protected PlayNowTask activeTask;
    
    /**
     * Index of the first visible row to restore. A value of -1 means there is nothing to restore.
     */
    protected int savedPosition;

    /**
     * Pixel offset of that row from the top of the list, used together with savedPosition in
     * setSelectionFromTop.
     */
    protected int savedTop;
    
    protected MusicService musicService;
    
    /**
     * Created when the service connects. The same runnable's fields are overwritten on every queue
     * update.
     */
    private ListUpdater listUpdater;
    
    private final AdapterChangeObserver adapterChangeObserver = new AdapterChangeObserver();
    
    /**
     * Result of bindService. It guards unbindService in onStop so that an unbind is only attempted
     * after an accepted bind.
     */
    private boolean serviceBound;
    
    /**
     * onQueueUpdated compares this by reference, while the remove action compares it with equals.
     */
    private PlayNowDescriptionItem currentPlayingItem;
    
    protected Dialog dialog;
    
    protected ListView listView;
    
    protected MusicControlsView musicControlsView;
    
    protected boolean isPublicShare;
    
    protected PermissionController permissionController;

    protected ActionRequest currentAction;

    protected boolean showMusicControls = true;
    
    protected androidx.appcompat.view.ActionMode actionMode;
    
    protected androidx.appcompat.view.ActionMode.Callback actionModeCallback = new ActionModeCallback();

	@Inject
	PreferencesStore preferences;
	
	/**
	 * The favorite action fills this with the single item it acts on, so that canStartRequest can
	 * run the play-now task for that item.
	 */
	protected List<PlayNowDescriptionItem> playNowItems = new ArrayList<>();
     
	/**
	 * Told to show loading while a selection is active and to stop once it ends.
	 */
	protected SelectionListener hostFragment;
	
	@Inject
	VaultSyncManager vaultSyncManager;
	
	/**
	 * Callback from a started action; it always returns false. If a favorite target is recorded,
	 * it runs a fresh play-now task created with argument 6 on that item and its song, and
	 * refreshes the adapter on success. The failure callback returns true. A request whose item
	 * count is 14 also marks vault data as changed and stamps the favorite timestamp before
	 * refreshing.
	 */
	@Override
	public boolean canStartRequest(ActionRequest request) {
		handleDelayedDismiss(request);
		if (!playNowItems.isEmpty()) {
			PlayNowDescriptionItem item = playNowItems.get(0);
			
			AbstractTaskCallback callback = new AbstractTaskCallback<Object>() {
	
				@Override
				public void onSuccess(Object data) {
					refreshAdapter();
				}
	
				@Override
				public boolean onFailure(Exception ex) {
					return true;
				}
			};
			
			// Cancels an unfinished task with interruption allowed before the field is replaced,
			// so two tasks never update the list at once.
			if (activeTask != null) {
				if (AsyncTask.Status.FINISHED != activeTask.getStatus()) {
					activeTask.cancel(true);
				}
				activeTask = null;
			}
			
			activeTask = taskFactory.create(callback, 6);
			activeTask.execute(item, item.getSongDescriptionItem());
		}
		if(request.getItemCount()==14) {
			vaultSyncManager.notifyDataChanged();
			favoritePreferences.putLong("data_change_type_favorite_timestamp",System.currentTimeMillis());
			refreshAdapter();
		}
		return false;
	}

	/**
	 * Callback from a cancelled action. It clears any delayed dialog and refreshes the list, and
	 * always returns false.
	 */
	@Override
	public boolean canCancelRequest(ActionRequest request) {
		handleDelayedDismiss(request);
		refreshAdapter();
		return false;
	}
	
	/**
	 * Expects the request to carry a non-null bundle. The delayed dialog is cleared only when the
	 * flag is present and true.
	 */
	protected void handleDelayedDismiss(ActionRequest request) {
		Bundle b = request.getBundle();
		boolean delayed = b.getBoolean("delayed_dismiss_dialog", false);
		if (delayed) {
			dialogFactory.clearDelayedDialog(true);
		}
	}
	
	public void finishSelection() {
		// The selection is always cleared, and the action mode is finished whenever it is
		// active.
		if (adapter != null) {
			adapter.clearSelection();
		}
		// Finishing the mode also triggers onDestroyActionMode, which clears the selection a
		// second time and resets the adapter's selection mode.
		if (actionMode != null) {
			if (hostFragment != null) {
				hostFragment.setLoading(false);
			}
			// finishes the action mode
			actionMode.finish();
		}
	}
	
    @Override
    public void onRequestProgress(ActionRequest request, int progress) {
        // not implemented
    }
    
    /**
     * Checks whether an item is currently available. If not, may offer the user a way of making it available.
     *
     * @return true if unavailable and no further action should be taken with the item; false if it is available and the action may proceed
     */
    protected boolean handleUnavailableItem(DescriptionItem item, int operation) {
		// Created lazily from the current activity and dropped in onDestroy, so it never outlives
		// the fragment.
		if (permissionController == null) {
			permissionController = new PermissionController(getActivity(), mLog);
		}
		
		PermissionController.PermissionType permissionType = permissionController.getOpenPermission(item);
		// A NOT_PERMITTED item is rejected without any prompt.
		if (PermissionController.PermissionType.NOT_PERMITTED == permissionType) {
			return true;
		}
		// A NOT_TRANSCODED item gets a dialog action built from its details bundle, with this
		// fragment as the listener, and the caller stops. Any other permission type lets the
		// action continue.
		if (PermissionController.PermissionType.NOT_TRANSCODED == permissionType) {
			transcodeDialogFactory.create(getActivity(), item, operation).execute(
					bundleHelperProvider.get().buildDetailsBundle(item, item instanceof FolderDescriptionItem, item.getFileType()), this);
			return true;
		}
		return false;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		mLog.d("RecentlyPlayedSongsFragment", "onCreate()[0x%h]", this);
        super.onCreate(savedInstanceState);
        
        setHasOptionsMenu(true);
        
		Bundle arguments = getArguments();
		if(arguments!=null) {
			// Controls default to visible when the argument is absent. is_public_share defaults to
			// false.
			showMusicControls = arguments.getBoolean("show_music_controls",showMusicControls);
			isPublicShare = arguments.getBoolean("is_public_share");
		}
		
        Activity activity = getActivity();
		if (activity != null) {
		    // onCreate runs on the UI thread, so runOnUiThread executes the runnable at once
		    // rather than queueing it.
		    activity.runOnUiThread(new ResetPlayerRunnable(this, activity));
		}
		
    }
  
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Without a container the fragment has no view, and none of the list setup below happens.
    	if(container == null){
    		return null;
    	}
    	
    	// Inflated with no root, so the root's layout params are not taken from the container.
    	View view = inflater.inflate(R.layout.recently_played, null);
        listView = ((ListView) view.findViewById(R.id.myList));
        listView.setSelector(R.drawable.statelist_btn_bg_selected);
        listView.setOnItemLongClickListener(this);
        registerForContextMenu(listView);
        
        musicControlsView = (MusicControlsView)view.findViewById(R.id.music_controls);
    	musicControlsView.setCastController(castConnector);
    	if(!showMusicControls) { musicControlsView.setVisibility(View.GONE); }
        musicControlsView.updateCastControls();

        if (getActivity() != null) {
            mEmptyMessageView = (TextView) layoutInflater.inflate(R.layout.empty_view, null);
        }
        
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if ((adapter == null) && (activity != null)) {
            // The host activity must implement QueryHost, or this cast throws.
            adapter = adapterFactory.create((QueryHost)getActivity(), this);
        }
        
        // The observer drives the empty message and the scroll restore on every data change.
        adapter.registerDataSetObserver(adapterChangeObserver);
        
        // Bind Recently Played playback list to view.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        registerForContextMenu(listView);
        
        refreshAdapter();
        
        // The restore is not applied here. It happens when AdapterChangeObserver sees a non-empty
        // adapter and calls restoreScrollPosition.
        savedPosition = preferences.getInt("recently_played_selected_position", -1);
        savedTop = preferences.getInt("recently_played_top_position", 0);
        
        return view; 
    }
    
    @Override
    public void onDestroy() {
    	// Drops the controller's context so it no longer points at the activity being destroyed.
    	if (permissionController != null) {
			permissionController.clearContext();
			permissionController = null;
		}
    	if (musicService != null) {
    		musicService.removeListener(this);
    	}
    	if (adapter != null) {
            adapter.release();
    	}
    	hostFragment = null;
        mLog.d("RecentlyPlayedSongsFragment", "onDestroy()[0x%h]", this);
        super.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
        // Detaches the long-lived adapter from the old ListView so it stops feeding a view that is
        // going away. The observer is unregistered only when a list existed.
        if (listView != null) {
            unregisterForContextMenu(listView);
            listView.setAdapter(null);
            listView = null;
            if (adapter != null) {
                adapter.unregisterDataSetObserver(adapterChangeObserver);
            }
        }
        mEmptyMessageView = null;
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While a selection is active, a tap toggles selection like a long press instead of
        // playing.
        if (actionMode != null) {
            onItemLongClick(parent, view, position, id);
            return;
        }

        if (this.adapter == null) {
            return;
        }
        PlayNowDescriptionItem item = (PlayNowDescriptionItem) this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        SongDescriptionItem dItem = item.getSongDescriptionItem();
        if (dItem != null) {
        	// Unavailable songs are stopped here; a transcode prompt may already have been shown.
        	if (handleUnavailableItem(dItem, R.id.context_open)) {
        		return;
        	}
        	if ((musicService != null)) {
        		// A paused service resumes only when the tapped item is the same instance as its
        		// current item. For example, if A is current and paused, tapping A resumes it,
        		// tapping B requests B, and any tap while not paused requests the tapped item.
        		if (State.Paused == musicService.playerState) {
        			if(item == musicService.currentItem) {
        				musicService.togglePlayback();
        			}
        			else {
        				musicService.requestPlay(item);
        			}
        		} else {
        			musicService.requestPlay(item);
        		}
        	}
        }
    }
    
    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    	if (adapter != null) {
			adapter.toggleSelection(position);
			adapter.setSelectionMode(true);
		}
		if (actionMode == null) {
			actionMode = ((androidx.appcompat.app.AppCompatActivity)getActivity()).startSupportActionMode(actionModeCallback);
		}
		if (hostFragment != null) {
		    hostFragment.setLoading(true);
		}
		return true;
	}

	@Override
    public void onPause() {
        super.onPause();
        // Stops receiving player events while the fragment is not visible. The controls lose their
        // service reference until the next resume or connect.
        if (musicService != null) {
            musicService.removeListener(this);
            musicControlsView.setMusicService(null);
        }
        if ((adapter != null) && (listView != null)) {
			// Saves the adapter position of the first visible row and its top offset. For example,
			// row 12 scrolled 40 px above the list edge stores 12 and -40, and
			// setSelectionFromTop(12, -40) later restores the same view.
			int currentPosition = listView.getFirstVisiblePosition();
			View firstChild = listView.getChildAt(0);
			int currentTop = (firstChild == null) ? 0 : firstChild.getTop();

			preferences.putInt("recently_played_selected_position", currentPosition);
			preferences.putInt("recently_played_top_position", currentTop);
			mLog.d("RecentlyPlayedSongsFragment", "saveScrollPosition(), position: %d, top: %d", currentPosition, currentTop);
		}

    }
    
    @SuppressLint("MissingSuperCall")
	@Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            // startService keeps the player running beyond this binding. bindService is
            // asynchronous, and musicService is set only in onServiceConnected.
            activity.startService(new Intent(activity.getApplicationContext(), MusicService.class));
            serviceBound = activity.bindService(new Intent(activity.getApplicationContext(), MusicService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
           
        }
        // After a pause the earlier service reference is still held, so the listener and controls
        // are reattached here without waiting for a new connection.
        if (musicService != null) {
            musicService.addListener(this);
        
        	musicControlsView.setMusicService(musicService);
            
        }
       
    }
    
    @Override
    public void onStart() {
    	super.onStart();
        // Refreshes the list each time the fragment becomes visible again.
        refreshAdapter();
    }
    
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		    mLog.v("RecentlyPlayedSongsFragment", "MusicService Connected");
			// Each connection gets a fresh updater, so no stale new-song flag carries over from an
			// earlier connection.
			listUpdater = new ListUpdater();
			// The cast to LocalBinder works only because the service runs in the same process.
			musicService = ((MusicService.LocalBinder) service).getService();
			musicService.addListener(RecentlyPlayedSongsFragment.this);
			if(musicControlsView != null) {
				musicControlsView.setMusicService(musicService);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mLog.v("RecentlyPlayedSongsFragment", "MusicService Disconnected");
			if (musicService != null) {
				musicService.removeListener(RecentlyPlayedSongsFragment.this);
			}
			musicService = null;
			if(musicControlsView != null) {
				musicControlsView.setMusicService(null);
			}
		}
	};
	
	/**
	 * Unbinding happens whenever a bind request was accepted, and any exception from it is
	 * ignored. musicService keeps its reference afterwards, since onServiceDisconnected is only
	 * delivered when the connection is lost.
	 */
	@Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();
        if(activity!=null && serviceBound) {
        	// The flag is cleared before unbinding, so a second stop does not try to unbind again.
        	serviceBound = false;
        	try {
                activity.unbindService(serviceConnection);
            } catch (Exception e){}
        }
    }

    public void showDialog() {
        dialogFactory.dismissDialog(getActivity(), dialog);
    }
    
    public boolean isSelectionActive() {
    	return (actionMode != null);
    }
    
	/**
	 * Resolves the item at the given position, stops if it is unavailable, and then dispatches on
	 * the menu id. Play, open, remove, download and info return true. Favorite and share start
	 * their work and return false, as do unknown ids and a missing item.
	 */
	public boolean handleContextAction(MenuItem item, int position) {
        int id = item.getItemId();
        mLog.d("RecentlyPlayedSongsFragment", "context MenuItem title=%s, id=%d", item.getTitle(), id);
        if (this.adapter == null) {
        	return false;
        }

        PlayNowDescriptionItem playNowItem = (PlayNowDescriptionItem) this.adapter.getItem(position);
        if (playNowItem == null) {
        	return false;
        }
        final DescriptionItem currentItem = playNowItem.getSongDescriptionItem();
        if (handleUnavailableItem(currentItem ,R.id.context_open)) {
			return false;
		}
        
        ItemBundleHelper bundleHelper = bundleHelperProvider.get();
		
        if (id == R.id.context_favorite){
			// Records the one targeted item for canStartRequest, which the favorite action calls
			// back once it starts.
			playNowItems.clear();
			playNowItems.add(playNowItem);
			ArrayList<DescriptionItem> list = new ArrayList<DescriptionItem>();
			list.add(currentItem);
			currentAction = playlistDialogFactory.create(getActivity(), list, true, atpAuthService,utilWrapper,requestBuilder,mApiConfigManager);
			Bundle extras = bundleHelperProvider.get().buildDismissBundle(true);
			((FavoriteAction)currentAction).execute(extras, this);
            
		} else if (id == R.id.context_play_from_this) {
			if ((musicService != null) ) {
				// "Play from this" plays with looping enabled, while plain open below disables it.
				// The flag is set before requestPlay so that the request sees it.
				musicService.loopEnabled = true;
				musicService.requestPlay(playNowItem);
			}
			return true;
			
        } else if (id == R.id.context_open) {
        	if ((musicService != null) ) {
        		musicService.loopEnabled = false;
        		musicService.requestPlay(playNowItem);
        	}
        	return true;
            
        } else if (id == R.id.context_remove_from_play_now) {
        	// If the item being removed is the one playing, the service skips to the next song.
        	// Otherwise the adapter is handed the position.
        	if (playNowItem.equals(currentPlayingItem)) {
        		if (musicService != null)
        			musicService.skipToNext(null,true);
        	} else {
        		this.adapter.playPosition(position);
        	}
        	return true;
            
        } else if (id == R.id.context_download) {
        	androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        	params.put("Media Type", "Song");
        	// The count is always 1 because this method handles a single position. With a
        	// multi-selection, one event is sent for each selected song.
        	params.put("Count", "1");
        	analyticsTracker.trackEventWithParams(R.string.event_media_download, params);
        	actionHandler.downloadItem(currentItem,false,false);
        	return true;
			
        } else if(id == R.id.context_share || id == R.id.context_copy_share_link) {
			final boolean copyLink = id == R.id.context_copy_share_link;
			// Sharing happens only inside the success callback of the permission check. copyLink
			// selects copy-link mode instead of a share sheet.
			permissionChecker.checkPermission(getActivity(), new SuccessCallback() {
				@Override
				public void onSuccess() {
					ArrayList<DescriptionItem> itemList = new ArrayList<>();
					itemList.add(currentItem);
					ListQueryDto listDto = new ListQueryDto("SONG");
					shareHandler.shareItems(getActivity(), itemList ,listDto, copyLink, true, null);
				}
			});
        } else if (id == R.id.context_info) {
			Bundle extras = bundleHelper.buildDetailsBundle(currentItem, false, currentItem.getFileType());
			currentAction = infoDialogFactory.create(getActivity());
			((OpenItemAction)currentAction).execute(extras, this);
			return true;
        } else {
        	return false;
        }
		return false;

	}

	@Override
	public void onItemSelected(PlayNowDescriptionItem item) {
        // Remembers the item and scrolls the list to it. If indexOf returns -1, the item is not in
        // the list and no scroll is done.
        if (item != null) {
            if (this.adapter != null) {
                int selectedIndex = this.adapter.indexOf(item);
                currentPlayingItem = item;
                if ((listView != null) && (-1 != selectedIndex)) {
                    listView.setSelection(selectedIndex);
                }
            }
        }
    }

    public void refreshAdapter() {
    	if (this.adapter != null) {
    		this.adapter.refresh();
    	}
    }


	public void restoreScrollPosition() {
		// The 250 ms delay lets the list lay out its rows first. The saved values are reset only
		// after they are applied, so if the list is gone when the runnable runs they stay for a
		// later attempt.
		if (-1 != savedPosition) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (listView != null) {
						mLog.d("RecentlyPlayedSongsFragment", "restoreScrollPosition(), position: %d, top: %d", savedPosition, savedTop);
						listView.setSelectionFromTop(savedPosition, savedTop);
						savedPosition = -1;
						savedTop = 0;
					}
				}
			}, 250L);
		}
	}
	
    /**
     * Menu handling for multi-selection. Showing share and favorite depends on the current
     * selected positions, and every action is applied to each of them.
     */
    protected final class ActionModeCallback implements androidx.appcompat.view.ActionMode.Callback {
    	
    	// Called when the action mode is created.
    	@Override
    	public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
    		MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.playnow_context_menu, menu);
            // When copy-link is disabled by configuration, its entry is removed from the menu as
            // soon as it is built.
            if (mApiConfigManager.isCopyShareLinkDisabled()) {
    			menuHelper.hideItem(menu, R.id.context_copy_share_link);
    		}
            return true;
    	}

    	// Called to prepare the action mode menu.
    	@Override
    	public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
    		menuHelper.setItemVisibleIfAllowed(menu, R.id.context_share);
    		 boolean sharable = false; 
             boolean favourite = false;
             // Share is shown if any selected song can be shared, and favorite if any is not yet a
             // favorite. For example, selecting one favorite and one non-favorite keeps favorite
             // visible.
             for (Integer i : adapter.getSelectedPositions()) {
     			int position = i;
                 PlayNowDescriptionItem playItem = (PlayNowDescriptionItem) adapter.getItem(position);
                 if (playItem != null) {
                	 DescriptionItem item = playItem.getSongDescriptionItem();
                     if (menuHelper.canShare(item) && !sharable) {
                         sharable = true;
                     }
                     if (!item.isFavorite() && !favourite) {
                         favourite = true;
                     }
                 }
 			}
    		if(!sharable) {menuHelper.hideItem(menu, R.id.context_share);}
            if(!favourite) {menuHelper.hideItem(menu, R.id.context_favorite);}
            // Public shares hide the excluded items on top of the per-item results.
            if(isPublicShare){
            	menuHelper.hideExcludedItems(menu);
            }
            // With music sharing disabled, both share entries are hidden whatever the selection
            // allowed.
            if (!mApiConfigManager.isFeatureEnabled("musicSharing")) {
    			menuHelper.hideItem(menu, R.id.context_share);
    			menuHelper.hideItem(menu, R.id.context_copy_share_link);
    		}
    		return false;
    	}

    	// Called when an action item is clicked.
    	@Override
    	public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
    		if (adapter != null) {
				// The same menu item is applied to each selected position in turn. mode.finish()
				// then ends the selection through onDestroyActionMode.
				for (Integer i : adapter.getSelectedPositions()) {
					int position = i;
					handleContextAction(item, position);
				}
			} else {
				mLog.d("RecentlyPlayedSongsFragment", "onActionItemClicked, mSelectedPosition == -1");
			}
			mode.finish();
    		return true;
    	}

    	// Called when the action mode is destroyed.
    	@Override
    	public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
    		// Reacts only when the current mode is destroyed, so a stale mode ending cannot clear
    		// a newer selection.
    		if (mode == actionMode) {
    			actionMode = null;
    			if (adapter != null) {
    				adapter.setSelectionMode(false);
    				adapter.clearSelection();
    				adapter.notifyDataSetChanged();
    			}
    			if (hostFragment != null) {
    				hostFragment.setLoading(false);
    			}
    		}
    	}
    }
    
    public void setHostFragment(SelectionListener listener) {
    	hostFragment = listener;
    }

    @Override
    public void onCountChanged(int itemCount) {
        // not implemented
    }
    
    @Override
    public void onQueueUpdated(PlayNowDescriptionItem currentItem, int queuePosition, int nowPlayingState) {
        // Compares by reference, so an equal but different instance counts as a new song. The
        // third value is passed on as ListUpdater's duration.
        boolean newSong = currentPlayingItem != currentItem;
        if (newSong) {
            currentPlayingItem = currentItem;
        }
        listUpdater.update(currentItem, queuePosition, nowPlayingState, newSong);
        Activity activity = getActivity();
        if (activity != null) {
            // The row work is handed to the UI thread. If several updates arrive before it runs,
            // they collapse into the latest values.
            activity.runOnUiThread(listUpdater);
        }
    }
    
    public void showEmptyView(String message) {
		mLog.d("RecentlyPlayedSongsFragment", "showEmptyView()");
        // The message view exists only between onCreateView and onDestroyView. Outside that window
        // the call just logs and returns.
        if (mEmptyMessageView == null) {
            mLog.d("RecentlyPlayedSongsFragment", "showEmptyView, mEmptyMessageView is null");
            return;
        }
		// The message is placed in the main_layout ancestor of the list, replacing any existing
		// empty_view there. Its layout params are derived from that parent's own params.
		ViewGroup parent = (ViewGroup) mBaseActivityUtils.findParentById(listView, R.id.main_layout);
		if (parent != null) {
			ViewGroup.MarginLayoutParams mainLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			android.view.ViewGroup.LayoutParams lp = mBaseActivityUtils.copyLayoutParams(parent.getLayoutParams(), 17, mainLayoutParams);
			View emptyView = parent.findViewById(R.id.empty_view);
			
			if (emptyView != null) {
				parent.removeView(emptyView);
			}
			
			mEmptyMessageView.setText(message);
			
			parent.addView(mEmptyMessageView, lp);
			// Registering it as the list's empty view lets ListView switch between the list and
			// the message on its own.
			listView.setEmptyView(mEmptyMessageView);
			
		}
    }
    
    public void hideEmptyView() {
		mLog.d("RecentlyPlayedSongsFragment", "hideEmptyView()");
        if (mEmptyMessageView == null) {
            mLog.d("RecentlyPlayedSongsFragment", "hideEmptyView, mEmptyMessageView is null");
            return;
        }
		// Removes only a view with the empty_view id under main_layout and leaves the list's
		// registered empty view unchanged.
		ViewGroup parent = (ViewGroup) mBaseActivityUtils.findParentById(listView, R.id.main_layout);
		
		if (parent != null) {
			View emptyView = parent.findViewById(R.id.empty_view);
	
			if (emptyView != null) {
				parent.removeView(emptyView);
			}
			
		}
    }

	public void showSecondaryDialog() {
		dialogFactory.showDialog(getActivity(), dialog);
	}

	@Override
	public void onStateChanged(State state) {
		//not implemented
	}

    /**
     * A single runnable reused for every queue update. update() overwrites its fields, and run()
     * applies whatever values are current when it executes.
     */
    private class ListUpdater implements Runnable {

        private PlayNowDescriptionItem item;

        private int position;

        private int duration;

        private volatile boolean newSong;

        public void update(PlayNowDescriptionItem item, int position, int duration, boolean newSong) {
            this.item = item;
            this.position = position;
            this.duration = duration;
            // Once set, the new-song flag stays set until run() consumes it. For example,
            // update(A, true) followed by update(A, false) before run() still performs the
            // new-song refresh.
            if (false == this.newSong || true == newSong) {
                this.newSong = newSong;
            }
        }

        @Override
        public void run() {
            PlayNowAdapter adapter = RecentlyPlayedSongsFragment.this.adapter;
            if (adapter == null) {
                return;
            }
            // For a new song, the adapter is updated without a row view and the flag is cleared.
            if (newSong) {
                adapter.updateNowPlaying(null, item, position, duration);
                if(item!=null) {
	                mLog.d("RecentlyPlayedSongsFragment", "new song? %s", item.getSongDescriptionItem().getTitle());
                } else {
					mLog.d("RecentlyPlayedSongsFragment", "new song == null ");
                }
                newSong = false;
            } else {
                if ((listView != null) && (item != null)) {
                    int currentPosition = adapter.indexOf(item);
                    int firstVisible = listView.getFirstVisiblePosition();
                    int lastVisible = listView.getLastVisiblePosition();
                    // Off-screen rows get only their status stored. A visible row is updated
                    // directly; for example, with rows 5 to 10 visible, item index 7 is child 2.
                    if ((currentPosition < firstVisible) || (currentPosition > lastVisible)) {
                        adapter.setNowPlayingStatus(item, position, duration);
                    } else {
                        View child = listView.getChildAt(currentPosition - firstVisible);
                        if (child != null) {
                            adapter.updateNowPlaying(child, item, position, duration);
                        }
                    }
                }
            }
        }

    }
    

    /**
     * On every data change while attached, a missing or empty adapter shows the empty-list
     * warning. Otherwise the warning is hidden and the saved scroll position is restored.
     */
    class AdapterChangeObserver extends DataSetObserver {

        @Override
        public void onChanged() {
			Activity activity = getActivity();
			if (activity != null) {
				if ((adapter == null) || adapter.isEmpty()) {
					showEmptyView(getString(R.string.warning_empty_play_now));
				} else {
					hideEmptyView();
					restoreScrollPosition();
				}
			}
        }

    }
    
}
