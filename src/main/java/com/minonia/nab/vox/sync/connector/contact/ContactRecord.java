/*
 * Represents one raw contact of the Android contacts provider as a PimSyncApi record, translating
 * between provider Data rows and numbered PIM fields whose attributes are bit flags. fromCursor
 * reads the raw contact row, loadData reads every Data row of that contact into in-memory fields
 * filtered by the type sets and the ComponentCapabilities, and validate rejects a record with no
 * content. The attribute getters and setters read and edit those fields, converting type codes and
 * flags through typeToFlags, flagsToType, labelToFlags and createTypeInfo. commit writes the state
 * back through the connector's BatchModeCollector, by insertRawContact for an unsaved record or by
 * applyUpdates, which diffs against stored rows.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.pim.ContactField;
import com.minonia.nab.vox.sync.pim.api.ComponentCapabilities;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.pim.api.PimHandle;
import com.minonia.nab.vox.sync.pim.api.PimSyncApi;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;
import app.core.util.CoreUtils;
import app.text.TextComparer;
import device.info.AndroidDevice;
import sync.util.device.DeviceInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Field ids used below: 100 address, 101 birthday, 103 email, 105 display name, 106 name, 107 nickname,
 * 108 note, 109 organization, 110 photo, 114 phone, 116 title, 117 website, 118 anniversary,
 * 122/123/124 phonetic given/family/middle name, 125 relation, 126 date, 1100 IM, 1315 starred,
 * 1410 account. Attribute flag 0x80 marks a preferred value, 131072 a custom type.
 */
public class ContactRecord implements PimSyncApi {

    private static final String LOG_TAG = "NabCoreServices";

    /**
     * Compares organization text in applyUpdates and is passed on to ContactAccount when
     * insertRawContact computes the account hash, so both use the same comparison rules.
     */
    private final TextComparer stringHelper;

    /**
     * Source of the ContentResolver for every query in this class, for the display photo file
     * reads and for building ContactAccount objects.
     */
    protected Context context;

    /**
     * Provider id of the raw contact, or -1 while the record has never been stored; commit uses -1
     * to choose insertRawContact over applyUpdates, and insertRawContact replaces it with whatever
     * the batch collector returns for the raw contact insert.
     */
    public long rawContactId;
    /**
     * Server id of the sync account, resolved in fromCursor from the row's account name and type;
     * commit hands it to getWritableAccount, and it is the value of field 1410.
     */
    protected String syncAccountId = null;
    /**
     * Returned by getLastModified; it keeps -1 unless insertRawContact runs in raw-contacts mode
     * with a complete account, where it becomes the hash of a ContactAccount built from that
     * account.
     */
    protected long accountHashCode = -1L;
    /**
     * Set by commit from the account controller just before writing; insertRawContact puts its
     * type and name on the new raw contact only when both are non-null.
     */
    protected ContactAccount account = null;
    /**
     * VERSION column read by fromCursor; hashCode queries the provider again when it is still 0,
     * otherwise combines it with starred.
     */
    private int version = 0;
    /**
     * Owning list that supplies the base raw contact URI, URI adaptation, the batch collector, the
     * account controller and switches such as rawContactsMode, manageEmptyPhoneType and
     * usePhotoFull.
     */
    protected ContactList connector = null;
    /**
     * Stays null until the raw contact id is known; hashCode returns -1 while it is null.
     */
    protected Uri rawContactUri = null;

    /**
     * Every phone type constant of ContactsContract, custom included; the constructor turns the
     * list into phoneTypes, and rows whose type is missing from that set are skipped on load and
     * never deleted on update.
     */
    private static final Integer[] PHONE_TYPES = new Integer[]{
            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
            ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK,
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME,
            ContactsContract.CommonDataKinds.Phone.TYPE_PAGER,
            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER,
            ContactsContract.CommonDataKinds.Phone.TYPE_CAR,
            ContactsContract.CommonDataKinds.Phone.TYPE_ISDN,
            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX,
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE,
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER,
            ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK,
            ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN,
            ContactsContract.CommonDataKinds.Phone.TYPE_MAIN,
            ContactsContract.CommonDataKinds.Phone.TYPE_RADIO,
            ContactsContract.CommonDataKinds.Phone.TYPE_TELEX,
            ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD,
            ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT,
            ContactsContract.CommonDataKinds.Phone.TYPE_MMS,
            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM,
    };
    /**
     * Accepted email types, all five Email constants; the constructor copies them into emailTypes
     * for membership tests in loadData and applyUpdates.
     */
    private static final Integer[] EMAIL_TYPES = new Integer[]{
            ContactsContract.CommonDataKinds.Email.TYPE_OTHER,
            ContactsContract.CommonDataKinds.Email.TYPE_HOME,
            ContactsContract.CommonDataKinds.Email.TYPE_WORK,
            ContactsContract.CommonDataKinds.Email.TYPE_MOBILE,
            ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM,
    };
    /**
     * Accepted postal address types; postal rows of any other type are ignored on load and survive
     * the cleanup pass in applyUpdates.
     */
    private static final Integer[] POSTAL_TYPES = new Integer[]{
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER,
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME,
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK,
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM,
    };
    /**
     * Accepted IM types; the IM protocol is a separate column and is turned into flag bits by
     * labelToFlags rather than checked against this list.
     */
    private static final Integer[] IM_TYPES = new Integer[]{
            ContactsContract.CommonDataKinds.Im.TYPE_OTHER,
            ContactsContract.CommonDataKinds.Im.TYPE_HOME,
            ContactsContract.CommonDataKinds.Im.TYPE_WORK,
            ContactsContract.CommonDataKinds.Im.TYPE_CUSTOM,
    };
    /**
     * Website types accepted on load and on update; TYPE_CUSTOM is not listed and typeToFlags has
     * no mapping for type 0 under field 117, so custom websites are neither loaded nor deleted.
     */
    private static final Integer[] WEBSITE_TYPES = new Integer[]{
            ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE,
            ContactsContract.CommonDataKinds.Website.TYPE_BLOG,
            ContactsContract.CommonDataKinds.Website.TYPE_PROFILE,
            ContactsContract.CommonDataKinds.Website.TYPE_HOME,
            ContactsContract.CommonDataKinds.Website.TYPE_WORK,
            ContactsContract.CommonDataKinds.Website.TYPE_FTP,
            ContactsContract.CommonDataKinds.Website.TYPE_OTHER,
    };
    /**
     * Accepted relation types, every Relation constant including TYPE_CUSTOM.
     */
    private static final Integer[] RELATION_TYPES = new Integer[]{
            ContactsContract.CommonDataKinds.Relation.TYPE_ASSISTANT,
            ContactsContract.CommonDataKinds.Relation.TYPE_BROTHER,
            ContactsContract.CommonDataKinds.Relation.TYPE_CHILD,
            ContactsContract.CommonDataKinds.Relation.TYPE_DOMESTIC_PARTNER,
            ContactsContract.CommonDataKinds.Relation.TYPE_FATHER,
            ContactsContract.CommonDataKinds.Relation.TYPE_FRIEND,
            ContactsContract.CommonDataKinds.Relation.TYPE_MANAGER,
            ContactsContract.CommonDataKinds.Relation.TYPE_MOTHER,
            ContactsContract.CommonDataKinds.Relation.TYPE_PARENT,
            ContactsContract.CommonDataKinds.Relation.TYPE_PARTNER,
            ContactsContract.CommonDataKinds.Relation.TYPE_REFERRED_BY,
            ContactsContract.CommonDataKinds.Relation.TYPE_RELATIVE,
            ContactsContract.CommonDataKinds.Relation.TYPE_SISTER,
            ContactsContract.CommonDataKinds.Relation.TYPE_SPOUSE,
            ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM,
    };
    /**
     * Event types handled as generic dates; birthday and anniversary events are kept in their own
     * fields, so event rows of those types fall outside this set when they reach the date branch.
     */
    private static final Integer[] DATE_TYPES = {
            ContactsContract.CommonDataKinds.Event.TYPE_OTHER,
            ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM,
    };

    /**
     * Projection a caller must use for the cursor given to fromCursor, which reads positions 0 to
     * 4 as id, starred, version, account name and account type; the last three columns are not
     * read in this class.
     */
    public static final String[] RAW_CONTACT_COLUMNS = new String[]{
            ContactsContract.RawContacts._ID,
            ContactsContract.RawContacts.STARRED,
            ContactsContract.RawContacts.VERSION,
            ContactsContract.RawContacts.ACCOUNT_NAME,
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            ContactsContract.RawContacts.SYNC1,
            ContactsContract.RawContacts.DIRTY,
            ContactsContract.RawContacts.DELETED,
    };

    /**
     * data1 of the first name row read by loadData; neither insertRawContact nor applyUpdates
     * writes it back to the provider.
     */
    protected String displayName = null;
    /**
     * 0 or 1; set by setAttributeFlag and setBooleanAttribute, reported by hasAttribute and
     * written to the raw contact STARRED column.
     */
    protected int starred = 0;
    /**
     * Holds family, given, middle, prefix and suffix in value to value5; null when no name row was
     * loaded or set.
     */
    protected ContactField structuredName = null;
    /**
     * Company in value and department in value5; the title of the same provider row is kept apart
     * in the title field.
     */
    protected ContactField organization = null;
    /**
     * Title of the organization row (data4); it is read and written together with the
     * organization, so an organization row is written when either of the two is set.
     */
    protected String title = null;
    protected String note = null;
    /**
     * Either the full-size display photo or the inline data15 blob, whichever loadData obtained;
     * getValueCount inspects its first bytes.
     */
    protected byte[] photo = null;
    protected String nickname = null;
    protected String phoneticGivenName = null;
    protected String phoneticFamilyName = null;
    protected String phoneticMiddleName = null;

    /**
     * List fields stay null when there are no entries; loadData only assigns non-empty arrays, and
     * the setters grow them by one entry per call through appendEntry.
     */
    protected ContactField[] phones = null;
    protected ContactField[] emails = null;
    protected ContactField[] postalAddresses = null;
    protected ContactField[] ims = null;
    protected ContactField[] websites = null;
    protected ContactField[] relations = null;
    protected ContactField[] dates = null;
    /**
     * Birthday and anniversary as the string kept in the event row's data1; getAttributeLong and
     * setAttributeLong convert between that form and milliseconds through AndroidDevice.
     */
    protected String anniversary = null;
    protected String birthday = null;

    /**
     * Only its length is used here: 22 sizes the scratch array in getFields, which never fills
     * more than 21 slots.
     */
    public static final int[] FIELD_IDS = new int[]{
            105, 106, 107, 109, 116, 108, 114, 103, 100, 101, 118, 117, 110, 1315, 1100, 1400, 1410,
            122, 123, 124, 125, 126,
    };

    /**
     * Membership sets built from the type lists in the constructor; SparseBooleanArray.get returns
     * false for an absent key, so get(type) answers whether a type is accepted.
     */
    protected SparseBooleanArray phoneTypes;
    protected SparseBooleanArray emailTypes;
    protected SparseBooleanArray imTypes;
    protected SparseBooleanArray postalTypes;
    protected SparseBooleanArray websiteTypes;
    protected SparseBooleanArray relationTypes;
    protected SparseBooleanArray dateTypes;
    protected Logger logger;

    /**
     * Creates a record around an existing raw contact id, or around -1 for a record that is not
     * stored yet; the constructor does no provider access.
     */
    public ContactRecord(
            Context context,
            Logger logger,
            TextComparer comparer,
            long rawContactId,
            ContactList connector) throws PIMException {
        super();
        this.context = context;
        this.logger = logger;
        this.stringHelper = comparer;
        this.rawContactId = rawContactId;
        this.connector = connector;
        // fromCursor passes -1 so the URI stays null here and is built only after the real id is
        // read from the cursor.
        if (rawContactId >= 0L) {
            this.rawContactUri = ContentUris.withAppendedId(connector.rawContactUri, rawContactId);
        }
        // Each set is rebuilt for every record; the capacity equals the list length so no growth
        // happens while filling.
        phoneTypes = new SparseBooleanArray(PHONE_TYPES.length);
        for (Integer type : PHONE_TYPES) {
            phoneTypes.put(type, true);
        }
        emailTypes = new SparseBooleanArray(EMAIL_TYPES.length);
        for (Integer type : EMAIL_TYPES) {
            emailTypes.put(type, true);
        }
        imTypes = new SparseBooleanArray(IM_TYPES.length);
        for (Integer type : IM_TYPES) {
            imTypes.put(type, true);
        }
        postalTypes = new SparseBooleanArray(POSTAL_TYPES.length);
        for (Integer type : POSTAL_TYPES) {
            postalTypes.put(type, true);
        }
        websiteTypes = new SparseBooleanArray(WEBSITE_TYPES.length);
        for (Integer type : WEBSITE_TYPES) {
            websiteTypes.put(type, true);
        }
        relationTypes = new SparseBooleanArray(RELATION_TYPES.length);
        for (Integer type : RELATION_TYPES) {
            relationTypes.put(type, true);
        }
        dateTypes = new SparseBooleanArray(DATE_TYPES.length);
        for (Integer type : DATE_TYPES) {
            dateTypes.put(type, true);
        }
    }

    /**
     * Decimal form of the raw contact id, so an unsaved record reports "-1".
     */
    @Override
    public String getId() {
        return Long.toString(rawContactId);
    }

    /**
     * Returns the account hash kept in accountHashCode rather than a time, so the value is -1
     * until insertRawContact sets it.
     */
    @Override
    public long getLastModified() {
        return accountHashCode;
    }


    /**
     * Builds and loads a record from the current row of a raw contacts cursor queried with
     * RAW_CONTACT_COLUMNS; the cursor is read at its present position and never moved. Throws
     * PIMException with code 12 when raw-contacts mode finds no server id for the row's account,
     * and loadData can throw the same code for an empty contact.
     */
    public static ContactRecord fromCursor(
            Context context,
            Logger logger,
            TextComparer comparer,
            ContactList connector,
            final Cursor cursor,
            ComponentCapabilities capabilities
    ) throws PIMException {

        // Start time for the debug line that reports how long the whole load took.
        long t1 = System.currentTimeMillis();
        ContactRecord ret = new ContactRecord(
                context,
                logger,
                comparer,
                -1L,
                connector);

        ret.logger.verbose(LOG_TAG, "SYNC - BContact - load - Uri = " + ret.rawContactUri);

        // The record was built with id -1, so its URI is always null here and the test amounts to
        // a null check on the cursor; with a null cursor the id stays -1 and loadData queries rows
        // for raw contact -1.
        if (cursor != null && ret.rawContactUri == null) {
            ret.rawContactId = cursor.getLong(0);

            ret.starred = cursor.getInt(1);
            ret.version = cursor.getInt(2);
            ret.logger.verbose(LOG_TAG, "SYNC - BContact - load - Support Sync Account = " + ret.connector.rawContactsMode);
            // In raw-contacts mode each row must belong to an account the controller knows;
            // account name and type come from cursor positions 3 and 4.
            if (ret.connector.rawContactsMode) {
                String accountName = cursor.getString(3);
                String accountType = cursor.getString(4);
                ret.syncAccountId = ret.connector.accountController.getAccountServerId(
                        accountName,
                        accountType
                );
                ret.logger.verbose(LOG_TAG, "SYNC - BContact - load - Sync Account = " + ret.syncAccountId);
                if (ret.syncAccountId == null) {
                    ret.logger.verbose(LOG_TAG, "SYNC - BContact - load - Support sync account, but no account ID => item invalid");
                    // This item is not syncable => ignore it
                    throw new PIMException("Contact has unknown sync account server ID", 12);
                }
            }

            // The URI is built only after the id is read, so hashCode and later calls see the
            // stored contact.
            ret.rawContactUri = ContentUris.withAppendedId(ret.connector.rawContactUri, ret.rawContactId);
        }

        // Must run after the id is set, because loadData selects Data rows by rawContactId.
        ret.loadData(capabilities);
        logger.debug(LOG_TAG, "loadSync - createAndLoad, due = " + (System.currentTimeMillis() - t1));

        return ret;
    }

    /**
     * Reads the full-size display photo file by its photo file id and returns its bytes, or null
     * when the SDK is below Ice Cream Sandwich, the id is not positive, no descriptor is returned,
     * the file exceeds the limit or reading fails. A limit of 0 or less means no limit; with a
     * limit of 65536 a 70000-byte file yields null and loadData falls back to the data15 blob.
     */
    private byte[] loadDisplayPhoto(long a_PhotoFileId, long a_MaxPhotoSizeBytes) {
        AssetFileDescriptor fd = null;
        Uri photoUri = null;
        byte[] ib = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && a_PhotoFileId > 0) {
            logger.debug(LOG_TAG, "SYNC - BContact - getDataDisplayPhoto - a_PhotoFileId = " + a_PhotoFileId);
            photoUri = ContentUris.withAppendedId(ContactsContract.DisplayPhoto.CONTENT_URI, a_PhotoFileId);

            try {
                fd = context.getContentResolver().openAssetFileDescriptor(photoUri, "r");

                if (fd != null) {
                    // AssetFileDescriptor reports -1 for an unknown length, which also passes this
                    // size test.
                    if (a_MaxPhotoSizeBytes <= 0 || fd.getLength() <= a_MaxPhotoSizeBytes) {
                        ib = CoreUtils.readAllBytes(logger, fd.createInputStream());
                    }
                }
            } catch (IOException ioException) {
                logger.error(LOG_TAG, "SYNC - BContact - getDataDisplayPhoto -", ioException);
            } finally {
                // The descriptor is closed on every path once opened; a failure while closing is
                // only logged, so bytes already read are still returned.
                if (fd != null) {
                    try {
                        fd.close();
                    } catch (IOException e) {
                        logger.error(LOG_TAG, "SYNC - BContact - getDataDisplayPhoto IOException -", e);
                    }
                }
            }
        }

        return ib;
    }

    /**
     * Returns the first stored postal row of the given type that is still unmatched, in the order
     * rows were recorded, or null; applyUpdates uses it so an unmatched local address overwrites
     * an existing row instead of adding one.
     */
    private PostalRow findPostalRow(ArrayList<PostalRow> a_List, int a_Type) {
        PostalRow postalRow = null;

        if (!a_List.isEmpty()) {
            for (int i = 0; i < a_List.size(); i++) {
                PostalRow temp = a_List.get(i);

                if (temp != null) {
                    if (!temp.matched && temp.type == a_Type) {
                        postalRow = temp;
                        break;
                    }
                }
            }
        }

        return postalRow;
    }

    /**
     * Splits the IM attribute flags into an Android IM protocol code.
     */
    private TypeInfo createTypeInfo(int a_Type, String a_Label) {
        // Keeps bits 20 to 31, the protocol bits that labelToFlags sets, and drops the type bits
        // and the 0x80 preferred flag. Only a single exact protocol bit matches a case, so no bit
        // or two bits give the custom protocol. Example: flags 8 | 1048576 = 1048584 mask to
        // 1048576, giving protocol code 0, the code that labelToFlags turns back into 1048576 for
        // protocol "0".
        int typeMasked = (a_Type & ~0xfffff);

        // Both callers pass the IM address here, so value holds the address; customProtocol is
        // left null for the caller to fill.
        TypeInfo ret = new TypeInfo(a_Label);

        switch (typeMasked) {
            // Integer.MIN_VALUE is bit 31, the bit labelToFlags sets for protocol "8"; the other
            // cases pair with labelToFlags the same way, one protocol code per bit.
            case Integer.MIN_VALUE:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_NETMEETING;
                break;

            case 1048576:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM;
                break;

            case 2097152:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ;
                break;

            case 4194304:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER;
                break;

            case 8388608:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN;
                break;

            case 67108864:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_YAHOO;
                break;

            case 268435456:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK;
                break;

            case 536870912:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ;
                break;

            case 1073741824:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE;
                break;

            default:
                ret.typeCode = ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM;
                break;

        }
        return ret;
    }


    @Override
    public long getAttributeLong(int field, int index) {
        // Only birthday and anniversary have a numeric form; every other field, and the index
        // argument, are ignored and give 0.
        long ret = 0;
        switch (field) {
            case 101:
                ret = AndroidDevice.birthdayToMillis(logger, birthday);
                break;

            case 118:
                ret = AndroidDevice.birthdayToMillis(logger, anniversary);
                break;
        }
        return ret;
    }

    @Override
    public int getFieldType(int field) {
        // Returns how many values a field holds: 1 or 0 for single-value fields, the array length
        // for list fields and 0 for unknown fields.
        int ret = 0;

        switch (field) {
            case 105:
                ret = (displayName != null && displayName.length() != 0) ? 1 : 0;
                break;

            case 107:
                ret = (nickname != null && nickname.length() != 0) ? 1 : 0;
                break;

            case 106:
                ret = (structuredName != null) ? 1 : 0;
                break;

            case 109:
                ret = (organization != null) ? 1 : 0;
                break;

            case 116:
                ret = (title != null && title.length() != 0) ? 1 : 0;
                break;

            case 114:
                ret = (phones != null && phones.length != 0) ? phones.length : 0;
                break;

            case 103:
                ret = (emails != null && emails.length != 0) ? emails.length : 0;
                break;

            case 100:
                ret = (postalAddresses != null && postalAddresses.length != 0) ? postalAddresses.length : 0;
                break;

            // For IM, website, relation and date lists a null array gives 0 and an empty one also
            // gives 0 through its length, so no separate emptiness test is needed.
            case 1100:
                ret = (ims != null) ? ims.length : 0;
                break;

            case 108:
                ret = (note != null && note.length() != 0) ? 1 : 0;
                break;

            case 117:
                ret = (websites != null) ? websites.length : 0;
                break;

            case 125:
                ret = (relations != null) ? relations.length : 0;
                break;

            case 101:
                ret = (birthday != null && birthday.length() != 0) ? 1 : 0;
                break;

            case 118:
                ret = (anniversary != null && anniversary.length() != 0) ? 1 : 0;
                break;

            case 126:
                ret = (dates != null) ? dates.length : 0;
                break;

            case 110:
                ret = (photo != null && photo.length != 0) ? 1 : 0;
                break;

            // The account field counts as present only when the server id is neither null nor
            // empty.
            case 1410:
                ret = (!TextUtils.isEmpty(syncAccountId)) ? 1 : 0;
                break;

            case 122:
                ret = (phoneticGivenName != null && phoneticGivenName.length() != 0) ? 1 : 0;
                break;

            case 123:
                ret = (phoneticFamilyName != null && phoneticFamilyName.length() != 0) ? 1 : 0;
                break;

            case 124:
                ret = (phoneticMiddleName != null && phoneticMiddleName.length() != 0) ? 1 : 0;
                break;

            // Starred counts as one value whether it is 0 or 1, matching getFields, which lists it
            // for every record.
            case 1315:
                ret = 1;
                break;


            default:
                ret = 0;
                break;
        }

        return ret;
    }

    @Override
    public int getValueCount(int field, int index) {
        // Returns the attribute flags of one list entry rather than a count: typeToFlags of its
        // type, plus 0x80 when it is primary, and 0 when the index is out of range. Example: a
        // primary phone of type 3 gives 512 | 0x80 = 640.
        switch (field) {
            case 100:
            case 103:
            case 114:
            case 117:
            case 125:
            case 126: {
                ContactField[] attributes = getFieldArray(field);
                if (attributes != null && attributes.length > index) {
                    int typeFlags = typeToFlags(field, attributes[index].type);
                    return attributes[index].primary ? (typeFlags | 0x80) : typeFlags;
                }
                return 0;
            }

            // IM flags come from both the type and the protocol. Example: type 2 with protocol "5"
            // gives 512 | 268435456 = 268435968, and 268436096 when primary.
            case 1100: {
                ContactField[] attributes = getFieldArray(field);
                if (attributes != null && attributes.length > index) {
                    int typeFlags = labelToFlags(attributes[index].type, attributes[index].value2);
                    return attributes[index].primary ? (typeFlags | 0x80) : typeFlags;
                }
                return 0;
            }

            // Photo returns 2 when the first eight bytes match the signature below, 1 for any
            // other non-empty data and 0 when there is no photo.
            case 110: {
                if (this.photo != null && this.photo.length > 0) {
                    // PNG signature
                    if (this.photo.length >= 8 && this.photo[0] == -119 && this.photo[1] == 80
                            && this.photo[2] == 78 && this.photo[3] == 71 && this.photo[4] == 13
                            && this.photo[5] == 10 && this.photo[6] == 26 && this.photo[7] == 10) {
                        return 2;
                    }
                    return 1;
                }
                return 0;
            }

            default: {
                return 0;
            }
        }
    }


    /**
     * Returns the field's own array, not a copy, so changes to its entries change the record; null
     * for fields that are not lists, including name and organization.
     */
    public ContactField[] getFieldArray(int field) {
        ContactField[] fieldArray = null;
        switch (field) {
            case 114:
                fieldArray = this.phones;
                break;

            case 103:
                fieldArray = this.emails;
                break;

            case 1100:
                fieldArray = this.ims;
                break;

            case 100:
                fieldArray = this.postalAddresses;
                break;

            case 117:
                fieldArray = this.websites;
                break;

            case 125:
                fieldArray = this.relations;
                break;

            case 126:
                fieldArray = this.dates;
                break;
        }

        return fieldArray;
    }

    /**
     * Stores the given array as the list for the field; unknown field ids are ignored without
     * error.
     */
    private void setFieldArray(int field, ContactField[] fieldArray) {
        switch (field) {
            case 114:
                this.phones = fieldArray;
                break;

            case 103:
                this.emails = fieldArray;
                break;

            case 1100:
                this.ims = fieldArray;
                break;

            case 100:
                this.postalAddresses = fieldArray;
                break;

            case 117:
                this.websites = fieldArray;
                break;

            case 125:
                this.relations = fieldArray;
                break;

            case 126:
                this.dates = fieldArray;
                break;
        }
    }

    /**
     * Gets a value for a simple field (e.g. nick_name)
     */
    private String getSimpleValue(int what) {
        String ret = null;

        // Gives null for any field not listed, including every list field.
        switch (what) {
            case 105:
                ret = displayName;
                break;

            case 116:
                ret = title;
                break;

            case 1410:
                ret = syncAccountId;
                break;

            case 107:
                ret = nickname;
                break;

            case 108:
                ret = note;
                break;

            case 122:
                ret = phoneticGivenName;
                break;

            case 123:
                ret = phoneticFamilyName;
                break;

            case 124:
                ret = phoneticMiddleName;
                break;
        }

        return ret;
    }

    /**
     * Checks if a given field is supported
     */
    private boolean isWritable(ComponentCapabilities capabilities, int field, int type) {
        // Field support is decided by the capabilities first; the custom-type rule below can only
        // narrow that answer.
        boolean ret = true;

        ret = capabilities.isSupported(field, type);

        // A custom type (flag 131072) on email, phone, relation or date is writable only when the
        // connector has a grouping field for it. Example: a phone of type 0 maps to 131072 and
        // needs getGroupingFieldId(114, capabilities) to return something other than -1.
        if (ret && type == 131072) {
            switch (field) {
                case 103:
                case 114:
                case 125:
                case 126:
                    ret = connector.getGroupingFieldId(field, capabilities) != -1;
                    break;

                default:
                    break;
            }
        }

        return ret;
    }

    /**
     * Maps an Android data type to the PIM attribute flags of a field.
     */
    private int typeToFlags(int field, int type) {
        // Returns 0 for an unknown field or type. IM has no case here because its flags come from
        // labelToFlags; names 107 and 109 are mapped here but have no reverse in flagsToType.
        int ret = 0;

        switch (field) {
            case 100: {
                switch (type) {
                    case 0:
                        ret = 131072;
                        break;
                    case 1:
                        ret = 8;
                        break;
                    case 2:
                        ret = 512;
                        break;
                    case 3:
                        ret = 32;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 103: {
                switch (type) {
                    case 0:
                        ret = 131072;
                        break;
                    case 1:
                        ret = 8;
                        break;
                    case 2:
                        ret = 512;
                        break;
                    case 3:
                        ret = 32;
                        break;
                    case 4:
                        ret = 16;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 107: {
                switch (type) {
                    case 0:
                        ret = 131072;
                        break;
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 2;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    case 4:
                        ret = 8;
                        break;
                    case 5:
                        ret = 16;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 109: {
                switch (type) {
                    case 0:
                        ret = 131072;
                        break;
                    case 1:
                        ret = 512;
                        break;
                    case 2:
                        ret = 32;
                        break;
                    default:
                        break;
                }
            }
            break;

            // Several phone types map to flag sums, for example 4 to 516 = 512 | 4, 5 to 12 = 8 |
            // 4, 13 to 36 = 32 | 4 and 10 to 4608 = 4096 | 512; flagsToType maps each sum back
            // only as an exact value.
            case 114: {
                switch (type) {
                    case 0:
                        ret = 131072;
                        break;
                    case 1:
                        ret = 8;
                        break;
                    case 2:
                        ret = 16;
                        break;
                    case 3:
                        ret = 512;
                        break;
                    case 4:
                        ret = 516;
                        break;
                    case 5:
                        ret = 12;
                        break;
                    case 6:
                        ret = 64;
                        break;
                    case 7:
                        ret = 32;
                        break;
                    case 8:
                        ret = 2048;
                        break;
                    case 9:
                        ret = 2;
                        break;
                    case 10:
                        ret = 4608;
                        break;
                    case 11:
                        ret = 1024;
                        break;
                    case 12:
                        ret = 4096;
                        break;
                    case 13:
                        ret = 36;
                        break;
                    case 14:
                        ret = 8192;
                        break;
                    case 15:
                        ret = 16384;
                        break;
                    case 16:
                        ret = 32768;
                        break;
                    case 17:
                        ret = 528;
                        break;
                    case 18:
                        ret = 576;
                        break;
                    case 19:
                        ret = 1;
                        break;
                    case 20:
                        ret = 65536;
                        break;
                    default:
                        break;
                }
            }
            break;

            // Websites have no case 0, so a custom website type gives 0 flags.
            case 117: {
                switch (type) {
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 2;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    case 4:
                        ret = 8;
                        break;
                    case 5:
                        ret = 512;
                        break;
                    case 6:
                        ret = 16;
                        break;
                    case 7:
                        ret = 32;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 125: {
                switch (type) {
                    case 0:
                        ret = 131072;
                        break;
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 2;
                        break;
                    case 3:
                        ret = 4;
                        break;
                    case 4:
                        ret = 8;
                        break;
                    case 5:
                        ret = 16;
                        break;
                    case 6:
                        ret = 32768;
                        break;
                    case 7:
                        ret = 64;
                        break;
                    case 8:
                        ret = 65536;
                        break;
                    case 9:
                        ret = 512;
                        break;
                    case 10:
                        ret = 1024;
                        break;
                    case 11:
                        ret = 2048;
                        break;
                    case 12:
                        ret = 4096;
                        break;
                    case 13:
                        ret = 8192;
                        break;
                    case 14:
                        ret = 16384;
                        break;
                    default:
                        break;
                }
            }
            break;

            // Event types 1 and 3 are mapped too, although loadData keeps those rows as
            // anniversary and birthday instead of dates.
            case 126: {
                switch (type) {
                    case 0:
                        ret = 131072;
                        break;
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 32;
                        break;
                    case 3:
                        ret = 2;
                        break;
                    default:
                        break;
                }
            }
            break;

            default:
        }

        return ret;
    }

    /**
     * Maps the PIM attribute flags of a field to an Android data type.
     */
    private int flagsToType(int field, int flags) {
        // Removes the 0x80 preferred flag and then needs an exact match; any other combination
        // gives 0, which is the custom type for every kind here, and 131072 also lands in the
        // default case. Example: phone flags 0x80 | 16 = 144 become 16 and map to type 2.
        int typeFlags = flags & ~0x80;
        int ret = 0;

        switch (field) {
            case 100: {
                switch (typeFlags) {
                    case 8:
                        ret = 1;
                        break;
                    case 32:
                        ret = 3;
                        break;
                    case 512:
                        ret = 2;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 103: {
                switch (typeFlags) {
                    case 8:
                        ret = 1;
                        break;
                    case 16:
                        ret = 4;
                        break;
                    case 32:
                        ret = 3;
                        break;
                    case 512:
                        ret = 2;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 114: {
                switch (typeFlags) {
                    case 1:
                        ret = 19;
                        break;
                    case 2:
                        ret = 9;
                        break;
                    case 8:
                        ret = 1;
                        break;
                    case 12:
                        ret = 5;
                        break;
                    case 16:
                        ret = 2;
                        break;
                    case 32:
                        ret = 7;
                        break;
                    case 36:
                        ret = 13;
                        break;
                    case 64:
                        ret = 6;
                        break;
                    case 512:
                        ret = 3;
                        break;
                    case 516:
                        ret = 4;
                        break;
                    case 528:
                        ret = 17;
                        break;
                    case 576:
                        ret = 18;
                        break;
                    case 1024:
                        ret = 11;
                        break;
                    case 2048:
                        ret = 8;
                        break;
                    case 4096:
                        ret = 12;
                        break;
                    case 4608:
                        ret = 10;
                        break;
                    case 8192:
                        ret = 14;
                        break;
                    case 16384:
                        ret = 15;
                        break;
                    case 32768:
                        ret = 16;
                        break;
                    case 65536:
                        ret = 20;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 117: {
                switch (typeFlags) {
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 2;
                        break;
                    case 4:
                        ret = 3;
                        break;
                    case 8:
                        ret = 4;
                        break;
                    case 16:
                        ret = 6;
                        break;
                    case 32:
                        ret = 7;
                        break;
                    case 512:
                        ret = 5;
                        break;
                    default:
                        break;
                }
            }
            break;

            // The low 16 bits keep the type bits and drop the protocol bits and 131072. Example:
            // 1048584 gives 8 and so IM type 1.
            case 1100: {
                switch (typeFlags & 0xffff) {
                    case 8:
                        ret = 1;
                        break;
                    case 32:
                        ret = 3;
                        break;
                    case 512:
                        ret = 2;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 125: {
                switch (typeFlags) {
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 2;
                        break;
                    case 4:
                        ret = 3;
                        break;
                    case 8:
                        ret = 4;
                        break;
                    case 16:
                        ret = 5;
                        break;
                    case 64:
                        ret = 7;
                        break;
                    case 512:
                        ret = 9;
                        break;
                    case 1024:
                        ret = 10;
                        break;
                    case 2048:
                        ret = 11;
                        break;
                    case 4096:
                        ret = 12;
                        break;
                    case 8192:
                        ret = 13;
                        break;
                    case 16384:
                        ret = 14;
                        break;
                    case 32768:
                        ret = 6;
                        break;
                    case 65536:
                        ret = 8;
                        break;
                    default:
                        break;
                }
            }
            break;

            case 126: {
                switch (typeFlags) {
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 3;
                        break;
                    case 32:
                        ret = 2;
                        break;
                    default:
                        break;
                }
            }
            break;

            default:
        }

        return ret;
    }

    /**
     * Returns the entry at 0-based position a_Which among the entries of the given type, skipping
     * null slots, or null when there are not that many. Example: types [2, 1, 2] with a_Type 2 and
     * a_Which 1 return the entry at index 2.
     */
    protected ContactField findNthOfType(ContactField[] a_Fields, int a_Which, int a_FieldType) {
        ContactField ret = null;

        if (a_Fields != null && a_Fields.length != 0) {
            for (int i = 0, j = 0; i < a_Fields.length; i++) {
                if (a_Fields[i] != null && a_Fields[i].type == a_FieldType) {
                    if (j == a_Which) {
                        ret = a_Fields[i];
                        break;
                    }

                    j++;
                }
            }
        }

        return ret;
    }

    protected ContactField findRelation(int a_FieldType, int a_Which) {
        return findNthOfType(this.relations, a_Which, a_FieldType);
    }

    protected ContactField findDate(int a_FieldType, int a_Which) {
        return findNthOfType(this.dates, a_Which, a_FieldType);
    }


    protected ContactField findWebsite(int a_FieldType, int a_Which) {
        return findNthOfType(this.websites, a_Which, a_FieldType);
    }

    /**
     * Counts only entries whose type and protocol string both match; a null a_Label never matches
     * because value2.equals(null) is false. Example: ims typed [1 "0", 1 "5", 1 "0"] with type 1,
     * label "0" and a_Which 1 return the third entry.
     */
    protected ContactField findIm(int a_FieldType, String a_Label, int a_Which) {
        ContactField ret = null;

        if (this.ims != null && this.ims.length != 0) {
            for (int i = 0, j = 0; i < this.ims.length; i++) {
                if (this.ims[i] != null && this.ims[i].type == a_FieldType) {
                    if (this.ims[i].value2 != null && this.ims[i].value2.equals(a_Label)) {
                        if (j == a_Which) {
                            ret = this.ims[i];
                            break;
                        }

                        j++;
                    }
                }
            }
        }
        return ret;
    }

    protected ContactField findEmail(int a_FieldType, int a_Which) {
        return findNthOfType(this.emails, a_Which, a_FieldType);
    }

    protected ContactField findPhone(int a_FieldType, int a_Which) {
        return findNthOfType(this.phones, a_Which, a_FieldType);
    }

    protected void loadData(ComponentCapabilities capabilities) throws PIMException {
        // One query returns every Data row of this raw contact; starred is read from the joined
        // view and data14 and data15 serve photo rows only.
        Cursor dataCursor = context.getContentResolver().query(
                connector.adaptUri(ContactsContract.Data.CONTENT_URI),
                new String[]{
                        "starred",
                        "mimetype",

                        "is_primary",
                        "data1",
                        "data2",
                        "data3",
                        "data4",
                        "data5",
                        "data6",
                        "data7",
                        "data8",
                        "data9",
                        "data10",
                        "data14", // Photo File ID
                        "data15", // Photo
                        "data_version",
                },
                "raw_contact_id=?",
                new String[]{String.valueOf(rawContactId)},
                null);

        if (dataCursor != null) {
            try {
                // With no rows nothing is assigned, and validate then throws for a freshly built
                // record.
                if (dataCursor.moveToFirst()) {
                    // Starred comes from the first row only; every row of one contact carries the
                    // same joined value.
                    starred = dataCursor.getInt(dataCursor.getColumnIndex("starred"));

                    // Each local list stays null until the first row of its kind and is sized to
                    // the total row count, an upper bound on how many entries of one kind can
                    // appear.
                    ArrayList<ContactField> phones = null;
                    ArrayList<ContactField> emails = null;
                    ArrayList<ContactField> ims = null;
                    ArrayList<ContactField> postalAddresses = null;
                    ArrayList<ContactField> websites = null;
                    ArrayList<ContactField> relations = null;
                    ArrayList<ContactField> dates = null;

                    do {
                        String mimeType = dataCursor.getString(dataCursor.getColumnIndex("mimetype"));

                        if ("vnd.android.cursor.item/name".equalsIgnoreCase(mimeType)) {
                            // Only the first name row is used. Components map as data3 family,
                            // data2 given, data5 middle, data4 prefix and data6 suffix, which is
                            // the order getAttributeStrings(106) returns.
                            if (this.structuredName == null) {
                                this.structuredName = new ContactField();
                                this.structuredName.value = dataCursor.getString(dataCursor.getColumnIndex("data3"));
                                this.structuredName.value2 = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                                this.structuredName.value3 = dataCursor.getString(dataCursor.getColumnIndex("data5"));
                                this.structuredName.value4 = dataCursor.getString(dataCursor.getColumnIndex("data4"));
                                this.structuredName.value5 = dataCursor.getString(dataCursor.getColumnIndex("data6"));

                                this.displayName = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                            }

                            // Each phonetic part is taken from the first name row that carries it,
                            // and only when the capabilities support that part.
                            if (capabilities.isSupported(122, 0)) {
                                if (this.phoneticGivenName == null) {
                                    this.phoneticGivenName =
                                            dataCursor.getString(dataCursor.getColumnIndex("data7"));
                                }
                            }

                            if (capabilities.isSupported(123, 0)) {
                                if (this.phoneticFamilyName == null) {
                                    this.phoneticFamilyName =
                                            dataCursor.getString(dataCursor.getColumnIndex("data9"));
                                }
                            }

                            if (capabilities.isSupported(124, 0)) {
                                if (this.phoneticMiddleName == null) {
                                    this.phoneticMiddleName =
                                            dataCursor.getString(dataCursor.getColumnIndex("data8"));
                                }
                            }
                        } else if ("vnd.android.cursor.item/nickname".equalsIgnoreCase(mimeType)
                                && capabilities.isSupported(107, 0)) {
                            // Only the first accepted nickname row is kept; with typed nicknames
                            // an empty type is treated as 1, and a row whose type flags are
                            // unsupported is skipped so a later row can still fill the field.
                            if (this.nickname == null) {
                                if (capabilities.hasAttributes(107)) {
                                    String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                                    boolean hasTypeData =
                                            (typeString != null && typeString.length() != 0) ? true : false;
                                    int typeInt =
                                            hasTypeData ? dataCursor.getInt(dataCursor.getColumnIndex("data2")) : 1;
                                    int flags = typeToFlags(107, typeInt);
                                    if (capabilities.isSupported(107, flags)) {
                                        this.nickname =
                                                dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                    }
                                } else {
                                    this.nickname = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                }
                            }
                        } else if ("vnd.android.cursor.item/organization".equalsIgnoreCase(mimeType)) {
                            // Organization and title are taken from the first row accepted; a
                            // rejected row resets organization to null so the next organization
                            // row gets a chance.
                            if (this.organization == null && this.title == null) {
                                this.organization = new ContactField();
                                if (capabilities.hasAttributes(109)) {
                                    String typeString =
                                            dataCursor.getString(dataCursor.getColumnIndex("data2"));
                                    boolean hasTypeData =
                                            (typeString != null && typeString.length() != 0) ? true : false;
                                    int typeInt =
                                            hasTypeData ? dataCursor.getInt(dataCursor.getColumnIndex("data2")) : 1;
                                    int flags = typeToFlags(109, typeInt);
                                    if (capabilities.isSupported(109, flags)) {
                                        this.organization.value =
                                                dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                        this.title =
                                                dataCursor.getString(dataCursor.getColumnIndex("data4"));
                                        this.organization.value5 = dataCursor.getString(
                                                dataCursor.getColumnIndex("data5"));
                                    } else {
                                        this.organization = null;
                                    }
                                } else {
                                    this.organization.value =
                                            dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                    this.title = dataCursor.getString(dataCursor.getColumnIndex("data4"));
                                    this.organization.value5 =
                                            dataCursor.getString(dataCursor.getColumnIndex("data5"));
                                }
                            }
                        } else if ("vnd.android.cursor.item/note".equalsIgnoreCase(mimeType)
                                && capabilities.isSupported(108, 0)) {
                            if (this.note == null) {
                                this.note = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                            }
                        } else if ("vnd.android.cursor.item/phone_v2".equalsIgnoreCase(mimeType)) {
                            if (phones == null) {
                                phones = new ArrayList<ContactField>(dataCursor.getCount());
                            }

                            ContactField field = new ContactField();

                            String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                            boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                            // An empty phone type becomes 2 (Phone.TYPE_MOBILE) only when the
                            // connector asks for it; otherwise the empty column is read as an int.
                            if (!hasTypeData && connector.manageEmptyPhoneType) {
                                field.type = 2;
                            } else {
                                field.type = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                            }

                            // A row is kept only when its type is in phoneTypes and isWritable
                            // allows its flags; the label is read only for custom type 0.
                            if (this.phoneTypes.get(field.type) &&
                                    isWritable(capabilities, 114, typeToFlags(114, field.type))) {
                                field.primary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary")) == 1;
                                field.value = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                if (field.type == 0) {
                                    field.label = dataCursor.getString(dataCursor.getColumnIndex("data3"));
                                }

                                phones.add(field);
                            }
                        } else if ("vnd.android.cursor.item/email_v2".equalsIgnoreCase(mimeType)) {
                            if (emails == null) {
                                emails = new ArrayList<ContactField>(dataCursor.getCount());
                            }

                            ContactField field = new ContactField();

                            String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                            boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                            // An empty email type is treated as 3 (Email.TYPE_OTHER).
                            if (!hasTypeData) {
                                field.type = 3;
                            } else {
                                field.type = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                            }

                            if (this.emailTypes.get(field.type) &&
                                    isWritable(capabilities, 103, typeToFlags(103, field.type))) {
                                field.primary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary")) == 1;
                                field.value = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                if (field.type == 0) {
                                    field.label = dataCursor.getString(dataCursor.getColumnIndex("data3"));
                                }

                                emails.add(field);
                            }
                        } else if ("vnd.android.cursor.item/im".equalsIgnoreCase(mimeType)) {
                            if (ims == null) {
                                ims = new ArrayList<ContactField>(dataCursor.getCount());
                            }

                            ContactField field = new ContactField();

                            // value2 holds the protocol code string from data5 and value3 the
                            // custom protocol text from data6.
                            field.type = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                            field.value2 = dataCursor.getString(dataCursor.getColumnIndex("data5"));

                            // type "other" with a custom protocol is treated as a custom type
                            if (field.type == 3 && String.valueOf(-1).equals(field.value2)) {
                                // A protocol of -1 is the Android custom protocol; with type 0,
                                // labelToFlags returns 131072 alone.
                                field.type = 0;
                            }

                            field.value3 = dataCursor.getString(dataCursor.getColumnIndex("data6"));
                            // labelToFlags parses value2 with Integer.parseInt, so a protocol that
                            // is not a decimal number throws NumberFormatException out of
                            // loadData; the finally block still closes the cursor.
                            if (this.imTypes.get(field.type) &&
                                    capabilities.isSupported(1100, labelToFlags(field.type, field.value2))) {
                                field.primary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary")) == 1;
                                field.value = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                // For custom IM rows the label also comes from data6, so value3
                                // and label hold the same text.
                                if (field.type == 0) {
                                    field.value = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                    field.label = dataCursor.getString(dataCursor.getColumnIndex("data6"));
                                }

                                ims.add(field);
                            }
                        } else if ("vnd.android.cursor.item/postal-address_v2".equalsIgnoreCase(mimeType)) {
                            if (postalAddresses == null) {
                                postalAddresses = new ArrayList<ContactField>(dataCursor.getCount());
                            }

                            ContactField field = new ContactField();

                            // Postal rows read the type directly, with no default for an empty
                            // type.
                            field.type = dataCursor.getInt(dataCursor.getColumnIndex("data2"));

                            if (this.postalTypes.get(field.type) &&
                                    capabilities.isSupported(100, typeToFlags(100, field.type))) {
                                field.primary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary")) == 1;
                                // The seven components go to value to value7 in the same order
                                // setAttributeStrings and getAttributeStrings use.
                                field.value = dataCursor.getString(dataCursor.getColumnIndex("data5"));
                                field.value2 = dataCursor.getString(dataCursor.getColumnIndex("data6"));
                                field.value3 = dataCursor.getString(dataCursor.getColumnIndex("data4"));
                                field.value4 = dataCursor.getString(dataCursor.getColumnIndex("data7"));
                                field.value5 = dataCursor.getString(dataCursor.getColumnIndex("data8"));
                                field.value6 = dataCursor.getString(dataCursor.getColumnIndex("data9"));
                                field.value7 = dataCursor.getString(dataCursor.getColumnIndex("data10"));

                                postalAddresses.add(field);
                            }
                        } else if ("vnd.android.cursor.item/photo".equalsIgnoreCase(mimeType)
                                && capabilities.isSupported(110, 0)) {
                            // The full-size photo is tried only when the connector enables it, the
                            // SDK is at least 14 and no photo is set yet; when it gives null the
                            // inline data15 blob is used, and the first photo obtained wins.
                            if (connector.usePhotoFull && CoreUtils.getSdkVersion() >= 14 && this.photo == null) {
                                long photoFileId =
                                        dataCursor.getLong(dataCursor.getColumnIndex("data14"));

                                this.photo = loadDisplayPhoto(photoFileId, connector.maxResourceSize);
                            }

                            if (this.photo == null) {
                                this.photo = dataCursor.getBlob(dataCursor.getColumnIndex("data15"));
                            }
                        } else if ("vnd.android.cursor.item/website".equalsIgnoreCase(mimeType)
                                && capabilities.isSupported(117, 0)) {
                            if (websites == null) {
                                websites = new ArrayList<ContactField>(dataCursor.getCount());
                            }

                            ContactField field = new ContactField();

                            String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                            boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                            // An empty website type is treated as 7 (Website.TYPE_OTHER).
                            if (!hasTypeData) {
                                field.type = 7;
                            } else {
                                field.type = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                            }

                            if (this.websiteTypes.get(field.type) &&
                                    capabilities.isSupported(117, typeToFlags(117, field.type))) {
                                field.primary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary")) == 1;
                                field.value = dataCursor.getString(dataCursor.getColumnIndex("data1"));

                                websites.add(field);
                            }
                        } else if ("vnd.android.cursor.item/relation".equalsIgnoreCase(mimeType)
                                && capabilities.isSupported(125, 0)) {
                            if (relations == null) {
                                relations = new ArrayList<ContactField>(dataCursor.getCount());
                            }

                            ContactField field = new ContactField();

                            String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                            boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                            // An empty relation type is treated as 1; relations read no primary
                            // flag.
                            if (!hasTypeData) {
                                field.type = 1;
                            } else {
                                field.type = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                            }

                            if (this.relationTypes.get(field.type) &&
                                    capabilities.isSupported(125, typeToFlags(125, field.type))) {
                                field.value = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                if (field.type == 0) {
                                    field.label = dataCursor.getString(dataCursor.getColumnIndex("data3"));
                                }

                                relations.add(field);
                            }
                        } else if ("vnd.android.cursor.item/contact_event".equalsIgnoreCase(mimeType)) {
                            // Event rows are sorted by type: 3 is the birthday, 1 the anniversary
                            // and any other supported row becomes a generic date. Only the first
                            // birthday and first anniversary are kept.
                            if (dataCursor.getInt(dataCursor.getColumnIndex("data2")) == 3
                                    && capabilities.isSupported(101, 0)) {
                                if (this.birthday == null) {
                                    this.birthday = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                }
                            } else if (dataCursor.getInt(dataCursor.getColumnIndex("data2")) == 1
                                    && capabilities.isSupported(118, 0)) {
                                if (this.anniversary == null) {
                                    this.anniversary = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                }
                            } else if (capabilities.isSupported(126, 0)) {
                                if (dates == null) {
                                    dates = new ArrayList<ContactField>(dataCursor.getCount());
                                }

                                ContactField field = new ContactField();

                                String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                                boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                                // An empty event type is treated as 2 (Event.TYPE_OTHER); the
                                // value is normalized with normalizeBirthday so applyUpdates can
                                // compare it with stored rows, which it normalizes the same way.
                                if (hasTypeData) {
                                    field.type = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                                } else {
                                    field.type = 2;
                                }

                                if (this.dateTypes.get(field.type) &&
                                        capabilities.isSupported(126, typeToFlags(126, field.type))) {
                                    field.value = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                    field.value = AndroidDevice.normalizeBirthday(field.value);

                                    if (field.type == 0) {
                                        field.label = dataCursor.getString(dataCursor.getColumnIndex("data3"));
                                    }

                                    dates.add(field);
                                }
                            }
                        }
                    } while (dataCursor.moveToNext());

                    // Arrays are assigned only for non-empty lists, so a kind with no accepted
                    // rows keeps its previous value, null on a fresh record.
                    if (phones != null && phones.size() > 0) {
                        this.phones = new ContactField[phones.size()];
                        phones.toArray(this.phones);
                    }

                    if (emails != null && emails.size() > 0) {
                        this.emails = new ContactField[emails.size()];
                        emails.toArray(this.emails);
                    }

                    if (ims != null && ims.size() > 0) {
                        this.ims = new ContactField[ims.size()];
                        ims.toArray(this.ims);
                    }

                    if (postalAddresses != null && postalAddresses.size() > 0) {
                        this.postalAddresses =
                                new ContactField[postalAddresses.size()];
                        postalAddresses.toArray(this.postalAddresses);
                    }

                    if (websites != null && websites.size() > 0) {
                        this.websites = new ContactField[websites.size()];
                        websites.toArray(this.websites);
                    }

                    if (relations != null && relations.size() > 0) {
                        this.relations = new ContactField[relations.size()];
                        relations.toArray(this.relations);
                    }

                    if (dates != null && dates.size() > 0) {
                        this.dates = new ContactField[dates.size()];
                        dates.toArray(this.dates);
                    }
                }
            } finally {
                dataCursor.close();
            }
        }

        // Runs after the cursor is closed and also when the query returned null, so a contact
        // without content is rejected in every case.
        validate();
    }

    private void validate() throws PIMException {
        // Any non-empty name component makes the record valid at once, before the other fields are
        // looked at.
        if (this.structuredName != null) {
            if (!TextUtils.isEmpty(this.structuredName.value)) {
                return;
            }

            if (!TextUtils.isEmpty(this.structuredName.value2)) {
                return;
            }

            if (!TextUtils.isEmpty(this.structuredName.value3)) {
                return;
            }

            if (!TextUtils.isEmpty(this.structuredName.value4)) {
                return;
            }

            if (!TextUtils.isEmpty(this.structuredName.value5)) {
                return;
            }
        }

        // Reached when there is no usable name; list fields count only when non-empty, while the
        // single-value fields here are tested for null only. displayName and starred are not
        // checked, so a contact with only a display name is rejected.
        if ((this.postalAddresses == null || this.postalAddresses.length == 0) &&
                (this.phones == null || this.phones.length == 0) &&
                (this.emails == null || this.emails.length == 0) &&
                (this.ims == null || this.ims.length == 0) &&
                (this.websites == null || this.websites.length == 0) &&
                (this.relations == null || this.relations.length == 0) &&
                (this.dates == null || this.dates.length == 0) &&
                this.anniversary == null &&
                this.birthday == null &&
                this.photo == null &&
                this.organization == null &&
                this.title == null &&
                this.note == null &&
                this.nickname == null) {
            // The phonetic names, tested for emptiness, are the last chance; without any,
            // PIMException code 12 carries the raw contact id.
            if (!TextUtils.isEmpty(this.phoneticGivenName))
                return;

            if (!TextUtils.isEmpty(this.phoneticFamilyName))
                return;

            if (!TextUtils.isEmpty(this.phoneticMiddleName))
                return;

            logger.error(LOG_TAG, "loadOthers - empty item");
            throw new PIMException("This Item is invalid", 12, getId());
        }
    }

    /**
     * Appends a new entry at the end and returns the enlarged array; the caller must store the
     * result through setFieldArray. Example: two entries in, three out, with the new entry at
     * index 2; null or empty input gives a one-element array.
     */
    protected ContactField[] appendEntry(ContactField[] a_Entries, int type, String data, boolean primary, String a_Label) {
        int index = -1;
        ContactField[] ret = a_Entries;
        if (a_Entries == null || a_Entries.length == 0) {
            ret = new ContactField[]{new ContactField()};
            index = 0;
        }

        if (index == -1) {
            index = ret.length;

            // Copies the old entries into an array one longer, so each append costs time
            // proportional to the list length.
            ContactField[] temp = new ContactField[ret.length + 1];
            for (int i = 0; i < ret.length; i++) {
                temp[i] = ret[i];
            }

            temp[index] = new ContactField();
            ret = temp;
        }

        ret[index].type = type;
        ret[index].value = data;
        ret[index].primary = primary;
        ret[index].label = a_Label;

        return ret;
    }


    @Override
    public void setAttributeString(int field, int flags, String data) {
        // Index 0 is passed, and setAttributeStringAt ignores the index, so list fields get a new
        // entry.
        setAttributeStringAt(field, 0, flags, data);
    }

    /**
     * Value layouts match getAttributeStrings. Organization is [company, department]. Postal is exactly
     * 7 parts (PO box, neighborhood, street, city, region, postcode, country). Name is exactly 5
     * parts (family, given, middle, prefix, suffix). Phone, email, relation and date are [value,
     * label], and IM is [address, custom protocol]. A postal or name array of any other length is
     * ignored without error.
     */
    @Override
    public void setAttributeStrings(int field, int flags, String[] values) {
        // Only the 0x80 bit decides primary; the rest of the flags are turned into a type per
        // field below.
        boolean primary = (flags & 0x80) > 0;

        // The organization is replaced by a new entry holding company and department; the title is
        // left as it was and an empty array changes nothing.
        if (field == 109) {
            if (values.length > 0) {
                this.organization = new ContactField();
                this.organization.value = values[0];

                if (values.length > 1) {
                    this.organization.value5 = values[1];
                }
            }
        } else if (field == 100) {
            // The new address is appended with the type from flagsToType; unlike the other lists
            // it gets no label.
            if (values.length == 7) {
                ContactField[] template = this.getFieldArray(field);
                int type = flagsToType(field, flags);
                ContactField[] target = template;
                int indexToUse = -1;

                if (target == null || target.length == 0) {
                    target = new ContactField[]{new ContactField()};
                    indexToUse = 0;
                }

                if (indexToUse == -1) {
                    ContactField[] temp = new ContactField[target.length + 1];
                    // The copy loop leaves indexToUse equal to the old length, the slot of the new
                    // entry.
                    for (indexToUse = 0; indexToUse < target.length; indexToUse++) {
                        temp[indexToUse] = target[indexToUse];
                    }

                    temp[indexToUse] = new ContactField();
                    target = temp;
                }

                target[indexToUse].type = type;
                target[indexToUse].value = values[0];
                target[indexToUse].value2 = values[1];
                target[indexToUse].value3 = values[2];
                target[indexToUse].value4 = values[3];
                target[indexToUse].value5 = values[4];
                target[indexToUse].value6 = values[5];
                target[indexToUse].value7 = values[6];
                target[indexToUse].primary = primary;

                this.setFieldArray(field, target);
            }
        } else if (field == 106) {
            // The whole name is replaced, so parts not given become null rather than keeping old
            // values.
            if (values.length == 5) {
                this.structuredName = new ContactField();
                this.structuredName.value = values[0];
                this.structuredName.value2 = values[1];
                this.structuredName.value3 = values[2];
                this.structuredName.value4 = values[3];
                this.structuredName.value5 = values[4];
            }
        } else if (field == 114 || field == 103
                || field == 125
                || field == 126) {
            // Websites (117) match no branch of this method and are ignored; use
            // setAttributeStringAt for them.
            if (values.length >= 1) {
                ContactField[] template = this.getFieldArray(field);
                int type = flagsToType(field, flags);
                String data = values[0];
                String a_Label = null;
                if (values.length > 1) {
                    a_Label = values[1];
                }

                this.setFieldArray(field, appendEntry(template, type, data, primary, a_Label));
            }
        } else if (field == 1100) {
            // The address comes from values[0] through TypeInfo; values[1], when present, becomes
            // both the label and the custom protocol text.
            if (values.length > 0) {
                ContactField[] templateEntry = this.getFieldArray(field);
                TypeInfo typeInfo = createTypeInfo(flags, values[0]);
                ContactField[] workEntry = null;

                if (values.length > 1 && values[1] != null) {
                    typeInfo.customProtocol = values[1];
                    workEntry =
                            appendEntry(templateEntry, flagsToType(field, flags), typeInfo.value, primary,
                                    values[1]);
                } else {
                    workEntry =
                            appendEntry(templateEntry, flagsToType(field, flags), typeInfo.value, primary,
                                    null);
                }

                // appendEntry adds at the end, so the last slot is the new entry. value2 receives
                // the protocol code as a decimal string, which labelToFlags later parses. Example:
                // flags 8 | 1048576 give type 1 and code 0, and labelToFlags(1, "0") returns
                // 1048584 again.
                workEntry[workEntry.length - 1].value2 = String.valueOf(typeInfo.typeCode);
                workEntry[workEntry.length - 1].value3 = typeInfo.customProtocol;
                this.setFieldArray(field, workEntry);
            }
        }
    }

    @Override
    public String getAttributeString(int field, int index) {
        // List fields return the value of the entry at the index, which for IM is the address, or
        // null when the index is out of range.
        switch (field) {
            case 100:
            case 103:
            case 114:
            case 117:
            case 125:
            case 126:
            case 1100: {
                ContactField[] fields = getFieldArray(field);
                if (fields != null && fields.length > index) {
                    return fields[index].value;
                }
                return null;
            }

            // On devices whose manufacturer string matches, everything from the vendor data tag
            // onward is cut from the note before it is returned.
            case 108: {
                String ret = getSimpleValue(field);
                if (DeviceInfo.getManufacturer().equalsIgnoreCase("HTC")) {
                    int htcTagIndex = ret.indexOf("<HTCData>");
                    if (htcTagIndex >= 0) {
                        ret = ret.substring(0, htcTagIndex);
                    }
                }
                return ret;
            }

            case 105:
            case 107:
            case 116:
            case 122:
            case 123:
            case 124:
            case 1410:
                return getSimpleValue(field);

            default:
                return null;
        }
    }

    @Override
    public void setAttributeStringAt(int field, int index, int flags, String data) {
        // Kept as the masked int; the list branches below test it with primary > 0.
        int primary = (flags & 0x80);

        // The index is ignored. Simple fields are trimmed, so data must not be null, and the note
        // also has CRLF line ends turned into LF.
        switch (field) {
            case 105:
                this.displayName = data.trim();
                break;

            case 116:
                this.title = data.trim();
                break;

            case 1410:
                this.syncAccountId = data.trim();
                break;

            case 107:
                this.nickname = data.trim();
                break;

            case 108:
                this.note = data.trim().replace("\r\n", "\n");
                break;

            case 122:
                this.phoneticGivenName = data.trim();
                break;

            case 123:
                this.phoneticFamilyName = data.trim();
                break;

            case 124:
                this.phoneticMiddleName = data.trim();
                break;

            // List fields always get a new entry with a null label, so two calls add two entries.
            // Postal addresses are not handled here and need setAttributeStrings.
            case 103:
            case 114:
            case 117:
            case 125:
            case 126: {
                ContactField[] template = this.getFieldArray(field);
                int type = flagsToType(field, flags);

                this.setFieldArray(field, appendEntry(template, type, data, primary > 0, null));
                break;
            }

            // createTypeInfo leaves customProtocol null, so IM entries made here have no custom
            // protocol text.
            case 1100: {
                ContactField[] templateEntry = this.getFieldArray(field);
                TypeInfo typeInfo = createTypeInfo(flags, data);
                ContactField[] workEntry =
                        appendEntry(templateEntry, flagsToType(field, flags), typeInfo.value, primary > 0, null);

                workEntry[workEntry.length - 1].value2 = String.valueOf(typeInfo.typeCode);
                workEntry[workEntry.length - 1].value3 = typeInfo.customProtocol;

                this.setFieldArray(field, workEntry);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Queues one batch set that creates the raw contact and then one Data row per set field; every
     * Data insert refers back to the raw contact insert by position, so the whole contact is
     * created within one set.
     */
    public void insertRawContact(ComponentCapabilities capabilities) {
        int rawContactInsertIndex;
        BatchModeCollector ops = connector.batchCollector;

        // The index returned by startSet is the position of the raw contact insert that
        // withValueBackReference points at below.
        rawContactInsertIndex = ops.startSet();

        Uri dataUri = connector.adaptUri(ContactsContract.Data.CONTENT_URI);

        // 1. RawContact
        if (account != null) {
            logger.debug(LOG_TAG, "SYNC - BContact - create: account = " + account.toString());
        }

        ContentValues values = new ContentValues(4);

        // In native account mode the raw contact is marked with sync1 = 1 when it is created.
        if (connector.accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE) {
            values.put("sync1", 1);
        }

        values.put("starred", starred);

        ContentProviderOperation.Builder builder;
        // Without a complete account the raw contact goes to the connector's raw contact URI with
        // no account columns.
        if (this.account != null && this.account.type != null && this.account.name != null) {
            values.put("account_type", account.type);
            values.put("account_name", account.name);

            builder =
                    ContentProviderOperation.newInsert(connector.adaptUri(ContactsContract.RawContacts.CONTENT_URI))
                            .withValues(values);

            // Only this path sets accountHashCode, which getLastModified then returns.
            if (connector.rawContactsMode) {
                this.accountHashCode = new ContactAccount(context, logger, stringHelper, this.account.name, this.account.type).hashCode();
            }
        } else {
            builder = ContentProviderOperation.newInsert(connector.adaptUri(connector.rawContactUri)).withValues(values);
        }
        rawContactId = ops.insert(builder.build());

        // Phonetic names are written only inside this name row, so a record with phonetic names
        // but no structured name stores no phonetics here.
        if (this.structuredName != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                            .withValue("mimetype", "vnd.android.cursor.item/name")
                            .withValue("data3", structuredName.value)
                            .withValue("data2", structuredName.value2)
                            .withValue("data5", structuredName.value3)
                            .withValue("data4", structuredName.value4)
                            .withValue("data6", structuredName.value5)
                            .withValue("data7", phoneticGivenName)
                            .withValue("data9", phoneticFamilyName)
                            .withValue("data8", phoneticMiddleName);

            ops.insert(builder.build());
        }

        if (this.nickname != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                            .withValue("mimetype", "vnd.android.cursor.item/nickname");

            builder.withValue("data1", this.nickname);

            ops.insert(builder.build());
        }

        if (this.organization != null || this.title != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                            .withValue("mimetype", "vnd.android.cursor.item/organization");

            // The organization row is written when either organization or title is set, with type
            // 1 and nulls for the missing parts.
            builder.withValue("data1", this.organization != null ? this.organization.value : null)
                    .withValue("data4", this.title)
                    .withValue("data5", this.organization != null ? this.organization.value5 :
                            null)
                    .withValue("data2", 1);

            ops.insert(builder.build());
        }

        if (this.note != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                            .withValue("mimetype", "vnd.android.cursor.item/note")
                            .withValue("data1", note);

            ops.insert(builder.build());
        }

        if (this.phones != null) {
            for (int i = 0; i < phones.length; i++) {
                // Entries whose type flags isWritable refuses are skipped; the primary flag also
                // sets is_super_primary.
                if (isWritable(capabilities, 114, typeToFlags(114, phones[i].type))) {
                    builder =
                            ContentProviderOperation.newInsert(dataUri)
                                    .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                                    .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                                    .withValue("data1", phones[i].value)
                                    .withValue("data2", phones[i].type)
                                    .withValue("is_primary", phones[i].primary ? 1 : 0)
                                    .withValue("is_super_primary", phones[i].primary ? 1 : 0);

                    if (phones[i].label != null && phones[i].label.length() > 0) {
                        builder.withValue("data3", phones[i].label);
                    }

                    ops.insert(builder.build());
                }
            }
        }

        if (this.emails != null) {
            for (int i = 0; i < emails.length; i++) {
                if (isWritable(capabilities, 103, typeToFlags(103, emails[i].type))) {
                    builder =
                            ContentProviderOperation.newInsert(dataUri)
                                    .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                                    .withValue("mimetype", "vnd.android.cursor.item/email_v2")
                                    .withValue("data1", emails[i].value)
                                    .withValue("data2", emails[i].type)
                                    .withValue("is_primary", emails[i].primary ? 1 : 0)
                                    .withValue("is_super_primary", emails[i].primary ? 1 : 0);

                    if (emails[i].label != null && emails[i].label.length() > 0) {
                        builder.withValue("data3", emails[i].label);
                    }

                    ops.insert(builder.build());
                }
            }
        }

        if (this.ims != null) {
            for (int i = 0; i < ims.length; i++) {
                // data3 receives value3 and data6 the label when it is non-empty.
                if (isWritable(capabilities, 1100, labelToFlags(ims[i].type, ims[i].value2))) {
                    builder =
                            ContentProviderOperation.newInsert(dataUri)
                                    .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                                    .withValue("mimetype", "vnd.android.cursor.item/im")
                                    .withValue("data2", ims[i].type)
                                    .withValue("data1", ims[i].value)
                                    .withValue("data5", ims[i].value2)
                                    .withValue("is_primary", ims[i].primary ? 1 : 0)
                                    .withValue("is_super_primary", ims[i].primary ? 1 : 0)
                                    .withValue("data3", ims[i].value3);

                    if (ims[i].label != null && ims[i].label.length() > 0) {
                        builder.withValue("data6", ims[i].label);
                    }
                    ops.insert(builder.build());
                }
            }
        }

        // Postal addresses, relations, dates and websites are written without a capability check,
        // unlike phones, emails and IMs.
        if (this.postalAddresses != null) {
            for (int i = 0; i < postalAddresses.length; i++) {
                builder =
                        ContentProviderOperation.newInsert(dataUri)
                                .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                                .withValue("mimetype", "vnd.android.cursor.item/postal-address_v2")
                                .withValue("data2", postalAddresses[i].type)
                                .withValue("data5", postalAddresses[i].value)
                                .withValue("data6", postalAddresses[i].value2)
                                .withValue("data4", postalAddresses[i].value3)
                                .withValue("data7", postalAddresses[i].value4)
                                .withValue("data8", postalAddresses[i].value5)
                                .withValue("data9", postalAddresses[i].value6)
                                .withValue("data10", postalAddresses[i].value7)
                                .withValue("is_primary", postalAddresses[i].primary ? 1 : 0)
                                .withValue("is_super_primary", postalAddresses[i].primary ? 1 : 0);

                ops.insert(builder.build());
            }
        }

        if (this.photo != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                            .withValue("mimetype", "vnd.android.cursor.item/photo")
                            .withValue("data15", photo);

            ops.insert(builder.build());
        }

        // Birthday and anniversary are written unchanged as event types 3 and 1.
        if (this.birthday != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                            .withValue("mimetype", "vnd.android.cursor.item/contact_event")
                            .withValue("data1", this.birthday)
                            .withValue("data2", 3);

            ops.insert(builder.build());
        }

        if (this.anniversary != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                            .withValue("mimetype", "vnd.android.cursor.item/contact_event")
                            .withValue("data1", this.anniversary)
                            .withValue("data2", 1);

            ops.insert(builder.build());
        }

        if (this.relations != null) {
            for (int i = 0; i < relations.length; i++) {
                builder =
                        ContentProviderOperation.newInsert(dataUri)
                                .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                                .withValue("mimetype", "vnd.android.cursor.item/relation")
                                .withValue("data1", relations[i].value)
                                .withValue("data2", relations[i].type);

                if (relations[i].label != null && relations[i].label.length() > 0) {
                    builder.withValue("data3", relations[i].label);
                }

                ops.insert(builder.build());
            }
        }

        if (this.dates != null) {
            for (int i = 0; i < dates.length; i++) {
                builder =
                        ContentProviderOperation.newInsert(dataUri)
                                .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                                .withValue("mimetype", "vnd.android.cursor.item/contact_event")
                                .withValue("data1", AndroidDevice.formatBirthday(dates[i].value))
                                .withValue("data2", dates[i].type);

                if (dates[i].label != null && dates[i].label.length() > 0) {
                    builder.withValue("data3", dates[i].label);
                }

                ops.insert(builder.build());
            }
        }

        if (this.websites != null) {
            for (int i = 0; i < websites.length; i++) {
                builder =
                        ContentProviderOperation.newInsert(dataUri)
                                .withValueBackReference("raw_contact_id", rawContactInsertIndex)
                                .withValue("mimetype", "vnd.android.cursor.item/website")
                                .withValue("data1", websites[i].value)
                                .withValue("data2", websites[i].type)
                                .withValue("is_primary", websites[i].primary ? 1 : 0)
                                .withValue("is_super_primary", websites[i].primary ? 1 : 0);

                ops.insert(builder.build());
            }
        }

        // Closes the set opened by startSet; the operations are only collected here.
        ops.endSet();
    }


    /**
     * Brings the stored Data rows of an existing raw contact in line with this record.
     * Single-value kinds update or delete the first matching row, list kinds pair the nth stored
     * row of a type with the nth local entry of that type, postal rows are matched by content, and
     * whatever stays unpaired is inserted or deleted after the loop, all inside one batch set.
     */
    public void applyUpdates(ComponentCapabilities capabilities, boolean preservePhoto) {
        // Per-type occurrence counters for the pairing; IM counters are keyed by the flags from
        // labelToFlags instead of the type.
        SparseIntArray phoneTypeIndices = new SparseIntArray(PHONE_TYPES.length);
        SparseIntArray emailTypeIndices = new SparseIntArray(EMAIL_TYPES.length);
        SparseIntArray imTypeIndices = new SparseIntArray(IM_TYPES.length);
        SparseIntArray websiteTypeIndices = new SparseIntArray(WEBSITE_TYPES.length);
        SparseIntArray relationTypeIndices = new SparseIntArray(RELATION_TYPES.length);
        SparseIntArray dateTypeIndices = new SparseIntArray(DATE_TYPES.length);
        // One entry per stored postal row, recording whether it was matched, reused or already
        // deleted.
        ArrayList<PostalRow> postalRows = new ArrayList<PostalRow>(4);

        boolean[] postalMatchList;
        boolean[] nameMatchList;
        boolean nameMatched = false;
        boolean orgMatched = false;
        boolean noteMatched = false;
        boolean photoMatched = false;
        boolean nicknameMatched = false;
        boolean birthdayMatched = false;
        boolean anniversaryMatched = false;

        boolean phoneticGivenMatched = false;
        boolean phoneticFamilyMatched = false;
        boolean phoneticMiddleMatched = false;

        // One flag per component, in the postal and name layouts, saying whether the capabilities
        // support it; only supported components are compared and written, and the arrays must hold
        // at least seven and five flags.
        postalMatchList = capabilities.getSupportedComponents(100);
        nameMatchList = capabilities.getSupportedComponents(106);

        Uri dataUri = connector.adaptUri(ContactsContract.Data.CONTENT_URI);

        // A null projection returns every column, including _id for addressing the rows.
        Cursor dataCursor = context.getContentResolver().query(
                dataUri,
                null,
                "raw_contact_id=?",
                new String[]{String.valueOf(rawContactId)},
                null);

        // Without rows the contact is written as new; insertRawContact opens its own set, so no
        // set is open here.
        if (dataCursor == null) {
            // The contact is writable but already doesn't exist in the address book
            this.insertRawContact(capabilities);
            return;
        } else {
            if (!dataCursor.moveToFirst()) {
                // The contact is writable but already doesn't exist in the address book
                dataCursor.close();
                this.insertRawContact(capabilities);
                return;
            }
        }

        // template entries that were matched to an existing row
        ArrayList<Object> processedDates = new ArrayList<Object>(dataCursor.getCount());

        ContentProviderOperation.Builder builder;
        BatchModeCollector ops = (BatchModeCollector) connector.getBatchCollector();
        // The set is keyed by the raw contact id as a string.
        ops.startSetWithId(String.valueOf(this.rawContactId));

        try {
            do {
                String mimeType = dataCursor.getString(dataCursor.getColumnIndex("mimetype"));

                if (!orgMatched && "vnd.android.cursor.item/organization".equalsIgnoreCase(mimeType)) {
                    long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                    int typeId = dataCursor.getInt(dataCursor.getColumnIndex("data2"));

                    // With typed organizations a row of an unsupported type is left untouched and
                    // orgMatched stays false, so the next organization row is considered.
                    if (!capabilities.hasAttributes(109) ||
                            capabilities.isSupported(109, typeToFlags(109, typeId))) {
                        // orgMatched is set after a delete as well, so only the first organization
                        // row is removed.
                        if (this.organization == null && this.title == null) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove ORG");
                            ops.delete(
                                    ContentProviderOperation.newDelete(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId))).build());
                        } else {
                            String company = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                            String title = dataCursor.getString(dataCursor.getColumnIndex("data4"));
                            String department =
                                    dataCursor.getString(dataCursor.getColumnIndex("data5"));

                            // A write happens only when company, title or department differs under
                            // the TextComparer; it also sets the type to 1.
                            if (!stringHelper.textEquals(this.organization != null ? this.organization.value : null, company) ||
                                    !stringHelper.textEquals(this.title, title) ||
                                    !stringHelper.textEquals(this.organization != null ? this.organization.value5 : null, department)) {
                                logger.debug(
                                        LOG_TAG,
                                        "SYNC - BContact - update: ORG=" + (this.organization != null ? this.organization.value : null) +
                                                ", TITLE=" + this.title +
                                                ", DEPARTMENT=" + (this.organization != null ? this.organization.value5 : null)
                                );

                                ops.update(
                                        ContentProviderOperation.newUpdate(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId)))
                                                .withValue("data1", this.organization != null ? this.organization.value : null)
                                                .withValue("data4", this.title)
                                                .withValue("data5", this.organization != null ? this.organization.value5 : null)
                                                .withValue("data2", 1)
                                                .build());
                            }
                        }

                        orgMatched = true;
                        continue;
                    }
                } else if (!nicknameMatched && "vnd.android.cursor.item/nickname".equalsIgnoreCase(mimeType)) {
                    // With nickname unsupported the row is left alone. A null local nickname
                    // deletes the row without setting nicknameMatched, so every nickname row is
                    // deleted.
                    if (capabilities.isSupported(107, 0)) {
                        long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                        int typeId = dataCursor.getInt(dataCursor.getColumnIndex("data2"));

                        if (!capabilities.hasAttributes(107) ||
                                capabilities.isSupported(107, typeToFlags(107, typeId))) {
                            if (this.nickname == null) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: remove NICKNAME");
                                ops.delete(
                                        ContentProviderOperation.newDelete(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId))).build());
                            } else {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: update NICKNAME " + this.nickname);
                                String nickname = dataCursor.getString(dataCursor.getColumnIndex("data1"));

                                // The stored nickname is compared case-sensitively; a null stored
                                // value always causes a write.
                                if (nickname == null || !nickname.equals(this.nickname)) {
                                    ops.update(
                                            ContentProviderOperation.newUpdate(
                                                    connector.adaptUri(
                                                            ContentUris.withAppendedId(
                                                                    ContactsContract.Data.CONTENT_URI,
                                                                    dataId)))
                                                    .withValue("data1", this.nickname)
                                                    .build());
                                }

                                nicknameMatched = true;
                            }

                            continue;
                        }
                    }
                } else if (!noteMatched && "vnd.android.cursor.item/note".equalsIgnoreCase(mimeType)) {
                    // Same pattern as the nickname: a null note deletes every note row, otherwise
                    // the first row is updated when its text differs.
                    if (capabilities.isSupported(108, 0)) {
                        long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                        if (this.note == null) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove NOTE");
                            ops.delete(
                                    ContentProviderOperation.newDelete(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId))).build());
                        } else {
                            String note = dataCursor.getString(dataCursor.getColumnIndex("data1"));

                            if (note == null || !note.equals(this.note)) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: update NOTE " + this.note);
                                ops.update(
                                        ContentProviderOperation.newUpdate(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId)))
                                                .withValue("data1", this.note)
                                                .build());
                            }

                            noteMatched = true;
                        }

                        continue;
                    }
                } else if (!nameMatched && "vnd.android.cursor.item/name".equalsIgnoreCase(mimeType)) {
                    long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                    // A null name deletes each name row, because nameMatched is not set on that
                    // path.
                    if (this.structuredName == null) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: remove NAME");
                        ops.delete(
                                ContentProviderOperation.newDelete(
                                        connector.adaptUri(
                                                ContentUris.withAppendedId(
                                                        ContactsContract.Data.CONTENT_URI,
                                                        dataId))).build());
                    } else {
                        String family = dataCursor.getString(dataCursor.getColumnIndex("data3"));
                        String given = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                        String middle = dataCursor.getString(dataCursor.getColumnIndex("data5"));
                        String prefix = dataCursor.getString(dataCursor.getColumnIndex("data4"));
                        String suffix = dataCursor.getString(dataCursor.getColumnIndex("data6"));

                        // A supported component differs when one side is null and the other not,
                        // or the texts differ case-sensitively. Example: support [true, true,
                        // false, false, false], stored family "A" and local "B" give an update
                        // that writes data3 and data2 only.
                        if (!(
                                (!nameMatchList[0] || ((this.structuredName.value == null && family == null) || (family != null && family.equals(this.structuredName.value)))) &&
                                        (!nameMatchList[1] || ((this.structuredName.value2 == null && given == null) || (given != null && given.equals(this.structuredName.value2)))) &&
                                        (!nameMatchList[2] || ((this.structuredName.value3 == null && middle == null) || (middle != null && middle.equals(this.structuredName.value3)))) &&
                                        (!nameMatchList[3] || ((this.structuredName.value4 == null && prefix == null) || (prefix != null && prefix.equals(this.structuredName.value4)))) &&
                                        (!nameMatchList[4] || ((this.structuredName.value5 == null && suffix == null) || (suffix != null && suffix.equals(this.structuredName.value5))))
                        )) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: update NAME " + this.structuredName);
                            builder =
                                    ContentProviderOperation.newUpdate(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId)));

                            if (nameMatchList[0]) {
                                builder.withValue("data3", this.structuredName.value);
                            }
                            if (nameMatchList[1]) {
                                builder.withValue("data2", this.structuredName.value2);
                            }
                            if (nameMatchList[2]) {
                                builder.withValue("data5", this.structuredName.value3);
                            }
                            if (nameMatchList[3]) {
                                builder.withValue("data4", this.structuredName.value4);
                            }
                            if (nameMatchList[4]) {
                                builder.withValue("data6", this.structuredName.value5);
                            }
                            ops.update(builder.build());
                        }
                        nameMatched = true;
                    }

                    // Phonetic parts are compared on each name row reached until they are matched;
                    // a null stored value always causes a write, even when the local value is also
                    // null.
                    if (!phoneticGivenMatched && capabilities.isSupported(122, 0)) {
                        String phoneticGiven =
                                dataCursor.getString(dataCursor.getColumnIndex("data7"));

                        if (phoneticGiven == null || !phoneticGiven.equals(this.phoneticGivenName)) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: update PHONETIC_GIVEN_NAME " +
                                    this.structuredName);


                            ops.update(
                                    ContentProviderOperation.newUpdate(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId)))
                                            .withValue("data7", this.phoneticGivenName)
                                            .build());
                        }

                        phoneticGivenMatched = true;
                    }

                    if (!phoneticFamilyMatched && capabilities.isSupported(123, 0)) {
                        String phoneticFamily =
                                dataCursor.getString(dataCursor.getColumnIndex("data9"));

                        if (phoneticFamily == null || !phoneticFamily.equals(this.phoneticFamilyName)) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: update PHONETIC_FAMILY_NAME " +
                                    this.structuredName);
                            ops.update(
                                    ContentProviderOperation.newUpdate(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId)))
                                            .withValue("data9",
                                                    this.phoneticFamilyName).build());
                        }

                        phoneticFamilyMatched = true;
                    }

                    if (!phoneticMiddleMatched && capabilities.isSupported(124, 0)) {
                        String phoneticMiddle =
                                dataCursor.getString(dataCursor.getColumnIndex("data8"));

                        if (phoneticMiddle == null || !phoneticMiddle.equals(this.phoneticMiddleName)) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: update PHONETIC_MIDDLE_NAME " +
                                    this.structuredName);
                            ops.update(
                                    ContentProviderOperation.newUpdate(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId)))
                                            .withValue("data8",
                                                    this.phoneticMiddleName).build());
                        }

                        phoneticMiddleMatched = true;
                    }

                    continue;
                } else if (!photoMatched && "vnd.android.cursor.item/photo".equalsIgnoreCase(mimeType)) {
                    if (capabilities.isSupported(110, 0)) {
                        long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                        if (this.photo == null) {
                            if (preservePhoto == false) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: remove PHOTO");
                                ops.delete(
                                        ContentProviderOperation.newDelete(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId))).build());
                            }
                        } else {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: update PHOTO ");
                            ops.update(
                                    ContentProviderOperation.newUpdate(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId)))
                                            .withValue("data15", this.photo)
                                            .build());

                            photoMatched = true;
                        }
                    }
                } else if ("vnd.android.cursor.item/contact_event".equalsIgnoreCase(mimeType)) {
                    long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));
                    // Only the first birthday row is handled here, since birthdayMatched is set on
                    // both paths; later type 3 rows reach the generic date branch below.
                    if (!birthdayMatched
                            && dataCursor.getInt(dataCursor.getColumnIndex("data2")) == 3
                            && capabilities.isSupported(101, 0)) {
                        if (this.birthday == null) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove BIRTHDAY");
                            ops.delete(
                                    ContentProviderOperation.newDelete(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId))).build());
                        } else {
                            String startDate = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                            // Dates are compared case-insensitively with the string kept in
                            // memory; no formatting is applied to the birthday here.
                            if (startDate == null || !startDate.equalsIgnoreCase(this.birthday)) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: update BIRTHDAY " + this.birthday);
                                ops.update(
                                        ContentProviderOperation.newUpdate(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId
                                                        )
                                                )
                                        )
                                                .withValue("data1", this.birthday)
                                                .build()
                                );
                            }
                        }
                        birthdayMatched = true;
                    } else if (!anniversaryMatched
                            && dataCursor.getInt(dataCursor.getColumnIndex("data2")) == 1
                            && capabilities.isSupported(118, 0)) {
                        if (this.anniversary == null) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove ANNIVERSARY");
                            ops.delete(
                                    ContentProviderOperation.newDelete(
                                            connector.adaptUri(
                                                    ContentUris.withAppendedId(
                                                            ContactsContract.Data.CONTENT_URI,
                                                            dataId
                                                    )
                                            )
                                    ).build()
                            );
                        } else {
                            String startDate = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                            if (startDate == null || !startDate.equalsIgnoreCase(this.anniversary)) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: update ANNIVERSARY " + this.anniversary);
                                ops.update(
                                        ContentProviderOperation.newUpdate(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId
                                                        )
                                                )
                                        ).
                                                withValue(
                                                        "data1", this.anniversary
                                                ).
                                                build()
                                );
                            }
                        }

                        anniversaryMatched = true;
                    } else {
                        // Generic dates: an empty type counts as 2, the row is paired with the
                        // local date of the same type at the same position, and a paired row is
                        // rewritten when its normalized value or its label differ
                        // case-insensitively.
                        String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                        boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                        int dateFieldType;
                        if (!hasTypeData) {
                            dateFieldType = 2;
                        } else {
                            dateFieldType = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                        }

                        if (dates != null && dates.length > 0) {
                            // SparseIntArray.get gives 0 for an unseen type, so after the
                            // increment the first row of a type gets 1 and the second 2; minus one
                            // is the 0-based position passed to findDate.
                            Integer dateIndex = dateTypeIndices.get(dateFieldType);
                            if (dateIndex == null) {
                                dateIndex = 1;
                            } else {
                                dateIndex++;
                            }

                            dateTypeIndices.put(dateFieldType, dateIndex);

                            ContactField templateMatch = findDate(dateFieldType, dateIndex - 1);
                            if (templateMatch != null) {
                                processedDates.add(templateMatch);
                                String data = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                String label = dataCursor.getString(dataCursor.getColumnIndex("data3"));
                                String normalizedBirthday = AndroidDevice.normalizeBirthday(data);

                                if (normalizedBirthday == null || !normalizedBirthday.equalsIgnoreCase(templateMatch.value)
                                        || !((label == null && templateMatch.label == null)
                                        || (label != null && label.equalsIgnoreCase(templateMatch.label)))) {
                                    logger.debug(LOG_TAG, "SYNC - BContact - update: update DATE " + templateMatch.value);

                                    builder =
                                            ContentProviderOperation.newUpdate(
                                                    connector.adaptUri(
                                                            ContentUris.withAppendedId(
                                                                    ContactsContract.Data.CONTENT_URI,
                                                                    dataId)))
                                                    .withValue("data1", AndroidDevice.formatBirthday(templateMatch.value));

                                    builder.withValue("data3", templateMatch.label);

                                    ops.update(builder.build());
                                }
                            } else if (dateTypes.get(dateFieldType)
                                    && capabilities.isSupported(126, typeToFlags(126, dateFieldType))) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: remove DATE (1)");

                                ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                            }
                        } else if (dateTypes.get(dateFieldType)
                                && capabilities.isSupported(126, typeToFlags(126, dateFieldType))) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove RELATION (2)");

                            ops.delete(
                                    ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                        }

                    }
                } else if ("vnd.android.cursor.item/relation".equalsIgnoreCase(mimeType)) {
                    long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                    String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                    boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                    int relationType;
                    if (!hasTypeData) {
                        relationType = 1;
                    } else {
                        relationType = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                    }

                    if (relations != null && relations.length > 0) {
                        Integer relationIndex = relationTypeIndices.get(relationType);
                        if (relationIndex == null) {
                            relationIndex = 1;
                        } else {
                            relationIndex++;
                        }

                        relationTypeIndices.put(relationType, relationIndex);

                        ContactField templateMatch = findRelation(relationType, relationIndex - 1);
                        if (templateMatch != null) {
                            processedDates.add(templateMatch);
                            String data = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                            String label = dataCursor.getString(dataCursor.getColumnIndex("data3"));

                            if (data == null || !data.equalsIgnoreCase(templateMatch.value)
                                    || !((label == null && templateMatch.label == null)
                                    || (label != null && label.equalsIgnoreCase(templateMatch.label)))) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: update RELATION " + templateMatch.value);

                                builder =
                                        ContentProviderOperation.newUpdate(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId)))
                                                .withValue("data1", templateMatch.value);

                                builder.withValue("data3", templateMatch.label);

                                ops.update(builder.build());
                            }
                        } else if (relationTypes.get(relationType)
                                && capabilities.isSupported(125, typeToFlags(125, relationType))) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove RELATION (1)");

                            ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                        }
                    } else if (relationTypes.get(relationType)
                            && capabilities.isSupported(125, typeToFlags(125, relationType))) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: remove RELATION (2)");

                        ops.delete(
                                ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                    }
                } else if ("vnd.android.cursor.item/website".equalsIgnoreCase(mimeType)) {
                    long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                    String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                    boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                    int websiteType;
                    if (!hasTypeData) {
                        websiteType = 7;
                    } else {
                        websiteType = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                    }

                    if (websites != null && websites.length > 0) {
                        Integer websiteIndex = websiteTypeIndices.get(websiteType);
                        if (websiteIndex == null) {
                            websiteIndex = 1;
                        } else {
                            websiteIndex++;
                        }

                        websiteTypeIndices.put(websiteType, websiteIndex);

                        ContactField templateMatch = findWebsite(websiteType, websiteIndex - 1);
                        if (templateMatch != null) {
                            processedDates.add(templateMatch);
                            String data = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                            int isPrimary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary"));
                            boolean primary = (isPrimary == 1) ? true : false;

                            if (data == null || !data.equalsIgnoreCase(templateMatch.value) || primary != templateMatch.primary) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: update WEBSITE " + templateMatch.value);

                                builder =
                                        ContentProviderOperation.newUpdate(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId)))
                                                .withValue("data1", templateMatch.value)
                                                .withValue("is_primary", templateMatch.primary ? 1 : 0)
                                                .withValue("is_super_primary", templateMatch.primary ? 1 : 0);

                                ops.update(builder.build());
                            }
                        } else if (websiteTypes.get(websiteType)
                                && capabilities.isSupported(117, typeToFlags(117, websiteType))) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove WEBSITE (1)");

                            ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                        }
                    } else if (websiteTypes.get(websiteType)
                            && capabilities.isSupported(117, typeToFlags(117, websiteType))) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: remove WEBSITE (2)");

                        ops.delete(
                                ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                    }
                } else if ("vnd.android.cursor.item/phone_v2".equalsIgnoreCase(mimeType)) {
                    long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                    String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                    boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                    int phoneFieldType;

                    if (!hasTypeData && connector.manageEmptyPhoneType) {
                        phoneFieldType = 2;
                    } else {
                        phoneFieldType = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                    }

                    if (isWritable(capabilities, 114, typeToFlags(114, phoneFieldType))) {
                        if (this.phones != null && this.phones.length > 0) {
                            Integer phoneIndex = phoneTypeIndices.get(phoneFieldType);
                            if (phoneIndex == null) {
                                phoneIndex = 1;
                            } else {
                                phoneIndex++;
                            }

                            phoneTypeIndices.put(phoneFieldType, phoneIndex);

                            ContactField templateMatch = findPhone(phoneFieldType, phoneIndex - 1);
                            if (templateMatch != null) {
                                processedDates.add((Object) templateMatch);
                                String data = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                int isPrimary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary"));
                                boolean primary = (isPrimary == 1) ? true : false;

                                String label = dataCursor.getString(dataCursor.getColumnIndex("data3"));

                                // A paired phone is rewritten when its number differs
                                // case-insensitively, the primary flag differs, or the label
                                // differs; null labels on both sides count as equal.
                                if (data == null || !data.equalsIgnoreCase(templateMatch.value) || primary != templateMatch.primary
                                        || !((label == null && templateMatch.label == null)
                                        || (label != null && label.equalsIgnoreCase(templateMatch.label)))) {
                                    logger.debug(LOG_TAG, "SYNC - BContact - update: update PHONE " + templateMatch.value);

                                    builder =
                                            ContentProviderOperation.newUpdate(
                                                    connector.adaptUri(
                                                            ContentUris.withAppendedId(
                                                                    ContactsContract.Data.CONTENT_URI,
                                                                    dataId)))
                                                    .withValue("data1", templateMatch.value)
                                                    .withValue("is_primary", templateMatch.primary ? 1 : 0)
                                                    .withValue("is_super_primary", templateMatch.primary ? 1 : 0);

                                    builder.withValue("data3", templateMatch.label);

                                    ops.update(builder.build());
                                }
                            } else if (phoneTypes.get(phoneFieldType)) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: remove PHONE (1)");

                                ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                            }
                        } else if (phoneTypes.get(phoneFieldType)) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove PHONE (2)");

                            ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                        }
                    }
                } else if ("vnd.android.cursor.item/email_v2".equalsIgnoreCase(mimeType)) {
                    long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                    String typeString = dataCursor.getString(dataCursor.getColumnIndex("data2"));
                    boolean hasTypeData = (typeString != null && typeString.length() != 0) ? true : false;

                    int emailFieldType;

                    if (!hasTypeData) {
                        emailFieldType = 3;
                    } else {
                        emailFieldType = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                    }

                    if (isWritable(capabilities, 103, typeToFlags(103, emailFieldType))) {
                        if (this.emails != null && this.emails.length > 0) {
                            Integer emailIndex = emailTypeIndices.get(emailFieldType);
                            if (emailIndex == null) {
                                emailIndex = 1;
                            } else {
                                emailIndex++;
                            }

                            emailTypeIndices.put(emailFieldType, emailIndex);

                            ContactField templateEmail = findEmail(emailFieldType, emailIndex - 1);
                            if (templateEmail != null) {
                                processedDates.add((Object) templateEmail);
                                String data = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                                String label = dataCursor.getString(dataCursor.getColumnIndex("data3"));

                                int isPrimary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary"));
                                boolean primary = (isPrimary == 1) ? true : false;

                                if (data == null || !data.equalsIgnoreCase(templateEmail.value) || primary != templateEmail.primary
                                        || !((label == null && templateEmail.label == null)
                                        || (label != null && label.equalsIgnoreCase(templateEmail.label)))) {
                                    logger.debug(LOG_TAG, "SYNC - BContact - update: update EMAIL " + templateEmail.value);

                                    builder =
                                            ContentProviderOperation.newUpdate(
                                                    connector.adaptUri(
                                                            ContentUris.withAppendedId(
                                                                    ContactsContract.Data.CONTENT_URI,
                                                                    dataId)))
                                                    .withValue("data1", templateEmail.value)
                                                    .withValue("is_primary", templateEmail.primary ? 1 : 0)
                                                    .withValue("is_super_primary", templateEmail.primary ? 1 : 0);

                                    builder.withValue("data3", templateEmail.label);

                                    ops.update(builder.build());
                                }
                            } else if (emailTypes.get(emailFieldType)) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: remove EMAIL (1)");

                                ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                            }
                        } else if (emailTypes.get(emailFieldType)) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove EMAIL (2)");

                            ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                        }
                    }
                } else if ("vnd.android.cursor.item/im".equalsIgnoreCase(mimeType)) {
                    long dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));

                    int imType = dataCursor.getInt(dataCursor.getColumnIndex("data2"));
                    String imLabel = dataCursor.getString(dataCursor.getColumnIndex("data5"));

                    if (this.ims != null && this.ims.length > 0) {
                        int key = labelToFlags(imType, imLabel);

                        Integer imTypeIndex = imTypeIndices.get(key);

                        if (imTypeIndex == null) {
                            imTypeIndex = 1;
                        } else {
                            imTypeIndex++;
                        }

                        imTypeIndices.put(key, imTypeIndex);

                        ContactField templateIm = findIm(imType, imLabel, imTypeIndex - 1);
                        if (templateIm != null) {
                            processedDates.add((Object) templateIm);
                            String data = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                            String customProtocol = dataCursor.getString(dataCursor.getColumnIndex("data6"));

                            int isPrimary = dataCursor.getInt(dataCursor.getColumnIndex("is_primary"));
                            boolean primary = (isPrimary == 1) ? true : false;

                            // The address is compared case-insensitively while protocol and custom
                            // protocol must match exactly, and a null stored protocol always
                            // causes a write.
                            if (data == null || data.equalsIgnoreCase(templateIm.value) == false ||
                                    imLabel == null || imLabel.equals(templateIm.value2) == false ||
                                    !((customProtocol == null && templateIm.value3 == null)
                                            || (customProtocol != null && customProtocol.equals(templateIm.value3))) ||
                                    primary != templateIm.primary
                            ) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: update IM " + templateIm.value);

                                builder =
                                        ContentProviderOperation.newUpdate(
                                                connector.adaptUri(
                                                        ContentUris.withAppendedId(
                                                                ContactsContract.Data.CONTENT_URI,
                                                                dataId)))
                                                .withValue("data1", templateIm.value)
                                                .withValue("data5", templateIm.value2)
                                                .withValue("is_primary", templateIm.primary ? 1 : 0)
                                                .withValue("is_super_primary", templateIm.primary ? 1 : 0)
                                                .withValue("data3", templateIm.value3);

                                if (templateIm.label != null && templateIm.label.length() > 0) {
                                    builder.withValue("data6", templateIm.label);
                                }

                                ops.update(builder.build());
                            }
                        } else if (imTypes.get(imType)
                                && capabilities.isSupported(1100, labelToFlags(imType, imLabel))) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: remove IM (1)");

                            ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                        }
                    } else if (imTypes.get(imType)
                            && capabilities.isSupported(1100, labelToFlags(imType, imLabel))) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: remove IM (2)");

                        ops.delete(
                                ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                    }
                } else if ("vnd.android.cursor.item/postal-address_v2".equalsIgnoreCase(mimeType)) {
                    long dataId = 0;
                    int postalFieldType = 0;
                    String dataPostalPoBox = null;
                    String dataPostalNeighborhood = null;
                    String dataPostalStreet = null;
                    String dataPostalCity = null;
                    String dataPostalRegion = null;
                    String dataPostalPostCode = null;
                    String dataPostalCountry = null;

                    dataId = dataCursor.getLong(dataCursor.getColumnIndex("_id"));
                    postalFieldType = dataCursor.getInt(dataCursor.getColumnIndex("data2"));

                    // Components are read only when local addresses exist; otherwise each accepted
                    // and supported row is deleted and recorded as matched so the cleanup pass
                    // does not delete it twice.
                    if (this.postalAddresses != null && this.postalAddresses.length > 0) {
                        dataPostalPoBox = dataCursor.getString(dataCursor.getColumnIndex("data5"));
                        dataPostalNeighborhood = dataCursor.getString(dataCursor.getColumnIndex("data6"));
                        dataPostalStreet = dataCursor.getString(dataCursor.getColumnIndex("data4"));
                        dataPostalCity = dataCursor.getString(dataCursor.getColumnIndex("data7"));
                        dataPostalRegion = dataCursor.getString(dataCursor.getColumnIndex("data8"));
                        dataPostalPostCode = dataCursor.getString(dataCursor.getColumnIndex("data9"));
                        dataPostalCountry = dataCursor.getString(dataCursor.getColumnIndex("data10"));
                    } else {
                        if (postalTypes.get(postalFieldType)) {
                            if (capabilities.isSupported(100, typeToFlags(100, postalFieldType))) {
                                logger.debug(LOG_TAG, "SYNC - BContact - update: remove POSTAL");
                                postalRows.add(new PostalRow(dataId, postalFieldType, true));
                                ops.delete(ContentProviderOperation.newDelete(connector.adaptUri(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))).build());
                            }
                        }

                        continue;
                    }

                    boolean itemMatch = false;
                    // A stored row matches the first unmatched local address of the same type
                    // whose supported components all equal it case-sensitively, null equalling
                    // null; setting matched keeps one local address from pairing with two rows.
                    for (int i = 0; i < this.postalAddresses.length; i++) {
                        if (this.postalAddresses[i].matched == false &&
                                this.postalAddresses[i].type == postalFieldType) {
                            if ((!postalMatchList[0] || ((this.postalAddresses[i].value == null && dataPostalPoBox == null) || (dataPostalPoBox != null && dataPostalPoBox.equals(this.postalAddresses[i].value)))) &&
                                    (!postalMatchList[1] || ((this.postalAddresses[i].value2 == null && dataPostalNeighborhood == null) || (dataPostalNeighborhood != null && dataPostalNeighborhood.equals(this.postalAddresses[i].value2)))) &&
                                    (!postalMatchList[2] || ((this.postalAddresses[i].value3 == null && dataPostalStreet == null) || (dataPostalStreet != null && dataPostalStreet.equals(this.postalAddresses[i].value3)))) &&
                                    (!postalMatchList[3] || ((this.postalAddresses[i].value4 == null && dataPostalCity == null) || (dataPostalCity != null && dataPostalCity.equals(this.postalAddresses[i].value4)))) &&
                                    (!postalMatchList[4] || ((this.postalAddresses[i].value5 == null && dataPostalRegion == null) || (dataPostalRegion != null && dataPostalRegion.equals(this.postalAddresses[i].value5)))) &&
                                    (!postalMatchList[5] || ((this.postalAddresses[i].value6 == null && dataPostalPostCode == null) || (dataPostalPostCode != null && dataPostalPostCode.equals(this.postalAddresses[i].value6)))) &&
                                    (!postalMatchList[6] || ((this.postalAddresses[i].value7 == null && dataPostalCountry == null) || (dataPostalCountry != null && dataPostalCountry.equals(this.postalAddresses[i].value7))))
                            ) {
                                postalAddresses[i].matched = true;
                                itemMatch = true;
                                break;
                            }
                        }
                    }

                    // Unmatched rows are kept for reuse below. The matched flag lives on the local
                    // entries themselves and nothing in this method clears it.
                    postalRows.add(new PostalRow(dataId, postalFieldType, itemMatch));
                }
            } while (dataCursor.moveToNext());
        } finally {
            dataCursor.close();
        }

        // Inserts after the loop name the existing raw contact by id, since no back-reference is
        // needed. A new name row carries the phonetic names, so they are marked as written.
        if (!nameMatched && this.structuredName != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/name")
                            .withValue("data3", this.structuredName.value)
                            .withValue("data2", this.structuredName.value2)
                            .withValue("data5", this.structuredName.value3)
                            .withValue("data4", this.structuredName.value4)
                            .withValue("data6", this.structuredName.value5)
                            .withValue("data7", phoneticGivenName)
                            .withValue("data9", phoneticFamilyName)
                            .withValue("data8", phoneticMiddleName);

            ops.insert(builder.build());
            phoneticGivenMatched = true;
            phoneticFamilyMatched = true;
            phoneticMiddleMatched = true;
        }

        // Phonetic names without a matched or new name row each get a separate name row holding
        // only that part.
        if (phoneticGivenMatched == false && phoneticGivenName != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/name")
                            .withValue("data7", phoneticGivenName);
            ops.insert(builder.build());
        }

        if (phoneticFamilyMatched == false && phoneticFamilyName != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/name")
                            .withValue("data9", phoneticFamilyName);
            ops.insert(builder.build());
        }

        if (phoneticMiddleMatched == false && phoneticMiddleName != null) {
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/name")
                            .withValue("data8", phoneticMiddleName);
            ops.insert(builder.build());
        }

        // A nickname is added when no stored row was kept for it, which includes the case where
        // every row was unsupported.
        if (!nicknameMatched && this.nickname != null) {
            logger.debug(LOG_TAG, "SYNC - BContact - update: new NICKNAME " + this.nickname);

            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/nickname")
                            .withValue("data1", this.nickname);

            ops.insert(builder.build());
        }

        if (!orgMatched && (this.organization != null || this.title != null)) {
            logger.debug(
                    LOG_TAG,
                    "SYNC - BContact - update: new ORG=" + (this.organization != null ? this.organization.value : null) +
                            ", TITLE=" + this.title +
                            ", DEPARTMENT=" + (this.organization != null ? this.organization.value5 : null)
            );

            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/organization")
                            .withValue("data1", this.organization != null ? this.organization.value : null)
                            .withValue("data4", this.title)
                            .withValue("data5", this.organization != null ? this.organization.value5 : null)
                            .withValue("data2", 1);

            ops.insert(builder.build());
        }

        if (!noteMatched && this.note != null) {
            logger.debug(LOG_TAG, "SYNC - BContact - update: new NOTE " + this.note);
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/note")
                            .withValue("data1", this.note);

            ops.insert(builder.build());
        }

        if (!photoMatched && this.photo != null) {
            logger.debug(LOG_TAG, "SYNC - BContact - update: new PHOTO ");
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/photo")
                            .withValue("data15", this.photo);

            ops.insert(builder.build());
        }

        if (birthdayMatched == false && this.birthday != null) {
            logger.debug(LOG_TAG, "SYNC - BContact - update: new BIRTHDAY " + this.birthday);
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/contact_event")
                            .withValue("data1", this.birthday)
                            .withValue("data2", 3);

            ops.insert(builder.build());
        }

        if (anniversaryMatched == false && this.anniversary != null) {
            logger.debug(LOG_TAG, "SYNC - BContact - update: new ANNIVERSARY " + this.anniversary);
            builder =
                    ContentProviderOperation.newInsert(dataUri)
                            .withValue("raw_contact_id", rawContactId)
                            .withValue("mimetype", "vnd.android.cursor.item/contact_event")
                            .withValue("data1", this.anniversary)
                            .withValue("data2", 1);

            ops.insert(builder.build());
        }

        // Local phones not paired above are inserted when they have a number and a writable type;
        // the pairing test relies on contains, which compares with ContactField.equals.
        if (this.phones != null) {
            for (int i = 0; i < this.phones.length; i++) {
                if (!processedDates.contains(this.phones[i])) {
                    if (this.phones[i].value != null) {
                        if (isWritable(capabilities, 114, typeToFlags(114, this.phones[i].type))) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: new PHONE " + this.phones[i].value);
                            builder =
                                    ContentProviderOperation.newInsert(dataUri)
                                            .withValue("raw_contact_id", rawContactId)
                                            .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                                            .withValue("data1", this.phones[i].value)
                                            .withValue("data2", this.phones[i].type)
                                            .withValue("is_primary", this.phones[i].primary ? 1 : 0)
                                            .withValue("is_super_primary", this.phones[i].primary ? 1 : 0);

                            if (this.phones[i].label != null && this.phones[i].label.length() > 0) {
                                builder.withValue("data3", this.phones[i].label);
                            }

                            ops.insert(builder.build());
                        }
                    }
                }
            }
        }

        if (this.emails != null) {
            for (int i = 0; i < this.emails.length; i++) {
                if (!processedDates.contains(this.emails[i])) {
                    if (this.emails[i].value != null) {
                        if (isWritable(capabilities, 103, typeToFlags(103, this.emails[i].type))) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: new EMAIL " + this.emails[i].value);

                            builder =
                                    ContentProviderOperation.newInsert(dataUri)
                                            .withValue("raw_contact_id", rawContactId)
                                            .withValue("mimetype", "vnd.android.cursor.item/email_v2")
                                            .withValue("data1", this.emails[i].value)
                                            .withValue("data2", this.emails[i].type)
                                            .withValue("is_primary", this.emails[i].primary ? 1 : 0)
                                            .withValue("is_super_primary", this.emails[i].primary ? 1 : 0);

                            if (this.emails[i].label != null && this.emails[i].label.length() > 0) {
                                builder.withValue("data3", this.emails[i].label);
                            }

                            ops.insert(builder.build());

                        }
                    }
                }
            }
        }

        // IM entries are inserted when they have an address and a protocol, with no capability
        // check; data6 receives value3.
        if (this.ims != null) {
            for (int i = 0; i < this.ims.length; i++) {
                if (!processedDates.contains((Object) this.ims[i])) {
                    if (this.ims[i].value != null && this.ims[i].value2 != null) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: new IM " + this.ims[i].value);
                        builder =
                                ContentProviderOperation.newInsert(dataUri)
                                        .withValue("raw_contact_id", rawContactId)
                                        .withValue("mimetype", "vnd.android.cursor.item/im")
                                        .withValue("data2", this.ims[i].type)
                                        .withValue("data1", this.ims[i].value)
                                        .withValue("data5", this.ims[i].value2)
                                        .withValue("is_primary", this.ims[i].primary ? 1 : 0)
                                        .withValue("is_super_primary", this.ims[i].primary ? 1 : 0)
                                        .withValue("data6", this.ims[i].value3);

                        ops.insert(builder.build());
                    }
                }
            }
        }

        // An unmatched local address first takes over the first unmatched stored row of its type,
        // writing only supported components plus the primary flags. Example: stored home "A" and
        // local home "B" do not match in the loop, so row "A" is rewritten with "B" and marked
        // matched, and the cleanup leaves it.
        if (postalAddresses != null) {
            for (int i = 0; i < postalAddresses.length; i++) {
                if (postalAddresses[i].matched == false) {
                    PostalRow matchRow = findPostalRow(postalRows, postalAddresses[i].type);
                    if (matchRow != null) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: new POSTAL " + this.postalAddresses[i].value);
                        builder =
                                ContentProviderOperation.newUpdate(
                                        connector.adaptUri(
                                                ContentUris.withAppendedId(
                                                        ContactsContract.Data.CONTENT_URI,
                                                        matchRow.rowId)));

                        if (postalMatchList[0] == true) {
                            builder.withValue("data5", this.postalAddresses[i].value);
                        }
                        if (postalMatchList[1] == true) {
                            builder.withValue("data6", this.postalAddresses[i].value2);
                        }
                        if (postalMatchList[2] == true) {
                            builder.withValue("data4", this.postalAddresses[i].value3);
                        }
                        if (postalMatchList[3] == true) {
                            builder.withValue("data7", this.postalAddresses[i].value4);
                        }
                        if (postalMatchList[4] == true) {
                            builder.withValue("data8", this.postalAddresses[i].value5);
                        }
                        if (postalMatchList[5] == true) {
                            builder.withValue("data9", this.postalAddresses[i].value6);
                        }
                        if (postalMatchList[6] == true) {
                            builder.withValue("data10", this.postalAddresses[i].value7);
                        }

                        builder.withValue("is_primary", this.postalAddresses[i].primary ? 1 : 0);
                        builder.withValue("is_super_primary", this.postalAddresses[i].primary ? 1 : 0);

                        ops.update(builder.build());
                        matchRow.matched = true;
                    } else {
                        // Without a row to reuse, a new row is inserted only if at least one
                        // supported component is non-null.
                        if ((postalMatchList[0] && this.postalAddresses[i].value != null) ||
                                (postalMatchList[1] && this.postalAddresses[i].value2 != null) ||
                                (postalMatchList[2] && this.postalAddresses[i].value3 != null) ||
                                (postalMatchList[3] && this.postalAddresses[i].value4 != null) ||
                                (postalMatchList[4] && this.postalAddresses[i].value5 != null) ||
                                (postalMatchList[5] && this.postalAddresses[i].value6 != null) ||
                                (postalMatchList[6] && this.postalAddresses[i].value7 != null)
                        ) {
                            logger.debug(LOG_TAG, "SYNC - BContact - update: new POSTAL " + this.postalAddresses[i].value);
                            builder =
                                    ContentProviderOperation.newInsert(dataUri)
                                            .withValue("raw_contact_id", rawContactId)
                                            .withValue("mimetype", "vnd.android.cursor.item/postal-address_v2")
                                            .withValue("data2", postalAddresses[i].type)
                                            .withValue("data5", postalAddresses[i].value)
                                            .withValue("data6", postalAddresses[i].value2)
                                            .withValue("data4", postalAddresses[i].value3)
                                            .withValue("data7", postalAddresses[i].value4)
                                            .withValue("data8", postalAddresses[i].value5)
                                            .withValue("data9", postalAddresses[i].value6)
                                            .withValue("data10", postalAddresses[i].value7)
                                            .withValue("is_primary", postalAddresses[i].primary ? 1 : 0)
                                            .withValue("is_super_primary", postalAddresses[i].primary ? 1 : 0);

                            ops.insert(builder.build());
                        }
                    }
                }
            }
        }

        // Stored rows still unmatched are deleted when their type is accepted and supported; rows
        // of other types stay.
        for (PostalRow postalRow : postalRows) {
            if (postalRow.matched == false) {
                if (postalTypes.get(postalRow.type)) {
                    if (capabilities.isSupported(100, typeToFlags(100, postalRow.type))) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: remove postal part");

                        ops.delete(
                                ContentProviderOperation.newDelete(
                                        connector.adaptUri(
                                                ContentUris.withAppendedId(
                                                        ContactsContract.Data.CONTENT_URI,
                                                        postalRow.rowId))).build());
                    }
                }
            }
        }

        if (websites != null) {
            for (int i = 0; i < websites.length; i++) {
                if (!processedDates.contains((Object) websites[i])) {
                    if (websites[i].value != null) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: new WEBSITE " + this.websites[i].value);

                        builder =
                                ContentProviderOperation.newInsert(dataUri)
                                        .withValue("raw_contact_id", rawContactId)
                                        .withValue("mimetype", "vnd.android.cursor.item/website")
                                        .withValue("data1", websites[i].value)
                                        .withValue("data2", websites[i].type)
                                        .withValue("is_primary", websites[i].primary ? 1 : 0)
                                        .withValue("is_super_primary", websites[i].primary ? 1 : 0);

                        ops.insert(builder.build());
                    }
                }
            }
        }

        if (relations != null) {
            for (int i = 0; i < relations.length; i++) {
                if (!processedDates.contains((Object) relations[i])) {
                    if (relations[i].value != null) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: new RELATION " + this.relations[i].value);

                        builder =
                                ContentProviderOperation.newInsert(dataUri)
                                        .withValue("raw_contact_id", rawContactId)
                                        .withValue("mimetype", "vnd.android.cursor.item/relation")
                                        .withValue("data1", relations[i].value)
                                        .withValue("data2", relations[i].type);

                        if (relations[i].label != null && relations[i].label.length() > 0) {
                            builder.withValue("data3", relations[i].label);
                        }

                        ops.insert(builder.build());
                    }
                }
            }
        }

        if (dates != null) {
            for (int i = 0; i < dates.length; i++) {
                if (!processedDates.contains((Object) dates[i])) {
                    if (dates[i].value != null) {
                        logger.debug(LOG_TAG, "SYNC - BContact - update: new DATE " + this.dates[i].value);

                        builder =
                                ContentProviderOperation.newInsert(dataUri)
                                        .withValue("raw_contact_id", rawContactId)
                                        .withValue("mimetype", "vnd.android.cursor.item/contact_event")
                                        .withValue("data1", AndroidDevice.formatBirthday(dates[i].value))
                                        .withValue("data2", dates[i].type);

                        if (dates[i].label != null && dates[i].label.length() > 0) {
                            builder.withValue("data3", dates[i].label);
                        }

                        ops.insert(builder.build());
                    }
                }
            }
        }

        // The raw contact row gets sync1 = 1 in native mode and the starred state when field 1315
        // is supported; with neither, no update is queued.
        ContentValues cv = new ContentValues(2);

        if (connector.accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE) {
            cv.put("sync1", 1);
        }

        if (capabilities.isSupported(1315, 0)) {
            logger.debug(LOG_TAG, "SYNC - BContact - update - set RawContact " + this.rawContactId +
                    " favorite status to : " +
                    this.starred);
            cv.put("starred", starred);
        }

        if (cv.size() > 0) {
            builder =
                    ContentProviderOperation.newUpdate(
                            connector.adaptUri(
                                    ContentUris.withAppendedId(
                                            connector.rawContactUri,
                                            rawContactId)))
                            .withValues(cv);

            ops.update(builder.build());
        }

        ops.endSet();
    }

    /**
     * Builds the IM attribute flags from an Android IM type and protocol.
     */
    private int labelToFlags(int a_Type, String a_Label) {
        // Starts from the flags of the IM type, 0 for an unknown type, and then adds the protocol
        // bit.
        int ret = 0;

        switch (a_Type) {
            case 0:
                ret = 131072;
                break;

            case 1:
                ret = 8;
                break;

            case 2:
                ret = 512;
                break;

            case 3:
                ret = 32;
                break;

            default:
                ret = 0;
                break;
        }

        // The protocol is parsed with Integer.parseInt, so a non-numeric string throws
        // NumberFormatException. Protocol -1 returns 131072 alone and drops the type bits, and
        // unknown numbers add nothing. Example: type 2 with "5" gives 512 | 268435456 = 268435968.
        if (a_Label != null) {
            int label = Integer.parseInt(a_Label);
            switch (label) {
                case -1:
                    return 131072;

                case 0:
                    ret |= 1048576;
                    break;

                case 1:
                    ret |= 8388608;
                    break;

                case 2:
                    ret |= 67108864;
                    break;

                case 3:
                    ret |= 1073741824;
                    break;

                case 4:
                    ret |= 536870912;
                    break;

                case 5:
                    ret |= 268435456;
                    break;

                case 6:
                    ret |= 2097152;
                    break;

                case 7:
                    ret |= 4194304;
                    break;

                case 8:
                    ret |= Integer.MIN_VALUE;
                    break;

                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * The record handle is the owning connector list.
     */
    @Override
    public PimHandle getRecord() {
        return connector;
    }

    @Override
    public void setAttributeFlag(int field, int index, int flags, boolean value) {
        // Only starred is a flag; index and flags are ignored and any other field is left as it
        // is.
        if (field != 1315) {
            return;
        }
        this.starred = value ? 1 : 0;
    }

    @Override
    public int[] getFields() {
        // Field ids are written in a fixed order for each field that holds data; at most 21 slots
        // fill, so the copy into a trimmed array is made on every call.
        int length = FIELD_IDS.length;
        int[] fields = new int[length];
        int count = 0;

        if (displayName != null && displayName.length() > 0) {
            fields[count++] = 105;
        }
        if (structuredName != null) {
            fields[count++] = 106;
        }
        if (nickname != null && nickname.length() > 0) {
            fields[count++] = 107;
        }
        if (organization != null) {
            fields[count++] = 109;
        }
        if (title != null && title.length() > 0) {
            fields[count++] = 116;
        }
        if (phones != null && phones.length > 0) {
            fields[count++] = 114;
        }
        if (emails != null && emails.length > 0) {
            fields[count++] = 103;
        }
        if (ims != null && ims.length > 0) {
            fields[count++] = 1100;
        }
        if (note != null && note.length() > 0) {
            fields[count++] = 108;
        }
        if (postalAddresses != null && postalAddresses.length > 0) {
            fields[count++] = 100;
        }
        if (birthday != null && birthday.length() > 0) {
            fields[count++] = 101;
        }
        if (relations != null && relations.length > 0) {
            fields[count++] = 125;
        }
        if (dates != null && dates.length > 0) {
            fields[count++] = 126;
        }
        if (anniversary != null && anniversary.length() > 0) {
            fields[count++] = 118;
        }
        if (websites != null && websites.length > 0) {
            fields[count++] = 117;
        }
        if (phoneticGivenName != null && phoneticGivenName.length() > 0) {
            fields[count++] = 122;
        }
        if (phoneticFamilyName != null && phoneticFamilyName.length() > 0) {
            fields[count++] = 123;
        }
        if (phoneticMiddleName != null && phoneticMiddleName.length() > 0) {
            fields[count++] = 124;
        }
        if (photo != null && photo.length > 0) {
            fields[count++] = 110;
        }
        // These two are reported even when starred is 0 or the account id is empty, although
        // getFieldType gives 0 values for an empty account.
        fields[count++] = 1315;
        fields[count++] = 1410;

        if (count < length) {
            int[] trimmed = new int[count];
            for (int i = 0; i < count; i++) {
                trimmed[i] = fields[i];
            }
            fields = trimmed;
        }
        return fields;
    }

    @Override
    public int hashCode() {
        // Combines the provider version with starred, or gives -1 before the id is known.
        if (rawContactUri == null) {
            return -1;
        }
        int ret = version;
        logger.debug(LOG_TAG, "SYNC - BContact - hashCode - Version = " + version);
        // Version 0 triggers a query of the stored version and starred; if that query returns no
        // cursor or no row the result is 0. Example: version 5 with starred 1 yields
        // combineHashCodes(5, 1) on either path.
        if (version == 0) {
            Cursor cursor = context.getContentResolver().query(
                    ContentUris.withAppendedId(connector.rawContactUri, rawContactId),
                    new String[]{"version", "starred"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ret = CoreUtils.combineHashCodes(cursor.getInt(0), cursor.getInt(1));
                    logger.debug(LOG_TAG, "SYNC - BContact - hashCode - Version = " + cursor.getInt(0)
                            + " Starred = " + cursor.getInt(1) + " HashCode = " + ret);
                }
                cursor.close();
            }
        } else {
            ret = CoreUtils.combineHashCodes(ret, starred);
            logger.debug(LOG_TAG, "SYNC - BContact - hashCode - Starred = " + starred + " HashCode = " + ret);
        }
        return ret;
    }

    @Override
    public void setBooleanAttribute(int field, int flags, boolean value) {
        // Same effect as setAttributeFlag for starred; other fields are ignored.
        if (field == 1315) {
            this.starred = value ? 1 : 0;
        }
    }

    @Override
    public byte[] getAttributeBytes(int field, int index) {
        // Returns the photo array itself, so changes to it change the record.
        if (field != 110) {
            return null;
        }
        return photo;
    }

    @Override
    public void removeAttribute(int field, int index) {
        // Clears the photo for field 110 or 8; with photo null, applyUpdates deletes the stored
        // photo rows unless preservePhoto is set.
        if (field == 110 || field == 8) {
            photo = null;
        }
    }

    @Override
    public boolean hasAttribute(int field, int index) {
        // True only for starred, and only when it is exactly 1.
        if (field != 1315) {
            return false;
        }
        return starred == 1;
    }

    @Override
    public String[] getAttributeStrings(int field, int index) {
        // Returns [value, label] for these lists, two nulls when the index is out of range; for IM
        // the second element is the label, which loadData fills only for custom IM rows.
        switch (field) {
            case 103:
            case 114:
            case 125:
            case 126:
            case 1100: {
                String[] values = new String[2];
                ContactField[] fields = getFieldArray(field);
                if (fields != null && fields.length > index) {
                    values[0] = fields[index].value;
                    values[1] = fields[index].label;
                }
                return values;
            }

            case 109: {
                String[] values = new String[2];
                if (organization != null) {
                    values[0] = organization.value;
                    values[1] = organization.value5;
                }
                return values;
            }

            // Postal returns its seven components, or null when the index is out of range, unlike
            // the lists above.
            case 100: {
                ContactField[] fields = getFieldArray(field);
                if (fields != null && fields.length > index) {
                    return new String[]{fields[index].value, fields[index].value2, fields[index].value3,
                            fields[index].value4, fields[index].value5, fields[index].value6, fields[index].value7};
                }
                return null;
            }

            // Name always returns five elements, all null when there is no name.
            case 106: {
                String[] values = new String[5];
                if (structuredName != null) {
                    values[0] = structuredName.value;
                    values[1] = structuredName.value2;
                    values[2] = structuredName.value3;
                    values[3] = structuredName.value4;
                    values[4] = structuredName.value5;
                }
                return values;
            }

            default:
                return null;
        }
    }

    @Override
    public void commit(ComponentCapabilities capabilities, boolean preservePhoto) {
        // The account is resolved first because insertRawContact reads it; an id of -1 selects the
        // insert path, any other id the update path.
        account = connector.accountController.getWritableAccount(syncAccountId);
        logger.debug(LOG_TAG, "SYNC - BContact - save - Account = " + (account == null ? "NULL" : account.toString()));
        if (rawContactId == -1L) {
            insertRawContact(capabilities);
        } else {
            applyUpdates(capabilities, preservePhoto);
        }
    }

    @Override
    public void setAttributeBytes(int field, int flags, byte[] value, int offset, int length) {
        // Keeps the given array itself; offset, length and flags are ignored, and other fields are
        // dropped.
        if (field == 110) {
            this.photo = value;
        }
    }

    /**
     * Only birthday and anniversary are accepted. Milliseconds are turned into the string form
     * that getAttributeLong converts back.
     */
    @Override
    public void setAttributeLong(int field, int flags, long value) {
        // Fields other than birthday and anniversary are ignored.
        if (field == 101) {
            birthday = AndroidDevice.millisToBirthday(logger, value);
        } else if (field == 118) {
            anniversary = AndroidDevice.millisToBirthday(logger, value);
        }
    }

    /**
     * No integer fields are kept, so values are dropped here and getAttributeInt always returns 0.
     */
    @Override
    public void setAttributeInt(int field, int flags, int value) {
    }

    @Override
    public int getAttributeInt(int field, int index) {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    /**
     * Carries the result of createTypeInfo to the IM setters: typeCode becomes the protocol string
     * in value2, value the address, and customProtocol the optional text set by
     * setAttributeStrings.
     */
    private class TypeInfo {
        int typeCode;
        String customProtocol;
        String value;

        TypeInfo(String a_Value) {
            this.value = a_Value;
        }
    }

    /**
     * Records one stored postal row during applyUpdates, its Data _id and type, and whether it was
     * matched, reused or deleted.
     */
    class PostalRow {
        public long rowId;
        public int type;
        /**
         * Set when a local address matched the row, when the row was rewritten with an unmatched
         * address, or when it was deleted because no local addresses exist; rows left false are
         * deleted in the cleanup pass.
         */
        public boolean matched;

        public PostalRow(long rowId, int a_Type, boolean matched) {
            this.rowId = rowId;
            this.type = a_Type;
            this.matched = matched;
        }
    }
}
