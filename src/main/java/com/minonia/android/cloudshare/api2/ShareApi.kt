/*
 * Declares the share operations callers use: creating public or private shares from folder items,
 * refreshing or fetching share auth, and reading members and share info. Each method takes a
 * ShareConfiguration carrying the settings the implementation reads on that call, so the interface
 * itself keeps no per-share state.
 */
package com.minonia.android.cloudshare.api2

import com.minonia.android.callback.Callback
import com.minonia.android.cloudshare.config.ShareConfiguration
import com.minonia.android.cloudshare.exception.CloudShareException
import com.minonia.android.cloudshare.model.ShareableFolderItem
import com.minonia.android.cloudshare.retrofit.model.Members
import com.minonia.android.cloudshare.retrofit.model.QueryParameters
import com.minonia.android.cloudshare.retrofit.model.Share
import com.minonia.android.cloudshare.retrofit.model.ShareAuth
import com.minonia.android.cloudshare.retrofit.model.ShareSearchCriteria
import com.minonia.android.cloudshare.retrofit.model.SharesModel

interface ShareApi {

	@Throws(CloudShareException::class)
	fun createPublicShare(items: List<ShareableFolderItem>, shareConfigurable: ShareConfiguration): Share?

	fun createPublicShareAsync(items: List<ShareableFolderItem>, callback: Callback<Share>, shareConfigurable: ShareConfiguration)

	/**
	 * In ShareApiImpl this method and getShare throw CloudShareException on a failed or
	 * unreachable call, even though no throws clause is declared here.
	 */
	fun refreshShare(oldShareToken: String, shareConfigurable: ShareConfiguration): ShareAuth?

	fun getShareMembers(shareUid: String, queryParameters: QueryParameters, shareConfigurable: ShareConfiguration): Members?

	fun getSharesInfo(queryParameters: ShareSearchCriteria, shareConfigurable: ShareConfiguration): SharesModel?

	@Throws(CloudShareException::class)
	fun createPrivateShare(items: List<ShareableFolderItem>, shareConfigurable: ShareConfiguration): Share?

	fun getShare(shareUid: String, shareConfigurable: ShareConfiguration): ShareAuth?
}
