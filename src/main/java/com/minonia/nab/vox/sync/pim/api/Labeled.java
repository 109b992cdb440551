package com.minonia.nab.vox.sync.pim.api;

/**
 * A common interface for objects that hold a label
 */
public interface Labeled {

	/**
	 * Gets the label
	 */
	public String getLabel();

}
