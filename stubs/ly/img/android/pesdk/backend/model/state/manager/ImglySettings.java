// Stand-in for the photo editor SDK core: base of the editor's settings, whose values are properties.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.reflect.KProperty;
import ly.img.android.Feature;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;

/**
 * Settings whose values are held by {@link SettingsProperty} delegates: setting a new value
 * dispatches the property's events, and the properties travel in the settings' parcel.
 */
public abstract class ImglySettings extends Settings<Enum<?>> {
    /** The properties of this object by name, in the order they were first used. */
    private final Map<String, SettingsProperty<?>> properties = new LinkedHashMap<>();
    /** Values read from a parcel by property name, handed to the properties as they are first used. */
    private HashMap<String, Object> parcelValues;

    public ImglySettings() {
        super();
    }

    protected ImglySettings(Parcel parcel) {
        super(parcel);
        if (parcel != null) {
            parcelValues = new HashMap<>();
            parcel.readMap(parcelValues, getClass().getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, SettingsProperty<?>> entry : properties.entrySet()) {
            values.put(entry.getKey(), entry.getValue().value);
        }
        dest.writeMap(values);
    }

    /** The state object of the class from the same editor. */
    public <T extends StateObservable<?>> T getStateModel(Class<T> stateClass) {
        return getState(stateClass);
    }

    @Override
    public StateHandler getStateHandler() {
        return super.getStateHandler();
    }

    /** The provider the settings belong to: the editor's state handler or a settings container. */
    public StateProvider getStateProvider() {
        return getHandler();
    }

    /** The settings object of the class from the same provider. */
    public <T extends StateObservable<?>> T getSettingsModel(Class<T> stateClass) {
        return getState(stateClass);
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        initLayers();
    }

    /** Sets up the layers the settings hold, once attached to a provider; most settings hold none. */
    protected void initLayers() {
        // Settings without layers have nothing to set up.
    }

    /** The current values count as the initial state: only later changes are reported as changes. */
    public void saveInitState() {
        for (SettingsProperty<?> property : properties.values()) {
            property.changed = false;
        }
    }

    /** Called when the settings are attached to the editor's state handler. */
    protected void attachTo(StateHandler stateHandler) {
        onCreate(stateHandler);
    }

    /** Called once the settings belong to a running editor. */
    protected void onCreate(StateHandler stateHandler) {
        if (isFeatureEnabled()) {
            refresh();
        }
    }

    @Override
    protected void attachToHandler(StateHandler stateHandler) {
        super.attachToHandler(stateHandler);
        attachTo(stateHandler);
    }

    /** Sends the events of every property, so listeners take the current values again. */
    public void refresh() {
        for (SettingsProperty<?> property : properties.values()) {
            property.dispatch(this);
        }
    }

    public boolean isFeatureEnabled(Feature feature) {
        return hasFeature(feature);
    }

    /** Sends the event, e.g. "FilterSettings.FILTER", to the callbacks and the event accessors. */
    public void dispatchEvent(String event) {
        notifyStateChanged(event);
    }

    @Override
    public void notifyStateChanged(String event) {
        super.notifyStateChanged(event);
    }

    /** Whether the settings go into a dump of the editor's settings (the result's settings list). */
    public boolean isPersisted() {
        return true;
    }

    /** Whether undo and redo restore these settings. */
    public boolean isRevertible() {
        return true;
    }

    /** Whether the values were changed from their defaults. */
    public boolean hasChanges() {
        for (SettingsProperty<?> property : properties.values()) {
            if (property.changed) {
                return true;
            }
        }
        return false;
    }

    /** Whether the settings hold anything that changes the exported image. */
    public boolean hasSettingsToApply() {
        return hasChanges();
    }

    /** The values of the properties that take part in undo and redo, by property name. */
    public Map<String, Object> saveRevertibleValues() {
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, SettingsProperty<?>> entry : properties.entrySet()) {
            if (entry.getValue().revertible) {
                values.put(entry.getKey(), entry.getValue().value);
            }
        }
        onSave(new SaveState(values));
        return values;
    }

    /** Called when the values are saved as a history step. */
    protected void onSave(SaveState saveState) {
    }

    /** Puts back values from saveRevertibleValues; a changed value dispatches its events. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void restoreRevertibleValues(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            SettingsProperty property = properties.get(entry.getKey());
            if (property != null) {
                property.update(this, entry.getValue());
            }
        }
    }

    /**
     * A value of the settings, used as a Kotlin delegate: {@code var size by SettingsProperty(...)}.
     * Each settings object gets its own instances, so the value is held here.
     */
    public static class SettingsProperty<T> {
        private T value;
        private final Class<?> type;
        public final RevertStrategy revertStrategy;
        public final boolean revertible;
        private final String[] events;
        private boolean changed;
        private ImglySettings owner;

        public SettingsProperty(T initial, Class<? super T> type, RevertStrategy revertStrategy, boolean revertible, String[] events) {
            this.value = initial;
            this.type = type;
            this.revertStrategy = revertStrategy;
            this.revertible = revertible;
            this.events = events;
        }

        /** A value that dispatches no event when it changes. */
        public SettingsProperty(T initial, Class<? super T> type, RevertStrategy revertStrategy, boolean revertible) {
            this(initial, type, revertStrategy, revertible, new String[0]);
        }

        public SettingsProperty(T initial, Class<? super T> type, RevertStrategy revertStrategy, boolean revertible, String event) {
            this(initial, type, revertStrategy, revertible, new String[]{event});
        }

        @SuppressWarnings("unchecked")
        private void bind(Object thisRef, KProperty<?> property) {
            if (owner == null && thisRef instanceof ImglySettings) {
                owner = (ImglySettings) thisRef;
                String name = property.getName();
                owner.properties.put(name, this);
                HashMap<String, Object> parcelValues = owner.parcelValues;
                if (parcelValues != null && parcelValues.containsKey(name)) {
                    Object stored = parcelValues.get(name);
                    if (stored == null || type.isInstance(stored)) {
                        value = (T) stored;
                    }
                }
            }
        }

        public T getValue(Object thisRef, KProperty<?> property) {
            bind(thisRef, property);
            return value;
        }

        public void setValue(Object thisRef, KProperty<?> property, T newValue) {
            bind(thisRef, property);
            update(thisRef, newValue);
        }

        private void update(Object thisRef, T newValue) {
            boolean same = value == null ? newValue == null : value.equals(newValue);
            value = newValue;
            if (!same) {
                changed = true;
                dispatch(thisRef);
            }
        }

        void dispatch(Object thisRef) {
            if (thisRef instanceof ImglySettings && ((ImglySettings) thisRef).getStateHandler() != null) {
                for (String event : events) {
                    ((ImglySettings) thisRef).dispatchEvent(event);
                }
            }
        }
    }

    /** A value that dispatches no event when it changes. */
    public static class ValueSetting<T> extends SettingsProperty<T> {
        public ValueSetting(T initial, Class<? super T> type, RevertStrategy revertStrategy, boolean revertible) {
            super(initial, type, revertStrategy, revertible, new String[0]);
        }
    }
}
