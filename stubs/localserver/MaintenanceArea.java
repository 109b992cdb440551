// A stand-in cloud area (stubs/localserver, CloudServer): the cloud's maintenance, while which it is unavailable.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

/**
 * POST /maintenance?seconds=N takes the cloud down for the next N seconds (0 brings it back);
 * meanwhile every other call answers 503 Service Unavailable, with Retry-After giving the seconds
 * left. Registered first in CloudServer, so it stands before every other area.
 */
public class MaintenanceArea implements Area {

    private long downUntil;

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        if ("/maintenance".equals(path) && session.getMethod() == Method.POST) {
            String seconds = Area.first(Area.fields(session, null), "seconds");
            try {
                downUntil = System.currentTimeMillis() + 1000L * Long.parseLong(seconds);
            } catch (NumberFormatException e) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "seconds");
            }
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/plain", "");
        }
        long left = downUntil - System.currentTimeMillis();
        if (left <= 0) {
            return null;
        }
        Response response = NanoHTTPD.newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, "text/plain", "maintenance");
        response.addHeader("Retry-After", String.valueOf((left + 999) / 1000));
        return response;
    }
}
