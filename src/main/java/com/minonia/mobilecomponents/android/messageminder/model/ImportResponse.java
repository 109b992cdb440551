/*
 * Wraps the list of import results returned under "importResults".
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * API model.
 *
 */
public class ImportResponse {

    @SerializedName("importResults")
    private List<ImportResult> importResults;

    /**
     * If the JSON lacks "importResults", this creates and keeps an empty list, so callers can
     * iterate without a null check.
     */
    public List<ImportResult> getImportResults() {
        if (importResults == null) {
            importResults = new ArrayList<ImportResult>();
        }
        return importResults;
    }
}
