package com.minonia.android.tagging.api

import com.minonia.android.callback.Callback
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.tagging.api.model.FilesByPerson
import com.minonia.android.tagging.api.model.FilesByTag
import com.minonia.android.tagging.api.model.MostUsedTags
import com.minonia.android.tagging.api.model.PersonList
import com.minonia.android.tagging.api.model.TagsByFile

/**
 * Persons, faces and tags found in the user's files by the tagging service. Each call answers once
 * through its callback; limit and cursor page through long lists.
 */
interface TaggingProvider {

    fun getFilesByPerson(personId: String, limit: Int?, cursor: String?, callback: Callback<FilesByPerson>)

    fun getFilesByTag(tag: String, limit: Int?, cursor: String?, callback: Callback<FilesByTag>)

    fun getMostUsedPersons(limit: Int?, cursor: String?, callback: Callback<PersonList>)

    fun getMostUsedTags(count: Int, callback: Callback<MostUsedTags>)

    fun getPersonsByFile(file: SearchFile, callback: Callback<PersonList>)

    fun getTagsByFile(fileChecksum: String, callback: Callback<TagsByFile>)

    fun mergePersons(targetPersonId: String, personIds: List<String>, callback: Callback<Int>)

    /** Drops the cached tags; used when the user opts out of tagging. */
    fun resetCache()

    fun unassignFace(face: SearchFace, file: SearchFile, person: SearchPerson, callback: Callback<Void?>)

    fun updatePersonCover(face: SearchFace, file: SearchFile, person: SearchPerson, callback: Callback<SearchFace>)

    fun updatePersonName(personId: String, newName: String?, callback: Callback<Int>)
}
