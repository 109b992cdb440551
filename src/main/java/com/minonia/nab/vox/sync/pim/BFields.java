/*
 * Keeps a registry of contact fields, each with its attributes, components and a preferred flag,
 * and tracks which of them are marked supported, persisting those flags to a private app file.
 * Fields are registered through addField or addExtendedField, then attributes and components are
 * attached by field id. The connector, a ContactList, decides which field and attribute ids may be
 * registered. The setSupported methods turn flags on by name, resetSupported turns them off and
 * marks the object changed, save writes the supported ids to the file named by objectId, and load
 * reads them back. setObjectId must be called before load or save, since the id is the file name.
 */
package com.minonia.nab.vox.sync.pim;

import android.content.Context;
import android.util.SparseArray;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.connector.contact.ContactList;
import com.minonia.nab.vox.sync.pim.api.ComponentCapabilities;
import com.minonia.nab.vox.sync.pim.api.PimHandle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BFields implements ComponentCapabilities, Serializable {

    private static final long serialVersionUID = 4994501093376705463L;
    /**
     * Marker id written after a field's attribute ids when the field is both preferred and
     * preferred-supported; on reading, it sets preferredSupported only when no attribute with this
     * id is registered for the field.
     */
    public static final int ATTR_PREFERRED = 128;
    /**
     * Key used for attributes with no name: getAttributesId looks a null attrName up under it, and
     * getAttributesList, getAttributesName and resetSupported skip options with this name.
     */
    public static final String EMPTY_ATTRIBUTE_NAME = "EMPTY-ATTR-NAME";
    /**
     * Set by resetSupported and cleared only by a successful save; save writes nothing while it is
     * false.
     */
    private transient boolean changed;
    /**
     * When true, resetSupported leaves component flags alone and setSupportedAttributes passes TEL
     * attribute names through unmapped.
     */
    private transient boolean preserveComponents;
    private transient Context context;
    /**
     * Used as the file name by load and save.
     */
    private transient String objectId;
    /**
     * Result of the last load; false when opening or reading the file threw.
     */
    private transient boolean loadedOk;
    /**
     * Primary registry, keyed by field id; it is the only instance field not marked transient, so
     * default deserialization leaves the name map, connector, context and logger null.
     */
    private SparseArray<FieldInfo> _fieldsById;
    /**
     * Holds the same FieldInfo objects as _fieldsById, keyed by field name, so a flag set through
     * either map is seen through the other.
     */
    private transient HashMap<String, FieldInfo> fieldsByName;
    private transient PimHandle connector;
    protected transient Logger mLog;

    /**
     * aConnector must be a ContactList, or the cast throws. Its context backs the files used
     * by load and save.
     */
    public BFields(Logger aLog, PimHandle aConnector, boolean preserveComponents) {
        ContactList contactList = (ContactList) aConnector;
        context = (Context) contactList.getContext();
        mLog = aLog;
        connector = aConnector;
        this.preserveComponents = preserveComponents;
        _fieldsById = new SparseArray<FieldInfo>();
        fieldsByName = new HashMap<>();
    }

    public boolean addAttributes(int fieldId, int attrId, String attrName) {
        return addAttributes(fieldId, attrId, attrName, false);
    }

    /**
     * Adds attribute attrId to a registered field, but only if attrId appears in the connector's
     * getFieldIdsFor array for that field; returns false otherwise. The new option starts marked
     * supported. Single-value attributes are keyed by name, so a second one with the same name
     * replaces the first in attributesByName while both stay in attributesById; multi-value ones
     * are appended to a per-name list instead.
     */
    public boolean addAttributes(int fieldId, int attrId, String attrName, boolean canBeMultiValue) {
        if ((fieldId >= 0) && (attrId >= 0) && (attrName != null) && (attrName.length() >= 1)) {
            FieldInfo fi = _fieldsById.get(fieldId);
            if (fi == null) {
                return false;
            }

            // Scan for attrId among the connector's allowed ids; supportedAttr starts at 0, so
            // attrId 0 passes this check even when the array is null or lacks it.
            int[] mask = ((ContactList) connector).getFieldIdsFor(fieldId);
            int supportedAttr = 0;
            if (mask != null) {
                for (int k = 0; k < mask.length; k++) {
                    if (attrId == mask[k]) {
                        supportedAttr = mask[k];
                        break;
                    }
                }
            }
            if (supportedAttr != attrId) {
                return false;
            }

            FieldOption sfo = new FieldOption(attrId, attrName, true);
            if (fi.attributesById == null) {
                fi.attributesById = new SparseArray<FieldOption>();
            }
            fi.attributesById.put(attrId, sfo);
            if (canBeMultiValue) {
                if (fi.attributeListsByName == null) {
                    fi.attributeListsByName = new HashMap<String, ArrayList<FieldOption>>();
                }
                ArrayList<FieldOption> attrList = fi.attributeListsByName.get(attrName);
                if (attrList == null) {
                    attrList = new ArrayList<FieldOption>();
                    fi.attributeListsByName.put(attrName, attrList);
                }
                attrList.add(sfo);
            } else {
                if (fi.attributesByName == null) {
                    fi.attributesByName = new HashMap<String, FieldOption>();
                }
                fi.attributesByName.put(attrName, sfo);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Extended fields skip the connector's isFieldSupported check and are always listed by
     * getFieldsList.
     */
    public boolean addExtendedField(int fieldId, String fieldName) {
        return registerField(fieldId, fieldName, true);
    }

    public boolean addField(int fieldId, String fieldName) {
        return registerField(fieldId, fieldName, false);
    }

    /**
     * Returns the id of the single-value attribute named attrName on field fieldName. On any miss
     * it returns 0 when attrName is null and -1 otherwise. Lookup goes through findAttribute, so
     * "VOICE,HOME" also finds an attribute registered as "HOME,VOICE". Attributes added as
     * multi-value are not in attributesByName and are not found here.
     */
    public int getAttributesId(String fieldName, String attrName) {
        int result = attrName == null ? 0 : -1;

        if (fieldName == null || fieldName.length() < 1) {
            return result;
        }
        FieldInfo fi = fieldsByName.get(fieldName);
        if (fi == null) {
            return result;
        }
        if (fi.attributesByName == null) {
            return result;
        }
        if (attrName == null) {
            attrName = EMPTY_ATTRIBUTE_NAME;
        }

        FieldOption fo = findAttribute(fi, attrName);
        if (fo == null) {
            return result;
        }
        return fo.id;
    }

    /**
     * Lists names of the field's single-value attributes whose id bits all lie within the OR of
     * the connector's ids for the field, plus "PREF" when the field is marked preferred; returns
     * null if that leaves nothing. fieldName must be registered, as fi is dereferenced unchecked.
     * Order follows HashMap iteration.
     */
    public String[] getAttributesList(String fieldName) {
        FieldInfo fi = fieldsByName.get(fieldName);
        if (fi.attributesByName == null) {
            return null;
        }
        Iterator<FieldOption> attrs = fi.attributesByName.values().iterator();
        if (attrs == null) {
            return null;
        }
        int[] attrsMask = ((ContactList) connector).getFieldIdsFor(fi.field.id);
        if (attrsMask == null || attrsMask.length < 1) {
            return null;
        }

        // Example: connector ids {2, 4} give flagsMask 6; attribute id 2 passes (2 & 6 == 2), 6
        // passes, 8 fails (8 & 6 == 0).
        int flagsMask = 0;
        for (int k = 0; k < attrsMask.length; k++) {
            flagsMask |= attrsMask[k];
        }

        ArrayList<String> result = new ArrayList<String>();
        FieldOption tmpOpt;
        while (attrs.hasNext()) {
            tmpOpt = attrs.next();
            if (tmpOpt != null && tmpOpt.name != null && !tmpOpt.name.equals(EMPTY_ATTRIBUTE_NAME) && (tmpOpt.id & flagsMask) == tmpOpt.id) {
                result.add(tmpOpt.name);
            }
        }
        // PREF is added from the preferred flag alone, whether or not preferredSupported is set.
        if (fi.preferred) {
            result.add("PREF");
        }
        if (result.size() < 1) {
            return null;
        }
        String[] out = new String[result.size()];
        result.toArray(out);
        return out;
    }

    public String getAttributesName(int fieldId, int attrId) {
        if (fieldId < 0 || attrId < 0) {
            return null;
        }
        FieldInfo fi = _fieldsById.get(fieldId);
        if (fi == null) {
            return null;
        }
        if (fi.attributesById == null) {
            return null;
        }
        FieldOption fo = fi.attributesById.get(attrId);
        if (fo == null) {
            return null;
        }
        if (fo.name.equals(EMPTY_ATTRIBUTE_NAME)) {
            return null;
        }
        return fo.name;
    }

    /**
     * Returns {"PREF"} when the field is marked preferred and null otherwise. For each component
     * with a name it also calls the connector's getFieldIdIfSupported with the field id, the
     * component id and this object. fieldName must be registered, as fi is dereferenced unchecked.
     */
    public String[] getComponentsList(String fieldName) {
        FieldInfo fi = fieldsByName.get(fieldName);
        if (fi.components == null && !fi.preferred) {
            return null;
        }
        ArrayList<String> result = new ArrayList<String>();
        if (fi.preferred) {
            result.add("PREF");
        }
        if (fi.components != null) {
            for (int i = 0; i < fi.components.length; i++) {
                if (fi.components[i] != null && fi.components[i].name != null) {
                    ContactList c = (ContactList) connector;
                    c.getFieldIdIfSupported(fi.field.id, fi.components[i].id, this);
                }
            }
        }
        if (result.size() < 1) {
            return null;
        }
        String[] out = new String[result.size()];
        result.toArray(out);
        return out;
    }

    /**
     * Returns -1 for a null, empty or unregistered name.
     */
    public int getFieldId(String fieldName) {
        if (fieldName == null || fieldName.length() < 1) {
            return -1;
        }
        FieldInfo fi = fieldsByName.get(fieldName);
        if (fi == null) {
            return -1;
        }
        return fi.field.id;
    }

    public String getFieldName(int fieldId) {
        if (fieldId < 0) {
            return null;
        }
        FieldInfo fi = _fieldsById.get(fieldId);
        if (fi == null) {
            return null;
        }
        return fi.field.name;
    }

    /**
     * Names of all registered fields that are extended or that the connector reports through
     * isFieldSupported; order follows HashMap iteration and is unspecified. Returns null when none
     * qualify.
     */
    public String[] getFieldsList() {
        if (fieldsByName == null) {
            return null;
        }
        Iterator<BFields.FieldInfo> fields = fieldsByName.values().iterator();
        if (fields == null) {
            return null;
        }
        ArrayList<String> result = new ArrayList<String>();
        FieldInfo fi;
        while (fields.hasNext()) {
            fi = fields.next();
            if (fi != null && fi.field != null && fi.field.name != null) {
                if (fi.extended || ((ContactList) connector).isFieldSupported(fi.field.id)) {
                    result.add(fi.field.name);
                }
            }
        }
        if (result.size() < 1) {
            return null;
        }
        String[] out = new String[result.size()];
        result.toArray(out);
        return out;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * Returns one flag per component slot, index-aligned with components, so null slots read
     * false; null if the field has no components.
     */
    @Override
    public boolean[] getSupportedComponents(int fieldId) {
        boolean[] result = null;
        if (fieldId < 0) {
            return null;
        }
        FieldInfo fi = _fieldsById.get(fieldId);
        if (fi == null || fi.components == null || fi.components.length < 1) {
            return result;
        }
        result = new boolean[fi.components.length];
        for (int i = 0; i < fi.components.length; i++) {
            if (fi.components[i] != null) {
                result[i] = fi.components[i].supported;
            }
        }
        return result;
    }

    /**
     * Names of supported components in slot order; the first pass counts them to size the array,
     * the second fills it. Null when none are supported.
     */
    public String[] getSupportedComponentsName(int fieldId) {
        String[] result = null;
        if (fieldId < 0) {
            return null;
        }

        FieldInfo fi = _fieldsById.get(fieldId);
        if (fi == null || fi.components == null || fi.components.length < 1) {
            return result;
        }
        int count = 0;
        for (int i = 0; i < fi.components.length; i++) {
            if (fi.components[i] != null && fi.components[i].supported) {
                count++;
            }
        }
        if (count == 0) {
            return null;
        }

        result = new String[count];
        count = 0;
        for (int i = 0; i < fi.components.length; i++) {
            if (fi.components[i] != null && fi.components[i].supported) {
                result[count] = fi.components[i].name;
                count++;
            }
        }
        return result;
    }

    /**
     * Ids of fields whose own flag is set, in SparseArray order, which is ascending id; null if
     * none.
     */
    public int[] getSupportedFields() {
        int[] result = null;
        if (_fieldsById == null) {
            return null;
        }
        if (_fieldsById.size() <= 0) {
            return null;
        }
        ArrayList<FieldOption> resultList = new ArrayList<BFields.FieldOption>();
        FieldInfo fi;
        for (int i = 0; i < _fieldsById.size(); i++) {
            fi = _fieldsById.valueAt(i);
            if (fi != null && fi.field != null && fi.field.supported) {
                resultList.add(fi.field);
            }
        }
        if (resultList.size() < 1) {
            return null;
        }
        result = new int[resultList.size()];
        int i = 0;
        for (Iterator<FieldOption> iter = resultList.iterator(); iter.hasNext(); i++) {
            FieldOption fo = iter.next();
            result[i] = fo.id;
        }
        return result;
    }

    /**
     * True only for a supported field that has at least one attribute registered through
     * addAttributes, the only place attributesById is created.
     */
    @Override
    public boolean hasAttributes(int fieldId) {
        boolean result = false;
        if (fieldId < 0) {
            return false;
        }
        FieldInfo fi = _fieldsById.get(fieldId);
        if (fi != null) {
            result = fi.field != null && fi.field.supported && fi.attributesById != null;
        }
        return result;
    }

    /**
     * True when the field is both marked preferred by setPreferred and has preferred support
     * recorded by setSupportedAttributes with PREF or by a loaded ATTR_PREFERRED.
     */
    public boolean hasPreferred(int fieldId, int attributeId) {
        if (fieldId < 0) {
            return false;
        }

        FieldInfo fi = _fieldsById.get(fieldId);
        if (fi == null) {
            return false;
        }
        return fi.preferred && fi.preferredSupported;
    }

    /**
     * Whether the field was registered through addExtendedField; false for negative or unknown
     * ids.
     */
    public boolean isExtended(int fieldId) {
        if (fieldId < 0) {
            return false;
        }

        FieldInfo fi = _fieldsById.get(fieldId);
        if (fi == null) {
            return false;
        }
        return fi.extended;
    }

    public boolean isLoadSuccessfully() {
        return loadedOk;
    }

    /**
     * attrId 0 asks about the field itself; any other id must be a registered attribute whose flag
     * is set. An unsupported field gives false for every attrId.
     */
    @Override
    public boolean isSupported(int fieldId, int attrId) {
        if (fieldId < 0) {
            return false;
        }
        FieldInfo fi = _fieldsById.get(fieldId);

        if (fi != null && fi.field != null && fi.field.supported) {
            if (attrId == 0) {
                return true;
            }
            if (fi.attributesById == null) {
                return false;
            }
            FieldOption fo = fi.attributesById.get(attrId);
            if (fo == null) {
                return false;
            }
            return fo.supported;
        }
        return false;
    }

    /**
     * Replaces the supported flags with those stored in the file named objectId: readSupported
     * first clears them through resetSupported, then sets the ones read. Any exception, including
     * a missing file from openFileInput, is logged and sets loadedOk to false; in that case
     * readSupported never runs and the flags stay as they were.
     */
    public void load() {
        DataInputStream inputStream = null;
        FileInputStream inputFileStream = null;
        mLog.d("NabCoreServices", "SYNC - load infos for " + this.getObjectId());
        try {
            inputFileStream = context.openFileInput(getObjectId());
            if (inputFileStream != null) {
                inputStream = new DataInputStream(inputFileStream);
                readSupported(inputStream);
                inputFileStream.close();
            } else {
                mLog.d("NabCoreServices", "SYNC - No record found for recordStore " + getObjectId());
            }
            loadedOk = true;
        } catch (Exception rsex) {
            mLog.w("NabCoreServices", "SYNC - Can not get infos for " + this.getClass().getName() + ":" + rsex.getMessage());
            mLog.d("NabCoreServices", "SYNC - RecordStoreException => deleteSettings()  " + this.getObjectId());
            loadedOk = false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                mLog.e("NabCoreServices", "SYNC - IOException: can not close inpuStream");
            }
        }
    }

    /**
     * Clears the supported flags so only what is set afterwards counts: field flags and
     * preferredSupported, attribute flags except those named EMPTY_ATTRIBUTE_NAME, and component
     * flags unless preserveComponents is set. It marks the object changed, so the next save
     * rewrites the file even if nothing is set again.
     */
    public void resetSupported() {
        if (_fieldsById == null) {
            return;
        }
        if (_fieldsById.size() < 1) {
            return;
        }
        FieldInfo fi;
        for (int i = 0; i < _fieldsById.size(); i++) {
            fi = _fieldsById.valueAt(i);
            if (fi == null) {
                continue;
            }
            if (fi.field != null) {
                fi.field.supported = false;
                fi.preferredSupported = false;
            }
            if (fi.attributesById != null) {
                if (fi.attributesById.size() > 0) {
                    for (int aID = 0; aID < fi.attributesById.size(); aID++) {
                        FieldOption fo = fi.attributesById.valueAt(aID);
                        if (fo == null) {
                            continue;
                        }
                        if (fo.name.equals(EMPTY_ATTRIBUTE_NAME)) {
                            continue;
                        }
                        fo.supported = false;
                    }
                }
            }
            if (fi.components != null) {
                for (int aID = 0; aID < fi.components.length; aID++) {
                    if (fi.components[aID] == null) {
                        continue;
                    }
                    if (!preserveComponents) {
                        fi.components[aID].supported = false;
                    }
                }
            }
        }
        changed = true;
    }

    /**
     * Writes the supported ids to the private file named objectId, replacing earlier content, only
     * when changed is set. changed is cleared only after writeSupported returns, so after a failed
     * write the next save tries again.
     */
    public void save() {
        mLog.d("NabCoreServices", "SYNC - save() " + this.getObjectId());
        if (!changed) {
            mLog.d("NabCoreServices", "SYNC - No need to save infos " + this.getObjectId() + ", they haven't changed");
            return;
        }

        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            fos = context.openFileOutput(getObjectId(), Context.MODE_PRIVATE);
            dos = new DataOutputStream(fos);
            writeSupported(dos);
            mLog.d("NabCoreServices", "SYNC - Infos saved");
            changed = false;
        } catch (Exception ex) {
            mLog.e("NabCoreServices", "SYNC - Can not save " + this.getObjectId() + ":" + ex.getMessage(), ex);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                mLog.e("NabCoreServices", "SYNC - IOException: can not close ByteArrayOutputStream ", ex);
            }
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException ex) {
                mLog.e("NabCoreServices", "SYNC - IOException: can not close DataOutputStream ", ex);
            }
        }
    }

    /**
     * attrId here is a component slot index, not an attribute id; an index past the end of the
     * array is ignored.
     */
    public void setComponentAsSupported(int fieldId, int attrId, boolean aSupported) {
        if (_fieldsById != null) {
            FieldInfo fi = _fieldsById.get(fieldId);
            if ((fi != null) && (fi.components != null) && (fi.components.length > attrId)) {
                fi.components[attrId].supported = aSupported;
            }
        }
    }

    /**
     * Replaces the field's components with one option per name, each with id equal to its index
     * and marked supported; earlier component flags are lost.
     */
    public boolean setComponents(int fieldId, String[] components) {
        if (fieldId < 0 || components == null) {
            return false;
        }

        FieldInfo fi = _fieldsById.get(fieldId);

        if (fi == null) {
            return false;
        }

        fi.components = new FieldOption[components.length];
        for (int i = 0; i < components.length; i++) {
            fi.components[i] = new FieldOption(i, components[i], true);
        }

        return true;
    }

    public void setObjectId(String aId) {
        objectId = aId;
    }

    /**
     * The preferred flag drives the PREF entry in the attribute and component lists and whether
     * save writes ATTR_PREFERRED.
     */
    public boolean setPreferred(int fieldId, boolean isPreferred) {
        if (fieldId < 0) {
            return false;
        }
        FieldInfo fi = _fieldsById.get(fieldId);
        if (fi == null) {
            return false;
        }
        fi.preferred = isPreferred;
        return true;
    }

    /**
     * Marks attributes supported by name. For a TEL field, unless preserveComponents is set, HOME,
     * WORK and CELL in any case become "HOME,VOICE", "WORK,VOICE" and "X-UNTYPED,CELL" before
     * lookup. A name with no single-value match that equals PREF sets preferredSupported instead,
     * and any multi-value list under the same name is marked too. Nothing happens if the field has
     * no single-value attributes.
     */
    public void setSupportedAttributes(String fieldName, String[] attributes) {
        if (fieldsByName == null) {
            return;
        }
        String attrName;
        FieldInfo fi = fieldsByName.get(fieldName);
        if ((fi != null) && (fi.attributesByName != null)) {
            for (int i = 0; i < attributes.length; i++) {
                if (preserveComponents || !fieldName.equalsIgnoreCase("TEL")) {
                    attrName = attributes[i];
                } else {
                    if (attributes[i].equalsIgnoreCase("HOME")) {
                        attrName = "HOME,VOICE";
                    } else if (attributes[i].equalsIgnoreCase("WORK")) {
                        attrName = "WORK,VOICE";
                    } else {
                        // if the field type is cell it means that it's mobile type
                        if (attributes[i].equalsIgnoreCase("CELL")) {
                            attrName = "X-UNTYPED,CELL";
                        } else {
                            attrName = attributes[i];
                        }
                    }
                }
                // Example: TEL with "home" maps to "HOME,VOICE"; if only "VOICE,HOME" is
                // registered, findAttribute still finds it by swapping the parts.
                FieldOption fo = findAttribute(fi, attrName);
                if (fo != null) {
                    fo.supported = true;
                } else if (attrName.equalsIgnoreCase("PREF")) {
                    fi.preferredSupported = true;
                }

                if (fi.attributeListsByName != null) {
                    ArrayList<FieldOption> attrList = fi.attributeListsByName.get(attrName);
                    if (attrList != null) {
                        for (FieldOption field : attrList) {
                            field.supported = true;
                        }
                    }
                }
            }
        }

    }

    /**
     * Marks components whose name exactly equals one of the given names; comparison is
     * case-sensitive, and unlisted components keep their current flag.
     */
    public void setSupportedComponents(String fieldName, String[] components) {
        if (fieldsByName == null) {
            return;
        }

        FieldInfo fi = fieldsByName.get(fieldName);
        if ((fi != null) && (fi.components != null)) {
            for (int i = 0; i < fi.components.length; i++) {
                for (int j = 0; j < components.length; j++) {
                    if (fi.components[i] == null || fi.components[i].name == null) {
                        continue;
                    }
                    if (fi.components[i].name.equals(components[j])) {
                        fi.components[i].supported = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Turns on the field's own flag only; attribute and component flags are untouched.
     */
    public void setSupportedField(String fieldName) {
        if (fieldsByName == null) {
            return;
        }

        FieldInfo fi = fieldsByName.get(fieldName);
        if (fi != null) {
            if (fi.field != null) {
                fi.field.supported = true;
            }
        }

    }

    // Looks the attribute up by name, then with its two comma-separated parts swapped
    private FieldOption findAttribute(FieldInfo fieldInfo, String attrName) {
        // Only the first two tokens are swapped, so "A,B,C" is retried as "B,A".
        FieldOption fo = fieldInfo.attributesByName.get(attrName);
        if (fo == null && attrName.indexOf(',') != -1) {
            String[] tokens = attrName.split(",");
            StringBuilder sb = new StringBuilder(attrName.length());
            sb.append(tokens[1]).append(',').append(tokens[0]);
            fo = fieldInfo.attributesByName.get(sb.toString());
        }
        return fo;
    }

    /**
     * Parses the format written by writeSupported: repeated records of a field id, attribute ids
     * ending in -1, then component ids ending in -1. Example: ints 5, 2, 128, -1, 0, -1 mark field
     * 5, its attribute 2, preferred support when no attribute 128 is registered, and the component
     * with id 0. Records for unknown fields are still read through their -1 markers, so later
     * records stay aligned.
     */
    private void readSupported(DataInputStream inputStream) throws IOException {
        if (_fieldsById == null) {
            loadedOk = false;
            return;
        }
        FieldInfo fieldInfo;
        FieldOption fieldOption;
        // Clearing first means anything absent from the file ends up unsupported; this also sets
        // changed.
        resetSupported();
        int fieldId = 0;
        int attrId = 0;
        boolean bGotField = false;
        boolean gotAnyField = false;
        // available() greater than 3 means at least one 4-byte int remains; a trailing fragment of
        // under four bytes is left unread.
        while (inputStream.available() > 3) {
            fieldId = inputStream.readInt();
            fieldInfo = _fieldsById.get(fieldId);
            bGotField = (fieldInfo != null) && (fieldInfo.field != null);
            if (bGotField) {
                fieldInfo.field.supported = true;
                gotAnyField = true;
            }
            // Attributes
            while (inputStream.available() > 3) {
                attrId = inputStream.readInt();
                if (attrId == -1) {
                    break;
                }
                if (!bGotField || fieldInfo.attributesById == null) {
                    continue;
                }
                // assert fieldInfo != null && field != null && attributesById != null
                fieldOption = fieldInfo.attributesById.get(attrId);
                if (fieldOption != null) {
                    fieldOption.supported = true;
                } else {
                    if (attrId == ATTR_PREFERRED) {
                        fieldInfo.preferredSupported = true;
                    }
                }
            }
            // Components
            while (inputStream.available() > 3) {
                attrId = inputStream.readInt();
                if (attrId == -1) {
                    break;
                }
                if (!bGotField || fieldInfo.components == null) {
                    continue;
                }
                for (int componentId = 0; componentId < fieldInfo.components.length; componentId++) {
                    if (fieldInfo.components[componentId] == null) {
                        continue;
                    }
                    // Components are matched by id, which setComponents makes equal to the slot
                    // index.
                    if (fieldInfo.components[componentId].id == attrId) {
                        fieldInfo.components[componentId].supported = true;
                    }
                }
            }
        }
        if (gotAnyField) {
            return;
        }
        loadedOk = false;
    }

    /**
     * Registers a field under both its id and its name, with its own flag already set to
     * supported. A non-extended field is refused unless the connector's isFieldSupported accepts
     * the id. Registering the same id or name again replaces that map's entry with a new FieldInfo
     * that has no attributes or components.
     */
    private boolean registerField(int fieldId, String fieldName, boolean isExtended) {
        if (fieldName == null || fieldName.length() < 1) {
            return false;
        }
        if (fieldId < 0) {
            return false;
        }
        if (isExtended || ((ContactList) connector).isFieldSupported(fieldId)) {
            FieldInfo fi = new FieldInfo();
            fi.field = new FieldOption(fieldId, fieldName, true);
            fi.preferred = false;
            fi.preferredSupported = false;
            fi.extended = isExtended;
            _fieldsById.put(fieldId, fi);
            fieldsByName.put(fieldName, fi);
            return true;
        }
        return false;
    }

    /**
     * Writes, for each supported field in ascending id order, the field id, its supported
     * attribute ids, ATTR_PREFERRED when the field is preferred and preferred-supported, then -1,
     * then its supported component ids and another -1. Unsupported fields are left out entirely,
     * so after load they stay cleared.
     */
    private void writeSupported(DataOutputStream outputStream) throws IOException {
        if (_fieldsById == null) {
            return;
        }

        int nbFields = _fieldsById.size();
        if (nbFields <= 0) {
            return;
        }
        FieldInfo fieldInfo;
        FieldOption opt;
        for (int i = 0; i < nbFields; i++) {
            fieldInfo = _fieldsById.valueAt(i);
            if ((fieldInfo == null) || (fieldInfo.field == null)) {
                continue;
            }
            if (!fieldInfo.field.supported) {
                continue;
            }
            outputStream.writeInt(fieldInfo.field.id);
            if (fieldInfo.attributesById != null) {
                for (int j = 0; j < fieldInfo.attributesById.size(); j++) {
                    opt = fieldInfo.attributesById.valueAt(j);
                    if ((opt == null) || (!opt.supported)) {
                        continue;
                    }

                    outputStream.writeInt(opt.id);
                }
            }
            if (fieldInfo.preferred && fieldInfo.preferredSupported) {
                outputStream.writeInt(ATTR_PREFERRED);
            }
            // Written even with no attributes, since readSupported needs it to find where the
            // component ids start.
            outputStream.writeInt(-1);

            if (fieldInfo.components != null) {
                for (int j = 0; j < fieldInfo.components.length; j++) {
                    if (fieldInfo.components[j] == null) {
                        continue;
                    }
                    if (!fieldInfo.components[j].supported) {
                        continue;
                    }
                    outputStream.writeInt(fieldInfo.components[j].id);
                }

            }
            outputStream.writeInt(-1);
        }
    }

    /**
     * Per-field record shared by both registry maps; field holds the field's own id, name and
     * supported flag.
     */
    static class FieldInfo {
        private FieldOption field;
        private boolean preferred;

        /**
         * Set for fields added through addExtendedField, which bypass the connector check.
         */
        private boolean extended;
        /**
         * Set by setSupportedAttributes with PREF or by a loaded ATTR_PREFERRED; cleared by
         * resetSupported.
         */
        private boolean preferredSupported;
        /**
         * Indexed by slot; when built by setComponents, each component's id equals its index.
         */
        private FieldOption[] components;
        private SparseArray<FieldOption> attributesById;  // Attributes ID to attribute name conversion
        private HashMap<String, FieldOption> attributesByName; // Map of single value attributes identified by their name
        private HashMap<String, ArrayList<FieldOption>> attributeListsByName; // Map of multi-value attributes identified by the same name
    }

    /**
     * An id, a name and a supported flag, used alike for fields, attributes and components.
     */
    private static class FieldOption {

        private int id;
        private String name;
        private boolean supported;

        FieldOption(int id, String name, boolean supported) {
            this.id = id;
            this.name = name;
            this.supported = supported;
        }
    }
}
