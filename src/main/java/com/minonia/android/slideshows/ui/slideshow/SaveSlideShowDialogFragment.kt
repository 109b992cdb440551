/*
 * Asks for a slideshow name, prefilled from the SlideShowTitle argument, and passes the entered
 * name to the hosting activity when that activity implements SaveSlideShowListener. The fragment
 * watches its own text field and enables and recolors the positive button each time the text
 * changes, and once when the dialog is first shown. The dialog title depends on whether a title
 * was passed in.
 */
package com.minonia.android.slideshows.ui.slideshow

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.tracfone.simple.cloud.R

/**
 * Fragment Dialog to propose the user to save the album with the provided name
 */
open class SaveSlideShowDialogFragment : DialogFragment(), DialogInterface.OnShowListener, TextWatcher {

    /**
     * @return the SlideShow name EditText
     */
    var nameEditText: EditText? = null
        /**
         * Set only in onCreateDialog, and it stays null when there is no activity.
         */
        private set

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: FragmentActivity? = getActivity()
        val slideShowTitle = arguments?.getString("SlideShowTitle")
        // Stays null without an activity; in that case the dialog gets no custom view and no
        // positive button, only Cancel.
        var rootView: View? = null
        if (activity != null) {
            rootView = activity.layoutInflater.inflate(R.layout.slideshows_save, null)
            nameEditText = rootView.findViewById(R.id.slideshow_save_text)
            nameEditText?.setText(slideShowTitle)
            nameEditText?.addTextChangedListener(this)
        }
        val builder = AlertDialog.Builder(getActivity()!!, R.style.SlideshowStyle)
        // A null or blank title such as "  " selects the save title; any other title selects the
        // update-album title.
        builder.setTitle(
                if (slideShowTitle == null || slideShowTitle.isBlank())
                    R.string.slideshows_save_dialog_title
                else
                    R.string.slideshow_update_album_dialog_title)
        if (rootView != null) {
            builder.setView(rootView)
            builder.setPositiveButton(R.string.slideshows_save,
                    DialogInterface.OnClickListener { di, i ->
                        di.dismiss()
                        // as? gives null when the activity is not a SaveSlideShowListener, and the
                        // name is then dropped.
                        val listener = activity as? SaveSlideShowListener
                        listener?.onSlideShowNameEntered(nameEditText?.text.toString())
                    })
        }
        builder.setNegativeButton(R.string.slideshows_save_cancel, DismissClickListener)
        val retDialog = builder.create()
        // With this off, only the two buttons close the dialog.
        retDialog.setCanceledOnTouchOutside(false)
        // The button's first state is set in onShow, once the dialog's buttons exist.
        retDialog.setOnShowListener(this)
        return retDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateSaveButton(s: CharSequence?) {
        // Null or whitespace-only text, for example "   ", disables the button; any non-whitespace
        // character enables it.
        val enableButton = s != null && !s.isBlank()
        val dialog = dialog as AlertDialog
        val actionButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        actionButton.setEnabled(enableButton)
        if (enableButton) {
            actionButton.setTextColor(resources.getColor(R.color.slideshows_label_button_color))
        } else {
            actionButton.setTextColor(resources.getColor(R.color.slideshows_disable_color))
        }
    }

    /**
     * @see android.text.TextWatcher#beforeTextChanged(CharSequence, int, int, int)
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // This receives the text as it was before the edit; onTextChanged runs afterwards with the
        // new text and sets the final state.
        updateSaveButton(s)
    }

    /**
     * @see DialogInterface.OnShowListener#onShow(DialogInterface)
     */
    override fun onShow(dialog: DialogInterface?) {
        updateSaveButton(nameEditText?.text)
    }

    /**
     * @see android.text.TextWatcher#onTextChanged(CharSequence, int, int, int)
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateSaveButton(s)
    }

    override fun afterTextChanged(s: Editable?) {
        // nothing to do
    }

    /**
     * Allowing state loss means showing after onSaveInstanceState does not throw, but the dialog
     * may not come back on restore; the commit id is returned.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * Shared stateless listener that only dismisses, used for Cancel.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Implemented by the host activity to receive the name when Save is pressed.
     */
    interface SaveSlideShowListener {
        fun onSlideShowNameEntered(slideshowName: String)
    }
}
