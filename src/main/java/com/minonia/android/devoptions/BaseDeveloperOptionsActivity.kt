/*
 * Lets the user pick a config environment from radio buttons and hands the pick back to the
 * caller. onCreate gets each collaborator from an abstract hook, loads the configs, adds one
 * button per config key and checks the current environment. selectedKey holds the pending pick and
 * is shared between the radio listener and the Done button. Done, Back and Up all end in
 * selectEnvironment, and Back and Up resend the manager's current key.
 */
package com.minonia.android.devoptions

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.minonia.android.appconfigs.AppConfigManager
import com.minonia.android.appconfigs.AppConfigUpdater
import com.minonia.android.appconfigs.AppConfigs
import com.minonia.android.appconfigs.storage.ConfigStorage
import com.minonia.android.appconfigs.storage.JsonMapper
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

abstract class BaseDeveloperOptionsActivity : AppCompatActivity(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Must be called from the Activity.onCreate method
     */
    abstract fun provideLog(): Logger

    /**
     * Must be called from the Activity.onCreate method
     */
    abstract fun provideGson(): Gson

    /**
     * Must be called from the Activity.onCreate method
     */
    abstract fun provideGsonUtils(gson: Gson): JsonMapper

    /**
     * Must be called from the Activity.onCreate method
     */
    abstract fun provideAppConfigs(): AppConfigs

    /**
     * Must be called from the Activity.onCreate method
     */
    abstract fun createAppConfigUtils(log: Logger): ConfigStorage

    /**
     * Must be called from the Activity.onCreate method
     */
    abstract fun createAppConfigUpdater(log: Logger, gsonUtils: JsonMapper,
                                        appConfigUtils: ConfigStorage): AppConfigUpdater

    /**
     * Must be called from the Activity.onCreate method
     */
    abstract fun createAppConfigManager(log: Logger,
                                        gsonUtils: JsonMapper,
                                        appConfigs: AppConfigs,
                                        appConfigUpdater: AppConfigUpdater,
                                        appConfigUtils: ConfigStorage): AppConfigManager

    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException, so
     * subclasses must wait until super.onCreate has run.
     */
    lateinit var appConfigManager: AppConfigManager

    /**
     * Starts empty, takes the manager's environment key in onCreate, then follows the checked
     * button until Done commits it.
     */
    private var selectedKey = ""
    private var appConfigKeys: List<String> = ArrayList()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.developer_options_layout)

        // The hooks run in this order because later hooks are handed objects made by earlier ones.
        val log = provideLog()
        val gson = provideGson()
        val gsonUtils = provideGsonUtils(gson)
        val appConfigs = provideAppConfigs()
        val appConfigUtils = createAppConfigUtils(log)
        val appConfigUpdater =
            createAppConfigUpdater(log, gsonUtils, appConfigUtils)
        // loadConfigs() runs before appConfigKeys and selectedAppConfigKey are read below.
        appConfigManager = createAppConfigManager(log,
            gsonUtils,
            appConfigs,
            appConfigUpdater,
            appConfigUtils).also { it.loadConfigs() }

        appConfigKeys = appConfigManager.configKeys
        selectedKey = appConfigManager.environmentKey

        val radioGroup = findViewById<View>(R.id.env_radio_buttonGroup) as RadioGroup
        // Three keys give buttons with ids 0, 1 and 2, labelled in list order.
        for (i in appConfigKeys.indices) {
            // The button id is the index of its key, read back in onCheckedChanged
            val radioButton = RadioButton(this).apply {
                id = i
                text = appConfigKeys[i]
                textSize = 14f
                isChecked = true
            }
            radioGroup.addView(radioButton)
        }

        // If the environment key is missing from the list, indexOf gives -1, and
        // RadioGroup.check(-1) clears the selection.
        radioGroup.check(appConfigKeys.indexOf(selectedKey))
        // The listener is attached after the preselection, so that initial check does not run
        // onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this)

        (findViewById<View>(R.id.dev_options_done_button) as Button).setOnClickListener(this)
    }

    /**
     * The manager stores the key first. An explicit broadcast to AppConfigReceiver in this package
     * then announces it, and the launching intent, with the key added as the extra
     * environment_key, is returned with RESULT_OK before the activity finishes.
     */
    private fun selectEnvironment(environmentKey: String) {
        appConfigManager.selectEnvironment(environmentKey)
        Intent("$packageName.APP_CONFIG_SELECTED").apply {
            component = ComponentName(packageName, "com.minonia.android.appconfigs.AppConfigReceiver")
        }.also { sendBroadcast(it) }
        setResult(RESULT_OK, intent.putExtra("environment_key", environmentKey))
        finish()
    }

    /**
     * Back skips super and exits through selectEnvironment with the manager's current key, so a
     * radio change not confirmed with Done is dropped, yet the caller still gets RESULT_OK.
     */
    override fun onBackPressed() {
        selectEnvironment(appConfigManager.environmentKey)
    }

    /**
     * index is the checked button's id, which equals its key's position, so id 2 selects the third
     * key.
     */
    override fun onCheckedChanged(group: RadioGroup, index: Int) {
        selectedKey = appConfigKeys[index]
    }

    override fun onClick(v: View) {
        selectEnvironment(selectedKey)
    }

    /**
     * Only the Up item is handled, the same way as Back, and false is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            selectEnvironment(appConfigManager.environmentKey)
        }
        return false
    }
}
