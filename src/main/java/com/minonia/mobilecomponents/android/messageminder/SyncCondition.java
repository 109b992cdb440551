/*
 * Declares one boolean check, isSatisfied, implemented by WifiOnlyCondition.
 */
package com.minonia.mobilecomponents.android.messageminder;

public interface SyncCondition {

    boolean isSatisfied();

}
