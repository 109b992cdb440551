/*
 * Converts dates, clock times, byte counts, durations, version names and URLs to and from strings,
 * mostly for showing backup status and parsing server values. Backup text comes from first sorting
 * a date into today, yesterday, tomorrow, this week or last week with the Calendar checks, then
 * joining localized resource phrases with formatters whose pattern and locale are read from
 * resources. Dates are parsed two ways: stringToDate tries a fixed list of UTC patterns, while
 * parseDateTime combines the device date format with parseTimeOffset. encodeUrlSafe calls
 * decodeUrl to judge whether input is already encoded before escaping it with escapeChars. init
 * fills both lists once per instance, and every later call reuses them.
 */
package com.bridato.syncdrive.android.model.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Time
import app.config.convert.SncConverter
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import org.apache.commons.lang.WordUtils
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.CharacterIterator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Context supplies resource strings and the device date and time formats, logger takes debug and
 * error lines, and stringParser handles stringToInt and convertString. The class is open and some
 * members are protected, so a subclass can reach dateFormats, isInLastWeek and isYesterday.
 */
open class ConverterUtil constructor(
    private val context: Context,
    private val logger: Logger,
    private val stringParser: SncConverter
) {

    /**
     * Tokens that encodeUrlSafe prefixes with a backslash, applied in list order; filled in init.
     */
    private val escapeChars = ArrayList<String>()

    // Add new formats at the END of this list
    protected val dateFormats = ArrayList<SimpleDateFormat>()

    /**
     * Turns a clock time such as "9:40" and an optional AM/PM suffix into milliseconds since
     * midnight. Hours are the digits before the first non-digit, and minutes are everything after
     * it, so "16:13:45" fails on minutes "13:45" and yields -1. That -1 tells parseDateTime to
     * fall back to the device time format. Returns 0 for null or empty input, and -1 when there is
     * no separator or either part is not an integer.
     */
    private fun parseTimeOffset(time: String?, suffix: String?): Long {
        if (time.isNullOrEmpty()) {
            return 0
        }
        var idx = -1
        var i = 0
        while (i < time.length) {
            if (!Character.isDigit(time[i])) {
                idx = i
                break
            }
            i++
        }
        // In case of time is 9:40, the separator is on index 1
        // In case of time is 10:40, the separator is on index 2
        // Expected result time(before separator) is hrs, while after(non inclusive) is mins
        if (idx >= 0) {
            // Hours are trimmed but minutes are not, so "9: 40" fails on " 40" and returns -1.
            val hrsStr = time.substring(0, idx).trim { it <= ' ' }
            val minsStr = time.substring(idx + 1, time.length)

            var hrs = 0
            var mins = 0
            try {
                hrs = Integer.parseInt(hrsStr)
                mins = Integer.parseInt(minsStr)
                if (-1 == hrs || -1 == mins) {
                    return -1
                }
            } catch (e: Exception) {
                return -1
            }

            if (!suffix.isNullOrEmpty()) {
                if ("PM".equals(suffix, ignoreCase = true)) {
                    // "PM" (any case) shifts hours other than 12, "AM" maps 12 to 0; any other
                    // suffix leaves them as parsed.
                    if (hrs != 12) hrs += 12
                } else if ("AM".equals(suffix, ignoreCase = true) && hrs == 12) {
                    hrs = 0
                }
            }
            // Example: "9:40" with "PM" becomes 21 h, and (3600*21 + 60*40)*1000 = 78,000,000 ms.
            // "12:05" with "AM" becomes 0 h and 300,000 ms.
            val millis = ((3600 * hrs + 60 * mins) * 1000).toLong()
            logger.d("Converter", "hrs: %d, mins: %d, millis: %d, time: %s, suffix: %s",
                    hrs, mins, millis, time, suffix)
            return millis
        }
        return -1
    }

    /**
     * Builds both shared lists once per instance. stringToDate walks dateFormats in this order and
     * stops at the first pattern that parses, so earlier patterns take priority over later ones.
     */
    init {

        // Quoted letters such as 'T' and 'Z' are literals, so a trailing Z is matched as text and
        // not read as a zone; the zone comes from the UTC setting below.
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US))
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US))
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", Locale.US))
        // A value with a space in place of 'T' between date and time fails the first three
        // patterns at that literal and is matched here.
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US))
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US))
        dateFormats.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US))
        // The only 12-hour pattern: day comes before month, and hh with aa reads an AM/PM marker
        // in the US locale.
        dateFormats.add(SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US))

        for (dateFormat in dateFormats) {
            // Every pattern parses as UTC, so a value without zone information is read as UTC
            // whatever the device zone is.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        }

        // The backslash goes first because later entries insert backslashes, and escaping it after
        // them would double those. "&&" and "||" are escaped as two-character units, so a single &
        // or | is left alone.
        escapeChars.add("\\")
        escapeChars.add("+")
        escapeChars.add("-")
        escapeChars.add("&&")
        escapeChars.add("||")
        escapeChars.add("!")
        escapeChars.add("(")
        escapeChars.add(")")
        escapeChars.add("{")
        escapeChars.add("}")
        escapeChars.add("[")
        escapeChars.add("]")
        escapeChars.add("^")
        escapeChars.add("\"")
        escapeChars.add("~")
        escapeChars.add("*")
        escapeChars.add("?")
        escapeChars.add(":")
        escapeChars.add(" ")
    }

    /**
     * Picks the first matching bucket: today, yesterday, this week, last week, or else a full
     * date. Today also lies in the current week, so this order makes the today and yesterday
     * labels win. In the week buckets, the flag chooses between the "successful backup was" and
     * "backup completed" phrase resources. That phrase is joined to the day name and passed with
     * the time into the R.string.at format. Null input or any caught exception yields the empty
     * string.
     */
    fun formatLastBackUp(lastBackUpDate: Date?, isDateInCurrentLocale: Boolean): String {
        var convertedLastBackUpDate: String = ""
        if (lastBackUpDate != null) {
            try {
                // The time pattern comes from the hour_format resource and is applied with the
                // getCurrentLocale locale, so both follow the app's resource strings.
                val hourFormat = context.resources.getString(R.string.hour_format)
                if (isToday(lastBackUpDate)) {
                    var timeFormat = SimpleDateFormat(hourFormat, getCurrentLocale())
                    return if (isDateInCurrentLocale) {
                        context.resources.getString(R.string.today) +
                                timeFormat.format(lastBackUpDate)
                    } else {
                        context.resources.getString(R.string.today) +
                                timeFormat.format(lastBackUpDate)
                    }
                } else if (isYesterday(lastBackUpDate)) {
                    var timeFormat = SimpleDateFormat(hourFormat, getCurrentLocale())
                    return if (isDateInCurrentLocale) {
                        context.resources.getString(R.string.yesterday) +
                                timeFormat.format(lastBackUpDate)
                    } else {
                        context.resources.getString(R.string.yesterday) +
                                timeFormat.format(lastBackUpDate)
                    }
                } else if (isInCurrentWeek(lastBackUpDate)) {
                    var timeFormat = SimpleDateFormat(hourFormat, getCurrentLocale())
                    return if (isDateInCurrentLocale) {
                        String.format(context.resources.getString(R.string.at),
                                context.resources.getString(
                                        R.string.successful_backup_was_this
                                ) + getDayOfWeekName(lastBackUpDate), timeFormat.format(
                                lastBackUpDate
                        ))
                    } else {
                        String.format(context.resources.getString(R.string.at),
                                context.resources.getString(
                                        R.string.backup_completed_this
                                ) + getDayOfWeekName(lastBackUpDate), timeFormat.format(
                                lastBackUpDate
                        ))
                    }
                } else if (isInLastWeek(lastBackUpDate)) {
                    // Yesterday can also fall in last week when today is the first day of the
                    // week; it still gets the yesterday label because that check runs first.
                    var timeFormat = SimpleDateFormat(hourFormat, getCurrentLocale())
                    return if (isDateInCurrentLocale) {
                        String.format(context.resources.getString(R.string.at),
                                context.resources.getString(
                                        R.string.successful_backup_was_last
                                ) + getDayOfWeekName(lastBackUpDate), timeFormat.format(
                                lastBackUpDate
                        ))
                    } else {
                        String.format(context.resources.getString(R.string.at),
                                context.resources.getString(
                                        R.string.backup_completed_last
                                ) + getDayOfWeekName(lastBackUpDate), timeFormat.format(
                                lastBackUpDate
                        ))
                    }
                } else {
                    // Older dates use the date_format_last_backup_status pattern for the date part
                    // and hour_format for the time part.
                    var format = SimpleDateFormat(context.resources.getString(
                            R.string.date_format_last_backup_status),
                            getCurrentLocale())
                    var timeFormat = SimpleDateFormat(hourFormat, getCurrentLocale())
                    return if (isDateInCurrentLocale) {
                        String.format(context.resources.getString(R.string.at), format.format(
                                lastBackUpDate
                        ), timeFormat.format(lastBackUpDate))
                    } else {
                        String.format(context.resources.getString(R.string.at), format.format(
                                lastBackUpDate
                        ), timeFormat.format(lastBackUpDate))
                    }
                }
            } catch (e: NullPointerException) {
                // nothing to do - avoid NPE
            } catch (e: Exception) {
                // Any other failure is logged, and the method falls through to return the empty
                // string.
                logger.e("Converter", "ERROR in monthDayAndTimeToStringForLastBackUp()", e)
            }
        }
        return convertedLastBackUpDate
    }

    /**
     * Mirrors formatLastBackUp for future dates: today, tomorrow, a day name for the rest of the
     * current week, or else a date from date_format_next_backup_status. A date earlier in the
     * current week also gets the day-name form. The time string is formatted once up front and
     * reused in every branch. Failures return the empty string.
     */
    fun formatNextBackUp(date: Date): String {
        try {
            val hourFormat = context.resources.getString(R.string.hour_format)
            val timeFormat = SimpleDateFormat(hourFormat, getCurrentLocale())
            val time = timeFormat.format(date)
            when {
                isToday(date) -> return context.resources.getString(R.string.today) +
                        time
                isTomorrow(date) -> return context.resources.getString(R.string.tomorrow) +
                        time
                isInCurrentWeek(date) -> return String.format(context.resources.getString(
                        R.string.at
                ), getDayOfWeekName(date), time)
                else -> {
                    val format = SimpleDateFormat(context.resources.getString(
                            R.string.date_format_next_backup_status),
                            getCurrentLocale())
                    // WordUtils.capitalize upper-cases the first letter of each space-separated
                    // word, so a lowercase month name from the locale is shown capitalized.
                    return String.format(context.resources.getString(R.string.at), WordUtils.capitalize(
                            format.format(date)
                    ), time)
                }
            }
        } catch (e: NullPointerException) {
            // nothing to do - avoid NPE
        } catch (e: Exception) {
            logger.e("Converter", "Error in monthDayAndTimeToStringNextBackUp()", e)
        }

        return ""
    }

    /**
     * Converts a string representation of a date and time into a Date object.
     *
     * @param str - should be in the format "M/d/y h:m:s a" or "M/d/y [h:m a | H:m]" e.g. "12/5/2013
     * 4:13:45 PM" or "12/5/2013 16:13"
     * @return a Date valid too seconds if specified i.e. not rounded.
     * @throws ParseException for any format that cannot be parsed by DateFormat.parse() or if the
     * string is empty/null.
     */
    @Throws(ParseException::class)
    @Deprecated("")
    fun parseDateTime(str: String?): Date {
        // Null or empty input is rejected before splitting, with error offset 0.
        if (str.isNullOrEmpty()) {
            throw ParseException("unsupported format: " + str, 0)
        }
        // Passing null clears the cached default zone, so the next lookup reads the system zone
        // again. The device formats and getDefault below then use the current zone.
        TimeZone.setDefault(null)
        val split = str.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Format: time suffix, e.g. 02:34 PM -> [ "String to be parsed", "02:34", "PM" ]
        val date: Date
        var offset: Long
        // Two parts means a date plus a 24-hour time such as "16:13". The date is parsed with the
        // device short date format to the start of its day, and the time is added as milliseconds.
        // When parseTimeOffset succeeds, utcOffset stays 0.
        if (2 == split.size) {
            date = DateFormat.getDateFormat(context).parse(split[0])
            offset = parseTimeOffset(split[1], null)
            var utcOffset: Int = 0
            if (-1L == offset) {
                // The device time format parses onto the epoch day in the local zone, so the
                // result's millis are shifted by the zone offset. The offset in effect at that
                // parsed instant is added back. Example: at UTC+2, "16:13" parses to 51,180,000
                // ms, and adding 7,200,000 gives 58,380,000, which is 16 h 13 min.
                offset = DateFormat.getTimeFormat(context).parse(split[1]).time
                utcOffset = TimeZone.getDefault().getOffset(offset)
            }
            logger.d("Converter", "converted original: %s, offset: %d", Date(
                    date.time + offset),
                    utcOffset)
            return Date(date.time + offset + utcOffset)
        } else if (3 == split.size) {
            date = DateFormat.getDateFormat(context).parse(split[0])
            offset = parseTimeOffset(split[1], split[2])
            var utcOffset: Int = 0
            if (-1L == offset) {
                offset = DateFormat.getTimeFormat(context).parse(split[1] + " " + split[2]).time
                utcOffset = TimeZone.getDefault().getOffset(offset)
            }

            logger.d("Converter", "converted original: %s, offset: %d", Date(
                    date.time + offset),
                    utcOffset)
            return Date(date.time + offset + utcOffset)
        } else {
            // Any other count of space-separated parts, such as a date alone, is rejected.
            throw ParseException("unsupported format: " + str, 0)
        }
    }

    /**
     * Converts a string representation of a date and time into a Date object.
     *
     * @param stringDate - should match one of the formats in [dateFormats],
     * e.g. "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'" [EXAMPLE: 2013-07-12T10:49:21.120Z]
     * @return a Date valid too seconds if specified
     * @throws ParseException If no format aligned
     */
    @Throws(ParseException::class)
    fun stringToDate(stringDate: String): Date {
        // The first pattern that parses wins. A ParseException just moves on to the next pattern.
        // ArrayIndexOutOfBounds and NumberFormatException thrown by the formatter are logged, and
        // the loop also moves on.
        for (dateFormat in dateFormats) {
            try {
                return dateFormat.parse(stringDate)
            } catch (ae: ArrayIndexOutOfBoundsException) {
                logger.e(
                        "Converter",
                        "ERROR in stringDateToDate(), str : %s", ae, stringDate
                )
            } catch (pe: ParseException) {
                // do nothing and try next format
            } catch (e: NumberFormatException) {
                logger.e("Converter", "stringDateToDate for %s ends with exception %s", stringDate, e.message)
            }


        }
        // Reached only after every pattern in dateFormats has failed; the error offset is 1.
        throw ParseException("Date parse exception", 1)
    }

    /**
     * Converts a string representation of a number to int.
     *
     * @param str - the string to parse.
     */
    fun stringToInt(str: String?): Int {
        // Delegates entirely to stringParser, so null and error handling are up to that converter.
        return stringParser.stringToInt(str)
    }

    /**
     * Converts a string representation of an integer to long.
     *
     * @param str - the string to parse.
     * @return A long representation of the string or zero if str is null
     * @throws ParseException if str is not a number.
     */
    @Throws(ParseException::class)
    fun stringToLong(str: String?): Long {
        try {
            // Null gives 0. An empty or non-numeric string throws NumberFormatException, which is
            // rewrapped as a ParseException at offset 0 with the same message.
            return str?.toLong() ?: 0
        } catch (e: NumberFormatException) {
            throw ParseException(e.message, 0)
        }

    }

    /**
     * Converts a long representing a file size in number of bytes to the most significant order of
     * bytes units. For example: 343 memory bytes return "343 bytes" 4587 memory bytes return "4 kb"
     * 45888 memory bytes return "45 kb"
     *
     * @param bytes the number of memory bytes
     * @return the size expressed in the most significant order
     */
    fun formatByteSize(bytes: Long): ByteSizeFormatter {
        // number of bytes
        var bytesFormatUnit = ByteUnit.BYTES
        // Divides by 1024 per step until the value is below 1024. Bytes stay exact, KB are rounded
        // to a whole number, and MB, GB and TB are rounded to one decimal by rounding value*10.
        // Example: 4587 bytes gives 4.48 KB, rounded to 4. 1,572,864 bytes gives 1536 KB, then 1.5
        // MB, stored as 15 and later divided back to 1.5.
        var fileSizeFormat = bytes.toDouble()
        if (1024 > fileSizeFormat) {
            bytesFormatUnit = ByteUnit.BYTES
        } else {
            // number of kb
            fileSizeFormat /= 1024
            if (1024 > fileSizeFormat) {
                bytesFormatUnit = ByteUnit.KILO_BYTES
                fileSizeFormat = (Math.round(fileSizeFormat)).toDouble()
            } else {
                // number of mb
                fileSizeFormat /= 1024
                if (1024 > fileSizeFormat) {
                    bytesFormatUnit = ByteUnit.MEGA_BYTES
                    fileSizeFormat = (Math.round(fileSizeFormat * 10)).toDouble()
                } else {
                    // number of gb
                    fileSizeFormat /= 1024
                    if (1024 > fileSizeFormat) {
                        bytesFormatUnit = ByteUnit.GIGA_BYTES
                        fileSizeFormat = (Math.round(fileSizeFormat * 10)).toDouble()
                    } else {
                        // number of tb
                        bytesFormatUnit = ByteUnit.TERA_BYTES
                        fileSizeFormat /= 1024
                        fileSizeFormat = (Math.round(fileSizeFormat * 10)).toDouble()
                    }
                }
                // Only the MB, GB and TB branches reach this division, which undoes their *10
                // rounding; the KB branch lies outside it.
                fileSizeFormat /= 10
            }
        }
        return ByteSizeFormatter(bytesFormatUnit, fileSizeFormat, context.resources)
    }

    /**
     * Returns the parsed version code or the latest version code
     */
    fun parseVersionCode(versionName: String?): Int {
        return if (versionName != null) {
            // Takes the first five characters and drops the dots, so "1.2.3-beta" becomes "1.2.3"
            // and then 123. A name shorter than five characters throws
            // StringIndexOutOfBoundsException. A non-numeric prefix throws NumberFormatException.
            // Neither is caught.
            val substring = versionName.substring(0, 5)
            val withoutDots = substring.replace(".", "")
            Integer.parseInt(withoutDots)
        } else {
            99999 // It's a big number which means latest version code
        }
    }

    fun formatDateTime(date: Date?): String {
        var convertedDate = ""
        if (date != null) {
            try {
                // Joins the device short date and time formats with a space; null gives the empty
                // string.
                convertedDate = formatDate(date) + " " + formatTime(date)
            } catch (e: NullPointerException) {
                // nothing to do - avoid NPE if empty results of date and hour conversion
            }
        }
        return convertedDate
    }

    /**
     * version of formatDateTime intended for use where there is less space
     */
    fun formatShortDateTime(date: Date?): String {
        var convertedDate = ""
        if (date != null) {
            try {
                // Fixed month/day/year order with a 12-hour time. Only the AM/PM marker text
                // depends on the getCurrentLocale locale.
                val format = SimpleDateFormat("MM/dd/yyyy h:mm aaa", getCurrentLocale())
                convertedDate = format.format(date)
            } catch (ignored: Exception) {
                // nothing to do - avoid NPE
            }
        }
        return convertedDate
    }

    fun convertString(url: String?): String? {
        // Delegates to stringParser.decodeUrl, not to the decodeUrl method below.
        return stringParser.decodeUrl(url)
    }

    fun decodeUrl(url: String?): String? {
        var decodedUrl: String? = null
        if (url != null) {
            // Three replacements run in order before decoding. A literal '+' is protected as %2B
            // so it stays '+'. Then %20 becomes '+', which the decoder turns into a space.
            // Finally, upper-case %5C backslashes are removed. Example: "a+b%20c" becomes
            // "a%2Bb+c" and decodes to "a+b c".
            var value = url.replace("+", "%2B")
            value = value.replace("%20", "+")
            value = value.replace("%5C", "")
            try {
                logger.d("Converter", "[decodeUrl] input value: %s", value)
                decodedUrl = URLDecoder.decode(value, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                logger.d("Converter", "[decodeUrl] %s", e.message)
            } catch (e: IllegalArgumentException) {
                // keep the undecoded value
            } finally {
                // Runs after either outcome. When decoding threw, the prepared value, with the
                // replacements already applied, is returned in place of a decoded one.
                decodedUrl = decodedUrl ?: value
            }
            logger.d("Converter", "[decodeUrl] output value: %s", decodedUrl)
        }
        return decodedUrl
    }

    fun encodeFileName(fileName: String?): String? {
        var encoded: String? = null
        if (fileName == null) {
            return encoded
        }
        try {
            // Form encoding turns spaces into '+' and other reserved characters into %XX; null
            // input returned null above.
            encoded = URLEncoder.encode(fileName, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            logger.e("Converter", "Error in Encoding fileName ", e)
        }

        return encoded
    }

    // Encodes the string the way JavaScript's encodeURIComponent does
    fun encodeUrlComponent(str: String): String {
        return try {
            // URLEncoder produces form encoding, and the replacements restore the listed
            // characters. For example, "a b(1)" is first encoded as "a+b%281%29" and then becomes
            // "a%20b(1)". The %2F and %7E replacements also put back '/' and '~'.
            URLEncoder.encode(str, "UTF-8")
                    .replace("\\+".toRegex(), "%20")
                    .replace("\\%21".toRegex(), "!")
                    .replace("\\%27".toRegex(), "'")
                    .replace("\\%28".toRegex(), "(")
                    .replace("\\%29".toRegex(), ")")
                    .replace("\\%2F".toRegex(), "/")
                    .replace("\\%7E".toRegex(), "~")
        } catch (e: UnsupportedEncodingException) {
            // On UnsupportedEncodingException the input is returned unencoded.
            str
        }

    }

    fun encodeUrl(url: String?): String? {
        // Takes the plain path of encodeUrlSafe: any non-null input is form-encoded without
        // backslash escaping.
        return encodeUrlSafe(url, false)
    }

    /**
     * With safeEncode false, non-null input is form-encoded with the platform default charset and
     * null stays null. With safeEncode true, null or empty input gives null. Non-empty input is
     * escaped and encoded only when it looks unencoded or is not a parsable URL; otherwise it is
     * returned unchanged.
     */
    fun encodeUrlSafe(url: String?, safeEncode: Boolean): String? {
        var result: String? = url
        if (safeEncode) {
            if (url != null && !url.isEmpty()) {
                logger.d("Converter", "[encodeUrl] input value: %s", url)

                val decoded = decodeUrl(url)
                var urlInstance: URL? = null
                try {
                    urlInstance = URL(url)
                } catch (e: MalformedURLException) {
                    // Do nothing here
                } catch (e: StringIndexOutOfBoundsException) {
                    // Do nothing here
                }

                // Input counts as unencoded when decoding yields nothing, or the same text
                // ignoring case, or when java.net.URL rejects it. Example: "a b" decodes to
                // itself, so it is escaped to "a\ b" and then encoded.
                if (decoded == null || decoded.isEmpty() || url.equals(decoded, ignoreCase = true) || urlInstance == null) {
                    for (item in escapeChars) {
                        result = result!!.replace(item, "\\" + item)
                    }
                    // URLEncoder turns each inserted backslash into %5C and each space into '+',
                    // so an escaped space "%5C+" is rewritten as "%5C%20". Thus "a\ b" ends as
                    // "a%5C%20b".
                    result = URLEncoder.encode(result).replace("%5C+", "%5C%20")
                }
                logger.d("Converter", "[encodeUrl] output value: %s", result)
            } else {
                result = null
            }
        } else {
            if (url != null) {
                result = URLEncoder.encode(url)
            }
            logger.d("Converter", "[encodeUrl] output value: %s", result)
        }

        return result
    }

    /**
     * Replaces the five HTML-special characters with entities one character at a time. Ampersands
     * already in the input are escaped once, and the entities produced here are not scanned again.
     * An empty string starts at DONE and returns empty.
     */
    fun escapeHtml(input: String): String {
        val sb = StringBuilder()
        val itr = StringCharacterIterator(input)
        var ch = itr.current()
        while (CharacterIterator.DONE != ch) {
            when (ch) {
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '\"' -> sb.append("&quot;")
                '\'' -> sb.append("&#039;")
                '&' -> sb.append("&amp;")
                else -> sb.append(ch)
            }
            ch = itr.next()
        }
        return sb.toString()
    }

    fun formatDate(date: Date?): String {
        var convertedDate = ""
        if (date != null) {
            try {
                // Uses the device short date format from system settings; null gives the empty
                // string.
                convertedDate = DateFormat.getDateFormat(context).format(date)
            } catch (e: NullPointerException) {
                // nothing to do - avoid NPE if empty result of date conversion
            }
        }
        return convertedDate
    }

    fun formatTime(date: Date?): String {
        var convertedTime = ""
        if (date != null) {
            try {
                // The device time format follows the system 12- or 24-hour setting; null gives the
                // empty string.
                convertedTime = DateFormat.getTimeFormat(context).format(date)
            } catch (e: NullPointerException) {
                // nothing to do - avoid NPE if empty result of time conversion
            }
        }
        return convertedTime
    }

    /**
     * Converts a duration expressed in milliseconds into a string in format MM:SS
     */
    fun formatDuration(milliseconds: Long): String {
        // Minutes are not split into hours, and seconds are zero-padded: 125,000 ms gives "2:05"
        // and 3,700,000 ms gives "61:40". Leftover milliseconds are truncated.
        val seconds = milliseconds / 1000
        val decadeSeconds = seconds % 60
        var minutes = seconds / 60
        return minutes.toString() + (if (10 > decadeSeconds) ":0" else ":") + decadeSeconds
    }

    fun formatDurationString(millisecondsString: String?): String? {
        return if (millisecondsString == null) {
            // Null returns null. Non-numeric text throws NumberFormatException from Long.valueOf,
            // which is not caught.
            null
        } else formatDuration(java.lang.Long.valueOf(millisecondsString))
    }

    internal fun getCurrentLocale(): Locale {
        // The current_locale resource string becomes the language of a new Locale on every call,
        // so formatters follow the app's resources.
        return Locale(context.resources
                .getString(R.string.current_locale))
    }

    fun formatMonthYear(date: Date): String {
        // Full month name and four-digit year in the resource locale. WordUtils upper-cases the
        // first letter of each word.
        val dateInMonthAndYear = SimpleDateFormat("MMMM yyyy", getCurrentLocale()).format(date)
        return WordUtils.capitalize(dateInMonthAndYear)
    }

    internal fun getDayOfWeekName(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        val firstDay = cal.firstDayOfWeek // 1 for sunday 2 for monday and so on
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so dayOfWeek - 1 indexes this
        // Sunday-first array whatever the locale's first day is.
        return context.resources.getString(
                intArrayOf(R.string.sunday, R.string.monday, R.string.tuesday,
                        R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday)[dayOfWeek - 1]
        )
    }

    fun getBackupStatusText(isSuccessful: Boolean): String {
        return if (isSuccessful) {
            context.resources.getString(R.string.successful_backup_was)
        } else {
            context.resources.getString(R.string.backup_completed)
        }
    }

    fun parseMonthStart(xdmMonth: String): Date {
        // Parses a year-month value to midnight on day 1 in the device's current zone.
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone(Time.getCurrentTimezone())
        return try {
            dateFormat.parse(xdmMonth)
        } catch (pe: ParseException) {
            logger.e("Converter", "ERROR in getMonthStartDate()", pe)
            // Fall back to splitting input like 1970-1 at the last '-'
            val year = Integer.parseInt(xdmMonth.substring(0, xdmMonth.lastIndexOf('-')))
            val month = Integer.parseInt(xdmMonth.substring(xdmMonth.lastIndexOf('-') + 1))
            // The Date constructor counts years from 1900 and months from 0 in local time, so year
            // 1970 and month 1 give January 1st. If the text has no '-' or a part is not a number,
            // the substring or parseInt exception propagates.
            Date(year - 1900, month - 1, 1)
        }
    }

    /**
     * The range runs from the locale's first day of week at 00:00:00 to six days later at
     * 23:59:59, and both ends are inclusive.
     */
    internal fun isInCurrentWeek(dateCompare: Date): Boolean {
        val calendar = Calendar.getInstance()

        /* Get start of the week */
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // Steps back to the first day of the week. With Sunday first (1) on a Wednesday (4), (4 -
        // 1 + 7) % 7 = 3 days back. With Monday first (2) on a Sunday (1), (1 - 2 + 7) % 7 = 6
        // days back to Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7))
        val currentWeekFirstDay = calendar.time

        /* Get the end of the week */
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val currentWeekLastDay = calendar.time
        val dateInCurrentWeek = !(dateCompare.before(currentWeekFirstDay) || dateCompare
                .after(currentWeekLastDay))

        logger.d("Converter", "$dateCompare between $currentWeekFirstDay - $currentWeekLastDay isDateInCurrentWeek Date in range:$dateInCurrentWeek")
        return dateInCurrentWeek
    }

    /**
     * Uses the same bounds as isInCurrentWeek, moved back seven days, so the two ranges meet
     * without overlapping.
     */
    protected fun isInLastWeek(dateCompare: Date): Boolean {
        val calendar = Calendar.getInstance()

        /* Get start of the week */
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7)
                - 7)
        val lastWeekFirstDay = calendar.time

        /* Get the end of the week */
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val lastWeekLastDay = calendar.time
        val dateInLastWeek = !(dateCompare.before(lastWeekFirstDay) || dateCompare
                .after(lastWeekLastDay))

        logger.d("Converter", "$dateCompare between $lastWeekFirstDay - $lastWeekLastDay isDateInLastWeek Date in range:$dateInLastWeek")
        return dateInLastWeek
    }

    internal fun isToday(dateCompare: Date): Boolean {

        val calendar = Calendar.getInstance()
        val calDateCompare = Calendar.getInstance()

        calDateCompare.time = dateCompare

        // Matches the same year and day of year in the default zone; checking the year keeps the
        // same day number in another year from matching.
        return (calendar[Calendar.YEAR] == calDateCompare[Calendar.YEAR]
                && calendar[Calendar.DAY_OF_YEAR] == calDateCompare[Calendar.DAY_OF_YEAR])
    }

    internal fun isTomorrow(dateCompare: Date): Boolean {
        val calendar = Calendar.getInstance()
        // Adding to DAY_OF_YEAR rolls into the next year, so on the last day of a year, tomorrow
        // is day 1 of the next year and the year check still matches.
        calendar.add(Calendar.DAY_OF_YEAR, +1)

        val calDateCompare = Calendar.getInstance()
        calDateCompare.time = dateCompare

        return calendar[Calendar.YEAR] == calDateCompare[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == calDateCompare[Calendar.DAY_OF_YEAR]
    }

    protected fun isYesterday(dateCompare: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)

        val calDateCompare = Calendar.getInstance()
        calDateCompare.time = dateCompare

        return (calendar[Calendar.YEAR] == calDateCompare[Calendar.YEAR]
                && calendar[Calendar.DAY_OF_YEAR] == calDateCompare[Calendar.DAY_OF_YEAR])
    }

    fun formatMonthDayHour(date: Date?): String {
        var convertedDate: String = ""
        if (date != null) {
            try {
                // The pattern comes from the date_format_month_day_hour resource in the resource
                // locale, and each word is capitalized. Failures leave the empty string;
                // exceptions other than NullPointerException print their stack trace.
                convertedDate = WordUtils.capitalize(
                        SimpleDateFormat(context.resources.getString(R.string.date_format_month_day_hour),
                                getCurrentLocale()).format(date))
            } catch (e: NullPointerException) {
                // nothing to do - avoid NPE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return convertedDate
    }
}
