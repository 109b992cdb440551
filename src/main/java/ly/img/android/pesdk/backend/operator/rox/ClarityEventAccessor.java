/*
 * Ties the clarity event to RoxClarityOperation: getKeys lists its one key, and onClarityChanged
 * marks that operation dirty so its stack renders again.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

/**
 * Renders the clarity step again when the clarity value changes.
 */
public class ClarityEventAccessor extends StateEntryList implements
    $EventCall_ColorAdjustmentSettings_CLARITY.Synchrony {
    private static final String[] synchronyEvents = new String[]{"ColorAdjustmentSettings.CLARITY"};

    @Override
    public String[] getKeys() {
        return synchronyEvents;
    }

    @Override
    public String[] getNames() {
        return new String[0];
    }

    /**
     * Throws ClassCastException for any other target type.
     */
    @Override
    public void onClarityChanged(Object target) {
        ((RoxClarityOperation) target).flagAsDirty();
    }
}
