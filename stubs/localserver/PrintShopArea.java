// A stand-in area of the print shop's server (stubs/localserver, CloudServer): the shop page, image files, carts, orders and logs.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The print shop under /spa/: GET sdk/v4 is the shop page (print-shop.html of the configuration
 * folder). POST v3/Files takes an image (multipart field "file"), keeps it and answers its
 * ResourceLocation and size; a body that is no image answers 400. POST v3/Files/urls takes the image
 * of the body's Url, fetched with its AuthorizationHeaderValue, and answers the same in an array.
 * GET v3/Files/{id} gives it back.
 * GET v3/carts/{cart} answers the cart's items; POST there adds the image of the body's
 * resourceLocation, if this shop holds it (else 400). POST v3/orders/{cart} places an order of the
 * cart's items only when the cart is paid: a payment is held only when a run records one
 * (pay), so the shop answers 402 unpaid otherwise and places nothing. POST v3/logs/log/ keeps
 * the log entries of the body (a JSON array).
 */
public class PrintShopArea implements Area {

    private static final Pattern FILE = Pattern.compile("/+spa/v3/Files/([0-9a-f-]+)");
    private static final Pattern CART = Pattern.compile("/+spa/v3/(carts|orders)/(\\w+)");

    private final File root;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, List<String>> carts = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final List<JSONArray> orders = new ArrayList<>();
    private final List<Object> logs = new ArrayList<>();

    public PrintShopArea(File root) {
        this.root = root;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        // Other areas' paths are not held up: a link the shop fetches is served meanwhile.
        return path.startsWith("/spa/") ? shop(session, path) : null;
    }

    private synchronized Response shop(IHTTPSession session, String path) {
        try {
            if (path.equals("/spa/sdk/v4")) {
                File page = new File(root, "print-shop.html");
                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/html", new FileInputStream(page), page.length());
            }
            Matcher file = FILE.matcher(path);
            if (file.matches() && files.containsKey(file.group(1))) {
                byte[] bytes = files.get(file.group(1));
                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "image/jpeg", new ByteArrayInputStream(bytes), bytes.length);
            }
            Map<String, String> body = new HashMap<>();
            Area.fields(session, body);
            boolean link = path.equals("/spa/v3/Files/urls");
            if ((link || path.equals("/spa/v3/Files")) && session.getMethod() == Method.POST) {
                byte[] bytes = body.get("file") == null ? new byte[0] : Files.readAllBytes(new File(body.get("file")).toPath());
                if (link) {
                    // [{Url, AuthorizationHeaderValue}], in UTF-16 (big-endian) as the app writes it: fetched with that header.
                    JSONObject request = new JSONArray(body.get("postData").replace("\0", "")).getJSONObject(0);
                    java.net.URLConnection source = new java.net.URL(request.getString("Url")).openConnection();
                    source.setRequestProperty("Authorization", request.optString("AuthorizationHeaderValue"));
                    try (java.io.InputStream in = source.getInputStream()) {
                        bytes = in.readAllBytes();
                    }
                }
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                if (image == null) {
                    return message(Response.Status.BAD_REQUEST, "not an image");
                }
                String id = UUID.randomUUID().toString();
                files.put(id, bytes);
                JSONObject held = new JSONObject().put("ResourceLocation", location(session, id))
                        .put("ImageWidth", image.getWidth()).put("ImageHeight", image.getHeight());
                return json(Response.Status.OK, link ? new JSONArray().put(held).toString() : held.toString());
            }
            if (path.startsWith("/spa/v3/logs/log") && session.getMethod() == Method.POST) {
                JSONArray entries = new JSONArray(body.get("postData"));
                for (int i = 0; i < entries.length(); i++) {
                    logs.add(entries.get(i));
                }
                return json(Response.Status.OK, new JSONObject().put("logged", entries.length()));
            }
            Matcher cart = CART.matcher(path);
            if (!cart.matches()) {
                return null;
            }
            List<String> items = carts.computeIfAbsent(cart.group(2), id -> new ArrayList<>());
            if (cart.group(1).equals("orders") && session.getMethod() == Method.POST) {
                if (!paid.remove(cart.group(2))) {
                    return message(Area.status(402, "Payment Required"), "unpaid");
                }
                JSONArray order = new JSONArray(items);
                orders.add(order);
                items.clear();
                return json(Response.Status.CREATED, new JSONObject().put("orderId", orders.size()).put("items", order));
            }
            if (session.getMethod() == Method.POST) {
                String location = new JSONObject(body.get("postData")).optString("resourceLocation");
                Matcher held = FILE.matcher(location.replaceFirst("^\\w+://[^/]+", ""));
                if (!held.matches() || !files.containsKey(held.group(1))) {
                    return message(Response.Status.BAD_REQUEST, "no such image");
                }
                items.add(location);
            }
            return json(Response.Status.OK, new JSONObject().put("cartId", cart.group(2)).put("items", new JSONArray(items)));
        } catch (IOException | JSONException | NullPointerException e) {
            return message(Response.Status.BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    /** Records that the cart's next order is paid (a run's own billing). */
    public synchronized void pay(String cartId) {
        paid.add(cartId);
    }

    public synchronized List<JSONArray> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized int files() {
        return files.size();
    }

    private static String location(IHTTPSession session, String id) {
        return "http://" + session.getHeaders().get("host") + "/spa/v3/Files/" + id;
    }

    private static Response message(Response.IStatus status, String text) {
        return json(status, "{\"Message\":" + JSONObject.quote(text) + "}");
    }

    private static Response json(Response.IStatus status, JSONObject body) {
        return json(status, body.toString());
    }

    private static Response json(Response.IStatus status, String body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json", body);
    }
}
