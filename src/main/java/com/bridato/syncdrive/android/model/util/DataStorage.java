/*
 * Works out where the app keeps public files, downloads, caches, previews and config files,
 * choosing between phone storage and a secondary (external) storage, and creates, sizes and clears
 * files and folders there. Most paths come from generatePathInStorage, which picks a root, appends
 * a subfolder chosen by the payload tag and creates the parent folders. Two pieces of mutable
 * state steer that choice. publicFilesOnExternalSdCard is flipped by storageFallBack and
 * backupPublicFilesToExternalStorage. The storageLocked/externalStorage pair is pinned by
 * chooseStorageWithAvailableSpace and released by unlockDownloadStorage or cleanUp. The cached
 * path fields stay null until resetCachePaths and resetConfigPaths have run.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.Permissions;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.serialization.SncConfigProvider;

import javax.inject.Provider;
import com.bridato.syncdrive.android.model.util.FileFactory;
import app.compat.StatFsFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class DataStorage {
    /**
     * A boxed false, passed where a Boolean parameter is expected; generatePath and getPreviewPath
     * unbox it into the boolean noFallBack of generatePathInStorage.
     */
    public static final Boolean FALSE_BOOLEAN = false;
    private final Context context;
    private final ErrorListener errorHandler;
    private final SncConfigProvider sncSettings;
    private final Provider<PermissionManager> permissionManagerProvider;
    public boolean isAppAlive;
    /**
     * Defaults to false, so public files start on phone storage. It decides which storage
     * computePublicFilesRoot, isPublicFileStorageConnected and storageFallBack look at.
     */
    boolean publicFilesOnExternalSdCard;
    /**
     * Set by resetCachePaths and backupPublicFilesToExternalStorage, each of which makes it end
     * with '/'. It is null until one of them has run.
     */
    private String cacheRootPath;
    /**
     * This and the next three config paths are absolute paths inside the app-private config
     * folder, filled by resetConfigPaths; they are null before that. The files themselves are not
     * created here.
     */
    private String clientConfigPath;
    private String unversionedClientConfigPath;
    private String carrierConfigPath;
    private String sncConfigPath;
    private String publicFilesRoot;
    /**
     * getStorageRoots lists the subfolders of each of these parent folders as candidate storage
     * roots.
     */
    private final String[] storageMountPrefixes = {"/storage/", "/storage/emulated/", "/mnt/"};
    /**
     * Folder name under Cache/; resetCachePaths builds a path with it so that the Cache/ folder
     * gets created.
     */
    private String cacheListDirName = "cacheList";
    /**
     * externalStorage is read only while storageLocked is true. Both are set together by
     * chooseStorageWithAvailableSpace, and only unlockDownloadStorage clears the lock.
     */
    private Boolean externalStorage = true;
    private Boolean storageLocked = false;
    private final Logger logger;
    private final StorageDirectories storageConfiguration;
    private final AppVersionInfo appInfo;
    private final ConverterUtil pathHelper;
    private final StatFsFactory statFsHelper;
    private final FileFactory fileOperations;
    /**
     * Opens the stream whose channel generateFileWithGivenSize writes through to give a file its
     * size.
     */
    private final TrackedFileOutputStreamFactory fileStreamFactory;

    /**
     * Only stores collaborators; no path is computed here, so each path field stays null until the
     * matching reset method runs.
     */
    public DataStorage(Logger logger, StorageDirectories storageConfiguration,
                       ConverterUtil pathHelper, StatFsFactory statFsHelper, FileFactory fileOperations,
                       TrackedFileOutputStreamFactory factory, TrackedFileOpener fileOpener, Context context,
                       ErrorListener errorHandler, SncConfigProvider sncSettings,
                       Provider<PermissionManager> permProvider, AppVersionInfo appInfo) {
        this.logger = logger;
        this.storageConfiguration = storageConfiguration;
        this.pathHelper = pathHelper;
        this.statFsHelper = statFsHelper;
        this.fileOperations = fileOperations;
        this.fileStreamFactory = factory;
        this.context = context;
        this.errorHandler = errorHandler;
        this.sncSettings = sncSettings;
        this.permissionManagerProvider = permProvider;
        this.appInfo = appInfo;
    }


    /**
     * Has the same side effects as getPublicFilesRoot, including a possible switch to external
     * storage, but turns null into "" so callers can concatenate. For example,
     * generatePathInStorage then yields "Cache/.temp" instead of failing.
     */
    public String getPublicFilesRootOrEmpty() {
        String root = getPublicFilesRoot();
        return root == null ? "" : root;
    }

    public Boolean getPublicFilesOnExternalSdCard() {
        return publicFilesOnExternalSdCard;
    }

    /**
     * Recomputes the root on every call. First, if a root was already known, public files are on
     * phone storage and that storage reads MEDIA_MOUNTED_READ_ONLY, it tries
     * backupPublicFilesToExternalStorage. A successful switch sets publicFilesOnExternalSdCard, so
     * the recomputation below then picks the external vault. The result of the switch is ignored,
     * and the recomputation runs either way.
     */
    public String getPublicFilesRoot() {

        if (publicFilesRoot != null
                && !publicFilesOnExternalSdCard //the current public vault folder is not located on the external Sd card
                && Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageConfiguration.getPhoneStorageState(
                HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
            backupPublicFilesToExternalStorage();
        }

        // The field is overwritten even when the new value is null.
        publicFilesRoot = computePublicFilesRoot();
        logger.v("util.DataStorage", "getPublicFilesRoot(): %s", publicFilesRoot);
        return publicFilesRoot;
    }

    /**
     * Uses the external vault only when isStorageAvailable reports true and the flag is set.
     * Otherwise it returns the storage file's absolute path with '/' added, for example "/a/b"
     * becomes "/a/b/", or null when there is no storage file.
     */
    String computePublicFilesRoot() {
        if (storageConfiguration.isStorageAvailable(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) && publicFilesOnExternalSdCard) {
            return getExternalVaultDir(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        } else {
            final File phoneFile = storageConfiguration.getStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            return (null == phoneFile) ? null : phoneFile.getAbsolutePath() + "/";
        }
    }

    /**
     * Adds a separator only when the cache path lacks one, so the result always ends with
     * "thumbnails/". The folder itself is not created here.
     */
    public String getThumbnailsCacheDir() {
        File cacheDir = context.getCacheDir();
        if (cacheDir.getAbsolutePath().endsWith("/")) {
            return cacheDir.getAbsolutePath() + "thumbnails/";
        }
        return cacheDir.getAbsolutePath() + "/thumbnails/";
    }

    /**
     * Context.getDir creates the private folder if needed. The result always ends with '/'.
     */
    public String getUploadCacheDir() {
        File uploadCacheDir = context.getDir("uploadcache", Context.MODE_PRIVATE);
        if (uploadCacheDir.getAbsolutePath().endsWith("/")) {
            return uploadCacheDir.getAbsolutePath();
        }
        return uploadCacheDir.getAbsolutePath() + "/";
    }

    /**
     * While a storage is pinned, only that storage counts. A pinned external storage is judged by
     * the external state. A pinned phone storage is judged by the phone state, or by the external
     * state when the phone state is null. When nothing is pinned, external storage is preferred.
     */
    public boolean isDownloadsStorageConnected() {
        logger.d("util.DataStorage", "isDownloadsStorageConnected(): "
                + "storageLocked = %s, externalStorage = %s", storageLocked, externalStorage);
        if (storageLocked) {
            if (externalStorage) {
                return Environment.MEDIA_MOUNTED.equals(storageConfiguration.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS));
            } else {
                if (storageConfiguration.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) != null) {
                    return Environment.MEDIA_MOUNTED.equals(storageConfiguration.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS));
                } else {
                    return Environment.MEDIA_MOUNTED.equals(storageConfiguration.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS));
                }
            }
        }
        // Unpinned case: a mounted external storage is enough; otherwise a non-null phone state
        // decides, and a null phone state gives false.
        if (Environment.MEDIA_MOUNTED.equals(storageConfiguration.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
            return true;
        }
        if (storageConfiguration.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) != null) {
            return Environment.MEDIA_MOUNTED.equals(storageConfiguration.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS));
        }
        return false;
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only or unknown state reports false; the result is
     * boxed.
     */
    public Boolean isSdcardConnected(HandsetStorageHandler.DetectionReason reason) {
        logger.v("util.DataStorage", "> isSdcardConnected");
        boolean result = Environment.MEDIA_MOUNTED.equals(storageConfiguration.getExternalStorageState(reason));
        logger.v("util.DataStorage", "< isSdcardConnected");
        return result;
    }

    /**
     * True only while a download has pinned the external storage. A pinned phone storage or an
     * unpinned state gives false.
     */
    public Boolean isExternalStorageLocked() {
        logger.d("util.DataStorage", "storageLocked: %s, externalStorage: %s", storageLocked, externalStorage);
        if (storageLocked && externalStorage) {
            logger.d("util.DataStorage", "isExternalStorageLocked(): true");
            return true;
        } else {
            logger.d("util.DataStorage", "isExternalStorageLocked(): false");
            return false;
        }
    }

    /**
     * Looks only at the storage that currently holds public files. Any state other than
     * MEDIA_MOUNTED, including read-only or null, counts as disconnected.
     */
    public boolean isPublicFileStorageConnected(HandsetStorageHandler.DetectionReason reason) {
        boolean isConnected;
        if (publicFilesOnExternalSdCard) {
            isConnected = Environment.MEDIA_MOUNTED.equals(storageConfiguration.getExternalStorageState(reason));
        } else {
            isConnected = Environment.MEDIA_MOUNTED.equals(storageConfiguration.getPhoneStorageState(reason));
        }
        logger.v("util.DataStorage", "isPublicFileStorageConnected(): %b", isConnected);
        return isConnected;
    }

    /**
     * Rebuilds the temp cache at <root>Cache/.temp/ and empties it, then prepares the .Temp
     * preview folder. When isDeleteAndCreateAllowed is true, the preview folder and the upload
     * cache are wiped first. Otherwise the preview folder is only created if it is missing.
     */
    public void resetCachePaths(boolean isDeleteAndCreateAllowed) {
        logger.d("util.DataStorage", "resetCachePaths start");
        // With noFallBack true, generatePathInStorage never returns null, so the endsWith call
        // below always gets a string. Building the path also creates the Cache/ parent folder.
        cacheRootPath = generatePathInStorage(".temp", "ALL", true);
        if (!cacheRootPath.endsWith("/")) {
            cacheRootPath = cacheRootPath + "/";
        }
        File cacheRootDir = new File(cacheRootPath);
        synchronized (cacheRootDir) {
            if (cacheRootDir.exists()) {
                File[] delCaches = cacheRootDir.listFiles();

                // listFiles returns null when the path is not a folder or cannot be read; nothing
                // is deleted then.
                if (delCaches != null) {
                    for (File f : delCaches) {
                        try {
                            // The boolean result is not checked. File.delete fails on non-empty
                            // subfolders, and a SecurityException skips only this entry.
                            f.delete();
                            logger.d("util.DataStorage", "File deleted: %s", f.getName());
                        } catch (SecurityException e) {
                            continue;
                        }
                    }
                }
                // Succeeds only if every child was removed; otherwise the old folder stays and
                // mkdirs below returns false.
                cacheRootDir.delete();
                logger.d("util.DataStorage", "File deleted: %s", cacheRootDir.getName());
            }
            try {
                // mkdirs also returns false when the folder already exists, so this log line does
                // not by itself mean the folder is missing.
                if (!cacheRootDir.mkdirs()) {
                    logger.v("util.DataStorage", "Failed to create: %s", cacheRootPath);
                } else {
                    logger.v("util.DataStorage", "created: %s", cacheRootPath);
                }
            } catch (SecurityException e) {
                //we can't create directory, but no problem - we can work without it
            }
        }
        if (isDeleteAndCreateAllowed) {
            // Also empties and removes the upload cache folder. It returns the preview folder
            // after trying to delete it, or null when no preview path could be built.
            File previewDir = clearPreviewDirectory();
            if (previewDir != null) {
                try {
                    // mkdir, not mkdirs: the parent .../ folder must already exist, which the
                    // preview-path lookup has ensured.
                    if (!previewDir.mkdir()) {
                        logger.v("util.DataStorage", "Failed to create: %s", cacheRootPath);
                    }
                } catch (SecurityException e) {
                    //we can't create directory, but no problem - we can work without it
                }
            }
        } else {
            // Because this path ends with '/', generatePathInStorage already creates the .Temp
            // folder itself. The branch below creates it only if that attempt failed. With
            // noFallBack false the path can be null when public storage is unusable.
            String previewPath = generatePathInStorage("", "_PREVIEW", false);
            File previewDir = previewPath != null ? new File(previewPath) : null;
            if (previewDir != null && !previewDir.exists()) {
                try {
                    if (!previewDir.mkdir()) {
                        logger.v("util.DataStorage", "Failed to create: %s", cacheRootPath);
                    }
                } catch (SecurityException e) {
                    //we can't create directory, but no problem - we can work without it
                }
            }
        }
        // The returned path is discarded; the call is made for its side effect. createDirectories
        // creates only what precedes the last '/', which here is the Cache/ folder.
        generatePath(cacheListDirName, "ALL");
    }

    /**
     * The first three paths use the context passed in, while the snc path uses the stored context
     * field. All four sit in the app-private "config" folder and do not depend on which storage is
     * active.
     */
    public void resetConfigPaths(Context context) {
        File configDir = getConfigDir(context);
        clientConfigPath = new File(configDir, "clientconfig").getAbsolutePath();
        unversionedClientConfigPath = new File(configDir, "unversionedclientconfig").getAbsolutePath();
        carrierConfigPath = new File(configDir, "carrier").getAbsolutePath();
        configDir = getConfigDir(this.context);
        sncConfigPath = new File(configDir, "sncconfig").getAbsolutePath();
    }

    public void setPublicFilesOnExternalSdCard(boolean publicFilesOnExternalSdCard) {
        logger.d("util.DataStorage", "setPublicFilesOnExternalSdCard(%b)", publicFilesOnExternalSdCard);
        this.publicFilesOnExternalSdCard = publicFilesOnExternalSdCard;
    }

    /**
     * Swaps public files to the other storage, but only when that storage is usable. Moving to
     * phone storage needs isStorageAvailable and a mounted phone state; moving to external needs a
     * mounted external state. Example: with the flag true, external storage gone and the phone
     * mounted, the flag becomes false and later paths resolve against the phone root. The download
     * pin is left unchanged.
     */
    public void storageFallBack(String text, HandsetStorageHandler.DetectionReason reason) {
        logger.d("util.DataStorage", "storageFallBack start, publicFilesOnExternalSdCard: %b", publicFilesOnExternalSdCard);
        boolean condition = false;
        if (publicFilesOnExternalSdCard) {
            //the primary storage was external sdcard, it's not available any more, fallback
            if (storageConfiguration.isStorageAvailable(reason) && Environment.MEDIA_MOUNTED.equals(storageConfiguration.getPhoneStorageState(reason))) {
                condition = true;
            }
        } else {
            //the primary storage was handset memory, it's not available any more, fallback
            if (Environment.MEDIA_MOUNTED.equals(storageConfiguration.getExternalStorageState(reason))) {
                condition = true;
            }
        }
        // After a swap, cache paths are rebuilt without wiping the preview folder, and config
        // paths are recomputed.
        if (condition) {
            setPublicFilesOnExternalSdCard(!publicFilesOnExternalSdCard);
            logger.d("util.DataStorage", "resetConfigAndCachePaths start");
            resetCachePaths(false);
            logger.d("util.DataStorage", "resetConfigAndCachePaths mFileConfig before: %s mFileSncConfig before: %s", clientConfigPath, sncConfigPath);
            resetConfigPaths(context);
            logger.d("util.DataStorage", "resetConfigAndCachePaths mFileConfig after: %s mFileSncConfig after: %s", clientConfigPath, sncConfigPath);
        } else {
            logger.d("util.DataStorage", "storageFallBack: Can not fallback. The other storage is not available either.");
        }
        logger.d("util.DataStorage", "storageFallBack end, publicFilesOnExternalSdCard: %b", publicFilesOnExternalSdCard);
    }

    /**
     * Adds the trailing slash before the duplicate check, so "/mnt/sdcard" and "/mnt/sdcard/"
     * count once. Null or empty paths are ignored, and insertion order is kept.
     */
    void addDeviceSpecificRootPathWithSlash(ArrayList<String> pathsArray, String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.endsWith("/")) {
                path = path + "/";
            }
            if (!pathsArray.contains(path)) {
                logger.d("util.DataStorage", " - addDeviceSpecificRootPathWithSlash: %s", path);
                pathsArray.add(path);
            }
        }
    }

    /**
     * Leaves externalStorage as it is. Once unpinned, isDownloadsStorageConnected and
     * getDownloadRoot go back to preferring external storage.
     */
    public void unlockDownloadStorage() {
        logger.d("util.DataStorage", "unlockDownloadStorage(): storageLocked "
                + "= %s", storageLocked);
        storageLocked = false;
    }

    /**
     * Returns false when the storage path or the external vault folder is null, or when that
     * folder cannot be made. On success it sets publicFilesOnExternalSdCard and recomputes
     * publicFilesRoot and cacheRootPath against the external vault. getPublicFilesRoot calls it
     * when phone storage turns read-only.
     */
    boolean backupPublicFilesToExternalStorage() {
        logger.d("util.DataStorage", "backupPublicFilesToExternalStorage()");
        final String phoneVaultDir = this.storageConfiguration.getStoragePath(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        if (phoneVaultDir == null) {
            return false;
        }
        final String externalVaultDir = getExternalVaultDir(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        if (externalVaultDir == null) {
            return false;
        }
        // The vault path ends with '/', so createDirectories creates the vault folder itself; an
        // existing folder also counts as success.
        if (createDirectories(externalVaultDir)) {
            logger.d("util.DataStorage", "phoneVaultDir=%s, externalVaultDir=%s", phoneVaultDir, externalVaultDir);
            setPublicFilesOnExternalSdCard(true);
            publicFilesRoot = computePublicFilesRoot();
            // A null path becomes "" and then "/", so the field still ends with a slash.
            cacheRootPath = generatePathInStorage(".temp", "ALL", true);
            if (cacheRootPath == null) {
                cacheRootPath = "";
            }
            if (!cacheRootPath.endsWith("/")) {
                cacheRootPath = cacheRootPath + "/";
            }
            logger.d("util.DataStorage", "backupPublicFilesToExternalStorage: public files moved to externalVaultDir");
            return true;
        }
        logger.e("util.DataStorage", "backupPublicFilesToExternalStorage: failed to create directory %s", externalVaultDir);
        return false;
    }

    /**
     * Pins the first storage with strictly more than minSpaceLeft free bytes, secondary storage
     * first, then phone storage. Free bytes are available blocks times block size. For example,
     * 1000 blocks × 4096 bytes gives 4,096,000 bytes; a minSpaceLeft of 4,096,000 leaves 0, so
     * that storage is skipped. If neither qualifies, any earlier pin is left in place and false is
     * returned.
     */
    public Boolean chooseStorageWithAvailableSpace(HandsetStorageHandler.DetectionReason reason, Long minSpaceLeft) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(storageConfiguration.getExternalStorageState(reason))) {
                // The mounted check uses the external state, but the space is measured at the
                // secondary storage path.
                StatFs stat = new StatFs(storageConfiguration.getSecondaryStoragePath(reason));
                long availableSpaceAtStorage = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                if (0 < (availableSpaceAtStorage - minSpaceLeft)) {
                    externalStorage = true;
                    storageLocked = true;
                    logger.w("util.DataStorage", "chooseStorageWithAvailableSpace(): "
                            + "storageLocked true, externalStorage true");
                    return true;
                }
            }
            if (Environment.MEDIA_MOUNTED.equals(storageConfiguration.getPhoneStorageState(reason))) {
                StatFs stat = new StatFs(storageConfiguration.getPhoneStoragePath(reason));
                long availableSpaceAtStorage = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                if (0 < (availableSpaceAtStorage - minSpaceLeft)) {
                    externalStorage = FALSE_BOOLEAN;
                    storageLocked = true;
                    logger.w("util.DataStorage", "chooseStorageWithAvailableSpace(): "
                            + "storageLocked true, externalStorage false");
                    return true;
                }
            }
        } catch (Exception ex) {
            logger.e("util.DataStorage", "chooseStorageWithAvailableSpace(): Exception when assessing memory", ex);
        }
        return false;
    }

    /**
     * Deletes the folder's direct children, except a child named "temp": that folder is kept and
     * only its own direct children are deleted. The folder itself stays. A null name gives null; a
     * missing folder still gives its File.
     */
    public File cleanCacheDirectory(String cacheDirName) {
        if (null == cacheDirName) {
            return null;
        }
        File cacheDir = new File(cacheDirName);
        logger.d("util.DataStorage", "cleanCacheDirectory(%s)", cacheDirName);
        if (cacheDir.exists()) {
            File[] delCaches = cacheDir.listFiles();

            if (delCaches != null) {
                for (File f : delCaches) {
                    try {
                        if (f.getName().equals("temp")) {
                            File[] tmpDelCaches = f.listFiles();

                            if (tmpDelCaches != null) {
                                for (File tmpFile : tmpDelCaches) {
                                    try {
                                        tmpFile.delete();
                                        logger.d("util.DataStorage", "\tcleaned tmp file %s%s", tmpFile.getPath(), tmpFile.getName());
                                    } catch (SecurityException e) {
                                        continue;
                                    }
                                }
                            }
                        } else {
                            f.delete();
                            logger.d("util.DataStorage", "\tcleaned %s%s", f.getPath(), f.getName());
                        }
                    } catch (SecurityException e) {
                        continue;
                    }
                }
            }
        }
        return cacheDir;
    }

    /**
     * Works one level deep. Subfolders that still have content survive because delete fails on
     * them. With deleteDir, removing the folder itself succeeds only if it ended up empty. A null
     * name makes new File throw NullPointerException.
     */
    public File cleanDirectory(String cacheDirName, boolean deleteDir) {
        File cacheDirectory = new File(cacheDirName);
        logger.d("util.DataStorage", "cleanDirectory(%s)", cacheDirName);
        if (cacheDirectory.exists()) {
            File[] delCaches = cacheDirectory.listFiles();
            if (delCaches != null) {
                for (File f : delCaches) {
                    try {
                        f.delete();
                        logger.d("util.DataStorage", "\tcleared %s", f.getPath());
                    } catch (SecurityException e) {
                        //we can't delete file, but no problem - we can work without it
                    }
                }
            }
            if (deleteDir) {
                cacheDirectory.delete();
            }

        }
        return cacheDirectory;
    }

    public File clearPreviewDirectory() {
        return clearCacheDirectories(true);
    }

    /**
     * The upload cache is always emptied and removed, whatever deleteDir says; getUploadCacheDir
     * recreates it on its next call. deleteDir applies only to the preview folder, whose File is
     * returned, or null when no preview path could be built.
     */
    public File clearCacheDirectories(boolean deleteDir) {
        String mCacheDir = getUploadCacheDir();
        if (!TextUtils.isEmpty(mCacheDir)) {
            cleanDirectory(mCacheDir, true);
        }
        String previewPath = generatePathInStorage("", "_PREVIEW", false);
        if (previewPath != null) {
            return cleanDirectory(previewPath, deleteDir);
        }
        return null;
    }

    /**
     * Creates everything before the last '/', never the last segment. "/a/b/c.txt" makes "/a/b",
     * "/a/b/" also makes "/a/b", and "name" makes nothing and returns false. A null path gives
     * false.
     */
    public Boolean createDirectories(String path) {
        logger.v("util.DataStorage", "> createDirectories()");
        boolean res = false;
        if (null == path) {
            return Boolean.valueOf(false);
        }
        int pos = path.lastIndexOf('/');
        if (-1 != pos) {
            String directories = path.substring(0, pos);
            File file = new File(directories);
            res = file.mkdirs();
            if (!res) {
                logger.v("util.DataStorage", "createDirectories() - file with was not created - perhaps it already exists?");
                // mkdirs returns false for a path that already exists, so existence decides
                // success. A plain file at that path also counts.
                res = file.exists();
            }
        } else {
            logger.v("util.DataStorage", "createDirectories() - no symbol '/' in path: %s", path);
        }
        logger.v("util.DataStorage", "< createDirectories(): %b", res);
        return Boolean.valueOf(res);
    }

    /**
     * Makes the parent folders first; that result is ignored. An existing file with resetExisting
     * false succeeds untouched. With resetExisting true it is deleted and recreated, and
     * createNewFile returns false if the delete failed. Any exception, including unboxing a null
     * resetExisting, yields false.
     */
    public Boolean createNewFile(String path, Boolean resetExisting) {
        Boolean ok = false;
        createDirectories(path);

        try {
            File file = new File(path);
            if (file.exists()) {
                if (!resetExisting) {
                    ok = true;
                } else {
                    file.delete();
                    ok = file.createNewFile();
                }
            } else {
                ok = file.createNewFile();
            }
            logger.d("util.DataStorage", "createNewFile(%s), succeed: %b", path, ok);
        } catch (Exception ex) {
            logger.e("util.DataStorage", "createNewFile(%s) failed", ex, path);
            ok = false;
        }
        return ok;
    }

    /**
     * resetConfigPaths must have run first: a null path makes new File throw NullPointerException,
     * which this loop does not catch. Only the files are removed; the path fields keep their
     * values.
     */
    public void deleteConfigFiles() {
        final String files[] = new String[]{this.clientConfigPath, this.carrierConfigPath, unversionedClientConfigPath, sncConfigPath};
        File currentFile;
        for (String f : files) {
            currentFile = new File(f);
            try {
                if (currentFile.exists()) {
                    currentFile.delete();
                }
            } catch (SecurityException e) {
                continue;
            }
        }
    }

    /**
     * The path is built by generatePath and then passed through pathHelper.convertString. Its
     * parent folders are created even when the file does not exist. The converted path is returned
     * only if the file exists; otherwise null.
     */
    public String findExistingFile(String name, String content) {
        String path = generatePath(name, content);
        if (path == null) {
            return null;
        }
        path = this.pathHelper.convertString(path);
        logger.v("util.DataStorage", "fileExists(%s)", path);
        createDirectories(path);
        try {
            File file = new File(path);
            boolean exist = file.exists();
            logger.d("util.DataStorage", "\t%b", exist);
            return exist ? path : null;
        } catch (Exception localException) {
            logger.d("util.DataStorage", "\tException caught while checking: %s", localException.getMessage());
            return null;
        }
    }

    /**
     * Takes the part of getStorageFile's path that lies beyond getPhoneStorageFile's path and
     * appends it to the secondary storage root. Example: "/x/y/V" minus "/x/y" gives "/V", and a
     * secondary root of "/s" yields "/s/V/". Any of the three files being null gives null. The
     * phone storage path must not be longer than the storage path, or substring throws.
     */
    public String getExternalVaultDir(HandsetStorageHandler.DetectionReason reason) {
        String externalVaultDir = null;
        final File phoneFile = this.storageConfiguration.getStorageFile(reason);
        final File externalFile = this.storageConfiguration.getPhoneStorageFile(reason);

        final String phoneStoragePath = (null == phoneFile) ? null : phoneFile.getAbsolutePath();
        final String externalStoragePath = (null == externalFile) ? null : externalFile.getAbsolutePath();
        if (phoneStoragePath != null && externalStoragePath != null) {
            String relativePath = phoneStoragePath.substring(externalStoragePath.length(), phoneStoragePath.length());

            if (null != this.storageConfiguration.getSecondaryStorageFile(reason)) {
                externalVaultDir = this.storageConfiguration.getSecondaryStorageFile(
                        reason).getAbsolutePath() + relativePath + "/";
            } else {
                externalVaultDir = null;
            }

        }

        return externalVaultDir;
    }

    /**
     * A null path returns null without an exception. If creation fails, it falls back to the other
     * storage, rebuilds the path and tries once more. A second failure throws ModelException, with
     * an error code chosen by whether storage permissions are granted.
     */
    public File generateFile(String name, String mime, Boolean override) throws ModelException {
        logger.v("util.DataStorage", "> generateFile(name=%s, content=%s)", name, mime);
        File file;
        String path = generatePath(name, mime);
        if (null == path) {
            file = null;
            logger.v("util.DataStorage", "< generateFile(): null");
        } else {

            //generatePath  does not create file (only creates path), so we try to do it here
            boolean ok = createNewFile(path, override);
            if (!ok) {
                // try to switch the storage to fall back storage, and recreate the file
                storageFallBack("DataStorage:generateFile", HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);

                path = generatePath(name, mime);
                // After the fallback the path may resolve on the other storage, or to null when no
                // root is usable.
                if (null == path) {
                    return null;
                }

                ok = createNewFile(path, override);
                if (!ok) {
                    if (!permissionManagerProvider.get().allPermissionsGranted(context, Permissions.Companion.getStoragePermissions())) {
                        throw new ModelException("err_no_permission_granted");
                    } else {
                        throw new ModelException("err_no_space_on_device");
                    }
                }
            }

            file = new File(path);

            logger.v("util.DataStorage", "< generateFile(): path = %s", path);
        }

        return file;
    }

    /**
     * Creates the file, then writes one byte at offset length - 1 so the file grows to length
     * bytes; FileChannel leaves the bytes in between unspecified. Example: a length of 1024 writes
     * at index 1023 and gives a size of 1024. A length of 0 gives position -1, which FileChannel
     * rejects with IllegalArgumentException; the general catch logs it and the file is still
     * returned.
     */
    public File generateFileWithGivenSize(String name, int length, String mime, Boolean override, boolean fallbackToAnotherStorage,
                                          boolean isErrorLogicShouldBeUsed) {
        String path = generatePath(name, mime);
        if (path == null) {
            return null;
        }
        boolean ok = createNewFile(path, override);
        if (!ok) {
            if (fallbackToAnotherStorage) {
                // try to switch the storage to fall back storage, and recreate the file
                storageFallBack("DataStorage:generateFileWithGivenSize:1", HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
                path = generatePath(name, mime);
                if (path == null) {
                    return null;
                }
                ok = createNewFile(path, override);
            }
            // If creation still fails, null is returned. errorHandler is told only when
            // isErrorLogicShouldBeUsed is false.
            if (!ok) {
                if (!isErrorLogicShouldBeUsed) {
                    errorHandler.onError("err_no_space_on_device");
                }
                return null;
            }
        }
        logger.v("util.DataStorage", "generateFileWithGivenSize proceed 1");
        File file = new File(path);
        FileChannel changes = null;
        FileOutputStream out = null;
        try {
            logger.v("util.DataStorage", "generateFileWithGivenSize proceed 2");
            out = fileStreamFactory.openStream(file);
            changes = out.getChannel();
            final byte[] bytes = new byte[]{1};
            final int lengthInt = length - 1;
            changes.write(ByteBuffer.wrap(bytes), lengthInt);
        } catch (IOException ex) {
            // On an I/O error while sizing, and only if fallback is allowed, it switches storage
            // and repeats the sizing at a freshly built path. That second attempt only logs its
            // failures. The File for the second path is returned whether or not its write
            // succeeded.
            if (fallbackToAnotherStorage) {
                logger.d("util.DataStorage", "generateFileWithGivenSize first exception");
                // try to switch the storage to fall back storage, and recreate the file
                storageFallBack("DataStorage:generateFileWithGivenSize:2", HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
                // Closing the first stream also closes its channel, before both variables are
                // reassigned for the second attempt.
                IoUtils.closeQuietly(out);
                final String secondaryPath = generatePath(name, mime);
                try {
                    file = new File(secondaryPath);
                    out = fileStreamFactory.openStream(file);
                    changes = out.getChannel();
                    final byte[] bytes = new byte[]{1};
                    final int lengthInt = length - 1;
                    changes.write(ByteBuffer.wrap(bytes), lengthInt);
                } catch (Exception secondException) {
                    logger.d("util.DataStorage", "generateFileWithGivenSize second exception");
                    secondException.printStackTrace();
                }
            } else {
                logger.e("util.DataStorage", "generateFileWithGivenSize fallback not allowed", ex);
            }
        } catch (Exception e) {
            logger.e("util.DataStorage", "generateFileWithGivenSize failed", e);
        } finally {
            if (changes != null) {
                try {
                    changes.close();
                } catch (IOException e) {
                    logger.e("util.DataStorage", "generateFileWithGivenSize failed on close", e);
                }
            }
            IoUtils.closeQuietly(out);
        }
        logger.d("util.DataStorage", "generateFileWithGivenSize before return");
        return file;
    }

    /**
     * noFallBack is false, so the result is null whenever no public root can be found.
     */
    public String generatePath(String filename, String payloadSubfolder) {
        return generatePathInStorage(filename, payloadSubfolder, FALSE_BOOLEAN);
    }

    // The names callers use for the operations above.
    public String buildFilePath(String filename, String payloadSubfolder) {
        return generatePath(filename, payloadSubfolder);
    }

    public String findLocalFilePath(String name, String content) {
        return findExistingFile(name, content);
    }

    /**
     * Returns the external vault folder from getExternalVaultDir, which differs from the storage
     * configuration's getSecondaryStoragePath used for space checks.
     */
    public String getSecondaryStoragePath(HandsetStorageHandler.DetectionReason reason) {
        return getExternalVaultDir(reason);
    }

    /**
     * Releases the download storage pinned for a download.
     */
    public void cleanUp() {
        unlockDownloadStorage();
    }

    /**
     * Whether the secondary or the phone storage has more than minSpaceLeft bytes free. Unlike
     * chooseStorageWithAvailableSpace, no storage gets pinned.
     */
    public boolean hasFreeSpace(HandsetStorageHandler.DetectionReason reason, long minSpaceLeft) {
        // Uses a strict >, as chooseStorageWithAvailableSpace does. If the secondary storage is
        // mounted but too small, the phone storage is still checked. An unmounted phone storage or
        // any exception gives false.
        try {
            if (Environment.MEDIA_MOUNTED.equals(storageConfiguration.getExternalStorageState(reason))) {
                StatFs stat = new StatFs(storageConfiguration.getSecondaryStoragePath(reason));
                if (stat.getAvailableBlocksLong() * stat.getBlockSizeLong() > minSpaceLeft) {
                    return true;
                }
            }
            if (Environment.MEDIA_MOUNTED.equals(storageConfiguration.getPhoneStorageState(reason))) {
                StatFs stat = new StatFs(storageConfiguration.getPhoneStoragePath(reason));
                return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() > minSpaceLeft;
            }
        } catch (Exception ex) {
            logger.e("util.DataStorage", "hasFreeSpace(): Exception when assessing memory", ex);
        }
        return false;
    }

    /**
     * The tag chooses the subfolder. "ALL" gives "Cache/", a tag ending in "_PREVIEW" gives
     * ".Temp/", and any other tag gives the download folder, except "_CACHE" tags, which go
     * straight to the app cache folder. Then the root is chosen and the parent folders are
     * created. Example: tag "ALL", name ".temp" and a connected public root "/r/" give
     * "/r/Cache/.temp" and create "/r/Cache". A null tag throws at endsWith.
     */
    public String generatePathInStorage(String filename, String payloadSubfolder, boolean noFallBack) {
        logger.v("util.DataStorage", "> generatePath(name=%s, content=%s)", filename, payloadSubfolder);
        String filePath = "";
        if ("ALL".equals(payloadSubfolder)) {
            filePath = "Cache/";
        } else if (payloadSubfolder.endsWith("_PREVIEW")) {
            filePath = ".Temp/";
        } else if (payloadSubfolder.endsWith("_CACHE")) {
            // "_CACHE" paths skip every storage choice and the trailing-slash step, and are
            // returned right after their parent folder is created.
            filePath = context.getCacheDir().getPath() + "/" + filename;
            logger.d("util.DataStorage", "< generatePath(): %s", filePath);
            createDirectories(filePath);
            return filePath;
        } else {
            filePath = filePath + getDownloadFolderName();
        }
        String storageRoot = null;
        // Download paths go to the download root, pinned or preferred, followed by the folder
        // name; the subfolder string built above is replaced rather than appended.
        if (filePath.endsWith(getDownloadFolderName()) && isDownloadsStorageConnected()) {
            storageRoot = getDownloadRoot() + "/" + getDownloadFolderName();
        } else if (isPublicFileStorageConnected(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)) {
            storageRoot = this.getPublicFilesRootOrEmpty() + filePath;
        } else if (noFallBack) {
            storageRoot = this.getPublicFilesRoot() + filePath;
        } else {
            String publicRoot = this.getPublicFilesRoot();
            if (publicRoot == null) {
                logger.w("util.DataStorage", "< generatePath(): null");
                return null;
            }
            storageRoot = publicRoot + filePath;
        }
        if (!storageRoot.endsWith("/")) {
            storageRoot = storageRoot + "/";
        }
        // An empty filename leaves a path ending in '/', so createDirectories then creates that
        // folder itself.
        String path = storageRoot + filename;
        createDirectories(path);
        logger.v("util.DataStorage", "< generatePath(): %s", path);
        return path;
    }

    /**
     * Uses a folder named after the app inside the shared DCIM folder, creating it if it is
     * missing. It returns null when mkdirs fails.
     */
    public File getApplicationDCIMFolder() {

        File applicationDCIMFolder = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                appInfo.getApplicationName());
        if (!applicationDCIMFolder.exists()) {
            if (!applicationDCIMFolder.mkdirs()) {
                logger.d("util.DataStorage", "getApplicationDCIMFolder() unable to create folder");
                return null;
            } else {
                logger.d("util.DataStorage", "getApplicationDCIMFolder() folder created");
            }
        } else {
            logger.d("util.DataStorage", "getApplicationDCIMFolder() folder exist");
        }
        return applicationDCIMFolder;
    }

    /**
     * Context.getDir creates this private folder if needed.
     */
    File getConfigDir(Context context) {
        File res = context.getDir("config", Context.MODE_PRIVATE);
        logger.d("util.DataStorage", "Config dir = %s", res.getAbsolutePath());
        return res;
    }

    /**
     * Collects candidate storage roots, each ending in '/', without duplicates and in insertion
     * order. These are the subfolders of the mount prefixes, then /sdcard/ and /mnt/sdcard/, then
     * the secondary and, if readable, phone roots. Each of those last two also gets a twin:
     * "/mnt/e" adds "/e/", and "/storage/x" adds "/mnt/storage/x/". It returns null when nothing
     * was found.
     */
    @SuppressLint("SdCardPath")
    public String[] getStorageRoots() {
        // The phone root is included only when the handset storage is readable, which makes the
        // array one or two entries long; a null entry is skipped later.
        final boolean addHandsetRoot = storageConfiguration.isStorageAvailable(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        String[] roots = new String[addHandsetRoot ? 2 : 1];
        roots[0] = storageConfiguration.getSecondaryStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        logger.d("util.DataStorage", "getStorageRoots: - %s", roots[0]);
        if (addHandsetRoot) {
            roots[1] = storageConfiguration.getPhoneStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            logger.d("util.DataStorage", "getStorageRoots: - %s", roots[1]);
        }

        ArrayList<String> pathsWithSlash = new ArrayList<String>();

        for (String rootPath : storageMountPrefixes) {
            File expl = new File(rootPath);
            if (expl.exists() && expl.isDirectory()) {
                File[] subRootDirs = expl.listFiles();
                if (null != subRootDirs) {
                    for (File dir : subRootDirs) {
                        if (dir.isDirectory()) {
                            addDeviceSpecificRootPathWithSlash(pathsWithSlash, dir.getAbsolutePath());
                        }
                    }
                }
            }
        }
        addDeviceSpecificRootPathWithSlash(pathsWithSlash, "/sdcard/");
        addDeviceSpecificRootPathWithSlash(pathsWithSlash, "/mnt/sdcard/");
        for (String path : roots) {
            addDeviceSpecificRootPathWithSlash(pathsWithSlash, path);

            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith("/mnt/")) {
                    // substring(4) keeps the leading slash, so "/mnt/e" becomes "/e".
                    final String sMntPath = path.substring(4); //cut /mnt
                    addDeviceSpecificRootPathWithSlash(pathsWithSlash, sMntPath);
                } else if (path.startsWith("/")) {
                    addDeviceSpecificRootPathWithSlash(pathsWithSlash,
                            "/mnt" + path);
                } else {
                    logger.d("util.DataStorage", "Storage root does not start with a slash!?!: %s", path);
                }
            }
        }
        if (pathsWithSlash.size() > 0) {
            return pathsWithSlash.toArray(new String[pathsWithSlash.size()]);
        } else {
            return null;
        }
    }

    /**
     * Null until resetCachePaths or backupPublicFilesToExternalStorage has run; afterwards it ends
     * with '/'.
     */
    public String getCacheRootPath() {
        return this.cacheRootPath;
    }

    /**
     * Read from the SNC download settings on every call, so a change applies to the next path
     * built.
     */
    public String getDownloadFolderName() {
        return sncSettings.getDownload().getDownloadFolder();
    }

    /**
     * A pinned phone storage yields the phone storage file, or the secondary file when there is
     * none. Otherwise the secondary file is used if the external state is mounted, then the phone
     * file, then the secondary file. A null chosen file gives null.
     */
    public String getDownloadRoot() {
        File rootFile = null;
        logger.d("util.DataStorage", "getDownloadRootFile(): storageLocked= %s externalStorage = %s",
                storageLocked, externalStorage);
        if (storageLocked && !externalStorage) {
            if (this.storageConfiguration.getPhoneStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) != null) {
                rootFile = this.storageConfiguration.getPhoneStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            } else {
                rootFile = this.storageConfiguration.getSecondaryStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            }
        } else {
            if (storageLocked) {
                // the result is not used; the mounted-state check below decides the root
                this.storageConfiguration.getSecondaryStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            }
            // The state is the receiver of equals here, so getExternalStorageState must not return
            // null.
            if (this.storageConfiguration.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS).equals(Environment.MEDIA_MOUNTED)) {
                rootFile = this.storageConfiguration.getSecondaryStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            } else {
                if (this.storageConfiguration.getPhoneStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) != null) {
                    rootFile = this.storageConfiguration.getPhoneStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
                } else {
                    rootFile = this.storageConfiguration.getSecondaryStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
                }
            }
        }

        String rootPath = null;
        if (rootFile != null) {
            rootPath = rootFile.getAbsolutePath();
        }

        logger.d("util.DataStorage", "getDownloadRoot(): %s", rootPath);
        return rootPath;
    }

    /**
     * This and the next two getters return null until resetConfigPaths has run.
     */
    public String getCarrierConfigPath() {
        return this.carrierConfigPath;
    }

    public String getClientConfigPath() {
        return this.clientConfigPath;
    }

    public String getSncConfigPath() {
        return sncConfigPath;
    }

    /**
     * With an empty filename the result ends with '/' and names the .Temp folder itself, which
     * building the path also creates. The result can be null when no public root is usable.
     */
    public String getPreviewPath() {
        return generatePathInStorage("", "_PREVIEW", FALSE_BOOLEAN);
    }
}
