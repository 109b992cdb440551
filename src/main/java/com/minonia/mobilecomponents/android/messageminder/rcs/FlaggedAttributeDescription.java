/*
 * Attribute description that carries one extra boolean flag alongside the store name, type, column
 * number and column name passed to the base class.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;

public class FlaggedAttributeDescription extends AttributeDescription {
	
	private boolean flag;
	
	/**
	 * Leaves the flag at its default of false.
	 */
	public FlaggedAttributeDescription(String storeName, DBType type, int colNo, String columnName) {
		super(storeName, type, colNo, columnName);
	}

	public boolean getFlag() {
		return flag;
	}
	
	public FlaggedAttributeDescription(String storeName, DBType type, int colNo, String columnName, boolean flag) {
		super(storeName, type, colNo, columnName);
		this.flag = flag;
	}
}
