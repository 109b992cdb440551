/*
 * Stores named event parameters through the shared-preferences store: each put or increment loads
 * the whole parameter map, changes one key, and writes the whole map back. The field is typed as
 * the empty ParamsStore interface, so every method casts it to SharedPrefsParamsStore, which the
 * constructor guarantees.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

public class EventParameters {

    private final ParamsStore store;

    public EventParameters(SharedPrefsParamsStore store)
    {
        this.store = store;
    }

    public Params getParams(){
        return ((SharedPrefsParamsStore)store).getParams();
    }

    /**
     * A missing value counts from 0; a stored value must parse as an int, or Integer.parseInt
     * throws before anything is saved.
     */
    public void incrementInt(String key, int value) {
        Params params = ((SharedPrefsParamsStore)store).getParams();
        String pValue = params.get(key);
        // Example: stored "3" and value 2 gives 5; a missing key with value 2 gives 2.
        int iValue = (pValue == null ? 0 : Integer.parseInt(pValue)) + value;
        // Only this key changes; all other loaded entries are written back unchanged by
        // saveParams.
        params.set(key, iValue);
        ((SharedPrefsParamsStore)store).saveParams(params);
    }

    public void putInt(String key, int value) {
        Params params = ((SharedPrefsParamsStore)store).getParams();
        params.set(key, value);
        ((SharedPrefsParamsStore)store).saveParams(params);
    }

    public void putString(String key, String value) {
        Params params = ((SharedPrefsParamsStore)store).getParams();
        params.set(key, value);
        ((SharedPrefsParamsStore)store).saveParams(params);
    }
}
