/*
 * Sealed request type for file searches: Tag carries a query and parameters, and Person also
 * carries a default face.
 */
package com.minonia.android.search.api.provider

sealed class SearchFileByParams(val query: SearchQuery, val param: SearchParam) {

    class Tag(query: SearchQuery, param: SearchParam) : SearchFileByParams(query, param)
    class Person(query: SearchQuery, param: SearchParam, val defaultFace: SearchFile) : SearchFileByParams(query, param)
}
