package com.evdavio.smartshow.servlet;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Moves a smartshow's media sources to the local servlet and back. The engine loads each source
 * through http://localhost:PORT/ followed by the source as the app encoded it; the servlet decodes
 * it, caches it and resizes pictures. Only "sources" and "src" values are touched, ids stay.
 */
public final class Utils {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

    private Utils() {
    }

    public static String toLocalJson(String json) {
        return rewrite(json, true);
    }

    /** The engine's output with the original addresses of its sources; null while there is none. */
    public static String fromLocalJSON(String json) {
        return rewrite(json, false);
    }

    private static String rewrite(String json, boolean toLocal) {
        if (json == null) {
            return null;
        }
        try {
            JsonNode root = MAPPER.readTree(json);
            walk(root, null, toLocal);
            return MAPPER.writeValueAsString(root);
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a smartshow JSON", e);
        }
    }

    private static void walk(JsonNode node, String field, boolean toLocal) {
        if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> entry = fields.next();
                if (entry.getValue().isTextual() && isSource(entry.getKey())) {
                    entry.setValue(TextNode.valueOf(convert(entry.getValue().asText(), toLocal)));
                } else {
                    walk(entry.getValue(), entry.getKey(), toLocal);
                }
            }
        } else if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).isTextual() && isSource(field)) {
                    array.set(i, TextNode.valueOf(convert(array.get(i).asText(), toLocal)));
                } else {
                    walk(array.get(i), field, toLocal);
                }
            }
        }
    }

    private static boolean isSource(String field) {
        return "sources".equals(field) || "src".equals(field);
    }

    private static String convert(String source, boolean toLocal) {
        String prefix = "http://localhost:" + MiniHTTPServlet.getPort() + "/";
        if (toLocal) {
            return source.startsWith(prefix) ? source : prefix + source;
        }
        return source.startsWith("http://localhost:") ? MiniHTTPServlet.getResourceUrlFromLocal(source) : source;
    }
}
