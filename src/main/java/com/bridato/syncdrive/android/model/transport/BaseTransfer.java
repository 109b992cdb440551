package com.bridato.syncdrive.android.model.transport;

/**
 * Its fields are protected and unsynchronised, so subclasses own all updates.
 */
public class BaseTransfer {

	/**
	 * Interface for filtering by index.
	 */
	public interface IndexFilter {
		public boolean accept(int index);
	}

	/**
	 * The selected index, -1 initially.
	 */
	protected int selectedIndex = -1;

	/**
	 * Retry attempt count.
	 */
	protected int retryCount = 0;

}
