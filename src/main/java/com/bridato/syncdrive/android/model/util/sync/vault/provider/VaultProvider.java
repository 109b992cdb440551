/*
 * Serves read-only queries over the vault sync data. Insert, update and delete always throw
 * UnsupportedOperationException. onCreate does no setup; getType and query first call
 * ensureInitialized, which injects the fields and registers URI patterns under the authority from
 * VaultContentUris. query maps the URI to a match code, builds a selection with a SelectionBuilder
 * and runs it against the main vault database, the private folder database or the family share
 * database. It sets the request URI as the notification URI of every cursor it returns.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sdk.MediaProviderCursor;
import com.bridato.syncdrive.android.model.sdk.ThumbnailLinkFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.selection.SelectionBuilder;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.injection.base.InjectingContentProvider;
import com.minonia.android.logging.Logger;
import dagger.android.AndroidInjection;
import javax.inject.Provider;

public class VaultProvider extends InjectingContentProvider {
	/**
	 * These are the codes returned by uriMatcher.match(). registerAuthority ties each code to one
	 * path pattern, and query and getType switch on them, so a new path needs a code, a pattern
	 * and a case in query, or query throws.
	 */
	private static final int MATCH_REPOSITORY 							= 1;
	private static final int MATCH_REPOSITORY_ITEM 						= 2;
	private static final int MATCH_FILE 								= 3;
	private static final int MATCH_FILE_ITEM 							= 4;
	private static final int MATCH_API 									= 5;
	private static final int MATCH_PRIVATE_FILE							= 6; //Synced files inside the private folder
	private static final int MATCH_PRINT_FOLDER_FILE 					= 7; //Uri for Print Folder
	private static final int MATCH_SCREENSHOT_FILE 						= 8; //Uri for Screenshot folder
	private static final int MATCH_SCREENSHOT_ITEM 						= 9;
	private static final int MATCH_FAMILY_SHARE_FILE 					= 10; //Uri for Family Share folder
	private static final int MATCH_REPOSITORY_CLIENT_ATTRIBUTES 		= 11;
	private static final int MATCH_REPOSITORY_CLIENT_ATTRIBUTES_ITEM 	= 12;

	/**
	 * These are the default columns for the api path when the caller gives no projection, and
	 * query pairs them with grouping by contentToken.
	 */
	public static final String[] FILE_PROJECTION = {
		"_id",
		"checksum",
		"contentToken",
		"name",
		"extension",
		"size",
		"width",
		"height",
		"versionCreated",
		"timelineDate",
		"orientation"
	};
	/**
	 * These are the FILE_PROJECTION columns qualified with a, the file table's alias in the file
	 * a, print_folder b join, so each column is read from the file table.
	 */
	public static final String[] PRINT_FOLDER_PROJECTION = new String[]{
		"a._id",
		"a.checksum",
		"a.contentToken",
		"a.name",
		"a.extension",
		"a.size",
		"a.width",
		"a.height",
		"a.versionCreated",
		"a.timelineDate",
		"a.orientation"
	};	
	
	/**
	 * These are the default columns for the file a, screenshots b join, qualified with a for the
	 * same reason as PRINT_FOLDER_PROJECTION.
	 */
	public static final String[] SCREENSHOT_PROJECTION = new String[]{
		"a._id",
		"a.checksum",
		"a.contentToken",
		"a.name",
		"a.extension",
		"a.size",
		"a.width",
		"a.height",
		"a.versionCreated",
		"a.timelineDate",
		"a.orientation"
	};

	/**
	 * registerAuthority adds every pattern to this matcher, so it must already be set when
	 * ensureInitialized calls it; getType and query match against it only after that call.
	 */
	UriMatcher uriMatcher;
	/**
	 * The flag is only set inside the synchronized ensureInitialized, so injection and pattern
	 * registration run once per provider instance.
	 */
	private boolean initialized;

	ApiConfigManager apiConfigManager;
	AtpAuthService atpAuthService;
	Provider<PrivateVaultDatabase> privateFolderDatabaseHelper;
	VaultDatabaseHelper databaseHelper;
	/**
	 * query takes a builder from here at the start of every call, and the private file and family
	 * share cases take another one in its place.
	 */
	Provider<SelectionBuilder> queryBuilderProvider;
	ContentResolver contentResolver;
	ThumbnailLinkFactory thumbnailLinkFactory;
	Logger logger;
    /**
     * These are used only for getTableName(), whose alias must agree with the aliases hard-coded
     * in the table clauses of query.
     */
    VaultContentUris.FileSelveTroUris selveTroUris;
    VaultContentUris.ScreenshotUris screenshotUris;
    VaultContentUris.FamilyShareFileUris familyShareFileUris;
    VaultContentUris.RepositoryClientAttributesUris repositoryClientAttributesUris;
    VaultContentUris vaultUris;

    /**
     * On each family share query this is read with get(), and its readable database replaces the
     * main one for that request.
     */
    Provider<FamilyShareDatabase> syncDatabaseHelper;

	
	/**
	 * Each * matches exactly one path segment, so file/42 matches MATCH_FILE_ITEM while file/42/x
	 * matches no pattern and query throws.
	 */
	private void registerAuthority(String authority) {
		uriMatcher.addURI(authority, "repository",                         	MATCH_REPOSITORY);
		uriMatcher.addURI(authority, "repository/*",                       	MATCH_REPOSITORY_ITEM);
		uriMatcher.addURI(authority, "file",                               	MATCH_FILE);
		uriMatcher.addURI(authority, "file/*",                             	MATCH_FILE_ITEM);
		uriMatcher.addURI(authority, "api",                                	MATCH_API);
		uriMatcher.addURI(authority, "privateFile",                        	MATCH_PRIVATE_FILE);
		uriMatcher.addURI(authority, "familyShareFile",                    	MATCH_FAMILY_SHARE_FILE);
		uriMatcher.addURI(authority, "fileSelveTro",                    	MATCH_PRINT_FOLDER_FILE);
		uriMatcher.addURI(authority, "screenshots",							MATCH_SCREENSHOT_FILE);
		uriMatcher.addURI(authority, "screenshots/*",						MATCH_SCREENSHOT_ITEM);
		uriMatcher.addURI(authority, "repositoryClientAttributes",			MATCH_REPOSITORY_CLIENT_ATTRIBUTES);
		uriMatcher.addURI(authority, "repositoryClientAttributes/*",		MATCH_REPOSITORY_CLIENT_ATTRIBUTES_ITEM);
		logger.debug("VaultProvider", " uri: %s ", authority);
	}
	
	/**
	 * getType and query call this first. The flag makes later calls return at once, and
	 * synchronized keeps two concurrent first calls from injecting or adding patterns twice.
	 */
	public synchronized void ensureInitialized() {
		if(!initialized) {
			// Injection runs before registerAuthority, which reads vaultUris, uriMatcher and
			// logger.
			AndroidInjection.inject(this);
			registerAuthority(vaultUris.getAuthority());
			initialized = true;
		}
	}

	/**
	 * Returns true without injecting, so setup waits for the first getType or query call.
	 */
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Repository and file items get item types. File, api, fileSelveTro and both screenshot codes
	 * share the file dir type, and repository gets the repository dir type.
	 */
	@Override
	public String getType(Uri uri) {
		ensureInitialized();
		String type;
		switch (uriMatcher.match(uri)) {
			case MATCH_REPOSITORY_ITEM:
				type = "vnd.android.cursor.item/vnd.vaultsyncadapter.repository";
				break;
			case MATCH_FILE_ITEM:
				type = "vnd.android.cursor.item/vnd.vaultsyncadapter.file";
				break;
			case MATCH_FILE:
			case MATCH_API:
			case MATCH_PRINT_FOLDER_FILE:
			case MATCH_SCREENSHOT_FILE:
			case MATCH_SCREENSHOT_ITEM:
				type = "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
				break;
			case MATCH_REPOSITORY:
				type = "vnd.android.cursor.dir/vnd.vaultsyncadapter.repository";
				break;
			// privateFile, familyShareFile and both repositoryClientAttributes codes are absent
			// from this switch, so getType throws for them even though query serves them.
			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	/**
	 * In each case the fixed part of the selection has no ? placeholders, so selectionArgs bind
	 * only to placeholders in the caller's selection.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		ensureInitialized();
		SelectionBuilder builder = null;
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = null;
		String groupBy = null;

		String tempSelection;
		StringBuilder selectionBuilderPrinterFolder;
		int state;
		StringBuilder selectionBuilderScreenshots;

		builder = queryBuilderProvider.get();

		int match = uriMatcher.match(uri);
		switch (match) {
		   case MATCH_FILE_ITEM:
		      builder.addSelection("_id=?", uri.getLastPathSegment());
		      // falls through to the file query
		   case MATCH_FILE:
		      builder.setTable("file");
		      builder.addSelection(selection, selectionArgs);
		      cursor = builder.query(database, projection, sortOrder);
		      cursor.setNotificationUri(contentResolver, uri);
		      break;
		   // With the selection "size > ?", this case runs "checksum NOT NULL AND size > ?" on the
		   // file table.
		   case MATCH_API:
		      //If no custom string provide to add is given by selection argument, do not add it into checksum
		      tempSelection = (selection == null || selection.isEmpty()) ? "checksum NOT NULL "
		            : "checksum NOT NULL AND " + selection;
		      builder.setTable("file");
		      builder.addSelection(tempSelection, selectionArgs);
		      //Default projection: FILE_PROJECTION, grouped by the content token
		      if(projection == null || projection.length == 0){
		         // Grouping is set only together with this default projection; a caller projection
		         // leaves groupBy null, so its rows are not grouped.
		         projection = FILE_PROJECTION;
		         groupBy = "contentToken";
		      }
		      cursor = builder.queryWithGroupBy(database, projection, groupBy, null, sortOrder, null);

		      // Wraps the cursor so that rows are read with the thumbnail link factory
		      cursor = new MediaProviderCursor(cursor, thumbnailLinkFactory);
		      cursor.setNotificationUri(contentResolver, uri);
		      break;
		   // With the selection "a.size > ?", this case gives "a._id = b.file_id AND (a.size >
		   // ?)". The parentheses keep any OR in the caller's selection inside the join condition.
		   case MATCH_PRINT_FOLDER_FILE:
		      if (selection == null || selection.length() == 0) {
		         // getTableName returns "a", so this reads "a._id = b.file_id". Any caller
		         // selection is appended in parentheses after " AND ".
		         tempSelection = selveTroUris.getTableName() + "._id = b.file_id";
		      } else {
		         selectionBuilderPrinterFolder = new StringBuilder();
		         selectionBuilderPrinterFolder.append(selveTroUris.getTableName());
		         selectionBuilderPrinterFolder.append("._id = b.file_id");
		         selectionBuilderPrinterFolder.append(" AND (");
		         selectionBuilderPrinterFolder.append(selection);
		         selectionBuilderPrinterFolder.append(")");
		         tempSelection = selectionBuilderPrinterFolder.toString();
		      }
		      builder.setTable("file a, print_folder b");
		      builder.addSelection(tempSelection, selectionArgs);
		      //Default projection when none is given
		      if(projection == null || projection.length == 0){
		         cursor = builder.rawQuery(database, PRINT_FOLDER_PROJECTION, sortOrder, null, false);
		      }else{
		      cursor = builder.rawQuery(database, projection, sortOrder, null, false);
		      }
		      cursor.setNotificationUri(contentResolver, uri);
		      break;
		   case MATCH_SCREENSHOT_FILE:
		   case MATCH_SCREENSHOT_ITEM:
		      if (selection == null || selection.length() == 0) {
		         //joins the file table with the screenshots having state 1
		         selectionBuilderScreenshots = new StringBuilder();
		         selectionBuilderScreenshots.append(screenshotUris.getTableName()).append("._id = b.file_Id");
		         selectionBuilderScreenshots.append(" AND state = ");
		         state = 1;
		         selectionBuilderScreenshots.append(state);
		         tempSelection = selectionBuilderScreenshots.toString();
		      }else{
		         //adds the given selection between the join and the state
		         selectionBuilderScreenshots = new StringBuilder();
		         selectionBuilderScreenshots.append(screenshotUris.getTableName()).append("._id = b.file_Id");
		         selectionBuilderScreenshots.append(" AND (");
		         selectionBuilderScreenshots.append(selection);
		         selectionBuilderScreenshots.append(")");
		         selectionBuilderScreenshots.append(" AND state = ");
		         state = 1;
		         selectionBuilderScreenshots.append(state);
		         tempSelection = selectionBuilderScreenshots.toString();
		      }
		      builder.setTable("file a, screenshots b");
		      builder.addSelection(tempSelection, selectionArgs);
		      if(projection == null || projection.length == 0){
		         //Default projection when none is given
		         cursor = builder.rawQuery(database, SCREENSHOT_PROJECTION, sortOrder, null, false);
		      }else{
		         cursor = builder.rawQuery(database, projection, sortOrder, null, false);
		      }
		      cursor.setNotificationUri(contentResolver, uri);
		      break;
		   // Switches to the private folder database and a fresh builder, so nothing added to the
		   // first builder reaches this query; file here names that database's table.
		   case MATCH_PRIVATE_FILE:
		      // Queries the private folder database
		      database = privateFolderDatabaseHelper.get().getReadableDatabase();
		      builder = queryBuilderProvider.get();
		      builder.setTable("file");
		      builder.addSelection(selection, selectionArgs);

		      cursor = builder.query(database, projection, sortOrder);
		      cursor.setNotificationUri(contentResolver, uri);
		      break;
			// The join of repository c with repository_client_attributes d is written as c._id =
			// d.repositoryId in the selection, with the caller's selection appended in
			// parentheses. The caller's projection is used as given, with no default.
			case MATCH_REPOSITORY_CLIENT_ATTRIBUTES:
			case MATCH_REPOSITORY_CLIENT_ATTRIBUTES_ITEM:
				String tempRepositoryClientAttributes;
				if (selection == null || selection.length() == 0){
					tempRepositoryClientAttributes = repositoryClientAttributesUris.getTableName() + "._id = d.repositoryId";
				} else {
					tempRepositoryClientAttributes = repositoryClientAttributesUris.getTableName() + "._id = d.repositoryId" + " AND (" + selection + ")";
				}
				builder.setTable("repository c LEFT OUTER JOIN repository_client_attributes d");
				builder.addSelection(tempRepositoryClientAttributes, selectionArgs);
				cursor = builder.rawQuery(database, projection, sortOrder, null, true);
				cursor.setNotificationUri(contentResolver, uri);
				break;
			
		    // Family share rows come from the syncDatabaseHelper database with a fresh builder.
		    // With the selection "a.size > ?", the result is a.userDetailsId = b._id AND (a.size >
		    // ?).
		    case MATCH_FAMILY_SHARE_FILE:
		        database = syncDatabaseHelper.get().getReadableDatabase();
		        builder = queryBuilderProvider.get();
		        tempSelection = familyShareFileUris.getTableName() + ".userDetailsId = b._id";
		        if (selection != null && selection.length() != 0) {
		            tempSelection = tempSelection + " AND (" + selection + ")";
		        }
		        builder.setTable("file a, user_details b");
		        builder.addSelection(tempSelection, selectionArgs);

		        cursor = builder.query(database, projection, sortOrder);
		        cursor.setNotificationUri(contentResolver, uri);
		        break;
			// For repository/7, _id=? is bound to "7" before falling through to the repository
			// list query on the main database.
			case MATCH_REPOSITORY_ITEM:
				builder.addSelection("_id=?", uri.getLastPathSegment());
				// falls through to the repository query
			case MATCH_REPOSITORY:
				builder.setTable("repository");
				builder.addSelection(selection, selectionArgs);
				cursor = builder.query(database, projection, sortOrder);
				cursor.setNotificationUri(contentResolver, uri);
				break;
			// Unregistered paths, and any URI with an authority other than the registered one, end
			// here.
			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}



		return cursor;
	}

	/**
	 * Like insert and delete, update rejects every URI, so no write goes through this provider.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
