/*
 * Connects vCard parsing to a PIM data store. The decoder hooks write parsed text into fieldStore
 * as strings, string arrays, ints, epoch-millisecond longs or booleans, and formatValue reads
 * stored values back for encoding. The CLASS field is translated between the keywords PRIVATE,
 * PUBLIC and CONFIDENTIAL and three ints supplied to the constructor. Questions about grouping and
 * support are answered by casting the PIM handle, or the store's record, to ContactList, together
 * with a BFields map that getFieldMap builds once from the device. Full-field errors are logged
 * rather than thrown, and properties the parser skips can be collected as key/value pairs.
 */
package com.minonia.nab.vox.sync.pim;

import app.common.CommonHelpers;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.connector.contact.ContactList;
import com.minonia.nab.vox.sync.engine.engineclient.Property;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.api.FieldFullException;
import com.minonia.nab.vox.sync.pim.api.PimDataStore;
import com.minonia.nab.vox.sync.pim.api.PimHandle;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;
import device.factory.DeviceFactory;
import device.info.AndroidDevice;

import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class AbstractPimObject extends VCardEncoder {
    protected int classField;
    protected PimDataStore fieldStore;
    protected int privateValue;
    protected int publicValue;
    protected int confidentialValue;
    /**
     * When non-null, skipField appends each skipped property except BEGIN, END and VERSION; when
     * left null, skipped properties are dropped.
     */
    protected List<Property> unknownProperties;
    protected PimFields pimFields;
    /**
     * Cast to ContactList by getValueCount, getValueIndex and setIntField, so it must be a
     * ContactList for those to work. It is also what getFieldMap populates its BFields from.
     */
    protected PimHandle pimSource;

    /**
     * classField is the field id of CLASS; privateValue, publicValue and confidentialValue are the stored ints for PRIVATE, PUBLIC and
     * CONFIDENTIAL. fieldStore is not assigned here, and the setters dereference it without a
     * check, so it must be set before decoding.
     */
    public AbstractPimObject(Logger logger, PimHandle pimHandle, String header, String footer, int classField, int privateValue, int publicValue, int confidentialValue, Map<String, String> ini) {
        super(logger, header, footer, ini);
        this.pimSource = pimHandle;
        this.classField = classField;
        this.privateValue = privateValue;
        this.publicValue = publicValue;
        this.confidentialValue = confidentialValue;
    }

    @Override
    protected boolean isQuotedField(int fieldId) {
        return false;
    }

    @Override
    protected void setTextField(int fieldId, int valueId, String value) {
        // When the field is full, the value is written again at position 0 with
        // setAttributeStringAt. A failing retry is logged, and the original full-field error is
        // logged in either case.
        try {
            this.fieldStore.setAttributeString(fieldId, valueId, value);
        } catch (FieldFullException e) {
            try {
                this.fieldStore.setAttributeStringAt(fieldId, 0, valueId, value);
            } catch (Exception e2) {
                this.logger.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java.setString --> setString() failed with Excn: ", e2, new Object[0]);
            }
            this.logger.error("NabCoreServices", CommonHelpers.concatFourParts("SYNC - Max nb of values reached for field ", fieldId, " attributes ", valueId), e, new Object[0]);
        }
    }

    @Override
    protected void setTextArrayField(int fieldId, int valueId, String[] values) {
        // Looks for the first non-null, non-empty entry; a null array, or one holding only null or
        // empty strings, writes nothing.
        boolean hasValue = false;
        if (values != null) {
            int i = 0;
            while (true) {
                if (i >= values.length) {
                    break;
                } else if (values[i] != null && values[i].length() > 0) {
                    hasValue = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (hasValue) {
            // fieldStore's record must be a ContactList, or this cast throws.
            int mapFieldToType = ((ContactList) this.fieldStore.getRecord()).mapFieldToType(fieldId);
            // mapFieldToType gives the number of slots. If more values arrived than there are
            // slots, and the grouping field id is supported at index 0, one extra slot is allowed.
            // For example, 3 slots, 4 values and a supported grouping field give 4 slots.
            if (values.length > mapFieldToType) {
                PimHandle record = this.fieldStore.getRecord();
                int groupingFieldId;
                if (record == null) {
                    groupingFieldId = -1;
                } else {
                    BFields fields = getFieldMap();
                    groupingFieldId = ((ContactList) record).getGroupingFieldId(fieldId, fields);
                }
                if (isSupported(groupingFieldId, 0)) {
                    mapFieldToType++;
                }
            }
            if (mapFieldToType > 0) {
                // Values beyond the slot count are dropped, and null or empty ones become null.
                // With 2 slots and no extra slot, {"a","","c"} becomes {"a",null}.
                String[] slotValues = new String[mapFieldToType];
                for (int i = 0; i < mapFieldToType; i++) {
                    if (i >= values.length || values[i] == null || values[i].length() <= 0) {
                        slotValues[i] = null;
                    } else {
                        slotValues[i] = values[i];
                    }
                }
                try {
                    this.fieldStore.setAttributeStrings(fieldId, valueId, slotValues);
                } catch (FieldFullException e) {
                    this.logger.error("NabCoreServices", CommonHelpers.concatFourParts("SYNC - Max nb of values reached for field ", fieldId, " attributes ", valueId), e, new Object[0]);
                }
            }
        }
    }

    @Override
    protected void setNumberField(int fieldId, int valueId, String value) {
        // For CLASS, the trimmed text is matched without regard to case, so " private " stores
        // privateValue. Any other text is only logged, and nothing is stored.
        if (fieldId == this.classField) {
            if (value != null && value.length() != 0) {
                try {
                    if ("PRIVATE".equalsIgnoreCase(value.trim())) {
                        this.fieldStore.setAttributeInt(this.classField, valueId, this.privateValue);
                    } else if ("PUBLIC".equalsIgnoreCase(value.trim())) {
                        this.fieldStore.setAttributeInt(this.classField, valueId, this.publicValue);
                    } else if ("CONFIDENTIAL".equalsIgnoreCase(value.trim())) {
                        this.fieldStore.setAttributeInt(this.classField, valueId, this.confidentialValue);
                    } else {
                        this.logger.debug("NabCoreServices", "SYNC - The value " + value + " is not a valid value for the CLASS field");
                    }
                } catch (FieldFullException e) {
                    this.logger.error("NabCoreServices", CommonHelpers.appendIntStringInt(CommonHelpers.newBuilder("SYNC - Max nb of values reached for field "), this.classField, " attributes ", valueId), e, new Object[0]);
                }
            }
        } else if (value != null && value.length() != 0) {
            // Other fields parse the text as a decimal int, so a non-numeric value throws
            // NumberFormatException out of this method; only FieldFullException is caught below.
            int parseInt = Integer.parseInt(value);
            try {
                this.fieldStore.setAttributeInt(fieldId, valueId, parseInt);
            } catch (FieldFullException e) {
                this.logger.error("NabCoreServices", "", e, new Object[0]);
            }
        }
    }

    @Override
    protected String formatValue(int fieldType, int fieldId, int index) throws SyncException {
        // Reverses the mapping in setNumberField: the stored int becomes its keyword. Null is
        // returned when there is no fieldStore or when the int matches none of the three values,
        // and if two of the values are equal the earlier check wins.
        if (fieldId == this.classField) {
            String classText = null;
            if (this.fieldStore != null) {
                int attributeInt = this.fieldStore.getAttributeInt(this.classField, index);
                if (attributeInt == this.privateValue) {
                    classText = "PRIVATE";
                } else if (attributeInt == this.publicValue) {
                    classText = "PUBLIC";
                } else if (attributeInt == this.confidentialValue) {
                    classText = "CONFIDENTIAL";
                }
            }
            return classText;
        }
        return super.formatValue(fieldType, fieldId, index);
    }

    @Override
    protected int getFieldIndex(int fieldId, int index) {
        if (this.fieldStore == null) {
            return 0;
        }
        return this.fieldStore.getValueCount(fieldId, index);
    }

    /**
     * Returns the connector's grouping field id for fieldId, not a locally kept count, and -1 when there
     * is no source.
     */
    @Override
    public int getValueCount(int fieldId) {
        if (this.pimSource == null) {
            return -1;
        }
        BFields fields = getFieldMap();
        return ((ContactList) this.pimSource).getGroupingFieldId(fieldId, fields);
    }

    @Override
    protected int getValueIndex(int groupField, int count) {
        // Returns -1 without a source; otherwise it delegates to
        // ContactList.getFieldIdIfSupported, using the field map built on first use.
        if (this.pimSource == null) {
            return -1;
        }
        BFields fields = getFieldMap();
        return ((ContactList) this.pimSource).getFieldIdIfSupported(groupField, count, fields);
    }

    @Override
    protected boolean isGroupedField(int fieldId) {
        // Only field id 1400 counts as grouped, and only while a source is set.
        if (this.pimSource == null) {
            return false;
        }
        return fieldId == 1400;
    }

    @Override
    public boolean isSupported(int id, int index) {
        // Reads the fields member directly and does not build it, so this returns false for every
        // id until getFieldMap has run.
        if (this.fields != null) {
            return this.fields.isSupported(id, index);
        }
        return false;
    }

    @Override
    protected void skipField(VCardEncoder.ParseState state, int fieldId, int typeId, int reason) {
        if (this.unknownProperties != null && !"END".equals(state.name) && !"BEGIN".equals(state.name) && !"VERSION".equals(state.name)) {
            // Only the property name and its raw value are kept, and nothing is recorded when
            // unknownProperties is null.
            Property property = new Property();
            property.key = state.name;
            property.value = state.value;
            this.unknownProperties.add(property);
        }
    }

    @Override
    public int getFieldType(int fieldId) {
        // Field id -> field kind
        int fieldKind;
        switch (fieldId) {
            case 100:
            case 103:
            case 106:
            case 109:
            case 114:
            case 125:
            case 126:
            case 1100:
                fieldKind = 5;
                break;
            case 101:
            case 118:
                fieldKind = 2;
                break;
            case 1315:
                fieldKind = 1;
                break;
            case 110:
                fieldKind = 0;
                break;
            default:
                fieldKind = 4;
                break;
        }
        // The kind found above is turned into the returned type. For example, field 110 gives kind
        // 0 and returns 1, field 101 gives kind 2 and returns 3, and an unlisted id gives kind 4
        // and returns 4.
        switch (fieldKind) {
            case 0:
                return 1;
            case 1:
                return 6;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    @Override
    protected void setDateField(int fieldId, int valueId, String value) {
        if (value != null && value.length() != 0) {
            // The Date from the subclass's parseDate is stored as milliseconds since the epoch.
            long time = parseDate(value, fieldId).getTime();
            try {
                this.fieldStore.setAttributeLong(fieldId, valueId, time);
                StringBuilder builder = new StringBuilder("SYNC - date of field ");
                builder.append(fieldId);
                builder.append("/");
                // The field name appears in the log only if the field map has already been built;
                // otherwise "null" is logged.
                builder.append(this.fields != null ? this.fields.getFieldName(fieldId) : null);
                builder.append(" set to ");
                builder.append(time);
                this.logger.debug("NabCoreServices", builder.toString());
            } catch (FieldFullException e) {
                this.logger.error("NabCoreServices", "", e, new Object[0]);
            } catch (IllegalArgumentException e2) {
                this.logger.error("NabCoreServices", "", e2, new Object[0]);
            } catch (UnsupportedFieldException e3) {
                this.logger.error("NabCoreServices", "", e3, new Object[0]);
            }
        }
    }

    @Override
    protected void setIntField(int fieldId, int valueId, String value) {
        if (value != null && value.length() != 0) {
            // pimSource is cast to ContactList here and must be set. A field it reports as
            // unsupported is only logged.
            if (((ContactList) this.pimSource).isFieldSupported(fieldId)) {
                try {
                    // Boolean.parseBoolean is true only for "true" in any case, so "1" or "yes"
                    // store false. On a full field the flag is retried at position 0 with
                    // setAttributeFlag.
                    this.fieldStore.setBooleanAttribute(fieldId, valueId, Boolean.parseBoolean(value));
                } catch (FieldFullException e) {
                    try {
                        this.fieldStore.setAttributeFlag(fieldId, 0, valueId, Boolean.parseBoolean(value));
                    } catch (Exception e2) {
                        this.logger.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java.setString --> setBoolean() failed with Excn: ", e2, new Object[0]);
                    }
                    this.logger.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java ", e, new Object[0]);
                    this.logger.debug("NabCoreServices", CommonHelpers.concatFourParts("SYNC - Max nb of values reached for field ", fieldId, " attributes ", valueId));
                }
            } else {
                this.logger.warn("NabCoreServices", CommonHelpers.concatInt("setBoolean: unsupported field ", fieldId));
            }
        }
    }

    @Override
    public BFields getFieldMap() {
        // Built on the first call and cached, so later calls return the same instance.
        if (this.fields == null) {
            BFields bFields = new BFields(this.logger, this.pimSource, this.legacyMode);
            this.fields = bFields;
            getObjectId();
            bFields.setObjectId("contactinfos");
            AndroidDevice device = DeviceFactory.peekInstance(this.logger);
            PimHandle pimHandle = this.pimSource;
            BFields fieldsToPopulate = this.fields;
            // fields is assigned before flush and populateFields run, so any getFieldMap call made
            // during them returns the map being filled instead of building another.
            flush();
            device.populateFields(pimHandle, fieldsToPopulate, 5);
        }
        return this.fields;
    }

    /**
     * Subclasses turn the date text of fieldId into a Date; setDateField uses it right away via
     * getTime().
     */
    protected abstract Date parseDate(String value, int fieldId);

    protected abstract String getObjectId();
}
