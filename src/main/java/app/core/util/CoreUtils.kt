// Uses internal declarations of the Kotlin standard library and kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPERIMENTAL_API_USAGE_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.MimeTypeMap
import com.minonia.android.logging.Logger
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DispatchedContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.MODE_ATOMIC_DEFAULT
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.MODE_UNDISPATCHED
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.resumeCancellableWith
import kotlinx.coroutines.unboxState

/**
 * Log tag used by getVersionName and readAllBytes.
 */
private const val TAG = "NabCoreServices"

// Modes the coroutines library no longer defines: resume in place, or drop the value.
private const val MODE_DIRECT = 3
private const val MODE_IGNORE = 4

/**
 * Expects the raw value held inside a Result, such as the one toFailure builds, rather than a
 * boxed Result; a Failure has its exception thrown and any other value returns normally.
 */
fun throwOnFailure(result: Any?) {
    if (result is Result.Failure) throw result.exception
}

/**
 * Resumes with the value in the way the mode selects: ATOMIC_DEFAULT goes through the context's
 * interceptor, CANCELLABLE goes through it by resumeCancellableWith, DIRECT and UNDISPATCHED call
 * resumeWith on the current thread, IGNORE drops the value, and any other mode throws
 * IllegalStateException.
 */
fun <T> Continuation<T>.resumeUninterceptedMode(value: T, mode: Int) {
    when (mode) {
        MODE_ATOMIC_DEFAULT -> intercepted().resumeWith(Result.success(value))
        MODE_CANCELLABLE -> intercepted().resumeCancellableWith(Result.success(value))
        MODE_DIRECT -> resumeWith(Result.success(value))
        MODE_UNDISPATCHED -> {
            val currentContext = context
            // updateThreadContext installs the context's thread-local elements and returns the
            // previous state; the finally restores that state even when the resumed code throws.
            val oldValue = updateThreadContext(currentContext, null)
            try {
                resumeWith(Result.success(value))
            } finally {
                restoreThreadContext(currentContext, oldValue)
            }
        }
        MODE_IGNORE -> {
        }
        else -> error("Invalid mode $mode")
    }
}

internal fun <T> Continuation<T>.resumeUninterceptedWithExceptionMode(exception: Throwable, mode: Int) {
    when (mode) {
        MODE_ATOMIC_DEFAULT -> intercepted().resumeWithException(exception)
        MODE_CANCELLABLE -> intercepted().resumeCancellableWith(Result.failure(exception))
        MODE_DIRECT -> resumeWithException(exception)
        MODE_UNDISPATCHED -> {
            val currentContext = context
            val oldValue = updateThreadContext(currentContext, null)
            try {
                resumeWithException(exception)
            } finally {
                restoreThreadContext(currentContext, oldValue)
            }
        }
        MODE_IGNORE -> {
        }
        else -> error("Invalid mode $mode")
    }
}



/**
 * Creates the coroutine without an interceptor, wraps it with the context's interceptor and starts
 * it with Unit; anything thrown while creating or starting reaches completion as a failure, not
 * the caller.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

/**
 * Runs block at once on the calling thread with this coroutine as its continuation, and returns
 * either the finished value or COROUTINE_SUSPENDED, which tells the caller to suspend.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> AbstractCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Children still running means the caller must suspend.
    val completionState = makeCompletingOnce(result)
    return if (completionState !== COMPLETING_WAITING_CHILDREN) {
        if (completionState is CompletedExceptionally) throw tryRecover(completionState.cause)
        completionState.unboxState()
    } else {
        COROUTINE_SUSPENDED
    }
}

/**
 * A success gives its value itself and a failure gives a CompletedExceptionally around its
 * exception; a failed Result always holds an exception, so the !! holds.
 */
fun <T> recoverResult(result: Result<T>): Any? {
    if (result.isSuccess) return result.getOrThrow()
    return CompletedExceptionally(result.exceptionOrNull()!!)
}

/**
 * Only a ScopeCoroutine with a caller continuation gets the stack trace recovered against it; any
 * other coroutine returns the exception unchanged.
 */
fun AbstractCoroutine<*>.tryRecover(exception: Throwable): Throwable =
    (this as? ScopeCoroutine<*>)?.uCont?.let { recoverStackTrace(exception, it) } ?: exception

/**
 * Anything but a DispatchedContinuation is shown as its toString, then @ and its identity hash in
 * hex; if toString throws, the class name takes its place.
 */
fun Continuation<*>.toDebugString(): String {
    if (this is DispatchedContinuation<*>) return toString()
    val debugString = runCatching {
        "$this@${hexAddress()}"
    }.getOrElse { "${javaClass.name}@${hexAddress()}" }
    return debugString
}

@PublishedApi
internal fun Any.hexAddress(): String = Integer.toHexString(System.identityHashCode(this))

// The cause argument is not passed on; the job is always cancelled without a cause.
public inline fun Job.cancelJobDefault(cause: CancellationException? = null) {
    cancel(null)
}

/**
 * With the defaults, the handler runs on final completion rather than on cancelling, and at once
 * if the job has already completed.
 */
fun Job.invokeOnJobCompletion(
    onCancelling: Boolean = false,
    invokeImmediately: Boolean = true,
    handler: CompletionHandler
): DisposableHandle {
    return this.invokeOnCompletion(
        onCancelling,
        invokeImmediately,
        handler
    )
}

/**
 * A scope whose context holds no Job counts as active.
 */
inline val CoroutineScope.isActive: Boolean
    get() = coroutineContext[Job]?.isActive ?: true

/**
 * Throws IllegalStateException naming clazz by its canonical name when value is null; a class
 * without a canonical name puts null in the message.
 */
public fun <T : Any> requireSet(value: T?, clazz: Class<T>) {
    if (value == null) {
        throw IllegalStateException("${clazz.canonicalName} must be set")
    }
}

public inline fun <T : Any> requireNonNull(obj: T?): T {
    if (obj == null) {
        throw NullPointerException()
    } else {
        return obj
    }
}

public inline fun <T : Any> requireNonNull(obj: T?, message: String): T {
    if (obj == null) {
        throw NullPointerException(message)
    } else {
        return obj
    }
}

/**
 * The template is checked only when reference is null, and it must hold exactly one %s. For
 * example, the template "%s is missing" with the class java.lang.String throws
 * NullPointerException("java.lang.String is missing"); no %s or two of them throw
 * IllegalArgumentException.
 */
public inline fun <T : Any> checkNotNull(
    reference: T?,
    errorMessageTemplate: String,
    errorMessageArg: Any?
): T {
    if (reference != null) {
        return reference
    } else {
        if (!errorMessageTemplate.contains("%s")) {
            throw IllegalArgumentException("errorMessageTemplate has no format specifiers")
        }
        if (errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s")) {
            val argString = if (errorMessageArg is Class<*>) errorMessageArg.canonicalName else errorMessageArg.toString()
            throw NullPointerException(errorMessageTemplate.replace("%s", argString))
        }
        throw IllegalArgumentException("errorMessageTemplate has more than one format specifier")
    }
}

// Mixes the bytes of both values, h1 for the first four rounds and h2 for the last four.
public fun combineHash(h1: Int, h2: Int): Int {
    // Each round multiplies hash by 21, adds the low 16 bits of value and shifts value right by 8.
    // The switch to h2 happens once i has counted down to 4, so rounds 7, 6 and 5 read h1 and
    // rounds 4 to 0 read h2. For example, combineHash(1, 0) is 1 after the first round and is then
    // only multiplied by 21, giving 21 to the seventh, 1801088541; larger inputs wrap around in
    // Int arithmetic.
    var value = h1
    var hash = 0
    var i = 8
    while (i-- > 0) {
        if (i == 4) {
            value = h2
        }
        hash = hash * 21 + (value and 0xFFFF)
        value = value ushr 8
    }
    return hash
}

/**
 * With no pending t, a failure from close propagates; otherwise it is added to t as suppressed and
 * swallowed, and t itself is not thrown, so the caller must rethrow it.
 */
inline fun closeWithSuppressed(closeable: Closeable?, t: Throwable?) {
    if (closeable == null)
        return
    if (t == null) {
        closeable.close()
    } else {
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            t.addSuppressed(closeException)
        }
    }
}

/**
 * Returns the raw Failure box that Result keeps inside, the form throwOnFailure checks for.
 */
fun toFailure(exception: Throwable): Any = Result.Failure(exception)

inline fun Any.classSimpleName() = this.javaClass.simpleName

inline fun <R> CoroutineContext.Element.foldContext(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
    return operation(initial, this)
}

@Suppress("UNCHECKED_CAST")
inline fun <E : CoroutineContext.Element> CoroutineContext.Element.getElement(key: CoroutineContext.Key<E>): E? {
    return if (this.key == key) this as E else null
}

inline fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
    return if (this.key == key) EmptyCoroutineContext else this
}

inline fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext {
    return plus(context)
}

/**
 * Primitive classes are swapped for their wrapper classes, so Int::class gives java.lang.Integer
 * here; any other class is returned as is.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val thisJClass = (this as ClassBasedDeclarationContainer).jClass
        if (!thisJClass.isPrimitive) return thisJClass as Class<T>
        return boxedType(thisJClass) as Class<T>
    }

// Outside the KClass receiver, so that "java" names the package here.
private fun boxedType(thisJClass: Class<*>): Class<*> =
        when (thisJClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> thisJClass
        }

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

val sdkVersion: Int
    get() = Build.VERSION.SDK_INT

/**
 * Returns "0.0.0" when there is no package manager or the own package is not found, logging the
 * latter; otherwise the installed versionName, which may be null.
 */
fun getVersionName(context: Context, log: Logger): String? {
    var version: String? = "0.0.0"
    if (context.packageManager != null) {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            version = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            log.error(TAG, "VersionTools - getVersionName() exception", e)
        }

    }
    return version
}

/**
 * Takes everything after the last dot of the trimmed text as the extension and looks it up in
 * MimeTypeMap, so "photo.jpg" queries jpg; text with no dot gives null.
 */
fun getMimeType(url: String): String? {
    val type: String? = null
    val extension = url.trim()
    if (extension.lastIndexOf(".") != -1) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(extension.lastIndexOf(".") + 1))
    }
    return type
}

internal val CoroutineContext.delay: Delay
    get() = (get(ContinuationInterceptor) as? Delay) ?: DefaultDelay


/**
 * Reads chunks of up to 1500 bytes until read returns -1, logging the running total: a stream
 * yielding 1500, 1500 and 1000 bytes logs 1500, 3000 and 4000. The stream is left open.
 * IOException is logged and rethrown.
 */
@Throws(IOException::class)
fun readAllBytes(log: Logger, inputStream: InputStream): ByteArray {
    val DEFAULT_BUFFER_SIZE = 1500
    var out = ByteArrayOutputStream(DEFAULT_BUFFER_SIZE)
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var bytesCopied: Long = 0
    try {
        var bytes = inputStream.read(buffer)
        while (bytes != -1) {
            with(out) {
                write(buffer, 0, bytes)
                flush()
            }
            bytesCopied += bytes
            log.verbose(TAG, "IoUtils - copy - copied $bytesCopied bytes")
            bytes = inputStream.read(buffer)
        }
    } catch (e: IOException) {
        if (e is SocketException) {
            log.error(TAG, "IoUtils - copy - SocketException:" + e.message)
        } else {
            log.error(TAG, "IoUtils - copy - exception:", e)
        }
        throw e
    }

    return out.toByteArray()
}

/**
 * A CoroutineExceptionHandler in the context handles the exception alone; if it throws, the
 * library's default handling gets both exceptions combined, and with no handler it gets the
 * exception as is.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        handleCoroutineExceptionImpl(context, combineExceptions(exception, t))
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

/**
 * The same instance comes back unchanged; otherwise a new RuntimeException takes the handler's
 * throwable as cause and the original as suppressed.
 */
fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    if (originalException === thrownException) return originalException
    val combined = RuntimeException("Exception while trying to handle coroutine exception", thrownException)
    combined.addSuppressed(originalException)
    return combined
}

// Maps 200, 202 and 204 to the code one above; any other code is returned unchanged.
fun toFollowUpCode(code: Int): Int {
    return when (code) {
        200 -> 201
        202 -> 203
        204 -> 205
        else -> code
    }
}

fun isOne(value: Int): Boolean = value == 1

fun isFollowUpCode(code: Int): Boolean = code == 201 || code == 203 || code == 205

/** The helpers above under the names that the app's Java and Kotlin callers use. */
object CoreUtils {
    @JvmStatic
    fun <T : Any> requireNonNullWith(obj: T?, message: String): T = requireNonNull(obj, message)

    @JvmStatic
    fun <T : Any> checkNotNull(reference: T?, message: String): T = requireNonNull(reference, message)

    @JvmStatic
    fun <T : Any> checkNotNullFormat(reference: T?, errorMessageTemplate: String, errorMessageArg: Any?): T =
        app.core.util.checkNotNull(reference, errorMessageTemplate, errorMessageArg)

    /**
     * For example, mapHttpStatus(200) returns 201 and isCreatedStatus(201) returns true.
     */
    @JvmStatic
    fun isCreatedStatus(code: Int): Boolean = isFollowUpCode(code)

    @JvmStatic
    fun mapHttpStatus(code: Int): Int = toFollowUpCode(code)

    /**
     * Calls are qualified with the package so they reach the top-level function and not this
     * object's member of the same name, which would call itself.
     */
    @JvmStatic
    fun combineHash(h1: Int, h2: Int): Int = app.core.util.combineHash(h1, h2)

    @JvmStatic
    fun combineHashCodes(h1: Int, h2: Int): Int = app.core.util.combineHash(h1, h2)

    @JvmStatic
    fun getSdkVersion(): Int = sdkVersion

    @JvmStatic
    fun getVersionName(context: Context, log: Logger): String? = app.core.util.getVersionName(context, log)

    @JvmStatic
    fun getVersionName2(context: Context, log: Logger): String? = app.core.util.getVersionName(context, log)

    @JvmStatic
    fun getMimeType(url: String): String? = app.core.util.getMimeType(url)

    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(log: Logger, inputStream: InputStream): ByteArray = app.core.util.readAllBytes(log, inputStream)
}
