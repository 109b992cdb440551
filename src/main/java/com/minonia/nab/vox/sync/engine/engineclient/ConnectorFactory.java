package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import java.util.Map;

/**
 * Builds the connector of a database and its start parameters, from the database's configuration.
 */
public interface ConnectorFactory {
    EngineClient createConnector(int dbId, Context context);

    Object createConnectorParameters(int dbId, Context context, String accountChooser, boolean isAuto,
            Map<String, String> initInfo);

    Map<String, String> getConfig(int dbId);
}
