/*
 * Turns photo-editor state into analytics calls on a nullable ImglyAnalytics, which comes from the
 * constructor or from a parcel. Reporters that take a settings object map it to a tool id with
 * getToolId. They then send a one-entry map keyed by the chosen option or adjustment name, with
 * the placeholder value "N/A". Slider adjustments go through reportValue, which drops values left
 * at their default. Reporters that take a UiStateMenu use the identifier of the current tool for
 * open, apply and cancel events. Parcelling writes the EventTracker state first and then the
 * ImglyAnalytics, and the parcel constructor reads them back in that same order.
 */
package com.minonia.android.image.editor.imgly

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.HashMap
import java.util.LinkedHashMap
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.EventTracker
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.model.state.UiStateMenu

/**
 * This class extends 'EventTracker' and is responsible for reporting the tool results and name.
 *
 * Toolname can be obtained from 'UiStateMenu' and tool value can be obtained from currently active
 * tool instances.
 *
 */
class ImglyEventTracker : EventTracker {

    /**
     * Null when the parcel held null or something that is not an ImglyAnalytics, because of the
     * as? cast. Every use goes through ?., so reports then do nothing.
     */
    private val imglyAnalytics: ImglyAnalytics?

    private fun getToolName(uiStateMenu: UiStateMenu): String {
        // Open, apply and cancel reports name the tool by this menu identifier, while settings
        // reports name it by getToolId.
        return uiStateMenu.currentToolData.identifier
    }

    /**
     * Reports only the key toolID with "N/A" under toolName, never the float itself. The
     * comparison is exact, so a value of 0.0001 counts as changed. For example, GAMMA at 1.0 sends
     * nothing, and BRIGHTNESS at 0.25 sends {BRIGHTNESS=N/A} under imgly_tool_adjustment.
     */
    private fun reportValue(toolName: String, toolID: String, value: Float) {
        // GAMMA defaults to 1, every other adjustment to 0; only changed values are reported
        if (if (toolID == "GAMMA") 1.0.compareTo(value) != 0 else 0.0.compareTo(value) != 0) {
            // One key per call, so each changed adjustment becomes its own report.
            val activeValues = LinkedHashMap<String, String>()
            activeValues[toolID] = "N/A"
            imglyAnalytics?.reportToolValues(toolName, activeValues)
        }
    }

    /**
     * Each colour-adjustment reporter like this one pairs a fixed key with the current slider
     * value, and getToolId resolves the settings to imgly_tool_adjustment.
     */
    fun reportBlacks(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "BLACKS", colorAdjustmentSettings.getBlacks())
    }

    /**
     * Checks the settings type against seven classes in a fixed order and returns the id of the
     * first match.
     */
    fun getToolId(imglySettings: ImglySettings): String {
        if (imglySettings is TransformSettings) {
            return "imgly_tool_transform"
        } else if (imglySettings is FilterSettings) {
            return "imgly_tool_filter"
        } else if (imglySettings is ColorAdjustmentSettings) {
            return "imgly_tool_adjustment"
        } else if (imglySettings is FocusSettings) {
            return "imgly_tool_focus"
        } else if (imglySettings is OverlaySettings) {
            return "imgly_tool_overlay"
        } else if (imglySettings is FrameSettings) {
            return "imgly_tool_frame"
        } else if (imglySettings is BrushSettings) {
            return "imgly_tool_brush"
        }

        // Any other settings type, for example a text or sticker settings object, is reported
        // under this name.
        return "UNKNOWN"
    }

    fun reportBrightness(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "BRIGHTNESS", colorAdjustmentSettings.getBrightness())
    }

    /**
     * Each brush reporter records only which brush property was touched, under a fixed label; the
     * colour, hardness or size value itself is not sent.
     */
    fun reportBrushColor(brushSettings: BrushSettings) {
        val activeValues: HashMap<String, String> = LinkedHashMap()
        activeValues["BRUSH COLOR"] = "N/A"
        imglyAnalytics?.reportToolValues(getToolId(brushSettings), activeValues)
    }

    fun reportBrushHardness(brushSettings: BrushSettings) {
        val activeValues: HashMap<String, String> = LinkedHashMap()
        activeValues["BRUSH HARDNESS"] = "N/A"
        imglyAnalytics?.reportToolValues(getToolId(brushSettings), activeValues)
    }

    fun reportBrushSize(brushSettings: BrushSettings) {
        val activeValues: HashMap<String, String> = LinkedHashMap()
        activeValues["BRUSH SIZE"] = "N/A"
        imglyAnalytics?.reportToolValues(getToolId(brushSettings), activeValues)
    }

    fun reportClarity(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "CLARITY", colorAdjustmentSettings.getClarity())
    }

    fun reportContrast(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "CONTRAST", colorAdjustmentSettings.getContrast())
    }

    /**
     * Passes the current tool identifier straight to the listener's onExport, without going
     * through an ImglyAnalytics report method.
     */
    fun reportToolOpened(uiStateMenu: UiStateMenu) {
        imglyAnalytics?.imageEditorAnalytics?.onExport(getToolName(uiStateMenu))
    }

    /**
     * Stored as the attribute value "CANCEL" under the tool identifier, through setAttribute
     * rather than trackEvent.
     */
    fun reportToolCancelled(uiStateMenu: UiStateMenu) {
        imglyAnalytics?.reportToolResult(getToolName(uiStateMenu), "CANCEL")
    }

    fun reportExposure(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "EXPOSURE", colorAdjustmentSettings.getExposure())
    }

    /**
     * The selected filter's asset id becomes the map key, so each distinct filter shows up as its
     * own key.
     */
    fun reportFilter(filterSettings: FilterSettings) {
        val activeFilterId: String = filterSettings.filter.assetId
        val activeValues: HashMap<String, String> = LinkedHashMap()
        activeValues[activeFilterId] = "N/A"
        imglyAnalytics?.reportToolValues(getToolId(filterSettings), activeValues)
    }

    /**
     * The key is the focus mode's toString text, so it depends on how that mode type renders
     * itself.
     */
    fun reportFocus(focusSettings: FocusSettings) {
        val activeFocus: String = focusSettings.focusMode.toString()
        val activeValues: HashMap<String, String> = LinkedHashMap()
        activeValues[activeFocus] = "N/A"
        imglyAnalytics?.reportToolValues(getToolId(focusSettings), activeValues)
    }

    /**
     * Keyed by the asset id of the frame config that is currently set.
     */
    fun reportFrame(frameSettings: FrameSettings) {
        val activeFrameName: String = frameSettings.frameConfig.assetId
        val activeValues: HashMap<String, String> = LinkedHashMap()
        activeValues[activeFrameName] = "N/A"
        imglyAnalytics?.reportToolValues(getToolId(frameSettings), activeValues)
    }

    fun reportGamma(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "GAMMA", colorAdjustmentSettings.getGamma())
    }

    fun reportHighlight(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "HIGHLIGHT", colorAdjustmentSettings.getHighlight())
    }

    /**
     * Keyed by the asset id of the overlay asset that is currently set.
     */
    fun reportOverlay(overlaySettings: OverlaySettings) {
        val activeOverlayName: String = overlaySettings.overlayAsset.assetId
        val activeValues: HashMap<String, String> = LinkedHashMap()
        activeValues[activeOverlayName] = "N/A"
        imglyAnalytics?.reportToolValues(getToolId(overlaySettings), activeValues)
    }

    fun reportSaturation(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "SATURATION", colorAdjustmentSettings.getSaturation())
    }

    fun reportShadow(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "SHADOW", colorAdjustmentSettings.getShadow())
    }

    fun reportSharpness(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "SHARPNESS", colorAdjustmentSettings.getSharpness())
    }

    fun reportTemperature(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "TEMPERATURE",
                colorAdjustmentSettings.getTemperature())
    }

    /**
     * Sends "APPLY" for every tool identifier except the listed text, sticker-selection,
     * frame-replacement and brush-colour ones. For example, imgly_tool_filter is reported, and
     * imgly_tool_text_font sends nothing.
     */
    fun reportToolApplied(uiStateMenu: UiStateMenu) {
        val toolName: String = getToolName(uiStateMenu)
        if (toolName !in listOf(
                "imgly_tool_text_design", "imgly_tool_frame_replacement", "imgly_tool_sticker_selection",
                "imgly_tool_text_font", "imgly_tool_text", "imgly_tool_text_background_color",
                "imgly_tool_text_foreground_color", "imgly_tool_brush_color"
            )) {
            imglyAnalytics?.reportToolResult(toolName, "APPLY")
        }
    }

    fun reportTransform(transformSettings: TransformSettings) {
        // The aspect is a BigDecimal, and the when below compares its double conversion by exact
        // equality.
        val aspectRatio: BigDecimal = transformSettings.effectiveAspect.aspect
        val activeValues: HashMap<String, String> = LinkedHashMap()
        // For example, 1.5 gives "3:2" and 1.0 gives "Square". An aspect of 1.7777777 does not
        // equal 1.777778, so it falls to "Custom".
        when (aspectRatio.toDouble()) {
            1.0 -> activeValues["Square"] = "N/A"
            1.777778 -> activeValues["16:9"] = "N/A"
            1.333333 -> activeValues["4:3"] = "N/A"
            1.5 -> activeValues["3:2"] = "N/A"
            else -> activeValues["Custom"] = "N/A"
        }
        imglyAnalytics?.reportToolValues(getToolId(transformSettings), activeValues)
    }

    fun reportWhites(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportValue(getToolId(colorAdjustmentSettings), "WHITES", colorAdjustmentSettings.getWhites())
    }

    /**
     * The normal way to build the tracker, with the analytics instance that the editor launcher
     * also reports into.
     */
    constructor(imglyAnalytics: ImglyAnalytics) {
        this.imglyAnalytics = imglyAnalytics
    }

    /**
     * super(parcel) has to consume the EventTracker state before the ImglyAnalytics is read,
     * mirroring writeToParcel. The ImglyAnalytics class loader is passed so the nested parcelable
     * can be found.
     */
    constructor(parcel: Parcel) : super(parcel) {
        imglyAnalytics = parcel.readParcelable<Parcelable>(
                ImglyAnalytics::class.java.classLoader) as? ImglyAnalytics
    }

    /**
     * The write order here is the read order that the parcel constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(imglyAnalytics, flags)
    }

    /**
     * No file descriptors are written, so no special content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is the companion object for the 'Parcelable' interface which is used to generate a
     * parcelable version of the 'ImglyEventTracker'.
     */
    companion object {
        private val LOG_TAG: String = ImglyEventTracker::class.java.simpleName

        /**
         * [Parcelable.Creator]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImglyEventTracker> = object : Parcelable.Creator<ImglyEventTracker> {
            // Rebuilds the tracker through the parcel constructor, which restores both the tracker
            // state and the analytics reference.
            override fun createFromParcel(source: Parcel): ImglyEventTracker {
                return ImglyEventTracker(source)
            }

            // Array slots start as null, as Parcelable.Creator allows.
            override fun newArray(size: Int): Array<ImglyEventTracker?> {
                return arrayOfNulls(size)
            }
        }
    }
}
