package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encoder class used to generate (WBXML) messages. Data are sent through a {@link OutputStream}.
 */
public class WbxmlEncoder {

    protected Logger log;

    protected OutputStream out;

    /**
     * codePage is the page tags are meant for; emittedCodePage is the last page actually announced
     * in the stream.
     */
    protected int codePage;
    protected int savedCodePage;
    protected int emittedCodePage;
    protected int savedEmittedCodePage;
    /**
     * Counts bytes written through this class; toByteArray sets it back to zero.
     */
    protected int size;

    public WbxmlEncoder(Logger log, int length) {
        this.log = log;
        // Page 0 is the initial page, so tags on page 0 need no switch until another page is
        // announced.
        this.savedEmittedCodePage = -1;
        this.savedCodePage = -1;
        this.emittedCodePage = 0;
        this.size = 0;
        // length is only the initial buffer capacity; the buffer grows as needed.
        this.out = new ByteArrayOutputStream(length);
    }

    private void writeByte(int byteValue) throws IOException {
        this.out.write(byteValue);
        this.size++;
    }

    private void writeBytes(byte[] bytes) throws IOException {
        this.out.write(bytes);
        this.size += bytes.length;
    }

    /**
     * Writes a mbuint value to the output stream
     * 
     * @param value the value to encode
     * @throws IOException
     */
    public void writeMbUInt(int value) throws IOException {
        // Splits value into 7-bit groups, lowest group first, then writes them highest first with
        // 0x80 set on every byte but the last. Example: 300 gives groups 0x2C and 0x02 and is
        // written as 0x82 0x2C. Five bytes cover 32 bits; only non-negative values are expected.
        int i;
        byte[] byt = new byte[5];

        for (i = 0; ; i++) {
            byt[i] = (byte)(value & 0x7F);
            if ((value >>= 7) == 0) {
                break;
            }
        }

        while (i > 0) {
            // Each stored group is at most 0x7F, so the signed byte widens without sign bits
            // before the continuation bit is added.
            writeByte(0x80 | byt[i--]);
        }
        writeByte(byt[0]);
    }

    public void startDocument(int pubIdNumber, int wbxmlVersion, boolean inline) {

        String pubId = null;
        // Only one level is saved: a second startDocument overwrites what restoreCodePage would
        // bring back.
        this.savedEmittedCodePage = this.emittedCodePage;
        this.savedCodePage = this.codePage;
        this.codePage = pubIdNumber;
        this.emittedCodePage = pubIdNumber;

        if (!inline) {
            // Only when not inline do these two versions select a textual public id; any other
            // value is written as a number.
            if (4609 == wbxmlVersion) {
                pubId = "-//SYNCML//DTD SyncML 1.2//EN";
            } else if (4611 == wbxmlVersion) {
                pubId = "-//SYNCML//DTD DevInf 1.2//EN";
            }
        }

        try {
            // SyncML WBXML version
            writeByte(2);

            // With a public id string, 0 followed by index 0 points the public id at offset 0 of
            // the string table written below.
            if (pubId == null) {
                writeMbUInt(wbxmlVersion);
            } else {
                writeMbUInt(0);
                writeMbUInt(0);
            }

            // document character set
            writeMbUInt(106);

            // the public id needs to be explicitely inlined
            if (pubId == null) {
                writeMbUInt(0);
            } else {
                // The table length is a char count; it equals the byte count because both fixed
                // ids are ASCII.
                writeMbUInt(pubId.length());
                this.out.write(pubId.getBytes());
                this.size += pubId.getBytes().length;
            }
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * A NUL inside s would end the string early for a reader, since NUL is the terminator.
     */
    public void writeString(String s) throws IOException {
        // strings start with the STR_I tag
        writeByte(3);
        try {
            writeBytes(s.getBytes("UTF-8"));
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
        // strings terminate with NUL
        writeByte(0x00);
    }

    /**
     * <p>
     * Write an empty entry.
     * </p>
     * 
     * <pre>
     * <entry>
     *   <entry/>
     * </entry>
     * </pre>
     * 
     * @param tag
     */
    public void writeEmptyTag(int tag) {
        // No content bit is set, so no writeEnd may follow.
        writeTag(this.codePage, true, tag);
    }

    /**
     * Writes a WBXML opaque
     * 
     * @param x
     */
    public void writeOpaqueLength(int x) {
        try {
            // 195 (0xC3) is the OPAQUE token; only the header is written, so the caller must write
            // exactly x bytes next.
            writeByte(195);
            writeMbUInt(x);
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * Write a string entry in the current code page, adds a switch page instruction if needed.
     * 
     * @param tag The tag
     * @param text The data
     */
    public void writeStringTag(int tag, String text) {
        try {
            if (text != null) {
                // A null text yields an empty tag, not a tag holding an empty string.
                writeStartTag(this.codePage, true, tag);
                writeString(text);
                writeEnd();
            } else {
                writeTag(this.codePage, true, tag);
            }
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * Write a STAG sequence, adds a switch page instruction if needed.
     * 
     * @param codePage The page
     * @param pageSwitch Whether a page switch is needed
     * @param tag The tag
     */
    public void writeTag(int codePage, boolean pageSwitch, int tag) {
        // if page switching, check that the link byte is not already there!
        int byt = CodePages.TokenMap.encodeToken(codePage, tag);
        try {
            // The switch is emitted only when the page differs from the last announced one, so
            // repeated tags on one page cost one switch.
            if (pageSwitch && (this.emittedCodePage != codePage)) {
                this.emittedCodePage = codePage;
                writeByte(0);

                // Only the low 8 bits of codePage are written.
                this.out.write(codePage);
                this.size++;
            }

            writeByte(byt);
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * Write an opaque sequence.
     * 
     * <pre>
     * <tag>
     *   <payload/>
     * </tag>
     * </pre>
     * 
     * @param id The tag id
     * @param buffer The buffer
     */
    public void writeOpaqueTag(int id, byte[] buffer) {
        try {
            if (buffer != null) {
                writeStartTag(this.codePage, true, id);
                writeByte(195);
                writeMbUInt(buffer.length);
                this.out.write(buffer);
                this.size += buffer.length;
                writeEnd();
            } else {
                writeTag(this.codePage, true, id);
            }
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * Write a STAG sequence with content in the current code page, adds a switch page instruction if needed.
     * 
     * @param tag The tag
     */
    public void writeOpenTag(int tag) {
        writeStartTag(this.codePage, true, tag);
    }

    /**
     * Write a STAG sequence, adds a switch page instruction if needed.
     * 
     * @param codePage The page
     * @param pageSwitch Whether a page switch is needed
     * @param tag The tag
     */
    public void writeStartTag(int codePage, boolean pageSwitch, int tag) {
        // if page switching, check that the link byte is not already there!
        int byt = CodePages.TokenMap.encodeToken(codePage, tag);
        try {
            if (pageSwitch && (this.emittedCodePage != codePage)) {
                this.emittedCodePage = codePage;
                writeByte(0);
                this.out.write(codePage);
                this.size++;
            }
            // 0x40 marks the tag as having content; it must be closed later with writeEnd.
            byt |= 0x40;
            writeByte(byt);
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * <p>
     * Write a string entry.
     * </p>
     * 
     * <pre>
     * <entry>
     *   <tag>data<tag/>
     * </entry>
     * </pre>
     * 
     * @param codePage The code page
     * @param pageSwitch Whether a page switch is needed
     * @param tag The tag
     * @param text The data
     */
    public void writeTagWithString(int codePage, boolean pageSwitch, int tag, String text) {
        try {
            if (text != null) {
                writeStartTag(codePage, pageSwitch, tag);
                writeString(text);
                writeEnd();
            } else {
                writeTag(codePage, pageSwitch, tag);
            }
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * writes an closing tag to the output stream.
     */
    public void writeEnd() {
        try {
            // Token 1 closes the innermost open tag; calls must pair with start tags.
            writeByte(1);
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * Flush the content stream to a byte array and reset the array.
     * 
     * @return the content
     */
    public byte[] toByteArray() {
        // Relies on out still being the ByteArrayOutputStream built in the constructor. Code page
        // state is kept across this reset.
        byte[] b = ((ByteArrayOutputStream)this.out).toByteArray();

        ((ByteArrayOutputStream)this.out).reset();

        this.size = 0;
        return b;
    }

    /**
     * Restore the code page
     */
    public void restoreCodePage() {
        // Without a prior startDocument both become -1, so the next switching tag always emits a
        // page switch.
        this.codePage = this.savedCodePage;
        this.emittedCodePage = this.savedEmittedCodePage;        
    }
}
