/*
 * Empty marker interface; declares no selection callbacks itself.
 */
package com.elsadex.libs.spa.listeners;

public interface SelectionListener {
}
