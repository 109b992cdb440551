/*
 * Maps each FontNames text role to a fixed Roboto font file name: title, heading and button share
 * the bold file; subtitle, label and menu share the medium file; body and caption share the
 * regular file.
 */
package com.minonia.android.fonts

import com.bridato.syncdrive.android.ui.util.FontNames

class RobotoFontNames : FontNames {
    override fun getTitleFont(): String? {
        return "RobotoBold.ttf"
    }
    override fun getSubtitleFont(): String? {
        return "Roboto-Medium.ttf"
    }
    override fun getBodyFont(): String? {
        return "RobotoRegular.ttf"
    }
    override fun getCaptionFont(): String? {
        return "RobotoRegular.ttf"
    }
    override fun getHeadingFont(): String? {
        return "RobotoBold.ttf"
    }
    override fun getLabelFont(): String? {
        return "Roboto-Medium.ttf"
    }
    override fun getButtonFont(): String? {
        return "RobotoBold.ttf"
    }
    override fun getMenuFont(): String? {
        return "Roboto-Medium.ttf"
    }
}
