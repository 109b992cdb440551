/*
 * Abstract AsyncTask base that adds an ApiConfigManager for subclasses and passes the logger and
 * task runner unchanged to AsyncTask.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

public abstract class ConfigurableAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{

    /**
     * Set once in the constructor; subclasses access it directly.
     */
    protected final ApiConfigManager configManager;

    public ConfigurableAsyncTask(Logger logger, LooperUtils taskRunner, ApiConfigManager config) {
        super(logger, taskRunner);
        configManager = config;
    }
}
