package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import com.tracfone.simple.cloud.R
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.panels.item.IconItem
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem
import ly.img.android.pesdk.ui.panels.item.SpacerItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * This settings model contains the configuration of the main menu: its tool list and its quick options.
 */
class UiConfigMainMenu constructor(parcel: Parcel? = null) : ImglySettings(parcel), Parcelable {

    /**
     * Default quick options: one SpacerItem(1) entry, then undo and redo entries with ids 0 and 1, both
     * built with false as their last argument.
     */
    val quickOptionsList: DataSourceArrayList<BaseOptionItem> by ImglySettings.SettingsProperty(
            DataSourceArrayList<BaseOptionItem>().apply {
                add(SpacerItem(1))
                add(IconItem(0, R.drawable.imgly_icon_undo, false))
                add(IconItem(1, R.drawable.imgly_icon_redo, false))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())

    /** This List contains all tools it will be displayed in main menu list */
    val toolList: DataSourceIdItemList<ToolItem> by ImglySettings.SettingsProperty(
            DataSourceIdItemList<ToolItem>(),
            DataSourceIdItemList::class.java, RevertStrategy.NONE, true, arrayOf<String>())

    /** ID of the tool that is opened first, if one is set. */
    val initialToolValue: String? by ImglySettings.SettingsProperty(
            null,
            String::class.java, RevertStrategy.NONE, true, arrayOf<String>())

    /**
     * Returns [initialToolValue]; if none is set, the transform tool is returned
     * when the aspect UI mode of [UiConfigAspect] asks for it.
     */
    fun resolveInitialTool(): String? {
        // UiConfigAspect and TransformSettings may be missing at runtime, which raises
        // NoClassDefFoundError. It is caught so that the method falls back to initialToolValue.
        try {
            // The aspect mode is only consulted when no initial tool was set explicitly and
            // isFeatureEnabled(Feature.TRANSFORM) passes. An explicit value always wins.
            if (initialToolValue == null && isFeatureEnabled(Feature.TRANSFORM)) {
                when (getStateModel(UiConfigAspect::class.java).forceCropMode.ordinal) {
                    // Ordinal 1 opens the transform tool only if isAspectMismatched() on TransformSettings is
                    // true.
                    1 -> {
                        if (getStateModel(TransformSettings::class.java).isAspectMismatched()) {
                            return transformToolId
                        }
                    }
                    // Ordinal 2 opens the transform tool unconditionally. Any other ordinal falls
                    // through.
                    2 -> {
                        return transformToolId
                    }
                }
            }
        } catch (e: NoClassDefFoundError) {
            // this is ok. the module is not available
        }

        // When reached after the aspect check, this is null, so no tool is opened first.
        return initialToolValue
    }

    /**
     * super.afterAttach() runs before the defaults are filled in.
     */
    override fun afterAttach() {
        super.afterAttach()

        // Defaults are added only to an empty list. A tool list configured beforehand is kept
        // exactly as it is, with nothing merged in. The order of the blocks below is the order of
        // toolList.
        if (toolList.isEmpty()) {
            // Trim needs both the feature check and the VESDK product. Under any other product it
            // is skipped even when the feature passes.
            if (isFeatureEnabled(Feature.TRIM) && product == IMGLYProduct.VESDK) {
                toolList.add(ToolItem(
                    "imgly_tool_trim",
                    R.string.vesdk_video_trim_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_trim)
                ))
            }

            // Uses transformToolId, the same id that resolveInitialTool() returns, so the opened tool matches this
            // entry.
            if (isFeatureEnabled(Feature.TRANSFORM)) {
                toolList.add(ToolItem(
                        transformToolId,
                        R.string.pesdk_transform_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_transform)))
            }

            if (isFeatureEnabled(Feature.FILTER)) {
                toolList.add(ToolItem(
                        "imgly_tool_filter",
                        R.string.pesdk_filter_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_filters)))
            }

            if (isFeatureEnabled(Feature.ADJUSTMENTS)) {
                toolList.add(ToolItem(
                        "imgly_tool_adjustment",
                        R.string.pesdk_adjustments_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_adjust)))
            }

            if (isFeatureEnabled(Feature.FOCUS)) {
                toolList.add(ToolItem(
                        "imgly_tool_focus",
                        R.string.pesdk_focus_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_focus)))
            }

            if (isFeatureEnabled(Feature.STICKER)) {
                toolList.add(ToolItem(
                        "imgly_tool_sticker_selection",
                        R.string.pesdk_sticker_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_sticker)))
            }

            if (isFeatureEnabled(Feature.TEXT)) {
                toolList.add(ToolItem(
                        "imgly_tool_text",
                        R.string.pesdk_text_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_text)))
            }

            if (isFeatureEnabled(Feature.TEXT_DESIGN)) {
                toolList.add(ToolItem(
                        "imgly_tool_text_design",
                        R.string.pesdk_textDesign_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_text_design)))
            }

            if (isFeatureEnabled(Feature.OVERLAY)) {
                toolList.add(ToolItem(
                        "imgly_tool_overlay",
                        R.string.pesdk_overlay_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_overlay)))
            }

            if (isFeatureEnabled(Feature.FRAME)) {
                toolList.add(ToolItem(
                        "imgly_tool_frame",
                        R.string.pesdk_frame_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_frame)))
            }

            if (isFeatureEnabled(Feature.BRUSH)) {
                toolList.add(ToolItem(
                        "imgly_tool_brush",
                        R.string.pesdk_brush_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_brush)))
            }
        }
    }

    override fun isPersisted() = false

    companion object {
        /** id for the transform tool */
        private const val transformToolId = "imgly_tool_transform"

        /** Creator for Parcelable */
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigMainMenu> = object : Parcelable.Creator<UiConfigMainMenu> {
            // Goes through the parcel constructor, so ImglySettings restores the state from the
            // parcel.
            override fun createFromParcel(source: Parcel): UiConfigMainMenu = UiConfigMainMenu(source)

            override fun newArray(size: Int): Array<UiConfigMainMenu?> = arrayOfNulls(size)
        }
    }
}
