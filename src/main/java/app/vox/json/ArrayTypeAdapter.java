/*
 * Reads a JSON value into a List whose elements may arrive as an array, a single object or null,
 * and writes lists through the delegate. Elements are decoded one at a time by Gson using the
 * element class. Any failure while reading is logged and rethrown as a JsonParseException.
 */
package app.vox.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.minonia.android.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArrayTypeAdapter<T> extends TypeAdapter<List<T>> {

    private final TypeAdapter<T> delegate;
    private final Class<T> elementType;
    private final TypeAdapter<JsonElement> elementAdapter;
    private final Gson gson;

    private final Logger logger;

    public ArrayTypeAdapter(Logger logger, Gson gson, Class<T> elementType, TypeAdapter<T> elementTypeAdapter, TypeAdapter<JsonElement> elementAdapter) {
        this.logger = logger;
        this.gson = gson;
        this.elementType = elementType;
        this.delegate = elementTypeAdapter;
        this.elementAdapter = elementAdapter;
    }


    /**
     * For example, {"id":1} gives a one-element list, {} and null both give null, and
     * [{"id":1},{"id":2}] gives two elements.
     */
    @Override
    public List<T> read(JsonReader in) {
        List<T> list = null;

        try {
            // A lone object becomes a one-element list; an empty object yields null.
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                JsonElement element = this.elementAdapter.read(in);
                if (!element.getAsJsonObject().entrySet().isEmpty()) {
                    T object = gson.fromJson(element, elementType);
                    list = new ArrayList<>();
                    list.add(object);
                }


            } else if (in.peek() == JsonToken.NULL) {
                // nextNull consumes the token so the reader stays in step with the enclosing
                // document.
                in.nextNull();
            } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                list = new ArrayList<>();
                in.beginArray();

                while (in.hasNext()) {
                    // Each fromJson call reads exactly one array element from the shared reader.
                    list.add(gson.fromJson(in, elementType));
                }
                in.endArray();
            }
        } catch (Exception e) {
            logger.e("ArrayAdapter", "Exception: ", e);
            throw new JsonParseException(e);
        }

        return list;
    }

    @Override
    public void write(JsonWriter out, List<T> value) throws IOException {
        // ArrayAdapterFactory supplies Gson's adapter for the whole List type as the delegate, so
        // the list is written as a plain JSON array, even when it holds one element. The cast to T
        // is unchecked.
        delegate.write(out, (T) value);
    }
}
