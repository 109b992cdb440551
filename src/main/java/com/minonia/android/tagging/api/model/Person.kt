/*
 * Exposes a Gson-parsed person as a SearchPerson, turning a null name or face list into an empty
 * value. Each getter reads the private field again on every access rather than caching it.
 */
package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchPerson

/**
 * A person the tagging service grouped faces into; the cover face is the first face.
 */
class Person(
    @SerializedName("id") private val personId: String = "",
    @SerializedName("name") private val personName: String? = null,
    @SerializedName("occurenceCount") private val count: Int = 0,
    @SerializedName("faces") private val personFaces: List<DefaultFace>? = null
) : SearchPerson {

    override fun getId(): String = personId

    override val name: String
        get() = personName ?: ""

    override val occurenceCount: Int
        get() = count

    override val faces: List<SearchFace>
        get() = personFaces ?: emptyList()

    /**
     * When there are no faces, whether the list was null or empty, this returns a new DefaultFace
     * instead of null.
     */
    override val face: SearchFace
        get() = faces.firstOrNull() ?: DefaultFace()
}
