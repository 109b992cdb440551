/*
 * Holds the sign-up screen's data-class selection state around a SelectDataClassesAdapter. It
 * reads and toggles the adapter's DataClass rows and forwards the adapter's selection events to
 * registered listeners. It writes selections to settings through SettingsContract and keeps a
 * storage quota that a usage task can refresh. It also reloads data classes when "size_map"
 * changes in "ch_prefs" for a new user. The constructor registers the preference listener,
 * setAdapter wires in the adapter and loader, and free undoes both and drops the shared state.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapter;
import com.minonia.android.features.CloudFeature;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;

import app.text.TextComparer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataClassesDataImpl
        implements DataClassesData, SelectDataClassesAdapter.DataClassesSelectionListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Listeners that receive the adapter's selection and data events. The list is package-visible,
     * so code in this package can change it directly; register keeps null and duplicates out.
     */
    final List<DataClassesDataListener> listeners = new ArrayList<>();
    private final UsageTaskFactory storageMeterTaskFactory;
    private final SellaLio sellaLio;
    private final FeatureFlags featureFlag;
    private final PreferencesStore preferencesEndPoint;
    private final JsonStore jsonStore;
    private final TextComparer textUtils;
    /**
     * Starts from the existing feature's quota or the stored "onlineStorageAll" value. Each
     * successful quota refresh replaces it with the stored value, and -1 means no value was
     * stored.
     */
    private long storageQuota;
    /**
     * Held weakly so this object does not keep the screen's Context alive. After free clears it,
     * getContext returns null and the preference and save paths do nothing.
     */
    private WeakReference<Context> contextRef;
    private SelectDataClassesAdapter adapter;
    /**
     * Sizes read from the JsonStore key "size_map". The map stays null or empty until a scan
     * result is stored, which isLocalContentScanFinished checks.
     */
    private HashMap<String, Double> sizeMap;
    private SignUpObject signUpObject;
    private ConverterUtil converter;
    private DataClassesDataLoader dataClassesDataLoader;
    private boolean enableDetails;

    public DataClassesDataImpl(UsageTaskFactory storageMeterTaskFactory, PreferencesStore preferencesEndPoint,
            FeatureFlags featureFlag, JsonStore jsonStore, SellaLio sellaLio, TextComparer textUtils, ConverterUtil converter,
            Context context, SignUpObject signUpObject, boolean enableDetails) {
        this.sellaLio = sellaLio;
        this.converter = converter;
        this.signUpObject = signUpObject;
        this.storageMeterTaskFactory = storageMeterTaskFactory;
        this.preferencesEndPoint = preferencesEndPoint;
        this.featureFlag = featureFlag;
        this.jsonStore = jsonStore;
        // Reads signUpObject and preferencesEndPoint, so this call must stay after their
        // assignments above.
        this.storageQuota = this.getInitialStorageQuota();
        this.enableDetails = enableDetails;
        this.contextRef = new WeakReference<>(context);
        this.textUtils = textUtils;
        // Only free undoes this registration; until free runs, the preferences keep a reference to
        // this listener.
        context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(this);
        this.sizeMap = jsonStore.getObject("size_map", HashMap.class);
        // isNewUser reads signUpObject and sellaLio, so this must follow their assignment.
        preferencesEndPoint.putBoolean("new_user_flag", this.isNewUser());
    }

    private Context getContext() {
        return contextRef.get();
    }

    /**
     * On success the callback ignores the Usage payload and re-reads "onlineStorageAll" from
     * preferences, then runs onComplete if one was given. Only onSuccess is overridden here, so
     * onComplete runs only on that path.
     */
    private AbstractTaskCallback<Usage> getStorageCallback(final Runnable onComplete) {
        return new AbstractTaskCallback<Usage>() {
            @Override
            public void onSuccess(Usage data) {
                storageQuota = preferencesEndPoint.getLong("onlineStorageAll", -1L);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        };
    }

    @Override
    public void changeQuota(CloudFeature cloudFeature) {
        // Does nothing once free has cleared signUpObject. Otherwise it records the new feature
        // code and writes the current selections to settings.
        if (signUpObject != null) {
            signUpObject.featureCode = cloudFeature.getFeatureCode();
            saveDataClassesSelection();
        }
    }

    @Override
    public void free() {
        // The Context is fetched before contextRef is cleared at the end, because unregistering
        // needs it. The adapter is detached as well, so it stops calling back into this object.
        Context context = getContext();
        if (context != null) {
            context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        }
        this.listeners.clear();
        if (this.adapter != null) {
            this.adapter.unregister(this);
            this.adapter = null;
        }
        signUpObject = null;
        dataClassesDataLoader = null;
        sizeMap = null;
        contextRef.clear();
    }

    @Override
    public ByteSizeFormatter getCurrentQuota() {
        // Returns null when there is no sign-up object, which includes the state after free.
        if (signUpObject == null) {
            return null;
        }
        return getQuota(signUpObject.getExistingFeature());
    }

    @Override
    public DataClass getDataClass(String dataClassType) {
        return adapter == null ? null : adapter.getDataClassByType(dataClassType);
    }

    @Override
    public DataClass[] getDataClasses() {
        return adapter == null ? null : adapter.getDataClasses();
    }

    protected long getInitialStorageQuota() {
        CloudFeature feature = signUpObject != null ? signUpObject.getExistingFeature() : null;
        // feature size is in megabytes, the stored quota in bytes
        return feature != null ? feature.getQuota() : this.preferencesEndPoint.getLong("onlineStorageAll", -1L);
    }

    @Override
    public CloudFeature getNextFeature() {
        // Asks the sign-up object for the next feature that fits the selected media size. It
        // returns null without an adapter or sign-up object, so the -1 size sentinel is never
        // passed in.
        return adapter != null && signUpObject != null ? signUpObject.getNextAvailableFeature(getTotalMediaSizeSelected()) : null;
    }

    @Override
    public ByteSizeFormatter getQuota(CloudFeature feature) {
        // 1.048576E06 is 1024 × 1024 and turns megabytes into bytes; for example, 5 MB gives
        // Math.round(5 × 1048576) = 5242880. The formatter is then set to a fixed unit and whole
        // numbers.
        ByteSizeFormatter byteSizeFormatter = this.converter
                .formatByteSize(Math.round(feature.getQuotaInMb() * 1.048576E06));
        byteSizeFormatter.setFixedUnit(true);
        byteSizeFormatter.setRoundToInteger(true);
        return byteSizeFormatter;
    }

    @Override
    public DataClass[] getSelectedDataClasses() {
        // Unlike getDataClasses, this returns an empty array rather than null when no adapter is
        // set.
        List<DataClass> selected = new ArrayList<>();
        if (adapter != null) {
            for (int i = 0; i < adapter.getDataClassCount(); i++) {
                if (adapter.getDataClass(i).selected) {
                    selected.add(adapter.getDataClass(i));
                }
            }
        }
        return selected.toArray(new DataClass[selected.size()]);
    }

    @Override
    public long getStorageQuota() {
        return storageQuota;
    }

    @Override
    public int getTotalEstimatedTime() {
        // -1 means no adapter is attached; getTotalMediaSizeSelected uses the same sentinel.
        return adapter == null ? -1 : adapter.getTotalEstimatedTime();
    }

    @Override
    public int getTotalMediaSizeSelected() {
        return adapter == null ? -1 : adapter.getTotalMediaSizeSelected();
    }

    @Override
    public boolean hasDataClassesChanged() {
        // Returns true as soon as any row's selected value differs from its previousSelectedState,
        // which selectDataClass records. Selecting a row false→true marks it changed, but
        // selecting true again afterwards sets previous to true, so the row then reads unchanged.
        if (adapter != null && adapter.getDataClasses() != null) {
            DataClass[] dataClasses = adapter.getDataClasses();
            for (DataClass dataClass : dataClasses) {
                if (dataClass.selected != dataClass.previousSelectedState) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasSignUpObject() {
        return signUpObject != null;
    }

    @Override
    public boolean isLocalContentScanFinished() {
        // A null map covers both the state after free and the time before any "size_map" was
        // stored.
        return sizeMap != null && !sizeMap.isEmpty();
    }

    @Override
    public boolean isNewUser() {
        // A sign-up object with a non-empty lcid always means not a new user, whatever sellaLio
        // says.
        return (signUpObject == null || TextUtils.isEmpty(signUpObject.getLcid())) && sellaLio.isNewUser();
    }

    boolean isPrepaidContactsOnly() {
        UserType type = UserType.getType(signUpObject, sellaLio);
        return UserType.CONTACTS_ONLY_PREPAID_USER == type;
    }

    @Override
    public boolean isPrepaidUser() {
        // UserType.getType is computed twice, here and inside isPrepaidContactsOnly. The result is
        // true for contacts-only prepaid users or premium prepaid users.
        UserType type = UserType.getType(signUpObject, sellaLio);
        return isPrepaidContactsOnly() || UserType.PREMIUM_PREPAID_USER == type;
    }

    @Override
    public boolean isShowDetailsEnabled() {
        // All three conditions must hold: the user is not contacts-only prepaid, the creator
        // enabled details, and the "showDetailsForSignUpFlow" flag is on.
        return !isPrepaidContactsOnly() && enableDetails && featureFlag.isEnabled(
                "showDetailsForSignUpFlow");
    }

    @Override
    public boolean isSignUpFlowContactsOnlyAccountCreationEnabled() {
        return featureFlag.isEnabled("showFooterForSignUpFlow");
    }

    @Override
    public void onDataClassSelectionChange(DataClass dataClass) {
        // Forwards the adapter's per-row event to every listener. Null entries are skipped; since
        // register rejects null, they can only come from direct list access.
        for (DataClassesDataListener listener : listeners) {
            if (listener != null) {
                listener.onDataClassSelectionUpdated(dataClass);
            }
        }
    }

    @Override
    public void onDataClassesDataChange() {
        for (DataClassesDataListener listener : listeners) {
            if (listener != null) {
                listener.onDataClassesDataUpdated();
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Once free has run the Context is gone, so any late preference events are ignored.
        if (this.getContext() == null) {
            return;
        }
        // Only new users react, and only to the "size_map" key. The map is re-read from JsonStore,
        // then the loader, if setAdapter supplied one, rebuilds the data classes.
        if (isNewUser() && "size_map".equals(key)) {
            sizeMap = jsonStore.getObject("size_map", HashMap.class);
            if (dataClassesDataLoader != null) {
                dataClassesDataLoader.reloadDataClasses();
            }
        }
    }

    @Override
    public void refreshStorageQuota(Runnable onComplete) {
        // storageQuota changes only when the created task reports success through the callback;
        // until then getStorageQuota returns the old value.
        this.storageMeterTaskFactory.create(this.getStorageCallback(onComplete)).execute();
    }

    @Override
    public void register(DataClassesDataListener listener) {
        // The contains check uses equals, so registering the same listener twice keeps a single
        // entry.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void saveDataClassesSelection() {
        Context context = getContext();
        // Without an adapter or a live Context nothing is written, and no error is reported.
        if (adapter != null && context != null) {

            for (int i = 0; i < adapter.getDataClassCount(); i++) {
                DataClass dataClass = adapter.getDataClass(i);
                ContentValues values = new ContentValues();
                values.put("name", dataClass.type);
                // Each data class is stored as a settings row named by its type, with value 1 when
                // selected and 0 otherwise.
                values.put("value", dataClass.selected ? 1 : 0);
                SettingsContract.updateByName(dataClass.type, values, context);

                if ("photos.sync".equals(dataClass.type)) {
                    ContentValues instantUploadValues = new ContentValues();
                    instantUploadValues.put("name", "instant.photo.upload");
                    // Negative instantUpload values are clamped to 0: -1 is written as 0, while 1
                    // stays 1.
                    int uploadValue = dataClass.instantUpload < 0 ? 0 : dataClass.instantUpload;
                    instantUploadValues.put("value", uploadValue);
                    SettingsContract.updateByName("instant.photo.upload", instantUploadValues, context);
                }
            }
        }
    }

    @Override
    public void saveSignUpObject() {
        // Writes under a fixed JsonStore key, replacing whatever sign-up object was stored there
        // before.
        jsonStore.putObject("sign_up_object_13_5", signUpObject);
    }

    @Override
    public void selectDataClass(String dataClassType, boolean selected) {
        DataClass dataClass = getDataClass(dataClassType);
        if (dataClass != null) {
            // A non-null dataClass means getDataClass found an adapter, so adapter is set here. A
            // position of -1 means the type has no row, and the selection is left as it is.
            int position = adapter.getDataClassPosition(dataClassType);
            if (-1 != position) {
                // The previous state is saved before it is overwritten so hasDataClassesChanged
                // can compare the two; notifyItemChanged then redraws only that row.
                dataClass.previousSelectedState = dataClass.selected;
                dataClass.selected = selected;
                adapter.notifyItemChanged(position);
            }
        }
    }

    public void setAdapter(SelectDataClassesAdapter adapter, DataClassesDataLoader dataClassesDataLoader) {
        // The loader is replaced even when adapter is null. The old adapter is detached before the
        // new one is attached, so only the current adapter's events reach the listeners.
        this.dataClassesDataLoader = dataClassesDataLoader;
        if (this.adapter != null) {
            this.adapter.unregister(this);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.register(this);
        }
    }

    @Override
    public void unregister(DataClassesDataListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Callback supplied through setAdapter. It runs when a new "size_map" arrives for a new user,
     * so the data classes are rebuilt.
     */
    public interface DataClassesDataLoader {
        void reloadDataClasses();
    }
}
