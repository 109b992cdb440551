/*
 * Declares no methods; callers cast to SharedPrefsParamsStore to reach storage.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

public interface ParamsStore {

}
