package ly.img.android.pesdk.ui.model.state

import android.util.Log
import java.lang.reflect.InvocationTargetException
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

/**
 * Keeps a stack of tool panels whose bottom entry is always the main menu, and announces every
 * stack change through state events.
 */
class UiStateMenu() : ImglyState() {
    /**
     * Set in onStateHandlerAttached. Any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolStack: ToolStack
        private set
    /**
     * Return the current visible tool on the stack.
     */
    val currentToolData: PanelData
        get() = toolStack[toolStack.size - 1].panelData

    /**
     * Get ToolEntry of the current tool
     */
    val currentEntry: ToolEntry
        get() = toolStack[toolStack.size - 1]

    /**
     * Return the current visible panel.
     */
    val currentPanel: AbstractToolPanel
        get() = toolStack[toolStack.size - 1].panel

    private val progressState: ProgressState by lazy { getState(ProgressState::class.java) }

    /**
     * Override the current tool of the stack with the tool for this panel identifier.
     * If there are more then one tools on the stack all tools above the first one are removed.
     * If the tool is already the current one, its panel gets refreshed.
     * If there is no tool with this identifier the stack is reset to the ground.
     *
     * @param toolId to replace the current tool
     */
    fun replaceTool(toolId: String) {
        val newTool = UiState.getPanel(toolId)

        if (newTool != null) {
            // Equality of PanelData decides whether this is the same tool, so it is refreshed
            // instead of rebuilt.
            val current = currentEntry

            if (current.panelData == newTool) {
                current.panel.refresh()
            } else {

                // Removes every entry above index 0 from the top down, detaching each panel
                // without reverting it. The main menu stays.
                var i = toolStack.size - 1
                var noneRemoved = true
                while (i >= 1) {
                    toolStack.removeAt(i).panel.detach(false)
                    i--
                    noneRemoved = false
                }

                if (toolStack.add(newTool)) {
                    notifyStateChanged(TOOL_STACK_CHANGED)
                    // ENTER_TOOL only when the stack held just the main menu, otherwise LEAVE_TOOL for
                    // the removed tools.
                    notifyStateChanged(if (noneRemoved) ENTER_TOOL else LEAVE_TOOL)
                } else if (!noneRemoved) {
                    // The panel could not be created, so only the main menu is left.
                    notifyStateChanged(TOOL_STACK_CHANGED)
                    notifyStateChanged(LEAVE_TOOL)
                    notifyStateChanged(ENTER_GROUND)
                }

            }
        } else {
            resetToGround()
        }

    }

    /**
     * Add a new tool to stack. If it is already the current tool, only a panel refresh is requested.
     * If there is no tool with this identifier the stack is reset to the ground.
     *
     * @param toolId to add as current tool
     */
    fun pushTool(toolId: String) {
        val newTool = UiState.getPanel(toolId)

        if (newTool != null) {
            val currentTool = currentEntry.panelData

            // Pushing the current tool again adds no second entry, it only asks for a refresh.
            if (newTool == currentTool) {
                notifyStateChanged(REFRESH_PANEL)
            } else {

                if (toolStack.add(newTool)) {
                    notifyStateChanged(TOOL_STACK_CHANGED)
                    notifyStateChanged(ENTER_TOOL)
                }
            }
        } else {
            resetToGround()
        }
    }

    /**
     * Remove the current tool and return to the tool before.
     *
     * @param revert if true revert the changes of the current tool.
     */
    fun popTool(revert: Boolean) {
        // The main menu at index 0 is never popped.
        if (toolStack.size > 1) {

            // Sent while the leaving tool is still on top, so listeners can still read it through
            // currentEntry.
            notifyStateChanged(if (revert) CANCEL_AND_LEAVE else ACCEPT_AND_LEAVE)

            val entry = currentEntry
            toolStack.remove(entry)
            // The panel is detached first, then reverted if asked, and onDetach runs last.
            entry.panel.detach(revert)

            if (revert) {
                entry.panel.revertChanges()
            }

            entry.panel.onDetach()

            notifyStateChanged(TOOL_STACK_CHANGED)
            notifyStateChanged(if (revert) LEAVE_AND_REVERT_TOOL else LEAVE_TOOL)
            // Only the main menu is left, so the ground is shown again.
            if (toolStack.size == 1)
                notifyStateChanged(ENTER_GROUND)

        }
    }

    /**
     * Fire this event of the panel to finish the panel by the accept button.
     */
    fun accept() {
        notifyStateChanged(ACCEPT_CLICKED)
    }

    /**
     * Fire this event of the panel to finish the panel the cancel button.
     */
    fun cancel() {
        notifyStateChanged(CANCEL_CLICKED)
    }

    /**
     * Fire this event of the panel to to close the editor.
     */
    fun close() {
        // Ignored while an export runs.
        if (!progressState.isExporting) {
            notifyStateChanged(CLOSE_CLICKED)
        }
    }

    /**
     * Fire this event of the panel to save the current state of the editor.
     */
    fun save() {
        // Ignored while an export runs.
        if (!progressState.isExporting) {
            notifyStateChanged(SAVE_CLICKED)
        }
    }

    override fun onStateHandlerAttached(stateHandler: StateHandler) {
        super.onStateHandlerAttached(stateHandler)
        toolStack = ToolStack(stateHandler)
        // Throws if no panel is registered under this id, because the stack needs a ground entry.
        toolStack.add(UiState.getPanel("imgly_tool_mainmenu")!!)

        notifyStateChanged(TOOL_STACK_CHANGED)
        notifyStateChanged(ENTER_TOOL)
    }

    /**
     * Select the correct panel for the selected layer.
     *
     * @param listSettings the layer list state to listen to
     */
    fun selectToolForLayer(listSettings: LayerListSettings) {
        val layer = listSettings.selectedLayer
        // No selected layer returns to ground. A layer whose value is null leaves the stack
        // unchanged.
        if (layer != null) {
            val toolBgColor = layer.toolId

            if (toolBgColor != null) {
                replaceTool(toolBgColor)
            }
        } else {
            resetToGround()
        }
    }

    /**
     * Hide all panels and show the ground.
     */
    fun resetToGround() {
        // With only the main menu on the stack nothing happens and no event is sent.
        if (toolStack.size > 1) {
            var i = toolStack.size - 1
            var noneRemoved = true
            while (i >= 1) {
                toolStack.removeAt(i).panel.detach(false)
                i--
                noneRemoved = false
            }

            notifyStateChanged(TOOL_STACK_CHANGED)
            // The loop removes at least one entry here, so this sends LEAVE_TOOL.
            notifyStateChanged(if (noneRemoved) ENTER_TOOL else LEAVE_TOOL)
            notifyStateChanged(ENTER_GROUND)
        }

    }

    /**
     * Stack for tools.
     */
    class ToolStack(private val stateHandler: StateHandler) : ArrayList<ToolEntry>() {

        /**
         * Instantiates the panel class of the definition and adds it to the stack.
         *
         * @param panelData the panel definition
         * @return true if the panel was instantiated and added, false if not
         */
        fun add(panelData: PanelData): Boolean {
            // The panel class needs a public constructor taking only a StateHandler. The four
            // caught reflection errors are printed, and the method then returns false without
            // adding anything.
            var panel: AbstractToolPanel? = null
            try {
                val constructor = panelData.panelClass.getConstructor(StateHandler::class.java)
                panel = constructor.newInstance(stateHandler)
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            return if (panel != null) {
                super.add(ToolEntry(panelData, panel))
            } else {
                Log.e("PESDK", "Panel class not found, you may not have included the package")
                false
            }
        }

    }

    /**
     * Contextual Class to store the data.
     */
    class ToolEntry(val panelData: PanelData, val panel: AbstractToolPanel)


    companion object {

        /**
         * State which is send by [accept].
         */
        const val ACCEPT_CLICKED = "UiStateMenu.ACCEPT_CLICKED"
        /**
         * State which is send by [cancel].
         */
        const val CANCEL_CLICKED = "UiStateMenu.CANCEL_CLICKED"
        /**
         * State which is send by [save] if no export is running.
         */
        const val SAVE_CLICKED = "UiStateMenu.SAVE_CLICKED"
        /**
         * State which is send by [close] if no export is running.
         */
        const val CLOSE_CLICKED = "UiStateMenu.CLOSE_CLICKED"

        /**
         * State which is send if there is a tool add to the tool stack.
         */
        const val ENTER_TOOL = "UiStateMenu.ENTER_TOOL"
        /**
         * State which is send if there is a tool removed from the tool stack.
         */
        const val LEAVE_TOOL = "UiStateMenu.LEAVE_TOOL"
        /**
         * State which is send after a tool is removed from the stack and changes are reverted.
         */
        const val LEAVE_AND_REVERT_TOOL = "UiStateMenu.LEAVE_AND_REVERT_TOOL"
        /**
         * State which is send before a tool is removed from the stack and its changes are kept.
         */
        const val ACCEPT_AND_LEAVE = "UiStateMenu.ACCEPT_AND_LEAVE"
        /**
         * State which is send before a tool is removed from the stack and its changes are reverted.
         */
        const val CANCEL_AND_LEAVE = "UiStateMenu.CANCEL_AND_LEAVE"
        /**
         * State which is send if tools are added to or removed from the stack.
         */
        const val TOOL_STACK_CHANGED = "UiStateMenu.TOOL_STACK_CHANGED"
        /**
         * State which is send if all tools are removed, and the ground is shown.
         */
        const val ENTER_GROUND = "UiStateMenu.ENTER_GROUND"

        /**
         * State which is send if there only the current [AbstractToolPanel] must be refreshed.
         * Example:
         * This action is send by [pushTool] if
         * the tool to add is the same as the current tool on the stack.
         */
        const val REFRESH_PANEL = "UiStateMenu.REFRESH_PANEL"
    }
}
