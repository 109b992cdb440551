/*
 * Shows the text of the bundled Notice.txt asset in a TextView under the license title. onCreate
 * reads the asset line by line and joins the lines with newlines. An IOException is logged under
 * the class's simple name and leaves the view with the text from its layout.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.os.Bundle
import android.widget.TextView
import com.tracfone.simple.cloud.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class LicensesInfoActivity : BaseActivity() {
    private val noticeFileName = "Notice.txt"
    private val logTag = LicensesInfoActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licenses_info)
        setActionBarTitle(this.resources.getString(R.string.license))
        val licensesContent = this.findViewById<TextView>(R.id.licenses_text)

        try {
            val file = this.assets.open(noticeFileName)
            val reader = BufferedReader(InputStreamReader(file))
            // readLines strips "\n", "\r" and "\r\n" terminators, so the joined text uses "\n"
            // throughout.
            val lines = reader.readLines()
            licensesContent.text = lines.joinToString("\n")
        } catch (exception: IOException) {
            log.e(logTag, "error loading notice file", exception)
        }
    }



}
