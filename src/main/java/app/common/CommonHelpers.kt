/*
 * Static one-line helpers that join values into strings, fill small bundles, maps and lists, edit
 * shared preferences, write log lines, build intents and do simple scale arithmetic. They share no
 * state, and @JvmStatic lets Java callers use them as plain static methods. Helpers that take a
 * StringBuilder add to the caller's builder, so any text it held before is part of the result and
 * stays in the builder. Null string arguments become the text "null", both through Kotlin's
 * String?.plus and through StringBuilder.append.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.renderscript.Allocation
import android.renderscript.Element
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.features.restore.RestoreRequest
import com.minonia.android.features.restore.RestoreTimeRangeType
import com.minonia.android.logging.Logger
import com.minonia.nab.vox.sync.tools.account.ContactAccount
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Hashtable
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import org.conscrypt.OpenSSLProvider
import org.threeten.bp.temporal.TemporalAccessor
import org.xmlpull.v1.XmlPullParser

object CommonHelpers {

    @JvmStatic
    fun concatWithList(s: String?, list: List<*>?) = s + list

    @JvmStatic
    fun concatWithTemporal(s: String?, f: TemporalAccessor?) = s + f

    @JvmStatic
    fun concatWithBoolean(s: String?, b: Boolean) = s + b

    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, i: Int, s: String?): String {
        sb.append(i); sb.append(s); return sb.toString()
    }

    @JvmStatic
    fun appendIntStringInt(sb: StringBuilder, i: Int, s: String?, j: Int): String {
        sb.append(i); sb.append(s); sb.append(j); return sb.toString()
    }

    @JvmStatic
    fun appendLongAndString(sb: StringBuilder, l: Long, s: String?): String {
        sb.append(l); sb.append(s); return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, a: String?, b: String?): String {
        sb.append(a); sb.append(b); return sb.toString()
    }

    @JvmStatic
    fun appendThreeStrings(sb: StringBuilder, a: String?, b: String?, c: String?): String {
        sb.append(a); sb.append(b); sb.append(c); return sb.toString()
    }

    @JvmStatic
    fun logAndCreateBundle(logger: Logger, tag: String, msg: String, vararg args: Any?): Bundle {
        logger.debug(tag, msg, *args); return Bundle()
    }

    @JvmStatic
    fun appendBooleanAndString(sb: StringBuilder, b: Boolean, s: String?): String {
        sb.append(b); sb.append(s); return sb.toString()
    }

    @JvmStatic
    fun appendParserPosition(parser: XmlPullParser, sb: StringBuilder, s: String?): String {
        sb.append(parser.positionDescription); sb.append(s); return sb.toString()
    }

    @JvmStatic
    fun newStringBuffer(s: String?) = StringBuffer().append(s)

    @JvmStatic
    fun newBuilderWithCapacity(n: Int, a: String?, b: String?, c: String?, d: String?) =
        StringBuilder(n).append(a).append(b).append(c).append(d)

    @JvmStatic
    fun newBuilder(s: String?) = StringBuilder().append(s)

    @JvmStatic
    fun newBuilderWithInt(a: String?, i: Int, b: String?) =
        StringBuilder().append(a).append(i).append(b)

    @JvmStatic
    fun newBuilderWithTwoInts(a: String?, i: Int, b: String?, j: Int, c: String?) =
        StringBuilder().append(a).append(i).append(b).append(j).append(c)

    @JvmStatic
    fun newBuilderWithPair(s: String?, value: String?) =
        StringBuilder().append(s).append(value)

    @JvmStatic
    fun newBuilderWithTriple(
        file: String?, ext: String?, target: String?
    ) = StringBuilder().append(file).append(ext).append(target)

    @JvmStatic
    fun newBuilderWithQuad(a: String?, b: String?, c: String?, d: String?, e: String?) =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun bundleWithTwoInts(k1: String?, v1: Int, k2: String?, v2: Int) =
        Bundle().apply { putInt(k1, v1); putInt(k2, v2) }

    @JvmStatic
    fun putTwoAndNewBuilder(m: OpenSSLProvider, k1: String, v1: String, k2: String, v2: String): StringBuilder {
        m.put(k1, v1); m.put(k2, v2); return StringBuilder()
    }

    @JvmStatic
    fun singletonArrayList(item: DescriptionItem<*>?): ArrayList<DescriptionItem<*>?> =
        ArrayList<DescriptionItem<*>?>().apply { add(item) }

    @JvmStatic
    fun singletonMap(k: String?, v: String?) =
        HashMap<String?, String?>().apply { put(k, v) }

    @JvmStatic
    fun pairMap(k1: String?, v1: String?, k2: String?, v2: String?) =
        HashMap<String?, String?>().apply { put(k1, v1); put(k2, v2) }

    @JvmStatic
    fun <T> newSynchronizedList(): MutableList<T> =
        Collections.synchronizedList(ArrayList<T>())

    // Registers the reference with Kotlin reflection before returning it
    @JvmStatic
    fun mutablePropertyReference(c: Class<*>, name: String, sig: String, flags: Int): MutablePropertyReference1Impl {
        val reference = MutablePropertyReference1Impl(c, name, sig, flags)
        // The value returned by the registration call is discarded; the reference built above is
        // what the caller receives.
        Reflection.mutableProperty1(reference)
        return reference
    }

    @JvmStatic
    fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float =
        (value - origin) * scale + offset

    // Registers the reference with Kotlin reflection before returning it
    @JvmStatic
    fun propertyReference(c: Class<*>, name: String, sig: String, flags: Int): PropertyReference1Impl {
        val reference = PropertyReference1Impl(c, name, sig, flags)
        Reflection.property1(reference)
        return reference
    }

    @JvmStatic
    fun scaleOffsetInt(value: Int, origin: Int, scale: Int, offset: Int): Int =
        (value - origin) * scale + offset

    @JvmStatic
    fun logWarning(n: Int, a: String?, b: String?, tag: String?) {
        android.util.Log.w(tag, StringBuilder(n).append(a).append(b).toString())
    }

    @JvmStatic
    fun buildStringWithCapacity(n: Int, a: String?, b: String?, c: String?): String =
        StringBuilder(n).append(a).append(b).append(c).toString()

    @JvmStatic
    fun logWarningTagged(n: Int, a: String?, b: String?, c: String?, tag: String?) {
        android.util.Log.w(tag, StringBuilder(n).append(a).append(b).append(c).toString())
    }

    @JvmStatic
    fun buildStringFour(n: Int, a: String?, b: String?, c: String?, d: String?): String =
        StringBuilder(n).append(a).append(b).append(c).append(d).toString()

    @JvmStatic
    fun removePreference(prefs: SharedPreferences, key: String?) {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // reporting no result.
        prefs.edit().remove(key).apply()
    }

    @JvmStatic
    fun appendResourceString(res: Resources, resId: Int, sb: StringBuilder): String {
        sb.append(res.getString(resId)); return sb.toString()
    }

    @JvmStatic
    fun elapsedSince(start: Long): Long? = System.currentTimeMillis() - start

    @JvmStatic
    fun concatPrefs(prefs: ContactAccount.AccountInPrefs?, a: String?, i: Int, b: String?): String =
        prefs.toString() + a + i + b

    @JvmStatic
    fun putBooleanResource(res: Resources, resId: Int, m: Hashtable<String, Boolean>, key: String) {
        // getBoolean throws Resources.NotFoundException for an unknown id; a repeated key replaces
        // the earlier value.
        m.put(key, res.getBoolean(resId))
    }

    @JvmStatic
    fun appendClassName(c: Class<*>, sb: StringBuilder, s: String?): String {
        sb.append(c.name); sb.append(s); return sb.toString()
    }

    @JvmStatic
    fun putNabBoolean(util: SellaLio, key: String?, value: Boolean) {
        // Writes to the nabPreferences of the given SellaLio, not to the general preferences.
        util.nabPreferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun appendObjectClassName(obj: Any, sb: StringBuilder, s: String?): String {
        sb.append(obj.javaClass.name); sb.append(s); return sb.toString()
    }

    @JvmStatic
    fun removeStringPreference(pm: PreferenceManager, key: String?) {
        // Same as removePreference, but on the general preferences from PreferenceManager.
        pm.getGeneralPreferences().edit().apply { remove(key) }.apply()
    }

    @JvmStatic
    fun concatInt(s: String?, i: Int) = s + i

    @JvmStatic
    fun putStringPreference(pm: PreferenceManager, key: String?, value: String?) {
        // Applied in the background like the other preference edits; a null value passed to
        // putString removes the key.
        pm.getGeneralPreferences().edit().apply { putString(key, value) }.apply()
    }

    @JvmStatic
    fun substringTrimmed(s: String, flag: Int, structure: Int): String =
        s.substring(structure, s.length - flag)

    @JvmStatic
    fun addRestoreTypeCode(type: RestoreTimeRangeType, list: ArrayList<Int>) {
        // Appends whatever RestoreRequest.getDaysInRange returns for the type.
        list.add(RestoreRequest.getDaysInRange(type))
    }

    @JvmStatic
    fun concatIntBetween(a: String?, i: Int, b: String?): String = a + i + b

    @JvmStatic
    fun appendClassNameOnly(c: Class<*>, sb: StringBuilder, s: String?) {
        sb.append(c.name); sb.append(s)
    }

    @JvmStatic
    fun concatFourParts(a: String?, i: Int, b: String?, j: Int): String = a + i + b + j

    @JvmStatic
    fun logDebug(prefix: String?, n: Int, tag: String?) {
        // Logs at debug level, with the tag passed last and the number appended directly after
        // prefix.
        android.util.Log.d(tag, prefix + n)
    }

    @JvmStatic
    fun lengthPlus(s: String?, n: Int) = s.toString().length + n

    // Null checks for three value/parameter-name pairs
    @JvmStatic
    fun checkPairs(a: String?, b: String?, c: String?, d: String?, e: String?, f: String?) {
        Intrinsics.checkNotNullParameter(a, b)
        Intrinsics.checkNotNullParameter(c, d)
        Intrinsics.checkNotNullParameter(e, f)
    }

    @JvmStatic
    fun concatLong(s: String?, l: Long) = s + l

    @JvmStatic
    fun appendWithChar(sb: StringBuilder, a: String?, ch: Char, b: String?) {
        sb.append(a); sb.append(ch); sb.append(b)
    }

    @JvmStatic
    fun concatUri(s: String?, uri: Uri?) = s + uri

    @JvmStatic
    fun appendThree(sb: StringBuilder, a: String?, b: String?, c: String?) {
        sb.append(a); sb.append(b); sb.append(c)
    }

    @JvmStatic
    fun concatFragment(a: String?, f: Fragment?, b: String?) = a + f + b

    @JvmStatic
    fun sparseArrayGet(id: Int, array: android.util.SparseArray<*>) = array.get(id)

    @JvmStatic
    fun concatFile(a: String?, file: java.io.File?) = a + file

    @JvmStatic
    fun appendFour(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        sb.append(a); sb.append(b); sb.append(c); sb.append(d)
    }

    @JvmStatic
    fun concatFileWithSuffix(a: String?, file: java.io.File?, b: String?) = a + file + b

    @JvmStatic
    fun appendAndPut(sb: StringBuilder, a: String?, b: String?, provider: OpenSSLProvider, key: String) {
        sb.append(a); sb.append(b); provider.put(key, sb.toString())
    }

    @JvmStatic
    fun concatException(a: String?, ex: java.io.IOException?) = a + ex

    @JvmStatic
    fun isElementCompatible(alloc: Allocation, el: Element) =
        alloc.type.element.isCompatible(el)

    @JvmStatic
    fun concatObject(a: String?, obj: Any?) = a + obj

    @JvmStatic
    fun buildWithInt(n: Int, a: String?, i: Int): String =
        StringBuilder(n).append(a).append(i).toString()

    @JvmStatic
    fun concatBuffer(a: String?, b: String?): String =
        StringBuffer().append(a).append(b).toString()

    @JvmStatic
    fun buildFiveParts(n: Int, a: String?, i: Int, b: String?, j: Int): String =
        StringBuilder(n).append(a).append(i).append(b).append(j).toString()

    @JvmStatic
    fun concatStrings(a: String?, b: String?) = a + b

    @JvmStatic
    fun concatWithChar(a: String?, b: String?, ch: Char) = a + b + ch

    @JvmStatic
    fun newIntentWithExtras(
        context: Context, c: Class<*>, bundle: Bundle
    ): Intent = Intent(context, c).apply { putExtras(bundle) }

    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?) = a + b + c

    @JvmStatic
    fun concatFour(a: String?, b: String?, c: String?, d: String?) = a + b + c + d
}
