/*
 * Memberless class; each factory in this package takes an instance.
 */
package com.minonia.android.cloudshare.inject;

public class CloudShareModule {}
