/*
 * Declares what a data-class selection model offers: storage-quota queries and changes, listener
 * registration, data-class lookup and selection, saving the selection, and user and sign-up state
 * flags. Apart from the NONE constant, no behavior is defined here.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.minonia.android.features.CloudFeature;

/**
 * Holds the data classes, their selection and the storage quota data.
 */
public interface DataClassesData {
    /** Marker for no value. */
    public static final int NONE = -1;

    long getStorageQuota();

    void refreshStorageQuota(Runnable postQuotaLoadedAction);

    int getTotalMediaSizeSelected();

    int getTotalEstimatedTime();

    /**
     * Paired with unregister, which takes the same listener type.
     */
    void register(DataClassesDataListener dataClassesDataListener);

    void unregister(DataClassesDataListener dataClassesDataListener);

    DataClass[] getDataClasses();

    void selectDataClass(String id, boolean select);

    void saveDataClassesSelection();

    void free();

    boolean hasDataClassesChanged();

    boolean isNewUser();

    boolean isPrepaidUser();

    boolean isShowDetailsEnabled();

    boolean isSignUpFlowContactsOnlyAccountCreationEnabled();

    void saveSignUpObject();

    boolean hasSignUpObject();

    boolean isLocalContentScanFinished();

    void changeQuota(CloudFeature feature);

    CloudFeature getNextFeature();

    ByteSizeFormatter getQuota(CloudFeature feature);

    ByteSizeFormatter getCurrentQuota();

    DataClass getDataClass(String type);

    DataClass[] getSelectedDataClasses();

}
