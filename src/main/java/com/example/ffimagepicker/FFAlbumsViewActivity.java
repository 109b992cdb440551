/*
 * Lists the device's media albums and keeps, per album, the image paths the user has picked across
 * repeated trips into a per-album grid screen. onCreate reads the launch extras (preselected paths
 * or a path-to-ImageSource map, paths whose state may not change, a maximum count, branding) and
 * resolves them against MediaStore into selectedImages and disallowedImages, keyed by bucket
 * display name. onResume rebuilds the album list from image buckets plus, outside the SDK flow,
 * video buckets. Tapping an album starts ImageGridActivity with request code 1, and
 * onActivityResult merges the returned paths through updateSelection. In the SDK flow sourceMap
 * drives selectedImages and results leave as a local broadcast; otherwise they go back as a result
 * Intent for callingClass.
 */
package com.example.ffimagepicker;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.ffimagepicker.adapter.AlbumListAdapter;
import com.example.ffimagepicker.models.ImageSource;
import com.example.ffimagepicker.models.MediaBucket;
import com.tracfone.simple.cloud.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FFAlbumsViewActivity extends AppCompatActivity {
    /**
     * Projection for the image cursor opened in onResume; album data itself comes from
     * queryAlbums, which uses its own columns.
     */
    private static final String[] imageProjection = {"bucket_display_name", "_data"};
    private static final String imageSelection = null;
    /**
     * Static, assigned on every onResume that has permission and mounted storage; queryAlbums
     * takes its resolver as a parameter that shadows this field.
     */
    private static ContentResolver resolver;
    private static final String[] videoProjection = {"bucket_display_name", "_data", "bucket_id"};
    private static final String videoSelection = null;
    /**
     * True when at least one picked path remains after disallowed paths are removed; sent to the
     * grid as EXTRA_GLOBAL_SELECTED_IMAGES and checked in single-pick mode.
     */
    private boolean hasSelection;
    /**
     * SDK flow only: file path to ImageSource for every pick, broadcast whole under
     * ImagesToUpload; selectedImages is rebuilt from it after each change.
     */
    private HashMap<String, ImageSource> sourceMap;
    private AlbumListAdapter albumAdapter;
    /**
     * Read from the launch extras; when null, a non-SDK result from the grid neither returns an
     * Intent nor finishes this screen.
     */
    private Class callingClass;
    private FFImagePickerBrandingInfo branding;
    private Button transferButton;
    private boolean fromSdkAddPhotos;
    private boolean fromTaggedImage;
    /**
     * Bucket display name to paths whose state may not change; getSelectedPaths subtracts these,
     * and they are passed to the grid for the tapped album.
     */
    private Map<String, ArrayList<String>> disallowedImages;
    private boolean filterAlreadyUploaded;
    private boolean alwaysEnableDone;
    /**
     * Bucket display name to picked file paths; two folders sharing a display name share one
     * entry.
     */
    private Map<String, ArrayList<String>> selectedImages;
    private AlertDialog exitDialog;
    private AlertDialog permissionDialog;
    private final ArrayList<MediaBucket> albums = new ArrayList<>();
    /**
     * Set when an album tap starts the grid and cleared at the top of onActivityResult, so a
     * second tap before the grid returns starts nothing.
     */
    private boolean clickPending = false;
    /**
     * Integer.MAX_VALUE when the extra is absent; a value of 1 switches on the single-pick
     * replacement logic in onActivityResult.
     */
    private int maxImageCount;
    private static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;


    /**
     * Splits on both / and \ and compares the second-to-last segment, the parent folder name,
     * case-insensitively: "/sdcard/DCIM/Camera/a.jpg" with "camera" gives true. String.split never
     * returns null; a path with no separator yields one part and falls back to a case-insensitive
     * substring test.
     */
    private boolean isInAlbum(String path, String directory) {
        String[] parts = path.split("[/\\\\]");
        if (parts == null || parts.length <= 1) {
            return path.toLowerCase().contains(directory.toLowerCase());
        }
        String foundDirectory = parts[parts.length - 2];
        return foundDirectory.toLowerCase().equals(directory.toLowerCase());
    }


    /**
     * Rebuilds selectedImages from imagesMap by scanning every MediaStore image and keeping those
     * whose path is a key. Without read permission it returns before the reset, so the previous
     * selectedImages stays; with a null or empty map, selectedImages ends up empty.
     */
    private void collectSelectedAlbums(HashMap<String, ImageSource> imagesMap) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        selectedImages = new HashMap<String, ArrayList<String>>();
        String selection = null;
        if (imagesMap == null || imagesMap.size() == 0) {
            return;
        }
        String[] columns = {"_data", "bucket_display_name"};
        String[] selectionArgs = {"Fujifilm Kiosk"};
        // Outside the SDK flow the query excludes one fixed bucket name through the <> parameter;
        // the SDK flow scans all buckets.
        if (fromSdkAddPhotos) {
            selectionArgs = null;
        } else {
            selection = "( bucket_display_name <>? )";
        }
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns,
                selection,
                selectionArgs,
                null);
        if (query == null) {
            return;
        }
        try {
            try {
                if (query.getCount() > 0) {
                    query.moveToFirst();
                    int idx_data = query.getColumnIndex("_data");
                    int idx_container = query.getColumnIndex("bucket_display_name");
                    do {
                        String filePath = query.getString(idx_data);
                        String container = query.getString(idx_container);
                        // keys of the map hold single quotes as %QUOT%
                        String searchPath = filePath.replaceAll("'", "%QUOT%");
                        // Matching paths are grouped by bucket display name, reusing the existing
                        // list for that bucket.
                        if (imagesMap.containsKey(searchPath)) {
                            ArrayList<String> files = new ArrayList<String>();
                            if (selectedImages.containsKey(container)) {
                                files = selectedImages.get(container);
                            }
                            ImageSource source = imagesMap.get(searchPath);
                            // Only MULTIPLE and LOCAL entries add the path, yet the bucket is put
                            // in any case, so a PRETAG-only match leaves an empty list;
                            // updateDoneButton checks list sizes for this reason.
                            if (source == ImageSource.MULTIPLE) {
                                files.add(filePath);
                            } else if (source == ImageSource.LOCAL) {
                                files.add(filePath);
                            }
                            selectedImages.put(container, files);
                        }
                    } while (query.moveToNext());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } finally {
            try {
                query.close();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Enables the transfer button when some bucket list is non-empty, or always when
     * alwaysEnableDone is set. Unlike getSelectedPaths, this check does not subtract
     * disallowedImages.
     */
    private void updateDoneButton() {
        boolean anyImageSelected = false;
        if (this.selectedImages != null && this.selectedImages.size() != 0) {
            Iterator<String> it = this.selectedImages.keySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    if (this.selectedImages.get(it.next()).size() > 0) {
                        anyImageSelected = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (!anyImageSelected && !this.alwaysEnableDone) {
            this.transferButton.setEnabled(false);
        } else {
            this.transferButton.setEnabled(true);
        }
    }

    /**
     * Returns one MediaBucket per distinct bucket_id, in order of first appearance in a
     * case-insensitive sort by display name. Name and file path come from the first row seen for
     * that bucket, and the count from a second query per bucket, so N buckets cost N+1 queries.
     */
    public static LinkedHashMap<String, MediaBucket> queryAlbums(ContentResolver resolver) {
        LinkedHashMap<String, MediaBucket> data = new LinkedHashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "bucket_id", "_data"}, null, null, "bucket_display_name COLLATE NOCASE");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int bucketNameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
                    int bucketIdColumn = cursor.getColumnIndexOrThrow("bucket_id");
                    int dataColumn = cursor.getColumnIndexOrThrow("_data");
                    do {
                        String bucketId = cursor.getString(bucketIdColumn);
                        String bucketName = cursor.getString(bucketNameColumn);
                        String bucketFile = cursor.getString(dataColumn);
                        if (!data.containsKey(bucketId)) {
                            int bucketCount = 0;
                            // The count stays 0 when this cursor is null or empty;
                            // try-with-resources closes it even if the put below throws.
                            try (Cursor bucketCursor = resolver.query(imageUri, null, "bucket_id=?", new String[]{bucketId}, null)) {
                                if (bucketCursor != null
                                        && bucketCursor.moveToFirst()) {
                                    bucketCount = bucketCursor.getCount();
                                }
                            }
                            data.put(bucketId, new MediaBucket(bucketName, bucketFile, bucketCount));
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Counts picks outside bucketName, sent to the grid as EXTRA_EXTERNAL_IMAGE_COUNT. Outside the
     * SDK flow it sums the other buckets' list sizes: {A:[a1,a2], B:[b1]} with bucketName A gives
     * 1, disallowed paths included.
     */
    static int countOtherSelected(FFAlbumsViewActivity activity, String bucketName) {
        int countToAdd = 0;
        if (activity.fromSdkAddPhotos) {
            if (activity.sourceMap == null) {
                return 0;
            }
            for (String k : activity.sourceMap.keySet()) {
                // The source this album stands for: PRETAG for the "pretagphotos" bucket, LOCAL
                // for every other.
                ImageSource thisPushedFrom = bucketName.equals("pretagphotos") ? ImageSource.PRETAG : ImageSource.LOCAL;
                ImageSource existingPushType = activity.sourceMap.get(k);
                // A path inside this album counts only if it is MULTIPLE or came from the other
                // source: browsing Camera (LOCAL), a LOCAL Camera path is not counted, a PRETAG
                // one is.
                if (activity.isInAlbum(k, bucketName)) {
                    if (existingPushType == ImageSource.MULTIPLE || existingPushType != thisPushedFrom) {
                        countToAdd++;
                    }
                } else {
                    // For a path outside the album, a non-MULTIPLE non-PRETAG entry adds 1
                    // (thisPushedFrom is PRETAG or LOCAL here); MULTIPLE adds 1; PRETAG adds 1
                    // unless the album is "pretagphotos".
                    boolean currentPhotoPushedFromKiosk = activity.sourceMap != null &&
                            activity.sourceMap.size() != 0 &&
                            (
                                    activity.sourceMap.get(k) == ImageSource.MULTIPLE ||
                                            activity.sourceMap.get(k) == ImageSource.PRETAG);
                    if (!currentPhotoPushedFromKiosk) {
                        countToAdd += (thisPushedFrom == ImageSource.MULTIPLE) ? 2 : 1;
                    } else if (existingPushType == ImageSource.MULTIPLE || existingPushType != thisPushedFrom) {
                        countToAdd++;
                    }
                }
            }
            return countToAdd;
        }
        // Non-SDK branch; selectedImages is created in onCreate, so it is non-null here.
        for (String album : activity.selectedImages.keySet()) {
            if (!album.equals(bucketName)) {
                countToAdd += activity.selectedImages.get(album).size();
            }
        }
        return countToAdd;
    }

    /**
     * Merges the paths a grid returned for one bucket into the selection. A null or blank bucket
     * name is treated as "pretagphotos".
     */
    private void updateSelection(String bucket, ArrayList<String> ways) {
        if (bucket == null || bucket.trim().equals("")) {
            bucket = "pretagphotos";
        }
        if (fromSdkAddPhotos) {
            // In the SDK flow the returned paths are recorded with this bucket's source, PRETAG or
            // LOCAL, merged into any source each path already has.
            ImageSource updateWith = bucket.equals("pretagphotos") ? ImageSource.PRETAG : ImageSource.LOCAL;
            if (sourceMap == null) {
                sourceMap = new HashMap<>();
            }
            // Candidates are the returned paths, every known path whose parent folder is this
            // bucket, and, for "pretagphotos", every PRETAG or MULTIPLE path; known paths outside
            // that scope are left untouched.
            HashSet<String> set = new HashSet<>(ways);
            for (String key : this.sourceMap.keySet()) {
                if (isInAlbum(key, bucket)) {
                    set.add(key);
                }
                if (bucket.equals("pretagphotos") && (sourceMap.get(key) == ImageSource.PRETAG || sourceMap.get(key) == ImageSource.MULTIPLE)) {
                    set.add(key);
                }
            }
            ImageSource uploadType = ImageSource.UNDEFINED;
            // New path: takes this bucket's source. Known path with exactly this source or
            // MULTIPLE but not returned: the grid unselected it, so removeSource(updateWith)
            // decides what remains. Returned known path: addSource(updateWith). Otherwise the
            // value is kept. An UNDEFINED result deletes the key.
            for (String key : set) {
                if (!sourceMap.keySet().contains(key)) {
                    uploadType = updateWith;
                } else if (sourceMap.keySet().contains(key) && sourceMap.get(key) == updateWith && !ways.contains(key)) {
                    uploadType = sourceMap.get(key).removeSource(updateWith);
                } else {
                    if (sourceMap.get(key) == ImageSource.MULTIPLE && !ways.contains(key)) {
                        uploadType = sourceMap.get(key).removeSource(updateWith);
                    } else if (ways.contains(key)) {
                        uploadType = sourceMap.get(key).addSource(updateWith);
                    } else {
                        uploadType = sourceMap.get(key);
                    }
                }
                if (uploadType == ImageSource.UNDEFINED) {
                    sourceMap.remove(key);
                } else {
                    sourceMap.put(key, uploadType);
                }
            }
            // selectedImages is recomputed from the updated map so per-album lists, the done
            // button and countOtherSelected follow sourceMap.
            collectSelectedAlbums(sourceMap);
            return;
        }
        // Outside the SDK flow the grid's list replaces the bucket's list outright; an empty list
        // removes the bucket, and the returned list object itself is stored.
        if (selectedImages.containsKey(bucket)) {
            selectedImages.remove(bucket);
        }
        if (ways.size() > 0) {
            selectedImages.put(bucket, ways);
        }
    }

    /**
     * Cuts sourceMap down to paths still present in selectedImages, carrying over each one's
     * ImageSource; used in single-pick SDK mode so only the surviving pick is broadcast.
     */
    public void retainSelected() {
        HashMap<String, ImageSource> retainedSourceMap = new HashMap<>();
        for (String album : selectedImages.keySet()) {
            ArrayList<String> files = selectedImages.get(album);
            for (String file : files) {
                retainedSourceMap.put(file, sourceMap.get(file));
            }
        }
        sourceMap = retainedSourceMap;
    }

    /**
     * Returns every picked path minus disallowed paths. Lists are copied first so the removals
     * leave selectedImages intact; output order follows HashMap iteration and is not stable.
     */
    public ArrayList<String> getSelectedPaths() {
        HashMap<String, ArrayList<String>> paths = new HashMap<>();
        for (String album : selectedImages.keySet()) {
            ArrayList<String> files = new ArrayList<>();
            for (String file : selectedImages.get(album)) {
                files.add(file);
            }
            paths.put(album, files);
        }
        // Only buckets present in both maps are touched; ArrayList.remove drops the first
        // occurrence of each disallowed path.
        for (String album : disallowedImages.keySet()) {
            if (paths.containsKey(album)) {
                for (String file : disallowedImages.get(album)) {
                    if (paths.get(album).contains(file)) {
                        ArrayList<String> fails = paths.get(album);
                        fails.remove(file);
                        paths.put(album, fails);
                    }
                }
            }
        }
        ArrayList<String> allPaths = new ArrayList<>();
        if (!paths.isEmpty()) {
            for (String album : paths.keySet()) {
                allPaths.addAll(paths.get(album));
            }
        }
        return allPaths;
    }

    /**
     * A selection made only of disallowed paths counts as no selection.
     */
    public void updateHasSelection() {
        if (getSelectedPaths().isEmpty()) {
            hasSelection = false;
        } else {
            hasSelection = true;
        }
    }

    /**
     * Removes the given paths, a snapshot from before the latest grid result, from every bucket
     * list in place and drops buckets left empty. If the snapshot equals the current selection in
     * content and order, nothing changed and it returns. Example: snapshot [a], grid returned [b]
     * for bucket B, current {A:[a], B:[b]} becomes {B:[b]}.
     */
    public void removeFromSelection(ArrayList<String> selectedPaths) {
        ArrayList<String> currentSelected = getSelectedPaths();
        boolean isEqual = true;
        if (currentSelected.size() != selectedPaths.size() || !currentSelected.equals(selectedPaths)) {
            isEqual = false;
        }
        if (isEqual) {
            return;
        }
        HashMap<String, ArrayList<String>> updatedMap = new HashMap<>();
        for (String bucketName : selectedImages.keySet()) {
            ArrayList<String> fullEntries = selectedImages.get(bucketName);
            for (String filePath : selectedPaths) {
                if (fullEntries.contains(filePath)) {
                    fullEntries.remove(filePath);
                }
            }
            if (!fullEntries.isEmpty()) {
                updatedMap.put(bucketName, fullEntries);
            }
        }
        selectedImages = updatedMap;
    }

    /**
     * Acts only in the SDK flow: broadcasts the whole sourceMap and closes; otherwise a click does
     * nothing here.
     */
    public void doneClicked(View view) {
        if (fromSdkAddPhotos) {
            Intent intent = new Intent("ALBUMS_ACTION_PHOTOS_SELECTED");
            intent.putExtra("ImagesToUpload", sourceMap);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first, for any request code, so album taps work again after the grid returns.
        this.clickPending = false;
        // Request code 1 is the one used when an album tap starts the grid.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("ImagesToUpload");
                boolean fullSelection = data.getBooleanExtra("EXTRA_GLOBAL_SELECTED_IMAGES", false);
                // Snapshot taken before merging, so single-pick mode can drop what was picked
                // before this round.
                ArrayList<String> previousSelectedPaths = getSelectedPaths();
                if (selectedPaths != null) {
                    String bucket = data.getStringExtra("bucketname");
                    updateSelection(bucket, selectedPaths);
                }
                // With at most one image allowed, an earlier selection and the returned flag
                // unset, the earlier picks are removed so only the new pick remains; hasSelection
                // is then recomputed.
                if (!fullSelection && this.hasSelection && maxImageCount == 1) {
                    removeFromSelection(previousSelectedPaths);
                    hasSelection = false;
                }
                updateHasSelection();
                // SDK flow: single-pick mode first trims sourceMap to the remaining pick, then the
                // map is broadcast and this screen closes with RESULT_OK.
                if (fromSdkAddPhotos) {
                    if (maxImageCount == 1) {
                        retainSelected();
                    }

                    Intent mIntent = new Intent("ALBUMS_ACTION_PHOTOS_SELECTED");
                    mIntent.putExtra("ImagesToUpload", sourceMap);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
                    setResult(RESULT_OK);
                    finish();
                } else if (this.callingClass != null) {
                    Intent returnIntent = new Intent(this, callingClass);
                    // Returns the concatenation of every bucket list; unlike getSelectedPaths this
                    // does not subtract disallowed paths.
                    boolean filterUploadedSelection = filterAlreadyUploaded;
                    ArrayList<String> sendBackPaths = new ArrayList<>();
                    for (String save : selectedImages.keySet()) {
                        ArrayList<String> checkPaths = selectedImages.get(save);
                        ArrayList<String> newPaths = checkPaths;
                        if (filterUploadedSelection) {
                            newPaths = new ArrayList<>();
                            for (String path : checkPaths) {
                                newPaths.add(path);
                            }
                        }
                        sendBackPaths.addAll(newPaths);
                    }
                    returnIntent.putExtra("ImagesToUpload", sendBackPaths);
                    // Sum of File.length over the returned paths, 0 for a missing file: files of
                    // 1000 and 2500 bytes give 3500.
                    long totalSize = 0;
                    if (sendBackPaths.size() != 0) {
                        Iterator<String> it = sendBackPaths.iterator();
                        while (it.hasNext()) {
                            totalSize += new File(it.next()).length();
                        }
                    }
                    returnIntent.putExtra("totalSize", totalSize);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            } else if (resultCode == RESULT_CANCELED && data != null && data.getExtras() != null) {
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("ImagesToUpload");
                boolean fullSelection = data.getBooleanExtra("EXTRA_GLOBAL_SELECTED_IMAGES", false);
                ArrayList<String> previousSelectedPaths = getSelectedPaths();
                if (selectedPaths != null) {
                    String bucket = data.getStringExtra("bucketname");
                    updateSelection(bucket, selectedPaths);
                }
                if (!fullSelection && this.hasSelection && maxImageCount == 1) {
                    removeFromSelection(previousSelectedPaths);
                    hasSelection = false;
                }
                updateHasSelection();
                if (fromSdkAddPhotos && maxImageCount == 1) {
                    retainSelected();
                }
            }
        }
        // Runs for every result so the button follows the merged selection.
        updateDoneButton();
    }

    @Override
    public void onBackPressed() {
        // Result code 3 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
        // tell a back press apart from both.
        setResult(3);
        // In the SDK flow the listener gets a cancel flag and no ImagesToUpload map.
        if (fromSdkAddPhotos) {
            Intent intent = new Intent("ALBUMS_ACTION_PHOTOS_SELECTED");
            intent.putExtra("EXTRA_USER_CANCELLED", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Both maps are created before any extra is read, so later code never sees them null.
        this.selectedImages = new HashMap();
        this.disallowedImages = new HashMap();
        Bundle extras = getIntent().getExtras();
        // getIntent().getExtras() is dereferenced without a check; the activity expects to be
        // launched with extras.
        this.callingClass = (Class) extras.get("callingClass");
        this.fromTaggedImage = extras.getBoolean("fromTaggedImageActivity", false);
        this.fromSdkAddPhotos = extras.getBoolean("fromSdkAddPhotos", false);
        this.filterAlreadyUploaded = extras.getBoolean("filterAlreadyUploadedImages", false);
        this.alwaysEnableDone = extras.getBoolean("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", false);
        if (extras.containsKey("MAX_IMAGE_COUNT")) {
            this.maxImageCount = extras.getInt("MAX_IMAGE_COUNT");
        } else {
            this.maxImageCount = Integer.MAX_VALUE;
        }
        // When the preselection extra is present, hasSelection is set true at the end of this
        // block whether or not any path resolved.
        if (extras.containsKey("ImagesToUpload")) {
            if (this.fromSdkAddPhotos) {
                // SDK flow: the path-to-source map is kept as sourceMap and per-bucket lists are
                // derived from it.
                HashMap<String, ImageSource> imagesMap = (HashMap) extras.getSerializable("ImagesToUpload");
                this.sourceMap = imagesMap;
                collectSelectedAlbums(imagesMap);
            } else {
                // Non-SDK flow: each preselected path is located in MediaStore to learn its
                // bucket; paths not found there, or in the excluded bucket, are dropped.
                ArrayList<String> preselectedImages = extras.getStringArrayList("ImagesToUpload");
                if (preselectedImages != null && preselectedImages.size() != 0) {
                    HashSet<String> preselects = new HashSet<>(preselectedImages);
                    String[] columns = {"_data", "bucket_display_name"};
                    String[] strArr = {"Fujifilm Kiosk"};
                    String where = "( bucket_display_name <>? )";
                    if (this.fromSdkAddPhotos) {
                        where = null;
                        strArr = null;
                    }

                    Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            columns,
                            where,
                            strArr,
                            null);
                    if (query != null) {
                        try {
                            try {
                                if (query.getCount() > 0) {
                                    query.moveToFirst();
                                    do {
                                        String filePath = query.getString(query.getColumnIndex("_data"));
                                        String container = query.getString(query.getColumnIndex("bucket_display_name"));
                                        if (preselects.contains(filePath)) {
                                            if (selectedImages.containsKey(container)) {
                                                selectedImages.get(container).add(filePath);
                                            } else {
                                                ArrayList<String> filePaths = new ArrayList<>();
                                                filePaths.add(filePath);
                                                selectedImages.put(container, filePaths);
                                            }
                                            // Each found path leaves the pending set and the scan
                                            // stops once the set is empty, so duplicate MediaStore
                                            // rows for a path add it once.
                                            preselects.remove(filePath);
                                            if (preselects.isEmpty()) {
                                                break;
                                            }
                                        }
                                    } while (query.moveToNext());
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } finally {
                            if (query != null) {
                                try {
                                    query.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    if (preselects.isEmpty()) {
                    }
                }
            }
            this.hasSelection = true;
        }
        // Disallowed paths are resolved to buckets the same way, but only with read permission;
        // hasSelection is then recomputed so it excludes them.
        if (extras.containsKey("ImagesToDisallowChangeOfState")) {
            ArrayList<String> disallowedImages = extras.getStringArrayList("ImagesToDisallowChangeOfState");
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && disallowedImages != null && disallowedImages.size() != 0) {
                HashSet<String> preselects = new HashSet<>(disallowedImages);
                String[] columns = {"_data", "bucket_display_name"};
                String[] strArr = {"Fujifilm Kiosk"};
                String where = "( bucket_display_name <>? )";
                if (this.fromSdkAddPhotos) {
                    where = null;
                    strArr = null;
                }

                Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns,
                        where,
                        strArr,
                        null);
                if (query != null) {
                    try {
                        try {
                            if (query.getCount() > 0) {
                                query.moveToFirst();
                                do {
                                    String saveKey = query.getString(query.getColumnIndex("_data"));
                                    String bucketName = query.getString(query.getColumnIndex("bucket_display_name"));
                                    if (preselects.contains(saveKey)) {
                                        if (this.disallowedImages.containsKey(bucketName)) {
                                            this.disallowedImages.get(bucketName).add(saveKey);
                                        } else {
                                            ArrayList<String> imageList = new ArrayList<>();
                                            imageList.add(saveKey);
                                            this.disallowedImages.put(bucketName, imageList);
                                        }
                                        preselects.remove(saveKey);
                                        if (preselects.isEmpty()) {
                                            break;
                                        }
                                    }
                                } while (query.moveToNext());
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } finally {
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Exception exception) {
                            }
                        }
                    }
                }
                if (preselects.isEmpty()) {
                }
            }
            updateHasSelection();
        }
        // Custom branding is built only when all four color extras are present; otherwise the
        // default branding is used.
        if (!extras.containsKey("EXTRA_CUSTOM_BRANDING_PRIMARY_TEXT_COLOR")
                || !extras.containsKey("EXTRA_CUSTOM_BRANDING_PRIMARY_BACKGROUND_COLOR")
                || !extras.containsKey("EXTRA_CUSTOM_BRANDING_PRESSED_TEXT_COLOR")
                || !extras.containsKey("EXTRA_CUSTOM_BRANDING_PRESSED_BACKGROUND_COLOR")) {
        } else {
            FFImagePickerBrandingInfo brandingInfo = new FFImagePickerBrandingInfo(
                    extras.getInt("EXTRA_CUSTOM_BRANDING_PRIMARY_TEXT_COLOR"),
                    extras.getInt("EXTRA_CUSTOM_BRANDING_PRIMARY_BACKGROUND_COLOR"),
                    extras.getInt("EXTRA_CUSTOM_BRANDING_PRESSED_TEXT_COLOR"),
                    extras.getInt("EXTRA_CUSTOM_BRANDING_PRESSED_BACKGROUND_COLOR"),
                    getResources().getDisplayMetrics().density * 4.0f
            );
            brandingInfo.setImagePickerStyling(extras.getBoolean("EXTRA_CUSTOM_BRANDING_FLAT_BUTTONS"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_PILL_BUTTONS"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_SHRINK_SELECTED", true),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_CHECKMARK_BORDER"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_USE_THIN_CHECKMARK"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_REPLACE_SHADOW_WITH_LINE"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_CENTER_TITLE"));
            // -1 when the font extra is absent.
            brandingInfo.setFontResourceId(extras.getInt("EXTRA_CUSTOM_BRANDING_FONT_RESOURCE_ID", -1));
            this.branding = brandingInfo;
        }
        if (this.branding == null) {
            this.branding = FFImagePickerBrandingInfo.getDefault();
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_albums_view);
        Toolbar toolbar = findViewById(R.id.ffimagepicker_toolbar);
        ToolbarStyler.styleToolbar(this, toolbar, this.branding, getString(R.string.activity_title_albumsview), false);
        getSupportActionBar();
        LayoutInflater inflater = LayoutInflater.from(this);
        View customBtn = inflater.inflate(R.layout.btn_custom_layout, null);
        RelativeLayout albumsView = findViewById(R.id.albums_view);
        // Pill branding selects a different footer layout; both are inflated into albums_view.
        int footerLayoutId = this.branding.isPillButtons() ? R.layout.transfer_footer_pill : R.layout.transfer_footer_generic;
        View footerContents = LayoutInflater.from(this).inflate(footerLayoutId, albumsView, false);
        albumsView.addView(footerContents);
        // The transfer button lives in the footer, so it can be found only after the footer is
        // added.
        this.transferButton = findViewById(R.id.transfer_btn);
        if (this.fromTaggedImage || this.fromSdkAddPhotos) {
            this.transferButton.setText(R.string.tag_done_btn);
            this.transferButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (!this.branding.IS_DEFAULT) {
            this.branding.updateButtonStyling(this.transferButton, this);
        }
        // Sets the initial enabled state from the preselection resolved above.
        updateDoneButton();
        ListView list = findViewById(R.id.galleryList);
        // The adapter wraps the albums list itself, which onResume refills before notifying it.
        this.albumAdapter = new AlbumListAdapter(this, this.albums);
        list.setAdapter(this.albumAdapter);
        // The dialog's accept button is wired in the show listener because its views exist only
        // once the dialog is shown; accepting closes this screen.
        View inflate = getLayoutInflater().inflate(R.layout.alert_wifi_switched, (ViewGroup) getCurrentFocus());
        this.exitDialog = new AlertDialog.Builder(this).setView(inflate).create();
        this.exitDialog.setCancelable(false);
        this.exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FFAlbumsViewActivity.this.exitDialog.findViewById(R.id.wifi_switched_accept_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FFAlbumsViewActivity.this.exitDialog.dismiss();
                        FFAlbumsViewActivity.this.finish();
                    }
                });
            }
        });
        // Reuses the same alert layout with its text replaced by the storage request message;
        // accepting asks for read permission with request code 2.
        View overrideView = getLayoutInflater().inflate(R.layout.alert_wifi_switched, (ViewGroup) getCurrentFocus(), false);
        this.permissionDialog = new AlertDialog.Builder(this).setView(overrideView).create();
        this.permissionDialog.setCancelable(false);
        this.permissionDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FFAlbumsViewActivity.this.permissionDialog.findViewById(R.id.wifi_switched_accept_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FFAlbumsViewActivity.this.permissionDialog.dismiss();
                        ActivityCompat.requestPermissions(FFAlbumsViewActivity.this,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                                2);
                    }
                });
                ((TextView) FFAlbumsViewActivity.this.permissionDialog.findViewById(R.id.wifi_switched_text)).setText(R.string.request_storage_txt);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Ignores taps while a grid started by an earlier tap has not returned.
                if (FFAlbumsViewActivity.this.clickPending) {
                    return;
                }
                MediaBucket selBucket = (MediaBucket) adapterView.getItemAtPosition(position);
                // The bucket whose name matches the pre-tag label, ignoring case, opens nothing.
                if (!selBucket.getName().equalsIgnoreCase(FFAlbumsViewActivity.this.getString(R.string.pre_tag_photos_txt))) {
                    FFAlbumsViewActivity.this.clickPending = true;
                    Intent intent = new Intent(FFAlbumsViewActivity.this, ImageGridActivity.class);
                    intent.putExtra("bucketname", selBucket.getName());
                    intent.putExtra("displayname", selBucket.getDisplayName());
                    intent.putExtra("fromTaggedImageActivity", FFAlbumsViewActivity.this.fromTaggedImage);
                    intent.putExtra("fromSdkAddPhotos", FFAlbumsViewActivity.this.fromSdkAddPhotos);
                    intent.putExtra("MAX_IMAGE_COUNT", FFAlbumsViewActivity.this.maxImageCount);
                    // Tells the grid how many picks exist outside this album, computed by
                    // countOtherSelected.
                    intent.putExtra("EXTRA_EXTERNAL_IMAGE_COUNT", FFAlbumsViewActivity.countOtherSelected(FFAlbumsViewActivity.this, selBucket.getName()));
                    intent.putExtra("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", FFAlbumsViewActivity.this.alwaysEnableDone);
                    intent.putExtra("EXTRA_CUSTOM_BRANDING_INFO", FFAlbumsViewActivity.this.branding);
                    // The album's current picks and its disallowed paths are passed only when the
                    // album already has an entry in selectedImages.
                    if (FFAlbumsViewActivity.this.selectedImages.containsKey(selBucket.getName())) {
                        intent.putExtra("ImagesToUpload", (Serializable) FFAlbumsViewActivity.this.selectedImages.get(selBucket.getName()));
                        intent.putExtra("ImagesToDisallowChangeOfState", (Serializable) FFAlbumsViewActivity.this.disallowedImages.get(selBucket.getName()));
                    }
                    intent.putExtra("EXTRA_GLOBAL_SELECTED_IMAGES", FFAlbumsViewActivity.this.hasSelection);
                    // Request code 1 routes the grid's answer to the merge logic in
                    // onActivityResult.
                    FFAlbumsViewActivity.this.startActivityForResult(intent, 1);
                }
            }
        });
        View noAccess = findViewById(R.id.no_access);
        View goToSettings = noAccess.findViewById(R.id.go_to_settings_button);
        goToSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's system settings page, where permission can be granted; if no
                // activity handles the Intent, the tap does nothing.
                Intent permissionIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", FFAlbumsViewActivity.this.getPackageName(), (String) null));
                ResolveInfo resolveInfo = FFAlbumsViewActivity.this.getPackageManager().resolveActivity(permissionIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo != null) {
                    FFAlbumsViewActivity.this.startActivity(permissionIntent);
                }
            }
        });
        if (!this.branding.IS_DEFAULT) {
            this.branding.updateButtonStyling((Button) goToSettings, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning false means the inflated menu is not shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like back, including the SDK cancel broadcast.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // If permission was revoked while the activity was in the background, the restored screen
        // closes.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Album data is rebuilt on every resume, so media added meanwhile appears; without
        // permission nothing is refreshed and onStart shows the access panel.
        super.onResume();
        boolean mExternalStorageAvailable = Environment.getExternalStorageState().equals("mounted");
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (mExternalStorageAvailable) {
                // Cleared first so repeated resumes do not duplicate albums.
                this.albums.clear();
                resolver = getContentResolver();
                // This cursor is only closed in the finally block; album data comes from
                // queryAlbums.
                Cursor cursor = resolver.query(imageUri, imageProjection, imageSelection, null, "bucket_display_name COLLATE NOCASE");
                Cursor videoCursor = null;
                try {
                    LinkedHashMap<String, MediaBucket> linkedHashMap = queryAlbums(resolver);
                    this.albums.addAll(linkedHashMap.values());
                    // Videos are merged only outside the SDK flow: each video row adds 1 to its
                    // bucket's count, so a bucket with 3 images and 2 videos shows 5.
                    if (!this.fromSdkAddPhotos) {
                        videoCursor = resolver.query(videoUri, videoProjection, videoSelection, null, "bucket_display_name COLLATE NOCASE");
                        if (videoCursor != null && videoCursor.getCount() > 0) {
                            videoCursor.moveToFirst();
                            do {
                                int bucketColumn = videoCursor.getColumnIndex("bucket_display_name");
                                String videoPath = videoCursor.getString(videoCursor.getColumnIndex("_data"));
                                if (videoPath != null) {
                                    String bname = videoCursor.getString(bucketColumn);
                                    String bid = videoCursor.getString(videoCursor.getColumnIndex("bucket_id"));
                                    if (linkedHashMap.containsKey(bid)) {
                                        MediaBucket localMediaBucket = linkedHashMap.get(bid);
                                        localMediaBucket.setCount(localMediaBucket.getCount() + 1);
                                    } else {
                                        // A video-only bucket is appended after the image buckets,
                                        // so these do not follow the name sort of the earlier
                                        // entries, and later videos in the same bucket find it by
                                        // bucket_id.
                                        MediaBucket localMediaBucket = new MediaBucket(bname, videoPath, 1);
                                        this.albums.add(localMediaBucket);
                                        linkedHashMap.put(bid, localMediaBucket);
                                    }
                                }
                            } while (videoCursor.moveToNext());
                        }
                    }
                    // With no albums found, the empty-state text is shown, with different wording
                    // for the standalone flow and the tagged or SDK flows.
                    if (this.albums.size() <= 0) {
                        TextView localTextView = findViewById(R.id.no_images_textview);
                        localTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_no_media, 0, 0);
                        if (!this.fromTaggedImage && !this.fromSdkAddPhotos) {
                            localTextView.setText(R.string.no_images_alert_kiosk);
                        } else {
                            localTextView.setText(R.string.no_images_alert);
                        }
                        localTextView.setVisibility(View.VISIBLE);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                        }
                    }
                    if (videoCursor != null) {
                        try {
                            videoCursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // Storage that is not mounted shows the no-SD-card message instead of querying.
                TextView noImagesText = findViewById(R.id.no_images_textview);
                noImagesText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_no_sdcard, 0, 0);
                noImagesText.setText(R.string.no_sdcard_alert);
                noImagesText.setVisibility(View.VISIBLE);
            }
            if (this.albums != null) {
                this.albumAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        View galleryList = findViewById(R.id.galleryList);
        View view = findViewById(R.id.no_access);
        // Without the permission, the list is hidden and the access panel shown, with the app name
        // filled into its text.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String allowAccessText = String.format(getResources().getString(R.string.allow_access), getResources().getString(com.tracfone.simple.cloud.R.string.app_name));
            ((TextView) view.findViewById(R.id.allow_access_text)).setText(allowAccessText);
            galleryList.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            galleryList.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }
    }
}
