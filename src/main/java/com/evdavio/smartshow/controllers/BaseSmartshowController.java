/*
 * Drives a smartshow player page from Java. Subclasses supply page loading and the data read back
 * from the page, while this class turns every player action into a javascript: URL sent through
 * loadPage. Loading goes loadSmartshow, then loadHTML, and the subclass calls currentListener once
 * the template is ready; the listener from loadSmartshowAndPlay then calls build, which pushes the
 * smartshow JSON into the page and sets smartshowInserted, and then play. Engine commands are
 * dropped until smartshowInserted is true, and loadEmpty or destroy clear it again. Loads, theme
 * changes and JSON exports are each reported through UsageService with the partner identification
 * and usage parameters.
 */
package com.evdavio.smartshow.controllers;

import android.os.Bundle;

import com.evdavio.smartshow.SmartshowApplicationInstance;
import com.evdavio.smartshow.data.Smartshow;
import com.evdavio.smartshow.data.Theme;
import com.evdavio.smartshow.servlet.Utils;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public abstract class BaseSmartshowController {

    /**
     * Loader settings are static, so all controllers share them, and the subclass can reapply them
     * each time a template page finishes loading.
     */
    protected static String loaderColor = "";
    protected static boolean loaderVisible = true;

    public abstract static class BrowserReadyListener {
        public abstract void onReady();
    }

    protected boolean visible;
    /**
     * Cleared here and by loadEmpty and destroy; the subclass sets it when its template page
     * finishes.
     */
    protected boolean templateReady;
    /**
     * True only after sendSmartshowToJavascript has run; it guards engine commands and theme
     * pushes.
     */
    protected boolean smartshowInserted;
    /**
     * Called once when the template finishes loading; the subclass clears it after calling.
     */
    protected BrowserReadyListener currentListener;
    protected PartnerIdentification partnerIdentification;
    protected Bundle usageParameters;
    protected Smartshow smartshow;
    /**
     * Set by loadSmartshow and used only to print how long the page took to become ready.
     */
    private long lastLoad;

    protected BaseSmartshowController() {
        visible = true;
        templateReady = false;
        smartshowInserted = false;
        currentListener = null;
        partnerIdentification = new PartnerIdentification();
        usageParameters = new Bundle();
        smartshow = new Smartshow();

        // The JSON overloads below use this mapper for reading, and sendSmartshowToJavascript uses
        // it for writing.
        this.mapper = new ObjectMapper();
        // Field names are written without quotes and may be read without quotes
        this.mapper.configure(JsonGenerator.Feature.QUOTE_FIELD_NAMES, false);
        this.mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        this.mapper.configure(JsonParser.Feature.IGNORE_UNDEFINED, true);
    }

    private void sendJSCommand(String cmd) {
        // Each command runs in the current page as a javascript: URL, so it only has an effect
        // once a page that defines the called function is loaded.
        loadPage("javascript:" + cmd);
    }

    /**
     * Runs a command on the smartshow engine once the smartshow has been inserted
     */
    private BaseSmartshowController sendJSEngineCommand(String cmd) {
        if (smartshowInserted) {
            // For example, play() sends javascript:callEngine("sequence").
            sendJSCommand("callEngine(\"" + cmd + "\")");
        }
        return this;
    }

    public BaseSmartshowController build() {
        // Needs a loaded template; it marks the smartshow as inserted, so later engine commands go
        // through.
        sendSmartshowToJavascript();
        return this;
    }

    public abstract BaseSmartshowController loadHTML();

    protected abstract String getSmartshowJsonOutputRaw();

    public BaseSmartshowController destroy() {
        // Sent before loadEmpty, because loadEmpty clears smartshowInserted and would turn this
        // command into a no-op.
        sendJSEngineCommand("ss.hardKill()");
        loadEmpty();
        templateReady = false;
        smartshowInserted = false;
        return this;
    }

    public String getSmartshowOutputJSON() {
        UsageService.logEvent(
                SmartshowApplicationInstance.INSTANCE,
                partnerIdentification,
                "smartshow",
                "export_json",
                usageParameters,
                true
        );
        // Logs first, then converts whatever raw output the subclass reports.
        return Utils.fromLocalJSON(getSmartshowJsonOutputRaw());
    }

    public abstract Theme[] getThemes();

    public abstract boolean isPlaying();

    public BaseSmartshowController hideStage() {
        sendJSCommand("hideStage()");
        return this;
    }

    public BaseSmartshowController killAudio() {
        return sendJSEngineCommand("silenceMusic");
    }

    public BaseSmartshowController loadEmpty() {
        loadPage("about:blank");
        templateReady = false;
        smartshowInserted = false;
        return this;
    }

    protected abstract void loadPage(String url);

    public void loadSmartshow(Smartshow s, BrowserReadyListener listener) {
        this.smartshow = s;
        this.currentListener = listener;
        lastLoad = System.currentTimeMillis();
        // The listener runs once the subclass sees the template finish loading, not when this call
        // returns.
        loadHTML();
    }

    public void loadSmartshowAndPlay(Smartshow s, final BrowserReadyListener sublistener) {
        this.smartshow = s;

        final BaseSmartshowController controller = this;

        loadSmartshow(s, new BrowserReadyListener() {
            @Override
            public void onReady() {
                System.out.println(new StringBuilder(">>>> Browser ready at: ").append(System.currentTimeMillis() - lastLoad).toString());
                // Order matters: play is skipped unless build has set smartshowInserted first.
                controller.build().play();

                if (sublistener != null) {
                    sublistener.onReady();
                }
            }
        });
    }

    public BaseSmartshowController pause() {
        return sendJSEngineCommand("pause");
    }

    public BaseSmartshowController play() {
        return sendJSEngineCommand("sequence");
    }

    public BaseSmartshowController replay() {
        return sendJSEngineCommand("replay");
    }

    public BaseSmartshowController resume() {
        return sendJSEngineCommand("resume");
    }

    private ObjectMapper mapper;

    /**
     * parses the smartshow json, then loads and plays it
     *
     * @param json    json string to load
     * @param parseMe value set as the smartshow's saved flag
     * @param l       the listener to run when the browser is ready and smartshow loaded
     */
    public void loadSmartshowAndPlay(String json, boolean parseMe, BrowserReadyListener l) throws IOException {
        // Malformed JSON throws IOException here, before any page load starts.
        Smartshow s = mapper.readValue(json, Smartshow.class);
        s.setSaved(parseMe);
        loadSmartshowAndPlay(s, l);
    }

    public void loadSmartshowAndPlay(String json, boolean parseMe) throws IOException {
        loadSmartshowAndPlay(json, parseMe, null);
    }

    public void loadSmartshowAndPlay(Smartshow s) {
        loadSmartshowAndPlay(s, null);
    }

    public void loadSmartshow(String json, boolean parseMe, BrowserReadyListener l) throws IOException {
        Smartshow s = mapper.readValue(json, Smartshow.class);
        s.setSaved(parseMe);

        loadSmartshow(s, l);
    }

    public void loadSmartshow(String json, boolean parseMe) throws IOException {
        loadSmartshow(json, parseMe, null);
    }

    public void loadSmartshow(Smartshow s) {
        loadSmartshow(s, null);
    }

    protected void sendSmartshowToJavascript() {
        // The JSON and the saved flag become the two arguments of the page's loadSmartshow
        // function.
        sendJSCommand(new StringBuilder()
                .append("loadSmartshow(").append(Utils.toLocalJson(smartshow.toString(mapper))).append(",")
                .append(String.valueOf(smartshow.isSaved())).append(");").toString());

        // Set right after sending, without waiting for any reply from the page.
        smartshowInserted = true;

        UsageService.logEvent(
                SmartshowApplicationInstance.INSTANCE,
                partnerIdentification,
                "smartshow",
                "load",
                usageParameters,
                true
        );
    }

    public BaseSmartshowController setContextHandle(String contextHandle) {
        partnerIdentification.contextHandle = contextHandle;
        return this;
    }

    public BaseSmartshowController setLoader(String loader, boolean visible) {
        // Stored even if sending fails, so the loader is still reapplied on the next template
        // load.
        BaseSmartshowController.loaderColor = loader;
        BaseSmartshowController.loaderVisible = visible;
        // Any exception from sending is caught and dropped; the stored values still apply.
        try {
            sendJSCommand("setLoader(\"" + loader + "\", " + visible + ")");
        } catch (Exception ignored) {
        }

        return this;
    }

    public BaseSmartshowController setRegionalProvider(String regionalProvider) {
        partnerIdentification.regionalProvider = regionalProvider;
        return this;
    }

    public BaseSmartshowController setSubscriptionId(String subscriptionId) {
        partnerIdentification.subscriptionID = subscriptionId;
        return this;
    }

    public BaseSmartshowController setTheme(String themeName) {
        // The model keeps the theme so the next build sends it; a live page is changed only after
        // insertion.
        if (smartshow != null) {
            smartshow.setTheme(themeName);
        }
        if (smartshowInserted) {
            sendJSCommand("changeTheme(\"" + themeName + "\")");
        }

        // Logged on every call, whether or not the page was updated.
        UsageService.logEvent(
                SmartshowApplicationInstance.INSTANCE,
                partnerIdentification,
                "smartshow",
                "set_theme",
                usageParameters,
                true
        );

        return this;
    }

    public BaseSmartshowController setUsageDebugInfo(Bundle debugParameter) {
        // UsageService walks this bundle's keys when building each event, so a null bundle is
        // rejected here.
        if (debugParameter == null) {
            throw new IllegalArgumentException("Usage Parameters must be non-null");
        }
        this.usageParameters = debugParameter;
        return this;
    }

    public BaseSmartshowController showStage() {
        sendJSCommand("showStage()");
        return this;
    }

    public BaseSmartshowController start() {
        // Loads a bare javascript: URL with an empty command.
        sendJSCommand("");
        return this;
    }
}
