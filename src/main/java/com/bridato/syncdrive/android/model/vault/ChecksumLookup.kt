package com.bridato.syncdrive.android.model.vault

interface ChecksumLookup {
    fun findExistingChecksums(identifier: Array<String>): ArrayList<String>
}
