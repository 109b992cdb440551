/*
 * Converts contact birthdays between the device's stored form and a compact form in which the year
 * 1604 flags a birthday without a year. It reports from manufacturer, model, an HTC launcher check
 * and the default locale whether the device counts as not French. It also exposes the device id
 * and key, and registers the vCard field map on a BFields for contact items. birthdayToMillis
 * reads stored birthdays and millisToBirthday writes them back; on Motorola devices below KitKat
 * both use a decimal millisecond form. normalizeBirthday and formatBirthday convert between dashed
 * dates and eight-digit strings. Instances hold the logger, a lazily read device id and a key
 * fixed at construction, while two static flags cache the launcher lookup for every caller.
 */
package device.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.connector.contact.ContactList;
import com.minonia.nab.vox.sync.pim.BFields;
import com.minonia.nab.vox.sync.pim.api.PimHandle;

import sync.util.device.DeviceInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared code to access Android system devices.
 */
public class AndroidDevice {
	
    /**
     * Component names for the structured name, in the order setComponents attaches them to field
     * 106.
     */
    private static final String[] nameParts = { "LASTNAME", "FIRSTNAME", "MIDDLENAME", "PREFIX", "SUFFIX", };

    /**
     * Component order for the ADR field 100.
     */
    private static final String[] addressParts = { "POBOX", "EXTENDED", "STREET", "CITY", "STATE", "POSTAL",
            "COUNTRY", };

    private static final String[] organizationParts = { "NAME", };

	/**
	 * Used for all instance logging; the static methods take their own logger argument instead.
	 */
	protected Logger logger;
    /**
     * Filled lazily by getDeviceId; null or empty means it still has to be read.
     */
    protected String deviceId = null;
    /**
     * Assigned only in the constructor, so getDeviceKey always returns the value read at
     * construction.
     */
    private String deviceKey;

    /**
     * Cached HTC launcher lookup shared by every caller; it is meaningful only once
     * launcherChecked is true.
     */
    private static boolean htcLauncherInstalled;
    private static boolean launcherChecked;

	public AndroidDevice(Logger logger) {
		this.logger = logger;
        // The key is fetched once here rather than on each getDeviceKey call.
        String key = DeviceInfo.getDeviceKey();
		logger.d("NabCoreServices", "DeviceTools - getDeviceKey - devicekey = " + key);
        deviceKey = key;
		this.logger.d("NabCoreServices", "AndroidDevice - DeviceKey = " + deviceKey);
	}
   
    /**
     * The birthday on motorola devices (pre KitKat) is stored in ms.
     * 
     * @param logger
     *            The logger.
     * @param deviceBirthday
     *            The birthday to convert.
     * @return The birthday as number of milliseconds after 1970.
     */
    public static long birthdayToMillis(Logger logger, String deviceBirthday) {
        long birthdayMillis;
        // Created in the default time zone; it carries the result in both the millisecond path and
        // the no-year text path.
        Calendar cal = Calendar.getInstance();
        // Special storage of birthdays on older Motorola devices
        if (DeviceInfo.getManufacturer().contains("motorola") && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // On Motorola devices below KitKat the value is first tried as a decimal millisecond
            // count; a NumberFormatException falls through to the text parsing below instead of
            // failing.
            try {
                long lng = Long.parseLong(deviceBirthday);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lng);

                // If NoYear then apply year 1604
                if (calendar.get(Calendar.YEAR) == 0) {
                    // A year field of 0 marks a birthday stored without a year, so it is moved to
                    // 1604, the flag that hasNoYear tests for.
                    cal.setTimeInMillis(Long.parseLong(deviceBirthday));
                    cal.set(Calendar.YEAR, 1604);
                } else {
                    cal.setTimeInMillis(lng);
                }

                return cal.getTimeInMillis();
            } catch (NumberFormatException e) {
                // Logged and not rethrown, so text such as "1985-03-14" on these devices still
                // reaches the pattern parsing.
                logger.e("NabCoreServices", "AndroidDevice - birthdayFromDeviceFormat", e);
            }
        }
        // Not stored in ms (or not parseable as such): parse the date text
        final String BIRTHDAY_NOYEAR_PATTERN = "--MM-dd";
        final String BIRTHDAY_PATTERN = "yyyy-MM-dd";
        // Stays 0 when neither pattern matches, so callers receive the epoch rather than an
        // exception.
        birthdayMillis = 0;
        try {
            // Locale.US keeps parsing independent of the device's default locale.
            SimpleDateFormat dateWithYearFormat = new SimpleDateFormat(BIRTHDAY_PATTERN, Locale.US);
            SimpleDateFormat dateNoYearFormat = new SimpleDateFormat(BIRTHDAY_NOYEAR_PATTERN, Locale.US);
            try {
                // Example: "1985-03-14" parses to local midnight of that date in the default time
                // zone, and those millis are returned.
                Date dateWithYear = dateWithYearFormat.parse(deviceBirthday);
                birthdayMillis = dateWithYear.getTime();
            } catch (ParseException e) {
                // We had no year, store year 1604 for no-year birthdays
                Date dateNoYear = null;
                logger.w("AndroidDevice - ", "No year in " + deviceBirthday);
                // Example: the no-year pattern fills in 1970 for "--03-14", and the year is then
                // overwritten with 1604. If this parse also throws, the outer catch logs the error
                // and 0 is returned.
                dateNoYear = dateNoYearFormat.parse(deviceBirthday);
                cal.setTimeInMillis(dateNoYear.getTime());
                cal.set(Calendar.YEAR, 1604);
                birthdayMillis = cal.getTimeInMillis();
            }
        } catch (ParseException e) {
            logger.e("NabCoreServices", "AndroidDevice - error parsing birthday");
        }
        return birthdayMillis;
    }

    /**
     * We need to handle the special case of no bday yr for motorola devices - Old devices pre-kitkat use a long in milliseconds format 
     * - For the no yr bday we write a very old bday to the contact to distinguish from a bday on that old date. 
     * - MB886 uses the date text format like other devices.
     * - Other devices use yyyy-MM-dd format but we still need to check for bday w/o yr for proper display of bday
     * 
     */
    public static String millisToBirthday(Logger logger, long deviceBirth) {
        String rv;
        // Motorola below KitKat writes millis as text, except the mb886 model, which takes the
        // dated text like other devices.
        if (DeviceInfo.getManufacturer().contains("motorola") && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                && !"mb886".equalsIgnoreCase(DeviceInfo.getModel())) {
            // Handle no-year birthday
            if (hasNoYear(logger, deviceBirth)) {
                // No-year birthdays are written with year 0
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(deviceBirth);
                // The 1604 flag is replaced by a year-0 setting before the millis are written out
                // as a plain decimal string.
                cal.set(Calendar.YEAR, 0);
                deviceBirth = cal.getTimeInMillis();
            }
            rv = Long.toString(deviceBirth);
        } else {
            if (hasNoYear(logger, deviceBirth)) {
                // No-year birthdays are written with year 0
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(deviceBirth);
                cal.set(Calendar.YEAR, 0);
                deviceBirth = cal.getTimeInMillis();
                // Only month and day are printed, so a flagged March 14 becomes "--03-14", the
                // same shape as the no-year pattern in birthdayToMillis.
                SimpleDateFormat dateFormat = new SimpleDateFormat("--MM-dd", Locale.US);
                rv = dateFormat.format(new Date(deviceBirth));
            } else {
                // Example: a birthday on March 14, 1985 prints as "1985-03-14".
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                rv = dateFormat.format(new Date(deviceBirth));
            }
        }
        return rv;
    }

    /**
     * Reduces a dashed birthday to digits only, after rewriting year 0 as the 1604 flag; a null
     * argument throws NullPointerException at startsWith.
     */
    public static String normalizeBirthday(String birthdayRaw) {
        final String ZERO = "0-";
        final String BFIELDS_BIRTHDAY_NOYEAR_REPRESENTATION = "1604";
        String birthdayNoDash = birthdayRaw;
        // Normalize birth year 0 to "1604"
        if (birthdayNoDash.startsWith(ZERO)) {
            // Example: "0-03-14" becomes "1604-03-14" here and "16040314" after the dashes are
            // removed, while "1985-03-14" skips this step and becomes "19850314".
            birthdayNoDash = BFIELDS_BIRTHDAY_NOYEAR_REPRESENTATION + birthdayNoDash.substring(1);
        }

        // Every dash is removed, so "--03-14" has no leading "0-" and collapses to "0314".
        birthdayNoDash = birthdayNoDash.replace("-", "");
        return birthdayNoDash;
    }

    /**
     * Length of a yyyyMMdd string, the only shape that formatBirthday rewrites.
     */
    private static final int FULL_DATE_LENGTH = 8;
    public static String formatBirthday(String birthdayRaw) {
        String rv = birthdayRaw;
        // Any other length, such as "0314", is returned unchanged.
        if (rv.length() != FULL_DATE_LENGTH) {
            return rv;
        }
        String noyear = String.valueOf(1604);
        // Inverse of normalizeBirthday: "16040314" gives "0-03-14", while "19850314" gives
        // "1985-03-14".
        if (rv.startsWith(noyear)) {
            rv = "0-" + rv.substring(4, 6) + "-" + rv.substring(6);
        } else {
            rv = rv.substring(0, 4) + "-" + rv.substring(4, 6) + "-" + rv.substring(6);
        }
        return rv;
    }

    /**
     * The year is read in the default time zone and calendar, and only exactly 1604 counts as the
     * no-year flag.
     */
    private static boolean hasNoYear(Logger logger, long deviceBirth) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(deviceBirth);
        int year = cal.get(Calendar.YEAR);
        // Year 1604 is the no-year flag
        if (year == 1604) {
            logger.d("NabCoreServices", "SYNC - birth year : " + year);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotFrenchLocale(Context context) {
        String deviceManufacturer = DeviceInfo.getManufacturer();
        String deviceModel = DeviceInfo.getModel();

        // Look up the HTC launcher only once
        if (!launcherChecked) {
            // Set before the lookup, so later calls reuse the cached answer and the Context of
            // later callers is not used for it.
            launcherChecked = true;
            PackageManager pkgManager = context.getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException when com.htc.launcher is absent, and
                // catching that exception is how the not-installed answer is recorded.
                pkgManager.getPackageInfo("com.htc.launcher", 0);
                htcLauncherInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                htcLauncherInstalled = false;
            }
        }
        // HTC launcher, sony and semc devices always return true. Every other branch returns true
        // unless the default locale equals Locale.FRANCE (fr_FR) or Locale.FRENCH (fr); for
        // example, fr_CA matches neither and yields true. The contains checks are case-sensitive.
        if (htcLauncherInstalled) {
            return true;
        } else if (deviceManufacturer.equalsIgnoreCase("samsung") || deviceManufacturer.contains("samsung")) {
            return !Locale.getDefault().equals(Locale.FRANCE) && !Locale.getDefault().equals(Locale.FRENCH);
        } else if ((deviceModel.equalsIgnoreCase("nexus one")) || (deviceModel.contains("nexus one"))) {
            return !Locale.getDefault().equals(Locale.FRANCE) && !Locale.getDefault().equals(Locale.FRENCH);
        } else if (deviceManufacturer.contains("sony")) {
            return true;
        } else if (deviceManufacturer.contains("semc")) {
            return true;
        } else if (deviceManufacturer.contains("motorola")) {
            return !Locale.getDefault().equals(Locale.FRANCE) && !Locale.getDefault().equals(Locale.FRENCH);
        } else {
            return !Locale.getDefault().equals(Locale.FRANCE) && !Locale.getDefault().equals(Locale.FRENCH);
        }
    }
	
	public String getDeviceId(Context context) {
        // ANDROID_ID is read again while the cached value is null or empty, so an empty first read
        // is retried on the next call.
        if (deviceId == null || deviceId.length() == 0) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		logger.d("NabCoreServices", "SYNC - getDeviceId deviceId = %s", deviceId);
		return deviceId;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public String getModel() {
		return DeviceInfo.getModel();
	}
    
    /**
     * Registers the field map only for item type 5; any other type leaves contact untouched. A
     * non-null contactHandle is cast to ContactList. If it lacks field 106, 105 is mapped as
     * N. Otherwise, including a null handle, 106 is the structured N and 105 becomes FN.
     */
    public void populateFields(PimHandle contactHandle, BFields contact, int itemType) {
        // Item type 5: contact (vCard) items
        if (itemType == 5) {
            // Structured name only when the connector supports it
            if (contactHandle != null && !((ContactList) contactHandle).isFieldSupported(106)) {
                // This branch runs when the connector reports no support for field 106, so 105
                // carries N by itself. A non-null handle that is not a ContactList throws
                // ClassCastException in the test above.
                contact.addField(105, "N");
            } else {
                // 106 gets the five nameParts components in LASTNAME to SUFFIX order, and 105
                // becomes FN.
                contact.addField(106, "N");
                contact.setComponents(106, nameParts);
                contact.addField(105, "FN");
            }

            // The fields below are registered for every contact item, whichever name branch ran.
            contact.addField(107, "X-NICKNAME");
            contact.addField(122, "X-PHONETIC-FIRST-NAME");
            contact.addField(123, "X-PHONETIC-LAST-NAME");
            contact.addField(124, "X-PHONETIC-MIDDLE-NAME");
            contact.addField(101, "BDAY");
            contact.addField(118, "X-ANNIVERSARY");
            contact.addField(116, "TITLE");
            contact.addField(1315, "X-FAVORITE");

            contact.addField(109, "ORG");
            contact.setComponents(109, organizationParts);

            // Each addAttributes call pairs a number with a comma-separated type list;
            // setPreferred is then called on the typed field.
            contact.addField(100, "ADR");
            contact.setComponents(100, addressParts);
            contact.addAttributes(100, 8, "HOME");
            contact.addAttributes(100, 512, "WORK");
            contact.addAttributes(100, 32, "X-OTHER");
            contact.setPreferred(100, true);

            contact.addField(114, "TEL");
            // HOME 8, WORK 512 and X-OTHER 32 match the ADR values; the value 16 is given for both
            // X-IPHONE and X-UNTYPED,CELL.
            contact.addAttributes(114, 8, "HOME,VOICE");
            contact.addAttributes(114, 12, "HOME,FAX");
            contact.addAttributes(114, 512, "WORK,VOICE");
            contact.addAttributes(114, 516, "WORK,FAX");
            contact.addAttributes(114, 528, "WORK,CELL");
            contact.addAttributes(114, 576, "WORK,PAGER");
            contact.addAttributes(114, 4608, "WORK,X-MAIN");
            contact.addAttributes(114, 32, "X-OTHER,VOICE");
            contact.addAttributes(114, 36, "X-OTHER,FAX");
            contact.addAttributes(114, 131072, "X-CUSTOM");
            contact.addAttributes(114, 1, "X-UNTYPED,X-ASSISTANT");
            contact.addAttributes(114, 2, "X-UNTYPED,CAR");
            contact.addAttributes(114, 16, "X-IPHONE");
            contact.addAttributes(114, 16, "X-UNTYPED,CELL");
            contact.addAttributes(114, 64, "X-UNTYPED,PAGER");
            contact.addAttributes(114, 1024, "X-UNTYPED,ISDN");
            contact.addAttributes(114, 2048, "X-UNTYPED,X-CALLBACK");
            contact.addAttributes(114, 4096, "X-MAIN");
            contact.addAttributes(114, 8192, "X-UNTYPED,X-RADIO");
            contact.addAttributes(114, 16384, "X-UNTYPED,X-TELEX");
            contact.addAttributes(114, 32768, "X-UNTYPED,X-TTYTDD");
            contact.addAttributes(114, 65536, "X-UNTYPED,X-MMS");
            contact.setPreferred(114, true);

            // EMAIL reuses the HOME, WORK, X-OTHER and X-CUSTOM values of ADR and TEL.
            contact.addField(103, "EMAIL");
            contact.addAttributes(103, 8, "HOME");
            contact.addAttributes(103, 512, "WORK");
            contact.addAttributes(103, 32, "X-OTHER");
            contact.addAttributes(103, 16, "X-UNTYPED,CELL");
            contact.addAttributes(103, 131072, "X-CUSTOM");
            contact.setPreferred(103, true);

            contact.addField(117, "URL");
            contact.addAttributes(117, 8, "HOME");
            contact.addAttributes(117, 512, "WORK");
            contact.addAttributes(117, 32, "X-OTHER");
            contact.addAttributes(117, 1, "HOMEPAGE");

            contact.setPreferred(117, true);

            contact.addField(108, "NOTE");

            contact.addField(110, "PHOTO");
            // Here the attributes name the image format rather than a location type.
            contact.addAttributes(110, 1, "JPEG");
            contact.addAttributes(110, 2, "PNG");

            // IMPP entries come in four groups, HOME, WORK, X-OTHER and X-UNTYPED, with the same
            // nine services in each, followed by X-CUSTOM.
            contact.addField(1100, "IMPP");
            contact.addAttributes(1100, 1048584, "HOME,AIM");
            contact.addAttributes(1100, 8388616, "HOME,MSN");
            contact.addAttributes(1100, 67108872, "HOME,YAHOO");
            contact.addAttributes(1100, 1073741832, "HOME,SKYPE");
            contact.addAttributes(1100, 536870920, "HOME,QQ");
            contact.addAttributes(1100, 268435464, "HOME,GTALK");
            contact.addAttributes(1100, 2097160, "HOME,ICQ");
            contact.addAttributes(1100, 4194312, "HOME,JABBER");
            contact.addAttributes(1100, -2147483640, "HOME,NETMEETING");

            contact.addAttributes(1100, 1049088, "WORK,AIM");
            contact.addAttributes(1100, 8389120, "WORK,MSN");
            contact.addAttributes(1100, 67109376, "WORK,YAHOO");
            contact.addAttributes(1100, 1073742336, "WORK,SKYPE");
            contact.addAttributes(1100, 536871424, "WORK,QQ");
            contact.addAttributes(1100, 268435968, "WORK,GTALK");
            contact.addAttributes(1100, 2097664, "WORK,ICQ");
            contact.addAttributes(1100, 4194816, "WORK,JABBER");
            contact.addAttributes(1100, -2147483136, "WORK,NETMEETING");

            contact.addAttributes(1100, 1048608, "X-OTHER,AIM");
            contact.addAttributes(1100, 8388640, "X-OTHER,MSN");
            contact.addAttributes(1100, 67108896, "X-OTHER,YAHOO");
            contact.addAttributes(1100, 1073741856, "X-OTHER,SKYPE");
            contact.addAttributes(1100, 536870944, "X-OTHER,QQ");
            contact.addAttributes(1100, 268435488, "X-OTHER,GTALK");
            contact.addAttributes(1100, 2097184, "X-OTHER,ICQ");
            contact.addAttributes(1100, 4194336, "X-OTHER,JABBER");
            contact.addAttributes(1100, -2147483616, "X-OTHER,NETMEETING");

            contact.addAttributes(1100, 1310720, "X-UNTYPED,AIM");
            contact.addAttributes(1100, 8650752, "X-UNTYPED,MSN");
            contact.addAttributes(1100, 67371008, "X-UNTYPED,YAHOO");
            contact.addAttributes(1100, 1074003968, "X-UNTYPED,SKYPE");
            contact.addAttributes(1100, 537133056, "X-UNTYPED,QQ");
            contact.addAttributes(1100, 268697600, "X-UNTYPED,GTALK");
            contact.addAttributes(1100, 2359296, "X-UNTYPED,ICQ");
            contact.addAttributes(1100, 4456448, "X-UNTYPED,JABBER");
            contact.addAttributes(1100, -2147221504, "X-UNTYPED,NETMEETING");


            contact.addAttributes(1100, 131072, "X-CUSTOM");
            contact.setPreferred(1100, true);

            // X-LABEL and X-SYNCACCOUNT-ID are registered without attributes or components.
            contact.addField(1400, "X-LABEL");

            contact.addField(1410, "X-SYNCACCOUNT-ID");

            // Each relation kind has its own value, with CUSTOM at 131072 as in the other typed
            // fields.
            contact.addField(125, "X-RELATED");
            contact.addAttributes(125, 1, "ASSISTANT");
            contact.addAttributes(125, 2, "BROTHER");
            contact.addAttributes(125, 4, "CHILD");
            contact.addAttributes(125, 8, "DOMESTIC_PARTNER");
            contact.addAttributes(125, 16, "FATHER");
            contact.addAttributes(125, 32768, "FRIEND");
            contact.addAttributes(125, 64, "MANAGER");
            contact.addAttributes(125, 65536, "MOTHER");
            contact.addAttributes(125, 512, "PARENT");
            contact.addAttributes(125, 1024, "PARTNER");
            contact.addAttributes(125, 2048, "REFERRED_BY");
            contact.addAttributes(125, 4096, "RELATIVE");
            contact.addAttributes(125, 8192, "SISTER");
            contact.addAttributes(125, 16384, "SPOUSE");
            contact.addAttributes(125, 131072, "CUSTOM");

            // X-DATE takes only the OTHER 32 and CUSTOM 131072 types.
            contact.addField(126, "X-DATE");
            contact.addAttributes(126, 32, "OTHER");
            contact.addAttributes(126, 131072, "CUSTOM");
        }
    }

}
