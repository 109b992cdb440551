package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.AppContext;
import ly.img.android.IMGLYProduct;

/**
 * A settings container holds the {@link Settings} and {@link EventTracker} instances of an editor process.
 * The settings are parcelable; their data is written to a temporary file.
 * <p>
 * To receive or modify a single config use the method {@link SettingsContainer#getSettings(Class)}.
 * Or {@link SettingsContainer#addTracker(EventTracker)} to add a tracker.
 *
 * @see Settings
 * @see EventTracker
 */
public class SettingsContainer implements Parcelable, StateProvider {

    public static final Creator<SettingsContainer> CREATOR = new Creator<SettingsContainer>() {
        public SettingsContainer createFromParcel(Parcel in) {
            return new SettingsContainer(in);
        }

        public SettingsContainer[] newArray(int size) {
            return new SettingsContainer[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The IMGLYEvents class found in the module package or in the app package
     */
    public static final Class<? extends StateEventListener> eventsClass;

    static {
        // The module package is tried first, then the app package, and the first class found wins.
        String[] packageNames = {
                AppContext.getAppResources().getString(R.string.imgly_pesdk_module_package),
                AppContext.getAppContext().getPackageName()};

        Class<? extends StateEventListener> eventsClassReference = null;
        for (String pakage : packageNames) {
            String classname = pakage + ".IMGLYEvents";
            try {
                eventsClassReference = (Class<? extends StateEventListener>) Class.forName(classname);
                break;
            } catch (ClassNotFoundException e) {
                // A miss in one package is only logged. Failure comes only when both packages
                // miss.
                e.printStackTrace();
            }
        }

        if (eventsClassReference == null) {
            // Thrown from the static initializer, so loading SettingsContainer fails and every
            // later use of the class fails too.
            throw new RuntimeException("Could not find class \"" + packageNames[0] + ".PESDKEvents\" \n"
                    + "Please add \"proguardFiles getDefaultProguardFile('proguard-android.txt'), 'proguard-rules.pro'\" to your build config and try again.\n"
                    + "If this is not working add \"-keep "
                    + packageNames[0] + ".PESDKEvents\" to your proguard rules");
        }
        eventsClass = eventsClassReference;
    }

    /**
     * Create an settings container instance for the PESDK product.
     *
     * @deprecated
     */
    @Deprecated
    public SettingsContainer() {
        this(IMGLYProduct.PESDK);
    }

    /**
     * This field contain all extended classes of {@link Settings} or of {@link EventTracker}
     *
     * @see Settings
     * @see EventTracker
     */
    protected Map<Class<? extends StateObservable<?>>, StateObservable<?>> settingsMap;


    private final IMGLYProduct product;

    /**
     * The product of the settings in this container.
     *
     * @return sdk
     */
    @Override
    public IMGLYProduct getProduct() {
        return product;
    }

    /**
     * Get a Settings instance
     *
     * @param stateClass the requested settings class
     * @param <StateClass> type of the requested settings class
     * @return the settings instance
     */
    @Override
    public <StateClass extends Settings<?>> StateClass getSettings(Class<StateClass> stateClass) {
        return getOrCreateState(stateClass);
    }

    /**
     * Get an {@link StateObservable} if exists otherwise create a new instance and attach them to the container.
     *
     * @param stateClass the settings or tracker class you want to receive
     * @param <StateClass> type of the requested class
     * @return the settings instance requested by the given class
     * @throws RuntimeException When the instance could not be created
     * @see EventTracker
     * @see Settings
     */
    public synchronized <StateClass extends StateObservable<?>> StateClass getOrCreateState(Class<StateClass> stateClass) {
        // The instance is built from the product-resolved class but stored under the resolved base
        // class, so lookups that share a base share one instance.
        Class<? extends StateObservable<?>> classReference = StateHandler.resolveProductClass(product, stateClass);
        Class<? extends StateObservable<?>> stateClassRegularizedRef = StateHandler.resolveBaseClass(stateClass);
        StateClass object = (StateClass) settingsMap.get(stateClassRegularizedRef);
        if (object == null) {
            try {
                Constructor<? extends StateObservable<?>> constructor;
                try {
                    constructor = classReference.getConstructor();
                } catch (Exception e) {
                    // This exception is caught below and wrapped again as "Error while instance
                    // settings class".
                    throw new RuntimeException("StateClass: \"" + classReference + "\" has no default constructor");
                }
                object = (StateClass) constructor.newInstance();
                // Stored before attach and afterAttach, so a nested getOrCreateState on this
                // thread finds it (the lock is reentrant) instead of creating a second instance.
                settingsMap.put(stateClassRegularizedRef, object);
                object.attach(this);
                if (object instanceof Settings) {
                    ((Settings) object).afterAttach();
                }
            } catch (Exception e) {
                throw new RuntimeException("Error while instance settings class", e);
            }
        }
        return object;
    }

    /**
     * Add an {@link EventTracker} implementation to the settings container
     *
     * @param eventTracker the tracker to add
     * @return Settings container itself to build multiple EventTracker
     * @see EventTracker
     */
    public SettingsContainer addTracker(EventTracker eventTracker) {
        // Keyed by the tracker's own runtime class. A second tracker of the same class replaces
        // the first in the map.
        settingsMap.put(eventTracker.getClass(), eventTracker);
        eventTracker.attach(this);
        return this;
    }

    /**
     * Creates the container and attaches a new instance of the events class to it.
     */
    protected SettingsContainer(IMGLYProduct product) {
        this.product = product;
        // A ConcurrentHashMap rejects null keys and values. The parcel constructor uses a plain
        // HashMap instead.
        settingsMap = new ConcurrentHashMap<>();

        try {
            // The events object gets a null StateHandler and is attached to this container.
            // Reflection failures are only logged, which leaves the container without it.
            eventsClass
                    .getConstructor(StateHandler.class)
                    .newInstance(new Object[]{ null }) // Creates an object from the events class
                    .attach(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param product     the product of the settings
     * @param settingsMap the settings and trackers of this container
     */
    protected SettingsContainer(IMGLYProduct product, HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> settingsMap) {
        this.product = product;
        this.settingsMap = settingsMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: product, then the temp file. SettingsContainer(Parcel) reads them in the same
        // order.
        dest.writeSerializable(product);

        Parcel settingsParcel = Parcel.obtain();
        settingsParcel.writeInt(settingsMap.size());
        for (Map.Entry<Class<? extends StateObservable<?>>, StateObservable<?>> entry : settingsMap.entrySet()) {
            // Only Settings entries are written. Trackers and the events object are not restored
            // on the reading side.
            if (entry.getValue() instanceof Settings && entry.getKey() != null) {
                settingsParcel.writeSerializable(entry.getKey());
                settingsParcel.writeParcelable((Settings) entry.getValue(), flags);
            }
        }

        byte[] parcelSettingsByteArray = settingsParcel.marshall();


        try {
            // Only the File object goes into dest, not the settings bytes. The file is deleted
            // when the VM exits, so it must be read before then.
            File tempFile = File.createTempFile("settingsFile", "dump");
            tempFile.deleteOnExit();
            OutputStream tempFileOutputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            tempFileOutputStream.write(parcelSettingsByteArray);
            tempFileOutputStream.close();
            dest.writeSerializable(tempFile);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Recycled only after marshall() has copied the data out.
        settingsParcel.recycle();
    }

    /**
     * Restores the settings from the temporary file written by {@link #writeToParcel(Parcel, int)}.
     *
     * @param origin the parcel to read from
     */
    protected SettingsContainer(Parcel origin) {
        product = (IMGLYProduct) origin.readSerializable();

        Parcel settingsParcel = Parcel.obtain();
        FileInputStream tempFileInputStream = null;
        try {
            File tempFile = (File) origin.readSerializable();
            tempFileInputStream = new FileInputStream(tempFile);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            int n;
            // Reads in chunks of 1024 * 16 = 16384 bytes.
            byte[] buffer = new byte[(1024 * 16)];
            while ((n = tempFileInputStream.read(buffer, 0, buffer.length)) != -1) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
            byteArrayOutputStream.flush();

            byte[] settingsByteArray = byteArrayOutputStream.toByteArray();
            settingsParcel.unmarshall(settingsByteArray, 0, settingsByteArray.length);
            // unmarshall() leaves the position at the end, so rewinding is required before
            // readInt().
            settingsParcel.setDataPosition(0);

            int size = settingsParcel.readInt();
            Map<Class<? extends StateObservable<?>>, Settings> helpMap = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                Class<? extends StateObservable<?>> type = (Class<? extends StateObservable<?>>) settingsParcel.readSerializable();
                // Null types are skipped, and no value is read for them.
                if (type != null) {
                    // The type's own class loader is used so that settings classes outside the
                    // framework loader can be recreated.
                    helpMap.put(type, settingsParcel.readParcelable(type.getClassLoader()));
                }
            }
            settingsMap = new HashMap(helpMap);
            // Every setting is attached before any afterAttach() runs, so afterAttach() can reach
            // other settings already bound to this container.
            for (StateObservable settings : helpMap.values()) {
                settings.attach(this);
            }
            for (StateObservable settings : helpMap.values()) {
                if (settings instanceof Settings) {
                    ((Settings) settings).afterAttach();
                }
            }
            tempFileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (tempFileInputStream != null) {
                try {
                    tempFileInputStream.close();
                } catch (IOException e1) {
                }
            }
            // On a read failure the container starts empty instead of with partial data.
            settingsMap = new HashMap<>();
        }

        settingsParcel.recycle();
    }

}
