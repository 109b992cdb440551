/*
 * Maps database ids to connector names and paths, and builds engine connectors from a
 * per-connector configuration. createConnector turns a dbid into a connector name through
 * connectorNames, reads that name's settings from configParams, creates the class named by the
 * "value" setting by reflection, and initializes it with those settings plus a params map carrying
 * the account controller under "AC". setAccountController must be called before createConnector
 * for the controller to reach new connectors; until then null is passed. The static getPath and
 * getTableName use only the two fixed entries, not instance state.
 */
package sync.connector;

import android.content.Context;
import android.util.SparseArray;

import app.common.CommonHelpers;
import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.EngineClient;
import com.minonia.nab.vox.sync.pim.PimAccountObject;
import device.info.AndroidDevice;

import java.util.HashMap;
import java.util.Map;

public class ConnectorFactory implements com.minonia.nab.vox.sync.engine.engineclient.ConnectorFactory {
    /**
     * Pairs a path-style name with a table name; only the two static constants below use it.
     */
    private static class ConnectorEntry {
        String className;
        String tableName;

        public ConnectorEntry(String name, String table) {
            className = name;
            tableName = table;
        }
    }

    protected Logger log;
    private AccountController accountController;
    private final TextComparer textComparer;
    /**
     * Keyed by connector name ("contact" or "syncaccount"); each inner map is that connector's
     * settings, whose "value" entry is the class to create, and the same map is passed to
     * initialize as init info.
     */
    private Map<String, Map<String, String>> configParams;
    /**
     * dbid to connector name, filled in the constructor with ids 1 and 2 only.
     */
    private SparseArray<String> connectorNames;

    public ConnectorFactory(Map<String, Map<String, String>> configParams, Logger logger, TextComparer store) {
        log = logger;
        textComparer = store;
        this.configParams = configParams;
        connectorNames = new SparseArray<>();
        connectorNames.put(2, "contact");
        connectorNames.put(1, "syncaccount");
    }

    private static final ConnectorEntry ADDRESS_ENTRY = new ConnectorEntry("./Address", "contact");
    private static final ConnectorEntry SYNC_ACCOUNT_ENTRY = new ConnectorEntry("./SyncAccount", "syncaccount");

    /**
     * Returns null for any id other than 1 or 2; for example getPath(1) gives "./SyncAccount",
     * which SyncAccountConnector uses as its name when its settings have no "DbName".
     */
    public static String getPath(int dbid) {
        String path = null;
        switch (dbid) {
            case 1:
                path = SYNC_ACCOUNT_ENTRY.className;
                break;
            case 2:
                path = ADDRESS_ENTRY.className;
                break;
        }
        return path;
    }

    /**
     * Same id rule as getPath; getTableName(2) gives "contact".
     */
    public static String getTableName(int dbid) {
        String tableName = null;
        switch (dbid) {
            case 1:
                tableName = SYNC_ACCOUNT_ENTRY.tableName;
                break;
            case 2:
                tableName = ADDRESS_ENTRY.tableName;
                break;
        }
        return tableName;
    }

    /**
     * Returns null when the id has no connector name; otherwise the named settings map, which is
     * itself null when the configuration lacks that name.
     */
    public Map<String, String> getConfig(int dbid) {
        String key = (String) CommonHelpers.sparseArrayGet(dbid, connectorNames);
        if (key == null || key.length() <= 0) {
            return null;
        }
        return configParams.get(key);
    }

    /**
     * First gathers, in connectorNames key order, the ids whose name has a settings map, then
     * searches them. With settings only for "contact", ids 1 and 2 are checked and only 2 is
     * stored, so hasConfig(2) is true and hasConfig(1) is false. With configParams null the result
     * is false.
     */
    public boolean hasConfig(int dbid) {
        int[] dbids = null;
        if (configParams != null) {
            int count = 0;
            dbids = new int[connectorNames.size()];
            for (int i = 0; i < connectorNames.size(); i++) {
                int id = connectorNames.keyAt(i);
                if (configParams.get(connectorNames.get(id)) != null) {
                    dbids[count] = id;
                    count++;
                }
            }
        }
        if (dbids != null) {
            int length = dbids.length;
            for (int i = 0; i < length; i++) {
                if (dbids[i] == dbid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null, after logging, when configParams is null, the id has no name, the settings or
     * their "value" are missing, or reflection fails.
     */
    public EngineClient createConnector(int dbid, Context context) {
        EngineClient connector = null;
        if (configParams != null) {
            getConfig(dbid);
            String key = connectorNames.get(dbid);
            if (key == null || key.length() <= 0) {
                boolean loggingEnabled = CoreConfig.loggingEnabled;
                Logger logger = log;
                String logTag = CoreConfig.LOG_TAG;
                logger.error("NabCoreServices", "BConnectorFactory - newConnector unknown connector name");
            } else {
                Map<String, String> props = configParams.get(key);
                if (props == null || props.get("value") == null) {
                    boolean loggingEnabled = CoreConfig.loggingEnabled;
                    Logger logger = log;
                    String logTag = CoreConfig.LOG_TAG;
                    logger.error("NabCoreServices", "BConnectorFactory - newConnector invalid config param");
                } else {
                    Logger logger = log;
                    TextComparer store = textComparer;
                    String className = props.get("value");
                    AccountController controller = accountController;
                    try {
                        // Needs a public no-argument constructor on the named class, and the class
                        // must implement EngineClient or the cast fails.
                        connector = (EngineClient) Class.forName(className).newInstance();
                    } catch (IllegalAccessException e) {
                        String logTag = CoreConfig.LOG_TAG;
                        logger.error("NabCoreServices", "BConnectorFactory - IllegalAccessException : ", e, new Object[0]);
                    } catch (InstantiationException e) {
                        String logTag = CoreConfig.LOG_TAG;
                        logger.error("NabCoreServices", "BConnectorFactory - InstantiationException : ", e, new Object[0]);
                    } catch (ClassNotFoundException e) {
                        String logTag = CoreConfig.LOG_TAG;
                        logger.error("NabCoreServices", "BConnectorFactory - ClassNotFoundException : ", e, new Object[0]);
                    }
                    // initialize runs only on a created instance; "AC" holds the controller as it
                    // was when this call started, which SyncAccountConnector casts back to
                    // AccountController.
                    if (connector != null) {
                        Map<String, Object> map = new HashMap<>(2);
                        map.put("AC", controller);
                        map.put("PF", null);
                        connector.initialize(context, logger, store, dbid, props, map);
                    }
                    if (connector == null) {
                        Logger failureLogger = log;
                        String logTag = CoreConfig.LOG_TAG;
                        failureLogger.error("NabCoreServices", "BConnectorFactory - newConnector FAILED");
                    }
                }
            }
        } else {
            boolean loggingEnabled = CoreConfig.loggingEnabled;
            Logger logger = log;
            String logTag = CoreConfig.LOG_TAG;
            logger.debug("NabCoreServices", "BConnectorFactory - newConnector - mConfigParams is null");
        }
        return connector;
    }

    /**
     * Id 1 yields a SyncOptions read from initInfo alone, since that constructor ignores context
     * and isAuto. Id 2 yields a PimAccountObject whose fourth argument is true when the device
     * locale is French. Any other id logs a warning and returns null.
     */
    public SyncOptions createConnectorParameters(int dbid, Context context, String accChooser, boolean isAuto,
            Map<String, String> initInfo) {
        switch (dbid) {
            case 1:
                return new SyncOptions(context, isAuto, initInfo);
            case 2:
                return new PimAccountObject(context, initInfo, null, !AndroidDevice
                        .isNotFrenchLocale(context), isAuto);
            default:
                Logger logger = log;
                String logTag = CoreConfig.LOG_TAG;
                logger.warn("NabCoreServices",
                        CommonHelpers.concatInt("BConnectorFactory - newConnectorParameter: undeclared database ", dbid));
                return null;
        }
    }

    /**
     * Affects only connectors created after this call; earlier ones keep the controller they
     * received.
     */
    public void setAccountController(AccountController accountController) {
        this.accountController = accountController;
    }
}
