/*
 * Supplies the hosted step fragments through DataClassesInterfaces. getDataClassesData lazily
 * builds one DataClassesData from signUpObject, and getDataClassesViewController looks up the
 * nested list fragment. The activity itself serves as the permission notifier and forwards
 * permission results to the single registered listener. releaseDataClasses frees the data and
 * drops the listener, so a later getDataClassesData builds a fresh instance.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import app.permissionresult.PermissionResultListener;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.tracfone.simple.cloud.R;

/**
 * The sign-up flow's step where the user picks what to back up. It hosts
 * SignUpFlowSelectDataClassesFragment, which puts a SelectDataClassesFragment into
 * select_data_classes_fragment; both reach the data classes through this activity. The sign-up
 * object comes in the launch intent under "sign_up_object_13_5" (see ActivityLauncher).
 */
public class SignUpFlowStepDataClassesActivity extends NabBaseActivity
        implements DataClassesInterfaces, PermissionStatusNotifier {

    static final String EXTRA_SIGN_UP_OBJECT = "sign_up_object_13_5";

    DataClassesDataImplFactory dataclassesDataImplFactory;

    PermissionManager mPermissionManager;

    SignUpFlowSelectDataClassesListener selectDataClassesListener;

    DataClassesData dataClassesData;

    PermissionResultListener permissionStatusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_wrapper);
        // After a restore the FragmentManager has already re-created the step fragment.
        if (savedInstanceState == null) {
            // replace targets fragment_container, so the content_wrapper layout must contain that
            // id.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SignUpFlowSelectDataClassesFragment(), null)
                    .commit();
        }
    }

    @Override
    public void getActivityExtras() {
        Intent intent = getIntent();
        // A missing intent or extra leaves the current signUpObject as it is instead of setting it
        // to null.
        SignUpObject object = intent != null ? (SignUpObject) intent.getParcelableExtra(EXTRA_SIGN_UP_OBJECT) : null;
        if (object != null) {
            signUpObject = object;
        }
    }

    @Override
    public void initView() {
        setTitle(R.string.app_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener receives the launch extras on every resume, not just the first, and gets
        // null when there is no intent.
        selectDataClassesListener.onScreenResumed(getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected void onDestroy() {
        // This runs on every destroy, including a configuration change, so a re-created activity
        // builds its own data.
        releaseDataClasses();
        super.onDestroy();
    }

    @Override
    public DataClassesData getDataClassesData() {
        // Built on first request for this flow's sign-up object and kept until released.
        if (dataClassesData == null) {
            dataClassesData = dataclassesDataImplFactory.create(this, signUpObject, true);
        }
        return dataClassesData;
    }

    @Override
    public DataClassesViewController getDataClassesViewController() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.select_data_classes_fragment);
        // Returns null before the nested fragment is attached or when it is not a
        // DataClassesViewController, so callers such as onKeyDown must check for null.
        return f instanceof DataClassesViewController ? (DataClassesViewController) f : null;
    }

    @Override
    public PermissionStatusNotifier getPermissionStatusNotifier() {
        return this;
    }

    @Override
    public void registerPermissionStatusListener(PermissionResultListener listener) {
        // Only one listener is kept, and registering again replaces the previous one.
        permissionStatusListener = listener;
    }

    @Override
    public void releaseDataClasses() {
        if (dataClassesData != null) {
            // The data is freed before the reference is cleared, so calling release again does
            // nothing.
            dataClassesData.free();
            dataClassesData = null;
        }
        permissionStatusListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first. The listener is then given only the request code, not the permissions
        // or their results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionStatusListener != null) {
            permissionStatusListener.onPermissionResults(requestCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first lets the data class list close what it has open.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            DataClassesViewController controller = getDataClassesViewController();
            // onBack returning true means the controller handled back, so the activity stays and
            // the default handling is skipped.
            if (controller != null && controller.onBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
