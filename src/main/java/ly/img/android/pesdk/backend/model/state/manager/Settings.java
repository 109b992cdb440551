package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;

/**
 * A state object the app configures before the editor opens; it travels in a parcel inside the
 * SettingsContainer.
 */
public abstract class Settings<EventEnum extends Enum<?>> extends StateObservable<EventEnum> implements Parcelable {

    public Settings() {
        super();
    }

    protected Settings(Parcel in) {
        super(in);
    }

    @Deprecated
    public Settings(Class<? extends Enum> enumClass) {
        super(enumClass);
    }

    /** Called once the settings are attached and all settings of the same provider exist. */
    protected void afterAttach() {
    }

    /** Whether the tool behind these settings is part of the product; settings of no tool always are. */
    public boolean isFeatureEnabled() {
        return true;
    }

    public boolean isEnabled() {
        return isFeatureEnabled();
    }

    protected boolean hasFeature(Feature feature) {
        return productHasFeature(feature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Marks a field of the settings that undo and redo save and restore, and how. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface RevertibleField {
        RevertStrategy strategy();
    }

    /** The values of one settings object saved as a history step, by property name. */
    public static class SaveState {
        private final Map<String, Object> values;

        public SaveState(Map<String, Object> values) {
            this.values = values;
        }

        public Map<String, Object> getValues() {
            return values;
        }
    }
}
