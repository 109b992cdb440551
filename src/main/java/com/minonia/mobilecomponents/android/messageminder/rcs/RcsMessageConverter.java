package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdProvider;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.factory.MmsMessageStore;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import app.bundle.BundleItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import lombok.SneakyThrows;

/**
 * Extends the MMS store so that the inherited column descriptors (respSt, mType, msgBox, cl, seq,
 * cid and the rest) and helpers such as toMmsTime and getThreadIdForRecipients are reused, while
 * only the RCS-specific mapping is overridden here.
 */
public class RcsMessageConverter extends MmsMessageStore
{

    /**
     * Only formatMessage reads this, to fill the SMIL durations of video and audio attachments
     * from the attachment's content token.
     */
    private final DurationExtractor durationProvider;

    /**
     * Only consulted for group chats; one-to-one messages use the inherited
     * getThreadIdForRecipients instead.
     */
    private final ThreadIdProvider threadIdResolver;

    public RcsMessageConverter(Logger logger, ContentResolver contentResolver,
            TrackedFileOutputStreamFactory trackedFileOutputStreamFactory, DataStorage dataStorage,
            ApiConfigManager apiConfigManager, SellaLio sellaLio, BundleItem storeHelper,
            Provider<ContentValues> valuesProvider, RcsSupportChecker rcsSupportChecker, DurationExtractor durationProvider,
            ThreadIdProvider threadIdResolver)
    {
        // rcsSupportChecker is handed straight to the parent and is not kept by this class.
        super(logger, contentResolver, trackedFileOutputStreamFactory, dataStorage, apiConfigManager, sellaLio, storeHelper, valuesProvider,
                rcsSupportChecker);
        this.durationProvider = durationProvider;
        this.threadIdResolver = threadIdResolver;
    }

    /**
     * Builds the MMS row for a ForwardingMessageData. Any other Message throws MessageException.
     * Non-IM messages with no attachment typed "original" (case-insensitive) also throw, so
     * callers can skip them.
     */
    @Override
    protected ContentValues createContentValues(final Message milestoneMessage) throws MessageException
    {
        logger.debug("o", "creatingMessageContentValues");

        if (!(milestoneMessage instanceof ForwardingMessageData))
        {
            throw new MessageException("An RcsMessage was expected");
        }

        ForwardingMessageData message = (ForwardingMessageData) milestoneMessage;

        // IM messages carry their content in the body, so they need no attachment; any other
        // subtype is accepted only if a delegate attachment is typed "original".
        boolean hasNeededData = false;
        if (MessageType.Subtype.IM.toString().equalsIgnoreCase(message.getSubType()))
        {
            hasNeededData = true;
        }
        else
        {
            for (Attachment attachment : message.getDelegateAttachments())
            {
                if ("original".equalsIgnoreCase(attachment.getType()))
                {
                    hasNeededData = true;
                    break;
                }
            }
        }

        if (!hasNeededData)
        {
            throw new MessageException("This message should be ignored since it doesn't contains the original file.");
        }

        // Each call takes a fresh ContentValues from the provider, so rows never share state.
        ContentValues values = valuesProvider.get();

        // Outgoing rows use the sent time as "date" and the received time, when present, as
        // date_sent; incoming rows use the received time and never write date_sent.
        long date;
        if ("OUT".equalsIgnoreCase(message.getDirection()))
        {
            date = toMmsTime(message.getSent());
            if (message.getReceived() != null)
            {
                values.put("date_sent", toMmsTime(message.getReceived()));
            }
            // The box values 2 and 1 match the msgBox attribute that restoreMessage writes for the
            // same directions.
            values.put(respSt.name, 128);
            values.put(mType.name, 128);
            values.put(msgBox.name, 2);
        }
        else
        {
            date = toMmsTime(message.getReceived());
            values.put(exp.name, 604_800);
            values.put(mType.name, 132);
            values.put(msgBox.name, 1);
        }

        values.put("date", date);
        values.put("sub", message.getTitle());
        // Stored rows are marked read and seen whatever their direction.
        values.put(read.name, "1");
        values.put(seen.name, "1");

        // Same address choice as in getThreadId: group chats use every member, IM uses the
        // RcsMessageColumns address and file transfers use the RcsAttachmentHelper address.
        String attributeName;

        if (RcsMessageProvider.isGroupChat(message.getDelegate()))
        {
            attributeName = "allRecipients";
        }
        else if (isImMessage(message))
        {
            attributeName = RcsMessageColumns.ADDRESS.apiName;
        }
        else
        {
            attributeName = RcsAttachmentHelper.address.apiName;
        }

        // getAttributeValue may throw MessageException, which leaves this method uncaught; several
        // addresses come ';'-separated, so "a;b" gives two recipients.
        String recipients = BaseMessageStore.getAttributeValue(attributeName, message.getDelegateRecipients());
        String[] splittedRecipients = recipients.split(";");
        long threadId = getThreadIdForRecipients(splittedRecipients);

        values.put("thread_id", threadId);
        logger.debug("o", "Thread Id generated: %d\nContentValues: %s", threadId, values);

        values.put(readReport.name, 129);
        values.put(priority.name, 129);
        values.put(ctT.name, "application/vnd.wap.multipart.related");

        // The IMDN id comes from a different attribute set for IM and for file-transfer messages.
        AttributeDescription idAttributeDescription;
        if (isImMessage(message))
        {
            idAttributeDescription = RcsMessageColumns.IMDN_MESSAGE_ID;
        }
        else
        {
            idAttributeDescription = RcsAttachmentHelper.imdnMessageId;
        }

        String msgId = BaseMessageStore.getAttributeValue(idAttributeDescription.apiName, message.getDelegateRecipients());
        // The same id is written as both the transaction id here and the message id below.
        values.put(trId.name, msgId);

        values.put(mCls.name, "personal");
        values.put(dRpt.name, 129);
        values.put(version.name, 18);
        values.put(locked.name, 0);
        values.put(mId.name, msgId);

        return values;
    }

    /**
     * SneakyThrows lets the MessageException thrown below escape even though the signature
     * declares none.
     */
    @SneakyThrows
    @Override
    protected long getThreadId(final Message milestoneMessage)
    {
        logger.debug("o", "getThreadId");
        // The group check runs on the message itself here, while createContentValues checks
        // message.getDelegate().
        if (RcsMessageProvider.isGroupChat(milestoneMessage))
        {
            try
            {
                String chatRecipients = BaseMessageStore.getAttributeValue("allRecipients",
                        milestoneMessage.getAttributes());

                // An empty member list is rejected, because splitting "" would yield a single
                // empty recipient.
                if (chatRecipients.isEmpty())
                {
                    throw new MessageException("The message doesn't contains all the recipients that belong to the chat.");
                }
                // The set drops duplicates, so "a;b;a" resolves to the same thread as "a;b".
                Set<String> recipientsSet = new HashSet<>(Arrays.asList(chatRecipients.split(";")));
                return threadIdResolver.getThreadIdForRecipients(recipientsSet);

            }
            catch (MessageException ex)
            {
                // Both the empty-list case and a failed attribute lookup end up here and are
                // rethrown wrapped.
                logger.error("o", "This message is old and don't have enough information to generate correctly the threadId.", ex);
                throw new MessageException("There was a problem generating the thread Id.", ex);
            }
        }
        else
        {
            AttributeDescription attributeDescription;

            if (isImMessage(milestoneMessage))
            {
                attributeDescription = RcsMessageColumns.ADDRESS;
            }
            else
            {
                attributeDescription = RcsAttachmentHelper.address;
            }

            // A multi-address value is split on ';' just as in createContentValues, so both paths
            // resolve the same thread.
            String address = BaseMessageStore.getAttributeValue(attributeDescription.apiName, milestoneMessage.getAttributes());
            String[] splittedAddress = address.split(";");
            return getThreadIdForRecipients(splittedAddress);
        }
    }

    @Override
    protected boolean insertAddresses(final Message milestoneMessage, final String messageId)
    {
        logger.debug("o", "Translating addresses from RCS to MMS");

        String senderMdn;
        String receiverMdn;

        if (!(milestoneMessage instanceof ForwardingMessageData))
        {
            logger.error("o", "An RCS message was expected.");
            return false;
        }

        ForwardingMessageData message = (ForwardingMessageData) milestoneMessage;

        try
        {
            String attributeValue;
            if (MessageType.Subtype.IM.toString().equalsIgnoreCase(message.getSubType()))
            {
                attributeValue =
                        BaseMessageStore.getAttributeValue(RcsMessageColumns.ADDRESS.apiName, message.getDelegateRecipients());
            }
            else
            {
                attributeValue =
                        BaseMessageStore.getAttributeValue(RcsAttachmentHelper.address.apiName, message.getDelegateRecipients());
            }

            // For outgoing messages the device number is the sender and the address attribute is
            // the receiver; for incoming ones the roles swap.
            if ("OUT".equalsIgnoreCase(message.getDirection()))
            {
                senderMdn = sellaLio.getDeviceMdn();
                receiverMdn = attributeValue;
            }
            else
            {
                senderMdn = attributeValue;
                receiverMdn = sellaLio.getDeviceMdn();
            }
        }
        catch (MessageException ex)
        {
            logger.error("o", "The attribute couldn't be retrieved", ex);
            return false;
        }

        ContentValues values = valuesProvider.get();
        // Whitespace is stripped so the stored address matches the form that isSameAddress
        // compares.
        values.put("address", BaseMessageStore.removeWhitespace(senderMdn));
        values.put(type.name, 137);
        logger.debug("o", "Inserting sender address\n contentValues: %s", values);
        // A null URI from the insert is the only failure signal checked.
        Uri sendAddress = contentResolver2.insert(
                Uri.parse("content://mms/" + messageId + "/" + "addr"), values);

        if (sendAddress == null)
        {
            logger.error("o", "Error occurred inserting sender address");
            return false;
        }

        try
        {
            // isSameAddress inside insertRecipients can throw on short numbers, and the catch
            // below turns that into false.
            if (RcsMessageProvider.isGroupChat(message.getDelegate()))
            {
                boolean result = insertRecipients(message, senderMdn, receiverMdn, messageId);
                if (!result)
                {
                    return false;
                }
            }
            else
            {
                // A fresh ContentValues keeps the sender's address and type from carrying over
                // into the recipient row.
                if (!insertRecipientAddress(messageId, receiverMdn, valuesProvider.get()))
                {
                    return false;
                }
            }
        }
        catch (MessageException ex)
        {
            logger.error("o", "This message is old and don't have enough information to generate correctly the threadId.", ex);
            return false;
        }
        return true;
    }

    /**
     * Writes a row for every chat member except the sender, and adds receiverMdn if it was not
     * among them; e.g. members "A;B;C" with sender A and receiver B give rows B and C. On a failed
     * insert it returns false, and rows already written are not removed here.
     */
    private boolean insertRecipients(final ForwardingMessageData message, final String senderMdn, final String receiverMdn,
            final String messageId) throws MessageException
    {
        boolean insertReceiverMdn = true;
        String attributeValue = BaseMessageStore.getAttributeValue("allRecipients", message.getDelegateRecipients());
        String[] recipients = attributeValue.split(";");

        // Every chat member except the sender becomes a recipient address
        for (String recipient : recipients)
        {
            if (isSameAddress(recipient, senderMdn))
            {
                continue;
            }

            if (isSameAddress(recipient, receiverMdn))
            {
                insertReceiverMdn = false;
            }

            // receiverMdn is still inserted here when it is a member; the flag only stops a second
            // insert after the loop.
            if (!insertRecipientAddress(
                    messageId, recipient, valuesProvider.get()))
            {
                return false;
            }
        }

        if (insertReceiverMdn && !insertRecipientAddress(
                    messageId, receiverMdn, valuesProvider.get()))
        {
            return false;
        }
        return true;
    }

    /**
     * Matches the last 10 characters of b anywhere inside a, after whitespace removal; e.g. a "+1
     * 555 123 4567" becomes "+15551234567" and contains b's tail "5551234567", giving true. The
     * check is not symmetric, and an input shorter than 10 characters throws.
     */
    private boolean isSameAddress(final String mdnA, final String mdnB) throws MessageException
    {
        String a = BaseMessageStore.removeWhitespace(mdnA);
        String b = BaseMessageStore.removeWhitespace(mdnB);

        if (a.length() < 10 || b.length() < 10)
        {
            throw new MessageException("The mdn has a non standard length: " + a + "," + b);
        }

        return a.contains(b.substring(b.length() - 10));
    }

    /**
     * Writes into the given ContentValues, so callers pass a fresh one for each row; recipient
     * rows use type 151, while the sender row uses 137.
     */
    private boolean insertRecipientAddress(final String messageId, final String mdn, ContentValues contentValues)
    {
        contentValues.put("address", BaseMessageStore.removeWhitespace(mdn));
        contentValues.put(type.name, 151);
        contentValues.put(charset.name, 106);
        logger.debug("o", "Inserting recipient address\nContentValues: %s", contentValues);
        Uri recipientAddress;
        if ((recipientAddress = contentResolver2.insert(
                Uri.parse("content://mms/" + messageId + "/" + "addr"), contentValues)) == null)
        {
            logger.error("o", "Error occurred inserting recipient address");
            return false;
        }
        return true;
    }

    private boolean isImMessage(final Message message)
    {
        return MessageType.Subtype.IM.toString().equalsIgnoreCase(message.getSubType());
    }

    /**
     * Appends a default for each inherited base attribute whose name (case-insensitive) is not
     * already in the list: "" for STRING, "0" for INT and LONG. Other types stay absent, and
     * existing entries are never replaced.
     */
    private void addMissingAttributes(List<Attribute> attributes)
    {
        for (AttributeDescription baseAttribute : baseAttributes)
        {

            boolean attributeFound = false;
            for (Attribute attribute : attributes)
            {
                if (attribute.getName().equalsIgnoreCase(baseAttribute.attributeName))
                {
                    attributeFound = true;
                    break;
                }
            }
            if (!attributeFound)
            {
                //The default values are created considering the attribute type
                if (AttributeDescription.DBType.STRING == baseAttribute.dbType)
                {
                    attributes.add(createAttribute(baseAttribute.attributeName, ""));
                }
                else if (AttributeDescription.DBType.INT == baseAttribute.dbType
                        || AttributeDescription.DBType.LONG == baseAttribute.dbType)
                {
                    attributes.add(createAttribute(baseAttribute.attributeName, "0"));
                }
            }
        }
    }

    /**
     * The SMIL src "text000000.txt" must match the text part's cl attribute, or the slide would
     * not reference the body; the SMIL part takes seq -1 and the text part seq 0.
     */
    private void addTextPartsToMessage(final Message message, final ForwardingMessageData outputMessage)
    {
        Attachment smil = new Attachment();
        smil.setContent("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<smil><head><layout><root-layout /><region id=\"Text\" top=\"0\" left=\"0\" height=\"100%\" width=\"100%\" /></layout>"
                + "</head><body><par dur=\"5000ms\"><text src=\"text000000.txt\" region=\"Text\" /></par></body></smil>");
        smil.setContentType("application/smil");

        smil.getAttributes().add(createAttribute(cl.apiName, "smil.xml"));
        smil.getAttributes().add(createAttribute(seq.apiName, "-1"));
        smil.getAttributes().add(createAttribute(cid.apiName, "<smil>"));
        outputMessage.getAttachments().add(smil);

        Attachment text = new Attachment();
        text.setContent(message.getBody());
        text.setContentType("text/plain");
        text.getAttributes().add(createAttribute(chset.apiName, "106"));
        text.getAttributes().add(createAttribute(cl.apiName, "text000000.txt"));
        text.getAttributes().add(createAttribute(seq.apiName, "0"));
        text.getAttributes().add(createAttribute(cid.apiName, "<text000000>"));
        outputMessage.getAttachments().add(text);
    }

    @Override
    public Message restoreMessage(final Message message) throws MessageException
    {
        logger.debug("o", "translateIfNecessary");
        try
        {
            // The wrapper is filled with fresh attributes and parts below; the input message
            // itself is not modified here.
            ForwardingMessageData minimizedMessage = new ForwardingMessageData(message);
            List<Attribute> attributes = new ArrayList<>();

            if ("OUT".equalsIgnoreCase(message.getDirection()))
            {
                attributes.add(new Attribute(msgBox.apiName, String.valueOf(2)));
            }
            else
            {
                attributes.add(new Attribute(msgBox.apiName, String.valueOf(1)));
            }

            if (isImMessage(message))
            {
                attributes.add(new Attribute(textOnly.apiName, String.valueOf(1)));
            }
            else
            {
                attributes.add(new Attribute(textOnly.apiName, String.valueOf(0)));
                // File-transfer messages take their mSize from the fileSize attribute; a failed
                // lookup is wrapped by the catch below.
                String rcsEnabled = BaseMessageStore.getAttributeValue(RcsAttachmentHelper.fileSize.apiName, message.getAttributes());
                attributes.add(new Attribute(mSize.apiName, rcsEnabled));
            }
            // Runs after the specific attributes are added, so those take precedence over the
            // defaults.
            addMissingAttributes(attributes);
            // The MMS attributes are stored through setRecipients on the wrapper.
            minimizedMessage.setRecipients(attributes);

            if (isImMessage(message))
            {
                addTextPartsToMessage(message, minimizedMessage);
            }
            else
            {
                addFilePartsToMessage(message, minimizedMessage);
            }

            return minimizedMessage;
        }
        catch (MessageException ex)
        {
            throw new MessageException("The message couldn't be translated.", ex);
        }
    }

    /**
     * Requires at least one attachment, since get(0) is the fallback payload; unlike
     * createContentValues, the "original" match here is case-sensitive. The SMIL content stays
     * empty until formatMessage fills it.
     */
    private void addFilePartsToMessage(final Message originalMessage, final ForwardingMessageData maximizedMessage)
    {

        Attachment payloadAttachment = originalMessage.getAttachments().get(0);
        for (Attachment attachment : originalMessage.getAttachments())
        {
            if ("original".equals(attachment.getType()))
            {
                payloadAttachment = attachment;
                break;
            }
        }

        Attachment smil = new Attachment();
        smil.setContentType("application/smil");
        smil.getAttributes().add(createAttribute(cl.apiName, "smil.xml"));
        smil.getAttributes().add(createAttribute(seq.apiName, "-1"));
        smil.getAttributes().add(createAttribute(cid.apiName, "<smil>"));
        maximizedMessage.getAttachments().add(smil);

        Attachment fileAttachment = new Attachment();
        fileAttachment.setContent(originalMessage.getBody());
        fileAttachment.setContentType(payloadAttachment.getContentType());
        fileAttachment.setContentToken(payloadAttachment.getContentToken());

        String filename = payloadAttachment.getFilename();
        fileAttachment.getAttributes().add(createAttribute(cl.apiName, filename));
        fileAttachment.getAttributes().add(createAttribute(seq.apiName, "0"));

        int lastIndexOf = filename.lastIndexOf('.');
        // The content id drops only the last extension: "photo.v2.jpg" gives "<photo.v2>", and
        // "README" with no dot stays "<README>".
        String contentId = -1 != lastIndexOf ? filename.substring(0, lastIndexOf) : filename;
        fileAttachment.getAttributes().add(createAttribute(cid.apiName, "<" + contentId + ">"));
        maximizedMessage.getAttachments().add(fileAttachment);
    }

    /**
     * SneakyThrows lets MessageException escape despite the undeclared signature; only the FT
     * subtype has its SMIL rewritten, and every message then goes to the parent.
     */
    @SneakyThrows
    @Override
    public String formatMessage(Message message, MessageType.Subtype textDescription)
    {
        if (!(message instanceof ForwardingMessageData))
        {
            throw new MessageException("An RcsMessage was expected");
        }

        ForwardingMessageData messageData = (ForwardingMessageData) message;

        if (MessageType.Subtype.FT.toString().equalsIgnoreCase(messageData.getSubType()))
        {
            Attachment smilAttachment = null;
            Attachment fileAttachment = null;
            // The last SMIL part found wins; the file part is the one whose content type equals
            // that of the first delegate attachment.
            for (Attachment attachment : message.getAttachments())
            {
                if ("application/smil".equals(attachment.getContentType()))
                {
                    smilAttachment = attachment;
                }
                else if (attachment.getContentType().equals(messageData.getDelegateAttachments().get(0).getContentType()))
                {
                    fileAttachment = attachment;
                }
            }

            if (smilAttachment == null || fileAttachment == null)
            {
                throw new MessageException("To process the message both attachment objects are necessary.");
            }

            // The cl filename set by addFilePartsToMessage becomes the SMIL src, linking the slide
            // to the file part.
            String filename =
                    BaseMessageStore.getAttributeValue(cl.apiName, fileAttachment.getAttributes());

            String smilText;
            // Content types are tested by substring in the order image, video, audio: "video/mp4"
            // takes the video template, and anything unmatched falls to the generic one. "%%" is
            // String.format's escape for a literal percent sign.
            if (fileAttachment.getContentType().contains("image"))
            {
                smilText = String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<smil><head><layout><root-layout /><region id=\"Image\" top=\"0\" left=\"0\" height=\"100%%\" width=\"100%%\" /></layout>"
                        + "</head><body><par dur=\"5000ms\"><img src=\"%s\" region=\"Image\" /></par></body></smil>", filename);
            }
            else if (fileAttachment.getContentType().contains("video"))
            {
                // The extracted duration is used as milliseconds both for the par and for the
                // media element.
                String duration = durationProvider.extractDuration(fileAttachment.getContentToken());
                smilText = String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<smil><head><layout><root-layout /><region id=\"Image\"  fit=\"meet\" top=\"0\" left=\"0\" height=\"100%%\" width=\"100%%\" /></layout>"
                        + "</head><body><par dur=\"%sms\"><video src=\"%s\" dur=\"%sms\" region=\"Image\" /></par></body></smil>", duration, filename,
                        duration);
            }
            else if (fileAttachment.getContentType().contains("audio"))
            {
                String duration = durationProvider.extractDuration(fileAttachment.getContentToken());
                smilText = String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<smil><head><layout><root-layout /></layout>"
                        + "</head><body><par dur=\"%sms\"><audio src=\"%s\" dur=\"%sms\" /></par></body></smil>", duration, filename, duration);

            }
            else
            {
                // The fallback still uses an img element, placed in a region named File.
                smilText = String.format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<smil><head><layout><root-layout /><region id=\"File\" top=\"0\" left=\"0\" height=\"100%%\" width=\"100%%\" /></layout>"
                        + "</head><body><par dur=\"5000ms\"><img src=\"%s\" region=\"File\" /></par></body></smil>", filename);
            }

            smilAttachment.setContent(smilText);
        }

        return super.formatMessage(message, textDescription);
    }
}
