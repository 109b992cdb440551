/*
 * Remembers the identifier of the tool shown by the last menu state and resolves it to a ToolTitle
 * through a title registry. The title and panel registries live in the companion object, so every
 * UiState instance shares them. Titles and panels must be registered before any lookup can find
 * them.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.data.collection.AssetCollection
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.ToolTitle

class UiState : ImglyState() {
    private var selectedTitleId: String? = null

    fun setMenuState(menuState: UiStateMenu) {
        selectedTitleId = menuState.currentToolData.identifier
    }

    /**
     * Null until setMenuState has been called. Otherwise the result is whatever titleRegistry
     * holds for the stored id.
     */
    fun getSelectedTitle() = selectedTitleId?.let {
        titleRegistry[it]
    }

    companion object {
        private val titleRegistry = AssetCollection<ToolTitle>(ToolTitle::class.java)
        private val panelRegistry = AssetCollection<PanelData>(PanelData::class.java)

        @JvmStatic
        fun getPanelRegistry() = panelRegistry
        /**
         * Returns the registry itself via apply, which allows chained registrations.
         */
        @JvmStatic
        fun registerPanel(panel: PanelData) = panelRegistry.apply { add(panel) }
        @JvmStatic
        fun registerTitle(title: ToolTitle) = titleRegistry.apply { add(title) }

        fun getPanel(id: String): PanelData? {
            return getPanelRegistry()[id]
        }
    }
}
