// A stand-in server's area: one group of the cloud's calls, answered by CloudServer (stubs/localserver).
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One area of a local server: it answers the calls that are its own and gives null for any other,
 * so CloudServer can ask its areas in turn. An area is one file, registered in CloudServer's
 * constructor; it keeps its data in the server's CloudStore. The helpers write the answers in the
 * forms the app reads: XML in the data vault's namespace, and its error body.
 */
public interface Area {

    String DV_NS = "http://dv.bridato.com/ns/1.0";

    /** The answer to the call at path (the request's decoded path), or null when it is not this area's. */
    Response serve(IHTTPSession session, String path);

    /** An XML answer; the root element of body gets the data vault's namespace. */
    static Response xml(Response.IStatus status, String body) {
        int end = body.indexOf('>');
        int at = body.charAt(end - 1) == '/' ? end - 1 : end;
        String root = body.substring(0, at) + " xmlns=\"" + DV_NS + "\"" + body.substring(at);
        return NanoHTTPD.newFixedLengthResponse(status, "application/xml;charset=UTF-8",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + root);
    }

    /** The error body ErrorBodyParser reads: errors/error with the code and a message. */
    static Response error(Response.IStatus status, int code, String message) {
        return xml(status, "<errors><error><code>" + code + "</code><message>" + esc(message) + "</message></error></errors>");
    }

    /** A status NanoHTTPD does not name (205 Reset Content). */
    static Response.IStatus status(int code, String text) {
        return new Response.IStatus() {
            @Override
            public String getDescription() {
                return code + " " + text;
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        };
    }

    /** One element with escaped text, or "" for a null value. */
    static String el(String name, Object value) {
        return value == null ? "" : "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The query and form fields of the call, every value of each; a POST's body is read here (an
     * uploaded part goes to files, by its field name, as a temporary file that lives as long as
     * the call).
     */
    static Map<String, List<String>> fields(IHTTPSession session, Map<String, String> files) {
        String type = session.getHeaders().get("content-type");
        if (type != null && type.startsWith("multipart/mixed")) {
            // the app's uploads are multipart/mixed with form-data parts: read them as a form
            session.getHeaders().put("content-type", "multipart/form-data" + type.substring("multipart/mixed".length()));
        }
        if (session.getMethod() == NanoHTTPD.Method.POST) {
            try {
                Map<String, String> body = files == null ? new HashMap<>() : files;
                session.parseBody(body);
                if (files == null && body.containsKey("postData")) {
                    // a body that is no form stays readable to the areas after this one
                    session.getParameters().put("postData", Collections.singletonList(body.get("postData")));
                }
            } catch (IOException | NanoHTTPD.ResponseException e) {
                return Collections.emptyMap();
            }
        }
        return session.getParameters();
    }

    static String first(Map<String, List<String>> fields, String name) {
        List<String> values = fields.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
