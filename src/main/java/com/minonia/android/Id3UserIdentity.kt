/*
 * Pairs a login hint with an optional ottGuid; toString labels it Id3User.
 */
package com.minonia.android

data class Id3UserIdentity (
    val loginHint: String,
    val ottGuid: String?
) {
    override fun toString(): String {
        return "Id3User(loginHint=$loginHint, ottGuid=$ottGuid)"
    }
}
