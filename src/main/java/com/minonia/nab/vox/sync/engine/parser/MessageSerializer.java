/*
 * Serializes sync protocol messages into WBXML through one WbxmlEncoder that every method shares
 * and appends to. Each public writer opens a command element, writes numeric fields as string
 * tags, hands references to writeRef, meta to writeFilter and items to writeItems and writeItem,
 * then closes it; writeRef and writeItem call each other for nested descriptor items. The batch
 * writers estimate the bytes they need against availableSpace and throw SyncParserException
 * carrying an IntRange before writing anything. reset restarts the encoder for a new stream, and
 * writeSettings starts the document, leaving elements open that finishSection closes.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;

import java.io.OutputStream;

public class MessageSerializer {

    protected Logger logger;
    protected WbxmlEncoder encoder;
    /**
     * Maximum packet size from setLimit; it stays 0 until set, which makes availableSpace negative
     * so any size check that runs then throws.
     */
    protected int limit;

    /**
     * The encoder is built once here and reused across messages; reset only rebinds its output
     * stream and clears its counters.
     */
    public MessageSerializer(Logger logger, int bufferSize) {

        this.logger = logger;
        encoder = new WbxmlEncoder(logger, bufferSize);
    }

    /**
     * Writes one item element (tag 17): each non-null reference under its own tag, the optional
     * meta, then at most one data element (tag 12) chosen by priority data, rawBytes, anchor, then
     * an empty tag 101 when hasMore. A null item writes nothing.
     */
    private void writeItem(SyncOperation item) {

        if (item == null) {
            return;
        }
        encoder.writeOpenTag(17);
        if (item.primaryId != null) {
            writeRef(45, item.primaryId);
        }
        if (item.sourceId != null) {
            writeRef(120, item.sourceId);
        }
        if (item.secondaryId != null) {
            writeRef(37, item.secondaryId);
        }
        if (item.targetId != null) {
            writeRef(119, item.targetId);
        }
        // A location or children list is serialized by its own writer and stored in item.rawBytes,
        // so it goes out as opaque data unless item.data is set. location wins over children, and
        // either one overwrites rawBytes already on the caller's object.
        if (item.location != null) {
            ResponseWriter w = new ResponseWriter(this.logger);
            w.write(item.location);
            item.rawBytes = w.writer.toByteArray();
        } else if (item.children != null) {
            SyncItemWriter w = new SyncItemWriter(this.logger);
            w.write(item.children);
            item.rawBytes = w.writer.toByteArray();
        }
        if (item.meta != null) {
            writeFilter(item.meta);
        }
        // data takes precedence, so rawBytes, including bytes just built above, and anchor are
        // then ignored. When data.value is null, an empty data element 12 is still written.
        if (item.data != null) {
            if (item.data != null) {
                encoder.writeOpenTag(12);
                if (item.data.value != null) {
                    encoder.writeStartTag(1, true, 49);
                    if (item.data.label != null) {
                        encoder.writeTagWithString(1, false, 54, item.data.label);
                    }
                    encoder.writeTagWithString(1, false, 59, item.data.value);
                    encoder.writeEnd();
                }
                encoder.writeEnd();
            }
        } else if (item.rawBytes != null) {
            encoder.writeOpaqueTag(12, item.rawBytes);
        } else if (item.anchor != null) {
            // The anchor is encoded on its own first and written as an opaque of the bytes it
            // gave; when encode fails, no data element is written.
            WbxmlEncoder w = new WbxmlEncoder(this.logger, item.anchor.getLength());
            try {
                Encodable obj = item.anchor;
                obj.encode(w);
                encoder.writeOpaqueTag(12, w.toByteArray());
            } catch (SyncParserException ex) {
                // The failure is only logged; the item element is still closed below and the rest
                // of the message continues.
                logger.error("NabCoreServices", "SYNC", ex, new Object[0]);
            }
        }
        if (item.hasMore) {
            encoder.writeEmptyTag(101);
        }
        encoder.writeEnd();
    }

    /**
     * A null array writes nothing, and null entries are skipped by writeItem; order is kept.
     */
    private void writeItems(SyncOperation[] items) {

        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            writeItem(items[i]);
        }
    }

    /**
     * Writes meta element 23 with each non-null string as a page-1 tag in fixed order, then a 49
     * element and the hidden flag. A non-null filter whose fields are all null still emits an
     * empty 23 element, which is why callers pass null to skip meta.
     */
    private void writeFilter(ExtensionProperty filter) {

        if (filter == null) {
            return;
        }
        encoder.writeOpenTag(23);
        if (filter.mimeType != null) {
            encoder.writeTagWithString(1, true, 56, filter.mimeType);
        }
        if (filter.fileName != null) {

            encoder.writeTagWithString(1, true, 102, filter.fileName);
        }
        if (filter.format != null) {
            encoder.writeTagWithString(1, true, 63, filter.format);
        }
        if (filter.type != null) {
            encoder.writeTagWithString(1, true, 51, filter.type);
        }
        if (filter.encoding != null) {
            encoder.writeTagWithString(1, true, 64, filter.encoding);
        }
        if (filter.version != null) {
            encoder.writeTagWithString(1, true, 62, filter.version);
        }
        if (filter.language != null) {
            encoder.writeTagWithString(1, true, 50, filter.language);
        }
        if (filter.charset != null) {
            encoder.writeTagWithString(1, true, 60, filter.charset);
        }
        // Unlike the data element in writeItem, element 49 is written here when either label or
        // value is present.
        if (filter.value != null || filter.label != null) {
            encoder.writeStartTag(1, true, 49);
            if (filter.label != null) {
                encoder.writeTagWithString(1, false, 54, filter.label);
            }
            if (filter.value != null) {
                encoder.writeTagWithString(1, false, 59, filter.value);
            }
            encoder.writeEnd();
        }
        if (filter.hidden) {
            encoder.writeTag(1, true, 108);
        }
        encoder.writeEnd();
    }

    /**
     * The reference tag is written on whatever code page the encoder currently has, so the same
     * number can mean different elements depending on what was written before.
     */
    private void writeRef(int tag, ItemRef ref) {
        if (ref == null) {
            return;
        }
        encoder.writeStartTag(encoder.codePage, true, tag);
        if (ref.id != null) {
            encoder.writeStringTag(20, ref.id);
        }
        if (ref.name != null) {
            encoder.writeStringTag(19, ref.name);
        }
        if (ref.details != null) {
            SyncDescriptor desc = ref.details;
            encoder.writeOpenTag(106);
            if (desc.name != null) {
                writeFilter(new ExtensionProperty());
            }
            if (desc.type != null) {
                encoder.writeStringTag(122, desc.type);
            }
            // A non-empty format becomes element 107 holding an item whose opaque data is the
            // format string's bytes in the platform default charset.
            if (desc.format != null && desc.format.length() > 0) {
                encoder.writeOpenTag(107);
                SyncOperation nestedItem = new SyncOperation();
                if (desc.format != null && desc.format.length() > 0) {
                    nestedItem.rawBytes = desc.format.getBytes();
                }
                writeItem(nestedItem);
                encoder.writeEnd();
            }
            // Children become element 123 holding an item whose children are serialized into
            // rawBytes, with desc.value as its meta format when non-empty. These nested items
            // carry no references, so the writeRef/writeItem recursion stops after one level.
            if (desc.children != null && desc.children.length > 0) {
                encoder.writeOpenTag(123);
                SyncOperation nestedItem = new SyncOperation();
                if (desc.value != null && desc.value.length() > 0) {
                    nestedItem.meta = new ExtensionProperty();
                    nestedItem.meta.format = desc.value;
                }
                if (desc.children != null && desc.children.length > 0) {
                    nestedItem.children = desc.children;
                }
                writeItem(nestedItem);
                encoder.writeEnd();
            }
            encoder.writeEnd();
        }
        encoder.writeEnd();
    }

    /**
     * If the first entry of ctx.items is non-null, only that item is written. Otherwise an item is
     * built with addedItems as secondaryId and deletedItems as primaryId, and cookie (the last
     * anchor) and nextAnchor become the meta label (Last) and value (Next).
     */
    public void writeSyncRequest(SyncContext ctx) {

        // Opens element 2 on code page 0, then writes status (tag 8) and count (tag 12) as decimal
        // strings.
        encoder.writeStartTag(0, true, 2);
        encoder.writeStringTag(8, Integer.toString(ctx.status));
        encoder.writeStringTag(12, Integer.toString(ctx.count));
        SyncOperation op = null;
        if (ctx.items != null && ctx.items.length > 0 && ctx.items[0] != null) {
            op = ctx.items[0];
        } else {
            op = new SyncOperation();
            op.secondaryId = ctx.addedItems;
            op.primaryId = ctx.deletedItems;
            // Meta is created only when at least one anchor is set; with both null no meta element
            // is written.
            if (ctx.nextAnchor != null || ctx.cookie != null) {
                op.meta = new ExtensionProperty();
                op.meta.label = ctx.cookie;
                op.meta.value = ctx.nextAnchor;
            }
        }
        writeItem(op);
        encoder.writeEnd();
    }

    /**
     * Requires batch.items with a first element, since items[0] is read unguarded. The estimate is
     * 80 plus the first item's secondary and primary id lengths in chars, plus the cookie length,
     * plus 10. Example: ids of 20 and 15 chars and an 8-char cookie give 133; with limit 1000 and
     * 500 bytes written, left is 420, so it passes.
     */
    public void writeSyncBatch(ItemNode batch) throws SyncParserException {

        int needed = 80;
        int left = availableSpace();
        if (batch.items[0].secondaryId != null && batch.items[0].secondaryId.id != null) {
            needed += batch.items[0].secondaryId.id.length();
        }
        if (batch.items[0].primaryId != null && batch.items[0].primaryId.id != null) {
            needed += batch.items[0].primaryId.id.length();
        }
        if (batch.cookie != null) {
            needed += batch.cookie.length();
        }
        needed += 10;
        if (needed > left) {
            throw new SyncParserException(new IntRange(left, needed, needed));
        }
        // Element 29 holds the command id, an empty tag 36 when softDelete, the meta from toItem
        // and every item, not only the first one used in the estimate.
        encoder.writeOpenTag(29);
        encoder.writeStringTag(8, Integer.toString(batch.commandId));
        if (batch.softDelete) {
            encoder.writeEmptyTag(36);
        }
        ExtensionProperty filter = batch.toItem();
        writeFilter(filter);
        writeItems(batch.items);
        encoder.writeEnd();
    }

    /**
     * When complete, an empty tag 15 is written before two elements are closed, matching the two
     * that writeSettings leaves open.
     */
    public void finishSection(boolean complete) {

        if (complete) {
            encoder.writeEmptyTag(15);
        }
        encoder.writeEnd();
        encoder.writeEnd();
    }

    public void endTag() {

        encoder.writeEnd();
    }

    /**
     * No size check is made here. name maps to meta format and value to meta language; with both
     * null, writeFilter gets null and no meta is written.
     */
    public void writeReplaceRequest(ItemChanges changes) {

        encoder.writeOpenTag(16);
        encoder.writeStringTag(8, Integer.toString(changes.maxSize));
        ExtensionProperty filter = null;
        if (changes.name != null) {
            filter = new ExtensionProperty();
            filter.format = changes.name;
        }
        if (changes.value != null) {
            if (filter == null) {
                filter = new ExtensionProperty();
            }
            filter.language = changes.value;
        }
        writeFilter(filter);
        writeItems(changes.entries);
        encoder.writeEnd();
    }

    public byte[] toBytes() {

        return encoder.toByteArray();
    }

    /**
     * Reserves a further 90 bytes, the base estimate of writeSyncCommand; for example limit 2000
     * and 1200 bytes written give 630.
     */
    public int remainingCapacity() {

        return limit - encoder.size - 80 - 90;
    }

    /**
     * Bytes still usable after an 80-byte reserve; limit 2000 and 1200 written give 720.
     */
    protected int availableSpace() {

        return limit - encoder.size - 80;
    }

    /**
     * Counts bytes since the last reset, since reset zeroes encoder.size.
     */
    public int bytesWritten() {

        return encoder.size;
    }

    public void writeGroup(SyncMapping mapping) {

        // With no mappings nothing is written, not even element 21; otherwise each pair goes in
        // its own element 22 with key under tag 45 and value under 37.
        if (mapping.mappings != null && mapping.mappings.length > 0) {
            encoder.writeOpenTag(21);
            encoder.writeStringTag(8, Integer.toString(mapping.count));
            writeRef(45, mapping.localId);
            writeRef(37, mapping.remoteId);
            for (int i = 0; i < mapping.mappings.length; i++) {
                encoder.writeOpenTag(22);
                writeRef(45, mapping.mappings[i].key);
                writeRef(37, mapping.mappings[i].value);
                encoder.writeEnd();
            }
            encoder.writeEnd();
        }
    }

    /**
     * The first item must have secondaryId.id (else code 9) and targetId.id (else code 10),
     * checked before size. needed is only the target id length plus 10: a 36-char target id gives
     * 46.
     */
    public void writeValidatedBatch(ItemNode batch) throws SyncParserException {

        int left = availableSpace();
        if (batch.items[0].secondaryId == null || batch.items[0].secondaryId.id == null) {
            throw new SyncParserException(9);
        }
        if (batch.items[0].targetId == null || batch.items[0].targetId.id == null) {
            throw new SyncParserException(10);
        }
        batch.items[0].secondaryId.id.length();
        int needed = batch.items[0].targetId.id.length() + 10;
        if (needed > left) {
            throw new SyncParserException(new IntRange(left, needed, needed));
        }
        encoder.writeOpenTag(121);
        encoder.writeStringTag(8, Integer.toString(batch.commandId));
        ExtensionProperty filter = batch.toItem();
        writeFilter(filter);
        writeItems(batch.items);
        encoder.writeEnd();
    }

    /**
     * Meta is written only when message is non-null. A response becomes an item whose location is
     * serialized into opaque data by writeItem, with status as its secondary reference.
     */
    public void writeDelete(SyncResponse syncResponse) {

        encoder.writeOpenTag(28);
        encoder.writeStringTag(8, Integer.toString(syncResponse.code));
        ExtensionProperty filter = new ExtensionProperty();
        if (syncResponse.message != null) {
            filter.format = syncResponse.message;
        } else {
            filter = null;
        }
        writeFilter(filter);
        if (syncResponse.response != null) {
            SyncOperation op = new SyncOperation();
            op.secondaryId = syncResponse.status;
            op.location = syncResponse.response;
            writeItem(op);
        }
        encoder.writeEnd();
    }

    /**
     * needed is 100 plus the first item's secondary, primary, target and source id lengths plus
     * the batch anchor length; total adds the raw data. Example: ids of 10 and 12 chars, an 8-char
     * anchor and 300 raw bytes give needed 130 and total 430; with left 400 it throws
     * IntRange(400, 430, 130).
     */
    public void writeAddBatch(ItemNode batch) throws SyncParserException {

        int left = availableSpace();
        if (batch.items[0].secondaryId == null || batch.items[0].secondaryId.id == null) {
            throw new SyncParserException(9);
        }
        int needed = 100;
        needed += batch.items[0].secondaryId.id.length();
        if (batch.items[0].primaryId != null && batch.items[0].primaryId.id != null) {
            needed += batch.items[0].primaryId.id.length();
        }
        if (batch.items[0].targetId != null && batch.items[0].targetId.id != null) {
            needed += batch.items[0].targetId.id.length();
        }
        if (batch.items[0].sourceId != null && batch.items[0].sourceId.id != null) {
            needed += batch.items[0].sourceId.id.length();
        }
        if (batch.anchor != null) {
            needed += batch.anchor.length();
        }
        // total also counts the raw item data
        int total = needed;
        if (batch.items[0].rawBytes != null) {
            total = batch.items[0].rawBytes.length + needed;
        }
        if (total > left) {
            throw new SyncParserException(new IntRange(left, total, needed));
        }
        encoder.writeOpenTag(13);
        encoder.writeStringTag(8, Integer.toString(batch.commandId));
        ExtensionProperty filter = batch.toItem();
        writeFilter(filter);
        writeItems(batch.items);
        encoder.writeEnd();
    }

    /**
     * An empty items array skips the loop, so no size check is made before writing.
     */
    public void writeSyncCommand(SyncCommand command) throws SyncParserException {

        int left = availableSpace();
        int needed = 90;
        ExtensionProperty filter = command.toItem();
        // the estimate accumulates over all items of the command
        for (int i = 0; i < command.items.length; i++) {
            if (command.items[i].secondaryId != null && command.items[i].secondaryId.id != null) {
                needed += command.items[i].secondaryId.id.length();
            }
            if (command.items[i].primaryId != null && command.items[i].primaryId.id != null) {
                needed += command.items[i].primaryId.id.length();
            }
            if (command.items[i].targetId != null && command.items[i].targetId.id != null) {
                needed += command.items[i].targetId.id.length();
            }
            if (command.items[i].sourceId != null && command.items[i].sourceId.id != null) {
                needed += command.items[i].sourceId.id.length();
            }
            if (command.key != null) {
                needed += command.key.length();
            }
            needed += 10;
            int withFilter = needed + 10 + 10;
            if (filter.format != null) {
                withFilter += filter.format.length();
            }
            if (command.items[i].rawBytes != null) {
                // needed is reassigned here, so the next item's estimate starts from this total
                // including raw bytes and filter overhead. Example: item one with 10-char ids,
                // 5-char key, no raw data gives 115 then 135; item two with 10-char ids and 200
                // raw bytes gives 160, withFilter 180, needed 380.
                needed = command.items[i].rawBytes.length + withFilter;
            } else {
                needed = withFilter;
            }
            if (needed > left) {
                throw new SyncParserException(new IntRange(left, needed, withFilter));
            }
        }
        encoder.writeOpenTag(31);
        encoder.writeStringTag(8, Integer.toString(command.commandId));
        encoder.writeStringTag(25, Integer.toString(command.batchSize));
        encoder.writeStringTag(9, Integer.toString(command.maxCount));
        encoder.writeStringTag(46, command.key);
        writeFilter(filter);
        writeItems(command.items);
        encoder.writeEnd();
    }

    public void setLimit(int maxPacketSize) {

        limit = maxPacketSize;
    }

    /**
     * Clears the saved code pages to -1 and the emitted page to 0, so the next document starts
     * from page 0, and zeroes size so the capacity arithmetic measures only the new message.
     */
    public void reset(OutputStream out) {

        encoder.savedEmittedCodePage = -1;
        encoder.savedCodePage = -1;
        encoder.out = out;
        encoder.emittedCodePage = 0;
        encoder.size = 0;
    }

    /**
     * Opens elements 43 and 42, writes the header fields and references, closes 42 and opens 41;
     * 43 and 41 stay open for the commands that follow.
     */
    public void writeSettings(ParsedItem settings, boolean system) {

        encoder.startDocument(0, 4609, system);
        encoder.writeOpenTag(43);
        encoder.writeOpenTag(42);
        if (settings.label != null) {
            encoder.writeStringTag(47, settings.label);
        }
        if (settings.tag != null) {
            encoder.writeStringTag(48, settings.tag);
        }
        if (settings.name != null) {
            encoder.writeStringTag(35, settings.name);
        }
        encoder.writeStringTag(24, Integer.toString(settings.itemCount));
        writeRef(37, settings.firstList);
        writeRef(45, settings.secondList);
        if (settings.value != null && settings.value.length() > 0) {
            encoder.writeStringTag(30, settings.value);
        }
        ExtensionProperty filter = new ExtensionProperty();
        // Only a positive id produces meta, with the id as its mimeType; zero or negative writes
        // no meta.
        if (settings.id > 0) {
            filter.mimeType = Integer.toString(settings.id);
        } else {
            filter = null;
        }
        writeFilter(filter);
        if (settings.info != null) {
            encoder.writeOpenTag(11);
            NamedStrings info = settings.info;
            // The info meta is always written, even when title and value are both null, giving an
            // empty 23 element.
            ExtensionProperty child = new ExtensionProperty();
            child.format = info.title;
            child.type = info.value;
            writeFilter(child);
            if (settings.info.type != null) {
                encoder.writeStringTag(12, settings.info.type);
            }
            encoder.writeEnd();
        }
        encoder.writeEnd();
        encoder.writeOpenTag(41);
    }

    /**
     * Element 40 is left open on return, so the caller must close it with another writeEnd such as
     * endTag. count of 0 or less writes no meta; a negative numberOfChanges skips tag 100.
     */
    public void writeChange(ChangeInfo change) {

        encoder.writeOpenTag(40);
        encoder.writeStringTag(8, Integer.toString(change.id));
        if (change.flag) {
            encoder.writeEmptyTag(26);
        }
        writeRef(45, change.to);
        writeRef(37, change.from);
        ExtensionProperty filter = new ExtensionProperty();
        if (change.count > 0) {
            filter.fileName = Integer.toString(change.count);
        } else {
            filter = null;
        }
        writeFilter(filter);
        if (change.numberOfChanges >= 0) {
            encoder.writeStringTag(100, Integer.toString(change.numberOfChanges));
        }
    }

    public void writeCommand(CommandRequest command) {
        encoder.writeOpenTag(39);
        encoder.writeStringTag(8, Integer.toString(command.commandId));
        encoder.writeStringTag(25, Integer.toString(command.messageRef));
        encoder.writeStringTag(9, Integer.toString(command.messageId));
        String commandName;
        // Maps the numeric type to the command name written under tag 7; for example 3 becomes
        // Delete, while 11 to 13 and any unlisted value become Unknown.
        switch (command.type) {
        case 1:
            commandName = "Alert";
            break;
        case 2:
            commandName = "Sync";
            break;
        case 3:
            commandName = "Delete";
            break;
        case 4:
            commandName = "Replace";
            break;
        case 5:
            commandName = "Map";
            break;
        case 6:
            commandName = "Put";
            break;
        case 7:
            commandName = "Get";
            break;
        case 8:
            commandName = "Add";
            break;
        case 9:
            commandName = "Results";
            break;
        case 10:
            commandName = "SyncHdr";
            break;
        case 14:
            commandName = "Move";
            break;
        case 15:
            commandName = "Search";
            break;
        default:
            commandName = "Unknown";
            break;
        }
        encoder.writeStringTag(7, commandName);
        if (command.clientId != null) {
            encoder.writeStringTag(46, command.clientId);
        }
        if (command.serverId != null) {
            encoder.writeStringTag(38, command.serverId);
        }
        // The filter is wrapped in element 6 here, so its meta element 23 sits inside it.
        if (command.filter != null) {
            encoder.writeOpenTag(6);
            writeFilter(command.filter);
            encoder.writeEnd();
        }
        encoder.writeStringTag(12, Integer.toString(command.statusCode));
        writeItems(command.items);
        encoder.writeEnd();
    }

}
