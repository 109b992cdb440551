/*
 * Receives share intents carrying a stream or a text extra, turns each shared item into a local
 * file URI, wraps it in a typed description item and hands the list to an upload runnable before
 * the activity finishes. Each item is resolved in order: content URIs are first mapped to a media
 * store file or path, then copied into a temp cache directory if that fails, and shared plain text
 * is written to a .txt file there. onCreate either shows a Wi-Fi confirmation alert, runs a
 * provisioning service call whose callback calls handleIntent, or calls handleIntent directly.
 * handleIntent and buildDescriptionItem share state: forceDocument is set when no file URI could
 * be made and cleared after each item is built, and video paths gathered while building are passed
 * to the media scanner before the upload starts. While the activity is resumed it also listens for
 * login preference changes and then uploads pendingItems.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDetailDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.playback.PlaybackController;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;

import app.toast.ToastMaker;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * It triggers upload based on data received by intent.
 */

public class OneTouchUploadActivity extends RootActivity implements ActionListener,
                                                                    SharedPreferences.OnSharedPreferenceChangeListener
{

    /**
     * Log tag passed to every log call in this class.
     */
    static final String TAG = OneTouchUploadActivity.class.getSimpleName();

    /**
     * Set by handleIntent when a shared URI could not be turned into a file URI;
     * buildDescriptionItem then builds a DocumentDescriptionItem whatever the MIME type, and
     * clears the flag once it reaches its end.
     */
    private boolean forceDocument = false;

    /**
     * The variable indicates whether there are Media items(images or videos) to upload from device.
     **/
    boolean hasMediaItems;

    /**
     * Paths of shared videos, added by buildDescriptionItem and drained by scanPendingVideos, both
     * under lock; handleIntent creates a fresh list for each intent before any item is built.
     */
    LinkedList<String> pendingVideoPaths;

    /**
     * Items uploaded by onSharedPreferenceChanged once the user is reported logged in; it is set
     * to null right after that upload is posted.
     */
    ArrayList<DescriptionItem> pendingItems;

    /**
     * Guards every read and write of pendingVideoPaths.
     */
    private final Object lock = new Object();

    /**
     * The variable holds a reference to the one touch activity during its lifecycle.
     */
    static OneTouchUploadActivity currentInstance;

    /**
     * Used only to unregister the preference listener after a pending upload starts, and only when
     * it is not null.
     */
    SharedPreferences preferences;

    /**
     * Supplies the preferences this activity listens to between onResume and onPause.
     */
    NabUiUtils nabUiHelper;

    UploadFileActionManager actionHandler;

    PlaybackController playbackController;

    /**
     * Queried in onCreate for the "is.wifi.on" setting that decides whether the Wi-Fi alert is
     * shown.
     */
    javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;

    /**
     * Tells onCreate whether any network and whether Wi-Fi is connected.
     */
    WifiStatusProvider networkMonitor;

    /**
     * Read on login preference changes to decide whether pendingItems can be uploaded.
     */
    PreferenceManager loginPreferenceManager;

    /**
     * Shows the toast for shared http or https URIs, which are not uploaded.
     */
    ToastMaker toaster;

    /**
     * checkProvisioning returns without handling the intent when this reports that an upgrade is
     * possible.
     */
    AppUpdateHandler appUpdateHandler;

    PreferencesStore preferencesStore;

    AuthTokenStorage authTokenStorage;

    /**
     * Builds the description item from a media store cursor for content URIs.
     */
    LocalDescriptionFactory mediaStoreDescriptionFactory;

    /**
     * Maps a file URI back to a media store image row so its id and orientation can be read.
     */
    LocalDetailDescriptionFactory localFileQuery;

    /**
     * Optional; feedback is sent only when it is not null.
     */
    AppFeedbackManager appFeedbackManager;

    AuthService authService;

    /**
     * Its public files root is the parent of the "Cache/.Temp" directory that holds copied and
     * text files.
     */
    DataStorage fileStorage;

    /**
     * Closes the cursors opened in this class, including in finally blocks.
     */
    MediaUriHelper cursorCloser;

    /**
     * Builds a file URI from a media store id when scoped storage is in effect.
     */
    MediaStoreHelper mediaRepository;

    /**
     * Supplies the images content URI passed to mediaRepository in resolveFileUri.
     */
    StorageDirectories storageDirectories;

    /**
     * Creates the service handler for the provisioning call in checkProvisioning.
     */
    NabSyncServiceHandlerFactory nabHandlerFactory;

    /**
     * Marks picture items that it recognizes as screenshots.
     */
    ScreenshotsIdentifier screenshotsAlbumHelper;


    /**
     * Reads the launching intent, builds description items for ACTION_SEND or ACTION_SEND_MULTIPLE
     * shares, starts their upload and finishes; it is reached from onCreate directly or through
     * the checkProvisioning callbacks.
     */
    private void handleIntent() {
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set when the task is reopened from recents, which
        // would replay an old share; masking the flags and comparing with the mask is true only
        // when that bit is present.
        final int isIntentConsumedMask = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
        final boolean isIntentConsumed = (isIntentConsumedMask == (OneTouchUploadActivity.this.getIntent().getFlags()
                & isIntentConsumedMask));
        log.d(TAG, "isIntentConsumed: %b", isIntentConsumed);
        if (isIntentConsumed) {
            // The main launcher is opened instead of re-uploading; hasMediaItems is still false at
            // this point because no item has been built yet, so no "Source" extra is added.
            relaunchLauncher(null);
            finish();
            return;
        }

        // Must exist before buildDescriptionItem runs, since video items are appended to it there.
        pendingVideoPaths = new LinkedList<>();

        // check for intentExtras, which will tell us parameters of upload
        final Intent intent = OneTouchUploadActivity.this.getIntent();
        if (intent != null) {
            log.v(TAG, "intent != null");
            final boolean intentHasImageData = intent.hasExtra(Intent.EXTRA_STREAM);
            final boolean intentHasTextData = intent.hasExtra(Intent.EXTRA_TEXT);
            if (intentHasImageData) {
                log.d(TAG, "this intent DOES have required Extra(Intent.EXTRA_STREAM)");
            }
            if (intentHasTextData) {
                log.d(TAG, "this intent DOES have required Extra(Intent.EXTRA_TEXT)");
            }

            // Kept so onSharedPreferenceChanged can unregister this instance as a listener.
            currentInstance = OneTouchUploadActivity.this;

            // grab the type of stream
            final String type = intent.getType();
            log.v(TAG, "intent type=%s", type);

            // When neither extra is present nothing is uploaded, but feedback is still sent and
            // the activity finishes below.
            if (intentHasImageData || intentHasTextData) {
                // given the uris, upload them!
                if (type != null) {
                    final String action = intent.getAction();

                    if (Intent.ACTION_SEND.equals(action)) {
                        Uri streamUri = null;
                        if (intentHasImageData) {
                            streamUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            // A file URI pointing inside this app's own data directory is
                            // rejected, and the activity finishes without sending feedback.
                            if (isAppPrivateFileUri(streamUri)) {
                                log.w(TAG, "ignoring file uri inside the application data directory");
                                finish();
                                return;
                            }
                            // granting the authorized access. It's needed during resolving the file uri
                            final Context appContext = getApplicationContext();
                            // Grants this package read access so the URI can still be opened while
                            // it is resolved and copied below.
                            appContext.grantUriPermission(getPackageName(), streamUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            log.v(TAG, "STREAM uri=%s", streamUri);
                        } else {
                            final CharSequence sharedText = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
                            // With no text the method returns early, skipping both the feedback
                            // call and finish.
                            if (sharedText == null) {
                                return;
                            }

                            final String text = sharedText.toString();
                            log.v(TAG, "Intent.EXTRA_TEXT=%s", text);

                            log.v(TAG, "createUriFromPlainText text=%s", text);

                            File localTextFile;
                            try {
                                // Name comes from the first ten characters, lowercased, trimmed
                                // and with spaces replaced by underscores; "Hello World again"
                                // gives "Hello Worl", then "hello_worl", then "hello_worl.txt".
                                String filename = text.substring(0, Math.min(10, text.length())).toLowerCase().trim().replaceAll(" ", "_");
                                filename = filename + ".txt";
                                // keep only the last name part so the file stays in the temp directory
                                filename = new File(filename).getName();
                                log.v(TAG, "filename=%s", filename);

                                // Same temp directory that copyContentUriToFile writes to; mkdirs
                                // creates any missing parents.
                                final String dirPath = fileStorage.getPublicFilesRoot() + "Cache/.Temp";
                                log.v(TAG, "full dir path=%s", dirPath);
                                final File f = new File(dirPath);
                                f.mkdirs();
                                localTextFile = new File(dirPath + "/" + filename);
                                // Delete the file if it exists for some reason
                                if (localTextFile.exists()) {
                                    localTextFile.delete();
                                }

                                localTextFile.createNewFile();
                                // Asks for the file to be removed when the VM exits normally.
                                localTextFile.deleteOnExit();

                                // FileWriter writes the text in the platform default charset.
                                final BufferedWriter out = new BufferedWriter(new FileWriter(localTextFile));
                                out.write(text);
                                out.close();
                                streamUri = Uri.fromFile(localTextFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            log.v(TAG, "streamUri=%s", streamUri);
                        }
                        // Resolution order is media store lookup first, then copying the stream
                        // into the temp directory; if both fail the original URI is kept and
                        // forceDocument makes the item a document.
                        Uri fileUri = resolveFileUri(streamUri);
                        if (fileUri != null) {
                            log.v(TAG, "created file uri.");
                            streamUri = fileUri;
                        } else {
                            fileUri = copyContentUriToFile(streamUri);
                            if (fileUri == null) {
                                log.v(TAG, "force document - can't create file uri from uri=%s", streamUri);
                                forceDocument = true;
                            } else {
                                log.v(TAG, "created file uri.");
                                streamUri = fileUri;
                            }
                        }
                        // get the description and start the upload
                        if (streamUri != null) {
                            // Building the item may queue a video path, so the scan runs after it
                            // and before the upload starts.
                            final DescriptionItem item = buildDescriptionItem(streamUri, type, action);
                            scanPendingVideos();
                            log.d(TAG, "user is logged in, try to do addd backup");
                            // A null item means no local file path was found, and nothing is
                            // uploaded.
                            if (item != null) {
                                log.d(TAG, "startFileUpload(DescriptionItem)");
                                // Add item to a list for the upload
                                final ArrayList<DescriptionItem> mItems = new ArrayList<>();
                                mItems.add(item);
                                startUpload(mItems);
                            }
                        }
                    // Handle multiple-image sharing
                    } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                        // A multiple share with only text returns early, without feedback or
                        // finish.
                        if (!intentHasImageData) {
                            log.v(TAG, "SEND_MULTIPLE: but EXTRA_TEXT and NO EXTRA_STREAM?! it should not happen - returning");
                            return;
                        } else {
                            final ArrayList<DescriptionItem> descriptions = new ArrayList<>();
                            final ArrayList<Uri> multipleStreams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                            // A null or empty stream list uploads nothing and falls through to
                            // feedback and finish.
                            if (multipleStreams != null && !multipleStreams.isEmpty()) {
                                for (Uri streamUri : multipleStreams) {
                                    // Private file URIs are skipped one by one here instead of
                                    // ending the whole share.
                                    if (isAppPrivateFileUri(streamUri)) {
                                        log.w(TAG, "ignoring file uri inside the application data directory");
                                        continue;
                                    }
                                    // Same resolution order as the single share: media store
                                    // lookup first, then a copy into the temp directory.
                                    Uri fileUri = resolveFileUri(streamUri);
                                    if (fileUri == null) {
                                        fileUri = copyContentUriToFile(streamUri);
                                    }
                                    if (fileUri != null) {
                                        log.v(TAG, "created file uri.");
                                        streamUri = fileUri;
                                    } else {
                                        log.v(TAG, "force document - can't create file uri from uri=%s", streamUri);
                                        // Applies only to the item built next, because
                                        // buildDescriptionItem clears the flag when it completes.
                                        forceDocument = true;
                                    }
                                    final DescriptionItem item = buildDescriptionItem(streamUri, type, action);

                                    if (item != null) {
                                        descriptions.add(item);
                                    }
                                }
                                // Runs once for all videos queued while building the items in the
                                // loop above.
                                scanPendingVideos();
                                log.d(TAG, "user is logged mulbtin, try to do a backup");
                                // Called even when descriptions is empty, for example when every
                                // URI was skipped.
                                startUpload(descriptions);
                            }
                        }
                    }
                }
            }
            // Feedback is sent for every intent that reaches this point, whether or not an upload
            // started.
            if (appFeedbackManager != null) {
                appFeedbackManager.sendFeedback("CLOUD_APP_INTERACTIONS");
            }

            // Once the upload is kicked off, finish this activity.
            finish();
        } else {
            // Nothing is uploaded and the activity is left open when there is no intent.
            log.v(TAG, "oh no! intent == null");
        }

    }

    /**
     * Returns true only for file-scheme URIs whose canonical path is the app data directory or
     * lies under it; any other scheme, or a missing path, gives false.
     */
    private boolean isAppPrivateFileUri(final Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        final String path = uri.getPath();
        if (path == null) {
            return false;
        }
        try {
            // Canonical paths resolve ".." and symbolic links, so
            // "/data/user/0/pkg/../pkg/files/x" is matched as inside "/data/user/0/pkg".
            final String canonicalPath = new File(path).getCanonicalPath();
            final String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            // Appending the separator avoids prefix matches: with dataDir "/data/user/0/pkg", the
            // path "/data/user/0/pkg2/f" is not matched.
            return canonicalPath.equals(dataDir) || canonicalPath.startsWith(dataDir + File.separator);
        } catch (final IOException e) {
            // When a path cannot be canonicalized, the URI is treated as private and is rejected.
            return true;
        }
    }

    /**
     * Copies the URI's content stream into the temp cache directory and returns a file URI for the
     * copy, or null when the stream cannot be opened or any step throws.
     */
    private Uri copyContentUriToFile(final Uri uri) {
        File localPictureFile;
        InputStream is = null;
        try {
            final ContentResolver resolver = getContentResolver();
            is = resolver.openInputStream(uri);
            log.v(TAG, "is: %s", is);

            if (is != null) {
                final String dirPath = fileStorage.getPublicFilesRoot() + "Cache/.Temp";
                log.v(TAG, "full dir path=%s", dirPath);
                final File f = new File(dirPath);
                f.mkdirs();
                // Default name is the URI's last path segment, replaced by the display name when
                // the query finds exactly one row.
                String filename = uri.getLastPathSegment();
                // Uri for the documents - borrow the document name
                final Cursor cur = managedQuery(uri, new String[]{MediaStore.Video.Media.DISPLAY_NAME},
                        null, null, null);
                try {
                    if (cur != null) {
                        if (1 == cur.getCount()) {
                            cur.moveToFirst();
                            filename = cur.getString(0);
                        }
                    }
                } finally {
                    // The cursor is closed even when reading the name throws.
                    cursorCloser.closeCursor(cur);
                }
                // keep only the last name part so the file stays in the temp directory
                if (filename != null) {
                    // Keeps only the last name component, so a display name containing slashes
                    // cannot leave the temp directory.
                    filename = new File(filename).getName();
                }
                localPictureFile = new File(dirPath + "/" + filename);
                // Delete the file if it exists for some reason
                if (localPictureFile.exists()) {
                    localPictureFile.delete();
                }

                localPictureFile.createNewFile();
                localPictureFile.deleteOnExit();
                // Copy the content stream into the local file
                final FileOutputStream fileOS = new FileOutputStream(localPictureFile);
                try {
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    final byte[] bytes = new byte[1024];
                    int count = is.read(bytes);
                    while (-1 != count) {
                        fileOS.write(bytes, 0, count);
                        count = is.read(bytes);
                    }
                    fileOS.flush();
                } catch (final Exception ex) {
                    log.e(TAG, "Can't copy content stream to file", ex);
                    // A failed copy returns null, and the caller then treats the item as a
                    // document.
                    return null;
                } finally {
                    IoUtils.closeQuietly(fileOS);
                }
                // Returned only after the output stream is closed by the finally block.
                return Uri.fromFile(localPictureFile);
            }
        } catch (final Exception e) {
            log.e(TAG, "Can't save file from content Uri", e);
        } finally {
            if (is != null) {
                // The input stream is closed on every path, including when the copy fails.
                IoUtils.closeQuietly(is);
            }
        }
        return null;
    }

    /**
     * Launches the main activity of the app with the given action.
     */
     final void relaunchLauncher(final String action) {
        // Builds the app's launch intent and adds a "Source" extra of "Gallery" when an image or
        // video item was built; a null action is passed through as given.
        final PackageManager pm = getPackageManager();
        final Intent launchIntent = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());
        if (hasMediaItems) {
            launchIntent.putExtra("Source", "Gallery");
        }
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setAction(action);
        startActivity(launchIntent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is handled when the base class reports that the app has exited.
        if (getExited()) {
            return;
        }

        // The Wi-Fi alert is shown only when some network is connected, the Wi-Fi-only setting is
        // on and Wi-Fi itself is not connected; in that branch handleIntent is not called here,
        // and the alert's listeners, registered under the id "oneTouchUploadNetworkError", take
        // over.
        final boolean wifiSyncSetting = syncSettingsProvider.get().isSettingEnabled("is.wifi.on");
        final boolean wifiConnected = networkMonitor.isWifiConnected2();
        if (networkMonitor.hasConnectedNetwork() && wifiSyncSetting && !wifiConnected) {
            AlertActivity.putListeners("oneTouchUploadNetworkError", new OneTouchOkListener(this), new OneTouchCancelListener(
                    this));
            final Intent intent = new Intent(this, AlertActivity.class);
            intent.putExtra("id", "oneTouchUploadNetworkError");
            intent.putExtra("ismsgstringreceived", true);
            intent.putExtra("title", R.string.wifi_dialog_title);
            intent.putExtra("message", getString(R.string.autosync_switching_message1) + "\n"
                    + getString(R.string.autosync_switching_message2));
            intent.putExtra("actionbuttontext", R.string.yes);
            intent.putExtra("cancelbuttontext", R.string.no);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        } else if (mApiConfigManager.isFeatureEnabled("checkMDNChange")) {
            if (!mSellaLio.checkMDNChange(true)) {
                checkProvisioning();
            }
        } else {
            // Without the Wi-Fi alert or the feature check, the intent is handled at once.
            handleIntent();
        }
    }

    @Override
    protected boolean isApplicationStateValidForActivity(final ApplicationState applicationState) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCountChanged(final int newCount) {
        // Count changes are only logged.
        log.w(TAG, "actionPause(0x%x): ignored", newCount);
    }

    @Override
    public void onRequestProgress(final ActionRequest request, final int progress) {
        // nothing to do
    }

    @Override
    public boolean canStartRequest(final ActionRequest request) {
        return false;
    }

    @Override
    public boolean canCancelRequest(final ActionRequest request) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops listening while paused; pairs with the registration in onResume.
        nabUiHelper.getNabPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nabUiHelper.getNabPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Starts the pending upload when the user login key or the auth status key changes, the auth
     * status check passes and the user is logged in.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        boolean loginCheck = false;
        // Both keys lead to the same isNabAuthStatus check; any other key leaves loginCheck false.
        if ("user_login_status_key".equals(key)) {
           loginCheck = loginPreferenceManager.isNabAuthStatus();
        } else if ("nab_auth_status_key".equals(key)) {
            loginCheck = loginPreferenceManager.isNabAuthStatus();
        }
        if (loginCheck) {
            final boolean loggedIn = loginPreferenceManager.isUserLoggedIn();
            log.d(TAG, "onSharedPreferenceChanged, login status: %b", loggedIn);
            if (loggedIn) {
                // The list is captured before the field is nulled so the runnable still receives
                // it; clearing the cancel flag first lets the new upload run.
                final ArrayList<DescriptionItem> finalPendingFileList = pendingItems;
                mApiConfigManager.setUploadCanceled(false);
                runOnUiThread(new OneTouchUploadRunnable(OneTouchUploadActivity.this, finalPendingFileList));

                pendingItems = null;
                // Unregisters through the preferences field only when both it and currentInstance
                // are set.
                if (currentInstance != null && preferences != null) {
                    preferences.unregisterOnSharedPreferenceChangeListener(currentInstance);
                }
            }
        }
    }

    /**
     * Get the DescriptionItem from the uri
     */
    protected DescriptionItem buildDescriptionItem(final Uri uri, final String type, final String action) {
        // Builds a base item with the path, date, name, content type, title and size of the shared
        // URI, returns null when no local file path was found, and otherwise copies those values
        // onto a picture, movie, song or document item chosen by MIME type and forceDocument.
        String recognizedType = type;
        final String scheme = uri.getScheme();
        DescriptionItem descriptionItem = new DescriptionItem<>();
        boolean isLocalItem = false;

        switch (scheme) {
            // File URIs take their metadata straight from the file; the content type uses the
            // intent's MIME type and the file length.
            case ContentResolver.SCHEME_FILE:
                isLocalItem = true;
                final String path = uri.getPath();
                descriptionItem.setLocalFilePath(path);
                descriptionItem.setCreationDate(new Date(new File(path).lastModified()));
                descriptionItem.setFileName(new File(path).getName());
                descriptionItem.setContentType(new ContentType(type, new File(path).length()));
                descriptionItem.setTitle(Path.retrieveFileNameFromPath(path));
                break;
            case "http":
            case "https":
                // Web URIs only show a toast; no local path is set, so the method returns null
                // below.
                toaster.makeToastText(getString(R.string.cant_upload_from_cloud_toast), Toast.LENGTH_SHORT).show();
                break;
            case ContentResolver.SCHEME_CONTENT:
                log.d(TAG, "getDescriptionItemFromURI() : media store content uri");
                final Cursor cursor = getContentResolver().query(uri, new String[]{MediaStoreHelper.Companion.getPathColumnName(), MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED,
                        MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.TITLE}, null, null, null);

                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // The factory builds the item only when the query returns at least one
                            // row.
                            descriptionItem = mediaStoreDescriptionFactory.createFileItem(cursor, uri);
                            isLocalItem = true;
                        }
                    } catch (Exception e) {
                        log.e(TAG, "Exception getting file information from MediaStore: ", e);
                    } finally {
                        cursor.close();
                    }
                }
                // When the media store gives nothing, the URI's string form is tried as a file
                // path and kept only if such a file exists.
                if (!isLocalItem) {
                    final String uriString = uri.toString();
                    if (!TextUtils.isEmpty(uriString)) {
                        final File f = new File(uriString);
                        final boolean exists = f.exists();
                        descriptionItem.setLocalFilePath(exists ? uriString : null);
                    }
                }
                break;
            default:
                log.d(TAG, "getDescriptionItemFromURI: non media store content uri(%s)", uri);
                break;
        }

        final String localFilePath = descriptionItem.getLocalFilePath();
        // Returning here happens before forceDocument is cleared at the end of the method.
        if (localFilePath == null) {
            return null;
        }
        DescriptionItem retVal;
        // Takes the text after the last dot, so "/sdcard/a/photo.jpg" gives "jpg"; with no dot, or
        // a dot only at position 0, the extension stays "Unknown".
        final int lastPeriodPos = localFilePath.lastIndexOf('.');
        String ext = "Unknown";
        if (lastPeriodPos > 0) {
            ext = localFilePath.substring(lastPeriodPos + 1);
        }
        log.d(TAG, "ext=%s", ext);
        // Wildcard or octet-stream types, and every item of a multiple share, have their type
        // worked out again from the extension and URI, because one intent type cannot describe
        // mixed files.
        if ("*/*".equals(type) || "application/octet-stream".equals(type)
                || action.equalsIgnoreCase(Intent.ACTION_SEND_MULTIPLE)) {
            recognizedType = mApiConfigManager.getMimeType(ext, uri);
            descriptionItem.getContentType().setType(recognizedType);
        }
        log.d(TAG, "Uploading:  type=%s, recognizedType=%s, uri=%s, path=%s", type, recognizedType, uri, localFilePath);
        // A forced document skips MIME detection entirely.
        if (!forceDocument) {
            // A substring match, so any type containing "image", such as "image/jpeg", gives a
            // picture item.
            if (recognizedType != null && recognizedType.contains("image")) {
                hasMediaItems = true;
                retVal = new PictureDescriptionItem();
                retVal.setIdPathFile(uri.toString());
                screenshotsAlbumHelper.identify(uri.toString(), (PictureDescriptionItem) retVal);

                // Query gallery for camera picture via
                // Android ContentResolver interface
                Cursor c;
                // Get the file scheme of the uri
                final String uriScheme = uri.getScheme();
                // File URIs are looked up in the media store through prepareUriAsContent, and
                // tried again with the last argument false if the first call returns null.
                if (ContentResolver.SCHEME_FILE.equals(uriScheme)) {
                    c = localFileQuery.prepareUriAsContent(uri,
                            getApplicationContext(), "image",
                            new String[]{MediaStore.Images.Media.DATA,
                                    MediaStore.Images.Media._ID,
                                    MediaStore.Images.Media.ORIENTATION}, true);
                    if (c == null) {
                        c = localFileQuery.prepareUriAsContent(uri,
                                getApplicationContext(), "image",
                                new String[]{MediaStore.Images.Media.DATA,
                                        MediaStore.Images.Media._ID,
                                        MediaStore.Images.Media.ORIENTATION}, false);
                    }
                } else {
                 // Get a cursor pointing to the location of the image
                    c = getContentResolver().query(uri,
                            new String[]{MediaStore.Images.Media.DATA,
                                    MediaStore.Images.Media._ID,
                                    MediaStore.Images.Media.ORIENTATION}, null,
                            null, null);
                }

                try {
                    // The id and orientation are read only when exactly one row matches.
                    if (c != null && 1 == c.getCount()) {
                        c.moveToFirst();
                        retVal.setId(c.getLong(c.getColumnIndex(MediaStore.Images.Media._ID)));

                        final int index = c.getColumnIndex("orientation");
                        // With the projection above, orientation is the third column at index 2;
                        // when the column is missing, "0" is used.
                        final String orientation = index > 0 ? c.getString(index) : "0";
                        if (!TextUtils.isEmpty(orientation)) {
                            ((PictureDescriptionItem) retVal).setOrientation(orientation);
                        }
                    }
                } finally {
                    cursorCloser.closeCursor(c);
                }
            } else if (recognizedType != null && recognizedType.contains("video")) {
                hasMediaItems = true;
                retVal = new MovieDescriptionItem();
                retVal.setIdPathFile(uri.toString());
                // The path is queued under lock for scanPendingVideos, which the caller runs after
                // building.
                synchronized (lock) {
                    pendingVideoPaths.add(uri.getPath());
                }
            } else if (recognizedType != null && recognizedType.contains("audio")) {
                retVal = new SongDescriptionItem();
                retVal.setIdPathFile(uri.toString());
            } else {
                // Documents keep the local file path as their id path, while media items use the
                // URI string.
                retVal = new DocumentDescriptionItem();
                ((DocumentDescriptionItem) retVal).setExtension(ext);
                retVal.setIdPathFile(localFilePath);
            }
        } else {
            retVal = new DocumentDescriptionItem();
            ((DocumentDescriptionItem) retVal).setExtension(ext);
            retVal.setIdPathFile(localFilePath);
        }

        // Copies the base item's metadata onto the typed item, which also receives the resolved
        // local path.
        retVal.setCreationDate(descriptionItem.getCreationDate());
        retVal.setFileName(descriptionItem.getFileName());
        retVal.setContentType(descriptionItem.getContentType());
        retVal.setTitle(descriptionItem.getTitle());
        retVal.setSize(descriptionItem.getSize());
        retVal.setLocalFilePath(localFilePath);
        // Cleared so the next item in a multiple share is classified by its own MIME type.
        forceDocument = false;
        return retVal;
    }

    /**
     * Runs a provisioning service call before handling the intent; when an upgrade is possible it
     * returns at once and the intent is not handled here.
     */
    void checkProvisioning() {
        if (appUpdateHandler.canUpgrade()) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.put("appInForeground", Boolean.TRUE);
        if (!mSellaLio.isStateProvisioned()) {
            // The "config" type is added only when the state is not yet provisioned.
            params.put("type", "config");
        }
        NabCallback callback = new NabCallback()
        {
            @Override
            public void onNabCallSuccess(int actionId, Map<String, Object> params) {
                // After success the intent is handled only if playback is paused; otherwise the
                // share is not processed in this callback.
                if (playbackController.isPaused()) {
                    handleIntent();
                }
            }

            @Override
            public void onNabCallFail(NabException e) {
                // After a failure the intent is still handled, so the share is not lost.
                handleIntent();
            }
        };
        nabHandlerFactory.create(callback).makeServiceCall(26, params);
    }

    /**
     * Returns non-content URIs unchanged; for a content URI with exactly one media store row it
     * returns a URI built from the image id under scoped storage, or else a file URI for the DATA
     * path when that file exists outside the app data directory, and null in every other case.
     */
    protected Uri resolveFileUri(final Uri originalUri) {
        log.v(TAG, "starting uri=%s", originalUri);

        if (originalUri == null) {
            return null;
        }

        String path = null;

        // uri contains 'content' instead of path?
        Uri fileUri = originalUri;
        if (fileUri.toString().contains("content://")) {
            Cursor cz = null;
            try {
                final String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA };
                cz = getContentResolver().query(fileUri, projection, null, null, null);
                if (cz != null && 1 == cz.getCount()) {
                    cz.moveToFirst();

                    // Under scoped storage a URI built from the row id is preferred; when it
                    // cannot be built, the DATA column is used instead.
                    if (MediaStoreHelper.Companion.isScopedStorage()) {
                        int imageColumnIndex = cz.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        if (imageColumnIndex != -1) {
                            final long id = cz.getLong(imageColumnIndex);
                            final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            Uri resultUri = mediaRepository.buildFileUri(uri,
                                    storageDirectories.getContentUri(MediaStore.Images.Media.class), id, true);
                            if (resultUri != null) {
                                return resultUri;
                            }
                        }
                    }

                    final int idx = cz.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cz.getString(idx);
                }
            } catch (final Exception e) {
                log.e(TAG, "ERROR in prepareContentUriAsFileUri()", e);
                // Any query failure gives a null path and so a null result.
                path = null; // just in case...
            } finally {
                if (cz != null) {
                    cursorCloser.closeCursor(cz);
                }
            }
        } else {
            return fileUri;
        }
        if (path != null) {
            final File file = new File(path);
            if (file.exists()) {
                fileUri = Uri.fromFile(file);
                // A DATA path inside this app's data directory is rejected like a shared private
                // file URI.
                if (isAppPrivateFileUri(fileUri)) {
                    log.w(TAG, "ignoring file uri inside the application data directory");
                    return null;
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Passes every queued video path to the media scanner in one call, with no MIME types or
     * callback, then clears the queue under the same lock used for adding.
     */
    void scanPendingVideos() {
        synchronized (lock) {
            if (pendingVideoPaths != null && !pendingVideoPaths.isEmpty()) {
                final String[] files = pendingVideoPaths.toArray(new String[pendingVideoPaths.size()]);
                final Context context = getApplicationContext();
                MediaScannerConnection.scanFile(context, files, null, null);
                pendingVideoPaths.clear();
            }
        }
    }

    /**
     * Clears the cancel flag and runs the upload runnable with the given items; runOnUiThread runs
     * it at once when called on the UI thread and posts it otherwise.
     */
    void startUpload(final ArrayList<DescriptionItem> descriptionItems) {
        log.d(TAG, "startFileUpload(ArrayList<DescriptionItem>)");
        mApiConfigManager.setUploadCanceled(false);
        runOnUiThread(new OneTouchUploadRunnable(OneTouchUploadActivity.this, descriptionItems));
    }

    /**
     * Orders description items by file size in ascending order, counting a null item as size 0; 10
     * against 20 gives -1, and comparing instead of subtracting keeps large long sizes from
     * overflowing an int result.
     */
    static class FileSizeComparator implements Comparator {

        @Override
        public int compare(final Object lhs, final Object rhs) {
            final DescriptionItem a = (DescriptionItem) lhs;
            final DescriptionItem b = (DescriptionItem) rhs;
            final long al = a == null ? 0 : a.getFileSize();
            final long bl = b == null ? 0 : b.getFileSize();
            return al > bl ? 1 : al < bl ? -1 : 0;
        }

    }
}
