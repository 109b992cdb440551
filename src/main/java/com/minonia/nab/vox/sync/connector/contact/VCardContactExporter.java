package com.minonia.nab.vox.sync.connector.contact;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.AbstractPimObject;
import com.minonia.nab.vox.sync.pim.api.PimHandle;
import sync.util.DateUtils;

import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Writes a contact as a vCard: fields go between "BEGIN:VCARD" with its VERSION line and
 * "END:VCARD", each line ending in CRLF.
 */
public class VCardContactExporter extends AbstractPimObject {

	public VCardContactExporter(Logger syncLogger, String version, PimHandle handle, Map items, boolean legacyMode) {
		super(syncLogger, handle, "BEGIN:VCARD\r\nVERSION:" + version + "\r\n", "END:VCARD\r\n", 0, 0, 0, 0, items);
		// Only version "3.0", in any letter case, switches the charset to UTF-8. Any other version
		// keeps the charset set up by the super constructor.
		if (version.compareToIgnoreCase("3.0") == 0) {
			charset = "UTF-8";
		}
		pimFields = null;
		this.legacyMode = legacyMode;
	}

	/**
	 * Formats the structured name from field 105. Its value is split at the
	 * first space; both parts are escaped and joined with ";". The order of
	 * the parts depends on the contact connector's setting.
	 * 
	 * @return a formatted structured name value,
	 *   or <code>null</code> if there is no it.
	 * @throws SyncException
	 */
	private String formatStructuredName() throws SyncException {
		String value = fieldStore.getAttributeString(105, 0);
		if (value == null || value.length() < 1) {
			return null;
		}
		int spacePos = value.indexOf(' ');
		if (spacePos == -1) {
			return value;
		}
		// The connector setting decides which side of the first space comes first. For "Ann Lee"
		// this gives "Ann;Lee" when enabled and "Lee;Ann" otherwise.
		if (((ContactList) pimSource).enabled) {
			return escapeValue(value.substring(0, spacePos)) + ";" + escapeValue(value.substring(spacePos+1).trim());
		} else {
			return escapeValue(value.substring(spacePos+1).trim()) + ";" + escapeValue(value.substring(0, spacePos));
		}
	}

	/**
	 * Sets a text array field into the cache. For field 105 it joins the first
	 * two parts using space symbol, the second part first.
	 * 
	 * @param fieldId a field ID.
	 * @param group a field group.
	 * @param value a value to set.
	 */	
	@Override
	protected void setTextArrayField(int fieldId, int group, String[] value) {
		
		if(fieldId != 105) {
			super.setTextArrayField(fieldId, group, value);
			return;
		}
		
		// A missing or empty second part keeps only the first part, trimmed. With two parts the
		// second goes first: {"Lee", "Ann"} is stored as "Ann Lee".
		if (value.length == 1
			|| value[1] == null || value[1].length() == 0) {
			super.setTextField(fieldId, group, value[0].trim());
			return;
		}
		if (value[0] == null || value[0].length() == 0) {
			// The leading space keeps the lone part on the second side when formatStructuredName
			// splits at the first space. " Ann" gives ";Ann" when enabled and "Ann;" otherwise.
			super.setTextField(fieldId, group, new StringBuilder(" ").append(value[1].trim()).toString());
			return;
		}
		
		super.setTextField(fieldId, group, value[1].trim() + " " + value[0].trim());
	}
	
	/**
	 * Parses a date string into Date instance.
	 * @param value a date string.
	 * @param fieldId a field ID.
	 * @return a parsed Date instance.
	 */
	@Override
	protected Date parseDate(String value, int fieldId) {
	
		if ((fieldId == 101)
			|| (fieldId == 118)) {
			return DateUtils.parseDate(value, false, false);
		}
		
		return DateUtils.parseDate(value, false, false);
	}

	/**
	 * Handles custom behaviour in field writing. After field 105 the
	 * structured name field 106 is written from it, unless the field map
	 * already contains field 106.
	 * 
	 * @param fieldMap a container to lookup field IDs.
	 * @param out a stream to write to.
	 * @param fieldId a field ID written previously.
	 * @param group a field group.
	 * @throws SyncException
	 */
	@Override
	protected void writeFieldHeader(int[] fieldMap, OutputStream out,
		int fieldId, int group) throws SyncException {
	
		// Field 106 is derived here only when the field map has no 106 of its own, so the
		// structured name is never written twice.
		if (fieldId == 105) {
			boolean found = false;
			for (int i = 0; i < fieldMap.length; i++) {
				if (fieldMap[i] == 106) {
					found = true;
					break;
				}
			}
			if (!found) {
				super.writeField(out, 106, 0, formatStructuredName(), null, null);
			}
		}
	}	
	
	/**
	 * Formats a field value according to target properties.
	 * @param groupId a group id of a field.
	 * @param fieldId a field Id to format.
	 * @param group a field group.
	 * @return a formatted field value.
	 * @throws SyncException in case of any problem while formatting.
	 * @see AbstractPimObject#formatValue(int, int, int)
	 */
	@Override
	protected String formatValue(int groupId, int fieldId, int group) throws SyncException {
		String val = null;
		if (fieldId == 105) {
			// Only group 0 is formatted. For other groups, or with no field store, the value stays
			// null.
			if (group == 0 && fieldStore != null) {
				val = formatStructuredName();
			}
		} else if (fieldId == 109) {
			if (group == 0 && fieldStore != null) {
				String[] addrFields = fieldStore.getAttributeStrings(109, 0);
				if (addrFields != null && addrFields.length != 0) {
					StringBuilder sb = new StringBuilder();
					boolean firstval = true;
					boolean hasValue = false;
					for (String addrField : addrFields) {
						// Null and empty parts keep their separators, so each part stays in its
						// position: {"", "Sales"} gives ";Sales". With no part set the value is
						// empty and nothing is written.
						if (firstval) {
							firstval = false;
						} else {
							sb.append(";");
						}
						if (addrField != null && addrField.length() > 0) {
							sb.append(escapeValue(addrField));
							hasValue = true;
						}
					}
					val = hasValue ? sb.toString() : "";
				}
			}
		} else if (fieldId == 101
				|| fieldId == 118) {
			long bday = fieldStore.getAttributeLong(fieldId, group);
			// A stored 0 means no date, and the value stays null.
			if(bday != 0) {
				val = DateUtils.formatDate(bday, false, false, true);
				if (val.length() == 5) {
					// a five-character date has no year: its first character is replaced by the current year
					String MMDD = val.substring(1);
					val = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + MMDD;
				}
			}
		} else {
			val = super.formatValue(groupId, fieldId, group);
		}
		return val;
	}
	
	/**
	 * Returns the index of a field. The preferred flag (0x80) is cleared
	 * when the fields do not allow a preferred entry for it.
	 * @param group a field group.
	 * @param fieldId a field ID to lookup.
	 * @return the field index.
	 */
	@Override
	protected int getFieldIndex(int group, int fieldId) {
		
		int i = super.getFieldIndex(group, fieldId);
		// The preferred flag 0x80 survives only where the field definitions allow a preferred
		// entry for this group.
		if ((i & 0x80) != 0 && fields != null) {
			if (!fields.hasPreferred(group, i)) {
				return i & ~0x80; 
			}
		}
		return i;
	}
	
	/**
	 * Returns an ID of field attribute type, identified by a field ID and
	 * a type string. A "PREF" marker in the type sets the preferred flag (0x80).
	 * @param fieldId a field ID to lookup.
	 * @param type a string representation of type. The string
	 * is different depending on a content format
	 * (vCard, PIM binary, plain text, etc).    
	 * @return a type ID found by field ID and a string representation
	 * of a type, or -1 when there is no field map.
	 */
	@Override
	protected int getTypeId(String fieldId, String type) {
		if (getFieldMap() == null) {
			return -1;
		}
		if (type != null) {
			// "HOME,PREF" looks up "HOME" and sets 0x80. In legacy mode "PREF" may stand anywhere:
			// "PREF,HOME" looks up "HOME", and a lone "PREF" looks up a null type.
			if (type.endsWith(",PREF")) {
				String bareType = type.substring(0, type.length()-5);
				int attrId = fields.getAttributesId(fieldId, bareType);
				return attrId | 0x80;
			} else if (legacyMode && type.indexOf("PREF") != -1) {
				String bareType = type.replace(",PREF", "").replace("PREF,", "");
				if (bareType.equals("PREF")) {
					bareType = null;
				}
				int attrId = fields.getAttributesId(fieldId, bareType);
				return attrId | 0x80;
			}
		}
		return fields.getAttributesId(fieldId, type);
	}
	
	/**
	 * Returns a string representation of a field attribute type <b>typeId</b>
	 * belonged to a field <b>fieldId</b>. If the string representation does not
	 * exist, <code>null</code> is returned.
	 * @param fieldId a field ID to lookup.
	 * @param typeId a field attributes type ID to get a string representation
	 *   for.
	 * @return a field attribute type representation.
	 */
	@Override
	protected String getParamValue(int fieldId, int typeId) {
		if (getFieldMap() == null) {
			return null;
		}
		// This is the reverse of getTypeId. The flag becomes a ",PREF" suffix on the type name, or
		// a bare "PREF" when the type has no name.
		if ((typeId & 0x80) != 0) {
			String paramValue = fields.getAttributesName(fieldId, typeId & ~0x80);
			if (paramValue != null) {
				return paramValue + ",PREF";
			} else {
				return "PREF";
			}
		}
		int type;
		// With sendOnlyJpg, field 110 always reports type 1, matching the group that isSupported
		// checks.
		if (fieldId == 110
			&& sendOnlyJpg) {
			type = 1;
		} else {
			type = typeId;
		}
		return fields.getAttributesName(fieldId, type);
	}
	
	/**
	 * Returns a type of field. Field 105 has the type 5; all other
	 * types come from the super class.
	 * @param fieldId a field ID to check.
	 * @return a field type.
	 */
	@Override
	public int getFieldType(int fieldId) {
		if (fieldId == 105) {
			return 5;
		}
		return super.getFieldType(fieldId);
	}

	/**
	 * Checks whether a field is to be exported. The preferred flag of the
	 * group is ignored.
	 * @param fieldId a field ID to check.
	 * @param group a field group.
	 * @return <code>true</code> when a field is to be exported, <code>false</code> otherwise.
	 */
	@Override
	public boolean isSupported(int fieldId, int group) {
		// The preferred flag is not part of the group, so support is checked on the plain group.
		if ((group & 0x80) != 0) {
			group &= ~0x80;
		}
		if (fieldId == 110
			&& sendOnlyJpg) {
			return super.isSupported(fieldId, 1);
		}
		return super.isSupported(fieldId, group);
	}

	@Override
	protected String getObjectId() {
		return "contactinfos";
	}
	
	@Override
	protected int flush() {
		return 5;
	}
	
	@Override
	protected boolean isQuotedField(int fieldId) {
		return (fieldId == 100
				|| fieldId == 109
				|| fieldId == 105
				|| fieldId == 106);
	}
}
