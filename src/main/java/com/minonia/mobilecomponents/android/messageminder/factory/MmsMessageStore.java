package com.minonia.mobilecomponents.android.messageminder.factory;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription.DBType;
import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageType.Subtype;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.bundle.BundleItem;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MmsMessageStore extends BaseMessageStore
{
    private static final String TAG = "MmsClientMessageStore";

    /**
     * Each attribute pairs a provider column name with a one-letter key used in Message
     * attributes. The keys are reused: part attributes below use "a" to "h" again, so message and
     * part keys are looked up in separate maps.
     */
    public static final AttributeDescription msgBox = new AttributeDescription("msg_box", DBType.INT, 8, "a");
    public static final AttributeDescription read = new AttributeDescription("read", DBType.INT, 8, "b");
    public static final AttributeDescription mId = new AttributeDescription("m_id", DBType.STRING, 8, "c");
    public static final AttributeDescription subCs = new AttributeDescription("sub_cs", DBType.INT, 8, "d");
    public static final AttributeDescription ctT = new AttributeDescription("ct_t", DBType.STRING, 8, "e");
    public static final AttributeDescription ctL = new AttributeDescription("ct_l", DBType.STRING, 8, "f");
    public static final AttributeDescription exp = new AttributeDescription("exp", DBType.INT, 8, "g");
    public static final AttributeDescription mCls = new AttributeDescription("m_cls", DBType.STRING, 8, "h");
    public static final AttributeDescription mType = new AttributeDescription("m_type", DBType.INT, 8, "i");
    public static final AttributeDescription version = new AttributeDescription("v", DBType.INT, 8, "j");
    public static final AttributeDescription mSize = new AttributeDescription("m_size", DBType.INT, 8, "k");
    public static final AttributeDescription priority = new AttributeDescription("pri", DBType.INT, 8, "l");
    public static final AttributeDescription readReport = new AttributeDescription("rr", DBType.INT, 8, "m");
    public static final AttributeDescription rptA = new AttributeDescription("rpt_a", DBType.INT, 8, "n");
    public static final AttributeDescription respSt = new AttributeDescription("resp_st", DBType.INT, 8, "o");
    public static final AttributeDescription status = new AttributeDescription("st", DBType.INT, 8, "p");
    public static final AttributeDescription trId = new AttributeDescription("tr_id", DBType.STRING, 8, "q");
    public static final AttributeDescription retrSt = new AttributeDescription("retr_st", DBType.INT, 8, "r");
    public static final AttributeDescription retrTxt = new AttributeDescription("retr_txt", DBType.STRING, 8, "s");
    public static final AttributeDescription retrTxtCs = new AttributeDescription("retr_txt_cs", DBType.STRING, 8, "t");
    public static final AttributeDescription readStatus = new AttributeDescription("read_status", DBType.INT, 8, "u");
    public static final AttributeDescription ctCls = new AttributeDescription("ct_cls", DBType.INT, 8, "v");
    public static final AttributeDescription respTxt = new AttributeDescription("resp_txt", DBType.STRING, 8, "w");
    public static final AttributeDescription dTm = new AttributeDescription("d_tm", DBType.INT, 8, "x");
    public static final AttributeDescription dRpt = new AttributeDescription("d_rpt", DBType.INT, 8, "y");
    public static final AttributeDescription locked = new AttributeDescription("locked", DBType.INT, 8, "z");
    /**
     * read and seen are not listed in baseAttributes, so they are never copied from a provider
     * row; createContentValues instead sets both to "1" on every insert.
     */
    public static final AttributeDescription seen = new AttributeDescription("seen", DBType.INT, 8, "1");
    public static final AttributeDescription textOnly = new AttributeDescription("text_only", DBType.INT, 17, "2");
    
    /**
     * type and charset are columns of the addr rows, not of the message row. addRecipients stores
     * them on the Message as comma-joined lists, one entry per recipient, and getThreadId and
     * insertAddresses split them again by index.
     */
    public static final AttributeDescription type = new AttributeDescription("type", DBType.INT, 8, "3");
    public static final AttributeDescription charset = new AttributeDescription("charset", DBType.INT, 8, "4");
    /**
     * Drives both directions: readMessage passes this array to readAttributes, and the constructor
     * builds attributesByKey from it for putAttributes on insert. Its keys are all distinct, so no
     * entry overwrites another in the map.
     */
    protected static final AttributeDescription[] baseAttributes = new AttributeDescription[] {
        msgBox, mId, subCs, ctT, ctL, exp, mCls, mType, version, mSize, priority, readReport, rptA, respSt, status,
        trId, retrSt, retrTxt, retrTxtCs, readStatus, ctCls, respTxt, dTm, dRpt, locked, textOnly };
    
    public static final AttributeDescription seq = new AttributeDescription("seq", DBType.INT, 8, "a");
    public static final AttributeDescription name = new AttributeDescription("name", DBType.STRING, 8, "b");
    public static final AttributeDescription chset = new AttributeDescription("chset", DBType.STRING, 8, "c");
    public static final AttributeDescription cd = new AttributeDescription("cd", DBType.STRING, 8, "d");
    public static final AttributeDescription cid = new AttributeDescription("cid", DBType.STRING, 8, "e");
    public static final AttributeDescription cl = new AttributeDescription("cl", DBType.STRING, 8, "f");
    public static final AttributeDescription cttS = new AttributeDescription("ctt_s", DBType.INT, 8, "g");
    public static final AttributeDescription cttT = new AttributeDescription("ctt_t", DBType.STRING, 8, "h");
    /**
     * Read from each part row into an Attachment by createAttachment and written back through
     * partAttributesByKey in insertAttachment.
     */
    static final AttributeDescription[] partAttributes = new AttributeDescription[] { seq, name, chset, cd, cid, cl,
        cttS, cttT };
    
    /**
     * Built once in the constructor from baseAttributes so that putAttributes can turn a
     * one-letter attribute key back into its column description; partAttributesByKey does the same
     * for part attributes.
     */
    private HashMap<String, AttributeDescription> attributesByKey;
    private HashMap<String, AttributeDescription> partAttributesByKey;
    /**
     * Holds three placeholders in a fixed order: msg_box value, lower date bound, upper date
     * bound. findRelatedIds fills them in that order and may append a fourth condition on the
     * subject.
     */
    private String timeRangeSelection;
    /**
     * The same resolver handed to the superclass; every provider query, insert and stream in this
     * class goes through it.
     */
    public final ContentResolver contentResolver2;
    private TrackedFileOutputStreamFactory fileHelper;
    /**
     * Local folder for attachment data. createAttachment copies part data here, and
     * insertAttachment only accepts data files whose canonical path lies inside it.
     */
    private final String storageDir;
    protected SellaLio sellaLio;
    
    public MmsMessageStore(final Logger logger, final ContentResolver contentResolver, final TrackedFileOutputStreamFactory fileHelper,
                           final DataStorage dataStorage, ApiConfigManager apiConfigManager,
                           final SellaLio sellaLio, BundleItem storeHelper, javax.inject.Provider<ContentValues> valuesProvider,
                           final RcsSupportChecker rcsSupportChecker)
    {
        super(MessageType.MMS, logger, contentResolver, storeHelper, valuesProvider, apiConfigManager, rcsSupportChecker);

        // Uses msgBox.name so that the column name is kept in one place; the result reads
        // "msg_box=? and date>=? and date<=?".
        timeRangeSelection = msgBox.name + "=? and " + "date" + ">=? and " + "date" + "<=?";

        this.contentResolver2 = contentResolver;
        this.fileHelper = fileHelper;

        // For example, a public files root of "/files" gives "/files/mms/client".
        this.storageDir = dataStorage.getPublicFilesRootOrEmpty() + "/mms/client";
        
        // Maps are sized to the array length; because each key within an array is unique, every
        // description stays reachable.
        this.attributesByKey = new HashMap<String, AttributeDescription>(baseAttributes.length);
        for (AttributeDescription attribute : baseAttributes)
        {
            attributesByKey.put(attribute.key, attribute);
        }
        
        this.partAttributesByKey = new HashMap<String, AttributeDescription>(partAttributes.length);
        for (AttributeDescription attribute : partAttributes)
        {
            partAttributesByKey.put(attribute.key, attribute);
        }
        
        // mkdirs returns false when the folder already exists; the result is not checked, so
        // constructing the store more than once does no harm.
        new File(storageDir).mkdirs();
        this.sellaLio = sellaLio;
    }

    /**
     * Walks the remaining rows of an addr cursor. A row of type 137 sets the sender, and if there
     * are several, the last one wins. Every other row adds its address to the recipients and its
     * type and charset to two parallel lists. Example: rows (A,137,106), (B,151,106), (C,130,3)
     * give sender A, recipients [B,C], type attribute "151,130" and charset attribute "106,3".
     */
    private void addRecipients(Cursor addresses, Message message)
    {
        StringBuilder types = new StringBuilder();
        StringBuilder charsets = new StringBuilder();
        int addressIndex = addresses.getColumnIndex("address");
        int typeIndex = addresses.getColumnIndex(type.name);
        int charsetIndex = addresses.getColumnIndex(charset.name);
        while (addresses.moveToNext())
        {
            String address = removeWhitespace(addresses.getString(addressIndex));
            // A row with a null or empty address adds nothing to any list, which keeps the type
            // and charset lists aligned with the recipients by index.
            if (address == null || address.isEmpty())
            {
                continue;
            }

            int recipientType = addresses.getInt(typeIndex);
            int recipientCharset = addresses.getInt(charsetIndex);

            // 137 is the MMS address type FROM
            if (137 == recipientType)
            {
                message.setSender(address);
                logger.debug(TAG, "Added sender: %s", address);
            }
            else
            {
                message.getRecipients().add(address);
                types.append(recipientType).append(',');
                charsets.append(recipientCharset).append(',');
                logger.debug(TAG, "Added recipient: %s", address);
            }
        }
        
        // Both builders end with a comma only when at least one recipient was added, so the
        // trailing comma is removed only then. With no recipients, neither attribute is written,
        // and insertAddresses accepts that because it needs the lists only when recipients exist.
        if (!message.getRecipients().isEmpty())
        {
            types.deleteCharAt(types.length() - 1);
            charsets.deleteCharAt(charsets.length() - 1);
            
            message.getAttributes().add(createAttribute(type.key, types.toString()));
            message.getAttributes().add(createAttribute(charset.key, charsets.toString()));
        }
    }
    
    @SneakyThrows
    private Attachment createAttachment(Cursor part, int contentTypeIndex, int textIndex,  int fileNameIndex,
                                        int dataIndex, int idIndex)
    {
        logger.debug(TAG, "createAttachment");
        
        Attachment attachment = new Attachment();
        attachment.setContentType(part.getString(contentTypeIndex));
        if (!part.isNull(textIndex))
        {
            attachment.setContent(part.getString(textIndex));
        }
        if (!part.isNull(fileNameIndex))
        {
            attachment.setFilename(part.getString(fileNameIndex));
        }

        readAttributes(part, attachment.getAttributes(), partAttributes);
        
        if (!part.isNull(dataIndex))
        {
            String contentUri = "content://mms/part/" + part.getInt(idIndex);

            String fullPath = part.getString(dataIndex);
            // Takes the text after the last '/'; when there is no slash, lastIndexOf gives -1 and
            // the whole string is used.
            String fileName = fullPath.substring(fullPath.lastIndexOf('/') + 1, fullPath.length());
            logger.debug(TAG, "generateFile");
            String filePath = storageDir + "/client_" + fileName;
            InputStream in = null;
            TrackedFileOutputStream out = null;
            try
            {
                logger.debug(TAG, "fileLocation: %s\ncontentUri: %s", filePath, contentUri);

                out = fileHelper.openStream(new File(filePath));
                in = contentResolver2.openInputStream(Uri.parse(contentUri));
                
                IoUtils.copyStream(in, out);
            }
            catch (Exception e)
            {
                logger.error(TAG, "Error occurred generating file");
                throw new MessageException(e);
            }
            finally
            {
                // Both streams are closed whichever step failed; an error while closing the input
                // is swallowed so that it cannot hide the outcome of the copy.
                IoUtils.closeQuietly(out);
                
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        // ignore
                    }
                }
            }
            
            // This local path is what insertAttachment later reads back and deletes.
            attachment.setContentToken(filePath);
        }
        
        return attachment;
    }
    
    /**
     * Queries only the _id column and returns the first row's value. A null cursor or an empty
     * result raises MessageException, and every exception, including those two, leaves wrapped in
     * a new MessageException. The cursor is closed in every case.
     */
    @SneakyThrows
    private long queryThreadId(Uri.Builder uriBuilder)
    {
        Uri uri = uriBuilder.build();

        Cursor thread = null;
        try
        {
            logger.debug(TAG, "Query URI: %s", uri);
            thread = contentResolver2.query(uri, new String[] {"_id"}, null, null, null);
            if (thread == null)
            {
                logger.error(TAG, "Error occurred querying for thread id");
                throw new MessageException("No thread id generated");
            }
            if (!thread.moveToFirst())
            {
                logger.error(TAG, "Error occurred getting thread id");
                throw new MessageException("No thread id generated");
            }
            return thread.getLong(0);
        }
        catch (Exception e)
        {
            throw new MessageException(e);
        }
        finally
        {
            closeCursor(thread);
        }
    }
    
    /**
     * The "date" column depends on direction: outgoing messages use the sent time and also store
     * the received time, if present, in date_sent; anything not equal to "OUT" (ignoring case)
     * uses the received time. Both are converted with toMmsTime. The thread id lookup makes this a
     * provider query, not just a mapping.
     */
    protected ContentValues createContentValues(Message message) throws MessageException
    {
        logger.debug(TAG, "createMessageContentValues");

        ContentValues contentValues = valuesProvider.get();
        long date;
        if (message.getDirection().equalsIgnoreCase("OUT"))
        {
            date = toMmsTime(message.getSent());
            if (message.getReceived() != null)
            {
                contentValues.put("date_sent", toMmsTime(message.getReceived()));
            }
        }
        else
        {
            date = toMmsTime(message.getReceived());
        }
        contentValues.put("date", date);

        contentValues.put("sub", message.getTitle());
        putAttributes(contentValues, message.getAttributes(), attributesByKey);
        
        // mark the message as read and seen
        contentValues.put(MmsMessageStore.read.name, "1");
        contentValues.put(MmsMessageStore.seen.name, "1");

        long threadId = getThreadId(message);
        contentValues.put("thread_id", threadId);
        logger.debug(TAG, "Thread Id generated: %d\nContentValues: %s", threadId, contentValues);

        return contentValues;
    }
    
    /**
     * Collects the addresses that identify the conversation. For an outgoing message, every
     * recipient of type 151 or 130 is added; for any other direction, those same recipients are
     * added except one that matches the device number, and an "IN" message also adds its sender.
     * Recipients of other types are left out. It expects the type attribute to hold one entry per
     * recipient. Example: incoming from S with recipients [device, E] and types "151,130" queries
     * recipient=E&recipient=S.
     */
    protected long getThreadId(Message message)
    {
        logger.debug(TAG, "getThreadId\ndirection: %s", message.getDirection());
        String[] recipientTypes = null;

        Uri.Builder uriBuilder = Uri.parse("content://mms-sms/threadID").buildUpon();
        // When the type attribute appears more than once, the last one wins.
        for (Attribute attribute : message.getAttributes())
        {
            if (attribute.getName().equals(type.key))
            {
                recipientTypes = attribute.getValue().split(",");
            }
        }

        List<String> recipients = message.getRecipients();
        for (int i = 0; i < recipients.size(); i++)
        {
            String recipient = removeWhitespace(recipients.get(i));
            // This local String shadows the type field for the rest of the loop body.
            String type = recipientTypes[i];
            logger.debug(TAG, "recipient[%d]: %s (%s)", i, recipient, type);
            // 151 and 130 are the MMS address types TO and CC
            if (message.getDirection().equalsIgnoreCase("OUT"))
            {
                if (type.equals(String.valueOf(151))
                    || type.equals(String.valueOf(130)))
                {
                    logger.debug(TAG, "Adding recipient[%d] to thread query", i);
                    uriBuilder.appendQueryParameter("recipient", recipient);
                }
            }
            else
            {
                if (type.equals(String.valueOf(151))
                    || type.equals(String.valueOf(130)))
                {
                    String deviceNumber = sellaLio.getDeviceMdn();
                    // PhoneNumberUtils.compare matches the two as phone numbers rather than as
                    // exact strings, so formatting differences between the device number and the
                    // stored recipient do not prevent a match.
                    boolean result = PhoneNumberUtils.compare(deviceNumber, recipient);
                    logger.debug(TAG, "Comparing %s with %s returned: %b", deviceNumber, recipient, result);
                    if (!result)
                    {
                        logger.debug(TAG, "Adding recipient[%d] to thread query", i);
                        uriBuilder.appendQueryParameter("recipient", recipient);
                    }
                }
            }
        }

        if (message.getDirection().equalsIgnoreCase("IN"))
        {
            String sender = removeWhitespace(message.getSender());
            logger.debug(TAG, "sender = %s\nAdding sender to thread query", sender);
            uriBuilder.appendQueryParameter("recipient", sender);
        }

        return queryThreadId(uriBuilder);
    }

    /**
     * Unlike getThreadId, passes every given address as it is, with no whitespace removal and no
     * filtering by type.
     */
    public long getThreadIdForRecipients(String[] recipients)
    {
        Uri.Builder uriBuilder = Uri.parse("content://mms-sms/threadID").buildUpon();

        for (String recipient : recipients)
        {
            uriBuilder.appendQueryParameter("recipient", recipient);
        }

        return queryThreadId(uriBuilder);
    }

    /**
     * Date.getYear returns the year minus 1900 in the local time zone, so 70 means 1970. A Date in
     * 1970 is returned as its millisecond count unchanged; any other Date is divided down to
     * seconds. Example: 1577836800000 ms becomes 1577836800, while a Date holding 1577836800 ms,
     * which falls in January 1970, comes back as 1577836800.
     */
    protected long toMmsTime(Date time)
    {
        if (70 == time.getYear())
        {
            return time.getTime();
        }
        else
        {
            return time.getTime() / 1000L;
        }
    }

    /**
     * Writes the sender row with type 137 and no charset, then one row per recipient with the type
     * and charset at the same index in the split attribute lists. It returns false on the first
     * failed insert and leaves any earlier rows in place; formatMessage then deletes the whole
     * message. Example: recipients [B,C], types "151,130", charsets "106,106" give three addr
     * rows.
     */
    protected boolean insertAddresses(Message message, String mmsId)
    {
        Uri uri;
        logger.debug(TAG, "insertAddresses: %s/%s/%s", "content://mms", mmsId, "addr");

        ContentValues contentValues;
        String[] recipientTypes = null;
        String[] recipientCharsets = null;

        for (Attribute attribute : message.getAttributes())
        {
            if (attribute.getName().equals(charset.key))
            {
                recipientCharsets = attribute.getValue().split(",");
            }
            else if (attribute.getName().equals(type.key))
            {
                recipientTypes = attribute.getValue().split(",");
            }
        }

        // With no recipients, missing lists are accepted and only the sender row is written.
        if (!message.getRecipients().isEmpty() && (recipientCharsets == null || recipientTypes == null))
        {
            logger.error(TAG, "Error processing addresses missing type and or charset");
            return false;
        }

        // add From (address type 137)
        contentValues = valuesProvider.get();
        contentValues.put("address", removeWhitespace(message.getSender()));
        contentValues.put(type.name, 137);

        logger.debug(TAG, "Inserting sender address\n contentValues: %s", contentValues);
        uri = contentResolver2.insert(Uri.parse("content://mms/" + mmsId + "/addr"), contentValues);
        if (uri == null)
        {
            logger.error(TAG, "Error occurred inserting sender address");
            return false;
        }

        // then add recipients
        for (int i = 0; i < message.getRecipients().size(); i++)
        {
            contentValues = valuesProvider.get();
            contentValues.put("address", removeWhitespace(message.getRecipients().get(i).toString()));
            // Indexing by i requires both lists to have at least as many entries as there are
            // recipients.
            contentValues.put(type.name, recipientTypes[i]);
            contentValues.put(charset.name, recipientCharsets[i]);

            logger.debug(TAG, "Inserting recipient address\nContentValues: %s", contentValues);
            uri = contentResolver2.insert(Uri.parse("content://mms/" + mmsId + "/addr"), contentValues);
            if (uri == null)
            {
                logger.error(TAG, "Error occurred inserting recipient address");
                return false;
            }
        }

        return true;
    }

    /**
     * Inserts the attachment as a part of the given MMS and writes its data file, if any, to the part.
     */
    protected boolean insertAttachment(Attachment attachment, String mmsId)
    {
        Uri uri;

        logger.debug(TAG, "insertAttachment: %s/%s/%s", "content://mms", mmsId, "part");
        uri = Uri.parse("content://mms/" + mmsId + "/part");

        logger.debug(TAG, "createAttachmentContentValues");
        // ct is always written; text and fn are added only when present, so a null field does not
        // write an explicit null column.
        ContentValues values = valuesProvider.get();

        values.put("ct", attachment.getContentType());

        String content = attachment.getContent();
        if (content != null)
        {
            values.put("text", content);
        }
        
        String attachmentName = attachment.getFilename();
        if (attachmentName != null)
        {
            values.put("fn", attachmentName);
        }

        putAttributes(values, attachment.getAttributes(), partAttributesByKey);
        
        logger.debug(TAG, "ContentValues: %s", values);

        uri = contentResolver2.insert(uri, values);
        if (uri == null)
        {
            logger.error(TAG, "Error occurred inserting attachment");
            return false;
        }
        logger.debug(TAG, "Inserted attachment: %s", uri);

        // The content token is the path of the local copy made by createAttachment; without one,
        // the part row is the whole attachment.
        String filename = attachment.getContentToken();
        if (filename != null)
        {
            logger.debug(TAG, "Attachment has data - writing to device");
            InputStream in = null;
            OutputStream out = null;
            File writtenfile = null;
            try
            {
                File candidate = new File(filename);
                // The check runs before writtenfile is set, so a file outside storageDir is
                // neither read nor deleted. The part row inserted above stays in place until
                // formatMessage deletes the message.
                if (!isInStorageDir(candidate))
                {
                    logger.error(TAG, "Attachment data is not located in the storage directory");
                    return false;
                }
                writtenfile = candidate;
                in = new FileInputStream(writtenfile);
                // The new part's id is the last segment of the URI returned by the insert.
                out = contentResolver2.openOutputStream(Uri.parse("content://mms/part/" + uri.getLastPathSegment()));

                IoUtils.copyStream(in, out);

                return true;
            }
            catch (Exception e)
            {
                logger.error(TAG, "Error occurred writing attachment data", e);
                return false;
            }
            finally
            {
                IoUtils.closeQuietly(out);
                
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        // ignore
                    }
                }
                
                // The local copy is deleted whether or not the copy succeeded, so a Message can
                // restore its attachment data only once; another restore needs a fresh
                // readMessage.
                if (writtenfile != null)
                {
                    writtenfile.delete();
                }
            }
        }

        return true;
    }
    
    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the base so that a sibling such as "/files/mms/clientX/f" does not pass as inside
     * "/files/mms/client". An IOException from resolving a path is caught in insertAttachment,
     * which then returns false.
     */
    private boolean isInStorageDir(File file) throws IOException
    {
        String base = new File(storageDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    @Override
    public String getMessageKey(Message message) throws MessageException
    {
        // The key is the message's msg_box attribute value, the same value findRelatedIds uses as
        // its first selection argument.
        return getAttributeValue(msgBox.key, message.getAttributes());
    }
    
    @Override
    public Cursor queryMessages(String where, Subtype messageType)
    {
        return queryMessagesOtherThan(Uri.parse("content://mms"), where);
    }

    @Override
    public Cursor queryAllMessages(boolean limitByTime, Subtype messageType)
    {
        // Uses getSelection and getSelectionArgs with the same flag, so the number of placeholders
        // matches the number of arguments. Only _id is returned, and the subtype is ignored.
        return contentResolver2.query(Uri.parse("content://mms"), new String[] {"_id"}, getSelection(limitByTime),
                                      getSelectionArgs(limitByTime), null);
    }

    @Override
    @SneakyThrows
    public String formatMessage(Message message, Subtype messageType)
    {
        Uri uri;
        String mmsId;

        logger.debug(TAG, "addMessage");

        boolean restoreFails = false;
        for (Attachment attachment : message.getAttachments())
        {
            if (attachment.getContentType().startsWith("application/vnd.oma.drm"))
            {
                logger.debug(TAG, "Message has DRM - will not be restored");
                restoreFails = true;
                break;
            }
        }

        boolean addressesValid = false;
        if (!restoreFails)
        {
            // Only "IN" (ignoring case) needs a sender; every other direction is checked as
            // outgoing and needs at least one recipient, with no null or empty entry.
            if ("IN".equalsIgnoreCase(message.getDirection()))
            {
                if (message.getSender() == null || message.getSender().isEmpty())
                {
                    logger.debug(TAG, "Incoming message has empty sender");
                }
                else
                {
                    addressesValid = true;
                }
            }
            else
            {
                if (1 > message.getRecipients().size())
                {
                    logger.debug(TAG, "Outgoing message has no recipients");
                }
                else
                {
                    addressesValid = true;
                    for (String address : message.getRecipients())
                    {
                        if (address == null || address.isEmpty())
                        {
                            logger.debug(TAG, "Outgoing message has an empty recipient");
                            addressesValid = false;
                            break;
                        }
                    }
                }
            }
        }

        if (restoreFails || !addressesValid)
        {
            throw new MessageException("Failed to add MMS - is DRM or not valid");
        }

        try
        {
            ContentValues contentValues = createContentValues(message);
            uri = contentResolver2.insert(Uri.parse("content://mms"), contentValues);
            if (uri == null)
            {
                throw new MessageException("No message URI returned from insertion");
            }
            mmsId = uri.getLastPathSegment();

            // A returned id of "0" is reported as NotDefaultSmsAppException rather than being used
            // to attach parts and addresses.
            if ("0".equals(mmsId))
            {
                throw new NotDefaultSmsAppException();
            }
            
            logger.debug(TAG, "Inserted %s", uri);

            // finished becomes true when an insert fails, and it is what triggers the delete
            // below.
            boolean finished = false;

            for (Attachment attachment : message.getAttachments())
            {
                if (!insertAttachment(attachment, mmsId))
                {
                    finished = true;
                    break;
                }
            }
            if (!finished)
            {
                // Addresses are inserted only after all parts succeeded, because the first failure
                // stops the loop.
                finished = !insertAddresses(message, mmsId);
            }
            if (finished)
            {
                logger.error(TAG, "Error occurred after partial insert - deleting message");
                logger.debug(TAG, "deleteMessage");
                // A leading "m" is stripped before deleting, so both a bare and a prefixed id
                // resolve to the same row.
                deleteMessage(Uri.parse("content://mms"), mmsId.startsWith("m") ? mmsId.substring(1, mmsId.length()) : mmsId);
                throw new MessageException("Failed to add MMS");
            }
        }
        catch (Exception e)
        {
            logger.error(TAG, "Failed to insert a message");
            logger.debug(TAG, describeMessage(message));
            // MessageException instances, including those thrown above, are rethrown unchanged so
            // their text reaches the caller; any other exception is wrapped.
            if (e instanceof MessageException)
            {
                throw (MessageException) e;
            }

            throw new MessageException(e);
        }
        logger.debug(TAG, "Returned id: %s%s", "m", mmsId);
        return "m" + mmsId;
    }

    /**
     * Builds a Message from the current row of the message cursor. It then reads its addr rows
     * and part rows, and copies each part's data file into storageDir.
     */
    @Override
    @SneakyThrows
    public Message readMessage(Cursor message, Subtype messageType)
    {
        logger.debug(TAG, "createMessage");

        Cursor addresses = null;
        Cursor parts = null;
        Uri uri;

        Message result = new Message();

        // The numeric _id builds the addr and part URIs below, and the same column is also stored
        // as a string for the Message id.
        int mmsId = message.getInt(message.getColumnIndex("_id"));
        result.setType(MessageType.MMS.toString());

        int subjectIndex = message.getColumnIndex("sub");
        if (!message.isNull(subjectIndex))
        {
            result.setTitle(message.getString(subjectIndex));
        }

        // The provider stores seconds, so each value is multiplied by 1000 for Date. Box 1 becomes
        // an incoming message with a received time; any other box becomes outgoing with a sent
        // time, plus date_sent as the received time when that column exists and is not null. This
        // mirrors createContentValues. Example: date 1577836800 gives 1577836800000 ms.
        long date = message.getLong(message.getColumnIndex("date"));
        // message box 1 is the inbox
        if (1 == message.getInt(message.getColumnIndex(msgBox.name)))
        {
            result.setDirection("IN");
            result.setReceived(new Date(date * 1000L));
        }
        else
        {
            result.setDirection("OUT");
            result.setSent(new Date(date * 1000L));
            int sentIndex = message.getColumnIndex("date_sent");
            if (-1 != sentIndex && !message.isNull(sentIndex))
            {
                long received = message.getLong(sentIndex);
                result.setReceived(new Date(received * 1000L));
            }
        }
        result.setId(message.getString(message.getColumnIndex("_id")));
        readAttributes(message, result.getAttributes(), baseAttributes);
        
        logger.debug(TAG, "createAddresses");
        try
        {
            logger.debug(TAG, "Querying: %s/%s/%s", "content://mms", mmsId, "addr");
            uri = Uri.parse("content://mms/" + mmsId + "/addr");
            // A null projection returns every column, which addRecipients needs in order to find
            // address, type and charset by name.
            addresses = contentResolver2.query(uri, null, null, null, null);
            if (addresses == null)
            {
                logger.error(TAG, "Error occurred - no addresses found");
                throw new MessageException("MMS has no addresses");
            }
            addRecipients(addresses, result);
        }
        catch (Exception e)
        {
            throw new MessageException(e);
        }
        finally
        {
            closeCursor(addresses);
        }

        logger.debug(TAG, "createAttachments");
        try
        {
            uri = Uri.parse("content://mms/" + mmsId + "/part");
            parts = contentResolver2.query(uri, null, null, null, null);
            if (parts == null)
            {
                logger.error(TAG, "Error occurred getting attachments");
                throw new MessageException("MMS has no parts");
            }

            // Column indexes are looked up once for the whole cursor; a missing column gives -1.
            int contentTypeIndex = parts.getColumnIndex("ct");
            int textIndex = parts.getColumnIndex("text");
            int fileNameIndex = parts.getColumnIndex("fn");
            int dataIndex = parts.getColumnIndex("_data");
            int idIndex = parts.getColumnIndex("_id");
            while (parts.moveToNext())
            {
                // Each part with data is copied to a file here, and an exception from any part
                // ends the whole read as MessageException.
                result.getAttachments().add(createAttachment(parts, contentTypeIndex, textIndex, fileNameIndex,
                                                             dataIndex, idIndex));
            }
        }
        catch (Exception e)
        {
            throw new MessageException(e);
        }
        finally
        {
            closeCursor(parts);
        }
        logger.debug(TAG, describeMessage(result));
        return result;
    }

    @Override
    public int countMessages(boolean limitByTime, Subtype messageType)
    {
        logger.debug(TAG, "size");

        return getMessageCount(Uri.parse("content://mms"), limitByTime);
    }

    @Override
    public void refresh()
    {
        updateConversationTimestamps();
    }

    /**
     * Candidates are rows with the same msg_box value, a date within plus or minus delta, and,
     * when the message has a subject, an equal sub. For each candidate, addresses and then parts
     * must match, and matches are returned as "m" plus the id, oldest first. Outgoing messages
     * compare every non-sender address with the recipients; incoming messages compare the sender
     * row with the sender. The messageType and subtypes arguments are not used.
     */
    @Override
    @SneakyThrows
    public List<String> findRelatedIds(Message message, MessageType messageType, Subtype subtypes, long delta)
    {
        boolean result;
        Cursor addresses = null;
        Cursor parts = null;

        logger.debug(TAG, "findMatchingMessages");

        List<String> matchedIds = new ArrayList<String>();

        String subject = message.getTitle();
        boolean outgoing = message.getDirection().equalsIgnoreCase("OUT");
        long date = toMmsTime((outgoing) ? message.getSent() : message.getReceived());
        // delta is in milliseconds and the provider date is in seconds. Example: delta 5000 and
        // date 1577836800 select dates from 1577836795 to 1577836805 inclusive; integer division
        // turns a delta of 1500 into 1.
        long deltaSeconds = delta / 1000;

        String[] selectionArgs;
        // The argument order must match the placeholders; the subject becomes the fourth argument
        // only when " and sub=?" is appended. With no subject, candidates with any subject
        // qualify.
        if (null == subject)
        {
            selectionArgs = new String[] {
                getAttributeValue(msgBox.key, message.getAttributes()),
                String.valueOf(date - deltaSeconds),
                String.valueOf(date + deltaSeconds) };
        }
        else
        {
            selectionArgs = new String[] {
                getAttributeValue(msgBox.key, message.getAttributes()),
                String.valueOf(date - deltaSeconds),
                String.valueOf(date + deltaSeconds),
                subject };
        }
        String selection = (null == subject) ? timeRangeSelection : timeRangeSelection + " and sub=?";

        Cursor cursor = null;
        try
        {
            if (null == subject)
            {
                logger.debug(TAG, "query string: %s values: %s %s %s", selection,
                                    selectionArgs[0], selectionArgs[1], selectionArgs[2]);
            }
            else
            {
                logger.debug(TAG, "query string: %s values: %s %s %s %s", selection,
                                    selectionArgs[0], selectionArgs[1], selectionArgs[2], selectionArgs[3]);
            }
            cursor = contentResolver2.query(Uri.parse("content://mms"), new String[] {"_id"}, selection, selectionArgs, "date ASC");
            if (cursor == null)
            {
                logger.error(TAG, "Error occurred querying for message");
                throw new MessageException();
            }

            while (cursor.moveToNext())
            {
                long mmsId = cursor.getLong(0);
                // result starts as true for each candidate and is narrowed by the address and part
                // checks; a null addr cursor skips the candidate because the part check sits
                // inside that branch.
                result = true;

                // 137 is the MMS address type FROM
                String selectionAddresses;
                // Outgoing candidates are compared on all non-sender rows, and incoming candidates
                // on the sender row (type 137) only.
                if (outgoing)
                {
                    selectionAddresses = new StringBuilder().append(type.name).append("!=")
                                                            .append(137).toString();
                }
                else
                {
                    selectionAddresses = new StringBuilder().append(type.name).append("=")
                            .append(137).toString();
                }

                addresses = contentResolver2.query(Uri.parse("content://mms/" + mmsId + "/addr"),
                                                new String[] {"address"}, selectionAddresses, null, null);
                if (addresses != null)
                {
                    if (outgoing)
                    {
                        // recipients are compared only when their number matches the result set
                        if (result = (addresses.getCount() == message.getRecipients().size()))
                        {
                            // the recipients have to match
                            while (addresses.moveToNext() && result)
                            {
                                String address = addresses.getString(0);
                                boolean found = false;
                                for (Object recipient : message.getRecipients())
                                {
                                    if (removeWhitespace(recipient.toString()).equalsIgnoreCase(removeWhitespace(address)))
                                    {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!(result = found))
                                {
                                    break;
                                }
                            }
                        }
                    }
                    else
                    {
                        if (addresses.moveToFirst())
                        {
                            // the address has to match
                            String address = addresses.getString(0);
                            // The sender comparison ignores whitespace but, unlike the recipient
                            // check, is case-sensitive.
                            result = address != null && removeWhitespace(address).equals(removeWhitespace(message.getSender()));
                        }
                    }
                    closeCursor(addresses);

                    if (result)
                    {
                        parts = contentResolver2.query(Uri.parse("content://mms/" + mmsId + "/part"),
                                                new String[] {"ct", "text", "_data"}, null, null, null);
                        if (parts != null)
                        {
                            List<Attachment> attachments = message.getAttachments();
                            // A null or empty attachment list counts as zero, so it matches only a
                            // candidate with no parts; then the row loop never runs and the null
                            // list is never iterated.
                            int size = (attachments == null || attachments.isEmpty()) ? 0 : attachments.size();
                            if (result = (parts.getCount() == size))
                            {
                                while (parts.moveToNext() && result)
                                {
                                    boolean found = false;
                                    String contentType = parts.getString(0);
                                    String content = (!parts.isNull(1)) ? parts.getString(1) : null;
                                    for (Attachment attachment : attachments)
                                    {
                                        // A part matches an attachment of the same content type
                                        // (ignoring case); its text must also be equal unless the
                                        // attachment has no content, in which case any text
                                        // matches.
                                        if (attachment.getContentType().equalsIgnoreCase(contentType)
                                            && (attachment.getContent() == null || attachment.getContent().equals(content)))
                                        {
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!(result = found))
                                    {
                                        break;
                                    }
                                }
                                if (result)
                                {
                                    matchedIds.add("m" + mmsId);
                                }
                            }
                        }
                        closeCursor(parts);
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new MessageException(e);
        }
        finally
        {
            // All three cursors are closed here, covering the early exits and exceptions inside
            // the loop.
            closeCursor(cursor);
            closeCursor(addresses);
            closeCursor(parts);
        }

        return matchedIds;
    }

    @Override
    public String getSelection(boolean limitByTime)
    {
        // The box filter is always applied. The date lower bound is added only when limiting is
        // requested and the configured day count is not -1, the same condition getSelectionArgs
        // uses to supply its one argument.
        if (limitByTime && -1 != apiConfigManager.getTimeRangeDays())
        {
            return msgBox.name + " NOT IN " + "(3,4,5,6)" + " AND " + "date" + " >=?";
        }
        else
        {
            return msgBox.name + " NOT IN " + "(3,4,5,6)";
        }
    }

    @Override
    public String[] getSelectionArgs(boolean limitByTime)
    {
        int days = apiConfigManager.getTimeRangeDays();
        if (limitByTime && -1 != days)
        {
            // days * 24L turns the product into a long, so large day counts do not overflow int.
            // Example: 30 days gives the current time in seconds minus 2,592,000.
            long oldestMessage = (System.currentTimeMillis() / 1000L) - (days * 24L * 60L * 60L);
            return new String[] { String.valueOf(oldestMessage) };
        }
        else
        {
            // An empty array matches the selection without a date placeholder.
            return new String[0];
        }
    }

    @Override
    public Message restoreMessage(Message message) throws MessageException
    {
        // Returns the given message unchanged, without touching the provider.
        return message;
    }
}
