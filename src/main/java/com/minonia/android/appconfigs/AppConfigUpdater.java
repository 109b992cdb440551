package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.storage.ConfigStorage;
import com.minonia.android.appconfigs.storage.JsonMapper;
import com.minonia.android.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.commons.io.IOUtils;

/**
 * A AppConfigUpdater used for updating and loading the app config json file.
 */
public class AppConfigUpdater {

    protected final Context context;

    protected final Logger logger;

    protected final JsonMapper jsonMapper;

    protected final ConfigStorage configStorage;

    public AppConfigUpdater(Context context, Logger logger, JsonMapper jsonMapper, ConfigStorage configStorage) {
        this.context = context;
        this.logger = logger;
        this.jsonMapper = jsonMapper;
        this.configStorage = configStorage;
    }

    /**
     * Read JSON file from assets or from the given file and deserialize it as a given class
     * @param assetsKey the name of the asset to be loaded, or null to load the given file
     * @param filePath the file to be loaded when no asset name is given
     * @param targetClass class object to which the target file should be deserialized to
     * @param <T> the class object to which the target file should be deserialized to
     * @return instance of deserialized target from the JSON file, or null on failure
     */
    <T> T loadAppConfigFile(final String assetsKey, final File filePath, final Class<T> targetClass) {
        InputStream inputStream = null;
        T target = null;
        try {
            // When assetsKey is non-null the file argument is ignored, even if one is given.
            if (assetsKey != null) {
                inputStream = context.getAssets().open(assetsKey);
            } else {
                // With both arguments null the stream constructor throws NullPointerException,
                // which the catch below turns into a null result.
                inputStream = new FileInputStream(filePath);
            }
            final Reader jsonAsset = new InputStreamReader(inputStream);
            if (configStorage.isPersistent()) {
                // Logged before parsing, so "Success" can appear even when readValue then fails.
                logger.d(AppConfigUpdater.class.getSimpleName(), "loadAppConfigFile(%s): Success", assetsKey != null ? assetsKey : filePath);
            }
            target = jsonMapper.readValue(jsonAsset, targetClass);
        } catch (final Exception e) {
            logger.e(AppConfigUpdater.class.getSimpleName(), "LoadAppConfigFileException");
        }  finally {
            // closeQuietly accepts null, so this also works when opening failed. Closing the
            // stream also releases the reader wrapped around it.
            IOUtils.closeQuietly(inputStream);
        }

        return target;
    }

}
