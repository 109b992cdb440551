package com.minonia.android.nabretrofit.model.accountproperties;

/**
 * The "type" attribute of an AccountPropertyType element, which selects the property set that
 * AccountPropertiesManager.getAccountProperties asks for. The app names no type of its own; it
 * reads the attribute map of whatever set the server returns.
 */
public enum PropertyTypeEnum {
}
