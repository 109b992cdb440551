/*
 * Logger that writes to Android logcat only while mLogToLogCat is on and returns 0 otherwise. Each
 * level method formats its text with its args, can prepend the caller's file, line, class and
 * method, then adds the thread id and logs under the tag joined to the prefix tag. json and xml
 * pretty-print payloads; json output goes through largeLog, which splits long text into chunks.
 * The context is used only to read a debug-mode preference when masking tokens.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.common.CommonHelpers;

import com.minonia.android.logging.Logger;
import com.minonia.android.network.logging.NetworkLogger;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.salt.util.Log;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogImpl implements Logger, Log,
        NetworkLogger, Serializable {

    /**
     * Computed once in the constructor, so getFullTag can skip formatting when there is no prefix.
     */
    private final boolean isPrefixTagEmpty;

    /**
     * Marked transient, so it is left out when the logger is serialized.
     */
    private transient final Context context;
    private final String prefixTag;
    private final ThreadUtils threadUtils;
    /**
     * Both flags start false, so nothing reaches logcat until setLogToLogCat(true) is called.
     */
    private boolean mLogToLogCat;
    private boolean mIncludeLogSource;

    public LogImpl(ThreadUtils threadUtils, Context context, String tagPrefix) {
        this.threadUtils = threadUtils;
        this.context = context;
        prefixTag = tagPrefix;
        isPrefixTagEmpty = TextUtils.isEmpty(tagPrefix);
    }

    @Override
    public void setLogToLogCat(boolean state) {
        mLogToLogCat = state;
    }

    @Override
    public boolean getLogToLogCat() {
        return mLogToLogCat;
    }

    @Override
    public void setIncludeLogSource(boolean include) {
        mIncludeLogSource = include;
    }

    String getThreadId() {
        // For thread id 42 this yields "[42]\t ", which is put in front of every logged message.
        return String.format("[%d]\t ", threadUtils.currentThread().getId());
    }

    /**
     * Works only when logcat output and source inclusion are both on; in every other case the
     * message comes back unchanged.
     */
    private String prependCallerSource(String msg) {
        if (mLogToLogCat && mIncludeLogSource && msg != null) {
            String s_LogClassName = LogImpl.class.getName();
            String src_line = null;

            StackTraceElement line_info = null;
            StackTraceElement[] stack_traces = threadUtils.currentThread().getStackTrace();
            // the frame right after the last LogImpl frame is the caller
            for (int i = stack_traces.length - 1; i > 0; i--) {
                // Scanning from the oldest frame downward, the first match is the outermost
                // LogImpl frame (for example error rather than the e it delegates to), so the
                // frame at i + 1 is the code that called the logger.
                if (s_LogClassName.equals(stack_traces[i].getClassName())) {
                    line_info = stack_traces[i + 1];
                    break;
                }
            }

            if (line_info != null) {
                // Native frames carry no file or line, so their default string form is used.
                if (line_info.isNativeMethod()) {
                    src_line = line_info.toString();
                }
                else {
                    // Joins file name and source line with colons, then the class and method with
                    // a dot, and puts this before the message, separated by a tab.
                    src_line = String.format(
                            "%s:%d:%s.%s",
                            line_info.getFileName(),
                            line_info.getLineNumber(),
                            line_info.getClassName(),
                            line_info.getMethodName()
                    );

                }
            }

            if (null != src_line) {
                msg = CommonHelpers.concatThree(src_line, "\t", msg);
            }
        }
        return msg;
    }

    @Override
    public int d(String tag, String text, Object... args) {
        // Formatting runs only when logging is on, so disabled logging skips String.format; a null
        // text logs nothing and returns 0.
        text = mLogToLogCat ? getFormattedString(text, args) : text;
        text = prependCallerSource(text);
        return (mLogToLogCat && text != null) ? android.util.Log.d(getFullTag(tag), getThreadId ().concat(text)) : 0;
    }

    @Override
    public int e(String tag, String text, Object... args) {
        text = mLogToLogCat ? getFormattedString(text, args) : text;
        text = prependCallerSource(text);
        return (mLogToLogCat && text != null) ? android.util.Log.e(getFullTag(tag), getThreadId ().concat(text)) : 0;
    }

    @Override
    public int e(String tag, String text, Throwable t, Object... args) {
        text = mLogToLogCat ? getFormattedString(text, args) : text;
        text = prependCallerSource(text);
        return (mLogToLogCat && text != null) ? android.util.Log.e(getFullTag(tag), getThreadId ().concat(text), t) : 0;
    }

    // Both logger interfaces name these; they go to the same levels as above.
    @Override
    public int debug(String tag, String text, Object... args) {
        return d(tag, text, args);
    }

    @Override
    public int error(String tag, String text, Object... args) {
        return e(tag, text, args);
    }

    @Override
    public int error(String tag, String text, Throwable t, Object... args) {
        return e(tag, text, t, args);
    }

    @Override
    public int i(String tag, String text, Object... args) {
        text = mLogToLogCat ? getFormattedString(text, args) : text;
        text = prependCallerSource(text);
        return (mLogToLogCat && text != null) ? android.util.Log.i(getFullTag(tag), getThreadId ().concat(text)) : 0;
    }

    @Override
    public int v(String tag, String text, Object... args) {
        text = mLogToLogCat ? getFormattedString(text, args) : text;
        text = prependCallerSource(text);
        return (mLogToLogCat && text != null) ? android.util.Log.v(getFullTag(tag), getThreadId ().concat(text)) : 0;
    }

    public int v(String tag, String text, Throwable t, Object... args) {
        text = mLogToLogCat ? getFormattedString(text, args) : text;
        text = prependCallerSource(text);
        return (mLogToLogCat && text != null) ? android.util.Log.v(getFullTag(tag), getThreadId ().concat(text), t) : 0;
    }

    @Override
    public int w(String tag, String text, Object... args) {
        text = mLogToLogCat ? getFormattedString(text, args) : text;
        text = prependCallerSource(text);
    return (mLogToLogCat && text != null) ? android.util.Log.w(getFullTag(tag), getThreadId ().concat(text)) : 0;
    }

    @Override
    public int w(String tag, Throwable t) {
        // Has no message, so only the thread id and the throwable's trace are written.
        return (mLogToLogCat) ? android.util.Log.w(getFullTag(tag), getThreadId(), t) : 0;
    }

    @Override
    public int w(String tag, String text, Throwable t, Object... args) {
        text = mLogToLogCat ? getFormattedString(text, args) : text;
        text = prependCallerSource(text);
        return (mLogToLogCat && text != null) ? android.util.Log.w(getFullTag(tag), getThreadId ().concat(text), t) : 0;
    }

    @Override
    public int json(String title, String message) {
        if (mLogToLogCat) {
            if (TextUtils.isEmpty(message)) {
                d(title, "Empty/Null json content");
                return 0;
            }
            try {
                // Only text starting with "{" or "[" is re-indented with four spaces and logged;
                // any other text is dropped without output.
                if(message.startsWith("{")) {
                    largeLog(title, new JSONObject(message).toString(4));
                } else if(message.startsWith("[")) {
                    largeLog(title, new JSONArray(message).toString(4));
                }
            } catch (JSONException e) {
                // The exception goes out as the throwable and the raw message fills the %s.
                e(title, "ERROR in json(), json: %s", e, message);
            }
        }
        return 0;
    }

    public int xml(String title, String xml) {
        if (mLogToLogCat) {
            if (TextUtils.isEmpty(xml)) {
                d(title, "Empty/Null xml Content");
                return 0;
            }
            try {
                Source xmlInput = new StreamSource(new StringReader(xml));
                StreamResult xmlOutput = new StreamResult(new StringWriter());
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                try {
                    // keep external DTDs and stylesheets from being fetched while formatting
                    transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                    transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
                } catch (IllegalArgumentException ignored) {
                    // attributes not supported by this transformer implementation
                }
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // Requests a two-space indent through the Apache XSLT output property key.
                transformer.setOutputProperty(
                        "{http://xml.apache.org/xslt}indent-amount", "2");
                transformer.transform(xmlInput, xmlOutput);
                // Adds a newline after the first ">" so the leading declaration or tag sits on its
                // own line.
                d(title, xmlOutput.getWriter().toString()
                        .replaceFirst(">", ">\n"));
            } catch (TransformerException e) {
                // With no args, getFormattedString leaves this text as is, so "%" signs in the xml
                // are not read as format specifiers.
                e(title, e.getCause().getMessage() + "\n" + xml);
            }

        }
        return 0;
    }

    /**
     * Recursively splits the text into 3999-character chunks, and only the first chunk keeps the
     * title. For example, 9000 characters are logged as 3999, 3999 and 1002, and the last two use
     * tag "" plus the prefix.
     */
    public void largeLog(String title, String data) {
        if (data.length() > 3999) {
            d(title, data.substring(0, 3999));
            largeLog("", data.substring(3999));
        } else {
            d(title, data);
        }

    }

    /**
     * Formats only when args are given, so a message with a literal "%" and no args passes through
     * unchanged.
     */
    protected String getFormattedString(String text, Object... args) {
        String result = text;
        if (args.length > 0 && text != null) {
            result = String.format(text, args);
        }

        return result;
    }

    /**
     * With prefix "App-" and tag "Net" the result is "App-Net"; with an empty prefix the tag is
     * returned unchanged.
     */
    protected String getFullTag(String tag) {
        String fullTag = tag;
        if (this.isPrefixTagEmpty == false) {
            fullTag = String.format("%s%s", prefixTag, tag);
        }
        return fullTag;
    }

    @Override
    public String checkToMaskTokenInLogs(String text) {
        String result = text;
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        boolean inDebugMode = sharedPreferences.getBoolean("in_debug_mode", true);
        if(!inDebugMode) {
            if(text != null && 10 < text.length()) {
                result = CommonHelpers.concatThree(text.substring(0, 5), "......", text.substring(text.length() - 5, text.length()));
            } else {
                result = text;
            }
        }
        return result;
    }
}
