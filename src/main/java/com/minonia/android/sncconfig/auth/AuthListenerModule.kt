/*
 * Class with no members; AuthListenerFactory takes an instance of it.
 */
package com.minonia.android.sncconfig.auth

class AuthListenerModule
