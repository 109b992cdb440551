/*
 * Exception whose message names the checksum that could not be found.
 */
package com.bridato.syncdrive.android.search

class DescriptionItemNotFoundException(checkSum: String) : Exception("checksum $checkSum not found")
