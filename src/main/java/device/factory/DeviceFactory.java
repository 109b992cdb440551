package device.factory;

import com.minonia.android.logging.Logger;
import device.info.AndroidDevice;

/**
 * This class is used to factorize the device requested.
 */
public class DeviceFactory {

	// The singleton instance of this class:
	private static AndroidDevice instance;

	/**
	 * Return the singleton instance.
	 */
	public static AndroidDevice getInstance(Logger logger) {
		// Created on the first call; later calls keep the first logger and ignore theirs.
		if (null == instance) {
			instance = new AndroidDevice(logger);
		}
		return instance;
	}

  /**
   * Never creates the instance: returns null and logs an error if getInstance has not run yet.
   */
  public static AndroidDevice peekInstance(Logger logger) {
    if (null == instance) {
      logger.e("NabCoreServices", "DeviceFactory - getInstance NULL");
    }
    return instance;
  }
}
