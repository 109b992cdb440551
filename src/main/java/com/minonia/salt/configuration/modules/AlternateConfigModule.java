/*
 * Config module fixed to the ALTERNATE endpoint, taking the host from the given config and the
 * format from the caller.
 */
package com.minonia.salt.configuration.modules;

import com.minonia.salt.format.MediaFormat;

public class AlternateConfigModule extends BaseConfigModule {

	public AlternateConfigModule(SaltConfig configuration, MediaFormat format) {
		super(configuration, ApiEndpoint.ALTERNATE, format);
	}

}
