package com.minonia.nab.vox.sync.pim;

import android.util.Base64;
import sync.util.DateUtils;
import sync.util.ImageUtils;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.connector.contact.ContactList;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.api.FieldFullException;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes and decodes the fields of a PIM object as vCard data.
 */
public abstract class VCardEncoder {

    private static final byte[] TYPE_PREFIX = "TYPE=".getBytes();
    private static final byte[] ENCODING_PREFIX = "ENCODING=".getBytes();
    private static final byte[] CHARSET_PREFIX = "CHARSET=".getBytes();
    private static final byte[] BASE64_VALUE = "BASE64".getBytes();
    private static final byte[] B_VALUE = "B".getBytes(); // Base64 may also be declared as ENCODING=B
    private static final byte[] QUOTED_PRINTABLE_VALUE = "QUOTED-PRINTABLE".getBytes();
    private static final byte[] HEX_DIGITS = "0123456789ABCDEF".getBytes();
    /** Field map used to translate field ids to names and back */
    protected BFields fields;
    /** Logger */
    protected Logger logger;
    /** Charset used for field names and parameters */
    protected String charset = "US-ASCII";

    /** Vcard header */
    private byte[] header;
    /** Vcard footer */
    private byte[] footer;
    /** Quoted printable decoder */
    private QuotedPrintableDecoder decoder;
    /** Byte buffer */
    protected ByteArrayOutputStream buffer;
    /** Charset of the values, from the "Charset" setting. UTF-8 by default */
    protected String charsetName;
    /** Byte[] representation of the encoding */
    protected byte[] charsetBytes;
    /** If an image has to be sent, it should only be jpg */
    protected boolean sendOnlyJpg;
    /** Legacy mode: untyped parameters are read as types, and type lists are written separated by ';' */
    protected boolean legacyMode;
    /** Counter used for the group prefixes (G0., G1., ...) */
    protected int groupCounter;

    /**
     * Constructor.
     *
     * @param logger The logger instance
     * @param header vCard header
     * @param footer vCard footer
     * @param ini Connector configuration
     */
    public VCardEncoder(Logger logger, String header, String footer, Map<String, String> ini) {
        this.logger = logger;
        try {
            this.header = header.getBytes("US-ASCII");
            this.footer = footer.getBytes(this.charset);
        } catch (Exception e) {}
        decoder = new QuotedPrintableDecoder();
        buffer = new ByteArrayOutputStream(1024);
        charsetName = ini.get("Charset");
        // A missing or empty "Charset" setting means UTF-8 for values.
        if (charsetName == null || charsetName.length() == 0) {
            charsetName = "UTF-8";
        }
        charsetBytes = charsetName.getBytes();
        // A missing setting parses as false.
        sendOnlyJpg = Boolean.parseBoolean(ini.get("SendOnlyJpg"));
    }

    /**
    * Parses the list of parameters of a line (if any).
    */
    private void parseParameters(byte[] buffer, ParseState state, int[] delimitedIndexes, int numberOfDelimiters) throws UnsupportedEncodingException {
        for(int i=0; i < numberOfDelimiters; i++) {
            // Parameter names and values are compared byte for byte, so only upper case is
            // recognised.
            if (matchesAt(buffer, 1+delimitedIndexes[i], ENCODING_PREFIX)) {
                if (matchesAt(buffer, 1+delimitedIndexes[i]+ENCODING_PREFIX.length, BASE64_VALUE) || matchesAt(buffer, 1+delimitedIndexes[i]+ENCODING_PREFIX.length, B_VALUE)) {
                    state.base64 = true;
                } else if (matchesAt(buffer, 1+delimitedIndexes[i]+ENCODING_PREFIX.length, QUOTED_PRINTABLE_VALUE)) {
                    state.quotedPrintable = true;
                }
            } else if (matchesAt(buffer, 1+delimitedIndexes[i], CHARSET_PREFIX)) {
                // Worked length: for ";CHARSET=UTF-8:" with ';' at 10 and ':' at 24, the value
                // starts at 19 and its length is 24-10-8-1 = 5, giving "UTF-8".
                state.charset = new String(buffer, 1+delimitedIndexes[i]+CHARSET_PREFIX.length, delimitedIndexes[i+1]-delimitedIndexes[i]-CHARSET_PREFIX.length-1, this.charset);
            } else if (matchesAt(buffer, 1+delimitedIndexes[i], TYPE_PREFIX)) {
                // A TYPE= parameter replaces any type read earlier on the line, while legacy bare
                // parameters are appended.
                state.value = new String(buffer, 1+delimitedIndexes[i]+TYPE_PREFIX.length, delimitedIndexes[i+1]-delimitedIndexes[i]-TYPE_PREFIX.length-1, this.charset);
            } else if (this.legacyMode) {
                if (state.value == null) {
                    // In legacy mode bare parameters become a comma list, e.g. ";HOME;VOICE" gives
                    // "HOME,VOICE". writeField turns the commas back into ';'.
                    state.value = new String(buffer, 1+delimitedIndexes[i], delimitedIndexes[i+1]-delimitedIndexes[i]-1, this.charset);
                } else {
                    state.value = state.value + "," + new String(buffer, 1+delimitedIndexes[i], delimitedIndexes[i+1]-delimitedIndexes[i]-1, this.charset);
                }
            }
        }
    }

    /**
    * Checks if the bytes of data starting at start match the given bytes */
    private boolean matchesAt(byte[] data, int start, byte[] match) {
        for(int i=0, j=start; i < match.length && j < data.length; i++, j++) {
            if (data[j] != match[i]) {
                //warning byte is signed
                return false;
            }   
        }
        return true;
    }

    /**
    * Write a byte to a stream taking care to not overflow the current line
    * according to the quoted fields rules. */
    private static int foldLineIfNeeded(OutputStream os, int lineLength, int bytesToWrite) throws IOException {
        // The limit includes the bytes about to be written, so an escape sequence is never split.
        // At 74, a 3-byte "=C3" would make 77, so "=" CR LF is written first and the line restarts
        // at 3.
        if (lineLength + bytesToWrite > 76) {
            os.write('=');
            os.write(0x0d);
            os.write(0x0a);
            lineLength = 0;
        }
        lineLength += bytesToWrite;
        return lineLength;
    }

    /**
    * Writes an array of values in string format to the buffer.
    *
    * @param values Values to write
    * @param length Number of values
    * @param result The buffer to append to
    * @throws SyncException
    */
    private boolean appendValues(String[] values,
        int length,
        StringBuilder result) throws SyncException {
        boolean hasValue=false;
        for (int i=0;i<length;i++) {
            // Empty values still get their ';' separator so positions are kept, e.g. "Doe", null,
            // "X" gives "Doe;;X". The result is true only if at least one part is non-empty.
            if (i>0) result.append(";");
            if (values[i]!=null && values[i].length()>0) {
                if (length==1) {
                    result.append(values[i]); // no need to escape if there is only one value in the array
                } else {
                    result.append(escapeValue(values[i]));
                }
                hasValue=true;
            }
        }
        return hasValue;
    }

    /**
     * Encode and write the value according to the QPEncoding
     */
    private void writeEncodedValue(OutputStream os, String value) throws SyncException {
        // Only value bytes are counted; the name and parameters before ':' are not.
        int lineLength = 0;
        byte[] charsetBytes = this.charsetBytes;
        try {
            byte[] bytes = value.getBytes(charsetName);
            int encodingNeeded = 0;
            for(int i=0; i < bytes.length; i++) {
                // warning byte is signed
                if (bytes[i] < ' ' || bytes[i] > 127) {
                    encodingNeeded = 1;
                    break;
                }
            }
            // Values longer than 76 bytes are always encoded. An unencoded value therefore never
            // reaches the fold limit, and no soft break is written for it.
            if (bytes.length > 76) {
                encodingNeeded = 1;
            }
            // The CHARSET and ENCODING parameters have to come before the ':' that starts the
            // value.
            if (encodingNeeded != 0) {
                os.write(';');
                os.write(CHARSET_PREFIX);
                os.write(charsetBytes);                
                os.write(';');
                os.write(ENCODING_PREFIX);
                os.write(QUOTED_PRINTABLE_VALUE);
            }
            os.write(':');
            for(int i=0; i < bytes.length; i++) {
                // Encode character as hex if we need encoding and either the character is '=' or less than 32 or greater than 127
                if (encodingNeeded != 0) {
                    if (bytes[i] == '=' || bytes[i] < ' ' || bytes[i] > 127) {
                        if (bytes[i] == '\r' || bytes[i] == '\n') {
                            // A line break is written as =0D=0A, a CR LF pair only once
                            lineLength = foldLineIfNeeded(os, lineLength, 6);
                            os.write('=');
                            os.write('0');
                            os.write('D');
                            os.write('=');
                            os.write('0');
                            os.write('A');
                            // A CR followed by LF is written once as =0D=0A and the LF is skipped.
                            // A lone CR or a lone LF also becomes =0D=0A.
                            if (bytes[i] == '\r') {
                                i++;
                                if (i < bytes.length) {
                                    if (bytes[i] == '\n') {
                                        continue;
                                    }
                                    // The byte after the CR is not an LF, so step back and let the
                                    // next iteration handle it.
                                    i--;
                                }
                            }
                        } else {
                            lineLength = foldLineIfNeeded(os, lineLength, 3);
                            os.write('=');
                            // The mask drops the sign extension. Byte 0xC3 (-61) shifted gives -4,
                            // and & 0xf gives 12, so it is written as "=C3".
                            os.write(HEX_DIGITS[(bytes[i] >> 4) & 0xf]);
                            os.write(HEX_DIGITS[bytes[i] & 0xf]);
                        }
                        continue;
                    }
                }                
                lineLength = foldLineIfNeeded(os, lineLength, 1);
                os.write(bytes[i]);
            }            
        } catch (java.io.UnsupportedEncodingException ex) {
            logger.error("NabCoreServices", "SYNC ", ex);
            throw new SyncException(12);
        } catch (IOException ex) {
            logger.error("NabCoreServices", "SYNC", ex);
            throw new SyncException(12);
        }

    }

    /**
     * Split the values of a field according to the field content type and properties
     */
    protected String[] splitValues(byte[] data,
        int offset,
        int length,
        String charset,
        boolean quotedField) {

        ArrayList array = new ArrayList();
        ByteArrayOutputStream tmp = new ByteArrayOutputStream(1024);

        // Without a CHARSET parameter the bytes are decoded with the values' charset, charsetName.
        if (charset == null) {
            charset = this.charsetName;
        }

        // length is an exclusive end index, not a count. Callers pass valueStart and valueEnd, or
        // 0 and the decoded length.
        for(int i=offset; i < length; i++) {
            if (data[i] == '\\') {
                // In quoted fields "\;" and "\\" become ';' and '\'; any other backslash is kept.
                // The length check keeps i+1 inside the range.
                if (quotedField && length-i >= 2) {
                    if (data[i+1] == ';' || data[i+1] == '\\') {
                        i++;
                    }
                }
                tmp.write(data[i]);
            } else if(quotedField && data[i] == (byte)';') {
                try {
                    array.add(new String(tmp.toByteArray(), charset));
                } catch (java.io.UnsupportedEncodingException ex) {
                    logger.error("NabCoreServices", "SYNC", ex);
                    // An unsupported charset adds "" so the positions of the following values do
                    // not shift.
                    array.add("");
                }
                tmp.reset();
            } else {
                tmp.write(data[i]);
            }
        }
        // An empty range adds nothing and the method returns null, not an empty array.
        if (length > offset) {
            try {
                array.add(new String(tmp.toByteArray(), charset));
            } catch (java.io.UnsupportedEncodingException ex) {
                logger.error("NabCoreServices", "SYNC", ex);
                array.add("");
            }
        }

        String[] result = null;
        if (array.size() > 0) {
            result = new String[array.size()];
            array.toArray(result);
        }
        return result;
    }

    /**
    * Decode the lines of one vCard and set the values of the mapped fields.
    * @param clearFields - if true, the values of all supported fields are removed before decoding
    * @param data - the complete list of properties to read
    * @return always 5
    */
    protected int decodeProperties(boolean clearFields, byte[] data) {

        // Values of grouped lines, by group, until the other line of the group is read
        HashMap<String, PendingField> pendingFields = new HashMap<>();

        // remove all values for the fields
        if (clearFields) {
            // The cast ties decoding to subclasses of AbstractPimObject; any other subclass throws
            // ClassCastException here.
            AbstractPimObject abstractPimObject = (AbstractPimObject) this;
            int[] fields = null;

            if (abstractPimObject.fieldStore == null) {
                fields = null;
            } else {
                fields = abstractPimObject.fieldStore.getFields();
            }

            if (fields != null) {
                for (int j = 0; j < fields.length; j++) {
                    if (fields[j] != -1) {
                        if (this.isSupported(fields[j], 0)) {
                            int fieldId = fields[j];
                            if (abstractPimObject.fieldStore != null) {
                                try {
                                    // getFieldType on the field store is used as the number of
                                    // values of the field.
                                    int valueCount = abstractPimObject.fieldStore.getFieldType(fieldId);
                                    for (int l = 0; valueCount > l; l++) {
                                        try {
                                            // Position 0 is removed valueCount times, with the
                                            // count read once before the loop.
                                            abstractPimObject.fieldStore.removeAttribute(fieldId,0); // Always remove element at position 0
                                        } catch (Exception e) {
                                            logger.error("NabCoreServices", "SYNC - Exception while removing field : null", e);
                                        }
                                    }
                                } catch (Exception e) {
                                    logger.error("NabCoreServices", "SYNC - Exception while removing field", e);
                                }
                            }
                        }
                    }
                }
            }
        }
        
        ParseState state = new ParseState();
        state.valueEnd = 0;
        // Parse the data and write lines to the abstractPimObject
        for(boolean again = true; again;) {
            again = this.parseLine(data,state);
            // valueStart -1 means no further property line was found.
            if (state.valueStart == -1) {
                break;
            } else if (state.valueStart >= state.valueEnd) {
                if (again) {
                    state.valueEnd += 2;
                }
                continue;
            }
            int fieldId = -1;
            if (this.getFieldMap() != null) {
                fieldId = this.fields.getFieldId(state.name);
            }
            if (fieldId == -1) {
                if (again) {
                    state.valueEnd += 2;
                }
                this.skipField(state, fieldId, -1, 0); // unmapped field
                continue;
            }
            int typeId = this.getTypeId(state.name,state.value);
            if (typeId == -1) {
                if (again) {
                    state.valueEnd += 2;
                }
                this.skipField(state, fieldId, typeId, 1); // unsupported type
                continue;
            }
            if (!this.isSupported(fieldId, typeId)) {
                // No valueEnd += 2 here, nor in the two skips below. The next parseLine starts on
                // the CR, treats it as an empty line and steps past the CR LF itself.
                this.skipField(state, fieldId, typeId, 2); // unsupported field
                continue;
            }            
            if (state.base64) {
                int size = state.valueEnd-state.valueStart;
                byte[] d = new byte[size];

                System.arraycopy(data, state.valueStart, d, 0, size);
                d = Base64.decode(d, Base64.DEFAULT);
                AbstractPimObject abstractPimObject = (AbstractPimObject) this;
                // For binary values the type id is used as the value position.
                int index = typeId;
                if(d != null) {
                    // A null or empty decode result leaves the field untouched.
                    if(d.length != 0) {
                        try {
                            abstractPimObject.fieldStore.setAttributeBytes(fieldId, index, d, 0, d.length);
                        }catch(FieldFullException e) {
                            abstractPimObject.logger.error("NabCoreServices", "setBinary ", e);
                        }catch(IllegalArgumentException ie) {
                            abstractPimObject.logger.error("NabCoreServices", "setBinary ", ie);
                        }catch (UnsupportedFieldException ex) {
                            abstractPimObject.logger.error("NabCoreServices", "setBinary ", ex);
                        }
                    }
                }
            } else {
                String buf[] = null;
                if (state.quotedPrintable) {
                    byte[] decdata = decoder.decode(logger, data, state.valueStart, state.valueEnd);
                    buf = splitValues(decdata, 0, decdata.length, state.charset, this.isQuotedField(fieldId));
                } else {
                    buf = splitValues(data, state.valueStart, state.valueEnd, state.charset, this.isQuotedField(fieldId));
                }
                if (buf == null || buf.length < 1) {
                    this.skipField(state, fieldId, typeId, 3); // empty field
                    continue;
                }
                boolean notEmpty = false;
                for (int i=0;i<buf.length;i++) {
                    if (buf[i]!=null && buf[i].length()>0) {
                        notEmpty=true;
                        break;
                    }
                }
                // A value made only of empty parts is ignored. The next line is reached the same
                // way as after skipField.
                if (!notEmpty) continue;
                // Lines of the same group (e.g. item1.X and item1.Y) are merged into one value
                String group = state.group;
                if (group != null && group.length() > 0) {
                    String l = state.name;
                    int fId = -1;
                    if (this.getFieldMap()!=null) {
                        fId = this.fields.getFieldId(l);
                    }
                    // The two lines of a group may come in either order. The first is parked in
                    // pendingFields. When the second arrives, the main line's values get one extra
                    // slot at getValueIndex holding the first value of the grouped line, and the
                    // main line's field and type are used.
                    if(this.isGroupedField(fId)) {
                        // Only pairs are merged. The entry is removed on the second line, so a
                        // third line of the same group starts a new pending entry.
                        if(!pendingFields.containsKey(state.group)){
                            PendingField pendingField = new PendingField();
                            pendingField.fieldId = fieldId;
                            pendingField.index = typeId;
                            pendingField.values = buf;
                            pendingFields.put(state.group, pendingField);
                            continue;
                        }else{
                            PendingField groupedAttributes = pendingFields.remove(state.group);
                            // The parked line is the main one: its values are copied and the
                            // current line's first value fills the extra slot.
                            String[] tmpValue = new String[groupedAttributes.values.length + 1];
                            for(int l2 = 0; l2 < groupedAttributes.values.length; l2++){
                                tmpValue[l2] = groupedAttributes.values[l2];
                            }
                            if(this.isSupported(this.getValueCount(groupedAttributes.fieldId), 0)) {
                                tmpValue[this.getValueIndex(groupedAttributes.fieldId, this.getValueCount(groupedAttributes.fieldId))] = buf[0];
                            }
                            buf = tmpValue;
                            fieldId = groupedAttributes.fieldId;
                            typeId = groupedAttributes.index;
                        }
                    } else {
                        if(!pendingFields.containsKey(state.group)){
                            PendingField pendingField = new PendingField();
                            pendingField.fieldId = fieldId;
                            pendingField.index = typeId;
                            pendingField.values = buf;
                            pendingFields.put(state.group, pendingField);
                            continue;
                        }else{
                            PendingField groupedFields = pendingFields.remove(state.group);
                            // The current line is the main one, and the parked line's first value
                            // fills the extra slot.
                            String[] tmpValue = new String[buf.length + 1];
                            for(int l2 = 0; l2 < buf.length; l2++){
                                tmpValue[l2] = buf[l2];
                            }
                            if(this.isSupported(this.getValueCount(fieldId), 0)) {
                                tmpValue[this.getValueIndex(fieldId, this.getValueCount(fieldId))] = groupedFields.values[0];
                            }
                            buf = tmpValue;
                        }
                    }
                }
                try {
                    // Field types other than the ones listed set nothing.
                    switch(getFieldType(fieldId)) {
                        case 5: // text array
                            setTextArrayField(fieldId, typeId, buf);
                            break;
                        case 4: // text
                            setTextField(fieldId, typeId, buf[0]);
                            break;
                        case 2: // number
                            setNumberField(fieldId, typeId, buf[0]);
                            break;
                        case 6: // edit number
                            setIntField(fieldId, typeId, buf[0]);
                            break;
                        case 3: // date
                            setDateField(fieldId, typeId, buf[0]);
                            break;
                        }
                    } catch(Exception e) {
                         // in case the value is not set correctly, write an error
                        logger.debug("NabCoreServices", "SYNC - decode - problem setting value to field " + fieldId + "/" + this.getFieldName(fieldId), e);
                    }
            }
            if (again) {
                state.valueEnd += 2;
            }
        }
        // write the remaining grouped values
        if (!pendingFields.isEmpty()) {
            for (Map.Entry<String, PendingField> pairs : pendingFields.entrySet()) {
                PendingField grouped = pairs.getValue();
                // A grouped line left without its partner is dropped. A main line whose partner
                // never came is still written, without the extra value.
                if(!this.isGroupedField(grouped.fieldId)){
                    try {
                        switch(getFieldType(grouped.fieldId)) {
                            case 5: // text array
                                setTextArrayField(grouped.fieldId, grouped.index, grouped.values);
                                break;
                            case 4: // text
                                setTextField(grouped.fieldId, grouped.index, grouped.values[0]);
                                break;
                            case 2: // number
                                setNumberField(grouped.fieldId, grouped.index, grouped.values[0]);
                                break;
                            case 6: // edit number
                                setIntField(grouped.fieldId, grouped.index, grouped.values[0]);
                                break;
                            case 3: // date
                                setDateField(grouped.fieldId, grouped.index, grouped.values[0]);
                                break;
                        }
                    } catch(Exception e) {
                        // in case the value is not set correctly, write an error
                        logger.debug("NabCoreServices", "SYNC - decode - problem setting value to field " + grouped.fieldId + "/" + this.getFieldName(grouped.fieldId), e);
                    }
                }
            }
        }
        // Pending values must be set before flush, which is called once all lines are decoded.
        flush();
        return 5;
    }

    /**
     * Write the field with header (fieldName;paramValue) and values to the buffer
     */
    protected void writeField(OutputStream os,
        int fieldId, 
        int valueId,
        String value,
        byte[] dataBase64,
        String groupLabel) throws SyncException {
        
        // Verify that it is a mapped field, otherwise skip it
        String fieldName = null;
        if (this.fields!=null) {
            fieldName = this.fields.getFieldName(fieldId);
        }
        if (fieldName==null || fieldName.length()<1) {
            return;
        }
        try {
            StringBuilder qualifier = null;
            if (groupLabel != null && groupLabel.length() > 0) {
                // The group label is written on its own line with a new group prefix
                qualifier = new StringBuilder();
                // Each label gets a new "G<n>." prefix, written on the label line and again on the
                // field line so the two can be paired. The label line's name is the field that
                // getValueCount links to fieldId.
                qualifier.append("G").append(this.groupCounter).append(".");
                this.groupCounter++;
                StringBuilder key = new StringBuilder();
                key.setLength(0);
                key.append(qualifier.toString());
                key.append(this.getFieldName(this.getValueCount(fieldId)));
                os.write(key.toString().getBytes(charset));
                this.writeEncodedValue(os,groupLabel);
                os.write('\r');
                os.write('\n');
            }
            if (qualifier != null && qualifier.length() > 0) {
                os.write(qualifier.toString().getBytes(charset));
            }
            os.write(fieldName.getBytes(charset));
            String param = this.getParamValue(fieldId, valueId);
            // If there is a parameter, add it
            if (param != null) {
                os.write(';');
                // In legacy mode a type list like "HOME,VOICE" is written as ";HOME;VOICE" with no
                // TYPE= prefix. Binary values keep TYPE= in both modes.
                if (this.legacyMode && dataBase64 == null) {
                    param = param.replace(",", ";");
                } else {
                    os.write(TYPE_PREFIX);
                }
                os.write(param.getBytes(charset));
            }            
            if (dataBase64 != null) {

                // Encode and write the binary value as base64
                os.write(';');
                os.write(ENCODING_PREFIX);
                os.write(BASE64_VALUE);                
                // The ':' is written here because writeEncodedValue, which writes it for text, is
                // not used for binary values.
                os.write(':');
                int type = ImageUtils.detectImageType(dataBase64);
                
                if (type != 0 && this.sendOnlyJpg) {
                    // Compress to jpg
                    dataBase64 = ImageUtils.compressToJpeg(logger, dataBase64);
                }
                if(type != -1){
                    dataBase64 = Base64.encode(dataBase64, Base64.NO_WRAP);
                }
                if (dataBase64 != null) {
                    os.write(dataBase64);
                }
            } else {
                // If the encoding is not base64, we still have to write the value
                this.writeEncodedValue(os,value);
            }
            os.write('\r');
            os.write('\n');
        } catch (java.io.UnsupportedEncodingException ex) {
            logger.error("NabCoreServices", "SYNC", ex);
            throw new SyncException(12);
        } catch (IOException ex) {
            logger.error("NabCoreServices", "SYNC", ex);
            throw new SyncException(12);
        }
    }

    /**
     *
     * Encodes the values of the field store as a vCard.
     * Writes the vCard header, the properties and the footer.
     *
     * @return The vCard as byte array
     */
    protected byte[] encodeVCard() throws SyncException {

        // Encode all fields of the field store
        int[] fields = null;
        // Reset for each vCard so group prefixes start again at G0.
        groupCounter = 0; // reset the group counter
        AbstractPimObject abstractPimObject = (AbstractPimObject) this;

        if (abstractPimObject.fieldStore == null) {
            fields = null;
        } else {
            fields = abstractPimObject.fieldStore.getFields();
        }

        try {
            // The shared buffer is reset so the previous vCard is dropped before the header is
            // written.
            this.buffer.reset();
            this.buffer.write(header);
        } catch (UnsupportedEncodingException ex) {
            logger.error("NabCoreServices", "SYNC " ,ex );
            throw new SyncException(12);
        } catch (Exception ex) {
            logger.error("NabCoreServices", "SYNC ", ex);
            throw new SyncException(12);
        }
        // iterate of all the fields (one vCard line per value)
        for (int j = 0; j < fields.length; j++) {
            try {
                // Retrieve the number of values for this field
                int valueCount = 0;
                if (abstractPimObject.fieldStore == null) {
                    valueCount = 0;
                } else {
                    // getFieldType on the field store gives the number of values stored for the
                    // field.
                    valueCount = abstractPimObject.fieldStore.getFieldType(fields[j]);
                }
                int type = this.getFieldType(fields[j]);
                if (type == 0) {
                    continue;
                }
                
                // Each multi value field should be entered several times (once per value)
                for(int k=0; k<valueCount; k++) {
                    int index = this.getFieldIndex(fields[j],k);
                    if (!this.isSupported(fields[j], index)) {
                        // Unsupported values go to writeFieldHeader instead of the normal line
                        // writer.
                        this.writeFieldHeader(fields, buffer, fields[j], index);
                        continue;
                    }
                    try {
                        if(type == 1) {
                            // binary value: nothing is written if it is empty
                            byte[] data = null;
                            if (abstractPimObject.fieldStore == null) {
                                data = null;
                            } else {
                                data = abstractPimObject.fieldStore.getAttributeBytes(fields[j], k);
                            }
                            if(data != null && data.length > 0 )
                            this.writeField(buffer,fields[j],index,null, data, null);
                        } else if(type == 5 && this.writeStringArray(fields[j],k, index)) {
                            logger.debug("NabCoreServices", "encodeStringArray ");
                        } else {
                            String formatedValue = formatValue(type, fields[j], k);
                            if(formatedValue != null && formatedValue.length()>0){
                                writeField(buffer, fields[j], index, formatedValue, null, null);
                            }
                        }
                    }catch(SyncException ex) {
                        // A failing value is logged, and the next value of the same field is still
                        // encoded.
                        logger.error("NabCoreServices", ex.getMessage() + ", continue to encode field at position +1", ex );
                    }
                }
            } catch (Exception ex) {
                logger.error("NabCoreServices", ex.getMessage() + ", continue to encode other fields", ex);
            }
        }
        try {
            this.buffer.write(footer);
            return buffer.toByteArray();

        } catch (UnsupportedEncodingException ex) {
            logger.error("NabCoreServices", "SYNC " ,ex );
            throw new SyncException(12);
        } catch (IOException ex) {
            logger.error("NabCoreServices", "SYNC ", ex);
            throw new SyncException(12);
        }
    }

    /** Writes a text array value, with its group label if it has one. Returns true if a line was written */
    protected boolean writeStringArray(int fieldId, int k, int index) throws SyncException{
        boolean written = false;
        // Only fields linked to a label field go through here; getValueCount gives the linked
        // field id.
        if(this.isSupported(this.getValueCount(fieldId), 0)) {
            String[] values = null;
            AbstractPimObject abstractPimObject = (AbstractPimObject) this;
            if (abstractPimObject.fieldStore == null) {
                values = null;
            } else {
                values = abstractPimObject.fieldStore.getAttributeStrings(fieldId, k);
            }
            int groupValueIndex = this.getValueIndex(fieldId, this.getValueCount(fieldId));
            String group = null;
            // The label is read from the slot at getValueIndex and is written on its own grouped
            // line.
            if(values != null && values.length > groupValueIndex) {
                group = values[groupValueIndex];
            }
            StringBuilder buffer = new StringBuilder(300);
            written = appendValues(values,
                abstractPimObject.pimSource == null ? -1 : ((ContactList)abstractPimObject.pimSource).mapFieldToType(fieldId),
                buffer);
            if(written) {
                // Write the whole line
                this.writeField(this.buffer, fieldId, index, buffer.toString(), null, group);
            }
        }
        return written;
    }

    /**
     * Escapes quoted fields if necessary
     *
     * @param value The string to escape
     * @return The processed string
     */
    public String escapeValue(String value) throws SyncException{
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        try {
            byte[] bytes = value.getBytes("UTF-8");
            for(int i=0; i < bytes.length; i++) {
                // Escapes ';' and '\' the way splitValues unescapes them. Working on UTF-8 bytes
                // is enough because multi-byte UTF-8 sequences never contain these two byte
                // values.
                if (bytes[i] == ';' || bytes[i] == (byte)'\\') {
                    tmp.write('\\');
                    tmp.write(bytes[i]);
                } else {
                    tmp.write(bytes[i]);
                }
            }
        return tmp.toString("UTF-8");

        } catch (UnsupportedEncodingException ex) {
            logger.error("NabCoreServices", "SYNC ", ex);
            throw new SyncException(12);
        }
    }

    protected abstract void writeFieldHeader(int[]fields , OutputStream os, int fieldId, int index) throws SyncException;

    protected abstract int getFieldIndex(int fieldId, int index) ;

    /**
     * Returns the type of the property used to route to the correct handler
     * in decodeProperties.
     *
     * @param name The name of the property
     * @param type The type of the property
     * @return The id of the property to be decoded or -1 if not found
     */
    protected abstract int getTypeId(String name, String type);

    /**
     * from the field id format the value to string
     * according to the type of the field
     * @param fieldtype  the field type
     * @param fieldId the field id
     * @param k the position of the field
     * @return the value converted to string
     */
    protected String formatValue(int fieldtype, int fieldId, int k) throws SyncException {
        AbstractPimObject abstractPimObject = (AbstractPimObject) this;
        String res = null;
        switch(fieldtype) {
            case 6: // edit number
            if(abstractPimObject.fieldStore != null) {

                res = String.valueOf(abstractPimObject.fieldStore.hasAttribute(fieldId, k));

            }
            break;
            case 4: // text
            if(abstractPimObject.fieldStore != null) {

                res = abstractPimObject.fieldStore.getAttributeString(fieldId, k);

            }
            break;
            case 5: // text array
            String[] fieldvalueArray = null;
            if (abstractPimObject.fieldStore == null) {
                 fieldvalueArray = null;
            } else {
                 fieldvalueArray = abstractPimObject.fieldStore.getAttributeStrings(fieldId, k);
            }

            StringBuilder buffer = new StringBuilder(300);
            boolean ok = this.appendValues(fieldvalueArray,
                abstractPimObject.pimSource == null ? -1 : ((ContactList)abstractPimObject.pimSource).mapFieldToType(fieldId),
                buffer);
            if (ok) {
                res = buffer.toString();
            }
            break;
            case 2: // number
            if(abstractPimObject.fieldStore != null) {
                int value = abstractPimObject.fieldStore.getAttributeInt(fieldId, k);
                res = String.valueOf(value);
            } else {
                // With no field store, a number field is written as "0" and a date as the
                // formatted value of 0.
                res = String.valueOf(0);
            }
            break;
            case 3: // date
            long v = 0L;
            if(abstractPimObject.fieldStore != null) {
                v = abstractPimObject.fieldStore.getAttributeLong(fieldId, k);
                abstractPimObject.logger.debug("NabCoreServices", "SYNC - the field " + fieldId + " returns the date " + v );
            }
            res = DateUtils.formatDate(v, true, false, false);
            break;
            }
        return res;
    }
    
    /**
     * Returns the TAG name of the field with the given id.
     *
     * @param fieldId Id of the field
     * @return The name of the field or null if not found
     *
     */
    protected String getFieldName(int fieldId) {
        if(this.fields != null) {
            return this.fields.getFieldName(fieldId);
        } else {
            return null;
        }
    }
    
    /**
     * This method returns the field map used by the vcard encoder to translate a field id to a name
    */
    public abstract BFields getFieldMap();
    public abstract boolean isSupported(int id, int index);
    protected abstract boolean isQuotedField(int fieldId);
    protected abstract void setIntField(int fieldId, int valueId, String value);
    protected abstract void setTextArrayField(int fieldId, int valueId, String[] values);
    protected abstract void setDateField(int fieldId, int valueId, String value);
    protected abstract void setNumberField(int fieldId, int valueId, String value);
    protected abstract void setTextField(int fieldId, int valueId, String value);
    protected abstract void skipField(ParseState state, int fieldId, int typeId, int reason);
    /**
     * Returns the value type of the field
     * @param fieldId the field id
     * @return the field type
    */
    protected abstract int getFieldType(int fieldId);
     /**
     * Returns the id of the field linked to the given field for its group label
     * @param fieldId the field id
    */
    protected abstract int getValueCount(int fieldId);
    protected abstract boolean isGroupedField(int l);
    protected abstract int getValueIndex(int groupField, int count);

    /**
    * Returns the parameter written after the field name, or null if there is none
    * @param fieldId the id of the field
    * @param type the type id of the value
   */
    protected abstract String getParamValue(int fieldId,int type);
    /**
    * Called once all lines of the vCard have been decoded
    */
    protected abstract int flush();

    /** 
     *  State of the line being parsed
     */
    protected static class ParseState {

        public String name;
        public String group;
        public String value;
        public boolean base64;
        public boolean quotedPrintable;
        public String charset;
        /**
         * Index of the first value byte, or -1 until a ':' is found on the line.
         */
        public int valueStart;
        /**
         * Exclusive end of the value, at its CR. Between calls the caller adds 2 and it becomes
         * where the next parse starts.
         */
        public int valueEnd;
        
    }
    /**
     * Values of a grouped line waiting for the other line of its group.
     */
    protected static class PendingField{        
        public int fieldId = -1;
        public int index = -1;
        public String[] values;
    }

    /**
     * Parses the next line of data into the state.
     * @return false if no further line follows
     */
    protected boolean parseLine(byte[] data, ParseState state) {
        state.name = null;
        state.group = null;
        state.value = null;
        state.base64 = false;
        state.quotedPrintable = false;
        state.charset = null;
        state.valueStart = -1;
        
        // state.valueEnd is the start of this line. The caller moves it past the previous CR LF,
        // and skipped empty lines move it on again.
        int i = state.valueEnd;
        int[] delimitedIndexes = new int[10];
        int endOfToken = -1;
        int numberOfDelimiters = 0;
        for(; endOfToken==-1; i++) {
            if (i < data.length) {
                if (data[i] == '\r') {
                    // A CR before any ':' ends a line that has no value, empty lines included. The
                    // line is skipped and scanning restarts two bytes on, past the LF.
                    if (state.valueStart == -1) {
                        // Skip empty lines
                        state.valueEnd = i + 2;
                        i++;
                        numberOfDelimiters = 0;
                    } else {
                        // A quoted printable soft line break does not end the value
                        if (i > 0 && data[i-1] == '=' && state.quotedPrintable) {
                            continue;
                        }
                        endOfToken = i;
                    }
                } else if (state.valueStart == -1) {
                    if (data[i] == ':') {
                        state.valueStart = i + 1;
                        // The ':' is stored after the last ';', so parameter i always spans from
                        // delimitedIndexes[i]+1 up to delimitedIndexes[i+1].
                        delimitedIndexes[numberOfDelimiters] = i;
                        try {
                            this.parseParameters(data, state, delimitedIndexes, numberOfDelimiters);
                        } catch (UnsupportedEncodingException ex) {
                            endOfToken += 2;
                            state.valueEnd = endOfToken;
                            return this.parseLine(data, state);
                        }
                    } else if (data[i] == ';') {
                        delimitedIndexes[numberOfDelimiters] = i;
                        numberOfDelimiters++;
                        // Grows by 10 when full, so any number of parameters fits and the ':' slot
                        // stays in bounds.
                        if (numberOfDelimiters == delimitedIndexes.length) {
                            int[] tmp = new int[delimitedIndexes.length + 10];
                            for(int j = 0; j < numberOfDelimiters; j++) {
                                tmp[j] = delimitedIndexes[j];
                            }
                            delimitedIndexes = tmp;
                        }
                    }
                }
            } else {
                endOfToken = i;
            }
        }
        if (state.valueStart == -1) {
            return false;
        } else {
            try {
                // The name runs from the line start to the first delimiter. That is the first ';',
                // or the ':' stored at index 0 when there are no parameters. A "grp.NAME" prefix
                // is split into group and name.
                String bf = new String(data, state.valueEnd, (delimitedIndexes[0] - state.valueEnd), this.charset);
                TokenEnumeration tkn;
                tkn = new TokenEnumeration(logger, bf, ".", true);
                if (tkn.countTokens() > 1) {
                    state.group = tkn.nextToken();
                }
                String n = tkn.nextToken();
                state.name = n;               
            } catch(java.io.UnsupportedEncodingException ex) {
                // The name could not be decoded, so this line is skipped past its CR LF and the
                // next one is parsed.
                endOfToken += 2;
                state.valueEnd = endOfToken;
                return this.parseLine(data, state);
            }
            // Fewer than 3 bytes after the CR means only CR LF, or nothing, remains, so this was
            // the last line. When no CR was found, endOfToken equals data.length and the
            // difference is 0.
            if (data.length - endOfToken < 3) {
               state.valueEnd = endOfToken;
               return false;
            }
            // valueEnd points at the CR; the caller adds 2 to reach the next line.
            state.valueEnd = endOfToken;
        }
        return true;
    }

}
