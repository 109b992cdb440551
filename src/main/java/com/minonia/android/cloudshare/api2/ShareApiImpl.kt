/*
 * Implements ShareApi by handing share creation, member lookups and share-info lookups to injected
 * task objects. refreshShare and getShare instead call the configuration's Retrofit service
 * directly. The create paths first turn the items into a JSON body through buildRequestBody, using
 * the configuration's Gson. The direct calls run synchronously and turn non-success responses and
 * IOException into CloudShareException.
 */
package com.minonia.android.cloudshare.api2

import com.google.gson.Gson
import com.minonia.android.callback.Callback
import com.minonia.android.cloudshare.ShareVisibility
import com.minonia.android.cloudshare.config.ShareConfiguration
import com.minonia.android.cloudshare.exception.CloudShareException
import com.minonia.android.cloudshare.model.ShareableFolderItem
import com.minonia.android.cloudshare.retrofit.model.Members
import com.minonia.android.cloudshare.retrofit.model.QueryParameters
import com.minonia.android.cloudshare.retrofit.model.Share
import com.minonia.android.cloudshare.retrofit.model.ShareAuth
import com.minonia.android.cloudshare.retrofit.model.ShareRequestModel
import com.minonia.android.cloudshare.retrofit.model.ShareSearchCriteria
import com.minonia.android.cloudshare.retrofit.model.SharesModel
import com.minonia.android.cloudshare.task.CreateShareTask
import com.minonia.android.cloudshare.task.LoggedShareTask
import com.minonia.android.cloudshare.task.MembersTask
import com.minonia.android.cloudshare.task.SharesInfoTask
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response
import java.io.IOException

class ShareApiImpl(private val shareAuthTask: LoggedShareTask,
                   private val shareTask: CreateShareTask,
                   private val sharesInfoTask: SharesInfoTask,
                   private val membersTask: MembersTask) : ShareApi {

	@Throws(CloudShareException::class)
	override fun createPublicShare(items: List<ShareableFolderItem>, shareConfigurable: ShareConfiguration): Share? {
		// Visibility is fixed to public_ here, and createPrivateShare differs only in passing
		// private_.
		return shareTask.createShare(buildRequestBody(items, ShareVisibility.public_, shareConfigurable.retries, shareConfigurable.gson), shareConfigurable)
	}

	override fun createPublicShareAsync(items: List<ShareableFolderItem>, callback: Callback<Share>, shareConfigurable: ShareConfiguration) {
		return shareTask.createShareAsync(buildRequestBody(items, ShareVisibility.public_, shareConfigurable.retries, shareConfigurable.gson), callback, shareConfigurable)
	}

	override fun refreshShare(oldShareToken: String, shareConfigurable: ShareConfiguration): ShareAuth? {
		var response: Response<ShareAuth>? = null
		// When the configuration has no shareApi, both the call and the response stay null. The
		// success check below then fails and throws with a null code and message.
		val requestCoroutine = shareConfigurable.shareApi?.refreshAuth(shareConfigurable.headers, oldShareToken)
		try {
			// execute() blocks until the server answers, so this must not run on the Android main
			// thread.
			response = requestCoroutine?.execute()
			if (response?.isSuccessful == true) {
				return response.body()
			} else {
				// Keeps the HTTP status and reason phrase, for example 401 with its message.
				// errorList stays null because the error body is never parsed.
				throw CloudShareException(response?.code(), response?.message(), null)
			}
		} catch (e: IOException) {
			// Only IOException is converted here. The CloudShareException thrown above is not an
			// IOException, so it passes through unchanged.
			throw CloudShareException(e.message)
		}
	}

	override fun getShareMembers(shareUid: String, queryParameters: QueryParameters, shareConfigurable: ShareConfiguration): Members? {
		return membersTask.getMembers(shareUid, queryParameters, shareConfigurable)
	}

	override fun getSharesInfo(queryParameters: ShareSearchCriteria, shareConfigurable: ShareConfiguration): SharesModel? {
		return sharesInfoTask.getSharesInfo(queryParameters, shareConfigurable)
	}

	@Throws(CloudShareException::class)
	override fun createPrivateShare(items: List<ShareableFolderItem>, shareConfigurable: ShareConfiguration): Share? {
		return shareTask.createShare(buildRequestBody(items, ShareVisibility.private_, shareConfigurable.retries, shareConfigurable.gson), shareConfigurable)
	}

	/**
	 * Serializes a ShareRequestModel holding the visibility's name, expiresIn and the items with
	 * the given Gson. It then wraps the JSON string in an application/json request body.
	 */
	fun buildRequestBody(items: List<ShareableFolderItem>, shareVisibility: ShareVisibility, expiresIn: Int, gson: Gson): RequestBody {
		val shareRequestModel = ShareRequestModel(shareVisibility.name, expiresIn, items)
		val jsonString = gson.toJson(shareRequestModel)
		return RequestBody.create(MediaType.get("application/json"), jsonString)
	}

	override fun getShare(shareUid: String, shareConfigurable: ShareConfiguration): ShareAuth? {
		var response: Response<ShareAuth>? = null
		val headers = shareConfigurable.headers
		// Follows the same flow as refreshShare, sending the share uid instead of an old token.
		val requestCoroutine = shareConfigurable.shareApi?.authenticateShare(headers, shareUid)
		try {
			response = requestCoroutine?.execute()
			if (response?.isSuccessful == true) {
				return response.body()
			} else {
				// The no-argument constructor leaves errorCode at 0 and the message null, whatever
				// status the server returned.
				throw CloudShareException()
			}
		} catch (e: IOException) {
			throw CloudShareException(e.message)
		}
	}

}
