/*
 * Tags each kind of communication record (call, SMS, MMS and RCS) with a display name, a
 * one-letter ID prefix and a single-bit flag. Callers use these to build, test and strip prefixed
 * ID strings, so records of different kinds can share one ID space, and to test combined byte
 * masks. Only RCS carries nested subtypes: chat text (IM) and file transfer (FT). Each subtype
 * binds a content URI, column descriptions, a comparison selection and the plain message type it
 * corresponds to, and supplies its own behaviour for reading rows, writing content values and
 * handling attachments. IM reads and writes a body and rejects most attachment work, while FT
 * hands every step to the attachment helper.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileStreamProvider;
import com.bridato.syncdrive.android.model.util.MimeTypeResolver;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.FlaggedAttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsAttachmentHelper;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageColumns;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStore;

import java.util.HashMap;

public enum MessageType {
    /**
     * Flags are distinct powers of two (1, 2, 4, 8), so any mix of kinds fits in one byte without
     * overlap; for example CALL together with MMS is 1 | 4 = 5.
     */
    CALL("call", "c", (byte) 1), SMS("sms", "s", (byte) 2), MMS("mms", "m", (byte) 4),
    /**
     * Only RCS passes subtypes; the other constants use the three-argument constructor, which
     * stores an empty array rather than null, so a loop over getSubtypes needs no null check.
     */
    RCS("rcs", "r", (byte) 8, new Subtype[] {Subtype.IM, Subtype.FT});

    private final String mType;
    /**
     * Public so the static mask helpers and callers can read the bit directly.
     */
    public final byte flag;
    /**
     * One-letter tag put at the front of IDs; the four constants use different letters, so the
     * first character tells the kinds apart.
     */
    private final String prefix;
    private final Subtype[] subtypes;

    MessageType(String type, String prefix, byte flag) {
        this.mType = type;
        this.prefix = prefix;
        this.flag = flag;
        this.subtypes = new Subtype[]{};
    }

    MessageType(String type, String prefix, byte flag, Subtype[] subtypes) {
        this.mType = type;
        this.prefix = prefix;
        this.flag = flag;
        this.subtypes = subtypes;
    }

    @Override
    public String toString() {
        return mType;
    }

    /**
     * Builds the ID as type prefix, then subtype prefix, then the raw ID; for example
     * RCS.addPrefix("42", Subtype.IM) gives "rim42" and SMS.addPrefix("42", null) gives "s42".
     * Whether the subtype belongs to this type is not checked.
     */
    public String addPrefix(String idString, Subtype subtype) {
        if (subtype != null) {
            idString = subtype.prefix + idString;
        }
        return prefix + idString;
    }

    /**
     * Reverses addPrefix by stripping the type prefix and then, only if that matched, the
     * subtype's name: "rim42" with RCS and IM becomes "im42" and then "42". An ID without the type
     * prefix comes back unchanged. The subtype is matched by toString, which for IM and FT equals
     * its prefix. A null ID throws NullPointerException from startsWith.
     */
    public String trimPrefix(String idString, Subtype subtype) {
        if (idString.startsWith(prefix)) {
            idString = idString.substring(prefix.length(), idString.length());
            if (subtype != null && idString.startsWith(subtype.toString())) {
                idString = idString.substring(subtype.toString().length(), idString.length());
            }
        }
        return idString;
    }

    /**
     * With a subtype the combined prefix must match, so RCS.containsPrefix("rft7", IM) is false.
     * With null, any "r…" ID matches, subtyped ones included.
     */
    public boolean containsPrefix(String idString, Subtype subtype) {
        if (subtype == null) {
            return idString.startsWith(prefix);
        } else {
            return idString.startsWith(prefix + subtype.prefix);
        }
    }

    public Subtype[] getSubtypes() {
        return this.subtypes;
    }

    /**
     * Tests the CALL bit in a combined mask: mask 3 (CALL | SMS) gives 3 & 1 = 1, so true; mask 6
     * gives false.
     */
    public static boolean isCallFlagOn(byte messageType) {
        return (messageType & CALL.flag) == CALL.flag;
    }

    /**
     * True when any of the SMS, MMS or RCS bits is set, and the CALL bit is ignored: mask 1 gives
     * false, while mask 9 gives true through the RCS bit.
     */
    public static boolean isAnyKyndOfMessageFlagOn(byte messageType) {
        return (messageType & SMS.flag) == SMS.flag || (messageType & MMS.flag) == MMS.flag || (messageType & RCS.flag) == RCS.flag;
    }

    /**
     * Each constant supplies the content URI of its rows, its column descriptions and attribute
     * map, the selection used when comparing rows, and the top-level type it is treated as: IM
     * maps to SMS and FT to MMS.
     */
    public enum Subtype {
        IM("im", "im", "content://im/chat", RcsMessageColumns.COLUMNS, RcsMessageColumns.COLUMN_MAP, RcsMessageColumns.SELECTION, MessageType.SMS) {
            @Override
            public FlaggedAttributeDescription getTypeAttribute() {
                return RcsMessageColumns.TYPE;
            }

            @Override
            public FlaggedAttributeDescription getThreadIdAttribute() {
                return RcsMessageColumns.THREAD_ID;
            }

            @Override
            public FlaggedAttributeDescription getImdnMessageIdAttribute() {
                return RcsMessageColumns.IMDN_MESSAGE_ID;
            }

            @Override
            public FlaggedAttributeDescription getMessageTypeAttribute() {
                return RcsMessageColumns.MESSAGE_TYPE;
            }

            @Override
            public FlaggedAttributeDescription getSessionId() {
                return RcsMessageColumns.SESSION_ID;
            }

            @Override
            public boolean addAdditionalFields(Message message, Cursor messageCursor, DataStorage dataStorage, FileStreamProvider fileOpener, Logger logger, ContentResolver resolver, RcsMessageStateStore rcsMessageStateStore, MimeTypeResolver mimeTypeResolver) {
                // Reads the body from the cursor and always reports success, whereas FT's result
                // depends on collecting attachments.
                RcsMessageColumns.readBody(message, messageCursor);
                return true;
            }

            @Override
            public void addAdditionalContentValues(Message message, ContentValues messageContentValues) {
                RcsMessageColumns.putBody(message, messageContentValues);
            }

            @Override
            public void revertAttachment(Message message, Long rootId, ContentResolver resolver, Uri baseUri, javax.inject.Provider<ContentValues> provider) throws MessageException {
                // This hook and the update, download and upload attachment hooks throw
                // MessageException for IM, so only FT rows may reach them without an error.
                throw new MessageException("Text messages shouldn't have attachments.");
            }

            @Override
            public boolean updateAttachments(Message message, Long rootId, FileStreamProvider fileOpener, ContentResolver resolver, Logger logger) throws MessageException {
                throw new MessageException("Text messages shouldn't have attachments.");
            }

            @Override
            public boolean insertAttachments(Message message, Long rootId, FileStreamProvider fileOpener, ContentResolver resolver, Logger logger) {
                // Unlike the other attachment hooks, insert returns true and does no work for IM,
                // so an insert path can call it for either subtype.
                return true;
            }

            @Override
            public boolean shouldAttachmentBeDownloaded(Attachment attachment, Message message, RcsMessageStateStore rcsMessageStateStore) throws MessageException {
                throw new MessageException("Text messages shouldn't have attachments.");
            }

            @Override
            public boolean shouldAttachmentBeUploaded(Attachment attachment, Message message, RcsMessageStateStore rcsMessageStateStore) throws MessageException {
                throw new MessageException("Text messages shouldn't have attachments.");

            }

            @Override
            public boolean isUpdate(Message message, MessageRecord record) {
                // Always false for IM, so a text row is never treated as an update of an existing
                // record here.
                return false;
            }

            @Override
            public String[] getCompareSelectionArgs(Message message, long threadId) {
                // The arguments pair with RcsMessageColumns.SELECTION, the compareSelection given
                // to IM.
                return RcsMessageColumns.buildThreadArgs(message, threadId);
            }
        },
        FT("ft", "ft", "content://im/ft", RcsAttachmentHelper.columns, RcsAttachmentHelper.indexedColumns, RcsAttachmentHelper.selection, MessageType.MMS) {
            @Override
            public FlaggedAttributeDescription getTypeAttribute() {
                return RcsAttachmentHelper.messageKind;
            }

            @Override
            public FlaggedAttributeDescription getThreadIdAttribute() {
                return RcsAttachmentHelper.threadId;
            }

            @Override
            public FlaggedAttributeDescription getImdnMessageIdAttribute() {
                return RcsAttachmentHelper.imdnMessageId;
            }

            @Override
            public FlaggedAttributeDescription getMessageTypeAttribute() {
                return RcsAttachmentHelper.messageType;
            }

            @Override
            public FlaggedAttributeDescription getSessionId() {
                return RcsAttachmentHelper.chatSessionId;
            }

            @Override
            public boolean addAdditionalFields(Message message, Cursor messageCursor, DataStorage dataStorage, FileStreamProvider fileOpener, Logger logger, ContentResolver resolver, RcsMessageStateStore rcsMessageStateStore, MimeTypeResolver mimeTypeResolver) throws MessageException {
                // Passes through the helper's result and any MessageException it throws; the state
                // store parameter is not forwarded.
                return RcsAttachmentHelper.collectAttachments(message, messageCursor, dataStorage, fileOpener, logger, resolver, mimeTypeResolver);
            }

            // Left empty: FT adds no body or other extra fields to the content values.
            @Override
            public void addAdditionalContentValues(Message message, ContentValues messageContentValues) {
            }

            @Override
            public void revertAttachment(Message message, Long rootId, ContentResolver resolver, Uri baseUri, javax.inject.Provider<ContentValues> provider) {
                RcsAttachmentHelper.updateAttachmentPaths(message, rootId, resolver, baseUri, provider);
            }

            @Override
            public boolean updateAttachments(Message message, Long rootId, FileStreamProvider fileOpener, ContentResolver resolver, Logger logger) {
                // Updates go through processAllAttachments, while inserts below use
                // processAttachments.
                return RcsAttachmentHelper.processAllAttachments(message, rootId, fileOpener, resolver, logger);
            }

            @Override
            public boolean insertAttachments(Message message, Long rootId, FileStreamProvider fileOpener, ContentResolver resolver, Logger logger) {
                return RcsAttachmentHelper.processAttachments(message, rootId, fileOpener, resolver, logger);
            }

            @Override
            public boolean shouldAttachmentBeDownloaded(Attachment attachment, Message message, RcsMessageStateStore rcsMessageStateStore) throws MessageException {
                // Both transfer decisions delegate to the helper with the shared RCS state store;
                // only the download path may throw MessageException.
                return RcsAttachmentHelper.restoreTokenFromRecord(attachment, message, rcsMessageStateStore);
            }

            @Override
            public boolean shouldAttachmentBeUploaded(Attachment attachment, Message message, RcsMessageStateStore rcsMessageStateStore) {
                return RcsAttachmentHelper.restoreTokenFromCursor(attachment, message, rcsMessageStateStore);
            }

            @Override
            public boolean isUpdate(Message message, MessageRecord record) throws MessageException {
                // Whether an FT row counts as an update is decided by the helper comparing the
                // message with the stored record, and it may throw.
                return RcsAttachmentHelper.hasMatchingToken(message, record);
            }

            @Override
            public String[] getCompareSelectionArgs(Message message, long threadId) {
                return RcsAttachmentHelper.buildSelectionArgs(message, threadId);
            }
        };

        /**
         * Map from column name to description; its values back getAllowedAttributesArray.
         */
        private final HashMap<String, AttributeDescription> attrMap;
        private final String prefix;
        private final String subtype;
        private final String content;
        private final FlaggedAttributeDescription[] attributes;
        private final String compareSelection;
        /**
         * Set only in the constructor; read through getEquivalentMessageType.
         */
        private MessageType equivalentMessageType;

        /**
         * The name becomes toString and the prefix is used in ID strings; both constants pass the
         * same text for the two.
         */
        Subtype(String name, String prefix, String content, FlaggedAttributeDescription[] attributes, HashMap<String, AttributeDescription> attrMap, String compareSelection, MessageType equivalentMessageType) {
            this.subtype = name;
            this.prefix = prefix;
            this.content = content;
            this.attributes = attributes;
            this.attrMap = attrMap;
            this.compareSelection = compareSelection;
            this.equivalentMessageType = equivalentMessageType;
        }

        public abstract FlaggedAttributeDescription getTypeAttribute();

        public abstract FlaggedAttributeDescription getThreadIdAttribute();

        public abstract FlaggedAttributeDescription getImdnMessageIdAttribute();

        public abstract FlaggedAttributeDescription getMessageTypeAttribute();

        public abstract FlaggedAttributeDescription getSessionId();

        public abstract boolean addAdditionalFields(Message message, Cursor messageCursor, DataStorage dataStorage, FileStreamProvider fileOpener, Logger logger, ContentResolver resolver, RcsMessageStateStore rcsMessageStateStore, MimeTypeResolver mimeTypeResolver) throws MessageException;

        public abstract void addAdditionalContentValues(Message message, ContentValues messageContentValues);

        public abstract void revertAttachment(Message message, Long rootId, ContentResolver resolver, Uri baseUri, javax.inject.Provider<ContentValues> provider) throws MessageException;

        public abstract boolean updateAttachments(Message message, Long rootId, FileStreamProvider fileOpener, ContentResolver resolver, Logger logger) throws MessageException;

        public abstract boolean insertAttachments(Message message, Long rootId, FileStreamProvider fileOpener, ContentResolver resolver, Logger logger);

        public abstract boolean shouldAttachmentBeDownloaded(Attachment attachment, Message message, RcsMessageStateStore rcsMessageStateStore) throws MessageException;

        public abstract boolean shouldAttachmentBeUploaded(Attachment attachment, Message message, RcsMessageStateStore rcsMessageStateStore) throws MessageException;

        public abstract boolean isUpdate(Message message, MessageRecord record) throws MessageException;

        public abstract String[] getCompareSelectionArgs(Message message, long threadId);

        /**
         * Copies the map's values into a new array sized to the map. The order follows HashMap
         * iteration, which is unspecified.
         */
        public AttributeDescription[] getAllowedAttributesArray() {
            return attrMap.values().toArray(new AttributeDescription[attrMap.size()]);
        }

        public String getContent() {
            return this.content;
        }

        public FlaggedAttributeDescription[] getAttributes() {
            return this.attributes;
        }

        public String getCompareSelection() {
            return this.compareSelection;
        }

        public MessageType getEquivalentMessageType() {
            return this.equivalentMessageType;
        }

        /**
         * Compares against each constant's toString: "im" returns IM, "ft" returns FT, and
         * anything else, null included, returns null because equals(null) is false. The local ft
         * holds IM's name and im holds FT's, and each branch returns the constant whose name it
         * tested.
         */
        public static Subtype getSubtypeByString(String subtypeString) {
            String ft = Subtype.IM.toString();
            String im = Subtype.FT.toString();
            if (ft.equals(subtypeString)) {
                return Subtype.IM;
            } else if (im.equals(subtypeString)) {
                return Subtype.FT;
            } else {
                return null;
            }
        }

        /**
         * Returns the short name ("im" or "ft") rather than the constant name; trimPrefix and
         * getSubtypeByString both rely on this text.
         */
        @Override
        public String toString() {
            return subtype;
        }

        public HashMap<String, AttributeDescription> getAttrMap() {
            return this.attrMap;
        }
    }
}
