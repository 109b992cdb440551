// A stand-in cloud area (stubs/localserver, CloudServer): the tagging enrolment, each user's opt-in to tagging.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * /optin/{uid}/tagging/enrollment: GET the user's state, POST enrols, DELETE withdraws (the time
 * of the withdrawal is kept). Every user is eligible. The answer is the JSON the app reads:
 * lcid, eligible, enrolled, enrollmentTime and withdrawalTime (milliseconds, as text).
 */
public class EnrollmentArea implements Area {

    private static final Pattern PATH = Pattern.compile("/optin/([^/]+)/tagging/enrollment");

    /** Per user: the time of the enrolment (positive while enrolled) or of the withdrawal (negative). */
    private final Map<String, Long> states = new HashMap<>();

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String uid = m.group(1);
        synchronized (states) {
            if (session.getMethod() == Method.POST) {
                states.put(uid, System.currentTimeMillis());
            } else if (session.getMethod() == Method.DELETE) {
                states.put(uid, -System.currentTimeMillis());
            } else if (session.getMethod() != Method.GET) {
                return null;
            }
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", json(uid, states.get(uid)));
        }
    }

    /** Whether the user is enrolled now. */
    public boolean isEnrolled(String uid) {
        synchronized (states) {
            Long state = states.get(uid);
            return state != null && state > 0;
        }
    }

    private static String json(String uid, Long state) {
        return "{\"lcid\":\"" + uid + "\",\"eligible\":true,\"enrolled\":" + (state != null && state > 0)
                + (state != null && state > 0 ? ",\"enrollmentTime\":\"" + state + "\"" : "")
                + (state != null && state < 0 ? ",\"withdrawalTime\":\"" + -state + "\"" : "") + "}";
    }
}
