/*
 * Declares what a data-classes screen asks its controller to do: go back, remove the header, or
 * open details, time, settings and sources.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import app.fragment.FragmentHost;

public interface DataClassesViewController {

    boolean onBack();

    void removeHeader();

    void showDetails();

    void showEstimatedCalculatedTimeDialog();

    void showSettings(FragmentHost view);

    void showSourcesSelectionSettings(String dataclass);

}
