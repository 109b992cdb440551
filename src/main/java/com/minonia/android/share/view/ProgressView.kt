package com.minonia.android.share.view

import com.bridato.syncdrive.android.model.ModelException

/**
 * Dialog and error display shared by ShareView and ShareStatusView.
 */
interface ProgressView  {
     /**
      * Method to display the progress dialog in UI view
      */
     fun displayProgressDialog()

     /**
      * Method to dismiss the progress dialog in UI view
      */
     fun dismissProgressDialog()

     /**
      * Method to display the error dialog in UI view
      */
     fun showModelError(e: ModelException)
}
