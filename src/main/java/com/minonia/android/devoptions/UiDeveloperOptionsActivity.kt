/*
 * Supplies the base developer options screen with objects injected by Dagger. Each provide or
 * create hook ignores its arguments and returns the matching injected field, so the base class
 * receives these instances instead of building new ones.
 */
package com.minonia.android.devoptions

import android.os.Bundle

import com.google.gson.Gson
import com.minonia.android.appconfigs.AppConfigManager
import com.minonia.android.appconfigs.AppConfigUpdater
import com.minonia.android.appconfigs.AppConfigs
import com.minonia.android.appconfigs.storage.ConfigStorage
import com.minonia.android.appconfigs.storage.JsonMapper
import com.minonia.android.logging.Logger
import dagger.android.AndroidInjection
import javax.inject.Inject

class UiDeveloperOptionsActivity : BaseDeveloperOptionsActivity() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var gsonUtils: JsonMapper

    @Inject
    lateinit var appConfigs: AppConfigs

    @Inject
    lateinit var appConfigUtils: ConfigStorage

    @Inject
    lateinit var appConfigUpdater: AppConfigUpdater

    /**
     * Returned as is by createAppConfigManager, after which the base class calls loadConfigs on
     * it.
     */
    @Inject
    lateinit var appConfigManagerInstance: AppConfigManager

    /**
     * Injection must come first: super.onCreate calls the hooks at once, and reading any of these
     * lateinit fields before injection would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun provideLog(): Logger = log

    override fun provideGson(): Gson = gson

    override fun provideGsonUtils(gson: Gson): JsonMapper = gsonUtils

    override fun provideAppConfigs(): AppConfigs = appConfigs

    override fun createAppConfigUtils(logImpl: Logger): ConfigStorage = appConfigUtils

    override fun createAppConfigUpdater(
        logImpl: Logger,
        gsonUtils: JsonMapper,
        appConfigUtils: ConfigStorage
    ): AppConfigUpdater = appConfigUpdater

    override fun createAppConfigManager(
        logImpl: Logger,
        gsonUtils: JsonMapper,
        appConfigs: AppConfigs,
        appConfigUpdater: AppConfigUpdater,
        appConfigUtils: ConfigStorage
    ): AppConfigManager = appConfigManagerInstance
}
