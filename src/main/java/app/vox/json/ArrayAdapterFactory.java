/*
 * Gson factory that gives List types an ArrayTypeAdapter, so that a JSON array, a single object or
 * null can each be read as a list. Other types get null, which makes Gson move on to its next
 * factory.
 */
package app.vox.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import com.minonia.android.logging.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapter<T> adapter = null;
        try {
            if (type.getRawType() == List.class) {
                TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
                TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
                // getDelegateAdapter skips this factory, so the delegate is Gson's own list
                // adapter. A raw List, or an element type that is not a plain Class, fails the
                // cast and is logged, and the factory then returns null.
                adapter = new ArrayTypeAdapter(logger, gson, (Class) ((ParameterizedType) type.getType()).getActualTypeArguments()[0], delegate, elementAdapter);
            }
        } catch (Exception e) {
            logger.e("ArrayAdapterFactory", "Exception: ", e);
        }
        return adapter;
    }

    private Logger logger;

    public ArrayAdapterFactory(Logger logger) {
        this.logger = logger;
    }

}
