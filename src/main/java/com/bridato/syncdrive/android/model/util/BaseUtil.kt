/*
 * Declares an empty open class with no members, usable only as a base type.
 */
package com.bridato.syncdrive.android.model.util

open class BaseUtil
