/*
 * Links the single key ColorAdjustmentSettings.SHARPNESS to onSharpnessChanged, which calls
 * flagAsDirty on the target; getKeys returns that key and getNames an empty array.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHARPNESS;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

/**
 * Renders the sharpness step again when the sharpness value changes.
 */
public class SharpnessEventAccessor extends StateEntryList implements
    $EventCall_ColorAdjustmentSettings_SHARPNESS.Synchrony {
    private static final String[] synchronyEvents = new String[]{"ColorAdjustmentSettings.SHARPNESS"};

    @Override
    public String[] getKeys() {
        return synchronyEvents;
    }

    @Override
    public String[] getNames() {
        return new String[0];
    }

    /**
     * The target must be a RoxSharpnessOperation, or the cast throws ClassCastException.
     */
    @Override
    public void onSharpnessChanged(Object target) {
        ((RoxSharpnessOperation) target).flagAsDirty();
    }
}
