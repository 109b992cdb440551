/*
 * Empty marker interface with no members to implement.
 */
package com.elsadex.libs.spa.listeners;

public interface SdkListener {
}
