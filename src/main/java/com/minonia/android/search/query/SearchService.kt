package com.minonia.android.search.query

import com.minonia.android.callback.Callback2
import java.util.Date

/**
 * Results arrive through Callback2 rather than as return values.
 */
interface SearchService {

  fun isSearching(): Boolean

  /**
   * Null filters and paging values are left out of the request.
   */
  fun searchFiles(query: String, categories: List<Long>?, datesRange: Pair<Date, Date?>?,
                  count: Int?, offset: Int?, callback: Callback2<Array<SearchResult2>>)

  fun searchPeople(query: String, orderBy: String?, inherit: List<Long>?, limit: Int?,
                   offset: String?, callback: Callback2<Array<SearchHint>>)

  fun cancel()
}
