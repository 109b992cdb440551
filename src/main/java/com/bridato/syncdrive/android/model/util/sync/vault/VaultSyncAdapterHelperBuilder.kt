/*
 * Collects the inputs for one VaultSyncAdapterHelper and then constructs it. Twelve collaborators
 * arrive through the constructor and never change after that. The rest come from chained setters,
 * each of which stores its argument and returns this same builder, so they can be called in any
 * order and a later call replaces an earlier value. build() checks the seventeen required values
 * in a fixed order, throws on the first one still null, and otherwise hands everything to the
 * helper's constructor. Values stay in the builder after build(), so a second build() reuses
 * whatever was set before unless it is set again.
 */
package com.bridato.syncdrive.android.model.util.sync.vault

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactory
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.sqlite.MaxArgsSqliteBatcher
import com.minonia.android.features.privatefolder.PrivateFolderUsageProvider
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import app.permission.base.LocalBroadcastHelper
import app.options.Options
import app.text.TextComparer
import app.providers.Helper

/**
 * The constructor parameters have non-null types, so build() does not check them; only the
 * setter-held fields below can be missing.
 */
class VaultSyncAdapterHelperBuilder(
    private val log: Logger,
    private val apiConfigManager: ApiConfigManager,
    private val requestHeaderBuilder: RequestHeaders,
    private val textUtils: TextComparer,
    private val converter: ConverterUtil,
    private val helper: Helper,
    private val options: Options,
    private val localBroadcastManager: LocalBroadcastHelper,
    private val remoteFileRequestBuilder: DvUrlBuilder,
    private val xmlFileParserFactory: XmlSearchResultsParserFactory,
    private val errorBodyParser: ErrorBodyParser,
    private val maxArgsSqliteBatcher: MaxArgsSqliteBatcher
) {
    /**
     * Each field stays null until its setter runs, and passing null to a setter clears it again;
     * for a required field the next build() then throws.
     */
    private var repository: Repository? = null
    /**
     * This field is filled only by setSyncListener; there is no setter under its own name.
     */
    private var repositoryState: VaultSyncAdapterHelper.RepositoryState? = null
    private var database: SQLiteDatabase? = null
    private var syncResult: SyncResult? = null
    /**
     * The ten statement holders form five insert/update pairs, for files, SelveTro, screenshots,
     * user details and repository client attributes, and build() requires all ten.
     */
    private var insertFileStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var updateFileStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var insertSelveTroStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var updateSelveTroStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var insertScreenshotsStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var updateScreenshotsStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var insertUserDetailsStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var updateUserDetailsStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var insertRepositoryClientAttributesStatement: VaultSyncAdapterHelper.StatementHolder? = null
    private var updateRepositoryClientAttributesStatement: VaultSyncAdapterHelper.StatementHolder? = null
    /**
     * Optional, like repositoryState, clientId and privateFolderManager. These four are passed on
     * without any null check.
     */
    private var callback: SyncCallback? = null
    /**
     * build() checks dvAddress and userUid only for null, so any non-null string, whatever its
     * content, gets through.
     */
    private var dvAddress: String? = null
    private var userUid: String? = null
    /**
     * Only the Provider is stored, here and for authorizationTokenProvider; build() checks that
     * the provider itself is present and never calls get(), so the value it later supplies is not
     * checked by this builder.
     */
    private var dvApiProvider: javax.inject.Provider<DvApi>? = null
    private var clientId: String? = null
    private var authorizationTokenProvider: javax.inject.Provider<String>? = null
    private var privateFolderManager: PrivateFolderUsageProvider? = null

    /**
     * Every setter follows this shape of assign then return this, so a chain such as
     * setRepository(r).setDatabase(db).build() works in one expression.
     */
    fun setAuthorizationTokenProvider(authorizationTokenProvider: javax.inject.Provider<String>?)
            : VaultSyncAdapterHelperBuilder {
        this.authorizationTokenProvider = authorizationTokenProvider
        return this
    }

    fun setClientId(clientId: String?): VaultSyncAdapterHelperBuilder {
        this.clientId = clientId
        return this
    }

    /**
     * build() passes this database object on as it is; the builder neither opens it nor checks
     * whether it is open.
     */
    fun setDatabase(database: SQLiteDatabase?): VaultSyncAdapterHelperBuilder {
        this.database = database
        return this
    }

    fun setDvAddress(dvAddress: String?): VaultSyncAdapterHelperBuilder {
        this.dvAddress = dvAddress
        return this
    }

    fun setDvApiProvider(dvApiProvider: javax.inject.Provider<DvApi>?): VaultSyncAdapterHelperBuilder {
        this.dvApiProvider = dvApiProvider
        return this
    }

    fun setInsertFileStatement(insertFileStatement: VaultSyncAdapterHelper.StatementHolder?)
            : VaultSyncAdapterHelperBuilder {
        this.insertFileStatement = insertFileStatement
        return this
    }

    fun setInsertSelveTroStatement(
        insertSelveTroStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.insertSelveTroStatement = insertSelveTroStatement
        return this
    }

    fun setInsertRepositoryClientAttributesStatement(
        insertRepositoryClientAttributesStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.insertRepositoryClientAttributesStatement = insertRepositoryClientAttributesStatement
        return this
    }

    fun setInsertScreenshotsStatement(
        insertScreenshotsStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.insertScreenshotsStatement = insertScreenshotsStatement
        return this
    }

    fun setInsertUserDetailsStatement(
        insertUserDetailsStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.insertUserDetailsStatement = insertUserDetailsStatement
        return this
    }

    /**
     * Despite the parameter name, this fills repositoryState, which build() passes to the helper
     * right after repository and without a null check.
     */
    fun setSyncListener(syncListener: VaultSyncAdapterHelper.RepositoryState?): VaultSyncAdapterHelperBuilder {
        this.repositoryState = syncListener
        return this
    }

    fun setPrivateFolderManager(
        privateFolderManager: PrivateFolderUsageProvider?
    ): VaultSyncAdapterHelperBuilder {
        this.privateFolderManager = privateFolderManager
        return this
    }

    fun setRepository(repository: Repository?): VaultSyncAdapterHelperBuilder {
        this.repository = repository
        return this
    }

    fun setSyncResult(syncResult: SyncResult?): VaultSyncAdapterHelperBuilder {
        this.syncResult = syncResult
        return this
    }

    fun setUpdateFileStatement(
        updateFileStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.updateFileStatement = updateFileStatement
        return this
    }

    fun setUpdateSelveTroStatement(
        updateSelveTroStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.updateSelveTroStatement = updateSelveTroStatement
        return this
    }

    fun setUpdateRepositoryClientAttributesStatement(
        updateRepositoryClientAttributesStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.updateRepositoryClientAttributesStatement = updateRepositoryClientAttributesStatement
        return this
    }

    fun setUpdateScreenshotsStatement(
        updateScreenshotsStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.updateScreenshotsStatement = updateScreenshotsStatement
        return this
    }

    fun setUpdateUserDetailsStatement(
        updateUserDetailsStatement: VaultSyncAdapterHelper.StatementHolder?
    ): VaultSyncAdapterHelperBuilder {
        this.updateUserDetailsStatement = updateUserDetailsStatement
        return this
    }

    fun setUserUid(userUid: String?): VaultSyncAdapterHelperBuilder {
        this.userUid = userUid
        return this
    }

    fun setCallback(callback: SyncCallback?): VaultSyncAdapterHelperBuilder {
        this.callback = callback
        return this
    }

    /**
     * Returns a new VaultSyncAdapterHelper on every call rather than caching one. For example,
     * with both database and userUid unset, the error names database, because the database check
     * runs second while the userUid check runs fifteenth.
     */
    fun build(): VaultSyncAdapterHelper {
        if (repository == null) {
            // ExceptionInInitializerError is a java.lang.Error, not an Exception, so a catch (e:
            // Exception) around build() does not catch these failures.
            throw ExceptionInInitializerError("repository can't be null.")
        }

        if (database == null) {
            throw ExceptionInInitializerError("database can't be null.")
        }

        if (syncResult == null) {
            throw ExceptionInInitializerError("syncResult can't be null.")
        }

        // These messages name the statements with a SQLiteStatement suffix that the fields lack,
        // so search by the message text when tracing one of these errors.
        if (insertFileStatement == null) {
            throw ExceptionInInitializerError("insertFileSQLiteStatement can't be null.")
        }

        if (updateFileStatement == null) {
            throw ExceptionInInitializerError("updateFileSQLiteStatement can't be null.")
        }

        if (insertSelveTroStatement == null) {
            throw ExceptionInInitializerError("insertSelveTroSQLiteStatement can't be null.")
        }

        if (updateSelveTroStatement == null) {
            throw ExceptionInInitializerError("updateSelveTroSQLiteStatement can't be null.")
        }

        if (insertScreenshotsStatement == null) {
            throw ExceptionInInitializerError("insertScreenshotsSQLiteStatement can't be null.")
        }

        if (updateScreenshotsStatement == null) {
            throw ExceptionInInitializerError("updateScreenshotsSQLiteStatement can't be null.")
        }

        if (insertUserDetailsStatement == null) {
            throw ExceptionInInitializerError("insertUserDetailsSQLiteStatement can't be null.")
        }

        if (updateUserDetailsStatement == null) {
            throw ExceptionInInitializerError("updateUserDetailsSQLiteStatement can't be null.")
        }

        if (insertRepositoryClientAttributesStatement == null) {
            throw ExceptionInInitializerError(
                "insertRepositoryClientAttributesSQLiteStatement can't be null."
            )
        }

        if (updateRepositoryClientAttributesStatement == null) {
            throw ExceptionInInitializerError(
                "updateRepositoryClientAttributesSQLiteStatement can't be null."
            )
        }

        if (dvAddress == null) {
            throw ExceptionInInitializerError("dvAddress can't be null.")
        }

        if (userUid == null) {
            throw ExceptionInInitializerError("userUid can't be null.")
        }

        if (dvApiProvider == null) {
            throw ExceptionInInitializerError("dvApiProvider can't be null.")
        }

        // The message says authorizationToken, although the field holds the provider of the token.
        if (authorizationTokenProvider == null) {
            throw ExceptionInInitializerError("authorizationToken can't be null.")
        }

        // The fields are mutable properties, so Kotlin cannot smart-cast them after the checks
        // above, and !! restates non-null for the seventeen required values. The arguments are
        // positional and ten of them share the StatementHolder type, so swapping two still
        // compiles but hands the helper the wrong statement. Keep this order in step with the
        // helper constructor's parameter list, with each insert holder before its matching update
        // holder.
        return VaultSyncAdapterHelper(
            log,
            database!!,
            apiConfigManager,
            requestHeaderBuilder,
            textUtils,
            converter,
            helper,
            options,
            localBroadcastManager,
            clientId,
            dvApiProvider!!,
            repository!!,
            repositoryState,
            syncResult!!,
            remoteFileRequestBuilder,
            xmlFileParserFactory,
            callback,
            insertFileStatement!!,
            updateFileStatement!!,
            insertSelveTroStatement!!,
            updateSelveTroStatement!!,
            insertScreenshotsStatement!!,
            updateScreenshotsStatement!!,
            insertUserDetailsStatement!!,
            updateUserDetailsStatement!!,
            insertRepositoryClientAttributesStatement!!,
            updateRepositoryClientAttributesStatement!!,
            dvAddress!!,
            userUid!!,
            authorizationTokenProvider!!,
            privateFolderManager,
            errorBodyParser,
            maxArgsSqliteBatcher
        )
    }
}
