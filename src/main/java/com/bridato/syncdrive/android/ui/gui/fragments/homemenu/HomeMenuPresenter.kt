/*
 * Builds the home menu's HomeMenuVisibility from the five collaborators injected here plus the
 * guest and sbu flags given with each call. Both the class and createVisibility are open, so a
 * subclass can replace what gets built.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.homemenu

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.state.StateMachine
import com.bridato.syncdrive.android.model.util.AuthTokenStorage

open class HomeMenuPresenter(
        private val apiConfigManager: ApiConfigManager,
        private val authenticationStorage: AuthTokenStorage,
        private val stateMachine: StateMachine?,
        private val sellaLio: SellaLio,
        private val jsonStore: JsonStore) {

    /**
     * Each call returns a new HomeMenuVisibility. The stateMachine is passed on as held, and it
     * may be null because the constructor allows it.
     */
    open fun createVisibility(guestMode: Boolean, sbuMode: Boolean): HomeMenuVisibility {
        return HomeMenuVisibility(apiConfigManager, authenticationStorage, stateMachine, sellaLio, jsonStore, guestMode, sbuMode)
    }
}
