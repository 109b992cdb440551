/*
 * Exception whose message names a checksum that yielded no picture description item.
 */
package com.bridato.syncdrive.android.search

class PictureDescriptionItemNotFoundException(checkSum: String) : Exception("checksum $checkSum not found")
