/*
 * Declares a readable and writable selected content owner, held as an lcid and a display name.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.familyshare

interface ContentOwnerSelection {

    var selectedLcid: String

    var selectedDisplayName: String
}
