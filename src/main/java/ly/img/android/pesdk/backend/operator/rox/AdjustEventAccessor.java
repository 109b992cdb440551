/*
 * Ties the ten color adjustment events to RoxAdjustOperation. getKeys lists the event keys this
 * accessor answers, and each callback casts its target to RoxAdjustOperation and calls
 * flagAsDirty, which asks the operation's stack, if it has one, to render again. Clarity is not
 * among them; ClarityEventAccessor answers that event for the clarity step.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BLACKS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BRIGHTNESS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CONTRAST;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_EXPOSURE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_GAMMA;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_HIGHLIGHT;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SATURATION;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHADOW;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_TEMPERATURE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_WHITES;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

/**
 * Renders the adjust step again when one of its color adjustment values changes.
 */
public class AdjustEventAccessor extends StateEntryList implements
    $EventCall_ColorAdjustmentSettings_BLACKS.Synchrony,
    $EventCall_ColorAdjustmentSettings_BRIGHTNESS.Synchrony,
    $EventCall_ColorAdjustmentSettings_CONTRAST.Synchrony,
    $EventCall_ColorAdjustmentSettings_EXPOSURE.Synchrony,
    $EventCall_ColorAdjustmentSettings_GAMMA.Synchrony,
    $EventCall_ColorAdjustmentSettings_HIGHLIGHT.Synchrony,
    $EventCall_ColorAdjustmentSettings_SATURATION.Synchrony,
    $EventCall_ColorAdjustmentSettings_SHADOW.Synchrony,
    $EventCall_ColorAdjustmentSettings_TEMPERATURE.Synchrony,
    $EventCall_ColorAdjustmentSettings_WHITES.Synchrony {
    /**
     * One key per implemented Synchrony interface, in the same order as the implements list; a key
     * here pairs with the matching on…Changed callback below.
     */
    private static final String[] synchronyEvents = new String[]{"ColorAdjustmentSettings.BLACKS", "ColorAdjustmentSettings.BRIGHTNESS", "ColorAdjustmentSettings.CONTRAST", "ColorAdjustmentSettings.EXPOSURE", "ColorAdjustmentSettings.GAMMA", "ColorAdjustmentSettings.HIGHLIGHT", "ColorAdjustmentSettings.SATURATION", "ColorAdjustmentSettings.SHADOW", "ColorAdjustmentSettings.TEMPERATURE", "ColorAdjustmentSettings.WHITES"};

    @Override
    public String[] getKeys() {
        // The same static array is returned on each call, so a caller that writes into it changes
        // it for every later call.
        return synchronyEvents;
    }

    @Override
    public String[] getNames() {
        // A new empty array on each call: only the keys above are registered, no names.
        return new String[0];
    }

    /**
     * A target that is not a RoxAdjustOperation throws ClassCastException; when the operation has
     * no stack yet, flagAsDirty does nothing.
     */
    @Override
    public void onBlacksChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    @Override
    public void onBrightnessChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    @Override
    public void onContrastChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    @Override
    public void onExposureChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    @Override
    public void onGammaChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    @Override
    public void onHighlightChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    @Override
    public void onSaturationChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    @Override
    public void onShadowChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    @Override
    public void onTemperatureChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }

    /**
     * Like the nine callbacks above it, this only marks the step dirty; the new value is read from
     * the settings when the step next renders.
     */
    @Override
    public void onWhitesChanged(Object target) {
        ((RoxAdjustOperation) target).flagAsDirty();
    }
}
