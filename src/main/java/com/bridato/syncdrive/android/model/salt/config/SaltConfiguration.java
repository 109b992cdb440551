/*
 * A marker type with no fields or methods, which SaltConfigurationFactory instantiates.
 */
package com.bridato.syncdrive.android.model.salt.config;

public final class SaltConfiguration {
}
