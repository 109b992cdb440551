/*
 * Keeps the tagging opt-in state in memory and mirrors it to a private SharedPreferences file,
 * loading it once at construction. The three network calls go through the configured service with
 * Retrofit's enqueue. On a successful response with a body they update the flags and withdrawal
 * time, persist all four values together, and only then call onSuccess, so callers see the model
 * already updated. Any HTTP error becomes an exception built by parseError, and transport failures
 * pass the Throwable on unchanged. markDeclined and resetPreferences change state locally without
 * any request.
 */
package com.minonia.android.tagging.spm.model

import android.content.Context
import android.text.TextUtils
import com.minonia.android.logging.Logger
import com.minonia.android.search.ui.manager.SearchUiManager
import com.minonia.android.tagging.optin.TaggingConfiguration
import com.minonia.android.tagging.optin.enrollment.ResponseCallback
import com.minonia.android.tagging.optin.enrollment.error.EnrollmentErrorResponse
import com.minonia.android.tagging.optin.enrollment.response.EnrollmentResponse
import com.minonia.android.tagging.spm.exceptions.SpmException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

class SharedPrefsOptInModel(
        private val context: Context,
        private val log: Logger,
        private val configuration: TaggingConfiguration,
        private val searchCleanManager: SearchUiManager
) :  OptInModel {

    override var isEligible: Boolean = false
    override var isEnrolled: Boolean = false
    /**
     * A new Date is built from mWithdrawalTime on every read; 0, the default when nothing is
     * stored, gives the epoch.
     */
    override val withdrawalTime: Date
        get() = Date(mWithdrawalTime)
    override var isDeclined: Boolean = false
        private set

    /**
     * Millisecond value behind withdrawalTime, as produced by parseWithdrawalTime from a server
     * response.
     */
    var mWithdrawalTime: Long = 0

    override val isConfigEnabled: Boolean
        get() = configuration.isSncABTestingEnabled()

    /**
     * Stored values are read once here; missing keys fall back to false and 0, so a fresh install
     * starts not enrolled, not declined and not eligible.
     */
    init {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).apply {
            isEnrolled = getBoolean(PREF_IS_ENROLLED, false)
            isDeclined = getBoolean(PREF_IS_DECLINED, false)
            isEligible = getBoolean(PREF_IS_ELIGIBLE, false)
            mWithdrawalTime = getLong(PREF_WITHDRAWAL_TIME, 0)
        }
    }

    /**
     * Writes all four values in one edit, including values that did not change; apply writes
     * asynchronously, so the in-memory fields can be ahead of the file for a short time.
     */
    private fun savePreferences() {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(PREF_IS_ENROLLED, isEnrolled)
            putBoolean(PREF_IS_DECLINED, isDeclined)
            putBoolean(PREF_IS_ELIGIBLE, isEligible)
            putLong(PREF_WITHDRAWAL_TIME, mWithdrawalTime)
            apply()
        }
    }

    override fun enroll(callback: ResponseCallback<EnrollmentResponse>) {
        log.info(TAG, "enroll($callback)")
        // When service is null no request is made and the callback is never invoked.
        configuration.service?.createEnrollment(configuration.headers, configuration.userUid)
                ?.enqueue(object : Callback<EnrollmentResponse>{

                    override fun onResponse(call: Call<EnrollmentResponse>, response: Response<EnrollmentResponse>) {
                        log.info(TAG, "onResponse($call, $response)")
                        log.info(TAG, "onResponse(), ${response.code()}: ${response.message()}")
                        val enrollment = response.body()
                        // A successful status with an empty body is treated as a failure and goes
                        // to parseError; on success only isEnrolled and the withdrawal time
                        // change, and eligibility keeps its stored value.
                        if (response.isSuccessful && enrollment != null) {
                            isEnrolled = true
                            mWithdrawalTime = parseWithdrawalTime(enrollment)
                            savePreferences()
                            callback.onSuccess(enrollment)
                        } else {
                            callback.onFailure(parseError(response))
                        }
                    }

                    override fun onFailure(call: Call<EnrollmentResponse>, t: Throwable) {
                        log.error(TAG, "onFailure($call, $t)", t)
                        callback.onFailure(t)
                    }
                })
    }

    override fun retrieveEnrollmentStatus(callback: ResponseCallback<EnrollmentResponse>) {
        log.info(TAG, "retrieveEnrollmentStatus($callback)")
        configuration.service?.getEnrollment(configuration.headers, configuration.userUid)
                ?.enqueue(object : Callback<EnrollmentResponse> {

                    override fun onResponse(call: Call<EnrollmentResponse>, response: Response<EnrollmentResponse>) {
                        log.info(TAG, "onResponse($call, $response)")
                        log.info(TAG, "onResponse(), ${response.code()}: ${response.message()}")
                        val enrollment = response.body()
                        if (response.isSuccessful && enrollment != null) {
                            // Server values replace both enrolled and eligible; isDeclined is kept
                            // only on the device and a status refresh never changes it.
                            isEnrolled = enrollment.enrolled
                            isEligible = enrollment.eligible
                            mWithdrawalTime = parseWithdrawalTime(enrollment)
                            savePreferences()
                            callback.onSuccess(enrollment)
                        } else {
                            callback.onFailure(parseError(response))
                        }
                    }

                    override fun onFailure(call: Call<EnrollmentResponse>, t: Throwable) {
                        log.error(TAG, "onFailure($call, $t)", t)
                        callback.onFailure(t)
                    }
                })
    }

    /**
     * Clears the fields and both preference files without calling savePreferences, so the next
     * construction reads the defaults.
     */
    override fun resetPreferences() {

        isEnrolled = false
        isDeclined = false
        isEligible = false
        mWithdrawalTime = 0
        context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE
        ).edit().clear().apply()
        context.getSharedPreferences("com.minonia.android.tagging.spm.prefs", Context.MODE_PRIVATE).edit().clear().apply()
    }

    override fun unenroll(callback: ResponseCallback<EnrollmentResponse>) {
        log.info(TAG, "enroll($callback)")
        configuration.service?.deleteEnrollment(configuration.headers, configuration.userUid)
                ?.enqueue(object : Callback<EnrollmentResponse> {

                    override fun onResponse(call: Call<EnrollmentResponse>, response: Response<EnrollmentResponse>) {
                        log.info(TAG, "onResponse($call, $response)")
                        log.info(TAG, "onResponse(), ${response.code()}: ${response.message()}")
                        val enrollment = response.body()
                        if (response.isSuccessful && enrollment != null) {
                            // Only enrollment is cleared; isDeclined and isEligible keep their
                            // stored values, and the withdrawal time comes from the response.
                            isEnrolled = false
                            mWithdrawalTime = parseWithdrawalTime(enrollment)
                            savePreferences()
                            callback.onSuccess(enrollment)
                        } else {
                            callback.onFailure(parseError(response))
                        }
                    }

                    override fun onFailure(call: Call<EnrollmentResponse>, t: Throwable) {
                        log.error(TAG, "onFailure($call, $t)", t)
                        callback.onFailure(t)
                    }
                })
    }

    /**
     * No request is sent, but the flag is persisted right away.
     */
    override fun markDeclined() {
        isDeclined = true
        savePreferences()
    }

    override fun cleanSearch() {
        searchCleanManager.clean()
    }

    /**
     * Reads the error body, which can be read only once, as JSON into EnrollmentErrorResponse and
     * wraps it with the status code and message in SpmException. If reading or parsing throws,
     * that exception is returned instead of being thrown; with no error body the result is a plain
     * Unknown error exception.
     */
    fun parseError(response: Response<*>): Exception {
        val errorString = response.errorBody()
        if (errorString != null) {
            return try {
                val error = configuration.gson.fromJson(errorString.string(), EnrollmentErrorResponse::class.java)
                SpmException(response.code(), response.message(), error)
            } catch (ex: Exception) {
                ex
            }
        }
        return Exception("Unknown error")
    }

    /**
     * A null or empty withdrawalTime yields 0; otherwise the string is read as a decimal Long, so
     * "5000" gives 5000.
     */
    fun parseWithdrawalTime(enrollment: EnrollmentResponse): Long {
        return if (!TextUtils.isEmpty(enrollment.withdrawalTime)) {
            enrollment.withdrawalTime!!.toLong()
        } else 0
    }

    companion object {
        private const val TAG = "TaggingOptInModel"

        private const val PREFERENCES_NAME = "com.minonia.android.tagging.spm.tagging.model.prefs"
        private const val PREF_IS_ENROLLED = "enrolled"
        private const val PREF_IS_ELIGIBLE = "eligible"
        private const val PREF_IS_DECLINED = "declined"
        private const val PREF_WITHDRAWAL_TIME = "withdrawalTime"
    }
}
