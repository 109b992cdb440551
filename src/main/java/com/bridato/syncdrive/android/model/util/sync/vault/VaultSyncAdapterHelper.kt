/*
 * Keeps a local SQLite copy of one remote repository in step with the server. performDeltaSync
 * asks for changes since the stored etag; when that yields no usable commands it deletes the local
 * repository and runs fullSync. processCommands then applies deletes, folder stores and file
 * stores, in that order, to the file, user_details, print_folder and screenshots tables. Writes go
 * through SQLiteStatements that are compiled on first use and kept in StatementHolder objects
 * passed in by the caller, and every count is added to the shared SyncResult stats. An optional
 * pass behind a feature flag fetches missing checksum, contentToken and permission fields from the
 * server in batches.
 */
package com.bridato.syncdrive.android.model.util.sync.vault

import android.content.SyncResult
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.text.TextUtils
import androidx.core.util.Pair
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.bridato.syncdrive.android.model.transport.xml.XmlFullSyncParser
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactory
import com.bridato.syncdrive.android.model.util.ContentValuesBuilder
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.sqlite.MaxArgsSqliteBatcher
import com.minonia.android.features.privatefolder.PrivateFolderUsageProvider
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import app.permission.base.LocalBroadcastHelper
import app.options.Options
import app.text.TextComparer
import app.providers.Helper
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import retrofit2.Response
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Provider

/**
 * Each instance works on the one repository and repositoryState it was built with. The
 * StatementHolder arguments are the mutable slots where compiled statements are cached, so holders
 * shared by the caller carry those statements across calls. The timeline date formats are shared
 * SimpleDateFormat objects, which are not thread-safe, so an instance should not be used from
 * several threads at once.
 */
class VaultSyncAdapterHelper(
        internal val log: Logger,
        private val database: SQLiteDatabase,
        private val apiConfigManager: ApiConfigManager,
        private val requestHeaderBuilder: RequestHeaders,
        private val textUtils: TextComparer,
        private val converter: ConverterUtil,
        private val helper: Helper,
        private val options: Options,
        internal val localBroadcastManager: LocalBroadcastHelper,
        internal val clientId: String?,
        private val dvApiProvider: Provider<DvApi>,
        private val repository: Repository,
        private val repositoryState: RepositoryState?,
        private val syncResult: SyncResult,
        private val remoteFileRequestBuilder: DvUrlBuilder,
        private val xmlFileParserFactory: XmlSearchResultsParserFactory,
        private val syncEventListener: SyncCallback?,
        private val insertFileSQLiteStatement: StatementHolder,
        private val updateFileSQLiteStatement: StatementHolder,
        private val insertSelveTroSQLiteStatement: StatementHolder,
        private val updateSelveTroSQLiteStatement: StatementHolder,
        private val insertScreenshotsSQLiteStatement: StatementHolder,
        private val updateScreenshotsSQLiteStatement: StatementHolder,
        private val insertUserDetailsSQLiteStatement: StatementHolder,
        private val updateUserDetailsSQLiteStatement: StatementHolder,
        private val insertRepositoryClientAttributesSQLiteStatement: StatementHolder,
        private val updateRepositoryClientAttributesSQLiteStatement: StatementHolder,
        private val dvAddress: String,
        private val userUid: String,
        private val authorizationToken: Provider<String>,
        private val privateFolderFeature: PrivateFolderUsageProvider?,
        private val errorBodyParser: ErrorBodyParser,
        private val maxArgsSqliteBatcher: MaxArgsSqliteBatcher
) {

    companion object {

        internal val LOG_TAG = VaultSyncAdapterHelper::class.java.simpleName
    }

    // Read by processStoreFile: a file whose extension is in this list gets mediaType 4, but only
    // if its mime type is not image, video or audio.
    private val documentFileExtensions = apiConfigManager.documentFileExtensions.asList()
    // Fallback value for timelineDate when a file has no Timeline-Date, or one that cannot be
    // parsed or is not positive.
    private val defaultTimelineDate = apiConfigManager.timelineDateUnknown
    // Chooses which fullSync path is taken: the XML stream parser when true, otherwise the typed
    // commands response.
    private val useXmlFullSync = apiConfigManager.useXmlFullSync
    private val className = VaultSyncAdapterHelper::class.java.name
    // Tried in insertion order by parseTimelineDate, so the first pattern that parses wins.
    private val timelineDateFormats = ArrayList<SimpleDateFormat>()
    // Flush size for the missing-fields pass. If it is zero or negative, the size check never
    // matches and every path goes out in one final call.
    private val batchSize = apiConfigManager.batchSize

    // The order matters. SimpleDateFormat.parse(String) need not consume the whole string, so
    // longer, more specific patterns come first and the date-only pattern comes last.
    init {
        timelineDateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US))
        timelineDateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US))
        timelineDateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", Locale.US))
        timelineDateFormats.add(SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US))
        timelineDateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US))
        timelineDateFormats.add(SimpleDateFormat("MM/dd/yyyy", Locale.US))

        for (timelineDateFormat in timelineDateFormats) {
            // The trailing 'Z' in the patterns is matched as literal text, not as a zone. Setting
            // UTC here makes every pattern read the time as UTC.
            timelineDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    // Always adds the auth headers for the current token. Delta requests also carry the stored
    // etag, so the server returns only changes since that version.
    private fun buildHeaders(isFullSync: Boolean): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // add auth headers
        requestHeaderBuilder.addAuthHeaders(headers, true, requestHeaderBuilder.buildAuthorizationFor(authorizationToken.get()))
        // add if-none-match etag if not full sync
        if (!isFullSync) {
            // The !! throws if repositoryState or its etag is null. performDeltaSync only builds
            // delta headers after checking that the etag is non-null, and fullSync passes true, so
            // it never gets here.
            headers["X-Vault-Repository-If-None-Match"] = repositoryState?.etag!!
        }
        return headers
    }

    // Joins dvAddress, userPathPrefix, userUid, repositoryPathPrefix and the repository name, then
    // adds "/fullsync" or "/changes" depending on the flag.
    private fun buildUrl(isFullSync: Boolean): String {

        // build the request url
        val strBuilder = StringBuilder(dvAddress)
        // A slash is added only if it is missing, so an address with or without a trailing slash
        // gives the same URL.
        if (!strBuilder.endsWith('/')) {
            strBuilder.append("/")
        }
        strBuilder.append(apiConfigManager.userPathPrefix)
                .append(userUid)
                .append(apiConfigManager.repositoryPathPrefix)
                .append(repository.name)

        if (isFullSync) {
            strBuilder.append("/fullsync")
        } else {
            strBuilder.append("/changes")
        }

        return strBuilder.toString()
    }

    // Returns the result of the first format that parses. Each failed format logs an error, so a
    // string that only the last format accepts logs five errors before it succeeds.
    fun parseTimelineDate(str: String): Date {
        for (sdf in timelineDateFormats) {
            try {
                // The elvis fallback to the current time only applies if parse returns null. A
                // failed parse throws instead and falls into the catch.
                return sdf.parse(str) ?: Date()
            } catch (e: ParseException) {
                log.error(LOG_TAG, "Failed to parse timeline date: %s", str)
            }
        }
        // Reached only when no format matched. processStoreFile catches this and uses
        // defaultTimelineDate.
        throw ParseException("Date parse exception", 1)
    }

    // The delta attempt runs only when an etag is stored. If it does not end with a non-null
    // Commands, the local repository is dropped and rebuilt by fullSync. The missing-fields pass
    // then runs on whichever path was taken. The synchronous execute call can throw on network
    // errors, and that escapes to the caller.
    fun performDeltaSync() {
        // Stays false unless a non-null Commands is obtained below, and false triggers the full
        // rebuild.
        var success = false
        // With no stored etag there is no version to diff against, so control goes straight to the
        // delete-and-full-sync fallback.
        if (repositoryState?.etag != null) {
            log.debug(LOG_TAG, "deltaSync: %s", repository.name)
            val response = dvApiProvider.get().getChanges(buildUrl(false), buildHeaders(false)).execute()

            // build the server commands and etag
            val serverCommands: Pair<Commands, String>? = if ((response == null) || !response.isSuccessful) {
                // A missing or unsuccessful response becomes an empty Commands rather than null.
                // It still counts as success below, so no full sync runs. The only effects are the
                // etag chosen here and, for status 410, the recovery flag.
                val code = response?.code()
                val eTag = response?.headers()?.get("x-vault-repository-etag")
                val oldEtag = repositoryState?.etag
                val deleteCmds = Commands()

                // On status 412 the previous etag is kept. On any other failure the etag header of
                // the error response is used, which may be null; for a null response both the code
                // and the header are null.
                if (code != null && 412.equals(code)) {
                    Pair(deleteCmds, oldEtag)
                } else {
                    // Status 410 marks the empty commands as needing recovery, which
                    // performDeltaSync routes to the listener instead of processCommands.
                    if (code != null && 410.equals(code)) {
                        deleteCmds.isRecoveryNeeded = true
                    }
                    Pair(deleteCmds, eTag)
                }
            } else {
                // A successful status 205 gives null, so success stays false and the repository is
                // rebuilt by fullSync. Any other success pairs the body, which may itself be null,
                // with the etag header.
                if (205 != response.code()) {
                    Pair(response.body(), response.headers().get("x-vault-repository-etag"))
                } else null
            }

            if (serverCommands != null) {
                // The etag must be set before updateRepositoryVersion, which reads repository.eTag
                // into the version column.
                repository.setETag(serverCommands.second)
                updateRepositoryVersion(repositoryState?.repositoryId)
                val commands = serverCommands.first
                if (commands != null) {
                    success = true
                    // In recovery the listener gets the repository name and type as its location.
                    // No commands are applied and local rows are left as they are.
                    if (commands.isRecoveryNeeded) {
                        syncEventListener?.onClientRecovery(RepositoryLocation().apply {
                            repositoryName = repository.name
                            rootPath = repository.type
                        })
                    } else {
                        processCommands(commands)
                    }
                }
            }
        }

        // Local rows are deleted before fullSync so that the rebuild starts from an empty
        // repository rather than merging into stale rows.
        if (!success) {
            deleteLocalRepository()
            fullSync()
        }

        // This runs after either the delta or the full path, whenever the feature flag is on.
        if (apiConfigManager.isFeatureEnabled("syncMissingVaultFileFields")) {
            log.debug(LOG_TAG, "syncContentPermissions %s", repository.name)
            // This is the value written into contentPermissions for rows that match the update
            // below.
            val ALL_CONTENTPERM = 1

            // Mark existing files as caught up
            var contentValues = ContentValuesBuilder().apply {
                putInteger("contentPermissions",
                        ALL_CONTENTPERM)
            }.values
            // Matches file rows of this repository whose two permission columns are both null, or
            // whose detail is '1'. Rows with mediaType 2 are left alone, and so are mediaType 3
            // rows that have no duration or a duration above 20000.
            database.update("file",
                    contentValues,
                    "(file=1 AND repository=? AND ((contentPermissions IS NULL AND contentPermissionsDetail IS NULL) OR (contentPermissionsDetail='1'))) AND ((mediaType!=2 AND mediaType!=3) OR (mediaType=3 AND duration IS NOT NULL AND CAST(duration AS INTEGER)<=20000))",
                    arrayOf(repository.name))

            // Add checksum and contentToken
            var clm = arrayOf("parentPath", "name")

            var cursor: Cursor? = null
            try {
                // Selects rows still missing checksum or contentToken, or matching the permission
                // condition. Rows just updated above match again only if their detail is 1 or a
                // checksum or token is still null.
                cursor = database.query("file",
                        clm,
                        "(file=1 AND repository=? AND (checksum IS NULL OR contentToken IS NULL OR ((contentPermissions IS NULL AND contentPermissionsDetail IS NULL) OR (contentPermissionsDetail=1))))",
                        arrayOf(repository.name), null, null, null)
                // Only parentPath and name are read: columns 0 and 1 in the order of clm.
                if (cursor != null) {
                    log.debug(LOG_TAG, "retrieveMissingFieldsFromServer: files to update = %d", cursor.count)

                    val batch: MutableList<String> = mutableListOf()
                    while (cursor.moveToNext()) {
                        // Rebuilds the remote path, for example parentPath "/a" and name "b" give
                        // "/a/b".
                        val fullPath = cursor.getString(0) + "/" + cursor.getString(1)
                        batch.add(fullPath)

                        // With a batchSize of 50 and 120 matching rows, this sends calls of 50 and
                        // 50, and the remaining 20 go out at the end.
                        if (batch.size == batchSize) {
                            updateFileNodes(batch)
                            batch.clear()
                        }
                    }
                    // Sends the remainder left after the last full batch.
                    if (!batch.isEmpty()) {
                        updateFileNodes(batch)
                    }
                }
            } finally {
                cursor?.close()
            }
        }
    }

    // A failure from the request, the parser or a database update is logged and swallowed, so one
    // bad batch does not stop the batches after it.
    fun updateFileNodes(paths: List<String>) {
        try {
            val fileList = getFiles(paths)
            // A null list, meaning the response had no body, updates nothing.
            fileList?.forEach{
                updateFileMetadata(it)
            }
        } catch (e: Throwable) {
            log.error(LOG_TAG, e.message, e)
        }
    }

    // Writes the four server fields onto the matching local row. Permission strings are stored as
    // enum ordinals.
    fun updateFileMetadata(fileNode: FileNode) {
        // This local shadows the helper's repository property, so the row is matched on the node's
        // own repository value.
        val repository = fileNode.repository
        val parentPath = fileNode.parentPath.path
        val name = fileNode.name
        val checksum = fileNode.checksum
        val contentToken = fileNode.contentToken
        val contentPermissions = fileNode.contentPermissions
        val contentPermissionsDetail = fileNode.contentPermissionsDetail
        val fileValues = ContentValuesBuilder().apply {
            var contentPermission: Int? = null
            // A name that is not an enum constant makes valueOf throw; the catch leaves the value
            // null, and null is what goes to putInteger.
            if (contentPermissions != null) {
                try {
                    contentPermission = ContentPermission.Permission.valueOf(contentPermissions).ordinal
                } catch (e: Exception) {
                }

            }
            // The same applies to the detail value below.
            putInteger("contentPermissions", contentPermission)
            var contentPermissionDetail: Int? = null
            if (contentPermissionsDetail != null) {
                try {
                    contentPermissionDetail = ContentPermission.Detail.valueOf(contentPermissionsDetail).ordinal
                } catch (e: Exception) {
                }
            }
            putInteger("contentPermissionsDetail", contentPermissionDetail)
            putString("checksum", checksum)
            putString("contentToken", contentToken)
        }.values
        // The row is matched by repository, parentPath and name. If no row matches, nothing
        // changes.
        database.update("file", fileValues,
                "repository=? AND parentPath=? AND name=?", arrayOf(repository, parentPath, name))
    }


    // Compares each attribute the repository reports with the stored row for repositoryId and
    // attribute name, and inserts or updates only when the content differs. Attributes with no
    // local row are inserted; local rows for attributes the server no longer lists are left alone.
    fun syncClientAttributes(repositoryId: Long) {
        repository.attributes?.forEach { attribute: ClientAttribute ->
            val attributeName = attribute.name
            val attributeValue: String? = attribute.content

            val columns = arrayOf("_id", "content")
            val selections = arrayOf(repositoryId.toString(), attributeName)
            log.debug(className, "retrieveClientAttributes repositoryId %d", repositoryId)
            // An id of -1 means no row has been found yet. The !! throws if an attribute comes
            // back without a name.
            val clientAttributeRecord = ClientAttributeRecord(-1, repositoryId, attributeName!!, null)

            var cursor: Cursor? = null
            try {
                cursor = database.query("repository_client_attributes",
                        columns,
                        "repositoryId = ? AND attributeName = ?",
                        selections, null, null, null)
                // Only the first matching row is read, even if several match.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    clientAttributeRecord.id = cursor.getLong(0)
                    clientAttributeRecord.content = cursor.getString(1)
                }
            } finally {
                cursor?.close()
            }

            log.debug(className, "retrieved clientAttribute record id is %d for repositoryId %d", clientAttributeRecord.id, repositoryId)
            // A null on one side and a value on the other counts as a difference. Equal content
            // skips every write.
            if (attributeValue != clientAttributeRecord.content) {
                log.debug(className, "%s not in sync, hence updating to %s", attributeName, attributeValue)
                val recId = clientAttributeRecord.id
                val stmt: SQLiteStatement
                // A negative id means the lookup found nothing, so the insert statement is used.
                if (recId < 0) {
                    log.debug(className, "inserting client attribute into database")
                    if (insertRepositoryClientAttributesSQLiteStatement.statement == null) {
                        insertRepositoryClientAttributesSQLiteStatement.statement = database.compileStatement("INSERT INTO repository_client_attributes(repositoryId,attributeName,content) VALUES (?, ?, ?);")
                    }
                    stmt = insertRepositoryClientAttributesSQLiteStatement.statement!!
                } else {
                    log.debug(className, "updating client attribute")
                    if (updateRepositoryClientAttributesSQLiteStatement.statement == null) {
                        updateRepositoryClientAttributesSQLiteStatement.statement = database.compileStatement("UPDATE repository_client_attributes set repositoryId= ? ,attributeName= ? ,content= ? WHERE _id = ?")
                    }
                    stmt = updateRepositoryClientAttributesSQLiteStatement.statement!!
                }

                // The statements are reused across calls. Clearing resets every parameter to NULL,
                // so a null attributeValue writes NULL content rather than the previous
                // attribute's value.
                stmt.clearBindings()

                val repoId = clientAttributeRecord.repositoryId
                val name = clientAttributeRecord.attributeName
                val index = 1
                stmt.bindLong(index, repoId)
                stmt.bindString(index + 1, name)

                // Parameter 3 is content. When attributeValue is null it is left unbound and stays
                // NULL.
                if (attributeValue != null) {
                    stmt.bindString(index + 1 + 1, attributeValue)
                }
                log.debug(className, "Client attribute name is %s and value is %s for %d", name, attributeValue, repoId)

                // The update statement's fourth parameter is the _id in its WHERE clause. It is
                // bound only here.
                if (recId > 0) {
                    stmt.bindLong(index + 1 + 1 + 1, recId)
                    stmt.executeUpdateDelete()
                } else {
                    stmt.executeInsert()
                }
            }
        }
    }

    fun bindDoubleAttribute(insertFileSQLiteStatement: SQLiteStatement, attributes: Map<String, String>, key: String, position: Int) {
        insertFileSQLiteStatement.bindDouble(position, attributes[key]?.toDouble() ?: 0.0)
    }

    // A missing key leaves the position unbound, which is NULL after clearBindings. A value that
    // is not numeric throws NumberFormatException out of toLong.
    fun bindLongAttribute(insertFileSQLiteStatement: SQLiteStatement, attributes: Map<String, String>, key: String, position: Int) {
        val `val` = attributes[key]
        if (`val` != null) {
            insertFileSQLiteStatement.bindLong(position, `val`.toLong())
        }
    }

    // A missing key leaves the position unbound, so the column is written as NULL.
    fun bindStringAttribute(insertFileSQLiteStatement: SQLiteStatement, attributes: Map<String, String>, key: String, position: Int) {
        val `val` = attributes[key]
        if (`val` != null) {
            insertFileSQLiteStatement.bindString(position, `val`)
        }
    }

    // Deletes rows whose column is in ids and returns the total number of rows removed. Ids are
    // split into batches by maxArgsSqliteBatcher, and each batch gets one placeholder per id;
    // three ids give "column in ( ?,?,?)".
    fun deleteFromTable(ids: Set<String>, table: String, column: String): Int {
        log.debug(LOG_TAG, "deleteFromTable %s: process count %d", table, ids.size)
        var result = 0
        // The lambda is run once per batch and adds each batch's delete count to result.
        maxArgsSqliteBatcher.splitIntoBatches(ids.toTypedArray()) { idsArray: Array<String> ->
            val placeholders: String = TextUtils.join(",", Collections.nCopies(idsArray.size, "?"))
            val filter = "$column in ( $placeholders)"
            result += database.delete(table, filter, idsArray)
        }
        log.debug(LOG_TAG, "%d recs deleted from %s table", result, table)
        return result
    }

    // Stored state of the repository, built by the caller. A null etag makes performDeltaSync go
    // straight to the full rebuild.
    data class RepositoryState(val repositoryId: Long, val name: String, val etag: String?, val usage: Long)

    // id stays -1 until a stored row is found. content holds the stored value for comparison with
    // the server's.
    class ClientAttributeRecord internal constructor(var id: Long, internal val repositoryId: Long,
                                                     internal val attributeName: String, var content: String?)


    // A mutable slot, so a statement compiled on first use can be reused by later calls and by any
    // helper given the same holder.
    class StatementHolder(var statement: SQLiteStatement?)


    // Removes the repository's print_folder and screenshots rows for each local file, then its
    // file rows, its client attributes and the repository row itself. Only the file and repository
    // deletions are added to numDeletes. Dependent rows go first because their ids are read from
    // the file table.
    fun deleteLocalRepository() {
        log.debug(LOG_TAG, "deleteLocalRepository: %s", repositoryState?.name)
        val columns = arrayOf("_id")
        val selection = arrayOf(repositoryState?.name)
        val cursor = database.query("file",
                columns,
                "repository=?",
                selection, null, null, null)
        /**
         * use closes the cursor even if a delete throws.
         */
        cursor?.use { cursor ->
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val fileId = cursor.getInt(cursor.getColumnIndex("_id"))

                    // Remove print folder
                    database.delete("print_folder",
                            "file_id='$fileId'", null)
                    // Remove screenshots
                    database.delete("screenshots",
                            "file_Id='$fileId'", null)
                }
            }
        }

        // Remove repository content
        val countDeleted = database.delete("file",
                "repository=?", arrayOf(repositoryState?.name))
        /**
         * Counts the file rows removed for this repository.
         */
        syncResult.stats.numDeletes += countDeleted.toLong()

        // Remove repository client attributes
        val attributeColumns = arrayOf("_id")
        /**
         * The repository id is passed as a string argument to match repositoryId.
         */
        val attributeSelection = arrayOf("${repositoryState?.repositoryId}")
        val attributesCursor = database.query("repository_client_attributes",
                attributeColumns,
                "repositoryId=?",
                attributeSelection, null, null, null)
        attributesCursor?.use { cursor ->
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val fileId = cursor.getInt(cursor.getColumnIndex("_id"))

                    // Remove client attribute
                    database.delete("repository_client_attributes",
                            "_id='$fileId'", null)
                }
            }
        }

        // Remove repository
        val repositoriesDeleted = database.delete("repository",
                "_id=${repositoryState?.repositoryId}", null)
        /**
         * Counts the repository row, so a full rebuild adds both the file rows and the repository
         * row to numDeletes.
         */
        syncResult.stats.numDeletes += repositoriesDeleted.toLong()
    }

    // Writes the repository row, fetches the complete command list through one of two parsers,
    // stores the etag and version, syncs client attributes and applies the commands. A failed HTTP
    // response throws a ModelException before any commands are applied.
    fun fullSync() {
        log.debug(LOG_TAG, "fullSync: %s", repository.name)

        // add or replace the repository
        var repoValues = ContentValuesBuilder().run {
            putString("name", repository.name)
            values
        }

        // Returns the row id, or -1 on error, in which case the rest of the sync is skipped.
        val repositoryId = database.insertWithOnConflict("repository", null, repoValues, SQLiteDatabase.CONFLICT_REPLACE)

        // The repository row counts as one insert.
        if (-1L != repositoryId) {
            syncResult.stats.numInserts++

            val serverCommands: Pair<Commands, String>
            // When XML full sync is off, the response is already typed as Commands. Otherwise the
            // raw body is stream-parsed below.
            if (!useXmlFullSync) {
                // make the call to retrieve the repository content/commands
                val fullResponse = dvApiProvider.get().fullSyncGetCommands(buildUrl(true), buildHeaders(true)).execute()

                // check for success
                if (!fullResponse.isSuccessful) {
                    // throwResponseError never returns, so serverCommands is always assigned when
                    // the code continues.
                    throwResponseError(fullResponse)
                }

                // The body may be null. processCommands is then skipped, but the etag is still
                // stored.
                serverCommands = Pair(fullResponse.body(), fullResponse.headers().get("x-vault-repository-etag"))
            } else {
                // XML Parser
                val callback = VaultProcessCommandsCallback(this)

                // make the call to retrieve the repository content/commands
                val fullResponseXml = dvApiProvider.get().fullSyncGet(buildUrl(true), buildHeaders(true)).execute()

                // check for success
                if (!fullResponseXml.isSuccessful) {
                    throwResponseError(fullResponseXml)
                }

                // The parser is given this helper through the callback, together with the byte
                // stream of the body, which is null if there is no body.
                var commands: Commands? = null
                try {
                    // An XML parse error is only logged. commands stays null, so the etag and
                    // attributes are still written but no commands run.
                    commands = XmlFullSyncParser(converter, log, fullResponseXml.body()?.byteStream(), 100, callback).parseCommands()
                } catch (e: XmlPullParserException) {
                    log.error(LOG_TAG, "parse exception : ", e)
                }
                serverCommands = Pair(commands, fullResponseXml.headers().get("x-vault-repository-etag"))

            }

            // set etag and update repo table
            repository.setETag(serverCommands.second)
            // The etag was set just before this call, so the version column gets the new etag.
            updateRepositoryVersion(repositoryId)
            // Attributes are synced before the commands are applied.
            syncClientAttributes(repositoryId)
            serverCommands.first?.let { processCommands(it) }
        }
    }

    // Asks the server for metadata of the given paths and parses the XML reply into FileNodes. It
    // returns null if the successful response has no body, and throws ModelException for a missing
    // response, any status other than 200, an I/O error or an XML error.
    @Throws(ModelException::class)
    fun getFiles(paths: List<String>): List<FileNode>? {

        // Caches held by the listener are released before each request.
        syncEventListener?.releaseCaches()

        // This header value selects the permission-aware metadata response that updateFileMetadata
        // reads.
        val parameters = FileDetailQueryParameters().apply {
            setHeaderXTrans("fileMetadataGetContentPermission")
        }

        val location = RepositoryLocation().apply {
            repositoryName = repository.name
        }

        val headers = remoteFileRequestBuilder.buildPathHeaders(parameters, authorizationToken.get())
        // The method-override header marks the request as a GET, whatever HTTP method the DvApi
        // call uses.
        headers["X-HTTP-Method-Override"] = "GET"

        val url = remoteFileRequestBuilder.buildFileUrl(apiConfigManager, dvAddress, location, userUid)

        var response: Response<ResponseBody>? = null

        try {
            response = dvApiProvider.get().getFiles(url, headers, paths, false).execute()
            // A null response is treated as a connection error.
            return if (response == null) {
                log.error(LOG_TAG, "getFiles - responseData null")
                throw ModelException("err_conn")
            } else if (200 != response.code()) {
                // Only status 200 is accepted. Any other status, including other 2xx codes, throws
                // with that code.
                throw ModelException(response.code())
            } else {
                response.body()?.let { body ->
                    xmlFileParserFactory.create(body.byteStream()).parseFileNodes()
                }
            }
        } catch (e: IOException) {
            // I/O and XML failures are wrapped in ModelException with their own error keys.
            log.error(LOG_TAG, "getFiles IOException", e)
            throw ModelException("err_io", "getFiles IOException", e)
        } catch (e: XmlPullParserException) {
            log.error(LOG_TAG, "getFiles XmlPullParserException", e)
            throw ModelException("err_xml", "getFiles XmlPullParserException", e)
        }
    }

    // The three getters return running totals from the SyncResult passed in, which include counts
    // added by anything else sharing it.
    fun getDeleteCount(): Long {
        return syncResult.stats.numDeletes
    }

    fun getInsertCount(): Long {
        return syncResult.stats.numInserts
    }

    fun getUpdateCount(): Long {
        return syncResult.stats.numUpdates
    }

    // Splits a path at its last slash into the repository, parentPath and name key used for file
    // rows. "/a/b/c" gives "/a/b" and "c", and "/c" gives "/" and "c". A path without a slash
    // makes substring throw, which is why processStoreFile returns early for such paths.
    fun buildFileQueryArgs(storeFile: StoreFile): Array<String> {
        val path = storeFile.path

        // split the parent path and the file name
        val parentPath = path.substring(0, path.lastIndexOf('/')).let { if (it.isEmpty()) "/" else it }; // /a/b/c => /a/b
        val name = path.substring(path.lastIndexOf('/') + 1) // /a/b/c => c

        return arrayOf(repository.name, parentPath, name)
    }

    // Logs, then throws a ModelException carrying the HTTP code and the server's error code.
    fun throwResponseError(response: Response<*>): Nothing {
        val dvrErrorCode: String = errorBodyParser.getErrorCode(response)
        // An error code that is not numeric makes toInt throw NumberFormatException instead of the
        // ModelException.
        val dvrErrorCodeInt: Int = dvrErrorCode.toInt()
        log.error("SyncAdapterHelper", "response is not success throwing model exception : http code ${response.code()} , dverrorcode $dvrErrorCodeInt ")
        throw ModelException(response.code(), dvrErrorCodeInt)
    }


    // Deletes run first, because a delete also removes every row under the path; run later, it
    // would remove children stored in the same batch. Folders come before files so that parent
    // rows usually exist already.
    fun processCommands(commands: Commands) {
        log.debug(LOG_TAG, "processCommands: %s", repository.name)

        // process delete list
        val deleteList = commands.deleteList
        log.debug(LOG_TAG, "processDeletes: %d", deleteList.size)
        // Each delete path is URL-decoded and removed together with everything beneath it.
        for (command in deleteList) {
            processDelete(command.path)
        }

        // process store folder list
        val folderList = commands.storeFolderList
        log.debug(LOG_TAG, "processStoreFolders: %d", folderList.size)
        // Folders become file rows with the file column set to 0.
        for (folder in folderList) {
            processStoreFolder(folder)
        }

        // process store file list
        val fileList = commands.storeFileList
        log.debug(LOG_TAG, "processStoreFiles: %d", fileList.size)
        // false marks these as files, which sets the file column to 1.
        for (file in fileList) {
            processStoreFile(file, false)
        }
    }

    // Deletes the row at the decoded path and every row beneath it, together with their
    // print_folder and screenshots rows.
    fun processDelete(path: String) {
        // process the delete commands in each response
        log.debug(LOG_TAG, "processDelete: %s", path)
        // The !! throws if decoding returns null, which stops the command list at this delete.
        val decodedPath = converter.decodeUrl(path)!!
        log.debug(LOG_TAG, "processDelete, after decode: %s", decodedPath)

        // find the records to delete
        val idsToDelete = HashSet<String>()
        // A root-level path such as "/x" gets the parent "/", which matches how processStoreFile
        // stores root-level rows.
        var parentPath = decodedPath.substring(0, decodedPath.lastIndexOf('/')).let { if (it.isEmpty()) "/" else it } // /a/b/c => /a/b
        val name = decodedPath.substring(decodedPath.lastIndexOf('/') + 1) // /a/b/c => c
        val idsToDeleteArgs = arrayOf(repository.name, parentPath, name, decodedPath, "$decodedPath/*")
        log.debug(LOG_TAG, "Get ids to DELETE from file table where %s (%s, %s)", "file", repository.name, Arrays.toString(idsToDeleteArgs))
        // Only ids are read. They are collected into a set and removed from the dependent tables
        // before the file table.
        val cursor = database.query("file",
                arrayOf("_id"),
                "repository=? AND ((parentPath=? AND name=?)OR (parentPath=?)OR (parentPath GLOB ?))",
                idsToDeleteArgs, null, null, null)
        cursor?.use { cursor ->
            log.debug(LOG_TAG, "retrieveIdsForDeletes: count of ids = %d", cursor.count)
            while (cursor.moveToNext()) {
                idsToDelete += cursor.getInt(0).toString()
            }
        }
        // Remove from tables if files found
        if (idsToDelete.isNotEmpty()) {
            // Remove from print folder.
            deleteFromTable(idsToDelete, "print_folder", "file_id")
            // Remove from screenshots.
            deleteFromTable(idsToDelete, "screenshots", "file_Id")
            // Remove from file.
            val result = deleteFromTable(idsToDelete, "file", "_id")
            // Only file rows count toward numDeletes; dependent rows are not counted.
            if (result > 0) {
                syncResult.stats.numDeletes += result.toLong()
            }
        }
    }

    // Inserts or updates one file row from a server store command. It then handles author details,
    // print folder and screenshot rows for that file. isFolder is true only when called from
    // processStoreFolder.
    fun processStoreFile(storeFile: StoreFile, isFolder: Boolean) {

        // verify we have a valid path
        val path = storeFile.path
        // A path without a slash is skipped entirely, which also keeps the substring calls below
        // from throwing.
        if (!path.contains("/")) {
            return
        }

        // add the parent folder if it does not exist
        val parentPath = path.substring(0, path.lastIndexOf('/')); // /a/b/c => /a/b
        // A missing parent is created through processStoreFolder, which calls back here. Storing
        // "/a/b/c" with no local rows therefore creates "/a" first, then "/a/b", and each level
        // stops at "/" or at an existing row.
        if (parentPath.isNotEmpty() && "/" != parentPath) {
            val folder = StoreFolder()
            folder.path = parentPath
            val folderFile = StoreFile()
            folderFile.path = parentPath
            // The probe splits the parent path itself, so "/a/b" is looked up as parent "/a" and
            // name "b".
            if (DatabaseUtils.queryNumEntries(database, "file", "repository = ? AND parentPath = ? AND name = ?", buildFileQueryArgs(folderFile)) == 0L) {
                processStoreFolder(folder)
            }
        }

        // check if record already exists by repository name, parent path and name
        val columns = arrayOf("_id")
        var cursor: Cursor? = null
        var fileId: Long = -1

        try {
            // The row is matched by repository, parent and name. Only the first match is used.
            cursor = database.query("file",
                    columns,
                    "repository = ? AND parentPath = ? AND name = ?",
                    buildFileQueryArgs(storeFile), null, null, null)
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                fileId = cursor.getLong(0)
            }
        } finally {
            cursor?.close()
        }

        log.debug(LOG_TAG, "fileId for rec is %d", fileId)
        // fileId stays -1 when no row exists. It is later replaced by the insert's row id.
        storeFile.fileId = fileId

        // Determine if we should insert or update based on the row id from the database
        val ins: Boolean
        val stmt: SQLiteStatement
        val insParam: Boolean

        // A positive id selects update, otherwise insert. insParam and ins are always equal.
        if (storeFile.fileId > 0) {
            insParam = false
            ins = false
            // The statement is compiled once per holder and reused after that.
            if (updateFileSQLiteStatement.statement == null) {
                updateFileSQLiteStatement.statement = database.compileStatement("UPDATE file set parentPath = ?,name = ?,extension = ?,file = ?,contentToken = ?,size = ?,repository = ?,mimeType = ?,mediaType = ?,timelineDate = ?,width = ?,height = ?,artist = ?,album = ?,title = ?,track = ?,genre = ?,duration = ?,versionCreated = ?,checksum = ?,favorite = ?,databaseVersion = ?,latitude = ?,longitude = ?,imageInfo = ?,reverseGeo = ?,said = ?,orientation = ?,metaType = ?,userDetailsId = ? WHERE _id = ? ")
            }
            stmt = updateFileSQLiteStatement.statement!!
        } else {
            insParam = true
            ins = true
            if (insertFileSQLiteStatement.statement == null) {
                insertFileSQLiteStatement.statement = database.compileStatement("INSERT INTO file (parentPath,name,extension,file,contentToken,size,repository,mimeType,mediaType,timelineDate,width,height,artist,album,title,track,genre,duration,versionCreated,checksum,favorite,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,userDetailsId) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);")
            }
            // Because the statement is reused, clearing the bindings next resets every parameter
            // to NULL. Any column not bound below is written as NULL, so on update an attribute
            // the server omits clears the stored value.
            stmt = insertFileSQLiteStatement.statement!!
        }

        // clear the bindings
        stmt.clearBindings()

        // split the parent path and the file name
        val pPath = path.substring(0, path.lastIndexOf('/')); // /a/b/c => /a/b
        // A root-level file such as "/c" gets the parent "/".
        val parentPathNew = if (pPath.isEmpty()) "/" else pPath

        // /a/b/c => c
        val fileName = path.substring(path.lastIndexOf('/') + 1)

        // get the extension
        val extension = if (fileName.contains(".")) {
            // Takes the text after the last dot: "photo.jpg" gives "jpg" and "archive.tar.gz"
            // gives "gz". A name with no dot, such as "README", is used whole as its extension.
            fileName.substring(fileName.lastIndexOf('.') + 1)
        } else {
            fileName
        }

        // bind the records by column position
        stmt.bindString(1, parentPathNew)

        stmt.bindString(2, fileName)

        stmt.bindString(3, extension)

        // 1 for files and 0 for folders. The missing-fields pass selects on file=1.
        stmt.bindLong(4, (if (!isFolder) 1 else 0).toLong())

        storeFile.contentToken?.let{ contentToken ->
            stmt.bindString(5, contentToken)
        }

        // Folders arrive here with the size of 1024 set by processStoreFolder.
        stmt.bindLong(6, storeFile.size)

        stmt.bindString(7, repository.name)

        // get all the attributes
        val storeAttrProps = storeFile.storeSysAttrMap
        val clientAttrProps = storeFile.storeClientAttrMap

        // get and store the content type/media type
        val contentType = storeAttrProps["Mime-Type"]
        // Without a Mime-Type, neither mimeType nor mediaType is bound, so both are NULL. The
        // document-extension check is also reached only when a mime type exists.
        if (contentType != null) {
            stmt.bindString(8, contentType)

            // image/ gives 1, video/ gives 3, audio/ gives 2, a listed document extension gives 4,
            // and anything else stays 0.
            var mediaType = 0L
            if (contentType.startsWith("image/")) {
                mediaType = 1
            } else if (contentType.startsWith("video/")) {
                mediaType = 3
            } else if (contentType.startsWith("audio/")) {
                mediaType = 2
            } else if (documentFileExtensions.contains(extension)) {
                mediaType = 4
            }

            stmt.bindLong(9, mediaType)
        }

        // parse and store the timeline date
        var timelineDateLong = defaultTimelineDate
        val timelineDateStr = storeAttrProps["Timeline-Date"]
        if (timelineDateStr != null) {
            try {
                timelineDateLong = parseTimelineDate(timelineDateStr).time
                // A parsed time at or before the epoch, zero or less, is replaced by the default.
                if (0 >= timelineDateLong) {
                    timelineDateLong = defaultTimelineDate
                }
            } catch (e: ParseException) {
                timelineDateLong = defaultTimelineDate
            }

        }
        // Always bound, so this column is never NULL.
        stmt.bindLong(10, timelineDateLong)

        // store width and height
        bindLongAttribute(stmt, storeAttrProps, "Width", 11)

        // Width and Height left unbound are NULL, but a value that is not numeric throws out of
        // processStoreFile and stops processCommands.
        bindLongAttribute(stmt, storeAttrProps, "Height", 12)

        // store artist info
        bindStringAttribute(stmt, storeAttrProps, "Artist", 13)

        // store Album info
        bindStringAttribute(stmt, storeAttrProps, "Album", 14)

        // store Title info
        bindStringAttribute(stmt, storeAttrProps, "Title", 15)

        // store Track info
        bindStringAttribute(stmt, storeAttrProps, "Track", 16)

        // store Genre info
        bindStringAttribute(stmt, storeAttrProps, "Genre", 17)

        // store Duration
        bindStringAttribute(stmt, storeAttrProps, "Duration", 18)

        // parse and store version created date
        val versionCreatedStr = storeFile.versionCreatedString
        // An unparseable creation date is logged and the column is left NULL.
        if (versionCreatedStr != null) {
            try {
                val versionCreatedDate = converter.stringToDate(versionCreatedStr)
                stmt.bindLong(19, versionCreatedDate.time)
            } catch (e: ParseException) {
                log.error(LOG_TAG, "parse exception : ", e)
            }
        }

        // store checksum
        storeFile.checksum?.let{ checksum ->
            stmt.bindString(20, checksum)
        }

        //Store the favorite attribute if it exists
        val fav = storeAttrProps["Favorite"]
        // 1 only when the attribute is "true" in any letter case. A missing or other value gives
        // 0.
        stmt.bindLong(21, (if (fav != null && java.lang.Boolean.parseBoolean(fav)) 1 else 0).toLong())

        // Database version
        stmt.bindLong(22, 23)

        // store latitude and longitude
        bindDoubleAttribute(stmt, storeAttrProps, "Geo-Latitude", 23)

        // Missing coordinates are stored as 0.0, not NULL.
        bindDoubleAttribute(stmt, storeAttrProps, "Geo-Longitude", 24)

        // store Country, Locality, Region
        var reverseGemStr: String? = null
        // JSONObject.put with a null value removes the key, so missing location attributes are
        // left out, and a file with none of them stores "{}".
        try {
            val reverseGeo = JSONObject()
            reverseGeo.put("geo_location", storeAttrProps["Real-Network-Geo-Location"])
            reverseGeo.put("country", storeAttrProps["Location-Country"])
            reverseGeo.put("city", storeAttrProps["Location-Locality"])
            reverseGeo.put("state", storeAttrProps["Location-Region"])
            reverseGemStr = reverseGeo.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Position 26 is reverseGeo. It is bound before position 25, which is fine because every
        // bind gives its position explicitly.
        stmt.bindString(26, reverseGemStr)

        bindStringAttribute(stmt, storeAttrProps, "Real-Network-Image-Quality", 25)

        // SAID and Meta-Type are read from the client attribute map; the other attributes come
        // from the system map.
        bindStringAttribute(stmt, clientAttrProps, "Real-Network-SAID", 27)

        //Save Orientation
        val orientation = storeAttrProps["Orientation"]
        if (orientation != null) {
            // A value that is not numeric throws NumberFormatException out of this method.
            val value = orientation!!.toLong()
            stmt.bindLong(28, value)
        }

        bindStringAttribute(stmt, clientAttrProps, "Meta-Type", 29)

        // Position 30, userDetailsId, is never bound here, so every insert or update writes NULL.
        // The link is restored below when the author has an lcid.
        var lcid: String? = null
        if (storeFile.author != null) {
            lcid = storeFile.author.lcid
        }

        // The update statement needs the row id for its WHERE parameter, position 31.
        if (!ins) {
            stmt.bindLong(31, storeFile.fileId)
        }

        // perform the insert/update
        if (insParam) {
            // insert the record and get the new file id
            storeFile.fileId = stmt.executeInsert()
        } else {
            // update the record
            stmt.executeUpdateDelete()
        }

        // update the record counts
        val newFileId = storeFile.fileId
        // Every step below needs a valid row id. An insert that fails with -1 skips them all.
        if (-1L != newFileId) {
            // Counts every stored row with a valid id, on both the insert and the update path.
            syncResult.stats.numInserts++

            if (storeFile.author != null && storeFile.author.lcid != null) {
                // Author details are inserted or updated in user_details, keyed by lcid, and the
                // file row is linked to that row's id.
                lcid = storeFile.author.lcid

                // Answer the question: do we have it locally? -> local id
                val columnsLcid = arrayOf("_id")
                val selectionLcid = arrayOf(lcid)
                log.debug(LOG_TAG, "retrieveScreenshotsId lcid %s", lcid)
                var cursorLcid: Cursor? = null
                // Stays -1 when no user_details row has this lcid, which selects the insert
                // statement.
                var lcidSearchId: Long = -1
                try {
                    cursorLcid = database.query("user_details",
                            columnsLcid,
                            "lcid = ?",
                            selectionLcid, null, null, null)
                    if (cursorLcid != null && cursorLcid.count > 0) {
                        cursorLcid.moveToFirst()
                        lcidSearchId = cursorLcid.getLong(cursorLcid.getColumnIndex("_id"))
                    }
                } finally {
                    cursorLcid?.close()
                }

                log.debug(LOG_TAG, "retrieveUserDetails for rec is %d for lcid %s", lcidSearchId, lcid)

                // save the fields to table insert or update
                var insUserDetails = false
                val stmtUserDetails: SQLiteStatement
                // A negative id means no row exists, so the user_details insert statement is used.
                if (lcidSearchId < 0) {
                    insUserDetails = true
                    log.debug(LOG_TAG, "inserting screenshots into database")
                    if (insertUserDetailsSQLiteStatement.statement == null) {
                        insertUserDetailsSQLiteStatement.statement = database.compileStatement("INSERT INTO user_details(lcid,firstName,lastName,phone,email) VALUES (?, ?, ?, ?, ?);")
                    }
                    stmtUserDetails = insertUserDetailsSQLiteStatement.statement!!
                } else {
                    log.debug(LOG_TAG, "updating screenshots")
                    if (updateUserDetailsSQLiteStatement.statement == null) {
                        updateUserDetailsSQLiteStatement.statement = database.compileStatement("UPDATE user_details set lcid= ? ,firstName= ? ,lastName= ? ,phone= ? ,email = ? WHERE _id = ?")
                    }
                    stmtUserDetails = updateUserDetailsSQLiteStatement.statement!!
                }

                // Clear the bindings
                stmtUserDetails.clearBindings()

                //set lcid
                stmtUserDetails.bindString(1, storeFile.author.lcid)
                // Names, phone and email that are null stay unbound and are written as NULL.
                log.debug(LOG_TAG, "User Detail lcid is %s for %s", storeFile.author.lcid, newFileId)

                //set firstName
                if (storeFile.author.firstName != null) {
                    stmtUserDetails.bindString(2, storeFile.author.firstName)
                }
                log.debug(LOG_TAG, "User Detail first name is %s for %s", storeFile.author.firstName, newFileId)

                //set lastName
                if (storeFile.author.lastName != null) {
                    stmtUserDetails.bindString(3, storeFile.author.lastName)
                }
                log.debug(LOG_TAG, "User Detail last name is %s for %s", storeFile.author.lastName, newFileId)

                //set phone
                if (storeFile.author.phone != null) {
                    stmtUserDetails.bindString(4, storeFile.author.phone)
                }
                log.debug(LOG_TAG, "User Detail phone is %s for %s", storeFile.author.phone, newFileId)

                //set email
                if (storeFile.author.email != null) {
                    stmtUserDetails.bindString(5, storeFile.author.email)
                }
                log.debug(LOG_TAG, "User Detail email is %s for %s", storeFile.author.email, newFileId)

                // An insert returns the new row id to link. An update binds the existing id as the
                // sixth parameter, the WHERE _id.
                if (insUserDetails) {
                    lcidSearchId = stmtUserDetails.executeInsert()
                } else {
                    stmtUserDetails.bindLong(6, lcidSearchId)
                    stmtUserDetails.executeUpdateDelete()
                }

                // Add linking fileId -> userDetailsId
                val contentValuesBuilder = ContentValuesBuilder().apply {
                    putLong("userDetailsId", lcidSearchId)
                }.values
                // numUpdates grows only when exactly one file row took the link.
                val countUpdate = database.update("file", contentValuesBuilder, "_id=$newFileId", null)
                if (1 == countUpdate) {
                    syncResult.stats.numUpdates++
                }
            } else {
                log.debug(LOG_TAG, "no user lcid for fileID %s", newFileId)
            }

            // When enabled, print_folder mirrors the file's Print-Folder-Date. A present value is
            // inserted or updated, and an absent attribute deletes any existing row for the file.
            if (apiConfigManager.isSelveTroEnabled) {
                log.debug(LOG_TAG, "check if we story selveTro file rec %d", newFileId)
                val props = storeFile.storeSysAttrMap
                // Only the Print-Folder-Date attribute decides between the upsert branch and the
                // delete branch.
                if (props != null && props["Print-Folder-Date"] != null) {
                    // check if pf rec exists
                    val printFolderColumns = arrayOf("_id")
                    val printFolderSelection = arrayOf(newFileId.toString())
                    log.debug(LOG_TAG, "retrieveSelveTroId fileId %d", newFileId)
                    var printFolderCursor: Cursor? = null
                    var selveTroId: Long = -1
                    try {
                        printFolderCursor = database.query("print_folder",
                                printFolderColumns,
                                "file_id = ?",
                                printFolderSelection, null, null, null)
                        if (printFolderCursor != null && printFolderCursor.count > 0) {
                            printFolderCursor.moveToFirst()
                            selveTroId = printFolderCursor.getLong(0)
                        }
                    } finally {
                        printFolderCursor?.close()
                    }

                    log.debug(LOG_TAG, "selveTroId for rec is %d for fileId %d", selveTroId, newFileId)

                    // save the selveTro fields to table insert or update
                    var ins_pr = false
                    val stmt_pr: SQLiteStatement
                    var pfParamNum = 1

                    // Any id below 1, including the -1 for "not found", is treated as a new
                    // record.
                    if (selveTroId < 1) {
                        // this is a new record
                        if (insertSelveTroSQLiteStatement.statement == null) {
                            insertSelveTroSQLiteStatement.statement = database.compileStatement("INSERT INTO print_folder(file_id,print_folder_date) VALUES (?,?)")
                        }

                        stmt_pr = insertSelveTroSQLiteStatement.statement!!
                        ins_pr = true
                    } else {
                        // this is an update to an existing record
                        if (updateSelveTroSQLiteStatement.statement == null) {
                            updateSelveTroSQLiteStatement.statement = database.compileStatement("UPDATE print_folder set file_id= ? ,print_folder_date = ? WHERE _id = ?")
                        }
                        stmt_pr = updateSelveTroSQLiteStatement.statement!!
                    }

                    // Clear the bindings
                    stmt_pr.clearBindings()
                    // set fileid
                    stmt_pr.bindLong(pfParamNum++, newFileId)

                    //set selveTro date
                    val pfStr = props["Print-Folder-Date"]
                    log.debug(LOG_TAG, "selveTro is %s for %d", pfStr, newFileId)
                    // A missing or non-numeric date gives null, and the following check skips the
                    // write, so an existing row keeps its old date.
                    val pfVal = try {
                        pfStr?.toLong() ?: throw NumberFormatException()
                    } catch (nfe: NumberFormatException) {
                        // bad value hence do not store in db
                        null
                    }
                    // The update statement's third parameter is the row id, bound only on the
                    // update path.
                    if (pfVal != null) {
                        stmt_pr.bindLong(pfParamNum++, pfVal)

                        // Perform the insert/update
                        if (ins_pr) {
                            // insert the record
                            stmt_pr.executeInsert()
                        } else {
                            // update the record
                            stmt_pr.bindLong(pfParamNum, selveTroId)
                            stmt_pr.executeUpdateDelete()
                        }
                    }
                } else {
                    // With no Print-Folder-Date, any print_folder row for this file is removed.
                    log.debug(LOG_TAG, "no selveTro for record")
                    // if the fileid exists, delete it
                    val deleteQuery = "file_id = ?"
                    log.debug(LOG_TAG, "query for selveTro delete is %s", deleteQuery)
                    val deleteArgs = arrayOf(newFileId.toString())
                    log.debug(LOG_TAG, "args for delete are %s", deleteArgs[0])
                    // The delete count is only logged, not added to the sync stats.
                    val deleteCount = database.delete("print_folder", deleteQuery, deleteArgs)
                    log.debug(LOG_TAG, "count for delete from selveTro is %d", deleteCount)
                }
            }

            // When enabled, a Screenshot attribute is stored as a state row for the file. Unlike
            // print_folder, a missing attribute leaves any existing row in place.
            if (apiConfigManager.isScreenshotsEnabled) {
                // Screenshots
                val attrProps = storeFile.storeSysAttrMap
                // Only the system attribute map is checked for Screenshot.
                if (attrProps != null && attrProps["Screenshot"] != null) {
                    // check if screenshots rec exists
                    val screenshotColumns = arrayOf("_id")
                    val screenshotSelection = arrayOf(newFileId.toString())
                    log.debug(LOG_TAG, "retrieveScreenshotsId fileId %d", newFileId)
                    var screenshotCursor: Cursor? = null
                    var screenshotId: Long = -1
                    try {
                        screenshotCursor = database.query("screenshots",
                                screenshotColumns,
                                "file_Id = ?",
                                screenshotSelection, null, null, null)
                        if (screenshotCursor != null && screenshotCursor.count > 0) {
                            screenshotCursor.moveToFirst()
                            screenshotId = screenshotCursor.getLong(screenshotCursor.getColumnIndex("_id"))
                        }
                    } finally {
                        screenshotCursor?.close()
                    }

                    log.debug(LOG_TAG, "retrieveScreenshotsId for rec is %d for fileId %d", screenshotId, newFileId)

                    // save the screenshots fields to table insert or update
                    var ins_ss = false
                    val stmt_ss: SQLiteStatement
                    var ssParamNum = 1

                    // A negative id means no row exists yet, so the insert statement is used.
                    if (screenshotId < 0) {
                        ins_ss = true
                        log.debug(LOG_TAG, "inserting screenshots into database")
                        if (insertScreenshotsSQLiteStatement.statement == null) {
                            insertScreenshotsSQLiteStatement.statement = database.compileStatement("INSERT INTO screenshots(file_Id,state) VALUES (?, ?);")
                        }
                        stmt_ss = insertScreenshotsSQLiteStatement.statement!!
                    } else {
                        log.debug(LOG_TAG, "updating screenshots")
                        if (updateScreenshotsSQLiteStatement.statement == null) {
                            updateScreenshotsSQLiteStatement.statement = database.compileStatement("UPDATE screenshots set file_Id= ? ,state = ? WHERE _id = ?")
                        }
                        stmt_ss = updateScreenshotsSQLiteStatement.statement!!
                    }

                    // Clear the bindings
                    stmt_ss.clearBindings()
                    // set fileid
                    stmt_ss.bindLong(ssParamNum++, newFileId)
                    //set screenshots state
                    val ssStr = attrProps["Screenshot"]
                    log.debug(LOG_TAG, "Screenshots state is %s for %s", ssStr, newFileId)
                    // A missing or non-numeric state returns from processStoreFile. This is the
                    // last step, so the only effect is that screenshots is left unchanged.
                    val ssVal = try {
                        ssStr?.toLong() ?: throw NumberFormatException()
                    } catch (nfe: NumberFormatException) {
                        // bad value hence do not store in db
                        return
                    }

                    // Only states 1 and 2 are stored. Any other number returns without writing.
                    if (ssVal != 1L && ssVal != 2L) {
                        // enum value is out of bounds, so do not store in db
                        return
                    } else {
                        // bind the value
                        stmt_ss.bindLong(ssParamNum++, ssVal)
                    }

                    // perform the insert/update
                    if (ins_ss) {
                        // insert the record
                        stmt_ss.executeInsert()
                    } else {
                        // update the record
                        stmt_ss.bindLong(ssParamNum, screenshotId)
                        stmt_ss.executeUpdateDelete()
                    }
                } else {
                    log.debug(LOG_TAG, "no Screenshot for fileID %s", newFileId)
                }
            }
        }
    }

    // Stores a folder as a file row by copying its path, attributes and creation date into a
    // StoreFile. It sets no content token, checksum or author, so those columns stay NULL.
    fun processStoreFolder(storeFolder: StoreFolder) {
        // ignore root folder
        if ("/" == storeFolder.path) {
            return
        }

        // convert folder to fake file for processing
        val storeFile = StoreFile()
        // Skipping "/" matters here: processStoreFile would split it into an empty name.
        storeFile.path = storeFolder.path
        // set a fake size of 1K
        storeFile.size = 1024
        storeFile.storeSysAttrMap.putAll(storeFolder.storeSysAttrMap)
        storeFile.storeClientAttrMap.putAll(storeFolder.storeClientAttrMap)
        storeFile.versionCreatedString = storeFolder.versionCreatedString

        processStoreFile(storeFile, true)
    }

    // Copies repository.eTag into the version column. It also writes the private folder total into
    // usage when that feature supplies one.
    fun updateRepositoryVersion(repositoryId: Long?) {
        // update the repository
        val contentValuesBuilder = ContentValuesBuilder().apply {
            putString("version", repository.eTag)
            // If there is no feature or no total, usage is left unchanged.
            privateFolderFeature?.getTotalUsage()?.let {
                putLong("usage", it)
            }
        }.values

        // repositoryId is built into the WHERE clause as text, so a null id gives "_id=null",
        // which matches no row.
        val countUpdate = database.update("repository",
                contentValuesBuilder,
                "_id=$repositoryId",
                null)

        // numUpdates grows only when exactly one repository row was changed.
        if (1.equals(countUpdate)) {
            syncResult.stats.numUpdates++
        }
    }




}
