/*
 * Pairs a Class token with a default typed Any, unchecked against T.
 */
package com.minonia.mobilecomponents.android.snc.model

data class RegisteredType<T>(var type: Class<T>, var defaultValue: Any)
