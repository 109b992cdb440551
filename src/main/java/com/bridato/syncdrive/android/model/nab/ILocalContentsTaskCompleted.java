package com.bridato.syncdrive.android.model.nab;

import java.util.HashMap;

/**
 * Receives the local content totals that LocalContentsTask gathered, keyed by content type.
 */
public interface ILocalContentsTaskCompleted {

    void onTaskCompleted(HashMap<String, Long> result);
}
