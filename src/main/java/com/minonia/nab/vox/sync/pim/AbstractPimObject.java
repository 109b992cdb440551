package com.minonia.nab.vox.sync.pim;

import app.common.CommonHelpers;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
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

/**
 * Maps vCard properties to and from a PimDataStore. The CLASS property is translated between its
 * text form and the int values given to the constructor.
 */
public abstract class AbstractPimObject extends VCardEncoder {
    protected int classField;
    protected PimDataStore fieldStore;
    protected int privateValue;
    protected int publicValue;
    protected int confidentialValue;
    protected List<Property> unknownProperties;
    protected PimFields pimFields;
    protected PimHandle pimSource;

    /**
     * i is the field id of CLASS; i2, i3 and i4 are the stored ints for PRIVATE, PUBLIC and
     * CONFIDENTIAL. fieldStore is not assigned here, and the setters dereference it without a
     * check, so it must be set before decoding.
     */
    public AbstractPimObject(Logger logger, PimHandle pimHandle, String str, String str2, int i, int i2, int i3, int i4, Map<String, String> map) {
        super(logger, str, str2, map);
        this.pimSource = pimHandle;
        this.classField = i;
        this.privateValue = i2;
        this.publicValue = i3;
        this.confidentialValue = i4;
    }

    @Override
    protected boolean isQuotedField(int i) {
        return false;
    }

    /**
     * If the field is full, retries by writing at index 0, which replaces the first value. The
     * failure is logged whether or not the retry works.
     */
    @Override
    protected void setTextField(int i, int i2, String str) {
        try {
            this.fieldStore.setAttributeString(i, i2, str);
        } catch (FieldFullException e) {
            try {
                this.fieldStore.setAttributeStringAt(i, 0, i2, str);
            } catch (Exception e2) {
                Logger logger = this.logger;
                String str2 = CoreConfig.LOG_TAG;
                logger.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java.setString --> setString() failed with Excn: ", e2, new Object[0]);
            }
            Logger logger2 = this.logger;
            String str3 = CoreConfig.LOG_TAG;
            logger2.error("NabCoreServices", CommonHelpers.concatFourParts("SYNC - Max nb of values reached for field ", i, " attributes ", i2), e, new Object[0]);
        }
    }

    /**
     * Does nothing when the array is null or every element is null or empty. The slot count comes
     * from the connector and gains one when the input is longer and the grouping field is
     * supported. For example, a connector count of 3, 5 inputs and a supported grouping field give
     * 4 slots. Inputs beyond the slots are dropped, and empty or missing ones are stored as null.
     */
    @Override
    protected void setTextArrayField(int i, int i2, String[] strArr) {
        boolean z = false;
        if (strArr != null) {
            int i3 = 0;
            while (true) {
                if (i3 >= strArr.length) {
                    break;
                } else if (strArr[i3] != null && strArr[i3].length() > 0) {
                    z = true;
                    break;
                } else {
                    i3++;
                }
            }
        }
        if (z) {
            // fieldStore's record must be a ContactList, or this cast throws.
            int mapFieldToType = ((ContactList) this.fieldStore.getRecord()).mapFieldToType(i);
            if (strArr.length > mapFieldToType) {
                PimHandle record = this.fieldStore.getRecord();
                int groupingFieldId;
                if (record == null) {
                    groupingFieldId = -1;
                } else {
                    BFields fields = getFieldMap();
                    groupingFieldId = ((ContactList) record).getGroupingFieldId(i, fields);
                }
                if (isSupported(groupingFieldId, 0)) {
                    mapFieldToType++;
                }
            }
            // A slot count of 0 or less writes nothing.
            if (mapFieldToType > 0) {
                String[] strArr2 = new String[mapFieldToType];
                for (int i4 = 0; i4 < mapFieldToType; i4++) {
                    if (i4 >= strArr.length || strArr[i4] == null || strArr[i4].length() <= 0) {
                        strArr2[i4] = null;
                    } else {
                        strArr2[i4] = strArr[i4];
                    }
                }
                try {
                    this.fieldStore.setAttributeStrings(i, i2, strArr2);
                } catch (FieldFullException e) {
                    Logger logger = this.logger;
                    String str = CoreConfig.LOG_TAG;
                    logger.error("NabCoreServices", CommonHelpers.concatFourParts("SYNC - Max nb of values reached for field ", i, " attributes ", i2), e, new Object[0]);
                }
            }
        }
    }

    /**
     * CLASS text is matched case-insensitively after trimming. Unknown values are logged and
     * ignored. Other fields go through Integer.parseInt, whose NumberFormatException is not caught
     * here. Null or empty text is ignored.
     */
    @Override
    protected void setNumberField(int i, int i2, String str) {
        if (i == this.classField) {
            if (str != null && str.length() != 0) {
                try {
                    if ("PRIVATE".equalsIgnoreCase(str.trim())) {
                        this.fieldStore.setAttributeInt(this.classField, i2, this.privateValue);
                    } else if ("PUBLIC".equalsIgnoreCase(str.trim())) {
                        this.fieldStore.setAttributeInt(this.classField, i2, this.publicValue);
                    } else if ("CONFIDENTIAL".equalsIgnoreCase(str.trim())) {
                        this.fieldStore.setAttributeInt(this.classField, i2, this.confidentialValue);
                    } else {
                        Logger logger = this.logger;
                        String str2 = CoreConfig.LOG_TAG;
                        logger.debug("NabCoreServices", "SYNC - The value " + str + " is not a valid value for the CLASS field");
                    }
                } catch (FieldFullException e) {
                    Logger logger2 = this.logger;
                    String str3 = CoreConfig.LOG_TAG;
                    logger2.error("NabCoreServices", CommonHelpers.appendIntStringInt(CommonHelpers.newBuilder("SYNC - Max nb of values reached for field "), this.classField, " attributes ", i2), e, new Object[0]);
                }
            }
        } else if (str != null && str.length() != 0) {
            int parseInt = Integer.parseInt(str);
            try {
                this.fieldStore.setAttributeInt(i, i2, parseInt);
            } catch (FieldFullException e) {
                Logger logger3 = this.logger;
                String str4 = CoreConfig.LOG_TAG;
                logger3.error("NabCoreServices", "", e, new Object[0]);
            }
        }
    }

    /**
     * Inverse of the CLASS mapping in setNumberField. Returns null when there is no store or the
     * stored int matches none of the three values. If two of the values are equal, the first match
     * in PRIVATE, PUBLIC, CONFIDENTIAL order wins.
     */
    @Override
    protected String formatValue(int i, int i2, int i3) throws SyncException {
        if (i2 == this.classField) {
            PimDataStore pimDataStore = this.fieldStore;
            String str = null;
            if (pimDataStore != null) {
                int attributeInt = pimDataStore.getAttributeInt(this.classField, i3);
                if (attributeInt == this.privateValue) {
                    str = "PRIVATE";
                } else if (attributeInt == this.publicValue) {
                    str = "PUBLIC";
                } else if (attributeInt == this.confidentialValue) {
                    str = "CONFIDENTIAL";
                }
            }
            return str;
        }
        return super.formatValue(i, i2, i3);
    }

    @Override
    protected int getFieldIndex(int i, int i2) {
        PimDataStore pimDataStore = this.fieldStore;
        if (pimDataStore == null) {
            return 0;
        }
        return pimDataStore.getValueCount(i, i2);
    }

    /**
     * Returns the connector's grouping field id for i, not a locally kept count, and -1 when there
     * is no source.
     */
    @Override
    public int getValueCount(int i) {
        PimHandle pimHandle = this.pimSource;
        if (pimHandle == null) {
            return -1;
        }
        BFields fields = getFieldMap();
        return ((ContactList) pimHandle).getGroupingFieldId(i, fields);
    }

    /**
     * Returns -1 when there is no source.
     */
    @Override
    protected int getValueIndex(int i, int i2) {
        PimHandle pimHandle = this.pimSource;
        if (pimHandle == null) {
            return -1;
        }
        BFields fields = getFieldMap();
        return ((ContactList) pimHandle).getFieldIdIfSupported(i, i2, fields);
    }

    /**
     * Only field 1400 is grouped, and only when a source is present.
     */
    @Override
    protected boolean isGroupedField(int i) {
        PimHandle pimHandle = this.pimSource;
        if (pimHandle == null) {
            return false;
        }
        return i == 1400;
    }

    /**
     * Always false until getFieldMap has built the field map.
     */
    @Override
    public boolean isSupported(int i, int i2) {
        BFields fields = this.fields;
        if (fields != null) {
            return fields.isSupported(i, i2);
        }
        return false;
    }

    /**
     * Keeps unrecognised properties when a collection list is set. BEGIN, END and VERSION lines
     * are never collected.
     */
    @Override
    protected void skipField(VCardEncoder.ParseState parseState, int i, int i2, int i3) {
        if (this.unknownProperties != null && !"END".equals(parseState.name) && !"BEGIN".equals(parseState.name) && !"VERSION".equals(parseState.name)) {
            Property property = new Property();
            property.key = parseState.name;
            property.value = parseState.value;
            this.unknownProperties.add(property);
        }
    }

    @Override
    public int getFieldType(int i) {
        // Field id -> field kind
        int i2;
        switch (i) {
            case 100:
            case 103:
            case 106:
            case 109:
            case 114:
            case 125:
            case 126:
            case 1100:
                i2 = 5;
                break;
            case 101:
            case 118:
                i2 = 2;
                break;
            case 1315:
                i2 = 1;
                break;
            case 110:
                i2 = 0;
                break;
            default:
                i2 = 4;
                break;
        }
        // The intermediate kind is remapped to the returned type. For example, 1315 becomes 1 and
        // then 6, 110 becomes 0 and then 1, and any unlisted id becomes 4 and stays 4.
        switch (i2) {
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

    /**
     * Null or empty text is ignored. parseDate runs outside the try, so its exceptions propagate;
     * store rejections are logged and swallowed.
     */
    @Override
    protected void setDateField(int i, int i2, String str) {
        if (str != null && str.length() != 0) {
            long time = parseDate(str, i).getTime();
            try {
                this.fieldStore.setAttributeLong(i, i2, time);
                Logger logger = this.logger;
                String str2 = CoreConfig.LOG_TAG;
                StringBuilder builder = new StringBuilder("SYNC - date of field ");
                builder.append(i);
                builder.append("/");
                BFields fields = this.fields;
                builder.append(fields != null ? fields.getFieldName(i) : null);
                builder.append(" set to ");
                builder.append(time);
                logger.debug("NabCoreServices", builder.toString());
            } catch (FieldFullException e) {
                Logger logger2 = this.logger;
                String str3 = CoreConfig.LOG_TAG;
                logger2.error("NabCoreServices", "", e, new Object[0]);
            } catch (IllegalArgumentException e2) {
                Logger logger3 = this.logger;
                String str4 = CoreConfig.LOG_TAG;
                logger3.error("NabCoreServices", "", e2, new Object[0]);
            } catch (UnsupportedFieldException e3) {
                Logger logger4 = this.logger;
                String str5 = CoreConfig.LOG_TAG;
                logger4.error("NabCoreServices", "", e3, new Object[0]);
            }
        }
    }

    /**
     * Boolean.parseBoolean makes anything but "true" (in any case) false. Fields the connector
     * does not support are logged and skipped. A full field is retried at index 0.
     */
    @Override
    protected void setIntField(int i, int i2, String str) {
        if (str != null && str.length() != 0) {
            if (((ContactList) this.pimSource).isFieldSupported(i)) {
                try {
                    this.fieldStore.setBooleanAttribute(i, i2, Boolean.parseBoolean(str));
                } catch (FieldFullException e) {
                    try {
                        this.fieldStore.setAttributeFlag(i, 0, i2, Boolean.parseBoolean(str));
                    } catch (Exception e2) {
                        Logger logger = this.logger;
                        String str2 = CoreConfig.LOG_TAG;
                        logger.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java.setString --> setBoolean() failed with Excn: ", e2, new Object[0]);
                    }
                    Logger logger2 = this.logger;
                    String str3 = CoreConfig.LOG_TAG;
                    logger2.error("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java ", e, new Object[0]);
                    Logger logger3 = this.logger;
                    String str4 = CoreConfig.LOG_TAG;
                    logger3.debug("NabCoreServices", CommonHelpers.concatFourParts("SYNC - Max nb of values reached for field ", i, " attributes ", i2));
                }
            } else {
                Logger logger4 = this.logger;
                String str5 = CoreConfig.LOG_TAG;
                logger4.warn("NabCoreServices", CommonHelpers.concatInt("setBoolean: unsupported field ", i));
            }
        }
    }

    /**
     * Built lazily on first use and cached; later calls return the same instance. The object id is
     * always set to "contactinfos".
     */
    @Override
    public BFields getFieldMap() {
        if (this.fields == null) {
            BFields bFields = new BFields(this.logger, this.pimSource, this.legacyMode);
            this.fields = bFields;
            getObjectId();
            bFields.setObjectId("contactinfos");
            AndroidDevice device = DeviceFactory.peekInstance(this.logger);
            PimHandle pimHandle = this.pimSource;
            BFields bFields2 = this.fields;
            flush();
            device.populateFields(pimHandle, bFields2, 5);
        }
        return this.fields;
    }

    /**
     * Must return a non-null Date, since setDateField calls getTime on it directly.
     */
    protected abstract Date parseDate(String str, int i);

    protected abstract String getObjectId();
}
