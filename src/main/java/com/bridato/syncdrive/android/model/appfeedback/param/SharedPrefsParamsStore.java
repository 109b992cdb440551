/*
 * Keeps string parameters in the private shared-preferences file "prefParamsStore". getParams
 * copies each string entry into a fresh Params, remove deletes one key and reports success, and
 * saveParams writes map entries back. Because getParams returns a copy, a change only persists
 * once that map is passed to saveParams.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPrefsParamsStore implements ParamsStore {

    private final Context context;

    public SharedPrefsParamsStore(Context context) {

        // Holding the application context rather than the caller's avoids keeping a short-lived
        // context such as an activity alive.
        this.context = context.getApplicationContext();

    }

    private SharedPreferences getPreferences() {

        return context.getSharedPreferences("prefParamsStore", Context.MODE_PRIVATE);

    }

    public boolean remove(String id) {

        boolean isRemoved = false;

        SharedPreferences prefs = getPreferences();

        // A key that is already absent counts as removed, so the method returns true without
        // opening an editor.
        if (prefs.contains(id)) {

            SharedPreferences.Editor editor = prefs.edit();

            editor.remove(id);

            // commit writes synchronously and returns false if the write failed, which becomes the
            // result.
            isRemoved = editor.commit();

        } else {

            /* if not exist is Ok */
            isRemoved = true;

        }

        return isRemoved;
    }



    public Params getParams() {

        Map<String, ?> entries = getPreferences().getAll();

        Params rv = new Params();

        for (final Map.Entry<String, ?> e : entries.entrySet()) {
            try {
                final String key = e.getKey();
                // Non-string values such as ints or booleans fail this cast; they are logged and
                // left out of the result.
                final String value = (String) e.getValue();

                rv.put(key, value);
            }
            catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }

        return rv;

    }

    /**
     * Entries are only added or overwritten; keys missing from the map stay in the file, and a
     * null value removes its key.
     */
    public void saveParams(Map<String, String> params) {

        SharedPreferences.Editor editor = getPreferences().edit();

        for (final Map.Entry<String, String> e : params.entrySet()) {

            try {

                editor.putString(e.getKey(), e.getValue());
            }
            catch (ClassCastException ex) {
                ex.printStackTrace();
            }

        }

        // apply updates the in-memory preferences at once and writes to disk later, so failures
        // are not reported here.
        editor.apply();
    }
}
