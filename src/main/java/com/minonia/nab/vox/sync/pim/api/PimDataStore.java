package com.minonia.nab.vox.sync.pim.api;

/**
 * PIM framework data store interface. Provides methods to access a PIM record.
 */
public interface PimDataStore {

    /**
     * Gets the low level handle to the PIM system
     *
     * @return the handle
     */
    public PimHandle getRecord();

    /**
     * Indicates that an attribute is present
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @return true if attribute present
     */
    boolean hasAttribute(int aType, int aAttr);

    /**
     * Removes an attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     */
    void removeAttribute(int aType, int aAttr);

    /**
     * Sets an integer attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @param aVal The integer value to set
     */
    void setAttributeInt(int aType, int aAttr, int aVal);

    /**
     * Gets an integer attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @return Integer value of the attribute
     */
    int getAttributeInt(int aType, int aAttr);

    /**
     * Gets a long attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @return Long value of attribute
     */
    long getAttributeLong(int aType, int aAttr);

    /**
     * Sets a long attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @param aVal Long value to set
     */
    void setAttributeLong(int aType, int aAttr, long aVal);

    /**
     * Sets a flag of an attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @param aFlag the flag
     * @param aValue to set/unset the flag
     */
    void setAttributeFlag(int aType, int aAttr, int aFlag, boolean aValue);

    /**
     * Gets a string value from an attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @return String value of the attribute
     */
    String getAttributeString(int aType, int aAttr);

    /**
     * Gets the string values of an attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @return String values of the attribute
     */
    String[] getAttributeStrings(int aType, int aAttr);

    /**
     * Sets a string value to an attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @param aVal String value to set
     */
    void setAttributeString(int aType, int aAttr, String aVal);

    /**
     * Sets a string value to an indexed attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @param aIndex is the index at which to set
     * @param aVal Value to set for the attribute
     */
    void setAttributeStringAt(int aType, int aAttr, int aIndex, String aVal);

    /**
     * Sets string values to an indexed attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @param aVal String array to set indexed
     */
    void setAttributeStrings(int aType, int aAttr, String[] aVal);

    /**
     * Sets a boolean attribute value
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @param aVal The boolean value to set to the attribute
     */
    void setBooleanAttribute(int aType, int aAttr, boolean aVal);

    /**
     * Writes the record to the PIM storage, inserting it when new.
     *
     * @param aCaps the capabilities that decide which fields are written
     * @param aPreservePhoto if true an update keeps the stored photo
     * @throws PIMException if the storage rejects the record
     */
    void commit(ComponentCapabilities aCaps, boolean aPreservePhoto) throws PIMException;

    /**
     * Gets the ID of the component
     *
     * @return The record ID
     */
    String getId();

    /**
     * Returns the last modified date of the component
     *
     * @return Long date
     */
    long getLastModified();

    /**
     * Returns the number of values of an attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @return The number of values for that attribute
     */
    int getValueCount(int aType, int aAttr);

    /**
     * Returns a byte array of an attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @return A byte array for that attribute
     */
    byte[] getAttributeBytes(int aType, int aAttr);

    /**
     * Sets a byte array values to an indexed attribute
     *
     * @param aType the component type
     * @param aAttr the attribute
     * @param aValue byte array to set indexed
     * @param aOffset offset into the byte array to set
     * @param aLength length into the byte array to set
     */
    void setAttributeBytes(int aType, int aAttr, byte[] aValue, int aOffset, int aLength);

    /**
     * Returns the fields that are found in the record.
     *
     * @return int [] list of fields found in the PIM record.
     */
    int[] getFields();

    /**
     * Returns the field type
     *
     * @param field The field we want to get its type
     * @return The field type
     */
    int getFieldType(int field);
}
