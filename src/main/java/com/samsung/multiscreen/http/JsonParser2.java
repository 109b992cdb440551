/*
 * Parses a JSON string into a Map built from plain HashMap and ArrayList containers, returning an
 * empty map instead of throwing when the input is null, malformed or not a JSON object.
 */
package com.samsung.multiscreen.http;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.parser.ParseException;

/**
 * This class is used to parse responses encoded in JSON.
 */
public class JsonParser2 {

    /**
     * Makes json-simple build nested objects as HashMap and arrays as ArrayList instead of its own
     * container types.
     */
    private static org.json.simple.parser.ContainerFactory containerFactory = new org.json.simple.parser.ContainerFactory() {
        @Override
        public List creatArrayContainer() {
            return new ArrayList();
        }

        @Override
        public Map createObjectContainer() {
            return new HashMap();
        }
    };

    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseMap(String json) {
        Map<String, Object> map;
        if (json == null) {
            return new HashMap<String, Object>();
        }
        org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
        try {
            Object parsed;
            try {
                parsed = parser.parse(new StringReader(json), containerFactory);
            } catch (IOException e) {
                // Reader failures are reported as parse errors.
                throw new ParseException(-1, 2, e);
            }
            // A top-level array or scalar, such as "[1,2]", fails this cast and lands in the
            // ClassCastException branch, yielding an empty map.
            map = (Map<String, Object>) parsed;
        } catch (ClassCastException e) {
            map = new HashMap<String, Object>();
        } catch (ParseException e) {
            map = new HashMap<String, Object>();
        }
        return map;
    }
}
