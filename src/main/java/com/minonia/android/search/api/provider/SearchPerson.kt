/*
 * Person result contract with display name, occurrence count, a primary face and all faces.
 */
package com.minonia.android.search.api.provider

interface SearchPerson : SearchBaseItem {
    val name: String
    val occurenceCount: Int
    val face: SearchFace
    val faces: List<SearchFace>
}
