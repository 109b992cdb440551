/*
 * Fetches playlist definitions and a single playlist's element list in the background, and
 * converts a PlaylistDefinition into QueryOptions. Both fetch methods launch on the provider's
 * ioContext in GlobalScope and return the Job, so the caller can cancel it. Their result arrives
 * through callbacks that run inside that coroutine, not on the caller's thread. A ModelException
 * is logged and handled as "not found". Other exceptions are not caught here. toRequestDefinition
 * is synchronous, and the class keeps no mutable state between calls.
 */
package com.bridato.syncdrive.android.search

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequestList
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.QueryOptions
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class PlaylistDescriptionRetriever(
    private val log: Logger,
    private val playlistManager: PlaylistDefinitionRepository,
    private val playlistDefinitionManager: PlaylistDefinitionService,
    private val converter: ConverterUtil,
    private val contextPool: DispatcherProvider
) {

    /**
     * Looks up each uid one after another and accepts partial success. If uids are [a, b, c] and b
     * throws, onSuccess gets [a, c] and b is dropped silently. Only when nothing is found does
     * onError get a PlaylistNotFoundException listing the failed uids. An empty uids list also
     * ends in onError, with an empty list.
     */
    fun constructPlaylistDefinitions(
        uids: List<String>,
        onSuccess: (List<PlaylistDefinition>) -> Unit,
        onError: (Throwable) -> Unit
    ): Job {
        return GlobalScope.launch(contextPool.ioContext) {

            // Sized to uids.size because each uid adds at most one definition.
            val outPlaylistDef: MutableList<PlaylistDefinition> = ArrayList(uids.size)
            // Holds uids whose lookup returned null or threw a ModelException. It is used only to
            // build the error.
            val queueRetryCalls: MutableList<String> = ArrayList()

            for (uid in uids) {
                var playlistDef: PlaylistDefinition? = null
                try {
                    playlistDef = playlistDefinitionManager.get(uid)
                } catch (e: ModelException) {
                    log.error("PlaylistDescriptionRetriever", "constructPlaylistDefinitions", e)
                }
                if (playlistDef != null) {
                    outPlaylistDef.add(playlistDef)
                } else {
                    queueRetryCalls.add(uid)
                }
            }

            // Exactly one of the two callbacks runs once the loop finishes.
            if (outPlaylistDef.isNotEmpty()) {
                onSuccess(outPlaylistDef)
            } else {
                onError(PlaylistNotFoundException(queueRetryCalls))
            }
        }
    }

    /**
     * Asks for one result at offset 0 for this playlist uid, sorted by versionCreated descending.
     * It reports that result through onSuccess. A null result or a ModelException both lead to
     * onError with the uid.
     */
    fun constructPlaylistNode(
        uid: String,
        isAlbumThumb: Boolean,
        onSuccess: (ContentRequestList) -> Unit,
        onError: (Throwable) -> Unit
    ): Job {
        return GlobalScope.launch(contextPool.ioContext) {
            val sortInfoDto = SortInfoDto()
            sortInfoDto.setField("versionCreated")
            sortInfoDto.setSortType("desc")
            val playlistDefinitionParameters = PlaylistDefinitionParameters()
            playlistDefinitionParameters.setCount(1)
            playlistDefinitionParameters.setStart(0)
            playlistDefinitionParameters.setSpecificPlaylistUID(uid)
            playlistDefinitionParameters.setSort(sortInfoDto)

            try {
                // onSuccess runs inside this try block. A ModelException thrown from the callback
                // itself is therefore logged, and onError is called afterwards as well.
                val contentRequestList: ContentRequestList? = playlistManager.getPlaylistElements(
                    playlistDefinitionParameters,
                    isAlbumThumb
                )
                if (contentRequestList != null) {
                    onSuccess(contentRequestList)
                    // Returning here stops the onError call below from also running after a
                    // success.
                    return@launch
                }
            } catch (e: ModelException) {
                log.error("PlaylistDescriptionRetriever", "constructPlaylistNode", e)
            }
            onError(PlaylistNodeNotFoundException(uid))
        }
    }

    /**
     * Copies fields one by one. The name becomes the filter and the uid becomes the sort field.
     * The creation and last-modified date strings become the start and end dates, and the valid
     * path count string becomes the page size; all three are parsed by the converter.
     */
    fun toRequestDefinition(retrofitPlaylistDefinition: PlaylistDefinition): QueryOptions {
        val playlistDefinition = QueryOptions()
        val filter = retrofitPlaylistDefinition.getName()
        playlistDefinition.setFilter(filter)
        playlistDefinition.setSortField(retrofitPlaylistDefinition.getUid())
        val startDate = retrofitPlaylistDefinition.getCreationDate()
        val startDateD = converter.stringToDate(startDate)
        playlistDefinition.setStartDate(startDateD)
        val endDate = retrofitPlaylistDefinition.getLastModifiedDate()
        val endDateD = converter.stringToDate(endDate)
        playlistDefinition.setEndDate(endDateD)
        val pageSize = retrofitPlaylistDefinition.getValidPathCount()
        val pageSizeD = converter.stringToInt(pageSize)
        playlistDefinition.setPageSize(pageSizeD)
        val dvClientAttribute = retrofitPlaylistDefinition.getClientAttribute()
        // Headers are always set, even when there are no client attributes, in which case the map
        // is empty. If two attributes share a name, the later one wins, so (a,1),(a,2) gives
        // {a=2}.
        val clientAttribute: MutableMap<String, String> = HashMap()
        if (dvClientAttribute != null && dvClientAttribute.isNotEmpty()) {
            for (clientAttributeContent in dvClientAttribute) {
                val key = clientAttributeContent.getName()
                val value = clientAttributeContent.getContent()
                clientAttribute[key] = value
            }
        }
        playlistDefinition.setHeaders(clientAttribute)
        val dvSystemAttribute = retrofitPlaylistDefinition.getSystemAttributes()
        // Same rules as the headers: always set, possibly empty, and the last duplicate name wins.
        val systemAttributeMap: MutableMap<String, String> = HashMap()
        if (dvSystemAttribute != null && dvSystemAttribute.isNotEmpty()) {
            for (systemAttribute in dvSystemAttribute) {
                val key = systemAttribute.getName()
                val value = systemAttribute.getContent()
                systemAttributeMap[key] = value
            }
        }
        playlistDefinition.setExtraParams(systemAttributeMap)
        val path = retrofitPlaylistDefinition.getRepositoryPath()
        // When the repository path is null or empty, setFields is not called and QueryOptions
        // keeps its initial fields.
        if (path != null && path.isNotEmpty()) {
            // Fields keep the order of the path entries.
            val fields = path.map {
                it.getContent()
            }
            playlistDefinition.setFields(fields)
        }
        return playlistDefinition
    }
}
