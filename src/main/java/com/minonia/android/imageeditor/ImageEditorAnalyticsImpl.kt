/*
 * Turns image editor callbacks into analytics events while keeping per-session state. onOpen
 * stores the start time. onExport, logged as a tool opening, empties the collected tool values,
 * and trackEvent gathers values for the current tool. setAttribute, logged as a tool closing,
 * counts applied tools and reports one operator event per collected value. onError, logged as the
 * editor closing, reports total time and operator count, then resets the session, so each step
 * reads state the previous one left.
 */
package com.minonia.android.imageeditor

import android.content.res.Resources
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.image.editor.imgly.callback.EditorListener
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import java.util.LinkedHashMap

class ImageEditorAnalyticsImpl(private val logger: Logger, private val resources: Resources, private val analyticsService: AnalyticsService) :
    EditorListener {

    /**
     * Number of tools closed with "APPLY" since the last onError; it is sent as "Number Of
     * Operators".
     */
    private var operatorAppliedCount: Int = 0
    /**
     * Values collected for the currently open tool, keyed by sub-operator name; emptied on tool
     * open and after every tool close.
     */
    private var toolValues: MutableMap<String, String> = LinkedHashMap()
    private var sessionStartTime: Long = 0

    private fun reportOperatorApplied(operatorName: String, subOperatorName: String, value: String) {
        // The "N/A" placeholder is passed through unchanged; a real sub-operator is formatted
        // together with the operator name by the string resource.
        val subOperatorNamePop = if (subOperatorName == "N/A") "N/A" else resources.getString(R.string.photo_editor_analytics_sub_operator_attribute_text,
                operatorName, subOperatorName)
        val eventAttributes = LinkedHashMap<String, String>().apply {
            put("Operator Name", operatorName)
            put("Sub Operator Name", subOperatorNamePop)
            put("Value", value)
        }
        analyticsService.trackEventWithParams(R.string.event_photo_editor_operator_applied,
                eventAttributes)
    }

    override fun onOpen() {
        sessionStartTime = System.currentTimeMillis()
        logger.debug(TAG, "onImageEditorOpen called at time =$sessionStartTime")
    }


    override fun setAttribute(toolName: String, result: String) {
        logger.debug(TAG, "onImageEditorToolClose for tool=$toolName with result=$result")
        if ("APPLY" == result) {
            // Only an applied close is counted and reported; tool ids not mapped below are
            // reported with operator name "UNKNOWN".
            operatorAppliedCount++
            val operatorName = when (toolName) {
                "imgly_tool_filter" -> resources.getString(R.string.pesdk_filter_title_name)
                "imgly_tool_overlay" -> resources.getString(R.string.pesdk_overlay_title_name)
                "imgly_tool_transform" -> resources.getString(R.string.pesdk_transform_title_name)
                "imgly_tool_brush" -> resources.getString(R.string.pesdk_brush_title_name)
                "imgly_tool_adjustment" -> resources.getString(R.string.pesdk_adjustments_title_name)
                "imgly_tool_text_design_options" -> resources.getString(R.string.pesdk_textDesign_title_name)
                "imgly_tool_sticker_options" -> resources.getString(R.string.pesdk_sticker_title_name)
                "imgly_tool_text_options" -> resources.getString(R.string.pesdk_text_title_name)
                "imgly_tool_focus" -> resources.getString(R.string.pesdk_focus_title_name)
                "imgly_tool_frame" -> resources.getString(R.string.pesdk_frame_title_name)
                else -> "UNKNOWN"
            }
            // With nothing collected, one event is sent with a default sub-operator. For example,
            // closing the focus tool with APPLY reports sub-operator "NO_FOCUS" and value "N/A",
            // while unlisted tools get "N/A" for both.
            if (toolValues.isEmpty()) {
                val subOperatorName = when (toolName) {
                    "imgly_tool_overlay" -> "imgly_overlay_none"
                    "imgly_tool_focus" -> "NO_FOCUS"
                    "imgly_tool_transform" -> "Custom"
                    else -> "N/A"
                }
                reportOperatorApplied(operatorName, subOperatorName, "N/A")
            } else {
                // Report an event for each collected value
                for (value in toolValues) {
                    reportOperatorApplied(operatorName, value.key, value.value)
                }
            }
        }
        // Cleared whatever the result, so values from a cancelled tool are never reported with the
        // next one.
        toolValues.clear()
    }

    override fun onError(status: String) {
        logger.debug(TAG, "onImageEditorClose with status = $status")
        // code to calculate  time-spent on photo editor, using a time-group approach
        // defaulting to 10s group
        var timeGroup = 10L
        // Whole seconds elapsed since onOpen set the start time.
        val sessionDuration = (System.currentTimeMillis() - sessionStartTime) / 1000
        // Durations above 10 s round up to the next multiple of 10. For 23 s the remainder is 3,
        // giving 23 - 3 + 10 = 30. 40 s stays 40, and anything up to 10 s, including exactly 10,
        // reports 10.
        if (sessionDuration > 10) {
            val remainder = sessionDuration % timeGroup
            if (remainder == 0L) {
                timeGroup = sessionDuration // already a multiple of 10
            } else {
                timeGroup = sessionDuration - remainder + timeGroup
            }
        }
        val timeGroupPop = resources.getString(R.string.photo_editor_analytics_time_spent_attribute_text, timeGroup)
        logger.debug(TAG, "tagImageEditCompleteEvent with timeGroup =$timeGroupPop")
        val eventAttributes = LinkedHashMap<String, String>().apply {
            put("Time Spent", timeGroupPop)
            put("Number Of Operators", operatorAppliedCount.toString())
            put("Status", status)
        }
        analyticsService.trackEventWithParams(R.string.event_photo_editor_closed,
                eventAttributes)
        // Reset so the next session starts its count and timing afresh; toolValues is left for the
        // next onExport to clear.
        operatorAppliedCount = 0
        sessionStartTime = 0
    }

    override fun onExport(toolName: String) {
        logger.debug(TAG, "onImageEditorToolOpen for tool=$toolName")
        toolValues.clear()
    }

    override fun trackEvent(toolName: String, valueMap: Map<String, String>) {
        logger.debug(TAG, "onImageEditorToolChangesApplied for tool=$toolName with values=${valueMap.size}")
        // adjustment and brush tool values are merged into the collected ones
        if ("imgly_tool_adjustment" == toolName || "imgly_tool_brush" == toolName) {
            // Adjustment and brush values merge into what is already collected, so several changes
            // before the tool closes are all reported, and a repeated key keeps its latest value.
            for ((key, value) in valueMap) {
                toolValues[key] = value
            }
        } else {
            // Any other tool replaces the collected map with the one given, dropping earlier
            // values.
            toolValues = valueMap as MutableMap<String, String>
        }
    }

    companion object {
        private val TAG = ImageEditorAnalyticsImpl::class.java.simpleName
    }
}
