/*
 * Shows the screen that asks for one permission. The action is named by the
 * "ActionRequestPermission" intent extra and handed to the injected PrinoVo presenter. The
 * activity implements ActivityHost, and the presenter drives the screen through its methods:
 * setPadding fills in the texts and icon, and the visibility setters and closeScreen control the
 * rest. The presenter's action is loaded once in onCreate and retried on every onStart and on each
 * grant tap. Permission results are passed straight to the presenter. The other two buttons open
 * the app or the app's system settings, then finish this screen.
 */
package com.bridato.syncdrive.android.ui.permission.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import app.prinovo.PrinoVo
import app.playservices.host.ActivityHost
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 *
 * Single Permission Activity will be launched whenever a permission is to be granted.
 * It will have its own logic of executing any action which requires a permission.
 *
 */
class SinglePermissionActivity : AppCompatActivity(), OnClickListener, ActivityHost {

    /**
     * Holds an empty string when the intent has no such extra.
     */
    private lateinit var permissionActionName: String

    @Inject
    lateinit var permissionsPresenter: PrinoVo

    @Inject
    lateinit var activityLauncher: ActivityLauncher

    private lateinit var goToCloud: Button
    private lateinit var grantPermission: Button
    private lateinit var goToSettings: Button
    private lateinit var permissionRequestText: TextView
    private lateinit var permissionSettingsText: TextView
    private lateinit var permissionIcon: ImageView

    override val activity: Activity
        get() = this

    override val activityIntent: Intent
        get() = getIntent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate, so the presenter and launcher exist before
        // loadAction uses them.
        AndroidInjection.inject(this)
        setContentView(R.layout.single_permission)
        goToCloud = findViewById(R.id.go_to_cloud)
        grantPermission = findViewById(R.id.grant_permission)
        goToSettings = findViewById(R.id.go_to_settings)
        permissionRequestText = findViewById(R.id.permissionRequestText)
        permissionSettingsText = findViewById(R.id.settings_permission_text)
        permissionIcon = findViewById(R.id.permission_icon)
        val intent: Intent? = getIntent()
        permissionActionName = intent?.getStringExtra("ActionRequestPermission") ?: ""
        // The action is loaded before the click listeners are attached.
        permissionsPresenter.loadAction(permissionActionName)
        goToCloud.setOnClickListener(this)
        grantPermission.setOnClickListener(this)
        goToSettings.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including the first and each return from another screen such
        // as settings, so the action is tried again each time.
        permissionsPresenter.retryAction()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionsPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The title, icon and body texts all come from string and drawable resource ids. The custom
     * action bar layout must have a TextView as its root, or the cast fails.
     */
    override fun setPadding(screenTitleRes: Int, requestTextRes: Int, settingsTextRes: Int, iconRes: Int) {
        val title = resources.getString(screenTitleRes)
        val actionBar = this.supportActionBar
        actionBar?.apply {
            setIcon(R.drawable.asset_empty)
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(R.layout.action_bar_custom_layout)
            (customView as TextView).text = title
        }
        permissionIcon.setImageResource(iconRes)
        permissionRequestText.text = resources.getString(requestTextRes)
        permissionSettingsText.text = resources.getString(settingsTextRes)
    }

    /**
     * The "go to cloud" and "go to settings" buttons each open another screen and then finish this
     * one. The grant button keeps the screen open.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.go_to_cloud -> {
                activityLauncher.launchApp(this)
                finish()
            }
            // This makes the same call as onStart, so the user can try again without leaving the
            // screen.
            R.id.grant_permission -> permissionsPresenter.retryAction()
            R.id.go_to_settings -> {
                activityLauncher.launchSettingsWithPackageUri(this)
                finish()
            }
        }
    }

    /**
     * This sets no cancel flag on the activity. It only shows or hides the grant button: false
     * hides it, leaving only the cloud and settings buttons.
     */
    override fun setCancelable(value: Boolean) {
        if (value) {
            grantPermission.visibility = View.VISIBLE
        } else {
            grantPermission.visibility = View.GONE
        }
    }

    /**
     * GONE also removes the text from the layout, so the views below move up.
     */
    override fun setSettingsTextVisible(visible: Boolean) {
        if (visible) {
            permissionSettingsText.visibility = View.VISIBLE
        } else {
            permissionSettingsText.visibility = View.GONE
        }
    }

    override fun setGoToSettingsVisible(visible: Boolean) {
        if (visible) {
            goToSettings.visibility = View.VISIBLE
        } else {
            goToSettings.visibility = View.GONE
        }
    }

    /**
     * Lets the presenter end the screen once the action is finished.
     */
    override fun closeScreen() {
        finish()
    }
}
