package com.minonia.android.features.logout

/**
 * Marker interface implemented by LogOutCallBackImpl.
 */
interface LogOutCallBack
