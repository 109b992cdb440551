/*
 * Dialog listing the contact accounts from an injected SyncSource, sorted by a resource-defined
 * order, that hands the adapter's accounts to the SyncManager engine on OK. onCreateDialog
 * inflates the list, requests the accounts through a listener and builds the AlertDialog; the
 * listener fills the adapter only while the fragment is attached to a live activity.
 */
package com.minonia.android.contactbackup.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.observer.AccountItem
import app.backup.observer.ContactsListener
import app.backup.observer.SyncSource
import com.minonia.android.contacts.settings.list.SelectableAccountsAdapter
import com.minonia.nab.vox.service.SyncManager
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection

class ContactSourcesDialogFragment : DialogFragment() {

    /**
     * Read in onCreateDialog and the OK handler, both after the injection in onAttach.
     */
    lateinit var nabSyncManager: SyncSource

    /**
     * Created with the fragment; the OK handler reads its accounts, so whatever the list holds at
     * that moment is what gets saved.
     */
    val adapter = SelectableAccountsAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, inflater and dialogView are null and the dialog is built without the
        // list.
        val inflater = activity?.layoutInflater
        val dialogView = inflater?.inflate(R.layout.nabsyncvoxui_contact_sources_layout, null)
        val list : RecyclerView? = dialogView?.findViewById(R.id.nabaccountlist)
        list?.layoutManager = LinearLayoutManager(activity)
        list?.adapter = adapter
        nabSyncManager.retrieveContacts(object : ContactsListener {
          override fun onContactsRetrieved(accounts: MutableList<AccountItem>?) {
            val activity = this@ContactSourcesDialogFragment.activity
            // Fragment.resources throws when the fragment is not added, so the callback must bail
            // out once the fragment or activity is gone.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded && !isDetached) {
              if (accounts != null) {
                val sourceOrder = resources.getStringArray(R.array.nabsyncvoxui_sources_order)
                // Example: with order ["p","q"] and types q, z, p the indices are 1, -1, 0, so the
                // result is z, p, q; unlisted types sort first.
                accounts.sortWith(SourceOrderComparator(sourceOrder))
              }
              // Null accounts are passed to the adapter as is, without sorting.
              adapter.accounts = accounts
            }

          }
        })
        val builder = AlertDialog.Builder(requireContext(), R.style.nabsyncvoxui_custom_alert_dialog_style)
        builder.setView(dialogView)
          .setTitle(R.string.nabsyncvoxui_account_dialog_box_title)
          .setPositiveButton(R.string.nabsyncvoxui_ok,
            object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {

                // The cast assumes the injected SyncSource is a SyncManager. Any other type
                // throws ClassCastException when OK is pressed.
                val syncClient = (nabSyncManager as SyncManager).engine
                // Sends the adapter's current accounts, which may be null if none were retrieved.
                syncClient.setAccounts(adapter.accounts)

            }

        })
          .setNegativeButton(R.string.nabsyncvoxui_cancel, NoOpClickListener)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class SourceOrderComparator(private val sourceOrder: Array<String>) : Comparator<AccountItem?> {
        override fun compare(lhs: AccountItem?, rhs: AccountItem?): Int {
            val lhsIndex = sourceOrderIndex(sourceOrder, lhs!!.type)
            val rhsIndex = sourceOrderIndex(sourceOrder, rhs!!.type)
            // Indices lie between -1 and the array size, so the subtraction cannot overflow; a
            // null item throws at the !! above.
            return lhsIndex - rhsIndex
        }

        /**
         * Position of the account type in sourceOrder, or -1 when the type is not listed.
         */
        private fun sourceOrderIndex(sourceOrder: Array<String>, type: String?): Int = sourceOrder.indexOf(type)
    }

    /**
     * Shared empty listener for Cancel; AlertDialog still dismisses itself after the button is
     * clicked.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
        }
    }

}
