/*
 * An activity whose only work is to show an error dialog built from NabException(56) as soon as it
 * is created; initView adds no views of its own.
 */
package com.bridato.syncdrive.android.ui.sncConfiguration;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.minonia.android.logging.Logger;

public class SslErrorDialog extends NabBaseActivity {

    private String logTag = SslErrorDialog.class.getSimpleName();

    Logger logger;

    ErrorDisplayerFactory errorDisplayerFactory;

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity's onCreate runs first. The logger and error factory must already be
        // set here, because both are used right after.
        super.onCreate(savedInstanceState);
        logger.debug(logTag, "onCreate");
        errorDisplayerFactory.create(this).showErrorDialog(new NabException(56));
    }
}
