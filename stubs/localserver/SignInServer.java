// A stand-in for the sign-in servers (the web login page and the token service), for runs on this machine.
package localserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The configuration files of ConfigFileServer, and on the same address the sign-in:
 * <ul>
 * <li>GET /login: the login form for the query the app sends; it posts back redirect_url.</li>
 * <li>POST /login: a new user name opens an account with the password given, a known one must
 * give the same password again. Redirects to redirect_url with lcid and a new refresh_token, or
 * with status=401.</li>
 * <li>POST /oauth2/sessions, grant_type=refresh_token: for a refresh token this server issued, a
 * new access token with the account's lcid, as JSON, with this server as location.uri; 401 for
 * any other token.</li>
 * </ul>
 */
public class SignInServer extends ConfigFileServer {

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    public SignInServer(String host, int port, File root) {
        super(host, port, root);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        if (!"/login".equals(path) && !"/oauth2/sessions".equals(path)) {
            return super.serve(session);
        }
        boolean post = session.getMethod() == Method.POST;
        try {
            if (post) {
                session.parseBody(new HashMap<>());
            }
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
        }
        Map<String, String> params = session.getParms();
        if ("/oauth2/sessions".equals(path)) {
            return post ? token(params, session.getHeaders().get("host")) : error(Response.Status.METHOD_NOT_ALLOWED, "method");
        }
        String redirect = params.get("redirect_url");
        if (redirect == null || redirect.isEmpty()) {
            return error(Response.Status.BAD_REQUEST, "no redirect_url");
        }
        return post ? login(redirect, params.get("username"), params.get("password")) : loginPage(redirect);
    }

    private Response loginPage(String redirect) {
        String html = "<html><body><form method=\"post\" action=\"/login\">"
                + "<input type=\"hidden\" name=\"redirect_url\" value=\"" + redirect.replace("&", "&amp;").replace("\"", "&quot;") + "\">"
                + "<input name=\"username\"><input type=\"password\" name=\"password\">"
                + "<input type=\"submit\" value=\"Sign in\"></form></body></html>";
        return newFixedLengthResponse(Response.Status.OK, "text/html", html);
    }

    private Response login(String redirect, String user, String password) {
        String query;
        if (user == null || user.isEmpty() || password == null || password.isEmpty()
                || !password.equals(passwords.computeIfAbsent(user, name -> password))) {
            query = "status=401";
        } else {
            String lcid = UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString();
            String refreshToken = UUID.randomUUID().toString();
            refreshTokens.put(refreshToken, lcid);
            query = "lcid=" + lcid + "&refresh_token=" + refreshToken;
        }
        Response response = newFixedLengthResponse(Response.Status.FOUND, MIME_PLAINTEXT, "");
        response.addHeader("Location", redirect + (redirect.contains("?") ? "&" : "?") + query);
        return response;
    }

    private Response token(Map<String, String> params, String host) {
        if (!"refresh_token".equals(params.get("grant_type"))) {
            return error(Response.Status.BAD_REQUEST, "unsupported_grant_type");
        }
        String refreshToken = params.get("refresh_token");
        String lcid = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (lcid == null) {
            return error(Response.Status.UNAUTHORIZED, "invalid_grant");
        }
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, lcid);
        String json = "{\"lcid\":\"" + lcid + "\",\"access_token\":\"" + accessToken
                + "\",\"refresh_token\":\"" + refreshToken + "\",\"token_type\":\"Bearer\",\"expires_in\":\"3600000\""
                + ",\"location.uri\":\"http://" + host + "/\"}";
        return newFixedLengthResponse(Response.Status.OK, "application/json", json);
    }

    /** The lcid of the user an access token was given to, or null. */
    public String lcidOf(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    private static Response error(Response.Status status, String code) {
        return newFixedLengthResponse(status, "application/json", "{\"errors\":[{\"code\":\"" + code + "\"}]}");
    }
}
