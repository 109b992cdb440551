package com.minonia.mobilecomponents.android.snc.exception

/**
 * A configuration (SNC) download, check or merge failed. [code] names the failure: a text code
 * such as "err_io", or a number given as its decimal text such as "55". [failedFileKeys] are the
 * configuration files that could not be brought up to date.
 */
class SncException @JvmOverloads constructor(
    code: String,
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause) {

    @JvmOverloads
    constructor(code: Int, message: String?, cause: Throwable? = null) : this(code.toString(), message, cause)

    private var errorCode: String = code
    private var failedKeys: List<String> = emptyList()

    val code: String
        get() = errorCode

    val failedFileKeys: List<String>
        get() = failedKeys

    fun setCode(code: String) {
        errorCode = code
    }

    fun setFailedFileKeys(keys: List<String>) {
        failedKeys = keys
    }
}
