package com.minonia.android.search.query

import com.minonia.android.callback.Callback
import java.util.Date

/**
 * Results arrive through Callback rather than as return values.
 */
interface SearchService {

  fun isSearching(): Boolean

  /**
   * Null filters and paging values are left out of the request.
   */
  fun searchFiles(query: String, categories: List<Long>?, datesRange: Pair<Date, Date?>?,
                  count: Int?, offset: Int?, callback: Callback<Array<SearchResult>>)

  fun searchPeople(query: String, orderBy: String?, inherit: List<Long>?, limit: Int?,
                   offset: String?, callback: Callback<Array<SearchHint>>)

  fun cancel()
}
