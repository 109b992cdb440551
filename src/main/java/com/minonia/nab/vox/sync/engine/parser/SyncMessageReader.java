/*
 * Turns a WBXML sync message into command objects and hands each finished command to the sink.
 * parse runs a WbXmlParser over the bytes given to setPayload, with this reader as its handler.
 * startTag opens an Entry for each known element, pushing the enclosing Entry on the stack when
 * the element is nested. setCodePage closes the element: it attaches the finished value to its
 * parent, or passes a top-level command to the sink cast as SyncManager and clears current. text
 * and onPayload store character data in the field chosen by the current Entry's tag and by depth,
 * the token of the last opened element.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncManager;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Parse state (current, the stack, depth and the flags below) lives in the instance and carries
 * over between parse calls, because reset only clears result.
 */
public class SyncMessageReader extends ParserBase implements ProtocolHandler {

    /**
     * The sink receives the commands parsed from the message.
     */
    protected Marker sink;
    /**
     * Current payload to parse.
     */
    protected byte[] payload;
    /**
     * Number of bytes of payload that parse hands to the parser; it may be smaller than the
     * array's length.
     */
    protected int payloadLength;
    /**
     * Only ever set to null here, by reset; nothing in this class reads it.
     */
    protected ParseResult result;
    /**
     * Set true when token 15 opens and false when token 42 opens, then passed to pumpEngines when
     * token 41 closes.
     */
    protected boolean pumpFlag;
    /**
     * True from the opening to the closing of token 12; together with inItem it makes onPayload
     * keep raw bytes instead of routing them through text.
     */
    protected boolean inContent;
    /**
     * True while a token 17 element (a SyncOperation) is open.
     */
    protected boolean inItem;
    /**
     * Records whether the open ChangeInfo has already gone to handleAlert, so the close of token
     * 40 does not send it a second time.
     */
    protected boolean alertSent;

    /**
     * All of the heavy lifting is done by an internal WBXML parser, but this protocol handler will make the internal
     * parser have all of the necessary pieces, and it will pass any parsing results and content items to this marker
     * sink.
     */
    public SyncMessageReader(Logger logger, Marker sink) {
        // ParserBase keeps the logger, which is later handed to the nested SyncContext, ItemParser
        // and ResponseParser objects.
        super(logger);
        // Stored as a Marker, but every callback casts it to SyncManager, so the sink must be a
        // SyncManager at runtime or those casts throw ClassCastException.
        this.sink = sink;
    }

    @Override
    public void onPayload(byte[] payload) {
        // Null or empty payloads are dropped without any state change.
        if(payload != null && payload.length > 0) {
            // Inside the content of an item (token 12 opened within token 17), the bytes go
            // straight to the entry chosen by its tag; anywhere else they are decoded and routed
            // through text like any other string.
            if(inItem && inContent) {
                switch(current.tag) {
                    // The bytes are kept undecoded only while the 12 content element is still the
                    // last opened one, so the binary body can later be fed to a ResponseParser
                    // when the item closes.
                    case 17:
                        if(depth == 12)
                            ((SyncOperation) current.value).rawBytes = payload;
                        break;
                    // new String(byte[]) decodes with the platform default charset before the
                    // nested parser sees the text.
                    case 70:
                        ((ResponseParser) current.value).text(new String(payload));
                        break;
                    case 109:
                        ((ItemParser) current.value).text(new String(payload));
                        break;
                }
            } else {
                // Outside item content the bytes become a String and are stored by current.tag and
                // depth, the same way as inline strings.
                text(new String(payload));
            }
        }
    }

    /**
     * Always returns null. Each recognised token either replaces current with a new top-level
     * Entry, pushes current and opens a nested Entry, or only sets a flag; the matching close in
     * setCodePage undoes this.
     */
    @Override
    public ParseResult startTag(int token, boolean hasContent, int tag, Hashtable<Integer, WbXmlParser.Attribute> hashtable) {
        // Folds the code page (token) and the tag code (tag) into one token. A result of 0 is
        // ignored entirely, without even a depth update.
        token = ((CodePages.TokenMap) null).decodeToken(token, tag);
        // Token 0 also leaves depth, inContent and inItem untouched.
        if(token != 0) {
            switch(token) {
                // Tokens 1, 29, 13 and 121 each start a command ItemNode, built with 8, 4, 3 and
                // 14 respectively. If a ChangeInfo is still current, it is sent to handleAlert
                // first, because replacing current would otherwise lose it.
                case 1:
                    // an open Sync element is handed over before its first command
                    if(current != null && current.value.getClass().isAssignableFrom(ChangeInfo.class)) {
                        ((SyncManager) sink).handleAlert((ChangeInfo) current.value);
                        // Marks the alert as sent so the later close of token 40 skips
                        // handleAlert.
                        alertSent = true;
                    }
                    // current is replaced without a push, so this command is top-level; its close
                    // hands it to the sink and clears current.
                    current = new Entry(new ItemNode(8), token);
                    break;
                case 2:
                    // Top-level entry; its close collects the nested SyncOperations and passes
                    // them to handleServerAlert.
                    current = new Entry(new SyncContext(logger), token);
                    break;
                case 28:
                    current = new Entry(new SyncResponse(), token);
                    break;
                case 29:
                    if(current != null && current.value.getClass().isAssignableFrom(ChangeInfo.class)) {
                        ((SyncManager) sink).handleAlert((ChangeInfo) current.value);
                        alertSent = true;
                    }
                    current = new Entry(new ItemNode(4), token);
                    break;
                case 31:
                    current = new Entry(new SyncCommand(), token);
                    break;
                // The ParsedItem is top-level and handed to startMessage on close. pumpFlag is
                // cleared here so that only a token 15 seen after this point makes pumpEngines run
                // with true.
                case 42:
                    current = new Entry(new ParsedItem(), token);
                    pumpFlag = false;
                    break;
                // The enclosing entry is pushed so that the close of token 45 can find it and
                // store the ItemRef in the parent field that matches the parent's tag.
                case 45:
                    stack.push(current);
                    current = new Entry(new ItemRef(), token);
                    break;
                // Only flags the open SyncOperation; no Entry is created, though depth still
                // becomes 101.
                case 101:
                    if(current != null && current.value.getClass().isAssignableFrom(SyncOperation.class))
                        ((SyncOperation) current.value).hasMore = true;
                    break;
                // Looks at the stack top, meaning the entry that encloses current, rather than at
                // current. For example, inside a SyncOperation under an ItemNode it sets
                // softDelete on that ItemNode.
                case 36:
                    if(stack != null && stack.size() > 0) {
                        Entry entry = stack.peek();
                        if(entry.value.getClass().isAssignableFrom(ItemNode.class))
                            ((ItemNode) entry.value).softDelete = true;
                    }
                    break;
                // Expects current to be the ExtensionProperty opened by token 23, since it casts
                // without checking.
                case 37:
                    stack.push(current);
                    current = new Entry(new ItemRef(), token);
                    break;
                case 39:
                    current = new Entry(new CommandRequest(), token);
                    break;
                case 40:
                    current = new Entry(new ChangeInfo(), token);
                    alertSent = false;
                    break;
                case 108:
                    ((ExtensionProperty) current.value).fieldLevel = true;
                    break;
                // Under a ResponseParser the element is just forwarded. Otherwise the first 109
                // pushes current and opens an ItemParser, while nested 109 elements reuse that
                // same ItemParser, which receives every start.
                case 109:
                    if(current != null) {
                        switch(current.tag) {
                            case 70:
                                ((ResponseParser) current.value).startElement(token);
                                break;
                            default:
                                if(current.tag != 109) {
                                    stack.push(current);
                                    current = new Entry(new ItemParser(logger), token);
                                }
                                ((ItemParser) current.value).startElement(token);
                                break;
                        }
                    }
                    break;
                // Pushed so that the close of token 11 can attach the NamedStrings to a token 42
                // parent.
                case 11:
                    stack.push(current);
                    current = new Entry(new NamedStrings(), token);
                    break;
                // No Entry is created; the steps after the switch set depth to 12 and turn
                // inContent on, which changes how text and onPayload store the data that follows.
                case 12:
                    break;
                case 13:
                    if(current != null && current.value.getClass().isAssignableFrom(ChangeInfo.class)) {
                        ((SyncManager) sink).handleAlert((ChangeInfo) current.value);
                        alertSent = true;
                    }
                    current = new Entry(new ItemNode(3), token);
                    break;
                // Records the flag that pumpEngines receives when token 41 closes.
                case 15:
                    pumpFlag = true;
                    break;
                // Top-level entry whose nested operations go to handleGet on close.
                case 16:
                    current = new Entry(new ItemChanges(), token);
                    break;
                // Pushed so that the close can add the SyncOperation to its parent's children or,
                // under a SyncResponse, fold it into that response.
                case 17:
                    stack.push(current);
                    current = new Entry(new SyncOperation(), token);
                    break;
                case 21:
                    current = new Entry(new SyncMapping(), token);
                    break;
                // Pushed; on close the MapItem joins the parent's children, which the close of
                // token 21 collects.
                case 22:
                    stack.push(current);
                    current = new Entry(new MapItem(), token);
                    break;
                // Pushed so that the close of token 23 can copy the collected meta values into the
                // parent, chosen by the parent's tag.
                case 23:
                    stack.push(current);
                    current = new Entry(new ExtensionProperty(), token);
                    break;
                // Opens an ItemRef that, on close, becomes sourceRef of a token 17 parent.
                case 119:
                    stack.push(current);
                    current = new Entry(new ItemRef(), token);
                    break;
                // Opens an ItemRef that, on close, becomes targetParent of a token 17 parent.
                case 120:
                    stack.push(current);
                    current = new Entry(new ItemRef(), token);
                    break;
                case 121:
                    if(current != null && current.value.getClass().isAssignableFrom(ChangeInfo.class)) {
                        ((SyncManager) sink).handleAlert((ChangeInfo) current.value);
                        alertSent = true;
                    }
                    current = new Entry(new ItemNode(14), token);
                    break;
                // Unknown tokens are forwarded only to an open nested parser (tag 70 or 109);
                // otherwise they only update depth.
                default:
                    if(current != null) {
                        switch(current.tag) {
                            case 70:
                                ((ResponseParser) current.value).startElement(token);
                                break;
                            case 109:
                                ((ItemParser) current.value).startElement(token);
                                break;
                        }
                    }
                    break;
            }
            // depth holds the last opened token, so text that arrives next is stored by the
            // element it belongs to.
            depth = token;
            // The else branch means inContent and inItem each follow only their own token.
            if(token == 12)
                inContent = true;
            else if(token == 17)
                inItem = true;
        }
        // Callers get no ParseResult back; results reach the sink instead.
        return null;
    }

    /**
     * Handles the close of an element. Containers copy their collected children into typed arrays
     * and clear the list. Nested entries are popped and stored in their parent, and top-level
     * commands go to the matching SyncManager handler before current is set to null.
     */
    @Override
    public void setCodePage(int token, int newPage) {
        // Uses the same token folding as startTag; a result of 0 skips the whole close, including
        // the reset of depth.
        token = ((CodePages.TokenMap) null).decodeToken(token, newPage);
        if(token != 0) {
            switch(token) {
                // Children gathered from closed token 17 elements are copied in order into items,
                // the list is emptied and the context goes to handleServerAlert.
                case 2: {
                    ((SyncContext) current.value).items = new SyncOperation[current.children.size()];
                    current.children.toArray(((SyncContext) current.value).items);
                    current.children.clear();
                    ((SyncManager) sink).handleServerAlert((SyncContext) current.value);
                    current = null;
                }
                    break;
                // Same collection as token 2, but filled index by index with explicit casts and
                // handed to handleGet.
                case 16: {
                    int count = current.children.size();
                    ((ItemChanges) current.value).entries = new SyncOperation[count];
                    for(int i = 0; i < count; i++)
                        ((ItemChanges) current.value).entries[i] = (SyncOperation) current.children.get(i);
                    current.children.clear();
                    ((SyncManager) sink).handleGet((ItemChanges) current.value);
                    current = null;
                }
                    break;
                // Closing a SyncOperation pops its parent. Command parents keep it as a child and
                // become current again.
                case 17: {
                    Entry entry = stack.pop();
                    switch(entry.tag) {
                        case 1:
                        case 2:
                        case 13:
                        case 16:
                        case 29:
                        case 31:
                        case 39:
                        case 121:
                            entry.children.add(current.value);
                            current = entry;
                            break;
                        // Under a SyncResponse the operation is folded into the response instead
                        // of being kept as a child.
                        case 28: {
                            SyncResponse put = (SyncResponse) entry.value;
                            SyncOperation item = (SyncOperation) current.value;
                            // The Source ItemRef (set by the close of token 37) becomes the
                            // response's status.
                            put.status = item.primaryId;
                            if(item.rawBytes != null) {
                                ResponseParser parser = new ResponseParser(logger, put.response);
                                byte[] data = ((SyncOperation) current.value).rawBytes;
                                // The raw body kept by onPayload or text is parsed by a nested
                                // ResponseParser directly into put.response.
                                parser.processData(data, data.length);
                            }
                            current = entry;
                        }
                            break;
                    }
                }
                    break;
                // No Entry of its own; it sets a boolean on current chosen by current's tag. For
                // example, under token 40 it sets ChangeInfo.flag and under token 42
                // ParsedItem.completed. Other tags are ignored.
                case 26:
                    if(current != null) {
                        switch(current.tag) {
                            case 2:
                                ((SyncContext) current.value).noResp = true;
                                break;
                            case 16:
                                ((ItemChanges) current.value).enabled = true;
                                break;
                            case 28:
                                ((SyncResponse) current.value).noResp = true;
                                break;
                            case 31:
                                ((SyncCommand) current.value).noResp = true;
                                break;
                            case 40:
                                ((ChangeInfo) current.value).flag = true;
                                break;
                            case 42:
                                ((ParsedItem) current.value).completed = true;
                                break;
                        }
                    }
                    break;
                // Collects the result items and parses any device-information bodies before
                // handing the command to handleResults.
                case 31: {
                    int count = current.children.size();
                    ((SyncCommand) current.value).items = new SyncOperation[count];
                    for(int i = 0; i < count; i++) {
                        ((SyncCommand) current.value).items[i] = (SyncOperation) current.children.get(i);
                        // only device information payloads are parsed
                        ExtensionProperty meta = ((SyncCommand) current.value).filter;
                        String type;
                        // Parsing goes ahead if the command's filter type is the devinf type;
                        // otherwise the first item's own meta type decides. For example, with a
                        // null filter and items[0].meta.type equal to the devinf type, every item
                        // that has rawBytes is parsed.
                        if(meta == null || (type = meta.type) == null || !type.equals("application/vnd.syncml-devinf+wbxml")) {
                            SyncOperation[] first = ((SyncCommand) current.value).items;
                            if(first == null || first.length <= 0 || first[0] == null || first[0].meta == null
                                    || first[0].meta.type == null || !first[0].meta.type.equals("application/vnd.syncml-devinf+wbxml"))
                                continue;
                        }
                        SyncOperation[] items = ((SyncCommand) current.value).items;
                        // Items without a raw body are skipped, which leaves location unset.
                        if(items[i].rawBytes != null) {
                            // A fresh DeviceInfo is stored in location and then filled by the
                            // ResponseParser.
                            items[i].location = new DeviceInfo();
                            ResponseParser parser = new ResponseParser(logger, ((SyncCommand) current.value).items[i].location);
                            SyncOperation[] parsed = ((SyncCommand) current.value).items;
                            parser.processData(parsed[i].rawBytes, parsed[i].rawBytes.length);
                        }
                    }
                    // The list is cleared so a later command does not inherit these children; then
                    // the sink gets the finished command and current is reset.
                    current.children.clear();
                    ((SyncManager) sink).handleResults((SyncCommand) current.value);
                    current = null;
                }
                    break;
                // Stores the ItemRef in the parent's first reference field: primaryId, from,
                // firstList, remoteId or value, depending on the parent's tag.
                case 37: {
                    Entry entry = stack.pop();
                    switch(entry.tag) {
                        case 17:
                            // An item's Source is the sender's id (the server id for the engines).
                            ((SyncOperation) entry.value).primaryId = (ItemRef) current.value;
                            current = entry;
                            break;
                        case 40:
                            ((ChangeInfo) entry.value).from = (ItemRef) current.value;
                            current = entry;
                            break;
                        case 42:
                            ((ParsedItem) entry.value).firstList = (ItemRef) current.value;
                            current = entry;
                            break;
                        case 21:
                            ((SyncMapping) entry.value).remoteId = (ItemRef) current.value;
                            current = entry;
                            break;
                        case 22:
                            ((MapItem) entry.value).value = (ItemRef) current.value;
                            current = entry;
                            break;
                    }
                }
                    break;
                // Counterpart of token 37: the ItemRef becomes secondaryId, to, secondList,
                // localId or key, depending on the parent's tag.
                case 45: {
                    Entry entry = stack.pop();
                    switch(entry.tag) {
                        case 17:
                            ((SyncOperation) entry.value).secondaryId = (ItemRef) current.value;
                            current = entry;
                            break;
                        case 40:
                            ((ChangeInfo) entry.value).to = (ItemRef) current.value;
                            current = entry;
                            break;
                        case 42:
                            ((ParsedItem) entry.value).secondList = (ItemRef) current.value;
                            current = entry;
                            break;
                        case 21:
                            ((SyncMapping) entry.value).localId = (ItemRef) current.value;
                            current = entry;
                            break;
                        case 22:
                            ((MapItem) entry.value).key = (ItemRef) current.value;
                            current = entry;
                            break;
                    }
                }
                    break;
                // By now the SyncResponse already holds status and response, filled in when its
                // token 17 child closed.
                case 28:
                    ((SyncManager) sink).handlePut((SyncResponse) current.value);
                    current = null;
                    break;
                // Command close: the child operations become items, each item is given the
                // command's meta type and version where it lacks its own, and the node goes to
                // handleCommand.
                case 1:
                case 13:
                case 29:
                case 121: {
                    int count = current.children.size();
                    ((ItemNode) current.value).items = new SyncOperation[count];
                    for(int i = 0; i < count; i++) {
                        ((ItemNode) current.value).items[i] = (SyncOperation) current.children.get(i);
                        // items without their own meta information inherit the command's
                        SyncOperation[] items = ((ItemNode) current.value).items;
                        // A meta object is created first so that the inherited type and version
                        // can be written into it.
                        if(items[i].meta == null)
                            items[i].meta = new ExtensionProperty();
                        ItemNode node = (ItemNode) current.value;
                        // Only a null type is filled in; an item that declares its own type keeps
                        // it. For example, an item with type null under a node whose type is T
                        // ends with type T.
                        if(node.items[i].meta.type == null)
                            node.items[i].meta.type = node.type;
                        ItemNode command = (ItemNode) current.value;
                        if(command.items[i].meta.version == null)
                            command.items[i].meta.version = command.version;
                    }
                    current.children.clear();
                    ((SyncManager) sink).handleCommand((ItemNode) current.value);
                    current = null;
                }
                    break;
                // The NamedStrings is attached only when the parent is a ParsedItem (token 42).
                case 11: {
                    Entry entry = stack.pop();
                    if(entry.tag == 42) {
                        ((ParsedItem) entry.value).info = (NamedStrings) current.value;
                        current = entry;
                    }
                }
                    break;
                // Ends a nested parser. The tag 109 ItemParser stays open across its own 109
                // closes (those go to the default branch) until this token 12 closes, then its
                // items become the enclosing SyncOperation's children.
                case 12: {
                    int tag = current.tag;
                    if(tag == 70) {
                        current = stack.pop();
                    } else if(tag == 109) {
                        Entry entry = stack.pop();
                        if(entry.value.getClass().isAssignableFrom(SyncOperation.class))
                            ((SyncOperation) entry.value).children = ((ItemParser) current.value).getItems();
                        current = entry;
                    }
                }
                    break;
                // Builds the mappings array from the MapItems collected by closing token 22. No
                // sink call is made here and current is left on the mapping.
                case 21: {
                    int count = current.children.size();
                    ((SyncMapping) current.value).mappings = new MapItem[count];
                    for(int i = 0; i < count; i++)
                        ((SyncMapping) current.value).mappings[i] = (MapItem) current.children.get(i);
                    current.children.clear();
                }
                    break;
                // The MapItem joins its parent's children, which the close of token 21 turns into
                // the mappings array.
                case 22: {
                    Entry entry = stack.pop();
                    entry.children.add(current.value);
                    current = entry;
                }
                    break;
                // Copies the meta strings gathered by text into the parent, chosen by the parent's
                // tag. Numeric ones are parsed here, so a non-numeric value throws
                // NumberFormatException out of the parse.
                case 23: {
                    Entry entry = stack.pop();
                    switch(entry.tag) {
                        case 1:
                        case 29: {
                            ItemNode node = (ItemNode) entry.value;
                            ExtensionProperty meta = (ExtensionProperty) current.value;
                            node.type = meta.type;
                            node.version = meta.version;
                            node.fieldLevel = meta.fieldLevel;
                            // size and emi stay null-safe: a missing value leaves the node's
                            // existing number unchanged.
                            if(meta.size != null)
                                node.size = Integer.parseInt(meta.size);
                            String emi = ((ExtensionProperty) current.value).emi;
                            if(emi != null)
                                ((ItemNode) entry.value).emi = Integer.parseInt(emi);
                        }
                            break;
                        // Under token 11 the meta type becomes the title and the format becomes
                        // the value.
                        case 11: {
                            NamedStrings credentials = (NamedStrings) entry.value;
                            ExtensionProperty meta = (ExtensionProperty) current.value;
                            credentials.title = meta.type;
                            credentials.value = meta.format;
                        }
                            break;
                        case 13:
                        case 121: {
                            ItemNode node = (ItemNode) entry.value;
                            ExtensionProperty meta = (ExtensionProperty) current.value;
                            node.type = meta.type;
                            node.version = meta.version;
                        }
                            break;
                        // The whole ExtensionProperty is kept so that the close of token 31 can
                        // check its type for device information.
                        case 31:
                            ((SyncCommand) entry.value).filter = (ExtensionProperty) current.value;
                            break;
                        // maxMsgSize is parsed into ParsedItem.id.
                        case 42: {
                            String maxMsgSize = ((ExtensionProperty) current.value).maxMsgSize;
                            if(maxMsgSize != null)
                                ((ParsedItem) entry.value).id = Integer.parseInt(maxMsgSize);
                        }
                            break;
                        case 16:
                            ((ItemChanges) entry.value).name = ((ExtensionProperty) current.value).type;
                            break;
                        case 17:
                            ((SyncOperation) entry.value).meta = (ExtensionProperty) current.value;
                            break;
                        case 28:
                            ((SyncResponse) entry.value).message = ((ExtensionProperty) current.value).type;
                            break;
                        case 39:
                            ((CommandRequest) entry.value).filter = (ExtensionProperty) current.value;
                            break;
                        // maxObjSize becomes count and size becomes total.
                        case 40: {
                            String maxObjSize = ((ExtensionProperty) current.value).maxObjSize;
                            if(maxObjSize != null)
                                ((ChangeInfo) entry.value).count = Integer.parseInt(maxObjSize);
                            String size = ((ExtensionProperty) current.value).size;
                            if(size != null)
                                ((ChangeInfo) entry.value).total = Integer.parseInt(size);
                        }
                            break;
                    }
                    // Unlike the ItemRef closes, the parent always becomes current again here,
                    // whatever its tag.
                    current = entry;
                }
                    break;
                // Collects the status items and passes the request to handleStatus.
                case 39: {
                    ((CommandRequest) current.value).items = new SyncOperation[current.children.size()];
                    current.children.toArray(((CommandRequest) current.value).items);
                    current.children.clear();
                    ((SyncManager) sink).handleStatus((CommandRequest) current.value);
                    current = null;
                }
                    break;
                // handleAlert runs here only when no following command start has already sent the
                // alert; clearCurrentEngine always runs.
                case 40: {
                    if(!alertSent) {
                        ((SyncManager) sink).handleAlert((ChangeInfo) current.value);
                    }
                    ((SyncManager) sink).clearCurrentEngine();
                    current = null;
                }
                    break;
                // Passes the flag set by token 15 (or cleared by token 42) to the engines.
                case 41: {
                    ((SyncManager) sink).pumpEngines(pumpFlag);
                }
                    break;
                // The ParsedItem, with its references, NamedStrings and meta values, goes to
                // startMessage.
                case 42: {
                    ((SyncManager) sink).startMessage((ParsedItem) current.value);
                    current = null;
                }
                    break;
                // Only a token 17 parent receives the ItemRef, as sourceRef.
                case 119: {
                    Entry entry = stack.pop();
                    if(entry.tag == 17) {
                        ((SyncOperation) entry.value).sourceRef = (ItemRef) current.value;
                        current = entry;
                    }
                }
                    break;
                // Only a token 17 parent receives the ItemRef, as targetParent.
                case 120: {
                    Entry entry = stack.pop();
                    if(entry.tag == 17) {
                        ((SyncOperation) entry.value).targetParent = (ItemRef) current.value;
                        current = entry;
                    }
                }
                    break;
                // Ends of unknown tokens, including token 109, are forwarded to an open nested
                // parser; otherwise they are ignored.
                default:
                    if(current != null) {
                        switch(current.tag) {
                            case 70:
                                ((ResponseParser) current.value).endElement(token);
                                break;
                            case 109:
                                ((ItemParser) current.value).endElement(token);
                                break;
                        }
                    }
                    break;
            }
            // Reset so that text arriving after a close tag is not stored as the value of the
            // element that just closed.
            depth = 0;
            if(token == 12)
                inContent = false;
            else if(token == 17)
                inItem = false;
        }
    }

    /**
     * Stores a string in the current entry's field chosen by current.tag and by depth. Integer
     * fields use Integer.parseInt, so non-numeric text throws NumberFormatException.
     */
    protected void text(String value) {
        // Text outside any open entry is dropped.
        if(current == null)
            return;

        switch(current.tag) {
            case 1:
            case 13:
            case 29:
            case 121:
                // For commands, only text directly inside token 8 is used, as the command id.
                if(depth == 8)
                    ((ItemNode) current.value).commandId = Integer.parseInt(value);
                break;
            // For a context, text directly inside token 8 becomes status and text directly inside
            // token 12 becomes count.
            case 2: {
                switch(depth) {
                    case 8:
                        ((SyncContext) current.value).status = Integer.parseInt(value);
                        break;
                    case 12:
                        ((SyncContext) current.value).count = Integer.parseInt(value);
                        break;
                }
            }
            break;
            case 11:
                if(depth == 12)
                    ((NamedStrings) current.value).type = value;
                break;
            case 21:
                if(depth == 8)
                    ((SyncMapping) current.value).count = Integer.parseInt(value);
                break;
            // Meta values are kept as strings here; the close of token 23 parses the numeric ones.
            case 23: {
                switch(depth) {
                    case 50:
                        ((ExtensionProperty) current.value).emi = value;
                        break;
                    case 51:
                        ((ExtensionProperty) current.value).format = value;
                        break;
                    case 54:
                        ((ExtensionProperty) current.value).last = value;
                        break;
                    case 56:
                        ((ExtensionProperty) current.value).maxMsgSize = value;
                        break;
                    case 102:
                        ((ExtensionProperty) current.value).maxObjSize = value;
                        break;
                    case 59:
                        ((ExtensionProperty) current.value).next = value;
                        break;
                    case 60:
                        ((ExtensionProperty) current.value).nextNonce = value;
                        break;
                    case 62:
                        ((ExtensionProperty) current.value).size = value;
                        break;
                    case 63:
                        ((ExtensionProperty) current.value).type = value;
                        break;
                    case 64:
                        ((ExtensionProperty) current.value).version = value;
                        break;
                }
            }
            break;
            // For a SyncCommand, text directly inside tokens 8, 9 and 25 is parsed into commandId,
            // maxCount and batchSize, and text inside 46 is kept as key.
            case 31: {
                switch(depth) {
                    case 8:
                        ((SyncCommand) current.value).commandId = Integer.parseInt(value);
                        break;
                    case 9:
                        ((SyncCommand) current.value).maxCount = Integer.parseInt(value);
                        break;
                    case 25:
                        ((SyncCommand) current.value).batchSize = Integer.parseInt(value);
                        break;
                    case 46:
                        ((SyncCommand) current.value).key = value;
                        break;
                }
            }
            break;
            // All four ItemRef kinds store text directly inside token 19 as name and inside 20 as
            // id.
            case 37:
            case 45:
            case 119:
            case 120: {
                switch(depth) {
                    case 19:
                        ((ItemRef) current.value).name = value;
                        break;
                    case 20:
                        ((ItemRef) current.value).id = value;
                        break;
                }
            }
            break;
            // For a ParsedItem, text directly inside token 24 is parsed into itemCount; the other
            // depths are kept as strings.
            case 42: {
                switch(depth) {
                    case 24:
                        ((ParsedItem) current.value).itemCount = Integer.parseInt(value);
                        break;
                    case 30:
                        ((ParsedItem) current.value).value = value;
                        break;
                    case 35:
                        ((ParsedItem) current.value).name = value;
                        break;
                    case 47:
                        ((ParsedItem) current.value).label = value;
                        break;
                    case 48:
                        ((ParsedItem) current.value).tag = value;
                        break;
                }
            }
            break;
            // Nested parsers receive text at any depth.
            case 70:
                ((ResponseParser) current.value).text(value);
                break;
            case 109:
                ((ItemParser) current.value).text(value);
                break;
            case 16:
                if(depth == 8)
                    ((ItemChanges) current.value).maxSize = Integer.parseInt(value);
                break;
            case 17: {
                // String.getBytes uses the platform default charset. The result is stored only
                // when the text directly follows the opening of token 12.
                byte[] bytes = value.getBytes();
                if(depth == 12)
                    ((SyncOperation) current.value).rawBytes = bytes;
            }
            break;
            case 28:
                if(depth == 8)
                    ((SyncResponse) current.value).code = Integer.parseInt(value);
                break;
            // For a status request, the referenced command name (depth 7) is mapped to a type, and
            // the other depths give ids, the status code and the reference strings.
            case 39: {
                switch(depth) {
                    case 7: {
                        // map the referenced command name to its command type
                        CommandRequest status = (CommandRequest) current.value;
                        // 1 is the result for Alert. SyncHdr gives 10 and unmatched names give 0;
                        // for example, "Replace" gives 4 and "Move" gives 14.
                        int cmd = 1;
                        if(value.compareTo("SyncHdr") == 0) {
                            cmd = 10;
                        } else if(value.compareTo("Alert") != 0) {
                            cmd = value.compareTo("Put") == 0 ? 6
                                    : value.compareTo("Results") == 0 ? 9
                                    : value.compareTo("Get") == 0 ? 7
                                    : value.compareTo("Add") == 0 ? 8
                                    : value.compareTo("Replace") == 0 ? 4
                                    : value.compareTo("Delete") == 0 ? 3
                                    : value.compareTo("Move") == 0 ? 14
                                    : value.compareTo("Sync") == 0 ? 2
                                    : value.compareTo("Search") == 0 ? 15
                                    : value.compareTo("Map") == 0 ? 5 : 0;
                        }
                        status.type = cmd;
                    }
                    break;
                    case 8:
                        ((CommandRequest) current.value).commandId = Integer.parseInt(value);
                        break;
                    case 9:
                        ((CommandRequest) current.value).messageId = Integer.parseInt(value);
                        break;
                    case 12:
                        ((CommandRequest) current.value).statusCode = Integer.parseInt(value);
                        break;
                    case 25:
                        ((CommandRequest) current.value).messageRef = Integer.parseInt(value);
                        break;
                    case 38:
                        ((CommandRequest) current.value).serverId = value;
                        break;
                    case 46:
                        ((CommandRequest) current.value).clientId = value;
                        break;
                }
            }
            break;
            // For a ChangeInfo, text directly inside token 8 becomes id and text inside token 100
            // becomes numberOfChanges.
            case 40: {
                switch(depth) {
                    case 8:
                        ((ChangeInfo) current.value).id = Integer.parseInt(value);
                        break;
                    case 100:
                        ((ChangeInfo) current.value).numberOfChanges = Integer.parseInt(value);
                        break;
                }
            }
            break;
        }
    }

    /**
     * Routes non-empty inline strings through text like payload text, and always answers false.
     */
    @Override
    public boolean isKnownString(String value) {
        if(value != null && value.length() > 0)
            text(value);
        return false;
    }

    /**
     * Parse current data
     *
     * @throws IOException
     *            thrown in case of a problem.
     */
    public void parse() throws IOException {
        // A new WbXmlParser is built on every call, starting with the syncMl12Id code pages and
        // using this reader for its callbacks.
        WbXmlParser parser = new WbXmlParser(this.logger, this, CodePages.syncMl12Id);
        // setPayload must be called first; without a payload nothing is parsed and no sink call
        // happens.
        if(payload != null)
            parser.parse(payload, payloadLength);
    }

    /**
     * Keeps the caller's array itself, so changing it before parse changes what is parsed.
     */
    public void setPayload(byte[] data, int length) {
        payload = data;
        payloadLength = length;
    }

    /**
     * The argument is ignored. current, the stack, depth and the flags keep their values.
     */
    public void reset(ParseResult list) {
        result = null;
    }

    /**
     * Output is not supported: incoming bytes are ignored.
     */
    @Override
    public void writeBytes(byte[] data, int length) {
    }
}
