/*
 * Plain holder for share search inputs, where only the filter is required.
 */
package com.minonia.android.cloudshare.retrofit.model

import java.util.Date

class ShareSearchCriteria(
    val keyword: String?,
    val filter: ShareFilter,
    val fromDate: Date?,
    val toDate: Date?,
    val pageSize: Int?
)
