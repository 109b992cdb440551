package com.minonia.nab.vox.sync.pim;

/**
 * One value of a contact field (a phone, an e-mail, a name...), as read from a contacts data row.
 * value holds the main column; value2 to value7 the further parts of structured values (name
 * parts, address parts, organisation...). type is the row's type, label the custom label of a
 * type 0 (custom) value, typeCode the protocol of an instant messaging address. primary marks the
 * default value of its kind; matched marks a value already paired while comparing two records.
 */
public class ContactField {
    public String value;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public int type;
    public int typeCode;
    public String label;
    public boolean primary;
    public boolean matched;
}
