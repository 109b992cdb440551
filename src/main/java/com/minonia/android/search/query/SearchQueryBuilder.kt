/*
 * Collects typed terms in insertion order and joins them into one query string.
 */
package com.minonia.android.search.query

class SearchQueryBuilder {

  private val queries = ArrayList<Query>()

  fun addTerm(type: Int, term: String) {
    queries.add(Query(type, term))
  }

  fun buildQueryString(): String {
    val sb = StringBuilder()
    for (query in queries) {
      // '+' goes only between terms, and an empty builder yields an empty string; e.g. (3,"cat")
      // then (5,"dog") give 3:cat+5:dog.
      if (sb.isNotEmpty()) {
        sb.append('+')
      }
      if (query.type != null) {
        sb.append(query.type)
        sb.append(':')
      }
      sb.append(query.term)
    }
    return sb.toString()
  }

  private data class Query(val type: Int?, val term: String)
}
