// A stand-in cloud area (stubs/localserver, CloudServer): the user's storage usage and profile.
package localserver;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /user/{uid}/upload: usage, the bytes of the user's files against the store's quota. GET
 * /user/{uid}: the profile, whose service level names the plan (the quota), and whether the trash
 * is emptied automatically (TrashArea).
 */
public class AccountArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)(/upload)?");

    private final CloudStore store;

    public AccountArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || session.getMethod() != Method.GET) {
            return null;
        }
        if (m.group(2) == null) {
            Long autoTrashCleaning = store.autoTrashCleaning(m.group(1));
            return Area.xml(Response.Status.OK, "<user>" + Area.el("serviceLevel", store.quota / (1 << 20) + "MB")
                    + Area.el("autoTrashCleaningEnabled", autoTrashCleaning != null)
                    + Area.el("autoTrashCleaningDate", autoTrashCleaning == null ? null : CloudStore.date(autoTrashCleaning)) + "</user>");
        }
        long used = store.usage(m.group(1));
        return Area.xml(Response.Status.OK, "<usage>" + Area.el("quota", store.quota) + Area.el("usage", used)
                + Area.el("personalUsage", used) + "</usage>");
    }
}
