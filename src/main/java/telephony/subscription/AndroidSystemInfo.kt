package telephony.subscription

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * Facts about this device by name: "device_mdn" (the SIM's phone number, when the phone-number
 * permission is granted) and "device_id" (the Android id). Unknown names give null.
 */
@SuppressLint("MissingPermission", "HardwareIds")
open class AndroidSystemInfo(private val context: Context) {

    open fun getInfo(name: String): String? = when (name) {
        "device_mdn" -> readPhoneNumber()
        "device_id" -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        else -> null
    }

    /** Like getInfo, with "" for a fact that is unknown. */
    fun getProperty(name: String): String = getInfo(name) ?: ""

    private fun readPhoneNumber(): String? {
        val granted = context.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        if (!granted) return null
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return try {
            telephony?.line1Number?.takeIf { it.isNotEmpty() }
        } catch (e: SecurityException) {
            null
        }
    }
}
