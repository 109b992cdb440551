/*
 * Reads a WBXML byte stream from an in-memory array and turns it into tag, string and opaque-data
 * events on a ProtocolHandler. parse sets the data length and position. parseStream then reads the
 * header: version, public id, character set and string table. It picks the starting code page
 * either from the numeric id in the given PublicIdMapping or from a SyncML or DevInf DTD name in
 * the string table. The body loop decodes one global token or tag per pass. Open tags with content
 * stay on tagStack until END, and code page switches are tracked on pageStack so tags can be
 * marked as top-level on their page. Parsing stops when the input runs out or the handler accepts
 * a string through isKnownString.
 */
package com.minonia.nab.vox.sync.engine.parser;

import android.util.SparseArray;

import com.minonia.android.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Stack;

public class WbXmlParser
{
    /**
     * Pairs a code page number with the tagStack size at the moment that page was entered; the
     * depth lets the parser tell whether a tag opened on this page is its outermost one.
     */
    private static class CodePageState
    {
        public int codePageIndex;
        public int depth;

        /**
         * Starts on page 0 at depth 0, but parseStream replaces this state before reading any tag.
         */
        public CodePageState()
        {
            this.codePageIndex = 0;
            this.depth = 0;
        }

        public CodePageState(int codePageIndex, int depth)
        {
            this.codePageIndex = codePageIndex;
            this.depth = depth;
        }
    }

    /**
     * One decoded element: the code page it was read on, its low six bits as the token, the
     * attribute and content flags from bits 0x80 and 0x40, and whether it is the closing side
     * reached through END.
     */
    private static class Tag
    {
        public int page;
        public int token;
        public boolean hasAttributes;
        public boolean hasContent;
        public boolean isEnd;
        public Hashtable<Integer, Attribute> attributes;
        public boolean isTopLevel;

        public Tag()
        {
            attributes = new Hashtable<Integer, Attribute>();
        }
    }

    /**
     * Attribute read from a tag's attribute list. id is the raw start byte; stringValue is set
     * instead for a literal name taken from the string table; inlineValue holds the last inline
     * string found among the value bytes.
     */
    public static class Attribute
    {
        public Integer id;
        public String stringValue;
        public String inlineValue;
    }

    protected Logger logger;

    /* A listener for consuming bytes as they are encountered in the stream */
    protected ProtocolHandler handler;

    /* The input stream to read from for all operations */
    protected InputStream input;

    /* The length of the current data buffer */
    protected int length;

    /* The current position in the data stream */
    protected int position;

    /**
     * Code page for the tags now being read. It is null from the start of parseStream until the
     * header identifies a known document type.
     */
    protected CodePageState currentPage;
    /**
     * String table entries keyed by the byte offset where each string begins, which is the same
     * offset that STR_T and literal references use.
     */
    protected SparseArray<String> stringTable;

    /**
     * Tags opened with content that are still waiting for their END; each END pops the most recent
     * one.
     */
    protected Stack<Tag> tagStack;
    /**
     * Earlier code page states, saved on each switch to a new page, so that switching back
     * restores their depth.
     */
    protected Stack<CodePageState> pageStack;

    /**
     * Numeric public id from the header; a value of 0 means the id is given instead as an index
     * into the string table.
     */
    protected int publicIdValue;
    protected int publicIdStringIndex;
    /**
     * Full declared length of an opaque block that ran past the data, counted down as pieces are
     * passed to writeBytes; it is -1 when the last opaque block fit.
     */
    protected int pendingOpaqueLength;

    /**
     * The single numeric public id this parser accepts, together with the code page to start on.
     */
    protected PublicIdMapping publicIdMappings;

    /**
     * Last tag read, whether a start tag or an end tag.
     */
    protected Tag currentTag;

    /**
     * Value the handler returned for the most recent start tag.
     */
    protected ParseResult result;

    /**
     * Stores the handler that receives every event and the accepted public id; the stream itself
     * is supplied later by parse.
     */
    public WbXmlParser(Logger logger, ProtocolHandler handler, PublicIdMapping publicIdMappings)
    {
        this.logger = logger;
        this.handler = handler;

        this.stringTable = new SparseArray<String>();
        tagStack = new Stack<Tag>();
        pageStack = new Stack<CodePageState>();

        currentPage = new CodePageState();
        this.publicIdMappings = publicIdMappings;
    }

    /**
     * Advances position on each byte. Hitting the end of the stream throws instead of returning
     * -1, so every caller can assume it gets a full token.
     */
    private byte readByte() throws IOException
    {
        int value = input.read();
        if (value == -1)
        {
            throw new IOException("Unexpected end of wbxml data.");
        }
        position++;
        return (byte) value;
    }

    /**
     * Decodes a WBXML multi-byte integer: each byte adds its low seven bits, and a set high bit
     * means another byte follows. For example, the bytes 0x81 0x01 give (1 << 7) | 1 = 129.
     */
    private int readMultiByteInt() throws IOException
    {
        byte b;
        int result = 0;
        do
        {
            b = readByte();
            result = result << 7 | b & 0x7f;
        } while ((b & 0x80) != 0);
        return result;
    }

    /**
     * Reads a zero-terminated inline string and decodes its bytes as UTF-8. The terminator is
     * consumed but not kept, so a lone 0x00 yields an empty string.
     */
    private String readString() throws IOException
    {
        ByteArrayOutputStream stringBytes = new ByteArrayOutputStream();
        byte b;
        do
        {
            b = readByte();
            if (b != 0)
            {
                stringBytes.write(b);
            }
        } while (b != 0);

        return new String(stringBytes.toByteArray(), "UTF-8");
    }

    private void parseStream(InputStream stream) throws IOException
    {
        // Clearing the page means only the public id checks below can set it; if neither check
        // matches, the check after the string table throws.
        currentPage = null;
        this.input = stream;

        // WBXML version
        readByte();

        // A public id of 0 is followed by a string table index that names the document type
        // instead.
        publicIdValue = readMultiByteInt();
        if (publicIdValue == 0)
        {
            publicIdStringIndex = readMultiByteInt();
        }

        // Character set
        readMultiByteInt();
        // Length in bytes of the string table that follows. The character set value read just
        // before is discarded, and table text is always decoded as UTF-8.
        int stringTableLength = readMultiByteInt();

        if (publicIdValue > 0)
        {
            // Only the id in publicIdMappings is recognised numerically; any other nonzero id
            // leaves currentPage null and ends in the exception below.
            if (publicIdValue == this.publicIdMappings.publicId)
            {
                currentPage = new CodePageState(this.publicIdMappings.codePage, 0);
            }
        }

        if (stringTableLength > 0)
        {
            // The buffer is capped at the bytes still available, so a declared length larger than
            // the data reads only what is there. The mismatch is logged as an error and parsing
            // carries on with the shorter table.
            byte[] tmp = new byte[Math.min(stringTableLength, input.available())];
            int bytesRead = input.read(tmp);
            if (bytesRead > 0)
            {
                position += bytesRead;
            }
            if (bytesRead != stringTableLength)
            {
                logger.e("NabCoreServices", "WbXmlParser - SYNC - parse(): read from table=" + stringTableLength
                        + ", read actual= " + bytesRead);
            }
            else
            {
                logger.v("NabCoreServices", "WbXmlParser - SYNC - parse(): read from table=" + bytesRead);
            }
            // Splits the table at zero bytes and stores each non-empty run under the offset of its
            // first byte. The bytes a b 0 c d 0 store "ab" at 0 and "cd" at 3; consecutive zeros
            // add nothing.
            StringBuffer currentString = new StringBuffer(tmp.length);
            int startIndex = 0;
            for (int i = 0; i < tmp.length; i++)
            {
                if (tmp[i] == 0)
                {
                    if (currentString.length() > 0)
                    {
                        // currentString gets one char per byte, so its length is the byte count of
                        // the run, and the stored string is decoded from the raw bytes as UTF-8.
                        stringTable.put(startIndex, new String(tmp, startIndex, currentString.length(), "UTF-8"));
                        currentString = new StringBuffer(tmp.length);
                    }
                }
                else
                {
                    if (currentString.length() == 0)
                    {
                        startIndex = i;
                    }
                    currentString.append((char) tmp[i]);
                }
            }
            // Stores a final string that has no terminating zero.
            if (currentString.length() > 0)
            {
                stringTable.put(startIndex, new String(tmp, startIndex, currentString.length(), "UTF-8"));
            }

            // With a zero numeric id the document type is matched by name, ignoring case: the
            // SyncML 1.2 DTD starts on page 0 and the DevInf 1.2 DTD on page 2.
            if (publicIdValue == 0 && stringTable.size() > 0)
            {
                if (currentPage == null)
                {
                    if (stringTable.get(publicIdStringIndex)
                            .equalsIgnoreCase("-//SYNCML//DTD SyncML 1.2//EN"))
                    {
                        currentPage = new CodePageState(0, 0);
                    }
                    else if (stringTable.get(publicIdStringIndex)
                            .equalsIgnoreCase("-//SYNCML//DTD DevInf 1.2//EN"))
                    {
                        currentPage =  new CodePageState(2, 0);
                    }
                }
            }
        }

        // Neither header route gave a starting page, so the data is rejected before any body token
        // is read.
        if (currentPage == null)
        {
            throw new IOException("Invalid data received in wbxml.");
        }

        boolean done = false;
        // available() on the byte-array stream is the count of unread bytes, so the loop ends at
        // the end of the data unless done is set first by an accepted string.
        while (input.available() > 0 && !done)
        {
            byte b = readByte();

            int itemType = 0; // 1 = string, 2 = opaque, 3 = tag
            byte nextByte;
            Tag tag = null;
            String token = null;
            byte[] buffer = null;
            switch (b)
            {
                case (byte) 0xC3: // OPAQUE
                    itemType = 2;
                    // Read the length of the opaque data
                    int len = readMultiByteInt();
                    // Read the data into a buffer
                    int remainingBufferLength = this.length - this.position;
                    // position already counts the header, the string table and the length bytes,
                    // so this compares the opaque length with the bytes left in the data. With
                    // length 100, position 90 and len 30, only 10 bytes are read and
                    // pendingOpaqueLength becomes 30.
                    if (len > remainingBufferLength)
                    {
                        this.pendingOpaqueLength = len;
                        len = remainingBufferLength;
                    }
                    else
                    {
                        this.pendingOpaqueLength = -1;
                    }
                    // Reading through readByte keeps position in step with the bytes consumed.
                    buffer = new byte[len];
                    for (int i = 0; i < len; i++)
                    {
                        buffer[i] = readByte();
                    }
                    break;

                case (byte) 0x83: // STR_T
                    itemType = 1; // string
                    int index = readMultiByteInt();
                    // An index with no table entry gives a null token.
                    token = this.stringTable == null ? null : stringTable.get(index);
                    break;

                case 0x03: // STR_I
                    itemType = 1; // string
                    token = readString();
                    break;

                case 0x00: // SWITCH_PAGE
                     // The byte after SWITCH_PAGE is the new page number. A switch to the page on
                     // top of pageStack pops it back and restores its depth. Any other new page
                     // pushes the current state and starts a fresh one whose depth is the current
                     // tagStack size. A switch to the same page changes nothing. In every case the
                     // next byte is read as a tag and handled by the default branch.
                     nextByte = readByte();
                     // Only bother switching page if it is different
                     if (nextByte != currentPage.codePageIndex)
                     {
                         // Are we returning to a page we were previously on?
                         if(pageStack.size() != 0 &&  pageStack.peek().codePageIndex == nextByte)
                         {
                             currentPage = pageStack.pop();
                         }
                         else
                         {
                             // Save this pages state and switch to the next page
                             pageStack.push(currentPage);
                             currentPage = new CodePageState(nextByte, tagStack.size());
                         }
                     }
                     // Read the token
                     b = readByte();
                     // Fall through to tag handling

                default:
                    // END closes the most recent open tag; an END with no open tag makes Stack.pop
                    // throw EmptyStackException.
                    if (b == 0x01) // END
                    {
                        tag = tagStack.pop();
                        tag.isEnd = true;
                    }
                    else
                    {
                        tag = new Tag();
                        tag.page = currentPage.codePageIndex;
                        // The low six bits are the tag token; the two high bits are the flags
                        // tested next.
                        tag.token = (byte)(b & 0x3F);
                        if ((b & 0x80) != 0)
                        {
                            tag.hasAttributes = true;
                        }
                        if ((b & 0x40) != 0)
                        {
                            // A content tag is top-level when it opens at the depth where its page
                            // started. After a switch with two tags open (depth 2), a tag opened
                            // with two tags on the stack is top-level, but one nested inside it,
                            // with three on the stack, is not.
                            if (currentPage.depth == tagStack.size())
                            {
                                tag.isTopLevel = true;
                            }

                            tag.hasContent = true;

                            // Only tags with content are pushed, because only they are closed by
                            // an END.
                            tagStack.push(tag);
                        }

                        // The attribute list runs until an END byte. Each attribute starts with a
                        // name byte, and the value bytes after it are skipped.
                        if (tag.hasAttributes)
                        {
                            nextByte = readByte();
                            while (nextByte != 0x01) // END
                            {
                                // Skip code page switches
                                while (nextByte == 0x00)
                                {
                                    // Drops the page number of a switch inside the attribute list;
                                    // the switch is not applied to currentPage.
                                    readByte();
                                    nextByte = readByte();
                                }

                                Attribute attr = new Attribute();
                                // A literal name is looked up in the string table and gets no id,
                                // so it is not added to tag.attributes below.
                                if (nextByte == 0x04) // LITERAL
                                {
                                    attr.stringValue = stringTable.get(readMultiByteInt());
                                }
                                else
                                {
                                    // Any other start byte becomes the attribute id, taken as its
                                    // signed byte value.
                                    attr.id = Integer.valueOf(nextByte);
                                }

                                // Skip the attribute value tokens
                                nextByte = readByte();
                                // Loops while the byte counts as a value part: any byte from 0x80
                                // up, or 0x00, 0x02, 0x03, or 0x40 to 0x42. A byte 0x01, 0x04 to
                                // 0x3F, or 0x43 to 0x7F ends the loop and is reused as the next
                                // start byte or END.
                                while ((nextByte & 0xFF) > 128 || nextByte == 0x00
                                        || nextByte == 0x02 || nextByte == 0x03 || nextByte == (byte) 0x83
                                        || (nextByte >= 0x40 && nextByte <= 0x42)
                                        || (nextByte >= (byte) 0x80 && nextByte <= (byte) 0x82))
                                {
                                    switch (nextByte)
                                    {
                                        // Skips the page number after a switch.
                                        case 0x00:
                                        {
                                            readByte();
                                            break;
                                        }
                                        // Reads and drops the multi-byte integer that follows
                                        // 0x02.
                                        case 0x02:
                                        {
                                            readMultiByteInt();
                                            break;
                                        }
                                        // Keeps the inline string; if several appear, only the
                                        // last one stays.
                                        case 0x03:
                                        {
                                            attr.inlineValue = readString();
                                            break;
                                        }
                                        // These bytes have no following data here and are passed
                                        // over.
                                        case (byte) 0x80:
                                        case (byte) 0x81:
                                        case (byte) 0x82:
                                        case (byte) 0x83:
                                        case (byte) 0xC0:
                                        case (byte) 0xC1:
                                        case (byte) 0xC2:
                                        case (byte) 0xC3:
                                        case 0x40:
                                        case 0x41:
                                        case 0x42:
                                        {
                                            break;
                                        }
                                        default:
                                        {
                                            // Of the remaining high bytes, only 0x84 gives (0x84 &
                                            // 0x7f) - 5 == -1, so only 0x84 has a multi-byte
                                            // integer read and dropped after it.
                                            if ((nextByte & 0x7f) - 5 == -1)
                                            {
                                                readMultiByteInt();
                                            }
                                            break;
                                        }
                                    }

                                    nextByte = readByte();
                                }

                                // Attributes are keyed by id, so a repeated id keeps only the last
                                // one.
                                if (attr.id != null)
                                {
                                    tag.attributes.put(attr.id, attr);
                                }
                            }
                        }
                    }
                    // Set for both start and end tags, so it holds whichever tag was read last.
                    currentTag = tag;
                    itemType = 3; // tag
                    break;
            }

            switch (itemType)
            {
                case 3:
                    if (tag.isEnd)
                    {
                        // Fire end tag event
                        handler.setCodePage(tag.page, tag.token);
                    }
                    else
                    {
                        // Fire start tag
                        result = handler.startTag(tag.page, tag.isTopLevel, tag.token, tag.attributes);
                        // A tag without content was never pushed and gets no END, so its closing
                        // event is sent here straight after startTag.
                        if (!tag.hasContent)
                        {
                            /* Empty tag so treat as if it also had an end tag */
                            handler.setCodePage(tag.page, tag.token);
                        }
                    }
                    break;
                case 1:
                    // A string the handler recognises ends parsing, even if bytes remain.
                    if (handler.isKnownString(token))
                    {
                        done = true;
                    }
                    break;
                case 2:
                    // -1 means the whole block was read, so it goes to onPayload. Otherwise the
                    // partial buffer goes to writeBytes with the full declared length, which then
                    // drops by the bytes sent. In the earlier example writeBytes gets 10 bytes and
                    // 30, leaving 20.
                    if (pendingOpaqueLength == -1)
                    {
                        handler.onPayload(buffer);
                    }
                    else
                    {
                        handler.writeBytes(buffer, pendingOpaqueLength);
                        pendingOpaqueLength -= buffer.length;
                    }
                    break;
            }

        }
    }

    /**
     * Parse wbxml data from a byte array.
     * @param data The wbxml data to parse.
     * @throws IOException If there is an error though the input stream is memory backed
     *                     so not likely.
     */
    public void parse(byte[] data,  int count) throws IOException
    {
        // length bounds opaque reads in parseStream; only the first count bytes of data are
        // parsed.
        length = count;
        position = 0;
        // position restarts at 0 and counts every byte read from here on, the header included.
        parseStream(new ByteArrayInputStream(data, 0, count));
    }
}
