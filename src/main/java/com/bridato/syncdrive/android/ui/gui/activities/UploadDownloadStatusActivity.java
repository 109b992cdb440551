/*
 * Drives the progress screen for a running upload, download or restore. onCreate picks the
 * presenter by launch kind and binds views into it, and onResume pulls live numbers from
 * UploadQueue or DownloadQueue into it. The cancel and continue buttons go through onClick to
 * cancel tasks, dialogs, or the error-bit handling in handleUploadContinue and
 * handleDownloadContinue. A continue that needs user consent starts RoamingActivity with request
 * 49182, and an OK result re-enters the same handler with continueAfterErrorResolved set. Progress
 * text and value survive recreation through the saved Bundle and the presenter's progress-value
 * map, under two fixed keys.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.ApiEndpointProvider;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.permission.Permissions;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTask;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncUploadTask;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.restore.RestoreTask;
import com.tracfone.simple.cloud.R;
import app.toast.ToastMaker;

/**
 * Status screen for one transfer kind, chosen by the launching intent's action: upload, download
 * or restore. All views are reached through the presenter in transferProgressPresenter, and onDestroy clears
 * every view reference that onCreate handed to it.
 */
public class UploadDownloadStatusActivity extends BaseActivity implements View.OnClickListener,
							QueryHost {
	AppFeedbackManager feedbackTracker;
	UploadStatusUiUpdater uploadStatusUiUpdater;
	ApiEndpointProvider apiEndpointProvider;
	/**
	 * Source of download error bits, sizes and counts read by onResume, onClick and the continue
	 * handler.
	 */
	DownloadQueue downloadQueue;
	UploadQueue uploadQueue;
	WifiPauseProgressPresenter uploadPresenter;
	PausedStatusTextProvider downloadStatusProvider;
	javax.inject.Provider<SyncUploadTask> uploadTaskProvider;
	javax.inject.Provider<CancelAllDownloadsTask> cancelDownloadsProvider;
	SignatureVerifier signatureVerifier;
	MessageLooperThread messageLooper;
	DownloadAction downloadAction;
    DownloadDescriptionItemHolder itemHolder;
    /**
     * Only isRestoreCancelled is used, in onResume's restore branch.
     */
    RestoreTask.RestoreTaskCallback restoreTask;
    ConverterUtil converterUtil;
    AtpAuthService authService;
    ToastMaker toaster;

	/**
	 * Assigned in onCreate to uploadPresenter or downloadStatusProvider; getActivity and every
	 * view access go through it.
	 */
	protected TransferProgressPresenter transferProgressPresenter;

	/**
	 * Set by onActivityResult and consumed by the next onResume, which then skips refreshing
	 * progress from the queues.
	 */
	private boolean resultReceived;

	
	/**
	 * True when an upload is running or the upload queue reports any nonzero error code; onResume
	 * shows the cancel button in both cases.
	 */
	final boolean isUploadPaused() {
		int error = uploadQueue.getErrorCode();
		return uploadQueue.isUploadInProgress() || error != 0;
	}
	
	/**
	 * Acts only while the continue button is visible and the download queue has a nonzero error.
	 * The bits are tested in this order: any bit outside 0xb84 just hides the button; consent
	 * already given, or an error of only 0x100, resumes the queue; bit 4 starts reauth; anything
	 * else opens RoamingActivity. Example: error 0x804 has no bits outside 0xb84, is not only
	 * 0x100 and has bit 4, so reauth runs instead of the dialog.
	 */
	private void handleDownloadContinue(boolean continueAfterErrorResolved) {
		if (getActivity() != null && getActivity().findViewById(R.id.upload_download_status_continue_button).getVisibility() == View.VISIBLE) {
			int error = this.downloadQueue.getErrorCode();
			if(error != 0) {
				// Nonzero for any bit other than 0x800, 0x200, 0x100, 0x80 and 0x4.
				boolean errorWithActivityInAnotherTask = (error & ~0xb84) != 0;
				if (errorWithActivityInAnotherTask) {
					transferProgressPresenter.hideContinueButton();
				} else if(continueAfterErrorResolved || (error & ~0x100) == 0) {
					// Reached after RoamingActivity returned OK, or at once when 0x100 is the only
					// bit set, for example error 0x100.
					this.downloadQueue.continueAfterError(error);
					transferProgressPresenter.hideContinueButton();
				} else if ((error & 4) != 0) {
					reauthIfNecessary(false, true);
				} else {
					Intent i = new Intent(this, RoamingActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// With bit 0x80 set, the intent carries no CUSTOM_TITLE or CUSTOM_TEXT extras.
					if ((error & 0x80) == 0) {
						if ((error & 0x800) != 0) {
							i.putExtra("CUSTOM_TITLE", getString(R.string.download_mobile_data_dialog_title));
							i.putExtra("CUSTOM_TEXT", getString(isRestoreMode() ? R.string
																				 .restore_mobile_data_dialog_text
																														 : R.string
																														 .download_mobile_data_dialog_text));
						}
					}
					// onActivityResult matches this request code to re-run the continue handler
					// with consent.
					startActivityForResult(i, 49182);
				}
			}
		}
	}

	/**
	 * Upload counterpart of handleDownloadContinue, with the same bit order. Only the dialog texts
	 * differ: bit 0x200 takes precedence over 0x800 and fills in the presenter's mobile upload
	 * limit.
	 */
	private void handleUploadContinue(boolean continueAfterErrorResolved) {
		if (getActivity() != null && getActivity().findViewById(R.id.upload_download_status_continue_button).getVisibility() == View.VISIBLE) {
			int error = this.uploadQueue.getErrorCode();
			if (error != 0) {
				boolean errorWithActivityInAnotherTask = (error & ~0xb84) != 0;
				if (errorWithActivityInAnotherTask) {
					transferProgressPresenter.hideContinueButton();
				} else if (continueAfterErrorResolved || (error & ~0x100) == 0) {
					this.uploadQueue.continueAfterError(error);
					transferProgressPresenter.hideContinueButton();
				} else if ((error & 4) != 0) {
					reauthIfNecessary(true, false);
				} else {
					Intent i = new Intent(this, RoamingActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					if ((error & 0x80) == 0) {
						if ((error & 0x200) != 0) {
							i.putExtra("CUSTOM_TITLE", getString(R.string.mobile_upload_limit_dialog_title));
							// getMobileUploadLimitMb supplies the format argument of the limit
							// text.
							i.putExtra("CUSTOM_TEXT", getString(R.string.mobile_upload_limit_dialog_text, transferProgressPresenter.getMobileUploadLimitMb()));
						} else if ((error & 0x800) != 0) {
							i.putExtra("CUSTOM_TITLE", getString(R.string.upload_mobile_data_dialog_title));
							i.putExtra("CUSTOM_TEXT", getString(R.string.upload_mobile_data_dialog_text));
						}
					}
					startActivityForResult(i, 49182);
				}
			}
		}
	}
	
	/**
	 * Reads the error code only from the queue that matches the caller, and only while that queue
	 * is transferring; otherwise error stays 0 and nothing is done. When bit 4 is set,
	 * authService.getAuthResult runs on a new thread, off the UI thread, and a ModelException is
	 * only printed.
	 */
	private void reauthIfNecessary(boolean isCalledFromUpload, boolean isCalledFromDownload) {
		log.d("gui.activities.UploadDownloadStatusActivity", "doReauthIfNecessary(isCalledFromUpload=%b, isCalledFromDownload=%b)", isCalledFromUpload, isCalledFromDownload);
		
		int error = 0;
		if (isCalledFromUpload) {
			if (uploadQueue.isUploadInProgress()) {
				error = uploadQueue.getErrorCode();
			}
		} else if (isCalledFromDownload) {
			if (downloadQueue.isDownloadInProgress()) {
				error = downloadQueue.getErrorCode();
			}
		}
		
		boolean isPausedDueToSignIn = ((error & 4) != 0);
		if (isPausedDueToSignIn) {
			log.d("gui.activities.UploadDownloadStatusActivity", "doReauthIfNecessary: isPausedDueToSignIn==true => do reauth");
			(new Thread(new Runnable() {
					@Override
					public void run() {
						try {
                            authService.getAuthResult();
						} catch (ModelException e) {
							e.printStackTrace();
						}
					}
			})).start();
		} else {
			log.d("gui.activities.UploadDownloadStatusActivity", "doReauthIfNecessary: isPausedDueToSignIn==false => do nothing");
		}
	}

    /**
     * Follows itemHolder's active flag; in this class it only chooses between restore and download
     * strings.
     */
    private boolean isRestoreMode() {
        return itemHolder.isActive();
    }

	/**
	 * Copies the two cached entries of the presenter's progress-value map into the status text and
	 * progress bar, skipping any key that is absent. The map is filled from the saved Bundle in
	 * onCreate. Both views must already be bound, which is why onResume checks getStatusText
	 * before calling this.
	 */
	private void restoreViewFromSavedContent() {
		CharSequence fileContent = (CharSequence) transferProgressPresenter.getProgressValues().get("file content progress value");
		if (fileContent != null) {
			transferProgressPresenter.getStatusText().setText(fileContent);
		}
		Integer progressValue = (Integer) transferProgressPresenter.getProgressValues().get("progress value");
		if (progressValue != null) {
			transferProgressPresenter.getProgressBar().setProgress(progressValue);
		}
		log.d("gui.activities.UploadDownloadStatusActivity", "updateViewContentsFromSavedContent, fileContent: %s, progressValue: %s", transferProgressPresenter.getStatusText().getText(), transferProgressPresenter.getProgressBar().getProgress());
	}

	/**
	 * Null on the splash path of onCreate; onResume, onSaveInstanceState and the continue handlers
	 * use that null to skip view work.
	 */
	@Override
	public Activity getActivity() {
		return transferProgressPresenter.getActivity();
	}

	@Override
	public void reload() {
		// Not implemented
	}

	@Override
	public String getContentType() {
		//Not implemented
		return null;
	}

	@Override
	public boolean isSelectionMode() {
		//Not implemented
		return true;
	}

	@Override
	public void clearSelection() {
		// Clearing the selection closes this screen.
		finish();
	}

	@Override
	public void setSelectionMode(boolean selectionMode) {
		//Not implemented
	}

	@Override
	public QueryDto getQuery(String queryToken) {
		//Not implemented
		return null;
	}

	@Override
	protected boolean isApplicationStateValidForActivity(ApplicationState appState) {
		// Every application state except CRASHED is accepted.
		return ApplicationState.CRASHED != appState;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Set for any request code, so the next onResume skips its queue refresh even when the
		// result is not a consent.
		resultReceived = true;

		// An OK from request 49182 re-enters the continue handler with continueAfterErrorResolved
		// true, which resumes the queue and hides the button while the button is still visible.
		if (49182 == requestCode && Activity.RESULT_OK == resultCode) {
			if(isCalledFromUpload()) {
				handleUploadContinue(true);
			}else if(isCalledFromDownload()){
				handleDownloadContinue(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		log.d("gui.activities.UploadDownloadStatusActivity", "onClick()");
		if (v.getId() == R.id.progress_layout_content) {
			if (isCalledFromUpload()) {
				// && binds tighter than ||, so these are two alternatives: status 3 with a
				// finished, uncancelled upload queue, or status 2 with a finished download queue
				// and an unfinished presenter. Either one cancels notification 6558720 and closes
				// the screen.
				if (3 == transferProgressPresenter.getStatusCode() && !uploadStatusUiUpdater.isCancelled() && uploadQueue.isDone()
						|| 2 == transferProgressPresenter.getStatusCode() && !transferProgressPresenter.isFinished() && downloadQueue.isDone()) {
					notificationManager.cancelNotification(6558720);
					finish();
				}
				else if (mApiConfigManager.autoUploadPromptEnabled && !downloadQueue.isDownloadInProgress() && 2 == transferProgressPresenter.getStatusCode()) {
					transferProgressPresenter.isFinished();
				}
			}
		} else if (v.getId() == R.id.upload_download_status_cancel_button) {
			
			if(isCalledFromUpload()) {
				String cancelTitle = getString(R.string.cancel_backup);
				String cancelMessage = getString(R.string.cancel_backup_question);
				DialogDetails details = new DialogDetails(this, DialogDetails.MessageType.INFORMATION, cancelTitle, cancelMessage,
									   getString(R.string.backup_cancel), null, getString(R.string.no), null);
				
				details.setNegativeListener(new UploadDownloadCloseDialogListener(this));
				details.setPositiveListener(new UploadDownloadCancelDialogListener(this));
				
				Dialog customDialog = dialogFactory.createDialog(details);
				// Not cancelable, so the dialog can only be left through its two buttons, whose
				// listeners are set above.
				customDialog.setCancelable(false);
				customDialog.setOwnerActivity(this);
				customDialog.show();
			}else if(isCalledFromDownload()) {

                // The is_restore extra only adds a toast; the cancellation below runs the same way
                // with or without it.
                boolean isRestoreFileInProgress = getIntent().getBooleanExtra("is_restore", false);
                if (isRestoreFileInProgress) {
                    String message = getString(R.string.you_can_restore_anytime, getString(R.string.application_label));
                    toaster.makeToastText(message, Toast.LENGTH_LONG).show();
                }
                // Cancel work and feedback run only while a download is in progress;
                // finishIfNeeded is called in every case.
                if (downloadQueue.isDownloadInProgress()) {
                    cancelDownloadsProvider.get().execute();
                    feedbackTracker.sendFeedback("CANCEL_DOWNLOAD");

                    transferProgressPresenter.updateProgressTextAndFinish(getString(R.string.file_action_cancelled), true);
                    transferProgressPresenter.hideCancelButton();
                    transferProgressPresenter.hideContinueButton();
                }
                transferProgressPresenter.finishIfNeeded(this);
			}
			else if(isCalledFromMmRestore()) {
                // Restore cancel resumes downloads and posts message 3 to the looper thread's
                // handler before marking the progress cancelled.
                downloadAction.resumeDownloads();
				messageLooper.getHandler().sendEmptyMessage(3);
				transferProgressPresenter.hideCancelButton();
				transferProgressPresenter.updateProgressTextAndFinish(getString(R.string.file_action_cancelled), true);
				transferProgressPresenter.finishIfNeeded(this);
			}
		} else if (v.getId() == R.id.upload_download_status_continue_button) {
			if(isCalledFromUpload()) {
				handleUploadContinue(false);
			}else if(isCalledFromDownload()) {
				handleDownloadContinue(false);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (showTabletUI()) {
			setNeedDrawerMenu(false);
		}
		// The launching intent must carry one of the three actions; otherwise transferProgressPresenter stays
		// null for the rest of the lifecycle.
		if (isCalledFromUpload()) {
			transferProgressPresenter = uploadPresenter;
		} else if (isCalledFromDownload() || isCalledFromMmRestore()) {
			transferProgressPresenter = downloadStatusProvider;
		}

		// Without storage permissions the permission screen is launched and finish is called, but
		// there is no return; setup continues unless getExited reports true.
		String[] permissions = Permissions.Companion.getStoragePermissions();
		boolean isStorageEnable = mPermissionManager.allPermissionsGranted(this, permissions);
		if (!isStorageEnable) {
			mActivityLauncher.launchPermissionActivity(this, 3, 2, true);
			finish();
		}
		if (getExited()) {
			return;
		}

		// The cert_bytes extra must pass matchesSignature, or the activity finishes before any
		// view is bound.
		byte[] certBytes = getIntent().getByteArrayExtra("cert_bytes");
		
		if (!signatureVerifier.matchesSignature(certBytes)) {
			log.d("gui.activities.UploadDownloadStatusActivity", "not valid signature, finishing");
			finish();
			return;
		}

		// The Bundle is null on a fresh start; getSavedState is checked for null further down.
		transferProgressPresenter.setSavedState(savedInstanceState);


		// On this path only the splash layout is set and the presenter gets a null activity, which
		// is the value getActivity later checks.
		if (mNetworkSwitchingDialogs.finishOnClose(this)) {
			setContentView(R.layout.splashscreen);
			transferProgressPresenter.setActivity(null);

		} else {

			boolean isUploadInProgress = uploadQueue.isUploadInProgress();
			boolean isDownloadInProgress = downloadQueue.isDownloadInProgress();
			boolean isAutoUploadPending = !uploadQueue.isQueueEmpty();
			// A download launch needs a running download, an upload launch needs a running upload
			// or a non-empty queue, and a restore launch is always valid. After the finish call
			// below, views are still bound, because no return follows it.
			boolean isValid = (isCalledFromDownload() && isDownloadInProgress) || (isCalledFromUpload() && (isUploadInProgress || isAutoUploadPending)) || isCalledFromMmRestore();
			if (!isValid) {
				log.d("gui.activities.UploadDownloadStatusActivity", "invalid state, finishing");
				finish();
			}

			log.d("gui.activities.UploadDownloadStatusActivity", ".called");

			transferProgressPresenter.setActivity(this);

			setContentView(R.layout.upload_download_status);

			TextView headerLabel = (TextView) findViewById(R.id.upload_download_status_topheader);
			headerLabel.setText(R.string.notification_heading);
			setActionBarTitle(R.string.notification_heading);
			TextView secondHeaderLabel = (TextView) findViewById(R.id.upload_download_status_second_header);
			secondHeaderLabel.setText(R.string.notification_subheading);

			transferProgressPresenter.setStatusText((TextView) findViewById(R.id.upload_download_status_file_content_progess));
			transferProgressPresenter.setProgressBar((ProgressBar) findViewById(R.id.upload_download_status_progress));
			transferProgressPresenter.setProgressLayout((RelativeLayout) findViewById(R.id.progress_layout_content));
			// Clicks on the progress area are handled by onClick's first branch.
			transferProgressPresenter.getProgressLayout().setOnClickListener(this);

			transferProgressPresenter.setCancelButton((Button) findViewById(R.id.upload_download_status_cancel_button));
			
			transferProgressPresenter.getCancelButton().setOnClickListener(this);

			// Found through getActivity, which is this activity only because setActivity(this)
			// ran above. That call must stay before this line.
			View continueButton = getActivity().findViewById(R.id.upload_download_status_continue_button);
			continueButton.setOnClickListener(this);

			transferProgressPresenter.setAdditionalText((TextView) findViewById(R.id.additional_text));
			// Only a pauseReasons value of exactly 256 shows the battery text; 256 combined with
			// any other reason does not.
			if (256 == transferProgressPresenter.pauseReasons) {
				transferProgressPresenter.updateAdditionalTextBattery();
			}

			// Writes the saved values straight into the views, then copies them into the
			// progress-value map so that restoreViewFromSavedContent and later resumes reuse them.
			// Blank text is not copied, and neither is a missing progress value, which reads as
			// -1.
			if (transferProgressPresenter.getSavedState() != null) {
				//restoring file content progess
				transferProgressPresenter.getStatusText().setText(transferProgressPresenter.getSavedState().getCharSequence("file content progress value"));
				//restoring progress
				transferProgressPresenter.getProgressBar().setProgress(transferProgressPresenter.getSavedState().getInt("progress value"));

				CharSequence fileContent = transferProgressPresenter.getSavedState().getCharSequence("file content progress value");
				if (fileContent != null && !fileContent.toString().trim().isEmpty()) {
					transferProgressPresenter.getProgressValues().put("file content progress value", fileContent);
				}
				int progressValue = transferProgressPresenter.getSavedState().getInt("progress value", -1);
				if (-1 != progressValue) {
					transferProgressPresenter.getProgressValues().put("progress value", progressValue);
				}
			}
			restoreViewFromSavedContent();
		}
	}

	@Override
	protected void onDestroy() {
		log.d("gui.activities.UploadDownloadStatusActivity", "onDestroy()");
		transferProgressPresenter.setActivity(null);
		transferProgressPresenter.setCancelButton(null);
		transferProgressPresenter.setAdditionalText(null);
		transferProgressPresenter.setStatusText(null);
		transferProgressPresenter.setProgressBar(null);
		transferProgressPresenter.setProgressLayout(null);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		analyticsSessionStop();
	}
	
	@Override
	protected void onResume() {
		// resultReceived is read and cleared before super.onResume, so a result affects this one
		// resume only. The cancel button starts hidden, and is shown again only for a paused
		// upload, a running download, or a restore that reports cancelled.
		log.d("gui.activities.UploadDownloadStatusActivity", "> onResume()");
		analyticsSessionStart();
		boolean resultReceived = this.resultReceived;
		this.resultReceived = false;
		super.onResume();
		if (getActivity() != null) {
			boolean calledFromDownload = isCalledFromDownload();
			boolean calledFromUpload = isCalledFromUpload();
			boolean calledFromMmRestore = isCalledFromMmRestore();
			log.d("gui.activities.UploadDownloadStatusActivity",
					"onResume calledFromUpload: %b, calledFromDownload: %b, calledFromMmRestore: %b",
					calledFromUpload, calledFromDownload, calledFromMmRestore);
			transferProgressPresenter.hideCancelButton();
			if (calledFromUpload) {
				log.d("gui.activities.UploadDownloadStatusActivity", "onResume calledFromUpload");
				UploadQueue upload = uploadQueue;
				if (isUploadPaused()) {
					transferProgressPresenter.showCancelButton();
					transferProgressPresenter.getCancelButton().setText(R.string.upload_download_status_cancel);
					// onClick's progress-area check looks for status code 3.
					transferProgressPresenter.setStatusCode(3);
				}
				// Since the error code must be 0 here, isUploadPaused reduces to
				// isUploadInProgress; progress is refreshed only without a fresh result and for an
				// uncancelled upload.
				if (upload.getErrorCode() == 0 && !resultReceived && isUploadPaused() && !uploadStatusUiUpdater.isCancelled()) {
					// A total size of zero leaves the progress untouched. Multi-file mode shows
					// overall progress with the updater's message; single-file mode shows the
					// current file's progress under getDownloadTitle.
					if (0L != upload.getTotalSize()) {
						boolean isSingleFile = upload.isInSingleFileMode();
						log.d("gui.activities.UploadDownloadStatusActivity", "onCreate, UploadQueue.isInSingleFileMode = %b", isSingleFile);
						if (!isSingleFile) {
							int overallProgress = upload.getOverallProgress();
							String progressString = uploadStatusUiUpdater.getUploadingMessage(this);
							log.d(
									"gui.activities.UploadDownloadStatusActivity",
									"onCreate: updating progress with: overallProgress = %d, progressString = %s",
									overallProgress, progressString);
							transferProgressPresenter.updateUploadProgress(overallProgress, progressString);
						} else {
							int currentProgress = upload.getCurrentProgress();
							String progressString = transferProgressPresenter.getDownloadTitle();
							log.d(
									"gui.activities.UploadDownloadStatusActivity",
									"onCreate: updating progress with: currentProgress = %d, uploadTitle = %s",
									currentProgress, progressString);
							transferProgressPresenter.updateUploadProgress(currentProgress, progressString);
						}
					}
				}
				transferProgressPresenter.updateContinueButtonVisibility();
			}
			else if (calledFromDownload) {
				log.d("gui.activities.UploadDownloadStatusActivity", "onResume calledFromDownload");
				DownloadQueue download = downloadQueue;
				if (download.isDownloadInProgress()) {
					transferProgressPresenter.showCancelButton();
					transferProgressPresenter.getCancelButton().setText(R.string.upload_download_status_cancel);
					transferProgressPresenter.setFileName(getString(isRestoreMode() ? R.string
								  .file_action_restore_in_progress_file : R.string
							  .file_action_download_in_progress_file));
					// onClick's progress-area check looks for status code 2.
					transferProgressPresenter.setStatusCode(2);
					if (downloadQueue.isDownloadInProgress() && download.getErrorCode() == 0 && !resultReceived) {
						if (0L != download.getTotalSize()) {
							// One file passes the raw byte counts to updateDownloadProgress, and
							// more than one computes a percent over all bytes; a count of 0
							// updates nothing. Example: 30 of 120 bytes gives 25.0 and rounds to
							// 25, and with total count 4 and remaining 2 the text shows file 3 of
							// 4.
							if (1L == download.getTotalCount()) {
								transferProgressPresenter.updateDownloadProgress(download.getDownloadedSize(), download.getTotalSize());
							} else if (1L < download.getTotalCount()) {
								// The cast to float makes this a float division, so a partial
								// percent is not cut down to a whole number before rounding.
								float averagePercent = ((float) download.getDownloadedSize()) * 100 / download.getTotalSize();
								int overallProgress = Math.round(averagePercent);
								String progressString = String.format(getString(isRestoreMode() ?
										R.string.file_action_restore_in_progress_multiple
										: R.string.file_action_download_in_progress_multiple),
										String.valueOf(download.getTotalCount() - download.getRemainingCount() + 1),
										String.valueOf(download.getTotalCount()),
										converterUtil.formatByteSize(download.getDownloadedSize()).toString(),
										converterUtil.formatByteSize(download.getTotalSize()));
								log.d("gui.activities.UploadDownloadStatusActivity",
										"onCreate: updating progress "
												+ "with: overallProgress = %d, progressString = %s",
										overallProgress, progressString);
								transferProgressPresenter.updateProgressWithPercent(overallProgress, progressString);
							}
						}
						else {
							log.d("gui.activities.UploadDownloadStatusActivity", "DownloadQueue.getTotalSize(): 0");
						}
						
					}
				}
				transferProgressPresenter.updateContinueButtonVisibility();
			}
			else if (calledFromMmRestore) {
                if (restoreTask.isRestoreCancelled()) {
                    transferProgressPresenter.showCancelButton();
                    transferProgressPresenter.getCancelButton().setText(R.string.upload_download_status_cancel);
                    transferProgressPresenter.setStatusCode(2);
                }
				// In restore mode the continue button is always hidden, whatever the restore
				// state.
				transferProgressPresenter.hideContinueButton();
			}
			// Skipped when views were never bound, because restoreViewFromSavedContent
			// dereferences both the status text and the progress bar.
			if (transferProgressPresenter.getStatusText() != null) {
				restoreViewFromSavedContent();
			}
		}
		log.d("gui.activities.UploadDownloadStatusActivity", "< onResume()");
	}
	
	@Override
	protected void onSaveInstanceState (Bundle outState) {
		// Saves the status text and progress value under the keys that onCreate reads back; on the
		// splash path only the default state is saved.
		if (getActivity() != null) {
			log.d("gui.activities.UploadDownloadStatusActivity", "onSaveInstanceState()");
			outState.putCharSequence("file content progress value", transferProgressPresenter.getStatusText().getText());
			outState.putInt("progress value", transferProgressPresenter.getProgressBar().getProgress());
		} else {
			log.d("gui.activities.UploadDownloadStatusActivity", "onSaveInstanceState(): default");
		}
		
		super.onSaveInstanceState(outState);
		
	}
	
	boolean matchesAction(String action, Intent intent)
	{
		// action must be non-null, since equals is called on it.
		return action.equals(intent.getAction());
	}
	
	/**
	 * Launch kinds are told apart by comparing the intent action with a URL from apiEndpointProvider. A
	 * null intent action matches none of them.
	 */
	protected boolean isCalledFromDownload()
	{
		String downloadsUrl = this.apiEndpointProvider.getFallbackUrl();
		return matchesAction(downloadsUrl, getIntent());
	}

    /**
     * Restore launches carry the auth URL as their action.
     */
    protected boolean isCalledFromMmRestore() {
        String mmRestoreUrl = this.apiEndpointProvider.getAuthUrl();
        return matchesAction(mmRestoreUrl, getIntent());
    }

	/**
	 * Upload launches carry the primary URL as their action; the three URL checks are tried in
	 * upload, download, restore order by callers.
	 */
	protected boolean isCalledFromUpload()
	{
		String uploadUrl = this.apiEndpointProvider.getPrimaryUrl();
		return matchesAction(uploadUrl, getIntent());
	}
}
