/*
 * Turns string error codes into Intents that open WarningActivity, and launches them.
 * getWarningIntent does all the dispatch: most codes fill a Bundle with resource ids under TITLE,
 * HEAD and BODY, and a few put resolved strings under *_FULL keys. Many known codes yield null, as
 * does any unknown or null code. showWarning and showWarningNewTask swap a null result for the
 * err_generic warning before starting the activity, and onError, the ErrorListener callback, goes
 * through showWarningNewTask with the context given at construction. The file-too-large and
 * song-too-large cases are hooks that return null here and are filled in by subclasses.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.common.CommonHelpers;

public class WarningDialogFactory implements ErrorListener {
    private final Logger logger;
    /**
     * Used only by onError; every other method works with the context passed to it.
     */
    private final Context context;

    public WarningDialogFactory(Context context, Logger logger) {
        this.logger = logger;
        this.context = context;
    }

    /**
     * Compares each known constant with equals(error), so a null error matches nothing and returns
     * null without throwing. Branches either return early or assign out, which is returned at the
     * end. A caller gets null both for codes handled as silent and for codes not listed at all.
     */
    public Intent getWarningIntent(Context context, String error) {
        Intent out = null;
        Bundle bundle;
        this.logger.debug("l", "getIntentWarning(code=%s)", error);
        // The four media codes share one branch and differ only in the headline; a failed song
        // download, for example, gets the song headline with the common download-failure body.
        if ("MOVIE".equals(error) || "PICTURE".equals(error) || "SONG".equals(error) || "DOCUMENT".equals(error)) {
            bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errDownloadGeneric()", new Object[0]);
            // Headline depends on the media type that failed to download
            int head = "MOVIE".equals(error) ? R.string.warning_video_retrieval_fail_head
                    : "PICTURE".equals(error) ? R.string.warning_picture_retrieval_fail_head
                    : "SONG".equals(error) ? R.string.warning_song_retrieval_fail_head
                    : "DOCUMENT".equals(error) ? R.string.warning_document_retrieval_fail_head
                    : R.string.file_could_not_be_downloaded;
            bundle.putInt("TITLE", R.string.warning);
            bundle.putInt("HEAD", head);
            bundle.putInt("BODY", R.string.warning_download_fail_body);
            // This boolean extra is set only on the media, file-not-found and generic branches;
            // storage, upload, backup, card and permission warnings leave it out.
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            return CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
        }
        // From here through err_clientprotocol these codes produce no dialog of their own, and the
        // show methods turn the null into the generic warning.
        if ("lost_connection".equals(error)) {
            return out;
        }
        if ("pars_xml".equals(error)) {
            return out;
        }
        if ("pars_date".equals(error)) {
            return out;
        }
        if ("pars_long".equals(error)) {
            return out;
        }
        if ("pars_integer".equals(error)) {
            return out;
        }
        if ("err_io".equals(error)) {
            return out;
        }
        if ("err_xml".equals(error)) {
            return out;
        }
        if ("err_clientprotocol".equals(error)) {
            return out;
        }
        // The file-not-found family assigns out instead of returning, so control falls through the
        // else chain to the final return.
        if ("err_filenotfound".equals(error)) {
            bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errFilenotfound()", new Object[0]);
            bundle.putInt("TITLE", R.string.warning);
            bundle.putInt("HEAD", R.string.error_file_not_found);
            bundle.putInt("BODY", R.string.error_file_not_found_details);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
        } else if ("err_file_not_found_transcoded".equals(error)) {
            bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errFilenotfoundTranscoded()", new Object[0]);
            bundle.putInt("TITLE", R.string.warning);
            bundle.putInt("HEAD", R.string.error_file_not_found_transcoded);
            bundle.putInt("BODY", R.string.error_file_not_found_transcoded_details);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
        } else if ("err_file_not_found_transcoded_processing".equals(error)) {
            bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errFilenotfoundTranscodedProcessing()", new Object[0]);
            bundle.putInt("TITLE", R.string.warning);
            // The processing variant carries no HEAD and uses the same body string id as
            // err_permissions_pending; the failed variant below also has only a title and body.
            bundle.putInt("BODY", R.string.permissions_pending);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
        } else if ("err_file_not_found_transcoded_failed".equals(error)) {
            bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errFilenotfoundTranscodedFailed()", new Object[0]);
            bundle.putInt("TITLE", R.string.warning);
            bundle.putInt("BODY", R.string.transcoding_failed);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
        } else if ("err_file_not_found_transcoded_play".equals(error)) {
            bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errFilenotfoundTranscodedPlay()", new Object[0]);
            bundle.putInt("TITLE", R.string.warning);
            bundle.putInt("HEAD", R.string.error_file_not_found_transcoded_play);
            bundle.putInt("BODY", R.string.error_file_not_found_transcoded_play_details);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
        } else if ("err_url".equals(error)) {
            // Another silent code; null goes straight back to the caller.
            return out;
        } else {
            // The remaining codes continue inside this else: first another group that returns
            // null, then a second if-else chain that assigns out.
            if ("err_httpcode".equals(error)) {
                return out;
            }
            if ("err_no_algorithm".equals(error)) {
                return out;
            }
            if ("err_keymanagament".equals(error)) {
                return out;
            }
            if ("err_security".equals(error)) {
                return out;
            }
            if ("err_classcast".equals(error)) {
                return out;
            }
            if ("err_outofbounds".equals(error)) {
                return out;
            }
            if ("err_illegalargument".equals(error)) {
                return out;
            }
            if ("Unable to run nab".equals(error)) {
                return out;
            }
            if ("email_is_empty".equals(error)) {
                return out;
            }
            // Both show methods fall back to this code when their first lookup returns null, so
            // this branch must keep returning a non-null Intent, or startActivity would receive
            // null.
            if ("err_generic".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errGeneric()", new Object[0]);
                bundle.putInt("TITLE", R.string.error_dialog_title);
                bundle.putInt("HEAD", R.string.error_generic);
                bundle.putInt("BODY", R.string.error_generic_details);
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_uploading_in_progress".equals(error)) {
                // Unlike the bundle branches, this one logs directly and puts resolved strings
                // under TITLE_FULL, HEAD_FULL and BODY_FULL rather than resource ids.
                this.logger.debug("l", "errUploInProgress()");
                out = new Intent(context, WarningActivity.class);
                out.putExtra("TITLE_FULL", context.getString(R.string.warning));
                out.putExtra("BODY_FULL", context.getString(R.string.file_action_upload_another_in_progress_details));
                out.putExtra("HEAD_FULL", context.getString(R.string.file_action_upload_another_in_progress));
            } else if ("err_no_space_on_device".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errNoSpace()", new Object[0]);
                // Storage warnings use their own title resource instead of the common warning
                // title.
                bundle.putInt("TITLE", R.string.warning_no_storage_title);
                bundle.putInt("HEAD", R.string.warning_no_storage_head);
                bundle.putInt("BODY", R.string.warning_no_storage_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_no_tmp_space_on_device".equals(error)) {
                // A temporary-space shortage shows exactly the same title, head and body as the
                // device-space case; only the log tag differs.
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errNoTmpSpace()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning_no_storage_title);
                bundle.putInt("HEAD", R.string.warning_no_storage_head);
                bundle.putInt("BODY", R.string.warning_no_storage_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_file_too_large".equals(error)) {
                // Delegates to the subclass hook. In this base class the hook returns null, so
                // showing err_file_too_large from a plain WarningDialogFactory ends in the generic
                // warning.
                out = getFileTooLargeIntent(context);
            } else if ("err_card_not_inserted".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errCardNotInserted()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_no_card_head);
                bundle.putInt("BODY", R.string.warning_no_card_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_file_could_not_be_downloaded".equals(error)) {
                // Uses the shared download-failure body with the neutral headline instead of a
                // media-specific one, and sets no boolean flag.
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errCoulndntDown()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.file_could_not_be_downloaded);
                bundle.putInt("BODY", R.string.warning_download_fail_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_file_could_not_be_uploaded".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errCoulndntUplo()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_upload_fail_head);
                // The upload failure sets only a title and head, with no BODY.
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_file_could_not_be_uploaded_need_to_log_in".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errCoulndntUploLogin()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.error_upload_user_not_logged_in_head);
                bundle.putInt("BODY", R.string.error_upload_user_not_logged_in_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_file_not_supported_by_android".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errCoulndntOpen()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_android_not_support_head);
                bundle.putInt("BODY", R.string.warning_android_not_support_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_one_touch_token_auth".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errOneTouchToken()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.onetouch_provisioning_warning_head);
                bundle.putInt("BODY", R.string.onetouch_provisioning_warning_message);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_one_touch_token_auth_user_cancel".equals(error)) {
                // Logs with the same tag as the plain one-touch branch above, so the cancel and
                // non-cancel cases look alike in the log.
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errOneTouchToken()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.onetouch_provisioning_warning_user_cancel_head);
                bundle.putInt("BODY", R.string.onetouch_provisioning_warning_user_cancel_message);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_permissions_virus".equals(error)) {
                // The two permission codes skip logging and set only title and body ids.
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, CommonHelpers.bundleWithTwoInts("TITLE", R.string.warning, "BODY", R.string.permissions_virus));
            } else if ("err_permissions_pending".equals(error)) {
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, CommonHelpers.bundleWithTwoInts("TITLE", R.string.warning, "BODY", R.string.permissions_pending));
            } else if ("err_backup_aborted".equals(error)) {
                // The three backup-aborted codes share the title and head and differ only in body
                // and log tag.
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errBackupAborted()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_backup_fail_head);
                bundle.putInt("BODY", R.string.warning_backup_fail_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_backup_aborted_no_wifi".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errBackupAbortedNoWifi()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_backup_fail_head);
                bundle.putInt("BODY", R.string.warning_backup_fail_no_wifi_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_backup_aborted_downl_progr".equals(error)) {
                bundle = CommonHelpers.logAndCreateBundle(this.logger, "l", "errBackupAbortedDownloadInProgress()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_backup_fail_head);
                bundle.putInt("BODY", R.string.warning_backup_fail_download_in_progress_body);
                out = CommonHelpers.newIntentWithExtras(context, WarningActivity.class, bundle);
            } else if ("err_backup_on_mobile".equals(error)) {
                this.logger.debug("l", "errBackupOnMobile()");
                // This is not a WarningActivity Intent but an implicit action Intent, limited to
                // this app's package by setPackage. When shown through showWarningNewTask, its
                // setFlags call replaces these three flags with NEW_TASK plus SINGLE_TOP, dropping
                // CLEAR_TOP and NO_HISTORY.
                out = new Intent("com.bridato.syncdrive.intent.action.BACKUP_ON_MOBILE_QUESTION");
                out.setPackage(context.getPackageName());
                out.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
            } else if ("cant_restore_download_in_progress".equals(error)) {
                this.logger.debug("l", "errCantRestoreDownloadInProgress()");
                // The conflicting-operation codes from here on set only TITLE_FULL and BODY_FULL
                // with resolved strings; none of them sets a head.
                out = new Intent(context, WarningActivity.class);
                out.putExtra("TITLE_FULL", context.getString(R.string.download_already_in_progress_title));
                out.putExtra("BODY_FULL", context.getString(R.string.download_already_in_progress));
            } else if ("cant_download_restore_in_progress".equals(error)) {
                this.logger.debug("l", "errCantDownloadRestoreInProgress()");
                out = new Intent(context, WarningActivity.class);
                // Titles follow whichever operation is already running, restore or download, while
                // the body names the action that is blocked.
                out.putExtra("TITLE_FULL", context.getString(R.string.restore_already_in_progress_title));
                out.putExtra("BODY_FULL", context.getString(R.string.restore_already_in_progress));
            } else if ("cant_restore_restore_in_progress".equals(error)) {
                this.logger.debug("l", "errCantRestoreRestoreInProgress()");
                out = new Intent(context, WarningActivity.class);
                out.putExtra("TITLE_FULL", context.getString(R.string.restore_already_in_progress_title));
                out.putExtra("BODY_FULL", context.getString(R.string.restore_already_in_progress_cant_restore));
            } else if ("cant_transfer_restore_in_progress".equals(error)) {
                this.logger.debug("l", "errCantTransferRestoreInProgress()");
                out = new Intent(context, WarningActivity.class);
                out.putExtra("TITLE_FULL", context.getString(R.string.restore_already_in_progress_title));
                out.putExtra("BODY_FULL", context.getString(R.string.restore_already_in_progress_cant_transfer));
            } else if ("cant_transfer_download_in_progress".equals(error)) {
                this.logger.debug("l", "errCantTransferDownloadInProgress()");
                out = new Intent(context, WarningActivity.class);
                out.putExtra("TITLE_FULL", context.getString(R.string.download_already_in_progress_title));
                out.putExtra("BODY_FULL", context.getString(R.string.download_already_in_progress_cant_transfer));
            } else if ("cant_transfer_backup_in_progress".equals(error)) {
                this.logger.debug("l", "errCantTransferBackupInProgress()");
                out = new Intent(context, WarningActivity.class);
                out.putExtra("TITLE_FULL", context.getString(R.string.backup_already_in_progress_title));
                out.putExtra("BODY_FULL", context.getString(R.string.backup_already_in_progress_cant_transfer));
            }
        }
        // Reached by the assigning branches and by any code that matched nothing, in which case
        // out is still null.
        return out;
    }

    /**
     * Recognises only err_song_too_large and hands it to the subclass hook. The base hook returns
     * null, and unlike the show methods this method substitutes nothing, so callers must handle
     * null.
     */
    public Intent getSongWarningIntent(Context context, String code, String fileName) {
        Intent out = null;
        if ("err_song_too_large".equals(code)) {
            out = getSongTooLargeIntent(context, fileName);
        }
        return out;
    }

    /**
     * Starts the warning from the given Activity, so it opens in that activity's task with
     * whatever flags the chosen Intent already carries.
     */
    public void showWarning(Activity context, String code) {
        this.logger.debug("l", "showWarning(code=%s)", code);
        Intent intent = getWarningIntent(context, code);
        // A null here covers both the silent codes and unknown ones; the second lookup with
        // err_generic always yields a WarningActivity Intent.
        if (intent == null) {
            intent = getWarningIntent(context, "err_generic");
        }
        context.startActivity(intent);
    }

    /**
     * Works with any Context, such as the one held for onError. Starting an activity from outside
     * an Activity requires FLAG_ACTIVITY_NEW_TASK, which this method sets.
     */
    public void showWarningNewTask(Context context, String code) {
        this.logger.debug("l", "showWarningNewTask(code=%s)", code);
        Intent intent = getWarningIntent(context, code);
        if (intent == null) {
            intent = getWarningIntent(context, "err_generic");
        }
        // setFlags replaces every flag the Intent carried before addFlags adds SINGLE_TOP; if the
        // two calls were swapped, SINGLE_TOP would be wiped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onError(String errorMessage) {
        // Uses the stored construction context rather than an Activity, which is why it goes
        // through the new-task variant.
        showWarningNewTask(this.context, errorMessage);
    }

    // No warning by default; subclasses supply one
    Intent getFileTooLargeIntent(Context context) {
        return null;
    }

    // No warning by default; subclasses supply one
    Intent getSongTooLargeIntent(Context context, String fileName) {
        return null;
    }
}
